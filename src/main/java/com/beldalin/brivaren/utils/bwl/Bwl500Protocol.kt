package com.beldalin.brivaren.utils.bwl

import java.util.Locale

/**
 * BWL500 lock protocol: building the command frames the app writes to the lock, parsing the
 * frames it notifies back, and the ISP (in-system programming) commands of the OTA upgrade.
 *
 * Business frames (service a760ffb5-…, write …53d18d77, notify …5e947b54), all numbers big-endian:
 * ```
 *   0      1  head 0xE6 (the maker byte that also opens the lock's advertisement data)
 *   1..2   2  command: 0x0001 unlock, 0x0002 info, 0x0003 records, 0x0004 disconnect,
 *             0x0005 sleep, 0x0006 factory reset; the answer carries command | 0x8000
 *   3..4   2  sequence number, echoed in the answer
 *   5..6   2  payload length N
 *   7..    N  payload
 *   7+N    2  CRC-16/CCITT-FALSE (poly 0x1021, init 0xFFFF) over bytes 1 .. 6+N
 * ```
 * Answers start their payload with a result byte, 0 meaning success (codes as in
 * [BwlErrorCode]).
 *
 * ISP frames (service 0xFEE0, characteristic 0xFEE1, written without response and read back)
 * follow the chip's IAP layout: `cmd, len, addr/16 (2 bytes little-endian), data…`; the reply
 * to ERASE/VERIFY is `status, 0` and the reply to INFO is `image flag, image offset (4 bytes
 * LE), block size (2 bytes LE), chip id (2 bytes LE)`.
 */
object Bwl500Protocol {

    private const val HEAD = 0xE6
    private const val HEADER_LEN = 7
    private const val CRC_LEN = 2

    const val CMD_UNLOCK = 0x0001
    const val CMD_INFO = 0x0002
    const val CMD_RECORD = 0x0003
    const val CMD_DISCONNECT = 0x0004
    const val CMD_SLEEP = 0x0005
    const val CMD_FACTORY_RESET = 0x0006
    const val RESPONSE_FLAG = 0x8000

    /** Bytes of one lock record in a record answer. */
    private const val RECORD_LEN = 20

    /** Length of the server-encrypted unlock block. */
    private const val UNLOCK_CIPHER_LEN = 16

    // ISP (IAP) command codes of the chip's upgrade mode.
    const val ISP_PROGRAM = 0x80
    const val ISP_ERASE = 0x81
    const val ISP_VERIFY = 0x82
    const val ISP_END = 0x83
    const val ISP_INFO = 0x84

    /** Addresses in ISP frames are counted in 16-byte units. */
    private const val ISP_ADDR_UNIT = 16

    /** Bluetooth names of the lock start with this. */
    private const val NAME_PREFIX = "BWL"

    // ==================== data ====================

    /** Status bits of the advertisement: 0x20 lock open, 0x40 battery low, 0x80 running abnormal. */
    data class BroadcastStatus(
        val lockOpen: Boolean,
        val batteryLow: Boolean,
        val runningAbnormal: Boolean
    )

    /**
     * Lock data found in the advertisement: the last 4 bytes of the MAC, status bits and the
     * current unlock code, plus the raw advertisement and maker data it was read from.
     */
    class BroadcastInfo(
        val mac: ByteArray,
        val status: BroadcastStatus?,
        val unlockCode: Int,
        val lockNotify: ByteArray,
        val manufacturerData: ByteArray
    ) {
        override fun toString(): String =
            "BroadcastInfo(mac=${bytesToHex(mac)}, status=$status, unlockCode=0x" +
                    unlockCode.toString(16).uppercase(Locale.ROOT).padStart(4, '0') + ")"
    }

    /** Answer to the unlock command: result code, its text, and the lock's time of the attempt (s). */
    data class UnlockResponse(
        val seq: Int,
        val result: Int,
        val message: String,
        val timestamp: Long
    )

    /** Answer to the info command. Times are seconds since 1970, voltage in mV. */
    data class InfoResponse(
        val seq: Int,
        val batteryPercent: Int,
        val voltage: Int,
        /** 0 closed (sealed), 1 open. */
        val lockStatus: Int,
        val opTotal: Int,
        val opSuccess: Int,
        val opFail: Int,
        /** When the lock was last closed. */
        val sealTime: Long,
        val hwVersionStr: String,
        /** Software version as shown, e.g. "V1.2.3". */
        val swVersionStr: String,
        /** Software version without prefix, e.g. "1.2.3". */
        val swVersionStr2: String,
        /** Build number compared with the server's upgrade version. */
        val upgradeVersion: Int
    )

