package image

import com.telmezo.android.renvolix.data.bean.ImageInfo

/** toImageInfo(origin, light) in receiver form, as its callers write it: origin.toImageInfo(light). */
fun Any?.toImageInfo(light: Any?): ImageInfo? = toImageInfo(this, light)
