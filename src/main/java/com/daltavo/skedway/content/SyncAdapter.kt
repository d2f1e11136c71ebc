/*
 * Receives each sync request the system makes for an account and hands the work to
 * SyncDelegate.performSync, passing the adapter's context.
 */
package com.daltavo.skedway.content

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import android.util.Log

class SyncAdapter(context: Context, autoInitialize: Boolean) : AbstractThreadedSyncAdapter(context, autoInitialize) {

    override fun onPerformSync(account: Account, extras: Bundle, authority: String, provider: ContentProviderClient, syncResult: SyncResult) {
        // Any exception is logged and dropped without being recorded in syncResult, so the failure
        // shows only in the log.
        try {
            SyncDelegate.performSync(context, account)
        } catch (e: Exception) {
            Log.e("SkedwayApp", "Error synchronizing Skedway Mini account.", e)
        }
    }
}
