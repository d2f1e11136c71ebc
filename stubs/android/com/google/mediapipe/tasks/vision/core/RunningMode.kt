// Stand-in for MediaPipe's com.google.mediapipe.tasks.vision.core.RunningMode (com.google.mediapipe:tasks-vision, not on Maven Central).
package com.google.mediapipe.tasks.vision.core

enum class RunningMode { IMAGE, VIDEO, LIVE_STREAM }
