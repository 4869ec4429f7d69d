/*
 * Describes a download: its url, its name, a public directory that defaults to Pictures, and a
 * subfolder. file gives the direct on-disk path.
 */
package com.beldalin.brivaren.data.remote

import android.os.Environment

import java.io.File

data class ReqDlFileModel(
    val url : String,
    val name : String,
    val commonDirectory:String = Environment.DIRECTORY_PICTURES,
    val subDirectory:String){
        var contentType: String?   = ""
        var ext         : String?  = ""

    val file:File
        get() {
            // ext is appended directly after name, and it defaults to empty.
            return File(Environment.getExternalStoragePublicDirectory(commonDirectory), subDirectory + "/" + name + ext)
        }
    }
