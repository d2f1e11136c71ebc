package com.daltavo.skedway

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.newapp.features.faceregister.FaceRegisterActivity
import com.daltavo.skedway.newapp.features.home.HomeActivity
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.ui.features.home.MainActivity
import com.daltavo.skedway.ui.features.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The README's start command (`mvn -B -o test -Dtest=AppStartTest`): starts the stub server, points the Local environment at it,
 * starts the app as Android does (the manifest's Application, then its MAIN/LAUNCHER Activity), follows where the launcher goes,
 * prints what that first screen shows and saves it as target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }

    @After
    fun tearDown() = StubSession.signOut()

    @Test
    fun launcherOpensTheSignInScreenWhenNobodyIsSignedIn() {
        StubSession.useLocal()
        val app = StubSession.app
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(activityClass(launch.component!!.className), launch).setup()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val next = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(activityClass(next.component!!.className), next).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        val root = screen.window.decorView
        val texts = texts(root).distinct()
        println("Launcher: ${launch.component!!.className}\nFirst screen: ${screen.javaClass.name}\n" + texts.joinToString("\n") { "  $it" })
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            .compress(Bitmap.CompressFormat.PNG, 100, File("target/app-start.png").outputStream())

        assertEquals("com.daltavo.skedway.ui.features.signin.NewLoginActivity", screen.javaClass.name)
        assertTrue(texts.toString(), texts.any { it.contains(screen.getString(R.string.in_person)) })
    }

    /** Where the splash sends a signed-in user, once the feature flags have come. */
    private fun splashOpens(): String? {
        StubSession.awaitFeatureFlags()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun facialModuleWithoutBiometryOpensTheFaceRegistration() {
        StubSession.signIn("carla@acme.example", "carla123")
        StubSession.prefs.editor.putBoolean("hasFacialModule", true).putBoolean(SkedwayPreferences.PREF_USER_HAS_FACIAL_BIOMETRY, false).commit()
        assertEquals(FaceRegisterActivity::class.java.name, splashOpens())
    }

    @Test
    fun companyWithTheNewHomeFlagOpensTheNewHome() {
        StubSession.signIn()
        assertEquals(HomeActivity::class.java.name, splashOpens())
    }

    @Test
    fun companyWithoutTheNewHomeFlagOpensTheClassicHome() {
        StubSession.signIn("eva@beta.example", "eva12345")
        assertEquals(MainActivity::class.java.name, splashOpens())
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(name: String) = Class.forName(name) as Class<Activity>

    /** Texts and hints of the views, and the texts of the Compose content inside them. */
    private fun texts(view: View): List<String> = when (view) {
        is ComposeView -> (view.getChildAt(0) as? RootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { texts(it) }.orEmpty()
        is TextView -> listOfNotNull(view.text?.toString(), view.hint?.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
