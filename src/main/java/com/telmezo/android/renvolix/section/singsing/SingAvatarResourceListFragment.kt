/*
 * Shows the singing avatar choices as a three-column grid and lets the user select one. Avatar
 * data comes from an activity-scoped SingBgResourceViewModel: loading is requested on first load,
 * and any change to avatarList or selectedSingAvatar redraws the whole grid. The adapter reads
 * avatarList.value directly on every bind. A click either selects an avatar, starts its download,
 * or builds its frame resource map on a background thread before selecting it, and each
 * selection's id is persisted through SingAvatarManager. The view holder reuses one status image
 * for the download-needed, downloading (spinning) and selected states.
 */
package com.telmezo.android.renvolix.section.singsing

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.backgroundDrawable
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.FragmentSingAvatarListBinding
import com.telmezo.android.renvolix.databinding.ItemSingAvatarBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.SingAvatarManager
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

class SingAvatarResourceListFragment : KaraFragment<FragmentSingAvatarListBinding>() {

    companion object {
        fun newInstance(): SingAvatarResourceListFragment {
            return SingAvatarResourceListFragment()
        }
    }

    /**
     * Taken from the activity's ViewModelStore, so the list, the selection and isLandscape live in
     * the activity's instance rather than this fragment's and outlast this fragment's view.
     */
    val singBgResourceViewModel by activityViewModels<SingBgResourceViewModel>()

    override fun bindingView(): FragmentSingAvatarListBinding =
        FragmentSingAvatarListBinding.inflate(layoutInflater)

