/*
 * Shows a list of ImageInfo as square thumbnails, four across the screen width less 32 dp. Tapping
 * any thumbnail opens AvatarAlbumActivity from whatever Activity hosts the view.
 */
package com.telmezo.android.renvolix.section.album

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ItemAvatarEditBinding
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.utils.UIUtils
import image.loadImageInfoWithDefaults

class AvatarEditAdapter(
   val ctx: Context,
    var list: MutableList<ImageInfo>
) :
    RecyclerView.Adapter<AvatarEditAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Clears and refills the same list object, notifying removal with the old size before it is
     * cleared.
     */
    fun refreshData(data: List<ImageInfo>) {
        this.notifyItemRangeRemoved(0,list.size)
        list.clear()
        list.addAll(data)
        this.notifyItemRangeInserted(0,list.size)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemAvatarEditBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    inner class ViewHolder(val mViewBinding: ItemAvatarEditBinding) :
        KaraViewHolder<ItemAvatarEditBinding>(
            mViewBinding
        ) {
        fun bind(info: ImageInfo) {
            mViewBinding.sdvAvatar.loadImageInfoWithDefaults(info, 5)
            // With a 1080 px screen and 32 dp at density 3 (96 px), the width is (1080 - 96) / 4 =
            // 246 px; the height is then set to match.
            mViewBinding.sdvAvatar.layoutParams.width =
                (UIUtils.getScreenWidth(mViewBinding.root.context) - mViewBinding.root.context.dpIntToPx(
                    32
                ).toInt()) / 4
            mViewBinding.sdvAvatar.layoutParams.height =
                mViewBinding.sdvAvatar.layoutParams.width
            mViewBinding.root.setOnClickListener {
                // If no Activity can be found from the view's context, the click does nothing.
                AvatarAlbumActivity.start(mViewBinding.root.context.findActivity() as? Activity ?: return@setOnClickListener)
            }
        }
    }
}
