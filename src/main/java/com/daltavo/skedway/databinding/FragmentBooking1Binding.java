/*
 * Holds typed references to the views of the fragment_booking_1 layout, so callers need not look
 * them up by ID themselves. Either inflate method builds the view tree and passes it to bind. bind
 * finds each required child by ID and stops at the first one that is absent; otherwise it passes
 * the root and all thirty-nine children to the private constructor. The resulting object keeps
 * those references in final fields for its whole lifetime. getRoot returns the top
 * ConstraintLayout for the caller to display. A missing view surfaces at once as a
 * NullPointerException that names the absent ID, instead of as a null field found later.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.daltavo.skedway.ui.widget.sk.SkButtonWithIcon;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class FragmentBooking1Binding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field below is final and assigned exactly once in the constructor. bind never
     * passes null, so each field can be used without a null check for as long as this binding is
     * held.
     */
    @NonNull
    public final Chip allDayInterval;

    @NonNull
    public final MaterialTextView atendiesTitle;

    @NonNull
    public final ChipGroup attendeeGroup;

    @NonNull
    public final ConstraintLayout attendeesLayout;

    @NonNull
    public final TextView attendeesText;

    @NonNull
    public final ConstraintLayout bookingLayout;

    @NonNull
    public final TextInputEditText buildingEdit;

    @NonNull
    public final TextInputLayout buildingLayout;

    @NonNull
    public final SkButtonWithIcon buttonList;

    @NonNull
    public final SkButtonWithIcon buttonMap;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ConstraintLayout constraintLayoutRecurrence;

    @NonNull
    public final Chip customInterval;

    @NonNull
    public final MaterialTextView dateText;

    @NonNull
    public final ConstraintLayout dateTimeLayout;

    @NonNull
    public final TextInputEditText floorEdit;

    @NonNull
    public final TextInputLayout floorLayout;

    @NonNull
    public final MaterialTextView hourText;

    @NonNull
    public final HorizontalScrollView howLongScrool;

    @NonNull
    public final MaterialTextView howLongTitle;

    /**
     * The interval chips are declared in name order, so 10h comes before 1h and 30m sits between
     * 2h and 3h. This order has no effect on behavior, and the constructor and bind follow the
     * same sequence.
     */
    @NonNull
    public final Chip interval0h;

    @NonNull
    public final Chip interval10h;

    @NonNull
    public final Chip interval1h;

    @NonNull
    public final Chip interval2h;

    @NonNull
    public final Chip interval30m;

    @NonNull
    public final Chip interval3h;

    @NonNull
    public final Chip interval4h;

    @NonNull
    public final Chip interval5h;

    @NonNull
    public final Chip interval6h;

    @NonNull
    public final Chip interval7h;

    @NonNull
    public final Chip interval8h;

    @NonNull
    public final Chip interval9h;

    @NonNull
    public final ChipGroup intervalGroup;

    @NonNull
    public final MaterialTextView recurrenceText;

    @NonNull
    public final TextInputEditText siteEdit;

    @NonNull
    public final TextInputLayout siteLayout;

    /**
     * A ComposeView is a host that shows nothing until some caller gives it Compose content
     * through setContent; this binding only holds the reference.
     */
    @NonNull
    public final ComposeView toolbarComposeView;

    @NonNull
    public final MaterialTextView whenTitle;

    @NonNull
    public final MaterialTextView whereTitle;

    /**
     * Parameters come in the same order as the fields and as the arguments built in bind. Adding a
     * view means adding it at the same position in all three places. Many parameters share a type,
     * so a misplaced Chip would still compile and bind the wrong view.
     */
    private FragmentBooking1Binding(@NonNull ConstraintLayout rootView, @NonNull Chip allDayInterval,
            @NonNull MaterialTextView atendiesTitle, @NonNull ChipGroup attendeeGroup,
            @NonNull ConstraintLayout attendeesLayout, @NonNull TextView attendeesText,
            @NonNull ConstraintLayout bookingLayout, @NonNull TextInputEditText buildingEdit,
            @NonNull TextInputLayout buildingLayout, @NonNull SkButtonWithIcon buttonList,
            @NonNull SkButtonWithIcon buttonMap, @NonNull ConstraintLayout constraintLayout,
            @NonNull ConstraintLayout constraintLayoutRecurrence, @NonNull Chip customInterval,
            @NonNull MaterialTextView dateText, @NonNull ConstraintLayout dateTimeLayout,
            @NonNull TextInputEditText floorEdit, @NonNull TextInputLayout floorLayout,
            @NonNull MaterialTextView hourText, @NonNull HorizontalScrollView howLongScrool,
            @NonNull MaterialTextView howLongTitle, @NonNull Chip interval0h, @NonNull Chip interval10h,
            @NonNull Chip interval1h, @NonNull Chip interval2h, @NonNull Chip interval30m,
            @NonNull Chip interval3h, @NonNull Chip interval4h, @NonNull Chip interval5h,
            @NonNull Chip interval6h, @NonNull Chip interval7h, @NonNull Chip interval8h,
            @NonNull Chip interval9h, @NonNull ChipGroup intervalGroup,
            @NonNull MaterialTextView recurrenceText, @NonNull TextInputEditText siteEdit,
            @NonNull TextInputLayout siteLayout, @NonNull ComposeView toolbarComposeView,
            @NonNull MaterialTextView whenTitle, @NonNull MaterialTextView whereTitle) {
        // Plain assignment only: no view is configured here, so the binding reflects whatever
        // state the inflated views already had.
        this.rootView = rootView;
        this.allDayInterval = allDayInterval;
        this.atendiesTitle = atendiesTitle;
        this.attendeeGroup = attendeeGroup;
        this.attendeesLayout = attendeesLayout;
        this.attendeesText = attendeesText;
        this.bookingLayout = bookingLayout;
        this.buildingEdit = buildingEdit;
        this.buildingLayout = buildingLayout;
        this.buttonList = buttonList;
        this.buttonMap = buttonMap;
        this.constraintLayout = constraintLayout;
        this.constraintLayoutRecurrence = constraintLayoutRecurrence;
        this.customInterval = customInterval;
        this.dateText = dateText;
        this.dateTimeLayout = dateTimeLayout;
        this.floorEdit = floorEdit;
        this.floorLayout = floorLayout;
        this.hourText = hourText;
        this.howLongScrool = howLongScrool;
        this.howLongTitle = howLongTitle;
        // These Chip assignments are matched purely by name; swapping two of them would compile
        // and silently cross the references.
        this.interval0h = interval0h;
        this.interval10h = interval10h;
        this.interval1h = interval1h;
        this.interval2h = interval2h;
        this.interval30m = interval30m;
        this.interval3h = interval3h;
        this.interval4h = interval4h;
        this.interval5h = interval5h;
        this.interval6h = interval6h;
        this.interval7h = interval7h;
        this.interval8h = interval8h;
        this.interval9h = interval9h;
        this.intervalGroup = intervalGroup;
        this.recurrenceText = recurrenceText;
        this.siteEdit = siteEdit;
        this.siteLayout = siteLayout;
        this.toolbarComposeView = toolbarComposeView;
        this.whenTitle = whenTitle;
        this.whereTitle = whereTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same instance on every call: the view bind received, cast to
        // ConstraintLayout.
        return rootView;
    }

    /**
     * Builds a detached tree. With no parent, the inflater has nothing to derive layout params
     * from, so the root's layout_width and layout_height attributes are not applied until it is
     * added somewhere.
     */
    @NonNull
    public static FragmentBooking1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With attachToParent true and a null
     * parent, addView is called on null and throws NullPointerException.
     */
    @NonNull
    public static FragmentBooking1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the inflater returns the layout's own root
        // rather than parent. Passing parent still lets the inflater build layout params for that
        // root.
        View root = inflater.inflate(R.layout.fragment_booking_1, parent, false);
        // Attaching by hand after inflation keeps root as the returned view in both cases; addView
        // places it after parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown while root
        // is already inside parent.
        return bind(root);
    }

    /**
     * Works for any view whose hierarchy matches the layout, not only one made by inflate.
     * rootView itself must be a ConstraintLayout, or the cast at the end throws ClassCastException
     * after every lookup has succeeded.
     */
    @NonNull
    public static FragmentBooking1Binding bind(@NonNull View rootView) {
        // Each lookup records its ID first so the error below can name the missing view.
        int id;
        // The labeled block stands in for a chain of nested ifs. Any failed lookup breaks out to
        // the throw below with id still set. The success path returns from inside the block, so
        // the code after it runs only on failure.
        missingId: {
            // findChildViewById searches the descendants of rootView, so an ID carried only by
            // rootView itself is not found here.
            id = R.id.all_day_interval;
            // If rootView is not a ViewGroup, this first lookup returns null and the error names
            // all_day_interval, since no child can be found at all.
            Chip allDayInterval = ViewBindings.findChildViewById(rootView, id);
            if (allDayInterval == null) {
                break missingId;
            }

            id = R.id.atendiesTitle;
            MaterialTextView atendiesTitle = ViewBindings.findChildViewById(rootView, id);
            if (atendiesTitle == null) {
                break missingId;
            }

            id = R.id.attendee_group;
            // Lookups run in a fixed order and stop at the first absence. For example, if
            // attendee_group and floor_edit were both missing, only attendee_group would be named.
            // floor_edit would be reported on a later run, once the first is restored.
            ChipGroup attendeeGroup = ViewBindings.findChildViewById(rootView, id);
            if (attendeeGroup == null) {
                break missingId;
            }

            id = R.id.attendees_layout;
            ConstraintLayout attendeesLayout = ViewBindings.findChildViewById(rootView, id);
            if (attendeesLayout == null) {
                break missingId;
            }

            id = R.id.attendees_text;
            TextView attendeesText = ViewBindings.findChildViewById(rootView, id);
            if (attendeesText == null) {
                break missingId;
            }

            id = R.id.bookingLayout;
            ConstraintLayout bookingLayout = ViewBindings.findChildViewById(rootView, id);
            if (bookingLayout == null) {
                break missingId;
            }

            id = R.id.building_edit;
            TextInputEditText buildingEdit = ViewBindings.findChildViewById(rootView, id);
            if (buildingEdit == null) {
                break missingId;
            }

            id = R.id.building_layout;
            TextInputLayout buildingLayout = ViewBindings.findChildViewById(rootView, id);
            if (buildingLayout == null) {
                break missingId;
            }

            id = R.id.buttonList;
            // The generic lookup takes its target type from the variable. If the view with this ID
            // has another class, the implicit cast throws ClassCastException instead of reporting
            // a missing view.
            SkButtonWithIcon buttonList = ViewBindings.findChildViewById(rootView, id);
            if (buttonList == null) {
                break missingId;
            }

            id = R.id.buttonMap;
            SkButtonWithIcon buttonMap = ViewBindings.findChildViewById(rootView, id);
            if (buttonMap == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.constraintLayout_recurrence;
            // A result is rejected only when it is null. The check tests presence, not visibility,
            // so a view that exists but is GONE still binds.
            ConstraintLayout constraintLayoutRecurrence = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutRecurrence == null) {
                break missingId;
            }

            id = R.id.custom_interval;
            Chip customInterval = ViewBindings.findChildViewById(rootView, id);
            if (customInterval == null) {
                break missingId;
            }

            id = R.id.date_text;
            MaterialTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.date_time_layout;
            ConstraintLayout dateTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateTimeLayout == null) {
                break missingId;
            }

            id = R.id.floor_edit;
            TextInputEditText floorEdit = ViewBindings.findChildViewById(rootView, id);
            if (floorEdit == null) {
                break missingId;
            }

            id = R.id.floor_layout;
            TextInputLayout floorLayout = ViewBindings.findChildViewById(rootView, id);
            if (floorLayout == null) {
                break missingId;
            }

            id = R.id.hour_text;
            MaterialTextView hourText = ViewBindings.findChildViewById(rootView, id);
            if (hourText == null) {
                break missingId;
            }

            id = R.id.howLongScrool;
            HorizontalScrollView howLongScrool = ViewBindings.findChildViewById(rootView, id);
            if (howLongScrool == null) {
                break missingId;
            }

            id = R.id.howLongTitle;
            MaterialTextView howLongTitle = ViewBindings.findChildViewById(rootView, id);
            if (howLongTitle == null) {
                break missingId;
            }

            id = R.id.interval_0h;
            // If the tree holds duplicate IDs, the first match found while walking the children in
            // order is bound and later ones are ignored.
            Chip interval0h = ViewBindings.findChildViewById(rootView, id);
            if (interval0h == null) {
                break missingId;
            }

            id = R.id.interval_10h;
            Chip interval10h = ViewBindings.findChildViewById(rootView, id);
            if (interval10h == null) {
                break missingId;
            }

            id = R.id.interval_1h;
            Chip interval1h = ViewBindings.findChildViewById(rootView, id);
            if (interval1h == null) {
                break missingId;
            }

            id = R.id.interval_2h;
            Chip interval2h = ViewBindings.findChildViewById(rootView, id);
            if (interval2h == null) {
                break missingId;
            }

            id = R.id.interval_30m;
            Chip interval30m = ViewBindings.findChildViewById(rootView, id);
            if (interval30m == null) {
                break missingId;
            }

            id = R.id.interval_3h;
            Chip interval3h = ViewBindings.findChildViewById(rootView, id);
            if (interval3h == null) {
                break missingId;
            }

            id = R.id.interval_4h;
            Chip interval4h = ViewBindings.findChildViewById(rootView, id);
            if (interval4h == null) {
                break missingId;
            }

            id = R.id.interval_5h;
            Chip interval5h = ViewBindings.findChildViewById(rootView, id);
            if (interval5h == null) {
                break missingId;
            }

            id = R.id.interval_6h;
            Chip interval6h = ViewBindings.findChildViewById(rootView, id);
            if (interval6h == null) {
                break missingId;
            }

            id = R.id.interval_7h;
            Chip interval7h = ViewBindings.findChildViewById(rootView, id);
            if (interval7h == null) {
                break missingId;
            }

            id = R.id.interval_8h;
            Chip interval8h = ViewBindings.findChildViewById(rootView, id);
            if (interval8h == null) {
                break missingId;
            }

            id = R.id.interval_9h;
            Chip interval9h = ViewBindings.findChildViewById(rootView, id);
            if (interval9h == null) {
                break missingId;
            }

            id = R.id.interval_group;
            ChipGroup intervalGroup = ViewBindings.findChildViewById(rootView, id);
            if (intervalGroup == null) {
                break missingId;
            }

            id = R.id.recurrence_text;
            MaterialTextView recurrenceText = ViewBindings.findChildViewById(rootView, id);
            if (recurrenceText == null) {
                break missingId;
            }

            id = R.id.site_edit;
            TextInputEditText siteEdit = ViewBindings.findChildViewById(rootView, id);
            if (siteEdit == null) {
                break missingId;
            }

            id = R.id.site_layout;
            TextInputLayout siteLayout = ViewBindings.findChildViewById(rootView, id);
            if (siteLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_compose_view;
            // The ComposeView is looked up like any other view; finding it does not compose
            // anything.
            ComposeView toolbarComposeView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarComposeView == null) {
                break missingId;
            }

            id = R.id.whenTitle;
            MaterialTextView whenTitle = ViewBindings.findChildViewById(rootView, id);
            if (whenTitle == null) {
                break missingId;
            }

            id = R.id.whereTitle;
            MaterialTextView whereTitle = ViewBindings.findChildViewById(rootView, id);
            if (whereTitle == null) {
                break missingId;
            }

            // The root cast happens only here, after all thirty-nine lookups have succeeded. The
            // argument order must match the constructor's parameter order exactly.
            return new FragmentBooking1Binding((ConstraintLayout) rootView, allDayInterval,
                    atendiesTitle, attendeeGroup, attendeesLayout, attendeesText, bookingLayout,
                    buildingEdit, buildingLayout, buttonList, buttonMap, constraintLayout,
                    constraintLayoutRecurrence, customInterval, dateText, dateTimeLayout, floorEdit,
                    floorLayout, hourText, howLongScrool, howLongTitle, interval0h, interval10h,
                    interval1h, interval2h, interval30m, interval3h, interval4h, interval5h,
                    interval6h, interval7h, interval8h, interval9h, intervalGroup, recurrenceText,
                    siteEdit, siteLayout, toolbarComposeView, whenTitle, whereTitle);
        }
        // Reached only through a break, so id holds the ID of the first view not found.
        // getResourceName, using rootView's resources, turns it into a package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers are not forced to catch it. It is raised
        // when the inflated hierarchy lacks one of the IDs this class requires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
