/*
 * Gathers every piece of home-screen state and every callback in one object and, when invoked from
 * a composable, emits the home sections in a fixed order: carousel, today's scheduling, goals
 * summary, attendance summary, suggestions and community posts. Each section gets only its own
 * state slice and callbacks, and the class holds no mutable state of its own. Three boolean flags
 * decide whether goals, suggestions and posts appear, while the carousel, scheduling and
 * attendance sections always render. The sections are emitted as siblings, so the enclosing layout
 * decides how they are arranged.
 */
package com.daltavo.skedway.newapp.features.home

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.daltavo.skedway.model.entity.GroupAttendee
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.newapp.features.boardpost.BoardPostView
import com.daltavo.skedway.newapp.features.boardpost.Post
import com.daltavo.skedway.newapp.features.home.model.FocusModeRequest
import com.daltavo.skedway.newapp.features.home.model.Suggestion
import com.daltavo.skedway.newapp.features.home.state.AttendanceSummaryUiState
import com.daltavo.skedway.newapp.features.home.state.CatalogUiState
import com.daltavo.skedway.newapp.features.home.state.FocusModeUiState
import com.daltavo.skedway.newapp.features.home.state.GoalsSummaryUiState
import com.daltavo.skedway.newapp.features.home.state.HomeUiState
import com.daltavo.skedway.newapp.features.home.state.PostsUiState
import com.daltavo.skedway.newapp.features.home.state.SuggestionUiState
import com.daltavo.skedway.newapp.features.home.view.CarouselCatalog
import com.daltavo.skedway.newapp.features.home.view.attendancesummary.AttendanceSummaryView
import com.daltavo.skedway.newapp.features.home.view.goalssummary.GoalsSummaryView
import com.daltavo.skedway.newapp.features.home.view.scheduling.SchedulingTodayView
import com.daltavo.skedway.newapp.features.home.view.suggestion.SuggestionView

/**
 * All values are fixed at construction, so showing new state means building a new instance with
 * the updated values.
 */
class HomeScreenContent(
    private val catalogUiState: CatalogUiState,
    private val onCarouselCatalogItemClick: (SkType) -> Unit,
    private val homeUiState: HomeUiState,
    private val focusModeUiState: FocusModeUiState,
    private val onSchedulingTodayItemClick: (Int) -> Unit,
    private val onOpenForm: (String) -> Unit,
    private val onRefreshSchedulingToday: () -> Unit,
    private val onSetFocusModeTime: (FocusModeRequest) -> Unit,
    private val onNavigateToReservations: (Int) -> Unit,
    private val showGoalsSummary: Boolean,
    private val context: Context,
    private val goalsSummaryUiState: GoalsSummaryUiState,
    private val onRefreshGoalsSummary: () -> Unit,
    private val onStopAnimationGoalsSummary: () -> Unit,
    private val attendanceSummaryUiState: AttendanceSummaryUiState,
    private val onGetGroups: () -> Unit,
    private val onGroupClick: (Int) -> Unit,
    private val onAttendeeClick: (GroupAttendee) -> Unit,
    private val onCreateGroupClick: () -> Unit,
    private val onRefreshAttendanceSummary: () -> Unit,
    private val showSuggestion: Boolean,
    private val suggestionUiState: SuggestionUiState,
    private val onSuggestionClick: (Suggestion) -> Unit,
    private val onRefreshSuggestion: () -> Unit,
    private val showBoard: Boolean,
    private val postsUiState: PostsUiState,
    private val onPostClick: (Post) -> Unit,
    private val onRefreshPosts: () -> Unit,
) {
    /**
     * Declared as an operator so an instance can be called like a composable function inside a
     * parent's content. The carousel callback is wrapped in remember keyed on
     * onCarouselCatalogItemClick, so the same lambda instance is passed on each recomposition
     * until a different callback arrives. SchedulingTodayView receives onSchedulingTodayItemClick
     * as onNavigateToScheduling and onOpenForm as onNavigateToArchiving.
     */
    @Composable
    operator fun invoke() {
        // A Spacer with a bare Modifier has no size of its own, so any gap it creates comes from
        // the parent's arrangement.
        Spacer(modifier = Modifier)

        // 9. Carousel
        CarouselCatalog(
            catalogUiState,
            remember(onCarouselCatalogItemClick) { { type: SkType -> onCarouselCatalogItemClick(type) } },
        )

        // 10. Scheduling Today Forms
        SchedulingTodayView(
            homeUiState = homeUiState,
            focusModeUiState = focusModeUiState,
            onNavigateToScheduling = onSchedulingTodayItemClick,
            onNavigateToArchiving = onOpenForm,
            onRefreshSchedulingToday = onRefreshSchedulingToday,
            onSetFocusModeTime = onSetFocusModeTime,
            onNavigateToReservations = onNavigateToReservations,
        )

        // When showGoalsSummary is false, GoalsSummaryView is not composed at all, so its refresh
        // and stop-animation callbacks are never passed on.
        if (showGoalsSummary) {
            // 11. Goals Summary
            GoalsSummaryView(
                context = context,
                goalsSummaryUiState = goalsSummaryUiState,
                onRefreshGoalsSummary = onRefreshGoalsSummary,
                onStopAnimationGoalsSummary = onStopAnimationGoalsSummary,
            )
        }

        // 12. Monitor a Presença
        AttendanceSummaryView(
            uiState = attendanceSummaryUiState,
            onGetGroups = onGetGroups,
            onGroupClick = onGroupClick,
            onAttendeeClick = onAttendeeClick,
            onCreateGroupClick = onCreateGroupClick,
            onRefreshAttendanceSummary = onRefreshAttendanceSummary,
        )

        // Gated by showSuggestion in the same way, and like the goals view it also receives the
        // Android context.
        if (showSuggestion) {
            // 13. Sugestões de Novos Ambientes
            SuggestionView(
                context = context,
                uiState = suggestionUiState,
                onSuggestionClick = onSuggestionClick,
                onRefreshSuggestion = onRefreshSuggestion,
            )
        }

        // Community posts are the last section and appear only when showBoard is true.
        if (showBoard) {
            // 14. Publicações da Comunidade
            BoardPostView(
                uiState = postsUiState,
                onPostClick = onPostClick,
                onRefreshPosts = onRefreshPosts,
            )
        }
    }
}
