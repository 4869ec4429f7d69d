package com.beldalin.brivaren.utils.bwl

import java.io.File
import java.io.IOException

/**
 * Reads Intel HEX firmware files for the BWL500 OTA upgrade.
 *
 * Each line is `:LLAAAATT<data>CC` — byte count, 16-bit address, record type, data and a
 * checksum that makes all bytes of the line sum to 0 (mod 256). Types used: 00 data, 01 end of
 * file, 02 extended segment address (base = value × 16), 04 extended linear address
 * (base = value << 16); 03 and 05 (start addresses) are read and ignored.
 */
object HexFileParser {

    private const val TYPE_DATA = 0x00
    private const val TYPE_EOF = 0x01
    private const val TYPE_EXT_SEGMENT = 0x02
    private const val TYPE_EXT_LINEAR = 0x04

    /** One data record at its absolute address. */
    private class Chunk(val address: Long, val data: ByteArray)

    /**
     * The firmware image: from the lowest to the highest address written in the file, gaps
     * filled with 0xFF (erased flash). Throws IOException on a malformed line or bad checksum.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun parseHexFile(file: File): ByteArray {
        val chunks = readChunks(file)
        if (chunks.isEmpty()) throw IOException("no data records in ${file.name}")
        val start = chunks.minOf { it.address }
        val end = chunks.maxOf { it.address + it.data.size }
        val size = end - start
        if (size > Int.MAX_VALUE) throw IOException("image too large: $size bytes")
        val image = ByteArray(size.toInt()) { 0xFF.toByte() }
        for (c in chunks) {
            System.arraycopy(c.data, 0, image, (c.address - start).toInt(), c.data.size)
        }
        return image
    }

    /**
     * Lowest absolute address holding data, i.e. where the image has to be flashed; -1 when the
     * file cannot be read or holds no data.
     */
    @JvmStatic
    fun parseHexFileStartAddr(file: File): Int {
        return try {
            val chunks = readChunks(file)
            if (chunks.isEmpty()) -1 else chunks.minOf { it.address }.toInt()
        } catch (e: IOException) {
            -1
        }
    }

    @Throws(IOException::class)
    private fun readChunks(file: File): List<Chunk> {
        val chunks = ArrayList<Chunk>()
        var base = 0L
        var lineNo = 0
        file.bufferedReader(Charsets.US_ASCII).useLines { lines ->
            for (raw in lines) {
                lineNo++
                val line = raw.trim()
                if (line.isEmpty()) continue
                if (line[0] != ':') throw IOException("line $lineNo: missing ':'")
                val bytes = decodeHex(line.substring(1), lineNo)
                if (bytes.size < 5) throw IOException("line $lineNo: too short")
                val count = bytes[0].toInt() and 0xFF
                if (bytes.size != count + 5) throw IOException("line $lineNo: length mismatch")
                var sum = 0
                for (b in bytes) sum += b.toInt() and 0xFF
                if (sum and 0xFF != 0) throw IOException("line $lineNo: checksum error")
                val offset = ((bytes[1].toInt() and 0xFF) shl 8) or (bytes[2].toInt() and 0xFF)
                val type = bytes[3].toInt() and 0xFF
                val data = bytes.copyOfRange(4, 4 + count)
                when (type) {
                    TYPE_DATA -> chunks.add(Chunk(base + offset, data))
                    TYPE_EOF -> return chunks
                    TYPE_EXT_SEGMENT -> base = (u16(data, lineNo).toLong()) shl 4
                    TYPE_EXT_LINEAR -> base = (u16(data, lineNo).toLong()) shl 16
                    else -> { /* start address records carry no image data */ }
                }
            }
        }
        return chunks
    }

    private fun u16(data: ByteArray, lineNo: Int): Int {
        if (data.size < 2) throw IOException("line $lineNo: address record too short")
        return ((data[0].toInt() and 0xFF) shl 8) or (data[1].toInt() and 0xFF)
    }

    private fun decodeHex(s: String, lineNo: Int): ByteArray {
        if (s.length % 2 != 0) throw IOException("line $lineNo: odd number of hex digits")
        return ByteArray(s.length / 2) { i ->
            val hi = Character.digit(s[2 * i], 16)
            val lo = Character.digit(s[2 * i + 1], 16)
            if (hi < 0 || lo < 0) throw IOException("line $lineNo: not hex")
            ((hi shl 4) or lo).toByte()
        }
    }
}
