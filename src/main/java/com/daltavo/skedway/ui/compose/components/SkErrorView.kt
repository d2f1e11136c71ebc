/*
 * Renders a centered error panel whose texts, title colour and icon are all chosen from the
 * SkErrorType variant passed in. SkErrorView first works out each piece through its own when
 * expression, then lays the pieces out in a fixed top-to-bottom order, skipping any that came out
 * null. An action button shows only when action is non-null. The private previews call SkErrorView
 * with several variants so each layout can be checked in the IDE preview pane.
 */
package com.daltavo.skedway.ui.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.deepSaffronDark
import com.daltavo.skedway.ui.compose.theme.fireOpalDark
import com.daltavo.skedway.ui.compose.theme.greyDark
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.mintDark
import com.daltavo.skedway.ui.compose.theme.simpleWhite
import com.daltavo.skedway.ui.compose.theme.libreBaskervilleFamily
import com.daltavo.skedway.ui.compose.theme.manropeFamily

/**
 * action defaults to an empty lambda, so callers get a button that does nothing unless they pass
 * null, which removes the button entirely. textButton is a string resource id for the button
 * label.
 */
@Composable
fun SkErrorView(
    type: SkErrorType,
    @StringRes textButton: Int = R.string.ok,
    action: (() -> Unit)? = {},
) {
    // NoSuggestionsError has a fixed title, SimpleError and ApiError bring their own, and every
    // other variant falls back to the R.string.ops text.
    val title = when (type) {
        is SkErrorType.NoSuggestionsError ->
            stringResource(R.string.no_suggestions_at_the_moment)

        is SkErrorType.SimpleError ->
            type.title

        is SkErrorType.ApiError ->
            type.title

        else ->
            stringResource(R.string.ops)
    }

    // NoSuggestionsError and ApiError land in else and get no semibold line here; ApiError's own
    // message is shown through messageHighlighted instead.
    val message = when (type) {
        is SkErrorType.ConnectionError ->
            stringResource(R.string.no_connection)

        is SkErrorType.GenericError ->
            stringResource(R.string.error_occurred)

        is SkErrorType.SimpleError ->
            type.message

        is SkErrorType.UnknownError ->
            stringResource(R.string.unknown_code)

        is SkErrorType.FailedLoadError ->
            stringResource(R.string.failed_to_load)

        else ->
            null
    }

    // This colour tints both the title and the message line. ConnectionError, NoSuggestionsError
    // and ApiError fall into else and use mintBlack.
    val color = when (type) {
        is SkErrorType.GenericError ->
            fireOpalDark

        is SkErrorType.UnknownError ->
            deepSaffronDark

        is SkErrorType.SimpleError ->
            deepSaffronDark

        is SkErrorType.FailedLoadError ->
            fireOpalDark

        else ->
            mintBlack
    }

    // Unlike the other when expressions, this one has no else branch, so it compiles only while
    // its seven cases cover every SkErrorType subtype. A new variant therefore fails to build here
    // until it gets an icon, while the other expressions quietly send it to their else.
    val icon = when (type) {
        is SkErrorType.ConnectionError ->
            painterResource(R.drawable.ic_wifi)

        is SkErrorType.GenericError ->
            painterResource(R.drawable.ic_exclamation)

        is SkErrorType.NoSuggestionsError ->
            painterResource(R.drawable.ic_no_suggestions)

        is SkErrorType.SimpleError ->
            painterResource(type.icon)

        is SkErrorType.UnknownError ->
            painterResource(R.drawable.ic_code)

        is SkErrorType.FailedLoadError ->
            painterResource(R.drawable.ic_refresh)

        is SkErrorType.ApiError ->
            painterResource(R.drawable.ic_exclamation_white2)
    }

    // Drawn as grey 14sp text under the title block. SimpleError gets null here and shows its
    // extra text through messageRegular instead.
    val messageHighlighted = when (type) {
        is SkErrorType.ConnectionError ->
            stringResource(R.string.your_wifi_may_be_disconnected_from_a_network)

        is SkErrorType.GenericError ->
            stringResource(R.string.mistakes_happen_but_we_are_here_to_solve)

        is SkErrorType.NoSuggestionsError ->
            stringResource(R.string.use_custom_scheduling_for_new_insights)

        is SkErrorType.UnknownError ->
            stringResource(R.string.dont_worry_we_know_what_it_means)

        is SkErrorType.FailedLoadError ->
            stringResource(R.string.if_the_failure_persists_please_contact_our_support)

        is SkErrorType.ApiError ->
            type.message

        else ->
            null
    }

    // Only ConnectionError and SimpleError get this second grey line, which is drawn after the
    // card, not next to messageHighlighted.
    val messageRegular = when (type) {
        is SkErrorType.ConnectionError ->
            stringResource(R.string.mobile_data_may_be_turned_off)

        is SkErrorType.SimpleError ->
            type.messageComplement

        else ->
            null
    }

    val boxTitle = when (type) {
        is SkErrorType.SimpleError ->
            type.boxTitle

        else ->
            null
    }

    // For UnknownError, orEmpty turns an exception with no message into "", which is still
    // non-null, so the card is drawn with an empty body. Only a null value here hides the card.
    val boxMessage = when (type) {
        is SkErrorType.SimpleError ->
            type.boxMessage

        is SkErrorType.UnknownError ->
            type.exception.message.orEmpty()

        else -> null
    }

    // The 48dp vertical padding gives the panel space above and below when it is placed inside a
    // larger screen.
    Column(
        modifier = Modifier
            .padding(vertical = 48.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SkIconRound(
            icon = icon,
        )

        Text(
            modifier = Modifier.padding(top = 20.dp),
            text = title,
            color = color,
            fontFamily = libreBaskervilleFamily,
            fontSize = 22.sp,
            fontStyle = FontStyle.Italic,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )

        // This line has no top padding, so it sits right under the title.
        message?.let {
            Text(
                text = message,
                color = color,
                fontFamily = manropeFamily,
                fontSize = 16.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
        }

        messageHighlighted?.let {
            Text(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp),
                text = messageHighlighted,
                color = greyDark,
                fontFamily = manropeFamily,
                fontSize = 14.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
        }

        // The card is shown only when boxMessage is set. A SimpleError with a boxTitle but a null
        // boxMessage shows no card and so no box title.
        if (boxMessage != null) {
            Card(
                modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 24.dp),
                shape = RoundedCornerShape(12.dp),
                backgroundColor = simpleWhite,
                elevation = 0.dp
            ) {
                Column(
                    modifier = Modifier.padding(24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null, empty or whitespace-only box title is skipped, so the body text is
                    // not pushed down by an empty 16dp-padded row.
                    boxTitle?.takeIf { it.isNotBlank() }?.let {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp),
                            text = boxTitle.orEmpty(),
                            color = mintDark,
                            fontFamily = manropeFamily,
                            fontSize = 14.sp,
                            fontStyle = FontStyle.Normal,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                        )
                    }

                    // fromHtml parses the text as HTML and toString drops all styling, so tags are
                    // removed and entities decoded: "a &amp; <b>b</b>" is drawn as plain "a & b".
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = HtmlCompat.fromHtml(boxMessage, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(),
                        color = mintDark,
                        fontFamily = manropeFamily,
                        fontSize = 14.sp,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }


        // This line comes after the card, so for SimpleError the complement text sits below the
        // box.
        messageRegular?.let {
            Text(
                modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 6.dp),
                text = messageRegular,
                color = greyDark,
                fontFamily = manropeFamily,
                fontSize = 14.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
        }

        // action is a read-only parameter, so the null check smart-casts it and the lambda below
        // can call action() directly.
        if (action != null) {
            Button(
                modifier = Modifier
                    .wrapContentHeight()
                    .width(200.dp)
                    .padding(top = 24.dp),
                onClick = { action() },
                shape = RoundedCornerShape(40.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = mintBlack,
                    contentColor = simpleWhite
                ),
                contentPadding = PaddingValues(vertical = 4.dp),
            ) {
                // The label comes from textButton, which is R.string.ok unless the caller passes
                // another resource.
                Text(
                    text = stringResource(textButton),
                    fontFamily = manropeFamily,
                    fontSize = 14.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    color = simpleWhite
                )
            }
        }
    }
}

/**
 * ConnectionError is the only variant that fills both messageHighlighted and messageRegular, so
 * this preview shows both grey lines with no card.
 */
@Preview(showBackground = true)
@Composable
private fun ConnectionErrorPreview() {
    SkErrorView(
        type = SkErrorType.ConnectionError,
        action = { }
    )
}

@Preview(showBackground = true)
@Composable
private fun GenericErrorPreview() {
    SkErrorView(
        type = SkErrorType.GenericError,
        action = { }
    )
}

@Preview(showBackground = true)
@Composable
private fun NoSuggestionsErrorPreview() {
    SkErrorView(
        type = SkErrorType.NoSuggestionsError,
        action = { }
    )
}

/**
 * FailedLoadError takes the fireOpalDark colour and shows a message plus a highlighted line, with
 * no card.
 */
@Preview(showBackground = true)
@Composable
private fun FailedLoadErrorPreview() {
    SkErrorView(
        type = SkErrorType.FailedLoadError,
        action = { }
    )
}

/**
 * Because this preview sets boxMessage, the card is drawn, with the box title above its body.
 */
@Preview(showBackground = true)
@Composable
private fun SimpleErrorPreview() {
    SkErrorView(
        type = SkErrorType.SimpleError(
            icon = R.drawable.ic_exclamation,
            title = "Title api error",
            message = "Content message from api error",
            boxTitle = "Box title api error",
            boxMessage = "Box content message from api error"
        ),
        action = { }
    )
}

/**
 * ApiError gives a title and a message; the message shows in the grey highlighted style, and the
 * title uses the mintBlack default colour.
 */
@Preview(showBackground = true)
@Composable
private fun ApiErrorPreview() {
    SkErrorView(
        type = SkErrorType.ApiError(
            title = "Title api error",
            message = "Content message from api error"
        ),
        action = { }
    )
}
