/*
 * Shows one current booking as a card with rounded top corners and a full-width action button
 * directly beneath it. The card row holds an optional type icon, a text column with the time,
 * subject and asset names, and an asset-info icon with a "Details" label. The result of
 * isCheckIn() drives the button: when true the button shows a waiting label and is disabled,
 * otherwise it offers check-out and calls onCheckOutClick. The caller owns all state: showLoading
 * and both callbacks pass straight through, and the previews show three mixes of present and null
 * fields.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.convertSvgToPainter
import com.daltavo.skedway.app.extension.fromHex
import com.daltavo.skedway.model.entity.BaseType
import com.daltavo.skedway.newapp.features.home.view.scheduling.CardButton
import com.daltavo.skedway.newapp.features.qrcodecenter.model.HappeningNow
import com.daltavo.skedway.ui.compose.theme.green
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.simpleWhite

/**
 * Both callbacks default to no-op lambdas, so callers and previews that only display an item can
 * leave them out. showLoading reaches the button unchanged, and the composable keeps no state of
 * its own.
 */
@Composable
fun SchedulingItemView(
    happeningNow: HappeningNow,
    showLoading: Boolean = false,
    onCheckOutClick: () -> Unit = {},
    onNavigateToQrCodeBooking: (bookingId: String) -> Unit = {}
) {
    // The 2.dp spacing sits between the card and the button, so the two read as one block with a
    // thin gap.
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        // Only the top corners are rounded, which leaves the card's bottom edge square where it
        // meets the button below.
        val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        // The container is white at half alpha, so whatever lies behind the item shows through the
        // card. The disabled slots are filled only because the CardColors constructor requires
        // every color.
        val colors = CardColors(
            containerColor = simpleWhite.copy(alpha = 0.5f),
            contentColor = green,
            disabledContainerColor = green,
            disabledContentColor = green
        )
        // fillMaxWidth fixes the width to the parent's. wrapContentSize then lets the height
        // follow the row's content.
        Card(
            shape = shape,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(),
            colors = colors
        ) {
            // SpaceBetween has little effect here because the middle column has weight(1f). That
            // column takes all leftover width and pushes the info icon and "Details" label to the
            // right end.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is drawn only when baseType, its icon string and the converted painter
                // are all non-null; if any is null, nothing is drawn here. When primaryColorHex is
                // null the elvis falls back to Color.Transparent for the tint.
                happeningNow.baseType?.icon?.convertSvgToPainter()?.let {
                    Icon(
                        painter = it,
                        modifier = Modifier.size(24.dp),
                        tint = happeningNow.baseType.primaryColorHex?.fromHex ?: Color.Transparent,
                        contentDescription = null
                    )
                }

                // The spacer is drawn even when no icon was drawn, so the text column keeps a
                // 16.dp indent in both cases.
                Spacer(modifier = Modifier.size(16.dp))

                // weight(1f) gives this column the width left after the fixed-size icons, spacer
                // and label. Its end padding keeps long text from touching the info icon.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Center
                ) {
                    // The time line always appears and is cut to one ellipsized line, so a long
                    // label cannot change the card's height.
                    Text(
                        text = happeningNow.timeLabel(),
                        color = greenCadet400,
                        fontFamily = manropeFamily,
                        fontWeight = FontWeight.W600,
                        fontSize = 16.sp,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // When subject is null the line is skipped and the column shrinks. The third
                    // preview shows this case.
                    happeningNow.subject?.let {
                        Text(
                            text = it,
                            color = greenCadet400,
                            fontFamily = manropeFamily,
                            fontWeight = FontWeight.W400,
                            fontSize = 14.sp,
                            letterSpacing = 0.sp,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    // The names arrive as one string, not a list, and are shown in a single
                    // ellipsized line. The wrapping Row has only one child, so its 8.dp spacing
                    // has no effect yet. A null value drops the line.
                    happeningNow.assetNames?.let { names ->
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = names,
                                color = greenCadet400,
                                fontFamily = manropeFamily,
                                fontWeight = FontWeight.W400,
                                fontSize = 14.sp,
                                letterSpacing = 0.sp,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }
                }

                // Tapping passes the first asset email to onNavigateToQrCodeBooking. If
                // assetEmails is null or empty, the argument is an empty string, so the callback
                // must handle "". The first preview (empty list) and the second (null) both take
                // that path.
                Icon(
                    painter = painterResource(id = R.drawable.ic_asset_info),
                    contentDescription = "",
                    tint = greenCadet400,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = { onNavigateToQrCodeBooking(happeningNow.assetEmails?.firstOrNull().orEmpty()) })
                )
                // Only the icon before this label has a click handler. Taps on the "Details" text
                // itself do nothing.
                Text(stringResource(R.string.Details), Modifier.padding(start = 4.dp), color = greenCadet400, fontSize = 12.sp)
            }
        }
        // isCheckIn() is called here and again for isEnabled, so the label and the enabled state
        // always agree within one composition.
        val cardButtonString = if (happeningNow.isCheckIn()) {
            R.string.waiting
        } else R.string.action_check_out

        // The button is enabled exactly when the label is check-out. While checked in it shows the
        // waiting label and cannot be pressed. The loading flag is forwarded unchanged, so the
        // caller sets and clears it around its own check-out call.
        CardButton(
            text = stringResource(id = cardButtonString),
            isEnabled = !happeningNow.isCheckIn(),
            isLoading = showLoading,
            onClick = onCheckOutClick
        )
    }
}

