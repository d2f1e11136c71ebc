/*
 * Renders the home screen's suggestion section from a SuggestionUiState: a title, then either an
 * error card or a horizontally scrolling row of suggestions, all inside a shimmer loading wrapper.
 * The state decides which branch shows: onLoading goes to the wrapper, and a non-null onError
 * replaces the row with the error card. The row's items come from suggestionItems, which receives
 * the state, the context and the click callback. The refresh callback reaches only the error card.
 * A private composable builds a two-item state to render the view with sample data.
 */
package com.daltavo.skedway.newapp.features.home.view.suggestion

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltavo.skedway.R
import com.daltavo.skedway.model.entity.BaseType
import com.daltavo.skedway.newapp.features.home.model.Suggestion
import com.daltavo.skedway.newapp.features.home.state.SuggestionUiState
import com.daltavo.skedway.newapp.features.home.view.ErrorCardView
import com.daltavo.skedway.newapp.features.home.view.HomeTitle
import com.daltavo.skedway.newapp.utils.ShimmerHomeCardItem

//region SUGGESTION VIEW
@Composable
fun SuggestionView(
    context: Context,
    uiState: SuggestionUiState,
    onSuggestionClick: (Suggestion) -> Unit = {},
    onRefreshSuggestion: () -> Unit = {},
) {
    // The whole section sits inside the shimmer wrapper, which receives uiState.onLoading and a
    // fixed height of 56.dp, so the loading flag is passed on independently of the error and list
    // branches below.
    ShimmerHomeCardItem(
        isLoading = uiState.onLoading,
        height = 56.dp
    ) {
        // The column stretches to full width so that the LazyRow below can span the screen edge to
        // edge, while the title and the error card take their side margins from their own padded
        // boxes.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title gets the same 24.dp horizontal inset as the error card and the row's
            // content padding, so all three line up on the left edge.
            Box(modifier = Modifier.padding(horizontal = 24.dp), contentAlignment = Alignment.TopStart) {
                HomeTitle(title = stringResource(id = R.string.suggestions_for_you))
            }

            // The error check comes first, so a state with both an error and a list of suggestions
            // shows only the error card. The null check also lets onError be read below without a
            // null-safe call.
            if (uiState.onError != null) {
                Box(modifier = Modifier.padding(horizontal = 24.dp), contentAlignment = Alignment.TopStart) {
                    // Kotlin's toString on a nullable value yields the text "null" when the error
                    // has no message, so the card always receives a non-null string.
                    ErrorCardView(
                        errorMessage = uiState.onError.message.toString(),
                        onRefresh = onRefreshSuggestion,
                    )
                }
            } else {
                // The horizontal inset is applied as contentPadding rather than as a modifier.
                // That way, the first and last items start 24.dp from the edges but can scroll
                // under them, and spacedBy puts exactly 12.dp between neighbouring items with no
                // gap after the last one.
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 24.dp),
                    reverseLayout = false,
                    horizontalArrangement = Arrangement.spacedBy(space = 12.dp),
                    content = suggestionItems(
                        uiState = uiState,
                        context = context,
                        onSuggestionClick = onSuggestionClick
                    )
                )
            }
        }
    }
}
// endregion

