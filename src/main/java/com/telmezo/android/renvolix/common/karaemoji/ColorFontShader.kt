/*
 * Builds horizontal gradient shaders from the hex colors of a color-font scheme in the client
 * config. getGradientShader finds the font by id and collects its hex strings,
 * createShaderFromHexes parses them, and createGradientShader builds the LinearGradient. Each step
 * logs and returns null when it fails.
 */
package com.telmezo.android.renvolix.common.karaemoji

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog

object ColorFontShader {

    /** The object itself, for the callers that write ColorFontShader.instance. */
    val instance: ColorFontShader
        get() = this

    /**
     * Unparsable hex strings are dropped. Fewer than two surviving colors return null, since the
     * color-array form of LinearGradient needs at least two.
     */
    private fun createShaderFromHexes(hexColors: List<String>, width: Int): Shader? {
        val colors = buildList {
            hexColors.forEach {
                try {
                    val color = Color.parseColor(it)
                    add(color)
                } catch (e: Exception) {
                    // unparsable colors are skipped
                }
            }
        }
        return if (colors.size >= 2) {
            createGradientShader(colors.toIntArray(), width)
        } else {
            DebugLog.e("getShader color Int[] size invalid!")
            null
        }
    }

    fun createGradientShader(colorInts: IntArray, width: Int): Shader? {
        return try {
            // Spans from x 0 to width along y 0 with the colors spaced evenly, e.g. three colors
            // at width 200 sit at 0, 100 and 200. CLAMP repeats the end colors beyond that span.
            val gradient = LinearGradient(
                0f, 0f, width.toFloat(), 0f, colorInts,
                null, Shader.TileMode.CLAMP
            ).also {
                DebugLog.e("createLinearGradient success! colors:$colorInts  width:$width")
            }
            gradient
        } catch (e: Exception) {
            DebugLog.e("createLinearGradient exception! ${e.message}")
            null
        }
    }

    fun createShader(id: String?, width: Int): Shader? = getGradientShader(id, width)

    fun getCurrentGradientShader(width: Int): Shader? {
        // Reading the active scheme may first reset a locked choice to "0".
        return getGradientShader(ColorFontManager.getActiveColorScheme(), width)
    }

    fun getGradientShader(id: String?, width: Int): Shader? {
        return when {
            id.isNullOrBlank() -> {
                DebugLog.e("getGradientShader id empty!")
                null
            }

            else -> {
                // Uses the raw config list, without the default fallback or inactive filter of
                // ColorFontManager, so an id missing from the config gives no shader.
                val gradients =
                    ClientConfigManager.xConfig.vipColorFonts ?: let {
                        DebugLog.e("getGradientShader gradients null!")
                        return null
                    }
                val info = gradients.find { it.id == id } ?: let {
                    DebugLog.e("getGradientShader info null!")
                    return null
                }

                // Null hex entries are dropped before parsing.
                val colors = info.colors?.mapNotNull { it.hex } ?: let {
                    DebugLog.e("getGradientShader colors null!")
                    return null
                }
                createShaderFromHexes(colors, width)
            }
        }
    }
}
