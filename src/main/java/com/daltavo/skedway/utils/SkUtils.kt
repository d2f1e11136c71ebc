/*
 * Turns a Space's scheduling fields into a status sentence, a pair of color ints and, when the
 * space is unavailable, a greyscale filter on its image. It also maps a product id to an SkType
 * built from three parallel lookups keyed on the same ids: title and description, SVG markup, and
 * two hex colors. The rest are device helpers: locale string, time zone id, Base64 encoding,
 * navigation mode and status bar height. The object holds no state, so calls may come in any
 * order. The status text and the status colors use the same blank-start test for all-day
 * availability, so they always agree on that case.
 */
package com.daltavo.skedway.utils

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.format.DateUtils
import android.util.Base64
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.format
import com.daltavo.skedway.app.extension.getHourPattern
import com.daltavo.skedway.app.extension.pxToDp
import com.daltavo.skedway.app.extension.toCalendar
import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.model.entity.Space
import com.google.android.material.imageview.ShapeableImageView
import java.util.Locale
import java.util.TimeZone

object SkUtils {

    /**
     * Returns the Today string only when the parsed instant falls on the current day by
     * DateUtils.isToday. Every other outcome gives the Tomorrow string: a past day, a day a week
     * ahead, or a date that cannot be parsed. It is only called from getSpaceStatusText, with the
     * availability start and the fixed ISO-style pattern used there.
     */
    private fun getLabelDay(context: Context, date: String, currentPattern: String): String {
        // Despite its name, this holds epoch milliseconds, or null when toCalendar yields no
        // calendar.
        val calendar = date.toCalendar(currentPattern)?.timeInMillis
        return when {
            // Comparing the nullable Boolean with true folds a null (unparsable date) into the
            // else branch, so bad input yields Tomorrow instead of throwing.
            calendar?.let { DateUtils.isToday(it) } == true -> context.getString(R.string.Today)
            else -> context.getString(R.string.Tomorrow)
        }
    }

    /**
     * Picks one of three sentences, in priority order: all-day, open now, or opening later. All
     * three timestamps are parsed with the same pattern, a numeric zone offset after the seconds.
     * A field that is absent or cannot be parsed leaves the matching local value null.
     */
    fun getSpaceStatusText(context: Context, space: Space): String {
        // A nullable Boolean. It is true only when the availability end parses and falls today. It
        // is null when the end is missing or unparsable, and false for any other day.
        val availableUntilDay = space.schedulingAvailabilityEnd?.toCalendar("yyyy-MM-dd'T'HH:mm:ssZ")?.timeInMillis?.let { DateUtils.isToday(it) }
        // The start is always formatted with the 24-hour pattern, whatever the device's clock
        // setting, unlike the end time below.
        val spaceAvailableTimeStart = space.schedulingAvailabilityStart?.toCalendar("yyyy-MM-dd'T'HH:mm:ssZ")?.time?.format(FormatDate.hour24)
        val spaceAvailableTimeUntil = space.schedulingAvailabilityEnd?.toCalendar("yyyy-MM-dd'T'HH:mm:ssZ")?.time?.format(
            when {
                // An end that falls today shows only its time, in the device's hour pattern. Any
                // other end, including one tomorrow, gets the abbreviated day with hour, so the
                // reader can see which day it closes.
                availableUntilDay == true -> context.getHourPattern()
                else -> FormatDate.abbreviatedDayWithHour
            }
        )
        // All-day is decided by the start field alone. A null or blank start counts as all-day
        // even when an end time is present.
        val hasAllDayAvailability = space.schedulingAvailabilityStart.isNullOrBlank()

        // Order matters here. A space with a blank start shows the all-day text even when
        // schedulingAvailable is false, because that branch is tested first. Otherwise an
        // available space reads "open now until" plus the end. An unavailable one reads open,
        // Today or Tomorrow, start, until and end, e.g. Tomorrow, 09:00 until Fri 18:00.
        return when {
            hasAllDayAvailability -> context.getString(R.string.available_all_day)
            space.schedulingAvailable -> "${context.getString(R.string.open_now_until)} $spaceAvailableTimeUntil"
            else -> {
                "${context.getString(R.string.open)} " +
                        "${getLabelDay(context, space.schedulingAvailabilityStart ?: "", "yyyy-MM-dd'T'HH:mm:ssZ")}, " +
                        "${spaceAvailableTimeStart} ${context.getString(R.string.until)} $spaceAvailableTimeUntil"
            }
        }
    }