    /** One stored lock operation. Coordinates are WGS-84 degrees × 10000. */
    data class LockRecord(
        val recordNo: Int,
        /** 1 unlock, 0 lock. */
        val operateType: Int,
        val resultCode: Int,
        val userId: Long,
        val timestamp: Long,
        val longitude: Int,
        val latitude: Int
    ) {
        fun isUnlock(): Boolean = operateType == 1
    }

    /** Answer to the record command: one page of stored operations. */
    data class RecordResponse(
        val seq: Int,
        val result: Int,
        val records: List<LockRecord>
    )

    /** Answer that carries only a result code (disconnect, sleep, factory reset). */
    data class SimpleAck(
        val cmd: Int,
        val seq: Int,
        val result: Int
    )

    /** ISP INFO answer: where the new image goes and the erase block size. */
    data class IspInfo(
        val imageFlag: Int,
        val offset: Int,
        val blockSize: Int,
        val chipId: Int
    )

    /** ISP ERASE / VERIFY answer; result 0 is success. */
    data class IspResult(val result: Int)

    // ==================== names ====================

    fun isBwl500(name: String?): Boolean =
        name != null && name.trim().uppercase(Locale.ROOT).startsWith(NAME_PREFIX)

    /** Device number of a lock: its MAC without separators, upper case ("" for none). */
    fun getName(mac: String?): String =
        mac?.replace(":", "")?.replace("-", "")?.trim()?.uppercase(Locale.ROOT) ?: ""

    /**
     * Device number from a scanned lock label. The label holds the number itself or an address
     * ending in it (after the last "=" or "/"). Null when nothing is left.
     */
    fun splitSearchResult(result: String): String? {
        var text = result.trim()
        val eq = text.lastIndexOf('=')
        if (eq >= 0) {
            text = text.substring(eq + 1)
        } else {
            val slash = text.lastIndexOf('/')
            if (slash >= 0) text = text.substring(slash + 1)
        }
        val name = getName(text)
        return if (name.isEmpty()) null else name
    }

    // ==================== hex ====================

    fun bytesToHex(data: ByteArray?): String {
        if (data == null) return ""
        val sb = StringBuilder(data.size * 2)
        for (b in data) {
            sb.append(String.format(Locale.ROOT, "%02X", b.toInt() and 0xFF))
        }
        return sb.toString()
    }

    /** Hex text (spaces allowed) to bytes; throws IllegalArgumentException on other characters. */
    fun hexStringToByteArray(hex: String): ByteArray {
        val s = hex.replace(" ", "")
        require(s.length % 2 == 0) { "odd hex length" }
        return ByteArray(s.length / 2) { i ->
            val hi = Character.digit(s[2 * i], 16)
            val lo = Character.digit(s[2 * i + 1], 16)
            require(hi >= 0 && lo >= 0) { "not hex: $hex" }
            ((hi shl 4) or lo).toByte()
        }
    }

    // ==================== framing ====================

    /** CRC-16/CCITT-FALSE over data[from until to]. */
    fun crc16(data: ByteArray, from: Int, to: Int): Int {
        var crc = 0xFFFF
        for (i in from until to) {
            crc = crc xor ((data[i].toInt() and 0xFF) shl 8)
            for (bit in 0 until 8) {
                crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
                crc = crc and 0xFFFF
            }
        }
        return crc
    }

    fun buildFrame(cmd: Int, seq: Int, payload: ByteArray = ByteArray(0)): ByteArray {
        val frame = ByteArray(HEADER_LEN + payload.size + CRC_LEN)
        frame[0] = HEAD.toByte()
        putU16(frame, 1, cmd)
        putU16(frame, 3, seq)
        putU16(frame, 5, payload.size)
        System.arraycopy(payload, 0, frame, HEADER_LEN, payload.size)
        val crcAt = HEADER_LEN + payload.size
        putU16(frame, crcAt, crc16(frame, 1, crcAt))
        return frame
    }

    /** A checked frame split into command, sequence and payload; null if it is not one. */
    private class Frame(val cmd: Int, val seq: Int, val payload: ByteArray)

    private fun parseFrame(data: ByteArray?): Frame? {
        if (data == null || data.size < HEADER_LEN + CRC_LEN) return null
        if (data[0].toInt() and 0xFF != HEAD) return null
        val len = u16(data, 5)
        val crcAt = HEADER_LEN + len
        if (data.size < crcAt + CRC_LEN) return null
        if (u16(data, crcAt) != crc16(data, 1, crcAt)) return null
        return Frame(u16(data, 1), u16(data, 3), data.copyOfRange(HEADER_LEN, crcAt))
    }

    /** Command of a notified frame (0x8001 … 0x8006), or -1 when the bytes are no valid frame. */
    fun getResponseCmd(data: ByteArray): Int = parseFrame(data)?.cmd ?: -1

    // ==================== business commands ====================

    fun buildInfoRequest(seq: Int): ByteArray = buildFrame(CMD_INFO, seq)

