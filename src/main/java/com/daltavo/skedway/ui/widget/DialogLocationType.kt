/*
 * A closed set of states a location dialog can take; only the error state carries a title and
 * message.
 */
package com.daltavo.skedway.ui.widget

sealed class DialogLocationType {
    object TypePermission : DialogLocationType()
    data class TypeError(
        val title: String,
        val message: String
    ) : DialogLocationType()
    object TypeSuccess : DialogLocationType()
    object TypeAnonymousSuccess : DialogLocationType()
}
