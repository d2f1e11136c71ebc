/*
 * Orders triples by their middle Calendar element, earliest first, and ignores the other two
 * elements.
 */
package com.daltavo.skedway.ui.features.qrcode

import java.util.Calendar
import java.util.Comparator

class MainQrCodeFragmentDrawTimelineDeskInlinedSortByClosure: Comparator<Triple<*, Calendar, *>> {

    override fun compare(a: Triple<*, Calendar, *>, b: Triple<*, Calendar, *>) = compareValues(a.second, b.second)

}