//region PREVIEWS
@Composable
private fun RepeatReservationViewPreview() {
    // Both sample suggestions reuse id 0 and the same name, but each has its own icon markup and
    // primary and secondary colour hex pair, so the two cards differ visually. The text fields
    // carry inline bold tags as markup inside the string.
    val items = listOf(
        Suggestion(
            date = "2024-05-15T00: 00:00.000z",
            text = "Posição de trabalho para a próxima <b>Quarta-feira</b>",
            baseType = BaseType(
                id = 0,
                name = "Posição",
                icon = "<svg width=\"19\" height=\"21\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:svg=\"http://www.w3.org/2000/svg\">\n" +
                        " <g class=\"layer\">\n" +
                        "  <title>Layer 1</title>\n" +
                        "  <path d=\"m12.89,9.1c0.05,0.06 0.1,0.14 0.13,0.22c0.03,0.08 0.04,0.17 0.04,0.26c0,0.08 -0.01,0.17 -0.04,0.25c-0.03,0.08 -0.08,0.16 -0.13,0.22l-3.56,4c-0.06,0.07 -0.12,0.12 -0.2,0.15c-0.07,0.03 -0.15,0.05 -0.22,0.05c-0.08,0 -0.16,-0.02 -0.23,-0.05c-0.07,-0.03 -0.14,-0.08 -0.19,-0.15l-1.78,-2c-0.06,-0.06 -0.1,-0.13 -0.13,-0.22c-0.03,-0.08 -0.05,-0.16 -0.05,-0.25c0,-0.09 0.02,-0.18 0.05,-0.26c0.03,-0.08 0.07,-0.15 0.13,-0.21c0.11,-0.13 0.26,-0.2 0.42,-0.2c0.07,0 0.15,0.02 0.22,0.05c0.08,0.03 0.14,0.08 0.2,0.15l1.36,1.53l3.14,-3.54c0.05,-0.06 0.12,-0.11 0.19,-0.14c0.07,-0.04 0.15,-0.05 0.23,-0.05c0.08,0 0.15,0.01 0.23,0.05c0.07,0.03 0.13,0.08 0.19,0.14l0,0z\" fill=\"#1E2B2D\" id=\"svg_1\"/>\n" +
                        "  <path d=\"m4.16,0c0.15,0 0.3,0.07 0.42,0.18c0.11,0.12 0.17,0.28 0.17,0.45l0,0.63l9.5,0l0,-0.63c0,-0.17 0.06,-0.33 0.17,-0.45c0.12,-0.11 0.27,-0.18 0.42,-0.18c0.16,0 0.31,0.07 0.42,0.18c0.11,0.12 0.18,0.28 0.18,0.45l0,0.63l1.19,0c0.62,0 1.23,0.27 1.67,0.74c0.45,0.47 0.7,1.12 0.7,1.79l0,13.87c0,0.67 -0.25,1.32 -0.7,1.79c-0.44,0.47 -1.05,0.74 -1.67,0.74l-14.25,0c-0.63,0 -1.24,-0.27 -1.68,-0.74c-0.45,-0.47 -0.7,-1.12 -0.7,-1.79l0,-13.87c0,-0.67 0.25,-1.32 0.7,-1.79c0.44,-0.47 1.05,-0.74 1.68,-0.74l1.18,0l0,-0.63c0,-0.17 0.07,-0.33 0.18,-0.45c0.11,-0.11 0.26,-0.18 0.42,-0.18l0,0zm-2.97,5.05l0,12.61c0,0.34 0.12,0.66 0.35,0.9c0.22,0.23 0.52,0.37 0.84,0.37l14.25,0c0.31,0 0.61,-0.14 0.83,-0.37c0.23,-0.24 0.35,-0.56 0.35,-0.9l0,-12.61l-16.62,0z\" fill=\"#1E2B2D\" id=\"svg_2\"/>\n" +
                        " </g>\n" +
                        "</svg>",
                primaryColorHex = "#B6C4C9",
                secondaryColorHex = "#F8F8F8"
            )
        ),
        Suggestion(
            date = "2024-05-15T00: 00:00.000z",
            text = "Teste para a próxima <b>Quarta-feira</b>",
            baseType = BaseType(
                id = 0,
                name = "Posição",
                icon = "<svg width=\"20\" height=\"16\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:svg=\"http://www.w3.org/2000/svg\">\n" +
                        " <g class=\"layer\">\n" +
                        "  <title>Layer 1</title>\n" +
                        "  <path d=\"m8.75,15.5c0,0 -1.25,0 -1.25,-1.25c0,-1.25 1.25,-5 6.25,-5c5,0 6.25,3.75 6.25,5c0,1.25 -1.25,1.25 -1.25,1.25l-10,0zm5,-7.5c0.99,0 1.95,-0.4 2.65,-1.1c0.7,-0.7 1.1,-1.66 1.1,-2.65c0,-0.99 -0.4,-1.95 -1.1,-2.65c-0.7,-0.7 -1.66,-1.1 -2.65,-1.1c-0.99,0 -1.95,0.4 -2.65,1.1c-0.7,0.7 -1.1,1.66 -1.1,2.65c0,0.99 0.4,1.95 1.1,2.65c0.7,0.7 1.66,1.1 2.65,1.1z\" fill=\"#1E2B2D\" id=\"svg_1\"/>\n" +
                        "  <path clip-rule=\"evenodd\" d=\"m6.52,15.5c-0.19,-0.39 -0.28,-0.82 -0.27,-1.25c0,-1.69 0.85,-3.44 2.42,-4.65c-0.78,-0.24 -1.6,-0.36 -2.42,-0.35c-5,0 -6.25,3.75 -6.25,5c0,1.25 1.25,1.25 1.25,1.25l5.27,0z\" fill=\"#1E2B2D\" fill-rule=\"evenodd\" id=\"svg_2\"/>\n" +
                        "  <path d=\"m5.63,8c0.82,0 1.62,-0.33 2.2,-0.92c0.59,-0.58 0.92,-1.38 0.92,-2.2c0,-0.83 -0.33,-1.63 -0.92,-2.21c-0.58,-0.59 -1.38,-0.92 -2.2,-0.92c-0.83,0 -1.63,0.33 -2.21,0.92c-0.59,0.58 -0.92,1.38 -0.92,2.21c0,0.82 0.33,1.62 0.92,2.2c0.58,0.59 1.38,0.92 2.21,0.92l0,0z\" fill=\"#1E2B2D\" id=\"svg_3\"/>\n" +
                        " </g>\n" +
                        "</svg>",
                primaryColorHex = "#6AADEC",
                secondaryColorHex = "#EEF7FF"
            )
        )
    )
    val context = LocalContext.current
    // Only suggestions is set on the state, so the loading flag and the error keep the defaults of
    // SuggestionUiState. The click and refresh callbacks fall back to the view's empty lambdas.
    SuggestionView(
        context = context,
        uiState = SuggestionUiState(
            suggestions = items,
        ),
    )
}
// endregion
