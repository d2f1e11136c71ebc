// Stand-in for MediaPipe's com.google.mediapipe.tasks.components.containers.Detection (com.google.mediapipe:tasks-vision,
// not on Maven Central): one detected object's bounding box.
package com.google.mediapipe.tasks.components.containers

import android.graphics.RectF

/**
 * MediaPipe's Detection also carries categories and keypoints; this one keeps only the box.
 */
class Detection(private val boundingBox: RectF) {
    fun boundingBox() = boundingBox
}
