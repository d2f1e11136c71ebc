/*
 * Shows the barcode step of an identification flow: a camera scanner inside a rounded card and,
 * once a code is read, a confirmation with a button to continue. BarcodeScanScreen keeps the
 * scanned text as remembered state and asks for camera permission when it enters composition. It
 * passes the permission flag, the camera provider future and the lifecycle owner to
 * BarcodeMaskContent, together with a callback that stores the value that was read. A non-blank
 * stored value switches the card from the scanner to the confirmation, whose button sends that
 * value to onNavigateToQrCodeScan. BarcodeMask only wraps its content in a full-size, centred box.
 */
package com.daltavo.skedway.newapp.features.availconfig.barcodescan

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.components.SimpleButton
import com.daltavo.skedway.ui.compose.components.SkedwayToolbar
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.lilacLight
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.mintCool
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.daltavo.skedway.ui.compose.theme.simpleWhiteAlpha
import com.daltavo.skedway.utils.SkUtils
import com.google.common.util.concurrent.ListenableFuture

/**
 * Both callbacks default to no-ops, so the screen can be composed without navigation wiring, as
 * the preview does. The caller's Context is used for the permission check, the camera provider
 * lookup and the SkUtils inset helpers.
 */
@Composable
fun BarcodeScanScreen(
    context: Context,
    onNavigateToQrCodeScan: (String) -> Unit = {},
    onPopBackStack: () -> Unit = {}
) {
    // Starts empty and changes only through the callback given to BarcodeMaskContent. While it is
    // blank (empty or whitespace only) the card shows the scanner, and otherwise it shows the
    // confirmation.
    var barcodeContent by remember { mutableStateOf("") }

    val lifecycleOwner = LocalLifecycleOwner.current

    // Kept in remember so the same provider future survives recomposition, rather than getInstance
    // being called on every pass.
    val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> = remember {
        ProcessCameraProvider
            .getInstance(context)
    }
    // Starts from the current grant state, so a permission granted earlier counts at once; the
    // launcher result below replaces the value.
    var hasCamPermission by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        )
    }

    // The result callback stores the user's answer, which recomposes the screen and passes the new
    // flag down to BarcodeMaskContent.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { granted ->
            hasCamPermission = granted
        }
    )

    // The constant key makes this effect run once each time the screen enters composition, so
    // recomposition does not repeat the request. The request is made whatever value
    // hasCamPermission started with.
    LaunchedEffect(key1 = true) {
        launcher.launch(Manifest.permission.CAMERA)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(
                    colorStops = arrayOf(
                        0.0f to lilacLight,
                        1.0f to mintCool
                    )
                )
            )
    ) {
        // Top padding is the status bar height plus 16 dp. Bottom padding is 24 dp when SkUtils
        // reports edge-to-edge and 64 dp otherwise, so the card's lower edge moves with that
        // setting.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 16.dp,
                    top = SkUtils.getStatusBarHeight(context) + 16.dp,
                    end = 16.dp,
                    bottom = if (SkUtils.isEdgeToEdgeEnabled(context)) 24.dp else 64.dp
                ),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The toolbar's left icon calls onPopBackStack directly, with no clean-up of the scan
            // state first.
            SkedwayToolbar(
                title = stringResource(id = R.string.avail_identification),
                backgroundColor = Color.Transparent,
                leftIconColor = simpleWhite,
                showLeftIcon = true,
                onLeftIconClick = onPopBackStack
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Step indicator: a left icon and a right icon, each joined by an 86 dp bar to a
                // white lettered circle in the middle, with 16 dp between items.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_network),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        tint = greenCadet
                    )

                    Box(
                        modifier = Modifier
                            .width(86.dp)
                            .height(2.5.dp)
                            .background(simpleWhite, RoundedCornerShape(2.dp))
                    )

                    // clip comes before size and background, so the white fill is drawn inside the
                    // circle rather than as a square.
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(32.dp)
                            .background(simpleWhite),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "A",
                            color = greenCadet,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = manropeFamily,
                            letterSpacing = 0.sp
                        )
                    }

                    Box(
                        modifier = Modifier
                            .width(86.dp)
                            .height(2.5.dp)
                            .background(simpleWhite, RoundedCornerShape(2.dp))
                    )

                    Icon(
                        painter = painterResource(R.drawable.ic_new_simple_desk),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        tint = greenCadet
                    )

                }
            }

            // A fixed 128 dp slot for the illustration, so the card below always starts at the
            // same height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(128.dp),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_barcode_reading),
                    contentDescription = "",
                    tint = greenCadet
                )
            }


            // In this Column the card is measured after the toolbar, the step row and the 128 dp
            // slot, so fillMaxSize gives it the height that remains.
            Card(
                modifier = Modifier
                    .fillMaxSize(),
                shape = RoundedCornerShape(20.dp),
                backgroundColor = simpleWhiteAlpha,
                elevation = 0.dp
            ) {

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // isBlank, not isEmpty, keeps the scanner visible if the callback ever
                    // delivers only whitespace.
                    if (barcodeContent.isBlank()) {
                        Text(
                            text = stringResource(R.string.scan_barcode_title),
                            color = mintBlack,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = manropeFamily,
                            letterSpacing = 0.sp,
                            textAlign = TextAlign.Center
                        )

                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(RoundedCornerShape(20.dp)),
                            contentAlignment = Alignment.Center
                        ) {

                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clip(RoundedCornerShape(20.dp)),
                                contentAlignment = Alignment.Center
                            ) {
                                // Two rounded clips of 20 dp wrap the scanner, so its corners
                                // match the card around it.
                                BarcodeMask {
                                    // The code lambda is the only way a scan result reaches this
                                    // screen. Writing barcodeContent recomposes the card into the
                                    // confirmation branch, which removes this scanner from
                                    // composition.
                                    BarcodeMaskContent(
                                        hasCamPermission = hasCamPermission,
                                        code = { barcodeContent = it },
                                        codeFetchPermission = cameraProviderFuture,
                                        owner = lifecycleOwner
                                    )
                                }
                            }
                        }

                    } else {
                        // Shown once a non-blank value is stored; nothing here clears it, so the
                        // screen stays in this state while it is composed.
                        Column(
                            modifier = Modifier
                                .fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                modifier = Modifier.padding(bottom = 12.dp),
                                text = stringResource(R.string.avail_successfully_identified),
                                color = mintBlack,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = manropeFamily,
                                letterSpacing = 0.sp,
                                textAlign = TextAlign.Center
                            )

                            // Sends the stored value exactly as it was received; the non-blank
                            // test above is the only check it passes.
                            SimpleButton(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResource(id = R.string.next),
                                rightIcon = painterResource(R.drawable.ic_arrow_right),
                                onClick = { onNavigateToQrCodeScan(barcodeContent) }
                            )


                        }
                    }
                }
            }

        }
    }
}

/**
 * Places its content at full size and centred. The drawWithContent block draws the content and
 * adds nothing before or after it.
 */
@Composable
private fun BarcodeMask(
    barcodeMaskContent: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .drawWithContent {
                drawContent()
            },
        contentAlignment = Alignment.Center
    ) {
        barcodeMaskContent()
    }
}

@Preview
@Composable
fun BarcodeScanScreenPreview() {
    // Uses the preview's LocalContext and the default no-op callbacks, so the back and Next
    // actions do nothing here.
    BarcodeScanScreen(LocalContext.current)
}
