package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.MvHashTag

/**
 * The publish screen's tag box (item_widget_song_publish_tags_container): the tag list with its
 * title and "more" entry, and a line describing the tag chosen.
 */
class SongPublishTagsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    /** Shows the chosen tag's description (its name when it has none); no tag clears the line. */
    fun refresh(tag: MvHashTag?) {
        val desc = findViewById<TextView>(R.id.select_tag_desc) ?: return
        desc.text = tag?.tagDesc?.takeIf { it.isNotEmpty() } ?: tag?.tag ?: ""
    }
}
