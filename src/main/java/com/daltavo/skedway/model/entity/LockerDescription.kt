/*
 * Holds one locker record parsed by Gson, with each property bound to its Portuguese JSON key, and
 * is Parcelable so it can pass through an Intent or Bundle.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson matches on the annotated keys, not the Kotlin names, so a property can be renamed without
 * affecting parsing, but editing a key string changes which JSON field fills it.
 */
@Parcelize
data class LockerDescription(@SerializedName("Pavimento") val floor:String,
                             @SerializedName("Coluna") val column:Int,
                             @SerializedName("Nivel") val level:Int,
                             @SerializedName("UsoPorta") val portUse:Int,
                             @SerializedName("StsPorta") val stsPort:Int,
                             @SerializedName("DataIni") val initDate:String,
                             @SerializedName("QRCode") val QRCode:String,
                             @SerializedName("CustomUserId") val customUserId:String,
                             @SerializedName("Controladora") val controller:String,
                             @SerializedName("Local") val location:String,
                             @SerializedName("TipoLocker") val type:String): Parcelable
