/*
 * Renders the screen for a single asset reached by QR code: a toolbar, then either an error card
 * or the asset picture tinted by its availability status, a status card with booking actions, and
 * buttons that open the details and issue-report sheets. QrCodeBookingScreen receives its data as
 * UI state objects and hands every user action back through callbacks. Only which bottom sheet is
 * open is kept as local saveable state. A shimmer wrapper covers everything while the asset or its
 * availability is loading, and HandleDialogs shows at most one result dialog on top of the screen.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.getStatus
import com.daltavo.skedway.model.User
import com.daltavo.skedway.model.data.AttendeeSearchItem
import com.daltavo.skedway.newapp.components.SimpleButton
import com.daltavo.skedway.newapp.features.home.view.ErrorCardView
import com.daltavo.skedway.newapp.features.qrcodebooking.model.Asset
import com.daltavo.skedway.newapp.features.qrcodebooking.model.AssetStatus
import com.daltavo.skedway.newapp.features.qrcodebooking.model.IssueReportRequest
import com.daltavo.skedway.newapp.features.qrcodebooking.model.TakeAnonymousSchedulingState
import com.daltavo.skedway.newapp.features.qrcodebooking.model.TimeBlock
import com.daltavo.skedway.newapp.features.qrcodebooking.model.sampleAsset
import com.daltavo.skedway.newapp.features.qrcodebooking.model.sampleAssetAvailabilityBusy
import com.daltavo.skedway.newapp.features.qrcodebooking.view.StatusCard
import com.daltavo.skedway.newapp.features.qrcodecenter.view.GenericDialogView
import com.daltavo.skedway.newapp.utils.ShimmerAssetScreenItem
import com.daltavo.skedway.ui.compose.components.SkToolbarIcon
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.daltavo.skedway.utils.SkUtils
import kotlinx.coroutines.flow.flowOf

/**
 * Stateless apart from sheet visibility: every callback defaults to a no-op, so previews and
 * callers can pass only what they need. The three sheets are opened by flags set from buttons
 * inside the main column and are composed after it. They therefore stay on screen even if an error
 * replaces the main content while they are open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QrCodeBookingScreen(
    context: Context,
    uiState: QrCodeBookingUiState,
    assetAvailabilityState: AssetAvailabilityUiState,
    issueReportUiState: IssueReportUiState,
    takeAnonymousSchedulingState: TakeAnonymousSchedulingState,
    saveUiState: SaveUiState,
    addAttendeeUiState: AddAttendeeUiState,
    searchResult: LazyPagingItems<AttendeeSearchItem>,
    onFavoriteClick: (assetId: Int) -> Unit = {},
    onBackClick: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onErrorDialogDismiss: () -> Unit = {},
    navigateOnSuccessDialogDismiss: (geoLocationRequired: Boolean) -> Unit = {},
    onReportClick: (assetId: Int, issueReportRequest: IssueReportRequest) -> Unit = { _, _ -> },
    onTakeAnonymousScheduling: (schedulingId: Int) -> Unit = {},
    onBookingClick: (timeBlock: TimeBlock) -> Unit = {},
    onSearch: (query: String) -> Unit = { },
    onSelectAttendee: (attendee: User) -> Unit = { },
    onRemoveSelectedAttendee: (attendee: User) -> Unit = { },
    onCancelAttendeeAddition: () -> Unit = { },
    onSaveAttendeeAddition: () -> Unit = { }
) {

    // The shimmer flag is true while either the asset request or the availability request is
    // loading, so real content appears only once both have finished.
    ShimmerAssetScreenItem(
        context = context,
        uiState.onLoading || assetAvailabilityState.onLoading,
    ) {

        // The top padding is the status bar height plus 16dp, which keeps the toolbar below the
        // status bar.
        val statusBarHeight = SkUtils.getStatusBarHeight(context)

        // The bottom spacing depends on whether edge-to-edge is enabled: 24dp when it is and 64dp
        // otherwise.
        val spacingHeight = if (SkUtils.isEdgeToEdgeEnabled(context)) {
            24.dp
        } else {
            64.dp
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = statusBarHeight + 16.dp,
                    bottom = spacingHeight
                ),
            verticalArrangement = Arrangement.Top
        ) {

            // The asset may be null, and then every value derived from it here is null too, as
            // they are when its details are missing.
            val asset = uiState.asset
            val amenities = asset?.details?.amenities
            val pictureUrl = asset?.details?.pictureUrl
            val assetId = asset?.id

            // skipPartiallyExpanded makes each sheet open straight to its expanded state instead
            // of stopping half way.
            val detailsSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val reportSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // The attendee sheet is only closed through its own actions, not by swiping it away
            val addAttendeeSheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
                confirmValueChange = { it != SheetValue.Hidden }
            )

            // rememberSaveable keeps these open flags across configuration changes and recreation,
            // while the sheet states above are only remembered.
            var isDetailsSheetOpen by rememberSaveable { mutableStateOf(false) }
            var isReportSheetOpen by rememberSaveable { mutableStateOf(false) }
            var isAddAttendeeSheetOpen by rememberSaveable { mutableStateOf(false) }

            // Favorite status comes from the QrCodeBookingState object rather than from uiState or
            // a parameter.
            val isFavorite = QrCodeBookingState.isFavorite

            AssetToolbar(
                asset = asset,
                isFavorite = isFavorite,
                onBackClick = onBackClick,
                onFavoriteClick = { assetId?.let { onFavoriteClick(it) } }
            )

            // Either error replaces the whole picture/status/buttons area. The message comes from
            // the asset error first, then from the availability error, and is empty if neither has
            // one.
            if (uiState.onError != null || assetAvailabilityState.onError != null) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 24.dp, vertical = 0.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ErrorCardView(
                        errorMessage = uiState.onError?.message
                            ?: assetAvailabilityState.onError?.message
                            ?: "",
                        onRefresh = onRefresh
                    )
                }
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 24.dp, vertical = 0.dp),
                    verticalArrangement = Arrangement.Bottom
                ) {

                    val assetAvailability = assetAvailabilityState.assetAvailability
                    // status is null until availability has loaded; the image filter below then
                    // falls back to AssetStatus.UNKNOWN.
                    val status = assetAvailability?.let { getStatus(it) }

                    // weight(1f) lets the picture take all vertical space left after the status
                    // card and button row, and the color matrix from uiState tints it by status.
                    SubcomposeAsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(pictureUrl)
                            .allowHardware(true)
                            .crossfade(true)
                            .build(),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(horizontal = 0.dp, vertical = 16.dp)
                            .clip(RoundedCornerShape(12.dp)),
                        loading = { CircularProgressIndicator() },
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.colorMatrix(colorMatrix = uiState.getColorMatrix(status ?: AssetStatus.UNKNOWN))
                    )

                    // isBookingAnonymous is fed from saveUiState.onLoading. The card opens the
                    // attendee sheet only through the showAddAttendeeSheet lambda, which sets the
                    // saveable flag.
                    StatusCard(
                        context = context,
                        message = asset?.message,
                        assetAvailability = assetAvailability,
                        uiState = uiState,
                        isBookingAnonymous = saveUiState.onLoading,
                        isTakingAnonymousScheduling = takeAnonymousSchedulingState.onLoading,
                        onTakeAnonymousScheduling = onTakeAnonymousScheduling,
                        onBookingClick = onBookingClick,
                        showAddAttendeeSheet = {
                            isAddAttendeeSheetOpen = true
                        }
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 0.dp, vertical = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Details fills the row only when the asset exists and has no report
                        // option. When the report button is shown, Details wraps its content and
                        // Report takes the rest. When asset is null, Details wraps its content
                        // alone.
                        SimpleButton(
                            modifier = if (asset != null && !asset.issueReport) {
                                Modifier.weight(1f)
                            } else {
                                Modifier
                            },
                            text = stringResource(id = R.string.Details),
                            leftIcon = painterResource(id = R.drawable.ic_asset_info),
                            onClick = { isDetailsSheetOpen = true }
                        )

                        // The report button appears only when asset is non-null and its
                        // issueReport flag is true.
                        if (asset?.issueReport == true) {
                            SimpleButton(
                                modifier = Modifier.weight(1f),
                                text = stringResource(id = R.string.action_report),
                                leftIcon = painterResource(id = R.drawable.ic_report),
                                onClick = { isReportSheetOpen = true }
                            )
                        }
                    }
                }
            }

            // The details sheet gets the asset as it is now, which may be null if the asset failed
            // to load after the sheet was opened.
            if (isDetailsSheetOpen) {

                ModalBottomSheet(
                    onDismissRequest = {
                        isDetailsSheetOpen = false
                    },
                    sheetState = detailsSheetState,
                    dragHandle = { BottomSheetDefaults.DragHandle() }
                ) {
                    QrCodeDetailsSheet(
                        asset = asset
                    )
                }
            }

            if (isReportSheetOpen) {

                ModalBottomSheet(
                    onDismissRequest = {
                        isReportSheetOpen = false
                    },
                    sheetState = reportSheetState,
                    dragHandle = { BottomSheetDefaults.DragHandle() }
                ) {
                    // onDismiss clears the flag directly, which removes the sheet from composition
                    // without waiting for reportSheetState to animate closed.
                    QrCodeReportSheet(
                        context = context,
                        issueReportUiState = issueReportUiState,
                        amenities = amenities,
                        onReportClick = onReportClick,
                        assetId = assetId,
                        onDismiss = { isReportSheetOpen = false }
                    )
                }
            }

            // Both ways out of this sheet, the dismiss request and the sheet's cancel action, call
            // onCancelAttendeeAddition before clearing the flag. onSaveAttendeeAddition is passed
            // through without touching the flag, so saving alone leaves the sheet open.
            if (isAddAttendeeSheetOpen) {

                ModalBottomSheet(
                    onDismissRequest = {
                        onCancelAttendeeAddition()
                        isAddAttendeeSheetOpen = false
                    },
                    sheetState = addAttendeeSheetState,
                    modifier = Modifier
                        .fillMaxHeight(0.9f),
                    dragHandle = { BottomSheetDefaults.DragHandle() }
                ) {
                    QrCodeAddAttendeeSheet(
                        addAttendeeUiState = addAttendeeUiState,
                        searchResult = searchResult,
                        asset = asset,
                        onCancelAttendeeAddition = {
                            onCancelAttendeeAddition()
                            isAddAttendeeSheetOpen = false
                        },
                        onSaveAttendeeAddition = onSaveAttendeeAddition,
                        onSearch = onSearch,
                        onSelectAttendee = onSelectAttendee,
                        onRemoveSelectedAttendee = onRemoveSelectedAttendee
                    )
                }
            }
        }

        // Dialogs sit outside the main column, so they are shown in both the normal and the error
        // layout.
        HandleDialogs(
            saveUiState = saveUiState,
            takeAnonymousSchedulingState = takeAnonymousSchedulingState,
            onErrorDialogDismiss = onErrorDialogDismiss,
            navigateOnSuccessDialogDismiss = navigateOnSuccessDialogDismiss
        )
    }
}

/**
 * The empty onDismissRequest together with dismissOnClickOutside = false means back presses and
 * outside taps do nothing, and only the OK button runs onDismiss. usePlatformDefaultWidth = false
 * lets the dialog view size itself inside its 24dp padding.
 */
