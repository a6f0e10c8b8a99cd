/*
 * Keeps the user's chosen images for a RecyclerView and shows each as a row with the image, a GIF
 * marker and a delete button. The adapter changes the list it was given in place. refreshData
 * replaces its contents, the addData overloads append only images that are not already there, and
 * deleteData removes one by position. A delete click is only passed to the AlbumActionListener,
 * which decides whether to call deleteData.
 */
package com.telmezo.android.renvolix.section.album

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.bindImageData
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ItemAlbumSelectBinding
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder

class AlbumSelectAdapter(var list: MutableList<ImageInfo>, val listener: AlbumActionListener) :
    RecyclerView.Adapter<AlbumSelectAdapter.AlbumSelectViewHolder>() {
    /**
     * Clears and refills the list passed to the constructor, so any caller holding that list sees
     * it replaced too.
     */
    fun refreshData(data: List<ImageInfo>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: AlbumSelectViewHolder, position: Int) {
        holder.bind(list[position])
    }

    fun addData(info: ImageInfo) {
        // contains uses ImageInfo equality, and a duplicate is dropped without any notification.
        if (!list.contains(info)) {
            list.add(info)
            this.notifyItemInserted(list.size - 1)
        }
    }

    fun addData(data: List<ImageInfo>) {
        // Each new image is appended and announced at its own index: with 2 items, the next one
        // goes to index 2. Duplicates inside data are skipped too, because the check runs after
        // every add.
        data.forEach {
            if (!list.contains(it)) {
                list.add(it)
                this.notifyItemInserted(list.size - 1)
            }
        }
    }

    fun deleteData(pos: Int) {
        // A position outside the list is ignored.
        if (pos < list.size && pos >= 0) {
            list.removeAt(pos)
            notifyItemRangeRemoved(pos, 1)
        }
    }


    inner class AlbumSelectViewHolder(val mViewBinding: ItemAlbumSelectBinding) :
        KaraViewHolder<ItemAlbumSelectBinding>(mViewBinding) {

        fun bind(info: ImageInfo) {
            // Hands the listener the bound image, not its position.
            mViewBinding.btnDelete.setOnClickListener {
                listener.onDelete(info)
            }
            bindImageData(mViewBinding.sdvSelectPhoto, info)
            if (info.isGif()) {
                mViewBinding.ivGifIcon.setVisible()
            } else {
                // The icon is made invisible rather than gone, so it keeps its space in the row.
                mViewBinding.ivGifIcon.setInvisible()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumSelectViewHolder {
        val root: ItemAlbumSelectBinding =
            ItemAlbumSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return AlbumSelectViewHolder(root)
    }

}
