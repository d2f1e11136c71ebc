/*
 * Three thin wrappers adapt the asset page's sheet contents to the screen's callbacks. The details
 * sheet passes the asset through, the report sheet binds the asset id to each report, and the
 * attendee sheet hands over the asset's minimum capacity and drops the list that the save button
 * passes.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import com.daltavo.skedway.model.User
import com.daltavo.skedway.model.data.AttendeeSearchItem
import com.daltavo.skedway.newapp.features.qrcodebooking.attendees.AddAttendeeScreen
import com.daltavo.skedway.newapp.features.qrcodebooking.model.Amenity
import com.daltavo.skedway.newapp.features.qrcodebooking.model.Asset
import com.daltavo.skedway.newapp.features.qrcodebooking.model.IssueReportRequest
import com.daltavo.skedway.newapp.features.qrcodebooking.view.AssetDetailsContentView
import com.daltavo.skedway.newapp.features.qrcodebooking.view.IssueReportContentView

// The asset page's three sheets (the decompiled QrCodeBookingScreen14Details/14ReportContent and AddAttendeeSheetContent)

@Composable
fun QrCodeDetailsSheet(asset: Asset?) = AssetDetailsContentView(asset)

/**
 * The report view only knows the request; the id is attached here, and while assetId is null a
 * report click does nothing.
 */
@Composable
fun QrCodeReportSheet(
    context: Context,
    issueReportUiState: IssueReportUiState,
    amenities: List<Amenity>?,
    onReportClick: (Int, IssueReportRequest) -> Unit,
    assetId: Int?,
    onDismiss: () -> Unit,
) = IssueReportContentView(
    context = context,
    issueReportUiState = issueReportUiState,
    amenities = amenities,
    onReportClick = { request -> assetId?.let { onReportClick(it, request) } },
    dismissBottomSheet = { onDismiss() },
)

/**
 * minCapacity is null when the asset or its details are null. AddAttendeeScreen takes its
 * callbacks by position and the last two are both (User) -> Unit, so their order must match its
 * parameters.
 */
@Composable
fun QrCodeAddAttendeeSheet(
    addAttendeeUiState: AddAttendeeUiState,
    searchResult: LazyPagingItems<AttendeeSearchItem>,
    asset: Asset?,
    onCancelAttendeeAddition: () -> Unit,
    onSaveAttendeeAddition: () -> Unit,
    onSearch: (String) -> Unit,
    onSelectAttendee: (User) -> Unit,
    onRemoveSelectedAttendee: (User) -> Unit,
) = AddAttendeeScreen(
    addAttendeeUiState,
    searchResult,
    asset?.details?.minCapacity,
    onCancelAttendeeAddition,
    { _ -> onSaveAttendeeAddition() },
    onSearch,
    onSelectAttendee,
    onRemoveSelectedAttendee,
)
