/*
 * Shows a digital ID in a bottom sheet: a QR code built from the ID string in the home UI state,
 * above a card with the user's photo or initials, name and email. The sheet's expansion drives the
 * side effects. Expanding it asks the caller to start ID generation and turns screenshot
 * protection on, and leaving composition asks the caller to stop. The QR bitmap is rebuilt only
 * when the ID string changes, and the upper area chooses between loading, error and QR code.
 */
package com.daltavo.skedway.newapp.features.home.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.findActivity
import com.daltavo.skedway.app.extension.generateQrcode
import com.daltavo.skedway.app.extension.toggleScreenshotProtection
import com.daltavo.skedway.model.User
import com.daltavo.skedway.newapp.components.DragHandleView
import com.daltavo.skedway.newapp.features.home.state.HomeUiState
import com.daltavo.skedway.ui.compose.components.DotLoading
import com.daltavo.skedway.ui.compose.theme.deepSaffronDark
import com.daltavo.skedway.ui.compose.theme.greyQrCode
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * The caller owns the sheet state and the generation work, and this composable reports through the
 * two callbacks. Both callbacks default to no-ops, so the preview can omit them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DigitalIdContent(
    uiState: HomeUiState,
    sheetState: SheetState,
    onStartDigitalIdGeneration: () -> Unit = {},
    onStopDigitalIdGeneration: () -> Unit = {},
) {
    val context = LocalContext.current
    val activity = context.findActivity()
    // derivedStateOf makes this value change only when the sheet crosses into or out of Expanded.
    // A move between Hidden and PartiallyExpanded therefore does not restart the effect keyed on
    // it.
    val isExpanded by remember {
        derivedStateOf {
            sheetState.currentValue == SheetValue.Expanded
        }
    }
    // Screenshots are blocked only while the sheet is expanded
    LaunchedEffect(isExpanded) {
        if (isExpanded) {
            onStartDigitalIdGeneration()
        }
        activity.toggleScreenshotProtection(isExpanded)
    }
    // Keyed on Unit, so onDispose fires only when this composable leaves composition, not when the
    // sheet merely collapses. Removal is what triggers the stop callback and the final protection
    // reset.
    DisposableEffect(Unit) {
        onDispose {
            onStopDigitalIdGeneration()
            activity?.toggleScreenshotProtection(false)
        }
    }

    // Copied into a local so the null check and the generateQrcode call read the same value.
    val encryptedDigitalId: String? = uiState.encryptedDigitalId
    // Keyed on the ID string, so a new string produces a new QR bitmap and recompositions with the
    // same string reuse the old one. A null string stores null, and nothing is drawn in the QR
    // area.
    val qrCode = remember(encryptedDigitalId) {
        mutableStateOf(if (encryptedDigitalId != null) {
            generateQrcode(
                text = encryptedDigitalId
            )
        } else null)
    }
    Column(
        modifier = Modifier
            .background(greyQrCode)
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DragHandleView()
        Spacer(Modifier.size(8.dp))
        // SpaceBetween together with the equal weights below splits the height left under the drag
        // handle into two halves: the QR area on top and the user card below.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = Color.Transparent,
                        shape = RoundedCornerShape(20.dp)
                    )
                    .padding(8.dp)
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // Branch order sets priority. Loading wins over an error, and an error wins over
                // the QR code, so an error still present in the state is hidden while loading is
                // true.
                when {
                    uiState.onDigitalIdLoading -> DotLoading()
                    uiState.onDigitalIdError != null -> Text(
                        text = stringResource(R.string.virtual_badge_access_danied),
                        color = deepSaffronDark,
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.sp,
                    )

                    else -> {
                        // If no bitmap exists yet, this branch draws nothing and the transparent
                        // box stays empty.
                        qrCode.value?.asImageBitmap()?.let {
                            Image(
                                bitmap = it,
                                contentDescription = "",
                                modifier = Modifier
                                    .wrapContentSize()
                            )
                        }
                    }
                }
            }

            // A missing user falls back to empty strings, so the name and email rows are still
            // laid out but show no text.
            val name: String = uiState.digitalIdUser?.name ?: ""
            val email: String = uiState.digitalIdUser?.email ?: ""
            val pictureUrl: String? = uiState.digitalIdUser?.pictureUrl
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = simpleWhite,
                        shape = RoundedCornerShape(20.dp)
                    )
                    .padding(8.dp)
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier.wrapContentSize(),
                    verticalArrangement = Arrangement.spacedBy(0.dp),
                    horizontalAlignment = Alignment.CenterHorizontally

                ) {
                    // A fixed 96 dp circle with a dark fill serves as the avatar backdrop for
                    // either the photo or the initials.
                    Box(
                        modifier = Modifier
                            .size(96.dp)
                            .background(mintBlack, CircleShape)
                            .aspectRatio(1f, true),
                        contentAlignment = Alignment.Center,
                    ) {
                        // An empty URL is treated like a missing one and falls back to initials.
                        // RoundedCornerShape(100) means 100 percent corners, which clips the
                        // loaded photo to a circle.
                        if (!pictureUrl.isNullOrEmpty()) {
                            AsyncImage(
                                model = pictureUrl,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(100)),
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            // Initials come straight from the UI state rather than from the name
                            // above. A null value renders as an empty circle.
                            Text(
                                text = uiState.initials ?: "",
                                color = simpleWhite,
                                fontSize = 30.sp,
                                fontWeight = FontWeight.Normal,
                                letterSpacing = 0.sp,
                            )
                        }
                    }
                    Text(
                        text = name,
                        color = mintBlack,
                        fontSize = 22.sp,
                        fontFamily = manropeFamily,
                    )
                    Text(
                        text = email,
                        color = mintBlack,
                        fontSize = 18.sp,
                        fontFamily = manropeFamily,
                    )
                }
            }
        }
    }
}


/**
 * The preview sets only a user, so every other state field keeps its constructor default. The
 * sheet state it passes is a fresh one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@PreviewLightDark
@Composable
private fun DigitalIdContentPreview() =
    DigitalIdContent(
        uiState = HomeUiState(
            digitalIdUser = User(
                name = "Alex Sample",
                email = "alex.sample@company.example"
            )
        ),
        sheetState = rememberModalBottomSheetState()
    )
