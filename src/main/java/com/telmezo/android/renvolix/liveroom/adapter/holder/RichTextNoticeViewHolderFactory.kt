/*
 * Creates a RichTextNoticeViewHolder around a generated view binding, passing the image loader
 * handle, coroutine scope and show type through unchanged.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.databinding.ItemLiveRoomRichTextBinding
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import kotlinx.coroutines.CoroutineScope

object RichTextNoticeViewHolderFactory {
fun create(
    parent: ViewGroup,
    glideWith: Any?,
    coroutineScope: CoroutineScope,
    showType: Int
): RichTextNoticeViewHolder {
    // The parent is used only for layout params. With attach set to false, the list attaches the
    // row itself.
    val binding = ItemLiveRoomRichTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return RichTextNoticeViewHolder(binding, glideWith, coroutineScope, showType)
}
}
