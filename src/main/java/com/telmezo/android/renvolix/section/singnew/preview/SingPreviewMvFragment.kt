/*
 * Shows the grid of MV animation templates on the sing preview screen and, when the song's
 * vocalType is 3, plays the song's local MV through an ExoAudioPlayer. TemplateAdapter reads the
 * template list from the activity-scoped SingPreviewViewModel and picks one of three holder kinds
 * for each template id. A click writes the template into animationCurrentScene, and that value's
 * observer toggles the VIP banner and rebinds the grid so the checked mark moves. Playback runs
 * the other way: the playing, progress and stopTrackLiveData values drive start, pause and seek,
 * while a self-reposting runnable writes the position back every 50 ms. The player is created only
 * in the vocalType 3 case, so player calls sit behind that check, behind isInitialized, or inside
 * the runnable that only those paths post.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.wrapContent
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.FragmentSingPreviewMvBinding
import com.telmezo.android.renvolix.databinding.ItemSingPreviewMvAiChorusBinding
import com.telmezo.android.renvolix.databinding.ItemSingPreviewMvAnimationTemplateLayoutBinding
import com.telmezo.android.renvolix.databinding.ItemSingPreviewTempVideoBinding
import com.telmezo.android.renvolix.media.player.AudioPlayer
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.section.billing.BillingActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.bean.MvAnimationTemplate
import com.telmezo.android.renvolix.section.singnew.bean.template16
import com.telmezo.android.renvolix.section.singnew.bean.template32
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.AiChorusViewModel
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.image.picturelib.selector.permissions.PermissionUtil
import com.telmezo.basic.utils.TimeUtils
import com.telmezo.basic.utils.UIUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import app.eventbus.EventBusHelper
import image.loadStaticImageWithDefaults
import java.util.HashMap

class SingPreviewMvFragment : KaraFragment<FragmentSingPreviewMvBinding>() {

    /**
     * Scoped to the host activity, so the template list, the selected scene and the playback state
     * are shared with whatever else in that activity uses SingPreviewViewModel.
     */
    private val viewModel: SingPreviewViewModel by activityViewModels()

    /**
     * Supplies the chorus partner avatars for the AI chorus cells and the isJoinNone flag that
     * gates the take-video action.
     */
    private val aiChorusViewModel: AiChorusViewModel by activityViewModels()

    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    /**
     * Set in onViewCreated before the adapter is attached; both fixCoverWidth variants divide it
     * into three columns.
     */
    private var screenWidth = 0
    /**
     * Assigned only when the song's vocalType is 3, so any other reader must check isInitialized
     * or repeat that vocalType test.
     */
    private lateinit var exoPlayer: ExoAudioPlayer

    override fun bindingView(): FragmentSingPreviewMvBinding {
        return FragmentSingPreviewMvBinding.inflate(layoutInflater)
    }

    /**
     * Has no list of its own: every call reads viewModel.animationTemplates.value directly, so the
     * count and the items stay in step only because the observer in onViewCreated calls
     * notifyDataSetChanged when that list changes.
     */
    inner class TemplateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Shared by every holder in this adapter: a click sets it for 500 ms. Selecting a template
         * triggers a full rebind through the animationCurrentScene observer, and this flag stops
         * that rebind from logging show_template events again.
         */
        var isTemplateClick = false
        override fun getItemViewType(position: Int): Int {
            // Maps the template id to a view type. A missing item or id falls back to TYPE_COMMON,
            // which is 16, and 16 matches SCENE_LANDSCAPE, so the result is still TYPE_COMMON. Ids
            // not listed, such as SCENE_SENYONG_AD's 112, are listed here as common, and anything
            // else also ends in the else branch as common.
            return when (viewModel.animationTemplates.value?.get(position)?.id ?: TYPE_COMMON) {
                SCENE_ADD_VIDEO -> TYPE_ADD_VIDEO
                SCENE_LANDSCAPE -> TYPE_COMMON
                SCENE_SENYONG_AD -> TYPE_COMMON
                SCENE_CD -> TYPE_COMMON
                SCENE_MIDI -> TYPE_COMMON
                SCENE_ACG -> TYPE_SCENE
                SCENE_MOVIE -> TYPE_SCENE
                SCENE_SUMMER -> TYPE_SCENE
                SCENE_AI_CHORUS_DOUBLE -> TYPE_AI_CHORUS
                SCENE_AI_CHORUS_MULTI -> TYPE_AI_CHORUS
                else -> TYPE_COMMON
            }
        }

        override fun getItemCount(): Int {
            return viewModel.animationTemplates.value?.size ?: 0
        }

        /**
         * getItemViewType returns only TYPE_ADD_VIDEO, TYPE_COMMON, TYPE_SCENE or TYPE_AI_CHORUS,
         * so the throwing branch is reached only if a new type is returned there without a case
         * here.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            when (viewType) {
                TYPE_ADD_VIDEO -> {
                    return TemplateVideoHolder(ItemSingPreviewTempVideoBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_sing_preview_temp_video, parent, false)))
                }
                // Common and scene templates share one layout and one holder; the view type only
                // separates them for recycling.
                TYPE_COMMON, TYPE_SCENE -> {
                    return TemplateHolder(ItemSingPreviewMvAnimationTemplateLayoutBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_sing_preview_mv_animation_template_layout, parent, false)))
                }
                TYPE_AI_CHORUS -> {
                    return TemplateChorusViewHolder(ItemSingPreviewMvAiChorusBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_sing_preview_mv_ai_chorus, parent, false)))
                }
                else -> {
                    throw IllegalArgumentException("$viewType type is not support")
                }
            }
        }

        /**
         * TYPE_ADD_VIDEO holders are not bound here, because their click listener is set once in
         * their init block and they show no per-item data.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {
                TYPE_COMMON, TYPE_SCENE -> {
                    (viewModel.animationTemplates.value?.get(position))?.let {
                        // Stores a zero-based index that skips the first cell, so the template at
                        // adapter position 1 is logged with index 0 in click_template and
                        // show_template events.
                        it.index = position - 1
                        (holder as TemplateHolder).update(it, position)
                    }
                }
                TYPE_AI_CHORUS -> {
                    viewModel.animationTemplates.value?.get(position)?.let {
                        it.index = position - 1
                        (holder as TemplateChorusViewHolder).update(it)
                    }
                }
            }
        }

        /**
         * Binds one ordinary template cell: cover image, name, VIP badge and checked state. It
         * also installs a click handler that logs the click, then either sends the user to log in
         * or selects the template.
         */
        inner class TemplateHolder(val root: ItemSingPreviewMvAnimationTemplateLayoutBinding) : KaraViewHolder<ItemSingPreviewMvAnimationTemplateLayoutBinding>(root) {
            fun update(template: MvAnimationTemplate, position: Int) {
                val fragment = this@SingPreviewMvFragment
                fixCoverWidth()
                if (template.id == SCENE_SENYONG_AD) {
                    // The SCENE_SENYONG_AD template loads a remote url with a placeholder and
                    // takes its name from textStr. Every other template uses the bundled
                    // imgLocalRes and textId.
                    root.cover.loadStaticImageWithDefaults(template.url, 5,
                        placeHolder = R.drawable.bg_default_preview_image)
                } else {
                    root.cover.loadStaticImageWithDefaults(template.imgLocalRes, 5)
                }

                // The listener is replaced on each bind, so it always captures the template
                // currently bound to this recycled view.
                root.root.setOnClickListener {
                    isTemplateClick = true
                    it.postDelayed({
                        isTemplateClick = false
                    }, 500)
                    val map = HashMap<String, String>()
                    map["id"] = template.id.toString()
                    val isMember = AccountManager.isMember()
                    map["is_member"] = if (isMember) "1" else "0"
                    map["is_vip_template"] = template.level.toString()
                    map["name"] = fragment.getText(template.textId).toString()
                    map["index"] = template.index.toString()
                    AppLog.logEvent("sing", "click_template", map)
                    // Guests can select only SCENE_CD. For any other template, the choice is
                    // parked in clickedTemplate and the login screen opens, with
                    // animationCurrentScene left unchanged.
                    if (!AccountManager.isLoggedIn() && template.id != SCENE_CD) {
                        val temp = HashMap<String, String>()
                        temp["from_action_local"] = "8"
                        fragment.viewModel.clickedTemplate = template
                        LoginActivity.start(it.context, "preview", temp, fromGuide = false)
                    } else {
                        // When the song's segmentType is non-zero, template32 and template16 are
                        // refused with their own toast. The early return also skips saving the
                        // last-template preference.
                        if (fragment.viewModel.song.segmentType != 0 && (template == template32 || template == template16)) {
                            if (template == template32) {
                                fragment.toastResourceFragmentDefault(R.string.sing_preview_segment_toast_template32)
                            } else {
                                fragment.toastResourceFragmentDefault(R.string.sing_preview_segment_toast_template16)
                            }
                            return@setOnClickListener
                        }
                        // Clears any template parked by an earlier guest click before making this
                        // one current. The animationCurrentScene observer then refreshes the VIP
                        // banner and the grid.
                        fragment.viewModel.clickedTemplate = null
                        fragment.viewModel.animationCurrentScene.value = template
                    }

                    // Runs for the login redirect too, so the preference records the template the
                    // user tapped even before it has been applied.
                    StoragePrefs.singPreviewPrefs.edit().putInt("sing_preview_template_last", template.tid).apply()
                }
                // Compares ids rather than objects to decide whether this cell shows the checked
                // mask and icon.
                if (fragment.viewModel.animationCurrentScene.value?.id == template.id) {
                    root.checkedMask.setImageResource(R.drawable.drawable_checked_mask)
                    root.checkedIcon.setVisible()
                } else {
                    root.checkedMask.setImageResource(R.drawable.image_drawable_checked_mask_transparent)
                    root.checkedIcon.setGone()
                }
                if (template.level > 0) {
                    root.vipIcon.setVisible()
                } else {
                    root.vipIcon.setGone()
                }
                if (template.id == SCENE_SENYONG_AD) {
                    root.name.text = template.textStr
                } else {
                    root.name.text = fragment.getText(template.textId)
                }
                // Logged on every bind outside the 500 ms click window, so scrolling or a list
                // refresh logs show_template again for the same cell.
                if (!isTemplateClick) {
                    val map = HashMap<String, String>()
                    map["id"] = template.id.toString()
                    map["is_member"] = if (AccountManager.isMember()) "1" else "0"
                    map["is_vip_template"] = template.level.toString()
                    map["name"] = fragment.getText(template.textId).toString()
                    map["index"] = template.index.toString()
                    AppLog.logEvent("sing", "show_template", map)
                }
            }

            /**
             * Sizes the cover and the checked mask to one grid column. With a screenWidth of 1080
             * px and 12 dp equal to 36 px, the width is (1080 - 36 × 4) / 3 = 312 px.
             */
            private fun fixCoverWidth() {
                val recyMargin = this@SingPreviewMvFragment.dpToPxInt(12)
                val spanCount = 3
                val width = ((screenWidth - recyMargin * (spanCount + 1)) / spanCount)
                root.cover.layoutParams = ConstraintLayout.LayoutParams(wrapContent, wrapContent).apply {
                    this.width = width
                }
                root.checkedMask.layoutParams = ConstraintLayout.LayoutParams(wrapContent, wrapContent).apply {
                    this.width = width
                }
            }
        }

        /**
         * The add-video cell has no per-item data. A tap goes through takeVideo, which checks the
         * chorus state and camera permissions before leaving the preview.
         */
        inner class TemplateVideoHolder(val root: ItemSingPreviewTempVideoBinding) : KaraViewHolder<ItemSingPreviewTempVideoBinding>(root) {
            init {
                val fragment = this@SingPreviewMvFragment
                root.root.setOnClickListener {
                    fragment.activity?.let { context ->
                        fragment.takeVideo(context)
                    }
                }
            }
        }

        /**
         * Binds an AI chorus template cell. Unlike TemplateHolder, it has no VIP badge and no
         * segment check, and every template, SCENE_CD included, needs login before it can be
         * selected.
         */
        inner class TemplateChorusViewHolder(val root: ItemSingPreviewMvAiChorusBinding) : KaraViewHolder<ItemSingPreviewMvAiChorusBinding>(root) {
            fun update(template: MvAnimationTemplate) {
                val fragment = this@SingPreviewMvFragment
                fixCoverWidth()
                root.aiChorusCover.loadStaticImageWithDefaults(template.imgLocalRes, 5)

                // Chooses the double or multi avatar view from the template id before the shared
                // click and checked-state logic runs.
                setAIView(template)
                root.root.setOnClickListener {
                    isTemplateClick = true
                    it.postDelayed({
                        isTemplateClick = false
                    }, 500)
                    val map = HashMap<String, String>()
                    map["id"] = template.id.toString()
                    val isMember = AccountManager.isMember()
                    map["is_member"] = if (isMember) "1" else "0"
                    map["is_vip_template"] = template.level.toString()
                    map["name"] = fragment.getText(template.textId).toString()
                    map["index"] = template.index.toString()
                    AppLog.logEvent("sing", "click_template", map)

                    if (!AccountManager.isLoggedIn()) {
                        val temp = HashMap<String, String>()
                        temp["from_action_local"] = "8"
                        fragment.viewModel.clickedTemplate = template
                        LoginActivity.start(it.context, "preview", temp, fromGuide = false)
                    } else {
                        fragment.viewModel.clickedTemplate = null
                        fragment.viewModel.animationCurrentScene.value = template
                    }

                    StoragePrefs.singPreviewPrefs.edit().putInt("sing_preview_template_last", template.tid).apply()
                }
                if (fragment.viewModel.animationCurrentScene.value?.id == template.id) {
                    root.aiChorusCheckedMask.setImageResource(R.drawable.drawable_checked_mask)
                    root.aiChorusCheckedIcon.setVisible()
                } else {
                    root.aiChorusCheckedMask.setImageResource(R.drawable.image_drawable_checked_mask_transparent)
                    root.aiChorusCheckedIcon.setGone()
                }
                root.aiChorusName.text = fragment.getText(template.textId)
                if (!isTemplateClick) {
                    val map = HashMap<String, String>()
                    map["id"] = template.id.toString()
                    map["is_member"] = if (AccountManager.isMember()) "1" else "0"
                    map["is_vip_template"] = template.level.toString()
                    map["name"] = fragment.getText(template.textId).toString()
                    map["index"] = template.index.toString()
                    AppLog.logEvent("sing", "show_template", map)
                }
            }

            /**
             * Same column width as TemplateHolder.fixCoverWidth, applied to the chorus cover and
             * its mask.
             */
            private fun fixCoverWidth() {
                val recyMargin = this@SingPreviewMvFragment.dpToPxInt(12)
                val spanCount = 3
                val width = ((screenWidth - recyMargin * (spanCount + 1)) / spanCount)
                root.aiChorusCover.layoutParams = ConstraintLayout.LayoutParams(wrapContent, wrapContent).apply {
                    this.width = width
                }
                root.aiChorusCheckedMask.layoutParams = ConstraintLayout.LayoutParams(wrapContent, wrapContent).apply {
                    this.width = width
                }
            }

            /**
             * SCENE_AI_CHORUS_DOUBLE shows the current user next to the mPlayDoubleChorusMv user.
             * SCENE_AI_CHORUS_MULTI shows the current user plus the first two entries of
             * mMultiChorusMvList. Any other id leaves both views as they are.
             */
            private fun setAIView(template: MvAnimationTemplate) {
                val fragment = this@SingPreviewMvFragment

                if (template.id == SCENE_AI_CHORUS_DOUBLE) {
                    root.aiChorusDoubleView.setVisible()
                    root.aiChorusThirdView.setGone()
                    val aiAvatar = 40
                    root.aiChorusDoubleView.setViewWidth(aiAvatar)
                    root.aiChorusDoubleView.setAvatarData(AccountManager.currentUser?.avatarUrl, fragment.aiChorusViewModel.mPlayDoubleChorusMv?.user?.avatarUrl)
                } else if (template.id == SCENE_AI_CHORUS_MULTI) {
                    root.aiChorusDoubleView.setGone()
                    root.aiChorusThirdView.setVisible()
                    val firstAvatar = 40
                    val secondAvatar = 20
                    root.aiChorusThirdView.setViewWidth(firstAvatar, secondAvatar)
                    val mvList = fragment.aiChorusViewModel.mMultiChorusMvList
                    // Partner avatars are filled only when the list holds at least two entries.
                    // With zero or one entry, both partner slots get null and only the user's
                    // avatar is passed.
                    if ((mvList?.size ?: 0) > 1) {
                        root.aiChorusThirdView.setAvatarData(AccountManager.currentUser?.avatarUrl, mvList?.get(0)?.user?.avatarUrl, mvList?.get(1)?.user?.avatarUrl)
                    } else {
                        root.aiChorusThirdView.setAvatarData(AccountManager.currentUser?.avatarUrl, null, null)
                    }
                }
            }
        }
    }

    /**
     * Only onComplete does anything. It checks isInitialized because the listener object exists
     * even when no player was created.
     */
    private val audioPlayerListener: AudioPlayer.Listener = object : AudioPlayer.Listener {
        override fun onReady() {}

        override fun onError(error: Exception) {}

        override fun onComplete() {
            if (this@SingPreviewMvFragment::exoPlayer.isInitialized) {
                // On completion, if the player still reports playing, playback is stopped and
                // rewound to the start, the progress runnable is removed, and the progress values
                // are zeroed, so the text reads zero over the full duration.
                if (exoPlayer.isPlaying) {
                    viewModel.mainHandler.removeCallbacks(updateProgressRunnable)
                    exoPlayer.pause()
                    exoPlayer.seekTo(0)
                    viewModel.playing.value = false
                    viewModel.progressPercent.value = 0
                    viewModel.progressMs.value = 0
                    viewModel.progressText.value = "${TimeUtils.getDurationTimeStr(0L)}/${TimeUtils.getDurationTimeStr(exoPlayer.duration / 1000)}"
                }
            }
        }

        override fun onStart() {}
        override fun onPrepared() {}
        override fun onPlaybackStart() {}
        override fun onStop() {}
        override fun onTransferStart() {}
        override fun onTransferInit(retryCount: Int) {}
        override fun onTimelineChanged() {}
    }

    /**
     * Re-posts itself on the view model's mainHandler every 50 ms until removeCallbacks is called
     * in onComplete or onDestroyView. It keeps ticking while paused, and updateProgress then
     * leaves the values unchanged.
     */
    private val updateProgressRunnable: Runnable = object : Runnable {
        override fun run() {
            updateProgress()
            viewModel.mainHandler.postDelayed(this, 50)
        }
    }

    /**
     * Progress only moves forward. If the stored progressMs is already at or past the player
     * position, for example 5000 against 4950, nothing is written. Otherwise the percent is
     * computed in floating point, so 30000 of a 120000 duration gives 25. Both times are divided
     * by 1000 before they are formatted.
     */
    private fun updateProgress() {
        val duration = exoPlayer.duration
        val currentPosition = exoPlayer.currentPosition
        if (viewModel.progressMs.value != null && viewModel.progressMs.value!! >= currentPosition.toInt()) {
            return
        }
        viewModel.progressMs.value = currentPosition.toInt()
        viewModel.progressPercent.value = (currentPosition.toDouble() * 100 / duration).toInt()
        viewModel.progressText.value = "${TimeUtils.getDurationTimeStr(currentPosition / 1000)}/${TimeUtils.getDurationTimeStr(duration / 1000)}"
    }

    private fun uploadVideo() {}

    /**
     * The runnable is removed before the player is closed and released, so no later tick reads a
     * released player.
     */
    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        super.onDestroyView()
        if (this::exoPlayer.isInitialized) {
            viewModel.mainHandler.removeCallbacks(updateProgressRunnable)
            exoPlayer.removeDataCallback()
            exoPlayer.setAudioListener(null)
            exoPlayer.close()
            exoPlayer.release()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Three columns, which matches the spanCount of 3 used by both fixCoverWidth methods.
        viewManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
        screenWidth = UIUtils.getScreenWidth(context)
        viewAdapter = TemplateAdapter()
        mViewBinding.animationsLayout.run {
            layoutManager = viewManager
            adapter = viewAdapter
            isNestedScrollingEnabled = false
            // Adds 6 dp on each side of every cell, so two neighbouring cells end up 12 dp apart.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    outRect.right = this@SingPreviewMvFragment.dpToPxInt(6)
                    outRect.left = this@SingPreviewMvFragment.dpToPxInt(6)
                }
            })
        }

        viewModel.animationTemplates.observe(viewLifecycleOwner) {
            viewAdapter.notifyDataSetChanged()
        }

        // A null scene is ignored. A non-null one refreshes the VIP banner and rebinds every cell
        // so that only the matching id shows as checked.
        viewModel.animationCurrentScene.observe(viewLifecycleOwner) {
            if (it != null) {
                switchScene()
                mViewBinding.animationsLayout.adapter?.notifyDataSetChanged()
            }
        }
        mViewBinding.mvPicTips.text = String.format(getString(R.string.Sing_ImageMVDescription), 3, 8)
        // The VIP banner opens billing with the source "mvDynamicEffect". switchScene shows the
        // banner only to non-members whose current scene is a VIP template.
        mViewBinding.mvVipLayout.setOnClickListener {
            UmengLogger.logEvent("sing", "click_mv_cover_vip")
            context?.let {
                BillingActivity.start(it, "mvDynamicEffect")
            }
        }
        // vocal type 3: the song carries a local MV that is played back here
        if (viewModel.song.vocalType == 3) {
            exoPlayer = ExoAudioPlayer(requireContext().applicationContext, false, 1.0f)
            exoPlayer.initialize()
            // localMvPath must be non-null whenever vocalType is 3, or the !! throws during view
            // creation.
            exoPlayer.prepare(viewModel.song.localMvPath!!)
            exoPlayer.start(0)
            viewModel.playing.value = true
            if (viewModel.song.localMixType == 1) {
                // The data callback to the view model is attached only when localMixType is 1.
                exoPlayer.setDataCallback(viewModel, viewModel.song.playType != 2)
            }
            viewModel.downloadLyric()
            exoPlayer.setAudioListener(audioPlayerListener)
            viewModel.mainHandler.post(updateProgressRunnable)
        }
        // LiveData delivers its current value on registration, and playing was just set to true
        // above, so this observer also runs once immediately. When playing turns true and isSeek
        // is set, the player jumps to the stored percent: 25 of a 200000 duration seeks to 50000.
        viewModel.playing.observe(viewLifecycleOwner) {
            if (viewModel.song.vocalType == 3) {
                if (it) {
                    exoPlayer.start()
                    if (viewModel.isSeek) {
                        val seek = viewModel.progressPercent.value ?: 0
                        exoPlayer.seekTo(exoPlayer.duration * seek / 100)
                    }
                    viewModel.mainHandler.post(updateProgressRunnable)
                } else {
                    exoPlayer.pause()
                }
            }
        }
        // While stopTrackLiveData is true, only the time text is moved to the stored percent and
        // the player is left where it is. The actual seek happens in the playing observer.
        viewModel.stopTrackLiveData.observe(viewLifecycleOwner) {
            if (it && viewModel.song.vocalType == 3) {
                val seek = viewModel.progressPercent.value ?: 0
                val offset = exoPlayer.duration * seek / 100
                viewModel.progressText.value = "${TimeUtils.getDurationTimeStr(offset / 1000)}/${TimeUtils.getDurationTimeStr(exoPlayer.duration / 1000)}"
            }
        }
    }

    /**
     * Pauses and stops preview playback, then saves the current song in tempTakeViewSong before
     * starting SingActivity with it. isToTakeVideo is set only if an activity is attached.
     */
    private fun doTakeVideo() {
        viewModel.pause()
        viewModel.stop(6)
        activity?.let {
            UmengLogger.logEvent("sing", "click_preview_video")
            viewModel.tempTakeViewSong = viewModel.song
            SingActivity.start(it, viewModel.song, true)
            viewModel.isToTakeVideo = true
        }
    }

    @SuppressLint("CheckResult")
    private fun takeVideo(context: Activity) {
        // Taking a video is refused with a toast unless the chorus view model reports isJoinNone.
        if (!aiChorusViewModel.isJoinNone) {
            toastResourceFragmentDefault(R.string.sing_recording_snap_shot_tip)
            return
        }
        // Asks for the camera and PermissionUtil.videoWritePermission together. RxPermissions
        // emits true only when every requested permission is granted, and any denial shows the
        // permission hint instead.
        RxPermissions(context).request(Manifest.permission.CAMERA, PermissionUtil.videoWritePermission)
                .subscribe { granted ->
                    if (granted) {
                        doTakeVideo()
                    } else {
                        toastResourceFragmentDefault(R.string.sing_recording_camera_permission_hint)
                    }
                }
    }

    private fun switchScene() {
        val shouldShowVip = hasUsedVipMvTemp()
        mViewBinding.mvVipLayout.setVisibleOrGone(shouldShowVip)
    }

    /**
     * Members always get false. Non-members get true only when a scene is selected and its level
     * is above 0, and a null scene counts as false.
     */
    private fun hasUsedVipMvTemp(): Boolean {
        val isMember = AccountManager.isMember()
        if (isMember) return false
        val scene = viewModel.animationCurrentScene.value
        return if (scene != null) {
            scene.level > 0
        } else {
            false
        }
    }

    companion object {
        /**
         * The TYPE_ values are RecyclerView view types, and the SCENE_ values are template ids
         * that getItemViewType maps onto them.
         */
        const val TYPE_MASK = 0xF0
        const val TYPE_COMMON = 0x10
        const val TYPE_SCENE = 0x40
        const val TYPE_AI_CHORUS = 0x50
        const val TYPE_ADD_VIDEO = 0x00
        const val SCENE_NONE = -1
        const val SCENE_ADD_VIDEO = 0
        const val SCENE_LANDSCAPE = 16
        const val SCENE_MIDI = 32
        const val SCENE_CD = 48
        const val SCENE_MOVIE = 64
        const val SCENE_ACG = 65
        const val SCENE_SUMMER = 66
        const val SCENE_VIDEO = 240
        const val SCENE_AI_CHORUS_DOUBLE = 80
        const val SCENE_AI_CHORUS_MULTI = 96
        const val SCENE_SENYONG_AD = 112

        /**
         * 使用该方法创建Fragment
         */
        fun newInstance() = SingPreviewMvFragment()
    }
}
