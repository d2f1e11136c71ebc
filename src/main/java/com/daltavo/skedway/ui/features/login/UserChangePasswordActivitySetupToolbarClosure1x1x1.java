/*
 * Renders a toolbar titled with the activity's action_change_password string as a composable
 * lambda bound to one UserChangePasswordActivity. The generic invoke unboxes the composer and
 * change flags and hands them to the typed invoke. That method either skips the group or builds
 * the toolbar, passing it a UserChangePasswordActivitySetupToolbarClosure1x1x1x1 built on the same
 * activity.
 */
package com.daltavo.skedway.ui.features.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.daltavo.skedway.R;
import com.daltavo.skedway.ui.compose.components.SimpleToolbarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class UserChangePasswordActivitySetupToolbarClosure1x1x1 extends Lambda implements Function2 {
    private final UserChangePasswordActivity activity;

    UserChangePasswordActivitySetupToolbarClosure1x1x1(UserChangePasswordActivity activity) {
        // Arity 2 matches invoke's two parameters, the composer and the change flags.
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Function2 passes boxed arguments, so changed must arrive as a Number or the cast throws.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -456791682,
                        changed,
                        -1,
                        "com.daltavo.skedway.ui.features.login.UserChangePasswordActivity.setupToolbar.<anonymous>.<anonymous>.<anonymous> (UserChangePasswordActivity.kt:113)");
            }
            // The title is looked up through the activity on each composition that is not skipped.
            String title = activity.getString(R.string.action_change_password);
            SimpleToolbarKt.SimpleToolbar_8V94_ZQ(title, 0L, false, null,
                    new UserChangePasswordActivitySetupToolbarClosure1x1x1x1(activity), composer, 0, 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
