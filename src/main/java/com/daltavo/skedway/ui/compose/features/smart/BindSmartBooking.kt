/*
 * Reads two request states from the view model, one for the suggestion list and one for booking
 * creation, and fetches suggestions while the list is still in its initial state. Tapping book on
 * a card remembers that suggestion and asks the view model to save a scheduling for its dates and
 * space e-mail. Only the remembered card shows the creation's saving or done state. Finishing a
 * completed booking sets the home refresh flag and closes the hosting activity. Errors from either
 * request show an error view whose action reloads.
 */
package com.daltavo.skedway.ui.compose.features.smart

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.app.extension.format
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.base.sk.SkRequestState
import com.daltavo.skedway.model.entity.suggestion.SkBookingSuggest
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.daltavo.skedway.ui.compose.components.SkBookingSuggestCard
import com.daltavo.skedway.ui.compose.components.SkCustomBookingCard
import com.daltavo.skedway.ui.compose.components.SkErrorView
import com.daltavo.skedway.ui.compose.components.SkHeader
import com.daltavo.skedway.ui.compose.theme.mintCool
import org.koin.androidx.compose.koinViewModel
import java.util.Date

/** Suggested desks (listSmartBooking.php), each booked in one tap (createScheduling.php), and the way to a custom booking. */
@Composable
fun BindSmartBooking(viewModel: SmartBookingViewModel = koinViewModel()) {
    val context = LocalContext.current
    // A missing token becomes an empty string, which is passed to both the fetch and the save.
    val authToken = context.getAuthToken().orEmpty()
    val suggestions by viewModel.suggestions.collectAsState()
    val createState by viewModel.createState.collectAsState()
    // Links the single creation state to one card; it is held in the composition only and resets
    // if this composable leaves it.
    var booked by remember { mutableStateOf<SkBookingSuggest?>(null) }

    // The effect re-runs whenever the suggestion state changes, but it fetches only from
    // SkStateInit, so loading, success and error never trigger another fetch.
    LaunchedEffect(suggestions) { if (suggestions is SkRequestState.SkStateInit) viewModel.fetchSuggestions(authToken) }

    Column(Modifier.fillMaxSize().background(mintCool)) {
        // finish is called only when the context is an Activity; otherwise the back action does
        // nothing.
        SkHeader(context, R.string.suggestions_for_you, R.string.title_booking, action = { (context as? Activity)?.finish() })
        Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp)) {
            // Success renders one card per suggestion. A suggestion with no start date is booked
            // from now, and one with no end date ends at its start. Loading and init show one
            // placeholder card.
            when (val state = suggestions) {
                is SkRequestState.SkStateSuccess -> state.data.forEach { suggest ->
                    SkBookingSuggestCard(
                        suggest,
                        isSaving = booked == suggest && createState is SkRequestState.SkStateLoading,
                        isDone = booked == suggest && createState is SkRequestState.SkStateSuccess,
                        actionBook = {
                            booked = suggest
                            val start = suggest.startDate ?: Date()
                            viewModel.saveScheduling(authToken, start.format(FormatDate.DateRequest),
                                (suggest.endDate ?: start).format(FormatDate.DateRequest), suggest.spaceEmail.orEmpty())
                        },
                        onDone = {
                            RefreshHomeState.refreshHomeScheduling = true
                            (context as? Activity)?.finish()
                        }
                    )
                }
                is SkRequestState.SkStateError -> SkErrorView(state.errorType, action = { viewModel.reload() })
                else -> SkBookingSuggestCard(SkBookingSuggest(now = false), isLoading = true)
            }
            (createState as? SkRequestState.SkStateError)?.let { SkErrorView(it.errorType, action = { viewModel.reload() }) }
            // The custom booking card stays visible in every state and mirrors only the suggestion
            // list's loading.
            SkCustomBookingCard(isLoading = suggestions is SkRequestState.SkStateLoading)
        }
    }
}