    /**
     * Returns resolved color ints as a pair, with the stronger mint or dark color first and the
     * thin or light one second. The conditions mirror getSpaceStatusText. Mint goes to any all-day
     * or available space, and the dark and light gray pair to the rest.
     */
    fun getSpaceStatusColors(context: Context, space: Space): Pair<Int, Int> {
        val hasAllDayAvailability = space.schedulingAvailabilityStart.isNullOrBlank()

        return when {
            // Uses the same blank-start test as the status text, so an all-day space is mint even
            // when schedulingAvailable is false.
            hasAllDayAvailability || space.schedulingAvailable -> Pair(context.getColor(R.color.color_mint_medium), context.getColor(R.color.color_mint_thin))
            else -> Pair(context.getColor(R.color.color_black_dark), context.getColor(R.color.gray_light))
        }
    }

    /**
     * Only ever adds a greyscale filter. When the space is available the image is left exactly as
     * it is, and any filter already on it stays.
     */
    fun setImageStatus(image: ShapeableImageView, space: Space) {
        with (space) {
            when {
                // This branch's value is discarded because the when is used as a statement. Naming
                // the image is just a no-op for the available case.
                schedulingAvailable -> image
                else -> disableImage(image)
            }
        }
    }

    /**
     * A ColorMatrix with saturation 0 maps every pixel to its grey level while keeping alpha.
     * Assigning colorFilter replaces any filter the view already had.
     */
    private fun disableImage(image: ShapeableImageView) {
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        val filter = ColorMatrixColorFilter(matrix)
        image.colorFilter = filter
    }

    /**
     * Read fresh on every access, so it follows locale changes. Locale.toString gives the language
     * and country joined by an underscore, e.g. en_US.
     */
    val lang: String get() = Locale.getDefault().toString()

    /**
     * Also read on every access. It yields the default zone's identifier, e.g. America/New_York,
     * not an offset.
     */
    val timeZone: String get() = TimeZone.getDefault().id

    /** Encodes a value to pass in a URL (the face wizard's `t` token): URL-safe Base64 of its UTF-8 bytes. */
    fun basicEncrypt(value: String): String = Base64.encodeToString(value.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)

