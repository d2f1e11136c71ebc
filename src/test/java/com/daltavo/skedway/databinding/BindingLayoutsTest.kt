package com.daltavo.skedway.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import androidx.test.core.app.ApplicationProvider
import com.daltavo.skedway.di.getAllModules
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import java.io.File

/** Every view binding in the build inflates its layout: each id it looks up is there with the view type it casts to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    // a layout hosting a NavHostFragment starts its first fragment, which may take its ViewModel from Koin
    @Before
    fun koin() { startKoin { androidContext(ApplicationProvider.getApplicationContext()); modules(getAllModules()) } }

    @After
    fun noKoin() = stopKoin()

    @Test
    fun everyBindingInflatesItsLayout() {
        // each inflated in an activity of its own, so that a layout hosting a fragment (a NavHostFragment and its graph) inflates too
        val dir = File(ItemAttendeeBinding::class.java.getResource("ItemAttendeeBinding.class")!!.toURI()).parentFile
        // Finds the binding classes on disk, next to ItemAttendeeBinding's class file.
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }.map {
            Class.forName("com.daltavo.skedway.databinding." + it.removeSuffix(".class"))
        }
        // Guards the scan itself: an empty list would make the final check pass with nothing
        // tested.
        assertTrue(bindings.size > 50)
        // Reflection wraps the real error, so the innermost cause is the one reported.
        val failures = bindings.mapNotNull { type ->
            runCatching {
                val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
                val inflater = context.layoutInflater
                // Layouts with an ordinary root get inflate(inflater, parent, attachToParent).
                // Layouts whose root is a merge tag get only inflate(inflater, parent).
                val inflate = type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                val binding = (inflate?.invoke(null, inflater, FrameLayout(context), false)
                    ?: type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))) as ViewBinding
                binding.root
            }.exceptionOrNull()?.let { type.simpleName + ": " + generateSequence(it) { e -> e.cause }.last() }
        }
        // Comparing against an empty list prints every failing binding at once.
        assertEquals(emptyList<String>(), failures)
    }
}
