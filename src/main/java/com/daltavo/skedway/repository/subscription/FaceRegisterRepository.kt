/*
 * Contract for uploading one face image, with the outcome reported as a NetworkResult.
 */
package com.daltavo.skedway.repository.subscription

import android.graphics.Bitmap
import com.daltavo.skedway.newapp.network.utils.NetworkResult

interface FaceRegisterRepository {
    suspend fun sendImage(image: Bitmap): NetworkResult<Unit>
}
