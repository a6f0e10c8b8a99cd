/*
 * Request payload of ids and two integer flags, serializable and kept by name.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LikeRequestBody(val target_id: String, val to_uid: String, val is_like: Int, val type:Int):Serializable
