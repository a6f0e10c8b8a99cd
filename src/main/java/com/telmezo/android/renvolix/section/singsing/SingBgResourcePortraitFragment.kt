/*
 * Shows the sing background picker in portrait, with a toolbar to cancel or confirm. The pending
 * choice is held in tempSelectedSingBgResource, which is seeded from the committed selection. On
 * confirm, it is committed through selectSingBg only when its id differs, the change and
 * completion are logged, and the fragment dismisses. Creation marks the view model as portrait and
 * loads tabs if none are held. A tips button opens an inner dialog.
 */
package com.telmezo.android.renvolix.section.singsing

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.DialogSingAvatarTipsBinding
import com.telmezo.android.renvolix.databinding.FragmentSingResourcePortraitBinding

import net.lucode.hackware.magicindicator.MagicIndicator

class SingBgResourcePortraitFragment : SingBgResourceBaseFragment<FragmentSingResourcePortraitBinding>() {

    override val tab: MagicIndicator get() = mViewBinding.singResourceTab
    override val viewPager: ViewPager2 get() = mViewBinding.singResourceViewPager

    override fun initObservers() {
        super.initObservers()
        // Copies each committed selection into the pending one. The inequality check skips writing
        // an equal value, so temp observers are not notified again for the same resource.
        singBgResourceViewModel.selectedSingBgResource.observe(viewLifecycleOwner) {
            if (singBgResourceViewModel.tempSelectedSingBgResource.value != it) {
                singBgResourceViewModel.tempSelectedSingBgResource.value = it
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun initListeners() {
        super.initListeners()
        mViewBinding.toolbarBack.setOnClickListener {
            dismiss()
        }
        mViewBinding.toolbarRightBtn.setOnClickListener {
            var bgChanged = false
            // A null pending choice skips the commit and its event. The completion event below is
            // still sent, with is_changed 0.
            singBgResourceViewModel.tempSelectedSingBgResource.value?.let {
                // Compared by id, so a different object with the same id counts as unchanged. For
                // example, committed id 5 and pending id 5 log is_changed 0.
                if (singBgResourceViewModel.selectedSingBgResource.value?.id != it.id) {
                    //背景图发生变化时，打点
                    val song = singBgResourceViewModel.singRepository.currentSong
                    // song_id falls back to 0 when there is no current song. bg_type maps
                    // resourceType 2 to bg_gif, 3 to bg_video and any other value to bg_image.
                    AppLog.logEvent(
                        "sing",
                        "switch_bg_info_success",
                        mapOf(
                            "song_id" to (song?.id ?: 0L).toString(),
                            "bg_type" to when (it.resourceType) {
                                2 -> "bg_gif"
                                3 -> "bg_video"
                                else -> "bg_image"
                            },
                            "bg_type_id" to it.id.toString()
                        )
                    )
                    singBgResourceViewModel.selectSingBg(it)
                    bgChanged = true
                }
            }
            // getOrNull yields null when the pager index is past the end of the tab list, and
            // tab_name is then logged as the text "null".
            val curTab = singBgResourceViewModel.tabList.value?.getOrNull(viewPager.currentItem)
            AppLog.logEvent(
                "sing",
                "preview_edit_complete",
                hashMapOf(
                    "tab_name" to curTab?.tabTitle.toString(),
                    "template_name" to getString(R.string.Sing_LandscapeBegin),
                    "is_changed" to (if (bgChanged) 1 else 0).toString()
                )
            )
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        singBgResourceViewModel.isLandscape.value = false
        // Loads with refresh only when no tabs are held, so a list already in the view model is
        // reused.
        if (singBgResourceViewModel.tabList.value.isNullOrEmpty()) {
            singBgResourceViewModel.loadData(refresh = true)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.singAvatarTips.setOnClickListener {
            val curTab = singBgResourceViewModel.tabList.value?.getOrNull(viewPager.currentItem)
            val isLandscape = singBgResourceViewModel.isLandscape.value
            //横屏不打点
            if (isLandscape == false) {
                AppLog.logEvent(
                    "sing",
                    "preview_edit_view_instruction",
                    hashMapOf(
                        "tab_name" to curTab?.tabTitle.toString(),
                        "template_name" to getString(R.string.Sing_LandscapeBegin),
                    )
                )
            }
            activity?.let { SingAvatarTipsDialog(it).show() }
        }
    }

    override fun bindingView(): FragmentSingResourcePortraitBinding {
        return FragmentSingResourcePortraitBinding.inflate(layoutInflater)
    }

    companion object Factory {
        fun create() = SingBgResourcePortraitFragment()

        fun newInstance() = create()
    }

    /**
     * The dialog is inner, so it can reach the fragment's members. It fills the width, dims the
     * background by half, ignores outside touches, and the confirm button dismisses it.
     */
    inner class SingAvatarTipsDialog(context: Context) :
        Dialog(context, R.style.you_dialog_style_theme_color_window) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setDimAmount(0.5f)
            setCanceledOnTouchOutside(false)
            val binding = DialogSingAvatarTipsBinding.inflate(layoutInflater)
            setContentView(binding.root)
            binding.buttonConfirm.setOnClickListener { dismiss() }
            binding.ivImg.setImageResource(
                if (ClientConfigManager.xConfig.enableLandscapeBlack) {
                    R.drawable.you_sing_bg_avatar_tips_dark
                } else {
                    R.drawable.you_sing_bg_avatar_tips_normal
                }
            )
        }
    }
}
