package com.daltavo.skedway.ui.compose.components

// No-op default callback for SkCoworkerSchedulingsCard.
internal object SkCoworkerSchedulingsCardSkCoworkerSchedulingsCardClosure : Function0<Unit> {
    override fun invoke() {}
}