    /**
     * Returns inline SVG markup as a plain string for the ids listed. Every other id, including 42
     * which has its own colors and texts, gets the markup in the else branch. The snippets differ
     * in width and height attributes, and only one declares a viewBox. Callers that render them
     * must size the result themselves.
     */
    private fun getSvgIconBy(id: Int) = when (id) {
        // find coworker
        35 -> "<svg width=\"20\" height=\"20\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:svg=\"http://www.w3.org/2000/svg\">\n" +
                " <g class=\"layer\">\n" +
                "  <title>Layer 1</title>\n" +
                "  <path clip-rule=\"evenodd\" d=\"m1.65,19.75c0,0 -1.65,0 -1.65,-1.65c0,-1.51 1.39,-5.81 6.74,-6.49c0.4,2.8 2.8,4.95 5.7,4.95c0.54,0 1.06,-0.08 1.56,-0.21l2.37,2.36c-0.35,1.04 -1.56,1.04 -1.56,1.04l-13.16,0zm11.51,-14.67c0.01,-0.05 0.01,-0.09 0.01,-0.14c0,-1.31 -0.52,-2.57 -1.45,-3.49c-0.93,-0.93 -2.18,-1.45 -3.49,-1.45c-1.31,0 -2.57,0.52 -3.49,1.45c-0.93,0.92 -1.45,2.18 -1.45,3.49c0,1.31 0.52,2.56 1.45,3.49c0.58,0.58 1.29,1 2.05,1.23c0.53,-2.64 2.86,-4.62 5.65,-4.62c0.25,0 0.49,0.01 0.72,0.04z\" fill=\"#1E2B2D\" fill-rule=\"evenodd\" id=\"svg_1\"/>\n" +
                "  <path clip-rule=\"evenodd\" d=\"m12.5,14.38c0.5,0 1,-0.08 1.46,-0.25c0.46,-0.17 0.88,-0.42 1.23,-0.74c0.36,-0.31 0.64,-0.68 0.83,-1.09c0.19,-0.42 0.29,-0.86 0.29,-1.3c0,-0.44 -0.1,-0.88 -0.29,-1.3c-0.19,-0.41 -0.47,-0.78 -0.83,-1.09c-0.35,-0.32 -0.77,-0.57 -1.23,-0.74c-0.46,-0.17 -0.96,-0.25 -1.46,-0.25c-1.01,0 -1.98,0.35 -2.69,0.99c-0.72,0.63 -1.12,1.49 -1.12,2.39c0,0.9 0.4,1.76 1.12,2.39c0.71,0.64 1.68,0.99 2.69,0.99l0,0zm4.5,-3.38c0,1.06 -0.47,2.08 -1.32,2.83c-0.84,0.75 -1.99,1.17 -3.18,1.17c-1.19,0 -2.34,-0.42 -3.18,-1.17c-0.85,-0.75 -1.32,-1.77 -1.32,-2.83c0,-1.06 0.47,-2.08 1.32,-2.83c0.84,-0.75 1.99,-1.17 3.18,-1.17c1.19,0 2.34,0.42 3.18,1.17c0.85,0.75 1.32,1.77 1.32,2.83l0,0z\" fill=\"#1E2B2D\" fill-rule=\"evenodd\" id=\"svg_2\"/>\n" +
                "  <path d=\"m15,14.24c0.03,0.03 0.05,0.07 0.09,0.1l3.4,3.4c0.17,0.17 0.39,0.26 0.63,0.26c0.23,0 0.45,-0.09 0.62,-0.26c0.17,-0.16 0.26,-0.39 0.26,-0.62c0,-0.24 -0.09,-0.46 -0.26,-0.63l-3.4,-3.4c-0.03,-0.03 -0.07,-0.06 -0.1,-0.09c-0.35,0.47 -0.77,0.89 -1.24,1.24z\" fill=\"#1E2B2D\" id=\"svg_3\"/>\n" +
                " </g>\n" +
                "</svg>"
        // health statement
        30 -> "<svg width=\"20\" height=\"20\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:svg=\"http://www.w3.org/2000/svg\">\n" +
                " <g class=\"layer\">\n" +
                "  <title>Layer 1</title>\n" +
                "  <path d=\"m12.12,0l-6.62,0c-0.66,0 -1.3,0.26 -1.77,0.73c-0.47,0.47 -0.73,1.11 -0.73,1.77l0,15c0,0.66 0.26,1.3 0.73,1.77c0.47,0.47 1.11,0.73 1.77,0.73l10,0c0.66,0 1.3,-0.26 1.77,-0.73c0.47,-0.47 0.73,-1.11 0.73,-1.77l0,-11.62c0,-0.33 -0.13,-0.65 -0.37,-0.88l-4.63,-4.63c-0.23,-0.24 -0.55,-0.37 -0.88,-0.37l0,0zm0.26,4.38l0,-2.5l3.75,3.75l-2.5,0c-0.34,0 -0.65,-0.14 -0.89,-0.37c-0.23,-0.24 -0.36,-0.55 -0.36,-0.88zm1.69,5.44l-3.75,3.75c-0.06,0.06 -0.13,0.1 -0.21,0.13c-0.07,0.03 -0.15,0.05 -0.23,0.05c-0.09,0 -0.17,-0.02 -0.24,-0.05c-0.08,-0.03 -0.15,-0.07 -0.21,-0.13l-1.87,-1.88c-0.06,-0.06 -0.11,-0.12 -0.14,-0.2c-0.03,-0.08 -0.05,-0.16 -0.05,-0.24c0,-0.08 0.02,-0.16 0.05,-0.24c0.03,-0.08 0.08,-0.14 0.14,-0.2c0.11,-0.12 0.27,-0.19 0.44,-0.19c0.08,0 0.16,0.02 0.24,0.05c0.08,0.03 0.14,0.08 0.2,0.14l1.44,1.43l3.3,-3.31c0.12,-0.11 0.28,-0.18 0.45,-0.18c0.16,0 0.32,0.07 0.44,0.18c0.11,0.12 0.18,0.28 0.18,0.45c0,0.16 -0.07,0.32 -0.18,0.44l0,0z\" fill=\"black\" id=\"svg_1\"/>\n" +
                " </g>\n" +
                "</svg>"
        // printer
        38 -> "<svg width=\"20\" height=\"16\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:svg=\"http://www.w3.org/2000/svg\">\n" +
                " <g class=\"layer\">\n" +
                "  <title>Layer 1</title>\n" +
                "  <path d=\"m6.15,0c-0.65,0 -1.28,0.26 -1.74,0.72c-0.46,0.46 -0.72,1.09 -0.72,1.74l0,1.23l12.31,0l0,-1.23c0,-0.65 -0.26,-1.28 -0.72,-1.74c-0.46,-0.46 -1.09,-0.72 -1.74,-0.72l-7.39,0zm7.39,9.85l-7.39,0c-0.32,0 -0.64,0.13 -0.87,0.36c-0.23,0.23 -0.36,0.54 -0.36,0.87l0,3.69c0,0.33 0.13,0.64 0.36,0.87c0.23,0.23 0.55,0.36 0.87,0.36l7.39,0c0.32,0 0.64,-0.13 0.87,-0.36c0.23,-0.23 0.36,-0.54 0.36,-0.87l0,-3.69c0,-0.33 -0.13,-0.64 -0.36,-0.87c-0.23,-0.23 -0.55,-0.36 -0.87,-0.36z\" fill=\"#1E2B2D\" id=\"svg_1\"/>\n" +
                "  <path d=\"m0,7.38c0,-0.65 0.26,-1.27 0.72,-1.74c0.46,-0.46 1.09,-0.72 1.74,-0.72l14.77,0c0.65,0 1.28,0.26 1.74,0.72c0.46,0.47 0.72,1.09 0.72,1.74l0,3.7c0,0.65 -0.26,1.28 -0.72,1.74c-0.46,0.46 -1.09,0.72 -1.74,0.72l-1.23,0l0,-2.46c0,-0.66 -0.26,-1.28 -0.72,-1.74c-0.46,-0.47 -1.09,-0.72 -1.74,-0.72l-7.39,0c-0.65,0 -1.28,0.25 -1.74,0.72c-0.46,0.46 -0.72,1.08 -0.72,1.74l0,2.46l-1.23,0c-0.65,0 -1.28,-0.26 -1.74,-0.72c-0.46,-0.46 -0.72,-1.09 -0.72,-1.74l0,-3.7zm3.08,1.24c0.16,0 0.32,-0.07 0.43,-0.18c0.12,-0.12 0.18,-0.28 0.18,-0.44c0,-0.16 -0.06,-0.32 -0.18,-0.44c-0.11,-0.11 -0.27,-0.18 -0.43,-0.18c-0.17,0 -0.32,0.07 -0.44,0.18c-0.11,0.12 -0.18,0.28 -0.18,0.44c0,0.16 0.07,0.32 0.18,0.44c0.12,0.11 0.27,0.18 0.44,0.18z\" fill=\"#1E2B2D\" id=\"svg_2\"/>\n" +
                " </g>\n" +
                "</svg>"
        // locker
        27 -> "<svg width=\"13\" height=\"20\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:svg=\"http://www.w3.org/2000/svg\">\n" +
                " <g class=\"layer\">\n" +
                "  <title>Layer 1</title>\n" +
                "  <path d=\"m6.5,1.25c0.69,0 1.35,0.26 1.84,0.73c0.49,0.47 0.76,1.11 0.76,1.77l0,5l-5.2,0l0,-5c0,-0.66 0.27,-1.3 0.76,-1.77c0.49,-0.47 1.15,-0.73 1.84,-0.73zm3.9,7.5l0,-5c0,-0.99 -0.41,-1.95 -1.14,-2.65c-0.73,-0.7 -1.73,-1.1 -2.76,-1.1c-1.03,0 -2.03,0.4 -2.76,1.1c-0.73,0.7 -1.14,1.66 -1.14,2.65l0,5c-0.69,0 -1.35,0.26 -1.84,0.73c-0.49,0.47 -0.76,1.11 -0.76,1.77l0,6.25c0,0.66 0.27,1.3 0.76,1.77c0.49,0.47 1.15,0.73 1.84,0.73l7.8,0c0.69,0 1.35,-0.26 1.84,-0.73c0.49,-0.47 0.76,-1.11 0.76,-1.77l0,-6.25c0,-0.66 -0.27,-1.3 -0.76,-1.77c-0.49,-0.47 -1.15,-0.73 -1.84,-0.73z\" fill=\"#1E2B2D\" id=\"svg_1\"/>\n" +
                " </g>\n" +
                "</svg>"
        // working groups
        43 -> "<svg width=\"20\" height=\"16\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:svg=\"http://www.w3.org/2000/svg\">\n" +
                " <g class=\"layer\">\n" +
                "  <title>Layer 1</title>\n" +
                "  <path d=\"m8.75,15.5c0,0 -1.25,0 -1.25,-1.25c0,-1.25 1.25,-5 6.25,-5c5,0 6.25,3.75 6.25,5c0,1.25 -1.25,1.25 -1.25,1.25l-10,0zm5,-7.5c0.99,0 1.95,-0.4 2.65,-1.1c0.7,-0.7 1.1,-1.66 1.1,-2.65c0,-0.99 -0.4,-1.95 -1.1,-2.65c-0.7,-0.7 -1.66,-1.1 -2.65,-1.1c-0.99,0 -1.95,0.4 -2.65,1.1c-0.7,0.7 -1.1,1.66 -1.1,2.65c0,0.99 0.4,1.95 1.1,2.65c0.7,0.7 1.66,1.1 2.65,1.1z\" fill=\"#1E2B2D\" id=\"svg_1\"/>\n" +
                "  <path clip-rule=\"evenodd\" d=\"m6.52,15.5c-0.19,-0.39 -0.28,-0.82 -0.27,-1.25c0,-1.69 0.85,-3.44 2.42,-4.65c-0.78,-0.24 -1.6,-0.36 -2.42,-0.35c-5,0 -6.25,3.75 -6.25,5c0,1.25 1.25,1.25 1.25,1.25l5.27,0z\" fill=\"#1E2B2D\" fill-rule=\"evenodd\" id=\"svg_2\"/>\n" +
                "  <path d=\"m5.63,8c0.82,0 1.62,-0.33 2.2,-0.92c0.59,-0.58 0.92,-1.38 0.92,-2.2c0,-0.83 -0.33,-1.63 -0.92,-2.21c-0.58,-0.59 -1.38,-0.92 -2.2,-0.92c-0.83,0 -1.63,0.33 -2.21,0.92c-0.59,0.58 -0.92,1.38 -0.92,2.21c0,0.82 0.33,1.62 0.92,2.2c0.58,0.59 1.38,0.92 2.21,0.92l0,0z\" fill=\"#1E2B2D\" id=\"svg_3\"/>\n" +
                " </g>\n" +
                "</svg>"
        // goals
        44 -> "<svg width=\"20\" height=\"20\" viewBox=\"0 0 50 50\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
                "<path d=\"M26.5625 1.5625C26.5625 0.699555 25.8629 0 25 0C24.1371 0 23.4375 0.699555 23.4375 1.5625V3.17994C12.6016 3.94469 3.94469 12.6016 3.17994 23.4375H1.5625C0.699555 23.4375 0 24.1371 0 25C0 25.8629 0.699555 26.5625 1.5625 26.5625H3.17994C3.94469 37.3984 12.6016 46.0553 23.4375 46.8201V48.4375C23.4375 49.3004 24.1371 50 25 50C25.8629 50 26.5625 49.3004 26.5625 48.4375V46.8201C37.3984 46.0553 46.0553 37.3984 46.8201 26.5625H48.4375C49.3004 26.5625 50 25.8629 50 25C50 24.1371 49.3004 23.4375 48.4375 23.4375H46.8201C46.0553 12.6016 37.3984 3.94469 26.5625 3.17994V1.5625ZM6.31418 23.4375C7.06566 14.3284 14.3284 7.06566 23.4375 6.31418V7.8125C23.4375 8.67544 24.1371 9.375 25 9.375C25.8629 9.375 26.5625 8.67544 26.5625 7.8125V6.31418C35.6716 7.06566 42.9343 14.3284 43.6858 23.4375H42.1875C41.3246 23.4375 40.625 24.1371 40.625 25C40.625 25.8629 41.3246 26.5625 42.1875 26.5625H43.6858C42.9343 35.6716 35.6716 42.9343 26.5625 43.6858V42.1875C26.5625 41.3246 25.8629 40.625 25 40.625C24.1371 40.625 23.4375 41.3246 23.4375 42.1875V43.6858C14.3284 42.9343 7.06566 35.6716 6.31418 26.5625H7.8125C8.67544 26.5625 9.375 25.8629 9.375 25C9.375 24.1371 8.67544 23.4375 7.8125 23.4375H6.31418ZM25 31.25C28.4518 31.25 31.25 28.4518 31.25 25C31.25 21.5482 28.4518 18.75 25 18.75C21.5482 18.75 18.75 21.5482 18.75 25C18.75 28.4518 21.5482 31.25 25 31.25Z\" fill=\"#A89CDF\"/>\n" +
                "</svg>\n"
        // my reservations and any other product
        else -> "<svg width=\"19\" height=\"21\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:svg=\"http://www.w3.org/2000/svg\">\n" +
                " <g class=\"layer\">\n" +
                "  <title>Layer 1</title>\n" +
                "  <path d=\"m12.89,9.1c0.05,0.06 0.1,0.14 0.13,0.22c0.03,0.08 0.04,0.17 0.04,0.26c0,0.08 -0.01,0.17 -0.04,0.25c-0.03,0.08 -0.08,0.16 -0.13,0.22l-3.56,4c-0.06,0.07 -0.12,0.12 -0.2,0.15c-0.07,0.03 -0.15,0.05 -0.22,0.05c-0.08,0 -0.16,-0.02 -0.23,-0.05c-0.07,-0.03 -0.14,-0.08 -0.19,-0.15l-1.78,-2c-0.06,-0.06 -0.1,-0.13 -0.13,-0.22c-0.03,-0.08 -0.05,-0.16 -0.05,-0.25c0,-0.09 0.02,-0.18 0.05,-0.26c0.03,-0.08 0.07,-0.15 0.13,-0.21c0.11,-0.13 0.26,-0.2 0.42,-0.2c0.07,0 0.15,0.02 0.22,0.05c0.08,0.03 0.14,0.08 0.2,0.15l1.36,1.53l3.14,-3.54c0.05,-0.06 0.12,-0.11 0.19,-0.14c0.07,-0.04 0.15,-0.05 0.23,-0.05c0.08,0 0.15,0.01 0.23,0.05c0.07,0.03 0.13,0.08 0.19,0.14l0,0z\" fill=\"#1E2B2D\" id=\"svg_1\"/>\n" +
                "  <path d=\"m4.16,0c0.15,0 0.3,0.07 0.42,0.18c0.11,0.12 0.17,0.28 0.17,0.45l0,0.63l9.5,0l0,-0.63c0,-0.17 0.06,-0.33 0.17,-0.45c0.12,-0.11 0.27,-0.18 0.42,-0.18c0.16,0 0.31,0.07 0.42,0.18c0.11,0.12 0.18,0.28 0.18,0.45l0,0.63l1.19,0c0.62,0 1.23,0.27 1.67,0.74c0.45,0.47 0.7,1.12 0.7,1.79l0,13.87c0,0.67 -0.25,1.32 -0.7,1.79c-0.44,0.47 -1.05,0.74 -1.67,0.74l-14.25,0c-0.63,0 -1.24,-0.27 -1.68,-0.74c-0.45,-0.47 -0.7,-1.12 -0.7,-1.79l0,-13.87c0,-0.67 0.25,-1.32 0.7,-1.79c0.44,-0.47 1.05,-0.74 1.68,-0.74l1.18,0l0,-0.63c0,-0.17 0.07,-0.33 0.18,-0.45c0.11,-0.11 0.26,-0.18 0.42,-0.18l0,0zm-2.97,5.05l0,12.61c0,0.34 0.12,0.66 0.35,0.9c0.22,0.23 0.52,0.37 0.84,0.37l14.25,0c0.31,0 0.61,-0.14 0.83,-0.37c0.23,-0.24 0.35,-0.56 0.35,-0.9l0,-12.61l-16.62,0z\" fill=\"#1E2B2D\" id=\"svg_2\"/>\n" +
                " </g>\n" +
                "</svg>"
    }