    /** Asks for the stored operations numbered startNo..endNo (inclusive). */
    fun buildRecordRequest(seq: Int, startNo: Int, endNo: Int): ByteArray {
        val payload = ByteArray(4)
        putU16(payload, 0, startNo)
        putU16(payload, 2, endNo)
        return buildFrame(CMD_RECORD, seq, payload)
    }

    fun buildDisconnectRequest(seq: Int): ByteArray = buildFrame(CMD_DISCONNECT, seq)

    fun buildSleepRequest(seq: Int): ByteArray = buildFrame(CMD_SLEEP, seq)

    fun buildFactoryResetRequest(seq: Int): ByteArray = buildFrame(CMD_FACTORY_RESET, seq)

    /**
     * Unlock command: the 16-byte block the server encrypted for this lock and unlock code,
     * followed by the phone's time in seconds (4 bytes). Sent with sequence number 0.
     */
    fun buildUnlockCommandWithEncryptedData(encryptedData: ByteArray, timestamp: Long): ByteArray {
        require(encryptedData.size == UNLOCK_CIPHER_LEN) { "encrypted data must be $UNLOCK_CIPHER_LEN bytes" }
        val payload = ByteArray(UNLOCK_CIPHER_LEN + 4)
        System.arraycopy(encryptedData, 0, payload, 0, UNLOCK_CIPHER_LEN)
        putU32(payload, UNLOCK_CIPHER_LEN, timestamp)
        return buildFrame(CMD_UNLOCK, 0, payload)
    }

    /** Payload: result(1), lock time in seconds(4, may be missing). */
    fun parseUnlockResponse(data: ByteArray): UnlockResponse? {
        val f = parseFrame(data) ?: return null
        if (f.cmd != (CMD_UNLOCK or RESPONSE_FLAG) || f.payload.isEmpty()) return null
        val result = f.payload[0].toInt() and 0xFF
        val time = if (f.payload.size >= 5) u32(f.payload, 1) else System.currentTimeMillis() / 1000
        return UnlockResponse(f.seq, result, BwlErrorCode.getMessage(result), time)
    }

    /**
     * Payload: battery %(1), voltage mV(2), lock status(1), operations total(4), succeeded(4),
     * failed(4), seal time s(4), hardware major.minor(2), software major.minor.patch(3),
     * upgrade version(2) — 27 bytes.
     */
    fun parseInfoResponse(data: ByteArray): InfoResponse? {
        val f = parseFrame(data) ?: return null
        val p = f.payload
        if (f.cmd != (CMD_INFO or RESPONSE_FLAG) || p.size < 27) return null
        val hw = "V${p[20].toInt() and 0xFF}.${p[21].toInt() and 0xFF}"
        val sw = "${p[22].toInt() and 0xFF}.${p[23].toInt() and 0xFF}.${p[24].toInt() and 0xFF}"
        return InfoResponse(
            seq = f.seq,
            batteryPercent = p[0].toInt() and 0xFF,
            voltage = u16(p, 1),
            lockStatus = p[3].toInt() and 0xFF,
            opTotal = u32(p, 4).toInt(),
            opSuccess = u32(p, 8).toInt(),
            opFail = u32(p, 12).toInt(),
            sealTime = u32(p, 16),
            hwVersionStr = hw,
            swVersionStr = "V$sw",
            swVersionStr2 = sw,
            upgradeVersion = u16(p, 25)
        )
    }

    /**
     * Payload: result(1), count(1), then count records of 20 bytes: number(2), operation(1),
     * result(1), user id(4), time s(4), longitude(4, signed), latitude(4, signed).
     */
    fun parseRecordResponse(data: ByteArray): RecordResponse? {
        val f = parseFrame(data) ?: return null
        val p = f.payload
        if (f.cmd != (CMD_RECORD or RESPONSE_FLAG) || p.size < 2) return null
        val result = p[0].toInt() and 0xFF
        val count = p[1].toInt() and 0xFF
        if (p.size < 2 + count * RECORD_LEN) return null
        val records = ArrayList<LockRecord>(count)
        for (i in 0 until count) {
            val o = 2 + i * RECORD_LEN
            records.add(
                LockRecord(
                    recordNo = u16(p, o),
                    operateType = p[o + 2].toInt() and 0xFF,
                    resultCode = p[o + 3].toInt() and 0xFF,
                    userId = u32(p, o + 4),
                    timestamp = u32(p, o + 8),
                    longitude = u32(p, o + 12).toInt(),
                    latitude = u32(p, o + 16).toInt()
                )
            )
        }
        return RecordResponse(f.seq, result, records)
    }

