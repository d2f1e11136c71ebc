/*
 * Uploads a face photo: the bitmap is encoded as a JPEG, written to a temporary file and sent as a
 * multipart part named "face" to the UserFace route. The call runs through handleApiCall from
 * ApiHandler, so the caller gets a NetworkResult.
 */
package com.daltavo.skedway.repository.impl

import android.graphics.Bitmap
import com.daltavo.skedway.newapp.SkedwayApiRoutes
import com.daltavo.skedway.newapp.network.utils.ApiHandler
import com.daltavo.skedway.newapp.network.utils.NetworkResult
import com.daltavo.skedway.repository.api.FaceRegisterService
import com.daltavo.skedway.repository.subscription.FaceRegisterRepository
import com.daltavo.skedway.utils.SkUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class FaceRegisterRepositoryImpl(
    private val service: FaceRegisterService,
) : FaceRegisterRepository, ApiHandler {
    override suspend fun sendImage(image: Bitmap): NetworkResult<Unit> {
        return handleApiCall {
            service.sendImage(
                SkedwayApiRoutes.UserFace.getCompleteUrl(),
                SkUtils.lang,
                createMultipartFromBitmap(image),
            )
        }
    }

    /**
     * Compresses at quality 100 into memory, then copies the bytes into a temp file whose name is
     * "image", a generated suffix and ".jpg".
     */
    private fun createMultipartFromBitmap(bitmap: Bitmap): MultipartBody.Part {
        val file = File.createTempFile("image", ".jpg")

        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            100,
            byteArrayOutputStream,
        )
        val byteArray = byteArrayOutputStream.toByteArray()

        // The file is flushed and closed before the body is built, since asRequestBody reads the
        // file only when the request is written.
        val fos = FileOutputStream(file)
        fos.write(byteArray)
        fos.flush()
        fos.close()

        val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("face", file.name, requestFile)
    }
}
