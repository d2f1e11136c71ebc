// Stand-in for MediaPipe's com.google.mediapipe.tasks.core.BaseOptions (com.google.mediapipe:tasks-vision, not on
// Maven Central): holds the model path and delegate; no model runtime is loaded.
package com.google.mediapipe.tasks.core

enum class Delegate { CPU, GPU }

class BaseOptions private constructor(val modelAssetPath: String?, val delegate: Delegate) {
    class Builder {
        private var modelAssetPath: String? = null
        private var delegate = Delegate.CPU
        fun setModelAssetPath(path: String) = apply { modelAssetPath = path }
        fun setDelegate(delegate: Delegate) = apply { this.delegate = delegate }
        fun build() = BaseOptions(modelAssetPath, delegate)
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}
