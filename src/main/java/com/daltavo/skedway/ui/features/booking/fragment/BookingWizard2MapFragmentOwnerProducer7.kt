/*
 * Wraps a supplier of ViewModelStoreOwner as a zero-argument function object; each invoke calls
 * the supplier again and keeps no result.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class BookingWizard2MapFragmentOwnerProducer7(private val ownerProducer: () -> ViewModelStoreOwner) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
  public override operator fun invoke(): ViewModelStoreOwner = ownerProducer()
}