@Composable
private fun ShowDialog(title: String, message: String?, onDismiss: () -> Unit) {
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false)
    ) {
        GenericDialogView(
            modifier = Modifier.padding(24.dp),
            title = title,
            message = message,
            rightButton = Pair(stringResource(R.string.ok), onDismiss)
        )
    }
}

/**
 * `when` shows only the first matching case, in this order: save error, save success,
 * anonymous-take error, anonymous-take success. For example, if a save error and an anonymous-take
 * success are both set, only the save error dialog appears. The next one can show only after the
 * caller clears that error state.
 */
@Composable
private fun HandleDialogs(
    saveUiState: SaveUiState,
    takeAnonymousSchedulingState: TakeAnonymousSchedulingState,
    onErrorDialogDismiss: () -> Unit,
    navigateOnSuccessDialogDismiss: (geoLocationRequired: Boolean) -> Unit
) {
    when {
        saveUiState.onError != null -> {
            ShowDialog(
                title = saveUiState.onError?.title ?: "",
                message = saveUiState.onError?.message ?: "",
                onDismiss = onErrorDialogDismiss
            )
        }

        saveUiState.showSuccessDialog -> {
            // geoLocation counts as false when the response, its data or the flag is null. The
            // value is read at composition and captured by the dismiss lambda.
            val geoLocationRequired = saveUiState.response?.data?.geoLocation ?: false
            ShowDialog(
                title = stringResource(R.string.success_scheduling_booked),
                message = saveUiState.response?.message,
                onDismiss = { navigateOnSuccessDialogDismiss(geoLocationRequired) }
            )
        }

        takeAnonymousSchedulingState.onError != null -> {
            ShowDialog(
                title = takeAnonymousSchedulingState.onError?.title ?: "",
                message = takeAnonymousSchedulingState.onError?.message ?: "",
                onDismiss = onErrorDialogDismiss
            )
        }

        takeAnonymousSchedulingState.showSuccessDialog -> {
            // Anonymous-take success has no message and always navigates with geoLocationRequired
            // = false.
            ShowDialog(
                title = stringResource(R.string.take_anonymous_booking_success),
                message = null,
                onDismiss = { navigateOnSuccessDialogDismiss(false) }
            )
        }
    }
}

