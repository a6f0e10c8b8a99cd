package n7

import com.telmezo.android.renvolix.section.LatencySettings

/**
 * The singer's latency settings under the short names some files use: n7.a_2.a.d(ms) keeps the
 * align shift set on the preview as the user-set latency (LatencySettings.saveLatency), which later
 * previews take first.
 */
object a_2 {
    @JvmStatic
    val a: LatencySettings
        get() = LatencySettings
}
