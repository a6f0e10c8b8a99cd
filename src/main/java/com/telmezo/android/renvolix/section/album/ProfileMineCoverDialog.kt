/*
 * A full-screen dialog offering three choices: editing the cover, opening the voice greeting
 * screen, or cancelling. Each choice logs an analytics label and then dismisses the dialog.
 */
package com.telmezo.android.renvolix.section.album

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.DialogAvatarItemSelectBinding
import com.telmezo.android.renvolix.section.me.VoiceGreetActivity
import com.telmezo.android.renvolix.section.me.edit.cover.EditUserCoverActivity
import com.safedk.android.utils.Logger

class ProfileMineCoverDialog(val ctx: Activity) : AlertDialog(ctx) {

  /**
   * Inflated when the dialog is constructed with the dialog's own inflater; onCreate then sets it
   * as the content.
   */
  private val mViewBinding: DialogAvatarItemSelectBinding =
    DialogAvatarItemSelectBinding.inflate(layoutInflater)

  private fun gotoCover() {
    EditUserCoverActivity.start(ctx)
    UmengLogger.logUmengLabel("profile", "cover_menu_cover_click")
  }

  private fun gotoVoice() {
    val intent = Intent(ctx, VoiceGreetActivity::class.java)
    startActivityWithLog(ctx, intent)
    UmengLogger.logUmengLabel("profile", "cover_menu_voice_click")
  }

  private fun initView() {
    mViewBinding.btnCover.setOnClickListener {
      gotoCover()
      // Dismisses only after the activity start has been requested.
      this.dismiss()
    }
    mViewBinding.btnVoice.setOnClickListener {
      gotoVoice()
      this.dismiss()
    }
    mViewBinding.btnCancel.setOnClickListener {
      this.dismiss()
    }
    // Taps on the outer container also dismiss, together with setCanceledOnTouchOutside.
    mViewBinding.rlContainer.setOnClickListener {
      this.dismiss()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(mViewBinding.root)
    this.setCanceledOnTouchOutside(true)
    initView()
  }

  override fun show() {
    super.show()
    // Runs after super.show() so the window is set up; the transparent background and zero padding
    // let the layout's own container fill the window.
    window?.decorView?.background = ColorDrawable(Color.TRANSPARENT)
    window?.decorView?.setPadding(0,0,0,0)
  }

  companion object {
    // Logs the call through SafeDK before starting the activity; a null intent is ignored.
    @JvmStatic
    fun startActivityWithLog(activity: Activity, intent: Intent?) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
      if (intent == null) {
        return
      }
      activity.startActivity(intent)
    }
  }
}