    /** Answer of the given command (e.g. 0x8004) whose payload is just the result byte. */
    fun parseSimpleAck(data: ByteArray, expectedCmd: Int): SimpleAck? {
        val f = parseFrame(data) ?: return null
        if (f.cmd != expectedCmd || f.payload.isEmpty()) return null
        return SimpleAck(f.cmd, f.seq, f.payload[0].toInt() and 0xFF)
    }

    // ==================== ISP (OTA) ====================

    /** INFO request, padded to 20 bytes. */
    fun buildIspInfoCommand(): ByteArray {
        val cmd = ByteArray(20)
        cmd[0] = ISP_INFO.toByte()
        cmd[1] = (cmd.size - 2).toByte()
        return cmd
    }

    /** Erases blockCount flash blocks from startAddr (a multiple of 16). */
    fun buildIspEraseCommand(startAddr: Int, blockCount: Int): ByteArray {
        val cmd = ByteArray(6)
        cmd[0] = ISP_ERASE.toByte()
        cmd[1] = 0
        putIspAddr(cmd, 2, startAddr)
        cmd[4] = (blockCount and 0xFF).toByte()
        cmd[5] = ((blockCount shr 8) and 0xFF).toByte()
        return cmd
    }

    /** PROGRAM frame of at most packetSize bytes with firmware[offset …] to be written at addr. */
    fun buildIspProgramCommand(addr: Int, firmware: ByteArray, offset: Int, packetSize: Int): ByteArray =
        buildIspDataCommand(ISP_PROGRAM, addr, firmware, offset, packetSize)

    /** VERIFY frame: the same data again, which the chip compares with its flash. */
    fun buildIspVerifyCommand(addr: Int, firmware: ByteArray, offset: Int, packetSize: Int): ByteArray =
        buildIspDataCommand(ISP_VERIFY, addr, firmware, offset, packetSize)

    private fun buildIspDataCommand(code: Int, addr: Int, firmware: ByteArray, offset: Int, packetSize: Int): ByteArray {
        val len = minOf(packetSize - 4, firmware.size - offset)
        require(len > 0) { "no data at offset $offset" }
        val cmd = ByteArray(4 + len)
        cmd[0] = code.toByte()
        cmd[1] = len.toByte()
        putIspAddr(cmd, 2, addr)
        System.arraycopy(firmware, offset, cmd, 4, len)
        return cmd
    }

    /** END: the chip switches to the new image and restarts. */
    fun buildIspEndCommand(): ByteArray = byteArrayOf(ISP_END.toByte(), 2, 0, 0)

    fun parseIspInfoResponse(data: ByteArray): IspInfo? {
        if (data.size < 7) return null
        val offset = (data[1].toInt() and 0xFF) or
                ((data[2].toInt() and 0xFF) shl 8) or
                ((data[3].toInt() and 0xFF) shl 16) or
                ((data[4].toInt() and 0xFF) shl 24)
        val blockSize = (data[5].toInt() and 0xFF) or ((data[6].toInt() and 0xFF) shl 8)
        val chipId = if (data.size >= 9) (data[7].toInt() and 0xFF) or ((data[8].toInt() and 0xFF) shl 8) else 0
        return IspInfo(data[0].toInt() and 0xFF, offset, blockSize, chipId)
    }

    fun parseIspEraseResponse(data: ByteArray): IspResult? =
        if (data.isEmpty()) null else IspResult(data[0].toInt() and 0xFF)

    fun parseIspVerifyResponse(data: ByteArray): IspResult? =
        if (data.isEmpty()) null else IspResult(data[0].toInt() and 0xFF)

    // ==================== byte helpers ====================

    private fun putIspAddr(buf: ByteArray, at: Int, addr: Int) {
        val unit = addr / ISP_ADDR_UNIT
        buf[at] = (unit and 0xFF).toByte()
        buf[at + 1] = ((unit shr 8) and 0xFF).toByte()
    }

    private fun putU16(buf: ByteArray, at: Int, v: Int) {
        buf[at] = ((v shr 8) and 0xFF).toByte()
        buf[at + 1] = (v and 0xFF).toByte()
    }

    private fun putU32(buf: ByteArray, at: Int, v: Long) {
        buf[at] = ((v shr 24) and 0xFF).toByte()
        buf[at + 1] = ((v shr 16) and 0xFF).toByte()
        buf[at + 2] = ((v shr 8) and 0xFF).toByte()
        buf[at + 3] = (v and 0xFF).toByte()
    }

    private fun u16(buf: ByteArray, at: Int): Int =
        ((buf[at].toInt() and 0xFF) shl 8) or (buf[at + 1].toInt() and 0xFF)

    private fun u32(buf: ByteArray, at: Int): Long =
        ((buf[at].toLong() and 0xFF) shl 24) or
                ((buf[at + 1].toLong() and 0xFF) shl 16) or
                ((buf[at + 2].toLong() and 0xFF) shl 8) or
                (buf[at + 3].toLong() and 0xFF)
}
