// Stand-in for androidx.camera:camera-mlkit-vision's MlKitAnalyzer (not on Maven Central): runs each ML Kit detector
// on the camera frame with its rotation and hands the results to the consumer on the executor. Results stay in the
// frame's coordinates (no transform to the target coordinate system).
package androidx.camera.mlkit.vision

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.util.Consumer
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.interfaces.Detector
import java.util.concurrent.Executor

class MlKitAnalyzer(
    private val detectors: List<Detector<*>>,
    targetCoordinateSystem: Int,
    private val executor: Executor,
    private val consumer: Consumer<Result>
) : ImageAnalysis.Analyzer {

    @OptIn(markerClass = [ExperimentalGetImage::class])
    override fun analyze(imageProxy: ImageProxy) {
        val image = imageProxy.image ?: return imageProxy.close()
        val rotation = imageProxy.imageInfo.rotationDegrees
        val tasks = detectors.map { it.process(image, rotation) }
        Tasks.whenAllComplete(tasks).addOnCompleteListener(executor) {
            val values = detectors.zip(tasks).filter { it.second.isSuccessful }.associate { (detector, task) -> detector to task.result }
            consumer.accept(Result(values))
            imageProxy.close()
        }
    }

    /** The detectors' results; a detector that failed has none. */
    class Result(private val values: Map<Detector<*>, Any?>) {
        @Suppress("UNCHECKED_CAST")
        fun <T> getValue(detector: Detector<T>): T? = values[detector] as T?
    }
}
