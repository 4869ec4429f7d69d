/*
 * Opens a writable stream for a download target in shared public storage, and picks the route by
 * API level. obtainFile is the only public entry point. On Android Q and later it calls the
 * MediaStore insert below. On older versions it builds a path from the public directory, the
 * subfolder and the name, then writes to it directly. The caller gets the raw stream and must
 * close it.
 */
package com.beldalin.brivaren.data.remote

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object DlFileHelper {


    @Throws(IOException::class)
    fun obtainFile(context: Context, model: ReqDlFileModel):OutputStream {

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            createFileInExternalPublicDirectory(context, model)
        } else {
            // The parent folders are created first because FileOutputStream cannot create a
            // missing subfolder. The result of mkdirs is ignored, so any failure only surfaces
            // when the stream is opened.
            FileOutputStream(
                File(Environment.getExternalStoragePublicDirectory(model.commonDirectory), model.subDirectory + "/" + model.name)
                    .apply { parentFile?.mkdirs() }
            )
        }
    }

    // Android Q and later: create the file through MediaStore instead of a direct path
    @Throws(IOException::class)
    private fun createFileInExternalPublicDirectory(context: Context, model: ReqDlFileModel): OutputStream {
        val resolver: ContentResolver = context.contentResolver
        val contentValue = ContentValues().apply {
            put("_display_name", model.name)
            put("mime_type", model.contentType)
            // With the default directory and subfolder "a", this becomes "Pictures/a". No
            // extension is added to the display name.
            put("relative_path", model.commonDirectory + "/" + model.subDirectory)
        }

        // A content type containing "video" in any case, such as "Video/MP4", goes to the Video
        // collection. Anything else, including null or empty, goes to Images.
        val uri: Uri? = resolver.insert(
            if (model.contentType?.contains("video", true) == true) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValue
        ) ?: throw IOException("Failed to create file in MediaStore")
        return resolver.openOutputStream(uri!!)!!
    }

}
