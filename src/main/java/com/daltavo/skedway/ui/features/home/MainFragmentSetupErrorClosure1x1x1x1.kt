/*
 * Returns composable content that shows a load-failure error dialog while the shared flag is true;
 * its refresh action closes it and refetches events.
 */
package com.daltavo.skedway.ui.features.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.alerts.SkErrorDialog
import com.daltavo.skedway.ui.compose.components.SkErrorType

import java.util.Date

/**
 * Setup error dialog
 */
internal fun MainFragmentSetupErrorClosure1x1x1x1(
  showDialog: MutableState<Boolean>,
  fragment: MainFragment
): @Composable () -> Unit = {
  if (showDialog.value) {
    SkErrorDialog(
      SkErrorType.FailedLoadError,
      R.string.action_refresh,
      {
        // The dialog exists only while the flag is true, so this toggle closes it before
        // refetching.
        showDialog.value = !showDialog.value
        fragment.fetchEvents(Date())
      }
    )
  }
}
