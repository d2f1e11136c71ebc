/*
 * Suspend callback that reads the shared reference once when run and replaces the fragment
 * adapter's contents with that list.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import com.daltavo.skedway.model.entity.Space
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the locally filtered and sorted spaces to the list adapter.
 */
internal class BookingWizard2ListFragmentApplyLocalFilterClosure1x4(
    private val fragment: BookingWizard2ListFragment,
    private val filteredList: AtomicReference<List<Space>?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The reference must hold a list before this runs; a null value throws here.
        fragment.adapter.swap(filteredList.get()!!)
    }
}
