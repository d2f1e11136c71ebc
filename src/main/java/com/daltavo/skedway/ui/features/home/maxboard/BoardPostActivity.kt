/*
 * Hosts a single fragment built from the JSON string in EXTRA_POST.
 */
package com.daltavo.skedway.ui.features.home.maxboard

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.daltavo.skedway.databinding.ActivityBoardPostBinding

/** Board post detail: hosts [MaxboardPostFragment] with the post passed by `goToPostScreen`. */
class BoardPostActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityBoardPostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // replacing again would rebuild it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, MaxboardPostFragment.newInstance(intent.getStringExtra(EXTRA_POST)))
                .commit()
        }
    }

    companion object {
        /**
         * Also the key of the fragment's argument bundle, so the same string flows from intent to
         * arguments.
         */
        const val EXTRA_POST = "com.daltavo.skedway.EXTRA_POST"
    }
}
