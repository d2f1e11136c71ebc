/*
 * Gives the sync framework the binder of one SyncAdapter that all service instances share through
 * the companion object.
 */
package com.daltavo.skedway.app.admin

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.daltavo.skedway.content.SyncAdapter

internal class SyncService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return syncAdapter?.syncAdapterBinder
    }

    override fun onCreate() {
        super.onCreate()

        // The lock and the null check ensure that only one adapter is ever created, even if
        // several services are created at once.
        synchronized(syncLock) {
            if (syncAdapter == null) {
                syncAdapter = SyncAdapter(applicationContext, true)
            }
        }
    }

    companion object {
        private val syncLock = Any()
        private var syncAdapter: SyncAdapter? = null
    }
}