/**
 * Row of back icon, centered asset name and favorite icon. The name has weight(1f), stays on one
 * line with an ellipsis, and is empty when the asset or its details are null.
 */
@Composable
private fun AssetToolbar(
    asset: Asset?,
    isFavorite: Boolean,
    onBackClick: () -> Unit,
    onFavoriteClick: () -> Unit
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .padding(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Absolute.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SkToolbarIcon(
            painterResource(R.drawable.ic_back),
            iconSize = 32.dp,
            iconColor = simpleWhite,
            onClick = onBackClick
        )

        Text(
            modifier = Modifier.weight(1f),
            text = asset?.details?.name ?: "",
            textAlign = TextAlign.Center,
            fontFamily = manropeFamily,
            fontWeight = FontWeight.Medium,
            fontSize = 20.sp,
            letterSpacing = 0.sp,
            color = mintBlack,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // Chooses the filled or outline favorite drawable from isFavorite. The choice is made even
        // when asset is null, in which case the icon is not drawn.
        val iconRes = if (isFavorite) {
            R.drawable.ic_favorited
        } else {
            R.drawable.ic_favorite
        }

        // With no asset there is nothing to favorite, so the icon is left out and the row keeps
        // only the back icon and the title.
        asset?.let {
            SkToolbarIcon(
                painterResource(iconRes),
                backgroundColor = greenCadet,
                iconSize = 40.dp,
                onClick = onFavoriteClick
            )
        }
    }
}

/**
 * Shows the toolbar with the sample asset already marked as favorite.
 */
@Composable
@Preview
private fun AssetToolbarPreview() {
    AssetToolbar(
        asset = sampleAsset,
        isFavorite = true,
        onBackClick = {},
        onFavoriteClick = {}
    )
}

/**
 * Full-screen preview with the sample asset and busy availability, and every other state left at
 * its defaults. An empty paging flow is collected so that searchResult has a value.
 */
@Composable
@Preview
private fun QrCodeBookingCenterPreview() {

    QrCodeBookingScreen(
        context = LocalContext.current,
        uiState = QrCodeBookingUiState(
            asset = sampleAsset
        ),
        assetAvailabilityState = AssetAvailabilityUiState(
            assetAvailability = sampleAssetAvailabilityBusy
        ),
        issueReportUiState = IssueReportUiState(),
        takeAnonymousSchedulingState = TakeAnonymousSchedulingState(),
        saveUiState = SaveUiState(),
        addAttendeeUiState = AddAttendeeUiState(),
        searchResult = flowOf(PagingData.empty<AttendeeSearchItem>()).collectAsLazyPagingItems()
    )
}
