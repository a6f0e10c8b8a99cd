// Stand-in for the name under which the files import Glide's decode format (Glide 4.16 is served):
// its two presets, as fields that the Java callers see too.
package decode

import com.bumptech.glide.load.DecodeFormat

object DecodePreference {
    @JvmField
    val PREFER_ARGB_8888: DecodeFormat = DecodeFormat.PREFER_ARGB_8888

    @JvmField
    val PREFER_RGB_565: DecodeFormat = DecodeFormat.PREFER_RGB_565
}