    /**
     * The first hex string is the stronger color and the second the lighter background, judging by
     * the pairs given. Ids 35 and 44 share a pair, as do 38 and 43. Id 42 returns the same pair as
     * the else branch, so removing its case would not change its output.
     */
    private fun getProductColorsBy(id: Int) = when (id) {
        35 -> Pair(
            "#A89CDF",
            "#E9E7F5"
        )
        30 -> Pair(
            "#B6C4C9",
            "#F8F8F8"
        )
        38 -> Pair(
            "#6AADEC",
            "#EEF7FF"
        )
        27 -> Pair(
            "#3C484D",
            "#F2F2F2"
        )
        42 -> Pair(
            "#909DA9",
            "#F8F8F8"
        )
        43 -> Pair(
            "#6AADEC",
            "#EEF7FF"
        )
        44 -> Pair(
            "#A89CDF",
            "#E9E7F5"
        )
        else -> Pair(
            "#909DA9",
            "#F8F8F8"
        )
    }

    /**
     * Returns the title first and the description second, both resolved from string resources on
     * each call. Id 42 has an empty description. An id not listed gets two empty strings, while
     * still receiving the default icon and colors from the other lookups.
     */
    private fun getProductTextsBy(context: Context, id: Int) =
        when (id) {
            35 -> Pair(
                context.getString(R.string.find_coworker),
                context.getString(R.string.product_nearby_booking_info)
            )
            30 -> Pair(
                context.getString(R.string.health_statement),
                context.getString(R.string.product_health_statement_info)
            )
            38 -> Pair(
                context.getString(R.string.xerox_printer),
                context.getString(R.string.product_printer_info)
            )
            27 -> Pair(
                context.getString(R.string.locker_booking),
                context.getString(R.string.product_locker_description)
            )
            42 -> Pair(
                context.getString(R.string.product_my_reservations),
                ""
            )
            43 -> Pair(
                context.getString(R.string.working_groups),
                context.getString(R.string.product_my_groups_info)
            )
            44 -> Pair(
                context.getString(R.string.goals),
                context.getString(R.string.goals_info)
            )
            else -> Pair("", "")
        }

