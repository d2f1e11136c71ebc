/*
 * Base bottom sheet fragment that applies a custom dialog theme. On API 26 and above it makes the
 * sheet container fit system windows and gives the navigation bar dark icons. setupBottomSheet
 * sizes a card to 90% of screen height and uses the same value as peek height, so the sheet opens
 * almost fully. It acts only once the fragment's view exists.
 */
package com.daltavo.skedway.base

import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import androidx.cardview.widget.CardView
import com.daltavo.skedway.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheet: BottomSheetDialogFragment() {

    override fun onStart() {
        super.onStart()
        // The light navigation bar flag exists from API 26.
        if (Build.VERSION.SDK_INT >= 26){
            dialog?.let {
                // Falls back to the activity window when the dialog has none.
                val window = it.window ?: requireActivity().window
                val bottomSheet = window.findViewById<View>(R.id.container) as View
                bottomSheet.fitsSystemWindows = true
                // light navigation bar (icons/text in navigation bar should be dark)
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                       View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }

    fun setupBottomSheet(bottomSheet: CardView) {
         val view = view
        if (view != null) {
            // The behavior belongs to the parent container the dialog wraps around this fragment's
            // view.
            val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)

            val layoutParams = bottomSheet.layoutParams
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            // For example, a 2000 px tall display gives an 1800 px card.
            layoutParams.height = (displayMetrics.heightPixels * 0.9f).toInt()
            bottomSheet.layoutParams = layoutParams
            // The true argument animates the peek height change.
            bottomSheetBehavior.setPeekHeight((displayMetrics.heightPixels * 0.9f).toInt(), true)
        }
    }

    override fun getTheme() = R.style.CustomBottomSheetDialog
}
