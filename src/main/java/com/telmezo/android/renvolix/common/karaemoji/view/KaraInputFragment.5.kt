/*
 * Sets up the emoji panel's avatar GIF section and the two danmu gift options. initAvatar fills a
 * five-column avatar grid, makes the status text start or cancel a GIF update, and registers
 * view-lifecycle observers. In those observers, a config from the view model starts the creator,
 * the creator's states feed progress back to the view model, and the save result ends the update.
 * The avatarGifCreator field is shared by the click handler and these observers, and it must be
 * assigned before its state LiveData is observed.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.AvatarTracker
import com.telmezo.android.renvolix.avatar.bean.AvatarEmotionBean
import com.telmezo.android.renvolix.avatar.bean.AvatarEmotionsBean
import com.telmezo.android.renvolix.avatar.widget.AvatarGifCreator
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.databinding.FragmentInputFragmentBinding
import com.telmezo.android.renvolix.databinding.LayoutEmojiBinding
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import logging.Logger2

class KaraInputFragment : KaraFragment<FragmentInputFragmentBinding>() {

    class KeyboardHeightEvent(val top: Int, val close: Boolean?)

    class LocationHolder(val loc: Int)

    private fun initAvatar(layout: LayoutEmojiBinding, refer: String) {
        val state = Lifecycle.State.RESUMED
        viewLifecycleOwner.lifecycleScope.launchCoroutine {
            viewLifecycleOwner.repeatOnLifecycle(state) {
            }
        }
        Logger2.tag("avatar_gif").d("initAvatar: $refer")
        layout.pokeAvatarRv.adapter = PokeAvatarAdapter(avatarOnClick, refer)
        layout.pokeAvatarRv.layoutManager = GridLayoutManager(layout.root.context, 5)
        layout.pokeAvatarRv.addItemDecoration(AvatarItemDecoration(layout.pokeAvatarRv))
        /**
         * The underline is set once here from the creator's state at init time, so a null creator
         * counts as not generating and gets the underline.
         */
        mViewBinding.emojiLayout.avatarGifStatusTxt.paint.isUnderlineText =
            !(avatarGifCreator?.isGenerating == true)
        mViewBinding.emojiLayout.avatarGifStatusTxt.setOnClickListener {
            DebugLog.info(
                Logger2.tag("avatar_gif"),
                "click avatarGif update ${avatarGifCreator?.isGenerating?.toString() ?: "null"}"
            )
            // A null creator compares as not true, so without a creator every click takes the
            // start path.
            if (avatarGifCreator?.isGenerating == true) {
                // A second click while generating cancels the update
                viewModel.setAvatarUpdateProgress(0)
                // Cancel passes -1, while the save-result observer passes 1 for success and 0 for
                // anything else.
                updateEndAvatarEmotions(-1)
            } else {
                AvatarTracker.trackEmojiPanelUpdateClick()
                // When the view model reports nothing to update, no generation starts and only the
                // already-new toast is shown.
                if (viewModel.isNeed2UpdateAvatarEmotions) {
                    startUpdatingAvatarEmotions()
                } else {
                    ToastUtils.toastCenterApp(getString(R.string.Avatar_GIFPanel_AlreadyNew))
                }
            }
        }
        viewModel.avatarEmotionBeanLiveData.observe(viewLifecycleOwner) { emotions: AvatarEmotionsBean? ->
            emotions?.list?.takeIf { it.isNotEmpty() }?.let {
                updateAvatarEmotions(mViewBinding.emojiLayout, it)
            }
        }
        viewModel.isShowAvatarUpdateTip.observe(viewLifecycleOwner) { show: Boolean? ->
            when (show) {
                // Both null and false hide the status bar; only an explicit true shows it.
                true -> {
                    mViewBinding.emojiLayout.avatarGifStatusBar.setBackgroundColor(
                        resources.getColor(R.color.color_teal_A400)
                    )
                    mViewBinding.emojiLayout.avatarGifStatusBar.setVisible()
                }
                else -> mViewBinding.emojiLayout.avatarGifStatusBar.setGone()
            }
        }
        /**
         * If this returns null, no state observer is registered, and the config observer below
         * never starts a generation.
         */
        avatarGifCreator = viewModel.getAvatarGifCreator()
        avatarGifCreator?.generateStateLiveData?.observe(viewLifecycleOwner) { state: AvatarGifCreator.GenerateState? ->
            when (state) {
                is AvatarGifCreator.GenerateState.Progress -> {
                    DebugLog.debug(Logger2.tag("avatar_gif"), "Generating progress=${state.progress}")
                    viewModel.setAvatarUpdateProgress(state.progress)
                }
                is AvatarGifCreator.GenerateState.Failed -> {
                    viewModel.setSaveAvatarFail()
                    // Reset follows both the Failed and the Completed states, while Progress
                    // states only forward the value.
                    avatarGifCreator?.reset()
                }
                is AvatarGifCreator.GenerateState.Completed -> {
                    Logger2.tag("avatar_gif").i("Success size=${state.gifMap.size}")
                    avatarGifCreator?.reset()
                }
            }
        }

        viewModel.avatarConfig.observe(viewLifecycleOwner) {
            it?.let {
                activity?.also { ac ->
                    val avatar = viewModel.avatarEmotions2Save
                    Logger2.tag("avatar_gif").d("avatarConfig: $it")
                    // This guard keeps a repeated config from starting a second generation while
                    // one is running; an empty save list, a null config or a detached activity
                    // also skips it.
                    if (avatar.isNotEmpty() && avatarGifCreator?.isGenerating != true) {
                        avatarGifCreator?.startWithActivity(ac, it, avatar)
                    }
                }
            }
        }

        viewModel.saveAvatarEmotionsResult.observe(viewLifecycleOwner) { result: Boolean? ->
            Logger2.tag("avatar_gif").d("avatarGifUploadResult: $result")
            if (result == true) {
                ToastUtils.toastCenterApp(resources.getString(R.string.Avatar_GIFPanel_UpdateSuccess))
                // Because this is posted, progress 100 is applied after the synchronous
                // updateEndAvatarEmotions(1) call below has already run.
                mViewBinding.emojiLayout.avatarUpdateLayout.post {
                    viewModel.setAvatarUpdateProgress(100)
                }
                viewModel.getAvatarEmotions()
            }
            // A null result is treated like failure and maps to 0.
            updateEndAvatarEmotions(result = if (result == true) 1 else 0)
        }

    }

    private var avatarGifCreator: AvatarGifCreator? = null

    private val avatarOnClick: (AvatarEmotionBean?) -> Unit = {
    }

    private fun initDanmuGift() {
        mViewBinding.clLowLevelDanmu.setOnClickListener {
            chooseDanmuGift(0)
        }

        mViewBinding.clHeighLevelDanmu.setOnClickListener {
            // A missing level counts as 0, so the high-level option needs level 40 or more: 39
            // shows the tip toast, while 40 selects gift 1.
            if ((viewModel.userRichLevel.value?.level ?: 0) >= 40) {
                chooseDanmuGift(1)
            } else {
                activity?.let {
                    ToastUtils.toastMessageDefault(
                        it,
                        getString(R.string.danmu_send_tips)
                    )
                }
            }
        }
    }
}
