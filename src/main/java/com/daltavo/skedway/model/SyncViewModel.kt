/*
 * Starts a background sync for the device's account, and does nothing when there is no account.
 */
package com.daltavo.skedway.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.daltavo.skedway.content.SyncDelegate
import com.daltavo.skedway.utils.AccountUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SyncViewModel(application: Application) : AndroidViewModel(application) {

    fun sync() {
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception from the account lookup or the sync is swallowed, so a failed sync
            // gives callers no error and no result.
            try {
                val app = getApplication<Application>()
                val account = AccountUtils.getAccount(app)
                if (account != null) SyncDelegate.performSync(app, account)
            } catch (e: Exception) {
                // ignore
            }
        }
    }
}
