package image

import com.telmezo.android.renvolix.data.bean.AvatarModifier
import com.telmezo.android.renvolix.data.bean.ImageInfo

/**
 * Description: glide加载用的avatar数据，包含avatar和modifiers。
 */
data class AvatarPendant(val avatar: ImageInfo?, val modifiers: List<AvatarModifier>?)
