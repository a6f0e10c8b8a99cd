/*
 * Shows a list of FaceUnityAttr entries as filter tiles and lets the user select one. A tap clears
 * every other isSelected flag in datas, marks the tapped item, refreshes the changed rows and
 * passes the position and item to setUpSeekBar. Tiles of module type 16 must have their bundle
 * downloaded first. A tap on one that is not downloaded starts the download and shows a spinning
 * icon. When the download succeeds, the tap is replayed if lastSelectIndex still points at that
 * tile. For these tiles a completed tap also clears one selected portrait segment and one selected
 * sticker in BeautyResourceManager.
 */
package com.telmezo.android.renvolix.beauty

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.telmezo.android.mini_anko.runOnUiThread
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.network.download.BeautyResourceDownloadManager
import com.telmezo.android.renvolix.databinding.ItemBeautyFilterLayoutBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastResource
import com.telmezo.android.renvolix.video.beauty.BeautyResourceManager
import com.telmezo.android.renvolix.video.beauty.FaceUnityAttr
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.utils.UIUtils
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import java.lang.ref.WeakReference

// Items of module type 16 need their bundle downloaded before use.
// Download states: 0 = not downloaded, 1 = downloading, 2 = downloaded.
class BeautyFilterAdapter(val datas: List<FaceUnityAttr>,
                          val setUpSeekBar: (Int, FaceUnityAttr) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set on every tap before the download check, so it can point at a tile that is not yet
     * selected; -1 means nothing has been tapped.
     */
    var lastSelectIndex: Int = -1

    /** The download manager holds its listeners only weakly; the adapter keeps them while it lives. */
    private val downloadListeners = mutableListOf<Function<Unit>>()

    /**
     * The listener is added to downloadListeners before it is wrapped, so the list holds the only
     * strong reference and the weak one stays valid while the adapter lives.
     */
    private fun <T : Function<Unit>> keptListener(listener: T): WeakReference<T> = WeakReference(listener.also { downloadListeners += it })

    /** The item at lastSelectIndex, or null when nothing is selected. */
    val selectedItemData: FaceUnityAttr?
        @JvmName("selectedItemDataValue") get() = datas.getOrNull(lastSelectIndex)

    /**
     * Inner class, so it can reach datas, lastSelectIndex and opsBuilder. The position passed to
     * bind is captured by the click listeners.
     */
    inner class BeautyFilterViewHolder(val mViewBinding: ItemBeautyFilterLayoutBinding) : KaraViewHolder<ItemBeautyFilterLayoutBinding>(mViewBinding) {

        fun clickItem(position: Int, itemData: FaceUnityAttr) {
            lastSelectIndex = position
            // A type 16 tile in state 0 starts a download. In state 1, downLoadRes returns at
            // once, so the tap only moves lastSelectIndex. In neither case does the selection or
            // setUpSeekBar change.
            if (itemData.moduleType == 16) {
                if (itemData.downloadState != 2) {
                    downLoadRes(position, itemData)
                    return
                }
            }
            // Also clears the tapped item if it was already selected; it is marked again just
            // below, so exactly one selected row is left.
            datas.forEachIndexed { index, faceUnityAttr ->
                if (faceUnityAttr.isSelected) {
                    faceUnityAttr.isSelected = false
                    this@BeautyFilterAdapter.notifyItemChanged(index)
                }
            }
            itemData.isSelected = true
            this@BeautyFilterAdapter.notifyItemChanged(position)
            setUpSeekBar.invoke(position, itemData)
            // Only the first selected portrait segment and the first selected sticker are cleared.
            if (itemData.moduleType == 16) {
                for (attr in BeautyResourceManager.allPortraitSegment) {
                    if (attr.isSelected) {
                        attr.isSelected = false
                        break
                    }
                }
                BeautyResourceManager.allStickers.forEach {
                    if (it.isSelected) {
                        it.isSelected = false
                        // This return leaves clickItem itself, not just the lambda; since it is
                        // the last step, the effect is the same as stopping the loop.
                        return
                    }
                }
            }
        }

        private fun downLoadRes(position: Int, itemData: FaceUnityAttr) {
            // Only state 0 may start a download, and the state becomes 1 before the request, so
            // taps made during a download do nothing.
            if (itemData.downloadState != 0) return
            val bundleName = itemData.bundleName ?: return
            setAnimateForLoading()
            itemData.downloadState = 1
            (BeautyResourceManager.downloadResourceMap[bundleName])?.let {
                // The entry is looked up by bundle name. A null bundle name or url is passed as an
                // empty string.
                BeautyResourceDownloadManager.downloadModuleBundle(
                        it.moduleType, it.bundle_name ?: "",
                        it.url ?: "",
                        keptListener {
                            // Runs on the UI thread because it touches views. If the user tapped
                            // tile 3 and then tile 5 before tile 3 finished, lastSelectIndex is 5,
                            // so tile 3 is marked downloaded but not selected.
                            mViewBinding.root.context?.runOnUiThread {
                                mViewBinding.itemBeautyFilterDownload?.clearAnimation()
                                mViewBinding.itemBeautyFilterDownload?.setGone()
                                itemData.downloadState = 2
                                if (position == lastSelectIndex) clickItem(position, itemData)
                            }
                        },
                        keptListener { it: Throwable ->
                            mViewBinding.root.context?.runOnUiThread {
                                // Resetting the state to 0 lets a tap on the tile or on the icon
                                // retry the download.
                                mViewBinding.itemBeautyFilterDownload?.clearAnimation()
                                mViewBinding.itemBeautyFilterDownload?.setVisible()
                                mViewBinding.itemBeautyFilterDownload?.setImageRes(R.drawable.ic_rec_sync_red)
                                itemData.downloadState = 0
                                mViewBinding.root.context?.toastResource(R.string.download_failed)
                            }
                            // Returns Unit so the lambda matches the Function<Unit> bound of
                            // keptListener.
                            Unit
                         }
                )
            }
        }

        // Turns the icon once every 2500 ms around its own centre, with no end. It stops only when
        // a callback or bind calls clearAnimation.
        private fun setAnimateForLoading() {
            RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f).apply {
                interpolator = LinearInterpolator()
                duration = 2500
                repeatCount = Animation.INFINITE
                fillAfter = true
            }.also {
                mViewBinding.itemBeautyFilterDownload.setImageRes(R.drawable.ic_beauty_filter_download_filling)
                mViewBinding.itemBeautyFilterDownload.startAnimation(it)
            }
            mViewBinding.itemBeautyFilterDownload.setVisible()
        }

        // Redraws every part of a recycled view from the item's state, so no look from a previous
        // item is left over.
        fun bind(itemData: FaceUnityAttr?, position: Int) {
            if (itemData == null) return
            val imgUrl = itemData.normalIcon
            // A blank icon URL falls back to a local default drawable; both cases use the shared
            // options.
            if (imgUrl.isNullOrBlank()) mViewBinding.itemBeautyFilterIv.loadStaticImageWithDefaults(glideWithObject = R.drawable.bg_def_img_of_beauty_filter, options = opsBuilder)
            else mViewBinding.itemBeautyFilterIv.loadStaticImageWithDefaults(info = itemData.normalIcon, options = opsBuilder)
            mViewBinding.itemBeautyFilterTv.text = itemData.title
            mViewBinding.itemBeautyFilterSelectedIv.setVisibleOrGone(itemData.isSelected)
            mViewBinding.itemBeautyFilterSelectedBg.setVisibleOrGone(itemData.isSelected)
            mViewBinding.itemBeautyFilterTv.isSelected = itemData.isSelected
            when (itemData.moduleType) {
                16 -> {
                    when (itemData.downloadState) {
                        0 -> {
                            // State 0 may be stale. If the bundle is already on disk, the item is
                            // promoted to state 2, so the next tap selects it directly.
                            if (!BeautyResourceDownloadManager.isModuleBundleReady(mViewBinding.root.context, itemData.moduleType, itemData.bundleName ?: "")) {
                                itemData.downloadState = 0
                                mViewBinding.itemBeautyFilterDownload.setImageRes(R.drawable.ic_rec_sync_red)
                                mViewBinding.itemBeautyFilterDownload.setVisible()
                            } else {
                                itemData.downloadState = 2
                                mViewBinding.itemBeautyFilterDownload.clearAnimation()
                                mViewBinding.itemBeautyFilterDownload.setGone()
                            }
                        }
                        1 -> {
                            // A recycled view has lost the spin, so it is restarted for a download
                            // still in progress.
                            setAnimateForLoading()
                        }
                        2 -> {
                            mViewBinding.itemBeautyFilterDownload.clearAnimation()
                            mViewBinding.itemBeautyFilterDownload.setGone()
                        }
                        else -> {
                        }
                    }
                }
                else -> {
                    // Tiles of other module types never show the download icon.
                    mViewBinding.itemBeautyFilterDownload.clearAnimation()
                    mViewBinding.itemBeautyFilterDownload.setGone()
                }
            }
            // Both listeners capture this bind's position and item. A rebind replaces them.
            mViewBinding.root.setOnClickListener {
                clickItem(position, itemData)
            }
            mViewBinding.itemBeautyFilterDownload.setOnClickListener {
                downLoadRes(position, itemData)
            }
        }
    }

    /**
     * Unlike selectedItemData, this scans the isSelected flags and returns the first match. It can
     * differ from the item at lastSelectIndex after a tap on a tile that is not downloaded. The
     * JvmName on that property's getter keeps its JVM name from clashing with this method.
     */
    fun getSelectedItemData(): FaceUnityAttr? = run {
        datas.forEach {
            if (it.isSelected) return it
        }
        null
    }

    /**
     * Built once and shared by every row: the same resource serves as placeholder and error image,
     * corners are rounded by 7 dp converted with the app context, and images are centre-cropped.
     */
    private val opsBuilder: GlideImageOptions.Builder = GlideImageOptions.Builder().apply {
        placeholder(2131235955)
        errorDrawable(2131235955)
        roundedCorners(UIUtils.dp2px(7f, App.getContext()).toInt())
        transform(CenterCrop())
    }

    /**
     * Only BeautyFilterViewHolder rows are bound; any other holder is left as it is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BeautyFilterViewHolder) {
            holder.bind(datas[position], position)
        }
    }

    override fun getItemCount() = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToParent false, because RecyclerView attaches the item view itself.
        val viewBinding = ItemBeautyFilterLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BeautyFilterViewHolder(viewBinding)
    }
}
