/*
 * Compares two VideoFrame lists for DiffUtil by path alone. Both checks compare only the path, so
 * frames with the same path count as unchanged whatever their other fields hold. TextUtils.equals
 * treats two null paths as equal.
 */
package com.telmezo.android.renvolix.utils

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.telmezo.android.renvolix.data.bean.VideoFrame

class VideoDiffUtil(val oldList: List<VideoFrame>, val newList: List<VideoFrame>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return TextUtils.equals(oldList[oldItemPosition].path, newList[newItemPosition].path)
    }

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return TextUtils.equals(oldList[oldItemPosition].path, newList[newItemPosition].path)
    }
}