    /**
     * Builds an SkType from the three lookups, in this argument order: id widened to Long, title,
     * SVG markup, first color, second color, description. Each pair lookup runs twice, so its
     * strings are resolved twice. Example: id 99 gives 99L, an empty title, the default icon, the
     * default pair of grays and an empty description.
     */
    fun getProductTypeBy(context: Context, id: Int) = SkType(
        id.toLong(),
        getProductTextsBy(context, id).first,
        getSvgIconBy(id),
        getProductColorsBy(id).first,
        getProductColorsBy(id).second,
        getProductTextsBy(context, id).second
    )

    /**
     * Reads a platform integer resource by name instead of a public API. The result is true only
     * when that resource exists and holds 2.
     */
    fun isEdgeToEdgeEnabled(context: Context): Boolean {
        val resources = context.resources
        // getIdentifier returns 0 when the name is not found, for example on a platform build
        // without this resource, which the check below relies on.
        val resourceId = resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
        return when {
            // Guarding on a positive id avoids calling getInteger with 0, which would throw
            // Resources.NotFoundException.
            resourceId > 0 -> {
                val interactionMode = resources.getInteger(resourceId)
                interactionMode == 2 // 2 = gesture navigation mode
            }
            else -> {
                false
            }
        }
    }

    /**
     * Marked Composable, so it can only be called from a composable context. It looks up the
     * platform's status bar height dimension by name and falls back to 0 pixels when none exists.
     * The pixel value is then passed to pxToDp to produce the returned Dp.
     */
    @Composable
    fun getStatusBarHeight(context: Context): Dp = with(context.resources) {
        getIdentifier("status_bar_height", "dimen", "android").let {
            if (it > 0)
                // getDimensionPixelSize returns whole pixels, rounding the scaled dimension and
                // keeping a nonzero value at least one pixel.
                getDimensionPixelSize(it)
            else 0
        }.pxToDp()
    }

}
