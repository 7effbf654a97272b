/*
 * Decodes a Base64 image string, writes the bytes to a timestamped file in the app's external
 * pictures directory, and registers that file with the MediaStore image collection. The callback
 * is invoked once per call: 0 on success, -1 if any step throws.
 */
package com.talrera.module.kt

import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import com.talrera.module.app.App
import java.io.File
import java.io.FileOutputStream

object FileUtils {
    fun SaveImageFromBase64(context: Context?, base64Data: String, call: (Int) -> Unit) {
        val dataPrefix = "data:image"
        try {
            // Strip a data-URI header such as "data:image/png;base64," if present
            val base64String = if (base64Data.startsWith(dataPrefix)) {
                // If there is no comma, substringAfter returns the whole string unchanged.
                base64Data.substringAfter(",")
            } else {
                base64Data
            }
            // Malformed Base64 throws IllegalArgumentException, which the catch below turns into
            // -1.
            val imageBytes = Base64.decode(base64String, Base64.DEFAULT)

            val storageDir = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // The decoded bytes are written as-is; the ".png" suffix does not convert them.
            val fileName = "image_${System.currentTimeMillis()}.png"
            val imageFile = File(storageDir, fileName)

            FileOutputStream(imageFile).use { outputStream ->
                outputStream.write(imageBytes)
            }
            // Uses the content resolver of App.mContext rather than the context parameter.
            MediaStore.Images.Media.insertImage(
                App.mContext.contentResolver,
                imageFile.absolutePath,
                imageFile.name,
                null
            )
            call(0)
            return
        } catch (e: Exception) {
            e.printStackTrace()
            call(-1)
            return
        }
    }


}
