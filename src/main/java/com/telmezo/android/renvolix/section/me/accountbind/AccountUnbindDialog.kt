/*
 * Shows a dialog that unbinds a linked login platform or, for platform 4 when no platform-4 entry
 * is listed, offers to bind it instead. onCreate scans AccountManager.platformInfoList to set
 * isPrimary and hasBindAddress, then initView wires the buttons from those flags. show strips the
 * window's background and padding.
 */
package com.telmezo.android.renvolix.section.me.accountbind

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.telmezo.android.mini_anko.setBackgroundColorRes
import com.telmezo.android.renvolix.common.account.AccountListener
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.DialogAccountUnbindBinding
import com.telmezo.android.renvolix.utils.toastResourceDefault
import tech.renlefen.mgp.wrapper.R

/**
 * 帐号解绑 弹窗
 */
class AccountUnbindDialog(
        val ctx: Context,
        val platform: Int,
        val listener: AccountListener
) : AlertDialog(ctx) {

  /**
   * Becomes true when any listed entry has platform 4, not only the one this dialog is for.
   */
  private var hasBindAddress = false
  /**
   * Becomes true when this platform's entry is marked primary; such an account is never unbound
   * here.
   */
  private var isPrimary = false
  private val mViewBinding = DialogAccountUnbindBinding.inflate(layoutInflater)

  private fun initView() {
    mViewBinding.btnCancel.setOnClickListener { dismiss() }
    // For platform 4 with no platform-4 entry, the button binds instead; if ctx is not a
    // KaraBaseActivity, the tap does nothing and the dialog stays open.
    if (platform == 4 && !hasBindAddress) {
      mViewBinding.btnUnbind.apply {
        text = resources.getString(R.string.account_bind_contact_list)
        setOnClickListener {
          if (ctx is KaraBaseActivity) {
            UmengLogger.logUmengLabel("settings", "click_account_phone_link", false)
            AccountManager.bindPlatform(listener, ctx, platform, hashMapOf())
            dismiss()
          }
        }
      }
    } else {
      mViewBinding.btnUnbind.setOnClickListener {
        when (platform) {
          0 -> {
            UmengLogger.logUmengLabel("settings", "click_account_facebook_unlink", false)
          }
          3 -> {
            UmengLogger.logUmengLabel("settings", "click_account_line_unlink", false)
          }
          1 -> {
            UmengLogger.logUmengLabel("settings", "click_account_twitter_unlink", false)
          }
          4 -> {
            UmengLogger.logUmengLabel("settings", "click_account_phone_unlink", false)
          }
        }

        // A primary account only gets a toast, and the dialog is dismissed either way.
        if (isPrimary) {
          ctx.toastResourceDefault(R.string.first_account)
        } else {
          AccountManager.bindPlatformWithListener(listener, platform)
        }
        dismiss()
      }
    }

    mViewBinding.rlContainer.setOnClickListener { dismiss() }

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(mViewBinding.root)
    setCanceledOnTouchOutside(true)

    // A null list leaves both flags false, so platform 4 gets the bind button.
    val list = AccountManager.platformInfoList
    list?.forEach {
      if (it.platform == platform && it?.isPrimary == true) {
        isPrimary = true
      }
      if (it.platform == 4) {
        hasBindAddress = true
      }
    }
    // Must run after the scan, because the click handlers are chosen from the flags it sets.
    initView()
  }

  override fun show() {
    super.show()
    (mViewBinding.rlContainer.parent as? View)?.setBackgroundColorRes(R.color.transparent)
    window?.decorView?.background = ColorDrawable(Color.TRANSPARENT)
    window?.decorView?.setPadding(0, 0, 0, 0)
  }
}
