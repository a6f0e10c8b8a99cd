/*
 * Shows the sticker list as a RecyclerView, where each row is backed by a FaceUnityAttr that holds
 * both its selection flag and its download state (0 not downloaded, 1 downloading, 2 ready).
 * Tapping a row with a key that is not ready starts a bundle download. Otherwise the tap moves the
 * selection to that row, passes the item to setSticker, and clears the first selected portrait
 * segment and music filter in BeautyResourceManager. bind turns the stored state into the download
 * icon, the spinning loader or nothing. When a download finishes, the row is rebound and the tap
 * is replayed if that row is still the last one tapped.
 */
package com.telmezo.android.renvolix.beauty

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.runOnUiThread
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.network.download.BeautyResourceDownloadManager
import com.telmezo.android.renvolix.databinding.ItemBeautyStickerLayoutBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastResource
import com.telmezo.android.renvolix.video.beauty.BeautyResourceManager
import com.telmezo.android.renvolix.video.beauty.FaceUnityAttr
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import java.lang.ref.WeakReference

class BeautyStickersAdapter(
        val datas: List<FaceUnityAttr>,
        val setSticker: (FaceUnityAttr) -> Unit
) : RecyclerView.Adapter<KaraViewHolder<ItemBeautyStickerLayoutBinding>>() {

    override fun getItemCount(): Int = datas.size

    /**
     * Set on every tap, including taps that only start a download, and -1 before any tap. For
     * example, if row 3 is tapped and starts downloading and row 5 is tapped next, row 3's
     * finished download rebinds row 3 without selecting it.
     */
    var lastSelectIndex: Int = -1

    inner class BeautyFilterViewHolder(val mViewBinding:ItemBeautyStickerLayoutBinding) : KaraViewHolder<ItemBeautyStickerLayoutBinding>(mViewBinding) {
        fun clickItem(position: Int, itemData: FaceUnityAttr) {
            lastSelectIndex = position
            // Rows with a blank key are selected at once. A row in state 1 also takes this branch,
            // but downLoadRes returns straight away, so tapping it again only updates
            // lastSelectIndex.
            if (!itemData.key.isNullOrBlank() && itemData.downloadState != 2) {
                downLoadRes(position, itemData)
                return
            }
            if (datas.isNotEmpty()) {
                // Stops at the first selected item, so this assumes at most one item is selected.
                // The old index is notified so that its selection marker is hidden on rebind.
                for (index in (0 until datas.size)) {
                    if (datas[index].isSelected) {
                        datas[index].isSelected = false
                        notifyItemChanged(index)
                        break
                    }
                }
            }
            itemData.isSelected = true
            notifyItemChanged(position)
            setSticker(itemData)
            // clear the first selected portrait segment and music filter
            for (attr in BeautyResourceManager.allPortraitSegment) {
                if (attr.isSelected) {
                    attr.isSelected = false
                    break
                }
            }
            for (attr in BeautyResourceManager.allMusicFilter) {
                if (attr.isSelected) {
                    attr.isSelected = false
                    break
                }
            }
        }

        private fun downLoadRes(position: Int, itemData: FaceUnityAttr) {
            // Only state 0 starts a request, which stops a second tap on the row or on the
            // download icon from starting a duplicate download.
            if (itemData.downloadState != 0) return

            val bundleName = itemData.bundleName ?: return
            // If there is no bundle name or no entry in the resource map, nothing happens: the
            // loader does not start and the state stays 0.
            val item = BeautyResourceManager.downloadResourceMap[bundleName] ?: return

            setAnimateForLoading()

            // The item is marked as downloading before the request starts, so any rebind during
            // the download shows the loader through bind's state 1 branch.
            itemData.downloadState = 1

            BeautyResourceDownloadManager.downloadModuleBundle(
                    item.moduleType,
                    item.bundle_name.orEmpty(),
                    item.url.orEmpty(),
                    downloadCompleteListener = WeakReference<() -> Unit> {
                        mViewBinding.root.context?.runOnUiThread {
                            itemData.downloadState = 2
                            // Rebinding the row lets bind show state 2 on whichever holder shows it now.
                            notifyItemChanged(position)
                            // The replayed click now sees state 2 and takes the selection path
                            // instead of downloading again.
                            if (position == lastSelectIndex) {
                                clickItem(position, itemData)
                            }
                        }
                    },
                    errorListener = WeakReference<(Throwable) -> Unit> {
                        // Puts this holder back to the download icon and state 0 so the user can
                        // retry. These views are updated directly, with no notifyItemChanged call.
                        mViewBinding.root.context?.runOnUiThread {
                            mViewBinding.itemBeautyStickerDownload?.clearAnimation()
                            mViewBinding.itemBeautyStickerDownload?.setVisible()
                            mViewBinding.itemBeautyStickerDownload?.setImageRes(R.drawable.ic_beauty_item_download)
                            itemData.downloadState = 0
                            mViewBinding.root.context?.toastResource(R.string.video_beauty_download_fail)
                        }
                    })
        }

        private fun setAnimateForLoading() {
            // Spins one full turn about the view's centre every 2.5 s at a steady speed, repeating
            // until clearAnimation is called.
            val animation = RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F).also {
                it.interpolator= LinearInterpolator()
                it.duration = 2500L
                it.repeatCount=Animation.INFINITE
                it.fillAfter = true
            }
            mViewBinding.itemBeautyStickerDownload.setImageRes(R.drawable.ic_beauty_item_loading)
            mViewBinding.itemBeautyStickerDownload.startAnimation(animation)
            mViewBinding.itemBeautyStickerDownload?.setVisible()
        }

        fun bind(itemData: FaceUnityAttr?, position: Int) {
            itemData ?: return

            if (itemData.key.isNullOrBlank()) {
                mViewBinding.itemBeautyStickerIv?.setImageRes(R.drawable.ic_beauty_item_cancel)
                mViewBinding.itemBeautyStickerDownload?.clearAnimation()
                mViewBinding.itemBeautyStickerDownload?.setGone()
            } else {
                val options = GlideImageOptions.Builder().also {
                    it.placeholder(R.drawable.ic_beauty_item_default)
                    it.errorDrawable(R.drawable.ic_beauty_item_default)
                }
                mViewBinding.itemBeautyStickerIv?.loadStaticImageWithDefaults(itemData.normalIcon, options = options)
                // Only state 0 is checked against storage, so a bundle that is already ready
                // becomes 2 without downloading. State 1 is left alone so that a download in
                // progress keeps its loader.
                if (itemData.downloadState == 0) {
                    val context = mViewBinding.root.context
                    val moduleType = itemData.moduleType
                    val bundleName = itemData.bundleName.orEmpty()
                    itemData.downloadState = if (BeautyResourceDownloadManager.isModuleBundleReady(context, moduleType, bundleName)) 2 else 0
                }

                // 0: not downloaded, 1: downloading, 2: ready
                when (itemData.downloadState) {
                    0 -> {
                        // For items that are not ready, the assignment leaves the state at 0, and
                        // the icon is reset in case this holder last showed a loader.
                        itemData.downloadState = 0
                        mViewBinding.itemBeautyStickerDownload?.clearAnimation()
                        mViewBinding.itemBeautyStickerDownload?.setImageRes(R.drawable.ic_beauty_item_download)
                        mViewBinding.itemBeautyStickerDownload?.setVisible()
                    }
                    1 -> setAnimateForLoading()
                    2 -> {
                        mViewBinding.itemBeautyStickerDownload?.clearAnimation()
                        mViewBinding.itemBeautyStickerDownload?.setGone()
                    }
                }
            }

            mViewBinding.itemBeautyStickerSelected?.setVisibleOrGone(itemData.isSelected)

            // Both listeners capture the position from this bind. They stay correct only because
            // every state change goes through notifyItemChanged, which rebinds the row.
            mViewBinding.root.setOnClickListener {
                clickItem(position, itemData)
            }

            mViewBinding.itemBeautyStickerDownload?.setOnClickListener {
                downLoadRes(position, itemData)
            }
        }

    }

    override fun onBindViewHolder(holder: KaraViewHolder<ItemBeautyStickerLayoutBinding>, position: Int) {
        // onCreateViewHolder only ever creates BeautyFilterViewHolder, so this check passes for
        // every holder the adapter makes.
        if (holder is BeautyFilterViewHolder) {
            holder.bind(datas[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<ItemBeautyStickerLayoutBinding> {
        val binding = ItemBeautyStickerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BeautyFilterViewHolder(binding)
    }

}
