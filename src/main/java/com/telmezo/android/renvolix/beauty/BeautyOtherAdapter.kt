/*
 * Shows beauty attributes from one of two shared maps in BeautyResourceManager, chosen by type (1
 * picks allSkinBeauty, anything else allFaceBeauty), and tracks one selected entry. Rows find
 * their attribute through a key list snapshotted from that map. setDataType refreshes the snapshot
 * and redraws. Tapping a row moves the isSelected flag from the previous selection to the tapped
 * attribute, redraws every row and then passes the attribute to setUpSeekBar.
 */
package com.telmezo.android.renvolix.beauty

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.databinding.LayoutBeautyOtherLayoutItemViewBinding
import com.telmezo.android.renvolix.video.beauty.BeautyResourceManager
import com.telmezo.android.renvolix.video.beauty.FaceUnityAttr
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.mbridge.msdk.R
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class BeautyOtherAdapter(val type: Int, val setUpSeekBar: (FaceUnityAttr) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Snapshot of the map's keys in insertion order. bind uses it to turn a position into a key,
     * so it has to be refreshed through setDataType when the map's contents change.
     */
    private var keys: List<String> = data.keys.toList()

    /**
     * Recomputed on each access rather than stored, so keys can read it during construction and
     * each read reflects the manager's current map.
     */
    private val data: LinkedHashMap<String, FaceUnityAttr> get() {
        if (type == 1) {
            return BeautyResourceManager.allSkinBeauty
        } else {
            return BeautyResourceManager.allFaceBeauty
        }
    }

    private val otherData: LinkedHashMap<String, FaceUnityAttr> get() {
        if (type == 1) {
            return BeautyResourceManager.allFaceBeauty
        } else {
            return BeautyResourceManager.allSkinBeauty
        }
    }

    /**
     * The attribute whose isSelected flag clickItem clears on the next tap; currentItemIndex holds
     * the position it was bound at.
     */
    var currentItemData: FaceUnityAttr? = null
    var currentItemIndex: Int = 0

    init {
        // First entry is the initial selection, if there is one
        currentItemData = keys.getOrNull(0)?.let { data[it] }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BeautyFilterViewHolder)?.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutBeautyOtherLayoutItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BeautyFilterViewHolder(view)
    }

    /**
     * Re-snapshots keys from data and redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDataType(type: Int) {
        keys = data.keys.toList()
        notifyDataSetChanged()
    }


    inner class BeautyFilterViewHolder(val view: LayoutBeautyOtherLayoutItemViewBinding): KaraViewHolder<LayoutBeautyOtherLayoutItemViewBinding>(view) {
        fun bind(position: Int) {
            // A key with no entry returns early, so the row keeps whatever it showed when last
            // bound.
            val item = data[keys[position]] ?: return
            val image = item
            view.tvBeautyName.text = image.title

            val options = GlideImageOptions.Builder().apply {
                placeholder(R.drawable.icon_beauty_placeholder)
                errorDrawable(R.drawable.icon_beauty_placeholder)
            }

            view.ivBeautyIcon.loadStaticImageWithDefaults(
                    image.normalIcon,
                    options = options
            )


            // The flag is compared with true, so a null flag styles the row as unselected.
            if (image.isSelected == true) {
                view.flBeautyIcon.setBackgroundResource(R.drawable.shape_round_whiteblue_corner)
                view.tvBeautyName.setTextColor(view.root.resources.getColor(R.color.white_blue))
            } else {
                view.flBeautyIcon.setBackgroundResource(R.drawable.shape_round_gray3_corner)
                view.tvBeautyName.setTextColor(view.root.resources.getColor(R.color.white))
            }

            // Captures the position from this bind, which becomes currentItemIndex on tap.
            view.root.setOnClickListener {
                clickItem(position, item)
            }
        }

        private fun clickItem(position: Int, item: FaceUnityAttr) {
            this.view.let {
                 // Clears the old selection's flag before marking the new one, so the previously
                 // highlighted row redraws as unselected.
                 currentItemData?.isSelected = false

                 currentItemData = item
                 currentItemIndex = position

                 item.isSelected = true

                 // Styles the tapped row at once. notifyDataSetChanged then rebinds every row from
                 // the flags, which removes the old highlight.
                 it.flBeautyIcon.setBackgroundResource(R.drawable.shape_round_whiteblue_corner)
                 it.tvBeautyName.setTextColor(it.root.resources.getColor(R.color.white_blue))
                 notifyDataSetChanged()


                // Called last, after the flags and views are updated, so the callback runs with
                // the new selection already recorded.
                setUpSeekBar(item)

            }
        }
    }
}
