package com.telmezo.android.renvolix.avatar.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide

/**
 * The row of the gift team's avatars in the mall (one picture per receiver); members whose part
 * is still in progress are dimmed.
 */
class AvatarMallTeamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
    }

    /**
     * urls: the members' avatar pictures; progress: the entries still in progress (the first
     * progress.size members are dimmed).
     */
    fun updateAvatarProgressGif(urls: List<String?>, progress: List<Any?>) {
        val size = (height.takeIf { it > 0 } ?: LayoutParams.WRAP_CONTENT)
        while (childCount > urls.size) {
            removeViewAt(childCount - 1)
        }
        while (childCount < urls.size) {
            addView(ImageView(context), LayoutParams(size, size))
        }
        urls.forEachIndexed { index, url ->
            val image = getChildAt(index) as ImageView
            if (url.isNullOrBlank()) {
                Glide.with(this).clear(image)
            } else {
                Glide.with(this).load(url).into(image)
            }
            image.alpha = if (index < progress.size) 0.45f else 1f
        }
    }
}
