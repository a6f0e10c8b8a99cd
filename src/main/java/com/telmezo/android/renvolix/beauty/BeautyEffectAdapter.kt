/*
 * Shows a list of FaceUnityAttr effects as tappable tiles and downloads an effect's resource
 * bundle before that effect can be applied. onCreateViewHolder always creates a
 * BeautyFilterViewHolder. Its bind method draws the icon, title, download badge and selection
 * marks from the item's own mutable fields. Taps go to clickItem, which either starts a download
 * or makes the item the single selected one, passes it to setPortraitSegmentFilter and deselects a
 * sticker and a music filter in BeautyResourceManager. Download callbacks run on the UI thread,
 * mark the item ready and repeat the click if that row is still the last one tapped.
 */
package com.telmezo.android.renvolix.beauty

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.runOnUiThread
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.network.download.BeautyResourceDownloadManager
import com.telmezo.android.renvolix.databinding.ItemBeautyEffectLayoutBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.video.beauty.BeautyResourceManager
import com.telmezo.android.renvolix.video.beauty.FaceUnityAttr
import com.telmezo.android.renvolix.video.beauty.FaceUnityResource
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import java.lang.ref.WeakReference

// Download states: 0 = not downloaded, 1 = downloading, 2 = downloaded
class BeautyEffectAdapter(val datas: List<FaceUnityAttr>,
                          val setPortraitSegmentFilter: (FaceUnityAttr) -> Unit)
    : RecyclerView.Adapter<KaraViewHolder<ItemBeautyEffectLayoutBinding>>() {

    /**
     * Position of the most recent tap, set before any download check; -1 until the first tap.
     * Download completion compares against it, so if 3 is tapped and then 5 while 3 downloads,
     * item 3 becomes ready but is not selected.
     */
    var lastSelectIndex = -1

    override fun onBindViewHolder(holder: KaraViewHolder<ItemBeautyEffectLayoutBinding>, position: Int) {
        // onCreateViewHolder only returns BeautyFilterViewHolder, so every holder reaching here
        // takes this branch.
        when (holder) {
            is BeautyFilterViewHolder -> {
                holder.bind(datas[position], position)
            }
        }
    }

    override fun getItemCount(): Int = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<ItemBeautyEffectLayoutBinding> {

        val binding = ItemBeautyEffectLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BeautyFilterViewHolder(binding)


    }

    inner class BeautyFilterViewHolder(val mViewBinding: ItemBeautyEffectLayoutBinding)
        : KaraViewHolder<ItemBeautyEffectLayoutBinding>(mViewBinding) {

        fun clickItem(position: Int, itemData: FaceUnityAttr) {
            lastSelectIndex = position
            // An item with a non-blank key needs its bundle, so any state other than 2 goes to the
            // download path and returns before selection or the filter callback change. Items with
            // a blank key are never downloaded.
            if (!itemData.key.isNullOrBlank() && itemData.downloadState != 2) {
                downLoadRes(position, itemData)
                return
            }

            // Clears every selected item, not just lastSelectIndex, and refreshes each cleared row
            // so only the tapped item remains selected.
            datas.forEachIndexed { index, faceUnityAttr ->
                if (faceUnityAttr.isSelected) {
                    faceUnityAttr.isSelected = false
                    notifyItemChanged(index)
                }
            }
            itemData.isSelected = true
            notifyItemChanged(position)
            setPortraitSegmentFilter(itemData)

            // The loop stops at the first selected sticker it finds; the music filter loop below
            // works the same way.
            for (sticker in BeautyResourceManager.allStickers) {
                if (sticker.isSelected) {
                    sticker.isSelected = false
                    break
                }
            }

            for (musicFilter in BeautyResourceManager.allMusicFilter) {
                if (musicFilter.isSelected) {
                    musicFilter.isSelected = false
                    break
                }
            }


        }

        private fun downLoadRes(position: Int, itemData: FaceUnityAttr) {
            // Only state 0 starts a download, so taps during state 1 or after state 2 do not start
            // a second request.
            if (itemData.downloadState != 0) return

            val resourceKey = itemData.bundleName ?: return
            // If bundleName is null or no FaceUnityResource is registered under it, this returns
            // with no spinner and the state stays 0.
            val resource = BeautyResourceManager.downloadResourceMap[resourceKey] as FaceUnityResource? ?: return
            setAnimateForLoading()

            // Set to 1 before the request so that a rebind of this row while the download runs
            // shows the spinner from bind.
            itemData.downloadState = 1

            resource.let {
                // Both listeners are held in WeakReference wrappers, and each one posts its work
                // to the UI thread through the row's context.
                BeautyResourceDownloadManager.downloadModuleBundle(
                        moduleType = resource.moduleType,
                        bundleName = resource.bundle_name ?: "",
                        url = resource.url ?: "",
                        downloadCompleteListener = WeakReference {
                            mViewBinding.root.context?.runOnUiThread {
                                itemData.downloadState = 2
                                notifyItemChanged(position)
                                // Repeats the tap only if no other item was tapped since;
                                // clickItem now sees state 2 and goes on to selection.
                                if (position == lastSelectIndex) {
                                    clickItem(position, itemData)
                                }
                            }
                        },
                        errorListener = WeakReference { throwable ->
                            mViewBinding.root.context?.runOnUiThread {
                                // On failure the spinner stops, the download icon returns and the
                                // state goes back to 0, so a later tap on the row or the icon can
                                // retry.
                                mViewBinding.itemBeautyEffectDownload?.clearAnimation()
                                mViewBinding.itemBeautyEffectDownload?.setVisible()
                                mViewBinding.itemBeautyEffectDownload?.setImageRes(R.drawable.ic_pip_download_off_45px)
                                itemData.downloadState = 0
                                mViewBinding.root.context?.toastResourceDefault(R.string.video_resource_load_error)
                            }
                        }
                )
            }
        }

        private fun setAnimateForLoading() {
            // Pivots on the view's centre (0.5 relative to itself) and turns once every 2500 ms
            // without end; the linear interpolator keeps the speed constant between turns.
            val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                interpolator = LinearInterpolator()
                duration = 2500
                repeatCount = Animation.INFINITE
                fillAfter = true
            }
            mViewBinding.itemBeautyEffectDownload.setImageRes(R.drawable.ic_downing_45px)
            mViewBinding.itemBeautyEffectDownload.startAnimation(rotateAnimation)
            mViewBinding.itemBeautyEffectDownload.setVisible()
        }

        fun bind(itemData: FaceUnityAttr?, position: Int) {
            // A null item leaves the row exactly as its previous bind left it.
            itemData ?: return
            // A blank key marks the no-effect entry: it gets a fixed icon, has its title replaced
            // with the localized filter_normal string and shows no download badge.
            if (itemData.key.isNullOrBlank()) {
                mViewBinding.itemBeautyEffectIv.setImageRes(R.drawable.ic_plugin_unset_header_45px)
                itemData.title = mViewBinding.root.resources.getString(R.string.filter_normal)
                mViewBinding.itemBeautyEffectIv.scaleType = ImageView.ScaleType.CENTER_INSIDE
                mViewBinding.itemBeautyEffectDownload.clearAnimation()
                mViewBinding.itemBeautyEffectDownload.setGone()
            } else {
                val imgOptn = GlideImageOptions.Builder().apply {
                    placeholder(R.drawable.icon_default_video_bg)
                    errorDrawable(R.drawable.icon_default_video_bg)
                }
                mViewBinding.itemBeautyEffectIv.scaleType = ImageView.ScaleType.FIT_CENTER
                mViewBinding.itemBeautyEffectIv.loadStaticImageWithDefaults(info = itemData.normalIcon, options = imgOptn)
                when (itemData.downloadState) {
                    2 -> {
                        mViewBinding.itemBeautyEffectDownload.clearAnimation()
                        mViewBinding.itemBeautyEffectDownload.setGone()
                    }
                    0 -> {
                        // State 0 is checked again against isModuleBundleReady, so a bundle that
                        // is already present is promoted to 2 here without a tap.
                        if (!BeautyResourceDownloadManager.isModuleBundleReady(
                                        context = mViewBinding.root.context,
                                        moduleType = itemData.moduleType,
                                        bundleName = itemData.bundleName ?: ""
                                )) {
                            itemData.downloadState = 0
                            mViewBinding.itemBeautyEffectDownload.clearAnimation()
                            mViewBinding.itemBeautyEffectDownload.setImageRes(R.drawable.ic_pip_download_off_45px)
                            mViewBinding.itemBeautyEffectDownload.setVisible()
                        } else {
                            itemData.downloadState = 2
                            mViewBinding.itemBeautyEffectDownload.clearAnimation()
                            mViewBinding.itemBeautyEffectDownload.setGone()
                        }
                    }
                    // The spinner is restarted on each bind, so a row rebound during a download
                    // keeps showing progress.
                    1 -> {
                        setAnimateForLoading()
                    }
                }
            }
            mViewBinding.itemBeautyEffectTv.text = itemData.title
            // Position 0 uses its own "none" backgrounds and all other positions use the selected
            // icon and background. For example, a selected item at 0 shows SelectedNoneBg and
            // NoneBg, while a selected item at 4 shows SelectedIv and SelectedBg.
            mViewBinding.itemBeautyEffectSelectedNoneBg.setVisibleOrGone(itemData.isSelected && position == 0)
            mViewBinding.itemBeautyEffectNoneBg.setVisibleOrGone(position == 0)
            mViewBinding.itemBeautyEffectSelectedIv.setVisibleOrGone(itemData.isSelected && position != 0)
            mViewBinding.itemBeautyEffectSelectedBg.setVisibleOrGone(itemData.isSelected && position != 0)

            mViewBinding.itemBeautyEffectTv.isSelected = itemData.isSelected

            // A tap on the row goes through the selection logic, while a tap on the download icon
            // below only starts the download and never selects.
            mViewBinding.root.setOnClickListener {
                clickItem(position, itemData)
            }

            mViewBinding.itemBeautyEffectDownload.setOnClickListener {
                downLoadRes(position, itemData)
            }
        }


    }
}
