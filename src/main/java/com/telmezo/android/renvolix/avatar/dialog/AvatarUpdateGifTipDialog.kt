/*
 * Shows a centered popup that previews the current user's animated avatar and offers to update it.
 * When the popup is set up, it logs a view event and appends the current uid to a stored
 * comma-joined list. It then wires the cancel and confirm buttons, which each log a click and
 * dismiss the popup; confirm first opens the avatar home screen.
 */
package com.telmezo.android.renvolix.avatar.dialog

import android.content.Context
import androidx.core.content.edit
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.DialogAvatarUpdateGifBinding
import com.telmezo.android.renvolix.utils.findActivity
import image.loadUrlWithPlaceholder

/**
 * 头像升级提示弹窗
 */
class AvatarUpdateGifTipDialog(val mContext: Context) : CenterPopupView(mContext) {

    /**
     * Set in addInnerContent, which must run before initPopupContent reads it in initView.
     */
    private lateinit var mViewBinding: DialogAvatarUpdateGifBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_avatar_update_gif

    override fun addInnerContent() {
        super.addInnerContent()
        // Binds to the view inflated from getImplLayoutId.
        mViewBinding = DialogAvatarUpdateGifBinding.bind(contentView)
    }

    override fun initPopupContent() {
        super.initPopupContent()
        AnalyticsTracker.logUserAction("popup", "pop", hashMapOf("popup_name" to "avatar_update_tip"))
        initView()
    }

    private fun initView() {
        //记录用户
        StoragePrefs.getAvatarUpdateGifPrefs().let {
            // Example: a stored "" becomes ",1001", and a second showing for the same user makes
            // ",1001,1001", since each showing appends.
            val uids = it.getString("showUids", "").orEmpty()
            // commit = true writes synchronously, so the record is saved before the rest of the
            // setup runs.
            it.edit(commit = true) {
                putString("showUids", "$uids,${AccountManager.instance.getCurrentUidOrFallback()}")
            }
        }

        //头像
        mViewBinding.ivAvatarGif.loadUrlWithPlaceholder(AccountManager.currentUser?.profileGifV2)
        mViewBinding.btnCancel.setOnClickListener {
            AnalyticsTracker.logUserAction("popup", "click",
                    hashMapOf("popup_name" to "avatar_update_tip", "btn_name" to "cancel"))
            dismiss()
        }
        mViewBinding.btnConfirm.setOnClickListener {
            AnalyticsTracker.logUserAction("popup", "click",
                    hashMapOf("popup_name" to "avatar_update_tip", "btn_name" to "update_now"))
            // If no Activity is found from this context, the screen is not opened, but the popup
            // still dismisses.
            context.findActivity()?.let {
                AvatarHomeActivity.start(it, AccountManager.instance.getCurrentUidOrFallback(), isEdit = false, refer = mapOf("refer" to "avatar_gif_dialog"))
            }
            dismiss()
        }
    }


    companion object {
        /** show3 under the name the mine page uses. */
        fun show(context: Context) = show3(context)

        /**
         * Builds a new dialog on each call and shows it through an XPopup builder.
         */
        fun show3(context: Context) {
            AvatarUpdateGifTipDialog(context).let {
                XPopup.Builder(context).f(false).g(false).j(true).asCustom(it).show()
            }
        }
    }


}
