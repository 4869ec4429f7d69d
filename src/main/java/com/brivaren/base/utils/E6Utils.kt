/*
 * Computes a file's MD5 by streaming it through MessageDigest in 8 KiB chunks, so the whole file
 * is never held in memory.
 */
package com.brivaren.base.utils

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

object E6Utils {
    /**
     * Lower-case hex MD5 of the file's bytes, or null when the file cannot be read.
     */
    @JvmStatic
    fun getFileMd5(file: File?): String? {
        // Directories and missing paths return null before any read.
        if (file == null || !file.isFile) return null
        return try {
            val digest = MessageDigest.getInstance("MD5")
            FileInputStream(file).use { input ->
                val buffer = ByteArray(8192)
                var read = input.read(buffer)
                while (read != -1) {
                    digest.update(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
            // Each byte becomes two hex digits, and joining with no separator yields 32
            // characters. Any exception above ends in null.
            digest.digest().joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            null
        }
    }
}
