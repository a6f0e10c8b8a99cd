package app.channel

/**
 * Address and checksum helpers of the peer channel.
 */
object IpUtil {

    /** An IPv4 address in dotted form as an int, first part in the high byte; 0 when it is not one. */
    @JvmStatic
    fun ipToInt(address: String): Int {
        val parts = address.split(".")
        if (parts.size != 4) {
            return 0
        }
        var value = 0
        for (part in parts) {
            val octet = part.toIntOrNull() ?: return 0
            if (octet !in 0..255) {
                return 0
            }
            value = (value shl 8) or octet
        }
        return value
    }

    /**
     * The 16-bit ones' complement checksum of [data] (as IP headers use it), in the low two bytes.
     */
    @JvmStatic
    fun checksum(data: ByteArray): Int {
        var sum = 0L
        var i = 0
        while (i < data.size) {
            val high = data[i].toInt() and 0xFF
            val low = if (i + 1 < data.size) data[i + 1].toInt() and 0xFF else 0
            sum += (high shl 8) or low
            i += 2
        }
        while (sum shr 16 != 0L) {
            sum = (sum and 0xFFFF) + (sum shr 16)
        }
        return (sum.inv() and 0xFFFF).toInt()
    }
}
