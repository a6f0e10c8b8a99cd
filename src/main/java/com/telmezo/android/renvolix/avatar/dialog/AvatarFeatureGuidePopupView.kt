/*
 * Runs a five-step new-user guide for the avatar feature as a full-screen XPopup. Each tap on the
 * next button moves step forward and redraws the guide text and image. The fifth tap opens the
 * avatar home screen for a logged-in user, or the login screen otherwise, and then dismisses.
 * Steps 1 to 4 take images by index from the client config list, and step 5 picks an image by the
 * current user's gender. The companion builds and shows the popup, and the caller's dismiss
 * callback also runs when the popup does not reach a showing state or when showing throws.
 */
package com.telmezo.android.renvolix.avatar.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.AvatarTracker
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.databinding.PopupAvatarFeatureGuideBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import image.loadStaticImageWithDefaults
import popup.PopupCallbackAdapter
import ui.state.DialogState
import com.lxj.xpopup.enums.PopupAnimation

/**
 * 形象功能新手指引弹窗
 */
class AvatarFeatureGuidePopupView(
    context: Context,
) : FullScreenPopupView(context) {

    /**
     * Bound in initPopupContent, which must run before initView or updateBtnText touch any view.
     */
    private lateinit var mViewBinding: PopupAvatarFeatureGuideBinding

    /**
     * Holds the current step, 1 to 5. It only increments while below 5.
     */
    private var step = 1

    private fun initView() {
        // The popup view is tracked once for each content initialisation, apart from the per-step
        // show events.
        AvatarTracker.instance.trackPopup("avatar_guide")
        mViewBinding.ivClose.setOnClickListener {
            AvatarTracker.instance.trackNewUserGuideClick(step, "close")
            dismiss()
        }
        mViewBinding.btnNext.setOnClickListener {
            AvatarTracker.instance.trackNewUserGuideClick(step, "next")
            // On step 5 the tracker records both "next" and "go_avatar" for the same tap.
            if (step == 5) {
                AvatarTracker.instance.trackNewUserGuideClick(step, "go_avatar")
                val accountManager = AccountManager.instance
                if (accountManager.isLoggedIn) {
                    AvatarHomeActivity.start(
                        context,
                        accountManager.getCurrentUidOrFallback(),
                        refer = mapOf("refer" to "main_guide")
                    )
                } else {
                    LoginActivity.start(context, "main_guide")
                }
                dismiss()
                // Returning here skips the increment, so step never goes past 5.
                return@setOnClickListener
            }
            // For example, step 2 becomes 3, and the button label is reformatted with 3.
            step++
            updateBtnText(step)
        }
        // Renders step 1 when the popup first appears. Until a tap, no other step is drawn.
        updateBtnText(step)
    }

    private fun updateBtnText(step: Int) {
        if (step != 5) {
            // For steps 1 to 4 the label is the format string filled with the step number. Step 5
            // uses a fixed label.
            mViewBinding.btnNext.text = String.format(context.getString(R.string.Vavatar_FullScreen_Next), step)
        } else {
            mViewBinding.btnNext.text = context.getString(R.string.avatar_wording_guid_to_avatar)
        }
        when (step) {
            1 -> {
                mViewBinding.tvGuide.setTextRes(R.string.avatar_wording_guide_1)
                val images = ClientConfigManager.xConfig.avatarImage?.avatarGuideImages
                // When the list is null or empty, the image view keeps whatever it already shows.
                if (!images.isNullOrEmpty()) {
                    mViewBinding.ivGuidImg.loadStaticImageWithDefaults(ClientConfigManager.xConfig.avatarImage?.avatarGuideImages?.get(0))
                }
            }

            2 -> {
                mViewBinding.tvGuide.setTextRes(R.string.avatar_wording_guide_2)
                val images = ClientConfigManager.xConfig.avatarImage?.avatarGuideImages
                // The size check guards get(1). With a one-image list, step 2 keeps the step 1
                // image.
                if (!images.isNullOrEmpty() && ClientConfigManager.xConfig.avatarImage?.avatarGuideImages?.size!! > 1) {
                    mViewBinding.ivGuidImg.loadStaticImageWithDefaults(ClientConfigManager.xConfig.avatarImage?.avatarGuideImages?.get(1))
                }
            }

            3 -> {
                mViewBinding.tvGuide.setTextRes(R.string.avatar_wording_guide_3)
                val images = ClientConfigManager.xConfig.avatarImage?.avatarGuideImages
                // The same pattern applies here: index 2 is loaded only when the list has at least
                // three entries.
                if (!images.isNullOrEmpty() && ClientConfigManager.xConfig.avatarImage?.avatarGuideImages?.size!! > 2) {
                    mViewBinding.ivGuidImg.loadStaticImageWithDefaults(ClientConfigManager.xConfig.avatarImage?.avatarGuideImages?.get(2))
                }
            }

            4 -> {
                mViewBinding.tvGuide.setTextRes(R.string.avatar_wording_guide_4)
                val images = ClientConfigManager.xConfig.avatarImage?.avatarGuideImages
                if (!images.isNullOrEmpty() && ClientConfigManager.xConfig.avatarImage?.avatarGuideImages?.size!! > 3) {
                    mViewBinding.ivGuidImg.loadStaticImageWithDefaults(ClientConfigManager.xConfig.avatarImage?.avatarGuideImages?.get(3))
                }
            }

            5 -> {
                mViewBinding.tvGuide.setTextRes(R.string.avatar_wording_guide_5)
                if (AccountManager.instance.isLoggedIn) {
                    val gender = AccountManager.instance.currentUser?.gender
                    // A gender equal to 2 selects the female image. Any other value, including
                    // null, selects the male image.
                    if (gender == 2) {
                        mViewBinding.ivGuidImg.loadStaticImageWithDefaults(ClientConfigManager.xConfig.avatarImage?.avatarGuideFemaleGif)
                    } else {
                        mViewBinding.ivGuidImg.loadStaticImageWithDefaults(ClientConfigManager.xConfig.avatarImage?.avatarGuideMaleGif)
                    }
                } else {
                    // Logged-out users always see the male image.
                    mViewBinding.ivGuidImg.loadStaticImageWithDefaults(ClientConfigManager.xConfig.avatarImage?.avatarGuideMaleGif)
                }
            }
        }
        // A show event fires on every render, including the first one for step 1.
        AvatarTracker.instance.trackNewUserGuideShow(step)
    }

    override fun getImplLayoutId() = R.layout.popup_avatar_feature_guide

    override fun initPopupContent() {
        super.initPopupContent()
        // Binding happens after super, so the layout from getImplLayoutId has already been
        // inflated into contentView.
        mViewBinding = PopupAvatarFeatureGuideBinding.bind(contentView)
        initView()
    }

    companion object {
        /** show2 under the name the launch alert's avatar guide task uses. */
        fun show(context: Context, onShow: () -> Unit, dismissCallback: () -> Unit) =
            show2(context, onShow, dismissCallback)

        fun show2(context: Context, onShow: () -> Unit, dismissCallback: () -> Unit) {
            try {
                val popupView = AvatarFeatureGuidePopupView(context)
                val popupViewStatus =
                    XPopup.Builder(context)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .dismissOnTouchOutside(false)
                        .setPopupCallback(object : PopupCallbackAdapter() {
                            override fun onShow(popupView: BasePopupView?) {
                                onShow.invoke()
                            }

                            override fun onDismiss(popupView: BasePopupView?) {
                                // Runs on every dismissal, whether from the close icon or from
                                // finishing step 5.
                                dismissCallback()
                            }
                        })
                        .asCustom(popupView)
                        .show()
                        .popupStatus
                // When show() leaves the popup neither Showing nor Show, dismissCallback is called
                // at once, so the caller still gets its dismissal signal.
                if (popupViewStatus != DialogState.Showing && popupViewStatus != DialogState.Show) {
                    dismissCallback()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception while building or showing also ends in dismissCallback.
                dismissCallback()
            }
        }
    }

}
