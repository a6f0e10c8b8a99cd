/*
 * Compares two snapshots of a mixed recommend list for DiffUtil. Items match by equals. Only a
 * pair of MVs can count as having unchanged contents, judged by their uid, user uid and both MV id
 * fields.
 */
package com.telmezo.android.renvolix.section.recommend

import androidx.recyclerview.widget.DiffUtil
import com.telmezo.android.renvolix.data.bean.MV

class MineMvRecommendDiffCallback(
    private val oldList: List<Any>,
    val newList: List<Any>
) :
    DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return when {
            // Any pair that is not two MVs reports changed contents, so DiffUtil rebinds it even
            // when equals matched it.
            oldItem is MV && newItem is MV ->
                oldItem.uid == newItem.uid && oldItem.user?.uid == newItem.user?.uid && oldItem.mvId == newItem.mvId && oldItem.mvIdStr == newItem.mvIdStr
            else -> false
        }
    }

}