/**
 * Renders three sample items for the Compose preview, with no real data or callbacks behind them.
 */
@Preview
@Composable
fun SchedulingItemViewPreview() {
    // The column stacks the variants with 4.dp between them, slightly more than the 2.dp gap
    // inside one item.
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The first sample has a timestamp string as its action and an empty assetEmails list.
        // Tapping its info icon passes "". Its secondaryColorHex has no leading '#', unlike the
        // other two.
        SchedulingItemView(
            happeningNow = HappeningNow(
                id = 495939,
                subject = "Test subject",
                endDate = "2024-04-04T20:59:00.000Z",
                startDate = "2024-04-04T12:59:00.000Z",
                action = "2024-04-04T12:50:00.000Z",
                assetEmails = emptyList(),
                assetNames = "Posição 02",
                baseType = BaseType(
                    id = 1,
                    icon = "<svg width=\"20\" height=\"20\" viewBox=\"0 0 20 20\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n                        <path fill-rule=\"evenodd\" clip-rule=\"evenodd\" d=\"M4 11.6479C4 11.7079 4.008 11.766 4.02292 11.8212C4.07971 12.2106 4.30903 12.5699 4.6764 12.7757L8.54037 14.9412V12.5777C8.54037 11.7541 9.04987 11.018 9.81646 10.7345L16 8.44727V3.85341C16 3.37821 15.7446 2.94026 15.3328 2.70949L10.7923 0.164657C10.5995 0.0566455 10.3827 0 10.1622 0C9.44578 0 8.86489 0.586002 8.86489 1.30871V5.92601L5.44456 6.84597C4.59259 7.07517 4 7.85346 4 8.74287V11.6479ZM8.54518 8.1916L5.29731 10.1189L5.29732 8.74283C5.29732 8.44627 5.49487 8.18694 5.77885 8.11059L8.86486 7.28033V7.62765C8.86486 7.85949 8.74317 8.07397 8.54518 8.1916Z\" fill=\"black\"/>\n                        <path d=\"M16 10.8994V9.84114L10.2632 11.9632C10.0077 12.0577 9.83784 12.3031 9.83784 12.5776V13.4858L9.83784 13.4875V16.245L7.46601 15.1407C7.13169 14.9851 6.72455 15.1564 6.55665 15.5234C6.38875 15.8904 6.52366 16.314 6.85798 16.4697L8.85068 17.3975L6.23946 18.6133C5.9043 18.7693 5.76871 19.1933 5.93661 19.5603C6.10451 19.9273 6.51233 20.0983 6.8475 19.9422L10.5819 18.2035L14.3145 19.9414C14.6488 20.0971 15.056 19.9258 15.2239 19.5588C15.3918 19.1918 15.2568 18.7681 14.9225 18.6124L12.3131 17.3975L14.3228 16.4618C14.658 16.3057 14.7936 15.8817 14.6257 15.5147C14.4578 15.1477 14.0499 14.9768 13.7148 15.1328L11.2888 16.2623V14.818L15.0407 12.5915C15.6351 12.2387 16 11.5951 16 10.8994Z\" fill=\"black\"/>\n                    </svg>",
                    name = "Posição 01",
                    primaryColorHex = "#a79cdf",
                    secondaryColorHex = "eae7f5"
                )
            )
        )

        // The second sample uses action "checkin" and a null assetEmails, so its button is
        // rendered through the isCheckIn() path with this input.
        SchedulingItemView(
            happeningNow = HappeningNow(
                id = 1,
                subject = "Test subject",
                endDate = "2024-04-04T21:59:00.000Z",
                startDate = "2024-04-04T11:59:00.000Z",
                action = "checkin",
                assetEmails = null,
                assetNames = "Posição 01",
                baseType = BaseType(
                    id = 2,
                    icon = "<svg width=\"20\" height=\"20\" viewBox=\"0 0 20 20\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">                         <path d=\"M1.64286 18.75C1.47236 18.75 1.30885 18.8158 1.18829 18.9331C1.06773 19.0503 1 19.2092 1 19.375C1 19.5408 1.06773 19.6997 1.18829 19.8169C1.30885 19.9342 1.47236 20 1.64286 20H18.3571C18.5276 20 18.6912 19.9342 18.8117 19.8169C18.9323 19.6997 19 19.5408 19 19.375C19 19.2092 18.9323 19.0503 18.8117 18.9331C18.6912 18.8158 18.5276 18.75 18.3571 18.75H16.4286V3.12492C16.4286 2.62764 16.2254 2.15072 15.8637 1.79909C15.502 1.44746 15.0115 1.24991 14.5 1.24991H13.8571V0.624908C13.8571 0.535446 13.8374 0.44703 13.7992 0.365635C13.761 0.28424 13.7053 0.211764 13.6358 0.153105C13.5663 0.0944461 13.4847 0.0509716 13.3965 0.0256201C13.3082 0.000268498 13.2154 -0.00636928 13.1243 0.00615538L4.12429 1.25616C3.97092 1.27724 3.83055 1.35145 3.72897 1.46513C3.6274 1.57881 3.57145 1.72433 3.57143 1.87491V18.75H1.64286ZM13.8571 2.49992H14.5C14.6705 2.49992 14.834 2.56577 14.9546 2.68298C15.0751 2.80019 15.1429 2.95916 15.1429 3.12492V18.75H13.8571V2.49992ZM10.6429 12.5C10.288 12.5 10 11.94 10 11.25C10 10.56 10.288 9.99995 10.6429 9.99995C10.9977 9.99995 11.2857 10.56 11.2857 11.25C11.2857 11.94 10.9977 12.5 10.6429 12.5Z\" fill=\"black\"/>                     </svg>",
                    name = "Sala de reunião 01",
                    primaryColorHex = "#80ddb1",
                    secondaryColorHex = "#e6f8ee"
                )
            )
        )

        // The third sample leaves subject, action, assetEmails and assetNames null, so only the
        // time line appears in the text column. showLoading is true, which previews the button's
        // loading state.
        SchedulingItemView(
            happeningNow = HappeningNow(
                id = 1,
                subject = null,
                endDate = "2024-04-04T22:00:00.000Z",
                startDate = "2024-04-04T14:00:00.000Z",
                action = null,
                assetEmails = null,
                assetNames = null,
                baseType = BaseType(
                    id = 3,
                    icon = "<svg width=\"20\" height=\"20\" viewBox=\"0 0 20 20\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">                             <path fill-rule=\"evenodd\" clip-rule=\"evenodd\" d=\"M20 5.94555C20 5.515 19.6536 5.1667 19.2258 5.1667H17.8549C17.8234 5.1121 17.7919 5.05772 17.7598 5.00379C16.1567 2.29949 15.2926 1 13.1986 1H6.80141C4.70674 1 3.84308 2.29921 2.23995 5.00379C2.20783 5.05773 2.17638 5.1121 2.14537 5.1667H0.774173C0.347096 5.1667 0 5.51525 0 5.94555C0 6.37586 0.347113 6.7244 0.774173 6.7244H1.36938C0.777916 8.117 0.504812 10.6812 0.504812 11.4799V17.7806C0.504812 17.9294 0.543134 18.0687 0.610254 18.1904C0.777939 18.662 1.22451 19 1.75082 19C2.42002 19 2.96272 18.454 2.96272 17.7806V16.5609H17.0376V17.7803C17.0376 18.4538 17.5803 18.9998 18.2495 18.9998C18.776 18.9998 19.2228 18.6615 19.39 18.1902C19.4569 18.0685 19.4955 17.9292 19.4955 17.7803V11.4797C19.4955 10.681 19.2223 8.117 18.6311 6.72458H19.2263C19.6539 6.72413 20 6.37587 20 5.94555ZM3.68576 5.87112C5.28798 3.16836 5.75406 2.69347 6.80134 2.69347H13.1985C14.2459 2.69347 14.7117 3.16815 16.3141 5.87112C16.745 6.5976 17.0679 7.30696 17.3014 7.94387H2.69803C2.9315 7.30719 3.25513 6.59805 3.68576 5.87112ZM3.36678 13.3545C2.79619 13.3545 2.33408 12.8896 2.33408 12.3155C2.33408 11.7416 2.79615 11.2768 3.36678 11.2768C3.93675 11.2768 4.39926 11.7417 4.39926 12.3155C4.39926 12.8891 3.93696 13.3545 3.36678 13.3545ZM13.3558 12.948H6.64392C6.27244 12.948 5.97097 12.6449 5.97097 12.2707C5.97097 11.8966 6.27223 11.593 6.64392 11.593H13.3558C13.7278 11.593 14.0288 11.8965 14.0288 12.2707C14.0288 12.6449 13.7278 12.948 13.3558 12.948ZM16.6332 13.3545C16.0627 13.3545 15.6007 12.8896 15.6007 12.3155C15.6007 11.7416 16.0627 11.2768 16.6332 11.2768C17.2037 11.2768 17.6656 11.7417 17.6656 12.3155C17.6656 12.8891 17.2036 13.3545 16.6332 13.3545Z\" fill=\"black\"/>                         </svg>",
                    name = "Estacionamento 01",
                    primaryColorHex = "#fa9232",
                    secondaryColorHex = "#fde9d6"
                )
            ),
            showLoading = true
        )
    }
}