    /**
     * Observed with viewLifecycleOwner, so updates stop when the view is destroyed. Any list
     * change rebinds every cell, because the adapter keeps no copy of the list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initObservers() {

        singBgResourceViewModel.avatarList.observe(viewLifecycleOwner) {
            mViewBinding.singResourceList.adapter?.notifyDataSetChanged()
        }

    }
    /**
     * Only starts loading; the grid stays empty until avatarList holds a value, because
     * getItemCount returns 0 for null.
     */
    override fun onFirstLoad() {
        super.onFirstLoad()
        singBgResourceViewModel.loadAvatarData()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The 12dp side margins are added only when isLandscape is exactly false; a null value is
        // handled like landscape. The safe cast skips the step if the list's layout params do not
        // carry margins.
        if (singBgResourceViewModel.isLandscape.value == false) {
            (mViewBinding.singResourceList.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.marginStart = dpToPxInt(12)
                it.marginEnd = dpToPxInt(12)
            }
        }
        mViewBinding.singResourceList.layoutManager =
            GridLayoutManager(activity, 3)
        // Every cell gets 6dp on each side, so neighbouring cells end up 12dp apart and the grid
        // edge is inset by 6dp.
        mViewBinding.singResourceList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val space = dpToPxInt(6)
                outRect.set(space, space, space, space)
            }
        })
        mViewBinding.singResourceList.adapter = Adapter()
        // A full redraw is needed on a selection change: rebinding runs updateDownloadStatus,
        // which replaces the old item's selected badge, and then updateSelected marks the new one.
        singBgResourceViewModel.selectedSingAvatar.observe(viewLifecycleOwner) {
            mViewBinding.singResourceList.adapter?.notifyDataSetChanged()
        }

        initObservers()

    }

    inner class Adapter : RecyclerView.Adapter<SingAvatarViewHolder>() {

        /**
         * Builds a linear-gradient rectangle. The eight cornerRadii values are x/y pairs in the
         * order top-left, top-right, bottom-right, bottom-left. For a label background
         * (isBottomTextBg), the top pairs are 0 and the gradient runs left to right. For example,
         * cornerRadius 16 gives [0,0,0,0,16,16,16,16], so the label sits square under the image
         * and rounds only at the bottom. Otherwise all corners are rounded and the gradient runs
         * top to bottom. A non-null midColor adds a third colour stop.
         */
        private fun getGradientDrawable(
            cornerRadius: Float,
            isBottomTextBg: Boolean,
            fromColor: Int,
            toColor: Int,
            midColor: Int? = null,
            centerX: Float = 0.5f,
            centerY: Float = 0.5f
        ): GradientDrawable {
            return GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                colors = if (midColor != null) {
                    intArrayOf(
                        fromColor,
                        midColor,
                        toColor
                    )
                } else {
                    intArrayOf(
                        fromColor,
                        toColor
                    )
                }
                setGradientCenter(centerX, centerY)
                gradientType = GradientDrawable.LINEAR_GRADIENT
                orientation = if (isBottomTextBg) {
                    GradientDrawable.Orientation.LEFT_RIGHT
                } else {
                    GradientDrawable.Orientation.TOP_BOTTOM
                }
                val topCornerRadius = if (isBottomTextBg) {
                    0f
                } else {
                    cornerRadius
                }
                cornerRadii = floatArrayOf(
                    topCornerRadius, topCornerRadius, topCornerRadius, topCornerRadius,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius
                )
            }
        }


        /**
         * Returns 0 while the list is null.
         */
        override fun getItemCount(): Int = singBgResourceViewModel.avatarList.value?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingAvatarViewHolder {
            return SingAvatarViewHolder(
                ItemSingAvatarBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: SingAvatarViewHolder, position: Int) {
            // True only when isLandscape is false, which selects 8dp corners, a 12sp label and a
            // 28dp label height. True landscape and null both take 5dp corners, a 10sp label and a
            // 19dp label height.
            val isPhoneRotation = singBgResourceViewModel.isLandscape.value == false
            val defaultCornerRadius = DisplayUtils.dpIntToPx(if (isPhoneRotation) 8 else 5)
            // getOrNull skips binding when the position is past the list's end, for example if the
            // list shrank before the redraw.
            singBgResourceViewModel.avatarList.value?.getOrNull(position)?.let { resource ->
                if (resource.id == 1L) {
                    // Ids 1 and 2 use bundled images, fixed labels, and a gradient behind the
                    // image as well as behind the label. Any other id loads thumbnailUrl and tints
                    // only its label.
                    GlideRequestsProvider.with(this@SingAvatarResourceListFragment)
                        .load(R.drawable.bg_sing_avatar_easy_img)
                        .transform(RoundedCornersTransformation(defaultCornerRadius.toInt(), 0))
                        .into(holder.img)

                    holder.img.backgroundDrawable = getGradientDrawable(
                        defaultCornerRadius,
                        isBottomTextBg = false,
                        Color.parseColor("#fff68bff"),
                        Color.parseColor("#ff9100cf"),
                        Color.parseColor("#ffc33de7")
                    )
                    holder.text.text = getString(R.string.l_model_boy)
                    holder.text.backgroundDrawable = getGradientDrawable(
                        defaultCornerRadius,
                        isBottomTextBg = true,
                        Color.parseColor("#E67600DA"),
                        Color.parseColor("#00000000"),
                        Color.parseColor("#004900DA"),
                        centerX = 0.8f,
                    )
                } else if (resource.id == 2L) {
                    GlideRequestsProvider.with(this@SingAvatarResourceListFragment)
                        .load(R.drawable.bg_sing_avatar_mid_img)
                        .transform(RoundedCornersTransformation(defaultCornerRadius.toInt(), 0))
                        .into(holder.img)

                    holder.img.backgroundDrawable = getGradientDrawable(
                        defaultCornerRadius,
                        isBottomTextBg = false,
                        Color.parseColor("#ff89eaff"),
                        Color.parseColor("#ff0461c9")
                    )
                    holder.text.text = getString(R.string.l_model_girl)
                    holder.text.backgroundDrawable = getGradientDrawable(
                        defaultCornerRadius,
                        isBottomTextBg = true,
                        Color.parseColor("#ff0d6bcd"),
                        Color.parseColor("#00000000"),
                        Color.parseColor("#000d6bcd"),
                        centerX = 0.8f,
                    )
                } else {
                    GlideRequestsProvider.with(this@SingAvatarResourceListFragment)
                        .load(resource.thumbnailUrl)
                        .transform(RoundedCornersTransformation(defaultCornerRadius.toInt(), 0))
                        .into(holder.img)

                    holder.text.text = resource.name
                    // nameBgColor comes from the resource data. Color.parseColor throws
                    // IllegalArgumentException if that string is not a colour it recognises.
                    holder.text.backgroundDrawable = getGradientDrawable(
                        defaultCornerRadius,
                        isBottomTextBg = true,
                        Color.parseColor(resource.nameBgColor),
                        Color.parseColor("#00000000")
                    )
                }
                // The order matters: the download icon is set first, then a selected item's icon
                // is overwritten with the selected badge, so selection wins over the download
                // state.
                holder.updateDownloadStatus(resource.downloadStatus)
                holder.updateSelected(singBgResourceViewModel.selectedSingAvatar.value?.id == resource.id)

                if (isPhoneRotation) {
                    holder.text.textSize = 12f
                    holder.text.layoutParams.height = DisplayUtils.dpIntToPx(28).toInt()
                } else {
                    holder.text.textSize = 10f
                    holder.text.layoutParams.height = DisplayUtils.dpIntToPx(19).toInt()
                }
                // Every tap is logged before anything else happens; song_id falls back to 0 when
                // no current song exists.
                holder.itemView.setOnClickListener {
                    val song = singBgResourceViewModel.singRepository.getCurrentSong()
                    AppLog.logEvent(
                        "sing",
                        "switch_bg_info_success",
                        mapOf(
                            "song_id" to (song?.id ?: 0L).toString(),
                            "bg_type" to "virtual_role",
                            "bg_type_id" to resource.id.toString()
                        )
                    )
                    // Avatars 1 and 2 are built in and need no download
                    if (resource.id == 1L || resource.id == 2L) {
                        // The LiveData is set at once on the main thread. The id is then saved in
                        // a coroutine on the fragment's lifecycleScope, which is tied to the
                        // fragment rather than its view.
                        singBgResourceViewModel.selectedSingAvatar.value = resource
                        lifecycleScope.launch {
                            SingAvatarManager.saveSelectedSingAvatarId(resource.id)
                        }
                    } else {
                        if (App.isDebugMode()) {
                            Logger2.withTag("sing_avatar")
                                .log("click sing avatar ${resource.id} @${resource.downloadStatus}")
                        }
                        // The codes follow the holder's icons: 0 needs download, 1 is downloading,
                        // 2 is ready. Codes 1 and any other value have no branch, so tapping a
                        // downloading item does nothing.
                        when (resource.downloadStatus) {
                            0 -> {
                                // The status is set on the shared resource object before the
                                // download starts, so a second tap falls into the empty case
                                // instead of starting another download.
                                resource.downloadStatus = 1
                                holder.updateDownloadStatus(resource.downloadStatus)
                                lifecycleScope.launch {
                                    // downloadSingAvatar may return null, in which case nothing is
                                    // collected. Each emitted pair is logged in debug builds.
                                    SingAvatarManager.getInstance()
                                        .downloadSingAvatar(resource.id)
                                        ?.collect {
                                            if (App.isDebugMode()) {
                                                Logger2.withTag("sing_avatar")
                                                    .log("collect download status $it")
                                            }
                                            // Only a first value of 2 is written back. The holder
                                            // captured at bind time is updated directly rather
                                            // than through the adapter.
                                            if (it.first == 2) {
                                                resource.downloadStatus = it.first
                                                holder.updateDownloadStatus(resource.downloadStatus)
                                            }
                                        }
                                }
                            }
                            2 -> {
                                // A null map means the avatar's frames have not been read yet. On
                                // the IO dispatcher, the map is built from the frames folder under
                                // createLocalPath() when the local file exists. The selection is
                                // then switched to Main, because LiveData.value may only be set on
                                // the main thread. The id is saved whether or not the local file
                                // exists.
                                if (resource.singAvatarResourceMap == null) {
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        if (resource.isLocalFileExits) {
                                            resource.singAvatarResourceMap =
                                                SingAvatarManager.buildResourceMap(
                                                    File(
                                                        resource.createLocalPath(),
                                                        "frames"
                                                    )
                                                )
                                            withContext(Dispatchers.Main) {
                                                singBgResourceViewModel.selectedSingAvatar.value =
                                                    resource
                                            }
                                        }
                                        SingAvatarManager.saveSelectedSingAvatarId(resource.id)
                                    }
                                } else {
                                    // The frames are already loaded, so the avatar is selected
                                    // immediately and only the id save runs on IO.
                                    singBgResourceViewModel.selectedSingAvatar.value = resource
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        SingAvatarManager.saveSelectedSingAvatarId(resource.id)
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        /**
         * With no payloads, this does a full bind. A "status" payload only refreshes the download
         * icon, leaving the images, labels and click listener as they are; any other payload
         * changes nothing.
         */
        override fun onBindViewHolder(
            holder: SingAvatarViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            if (payloads.isEmpty()) {
                onBindViewHolder(
                    holder,
                    position
                )
            } else {
                if (payloads.contains("status")) {
                    singBgResourceViewModel.avatarList.value?.getOrNull(position)?.let {
                        holder.updateDownloadStatus(it.downloadStatus)
                    }
                }
            }


        }
    }

    /**
     * The status view is shared by updateDownloadStatus and updateSelected, so whichever runs last
     * decides its icon.
     */
    inner class SingAvatarViewHolder(val v: ItemSingAvatarBinding) :
        KaraViewHolder<ItemSingAvatarBinding>(v) {
        val img = v.itemSingAvatarImg
        val text = v.itemSingAvatarText
        val status = v.itemSingAvatarStatus

        private fun clearDownloadAnimation() {
            status.clearAnimation()
        }

        /**
         * Clearing first keeps repeated calls from stacking animations. The icon spins about its
         * own centre, one turn per 2500ms, with a linear interpolator so the speed stays constant;
         * repeatCount -1 makes it repeat until cleared.
         */
        private fun startDownloadAnimation() {
            status.clearAnimation()
            val animation = RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            ).apply {
                interpolator = LinearInterpolator()
                duration = 2500
                repeatCount = -1
                fillAfter = true
            }
            status.startAnimation(animation)
        }

        /**
         * Status 0 shows the need-download icon and 1 shows the downloading icon. Any other value
         * passes 0 to setImageRes. Only status 1 starts the spin; every other value stops it, so a
         * recycled holder does not keep spinning.
         */
        fun updateDownloadStatus(downloadStatus: Int) {
            status.setImageRes(
                when (downloadStatus) {
                    0 -> R.drawable.ic_sing_avatar_need_download
                    1 -> R.drawable.ic_sing_avatar_download_ing
                    else -> 0
                }
            )
            if (downloadStatus == 1) {
                startDownloadAnimation()
            } else {
                clearDownloadAnimation()
            }
        }

        /**
         * Acts only when selected is true: it sets the badge and makes the view visible. When
         * false it leaves the status view exactly as updateDownloadStatus left it.
         */
        fun updateSelected(selected: Boolean) {
            if (selected) {
                status.setImageRes(R.drawable.ic_sing_avatar_selected)
                status.setVisible()
            }
        }
    }
}
