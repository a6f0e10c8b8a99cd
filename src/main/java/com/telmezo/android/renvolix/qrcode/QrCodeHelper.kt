package com.telmezo.android.renvolix.qrcode

import android.content.Context
import android.graphics.Bitmap
import android.net.wifi.WifiManager
import android.text.format.Formatter
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.HashMap

object QrCodeHelper {

    private var ipAddress: String? = null

    private fun loadIpAddress(context: Context) {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        if (wifi != null) {
            val info = wifi.connectionInfo
            val ip = info?.ipAddress ?: 0
            ipAddress = if (ip != 0) Formatter.formatIpAddress(ip) else null
            println(ipAddress)
        }
    }

    /**
     * Encodes the key as a QR code bitmap; returns null if encoding fails.
     */
    fun encodeQrCode(
        key: String?,
        oldBitmap: Bitmap?,
        width: Int,
        height: Int
    ): Bitmap? {
        try {
            val hints = HashMap<EncodeHintType, Any?>()
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.M
            hints[EncodeHintType.MARGIN] = 10
            val writer = QrCodeRenderer()
            return writer.encode(
                key,
                width,
                height,
                hints,
                oldBitmap
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun createIpQrCode(context: Context, width: Int, height: Int): Bitmap? {
        loadIpAddress(context)
        // Returns null when no Wi-Fi address is available.
        return ipAddress?.let {
            encodeQrCode(
                it,
                null,
                width,
                height
            )
        }
    }

    /**
     * Returns the address from the last createIpQrCode call, or null before any call or when Wi-Fi had no address.
     */
    fun getIpAddress(): String? = ipAddress
}
