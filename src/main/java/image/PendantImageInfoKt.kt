package image

import com.telmezo.android.renvolix.data.bean.AvatarModifier
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.PendantImageInfo

/** createPendantImageInfo in the receiver form that the chat, message and profile screens write. */
@JvmName("createPendantImageInfoOf")
fun ImageInfo?.createPendantImageInfo(
    pendantUrl: List<AvatarModifier>?,
    forceFrameSequence: Boolean = false
): PendantImageInfo = createPendantImageInfo(this, pendantUrl, forceFrameSequence)
