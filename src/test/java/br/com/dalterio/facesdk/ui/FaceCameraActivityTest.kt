/*
 * Runs FaceCameraActivity under Robolectric with a camera feature, the camera permission and a
 * licence key in Config. It then checks four things: the activity finishes, it logs a licence
 * error under its tag, it attaches no fragment to R.id.main, and it stores no key in the licence
 * preferences. A second test writes a default FaceConfig through Java serialization and reads it
 * back.
 */
package br.com.dalterio.facesdk.ui

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import br.com.dalterio.facesdk.Config
import br.com.dalterio.facesdk.R
import br.com.dalterio.facesdk.config.FaceConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The face SDK activates its licence before the camera opens; the licence server refuses the key, so no camera. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = Application::class)
class FaceCameraActivityTest {

    @Test
    fun refusedLicenceClosesTheCaptureBeforeTheCamera() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Camera hardware and permission are both granted, so the licence check is the only thing
        // left that can end the activity.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        Config.config = FaceConfig(licenseKey = "ACME-FACE-KEY")

        val activity = Robolectric.buildActivity(FaceCameraActivity::class.java).setup().get()

        assertTrue(activity.isFinishing)
        assertTrue(ShadowLog.getLogsForTag("FaceSDK/FaceCameraActivity")
            .any { it.type == Log.ERROR && it.msg.startsWith("License key not recognised") })
        // An empty R.id.main container shows that the capture screen never attached before the
        // activity finished.
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.main))
        assertNull(app.getSharedPreferences("LicensePrefs", Context.MODE_PRIVATE).getString("licenseKey", null))
    }

    @Test
    fun theDefaultConfigComesBackWholeFromSerialization() {
        // The object is written to an in-memory byte array and then read back from it, so every
        // nested option type must be Serializable, as FaceSize and FaceButtonOptions are.
        val bytes = java.io.ByteArrayOutputStream().also { java.io.ObjectOutputStream(it).writeObject(FaceConfig()) }.toByteArray()
        // The read object is compared with a freshly built FaceConfig(), so each default value has
        // to come back unchanged.
        assertEquals(FaceConfig(), java.io.ObjectInputStream(bytes.inputStream()).readObject())
    }
}
