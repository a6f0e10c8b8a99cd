/*
 * Keeps danmaku show and send flags, font size and position as process-wide state in step with the
 * server and local preferences. loadSettings fetches the two flags from the server and restores
 * font size and position from preferences, and saveSettings writes only those two back. The post
 * switch methods send a new value and report the result on the main thread through a callback.
 * MEDIUM font size depends on membership.
 */
package com.telmezo.android.renvolix.common.karaemoji

import android.content.Context
import app.event.DanmakuSettingChangeEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RequestDanmakuMvSwitchBody
import com.telmezo.android.renvolix.data.bean.RequestDanmakuSwitchBody
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.Disposable

object DanmakuSettings {

  /**
   * value is the integer saved by saveSettings and matched back in loadSettings.
   */
  enum class FontSize(val value: Int) {
    SMALL(0), MEDIUM(1)
  }

  enum class DanmakuPosition(val value: Int) {
    DEFAULT(0), TOP(1), BOTTOM(2)
  }

  var isShowEnabled: Boolean = true
  var isSendEnabled: Boolean = false
  var fontSize: FontSize = FontSize.SMALL
  var position: DanmakuPosition = DanmakuPosition.DEFAULT
    private set

  /**
   * Set only by updateMvDanmakuEnabled; neither saved nor fetched.
   */
  var isMvDanmakuEnabled = true
    private set

  /**
   * Holds the pending fetch so a repeated loadSettings can dispose the previous one first.
   */
  private var switchSubscription: Disposable? = null

  /** The object itself, for the callers that write DanmakuSettings.instance. */
  val instance: DanmakuSettings
    get() = this

  // The call forms that callers use for the flags above.
  @JvmName("isShowEnabledFn") fun isShowEnabled(): Boolean = isShowEnabled
  @JvmName("isSendEnabledFn") fun isSendEnabled(): Boolean = isSendEnabled
  @JvmName("isMvDanmakuEnabledFn") fun isMvDanmakuEnabled(): Boolean = isMvDanmakuEnabled
  @JvmName("fontSizeFn") fun getFontSize(): FontSize = fontSize
  @JvmName("positionFn") fun getPosition(): DanmakuPosition = position
  @JvmName("sendEnabledFn") fun setSendEnabled(enabled: Boolean) {
    isSendEnabled = enabled
  }
  val mSendEnabled: Boolean
    get() = isSendEnabled

  fun applyFontSize(ctx: Context, size: FontSize, refer: String?) {
    when (size) {
      // For non-members MEDIUM is not applied: the login check runs and fontSize keeps its old
      // value.
      FontSize.MEDIUM -> if (AccountManager.instance.isMember()) {
        fontSize = size
      } else {
        AccountManager.instance.checkLogin(ctx, "danmaku", refer = refer)
      }
      else -> fontSize = size
    }
  }

  /**
   * Drops MEDIUM to SMALL when the user is no longer a member; SMALL is left as is.
   */
  fun revertUnavailableFontSize() {
    when (fontSize) {
      FontSize.MEDIUM -> if (!AccountManager.instance.isMember()) {
        fontSize = FontSize.SMALL
      }
      else -> {
      /* no op */
      }
    }
  }

  fun updateMvDanmakuEnabled(refer: String, isReply: Boolean, mv: MV?) {
    // True only when refer is exactly "mv", the danmaku is not a reply and mv is not a video book;
    // a null mv counts as not a video book.
    isMvDanmakuEnabled = !(isReply || refer != "mv" || mv?.isVideoBook() == true)
  }

  /**
   * Leaves local flags alone; on success it posts a DanmakuSettingChangeEvent for this mvId. The
   * caller owns the returned Disposable.
   */
  fun postMvSwitch(onlyFans: Boolean, mvId: String, callback: (success: Boolean, onlyFans: Boolean) -> Unit): Disposable {
    return HttpManager.instance.getApi().postMvDanmakuSwitch(
        RequestDanmakuMvSwitchBody(
            value = if (onlyFans) 1 else 0, mvId = mvId))
        .unwrapOnMainThread()
        .subscribe(
            {
              EventBusHelper.instance.post(DanmakuSettingChangeEvent(mvId, onlyFans))
              callback(true, onlyFans)
            },
            {
              callback(false, onlyFans)
              App.getInstance().toastErrorDefault(it)
            })
  }

  fun postSendSwitch(send: Boolean, callback: (success: Boolean, send: Boolean) -> Unit): Disposable {
    return HttpManager.instance.getApi().postDanmakuSwitch(
        RequestDanmakuSwitchBody(
            value = if (send) 1 else 0, type = "send"))
        .unwrapOnMainThread()
        .subscribe(
            {
              // Both flags come from the reply rather than the requested value, so the callback
              // reports what the server holds.
              isShowEnabled = it.show == 1
              isSendEnabled = it.send == 1
              callback(true, isSendEnabled)
            },
            {
              // On failure the flags stay as they were and the callback gets the current send
              // flag.
              callback(false, isSendEnabled)
              App.getInstance().toastErrorDefault(it)
            })
  }

  fun postShowSwitch(show: Boolean, callback: (success: Boolean, show: Boolean) -> Unit): Disposable {
    return HttpManager.instance.getApi().postDanmakuSwitch(
        RequestDanmakuSwitchBody(
            value = if (show) 1 else 0, type = "show"))
        .unwrapOnMainThread()
        .subscribe(
            {
              isShowEnabled = it.show == 1
              isSendEnabled = it.send == 1
              callback(true, isShowEnabled)
            },
            {
              callback(false, isShowEnabled)
              App.getInstance().toastErrorDefault(it)
            })
  }

  fun saveSettings() {
    StoragePrefs.getUserActionPrefs().edit().run {
      putInt("bullet_font_size_history", fontSize.value)
      putInt("bullet_position_history", position.value)
      apply()
    }
  }

  fun loadSettings() {
    switchSubscription?.let { it.disposeSubscriptionIfActive() }
    // Errors are ignored, so the flags keep their current values (show on and send off at first).
    switchSubscription = HttpManager.instance.getApi().getDanmakuSwitch()
        .unwrapOnMainThread()
        .subscribe(
            {
              isShowEnabled = it.show == 1
              isSendEnabled = it.send == 1
            },
            {
              /* no op */
            })

    val savedFontSize = StoragePrefs.getUserActionPrefs().getInt("bullet_font_size_history", 0)
    // Any stored value other than MEDIUM's, including the default 0, becomes SMALL; membership is
    // not checked here.
    fontSize = if (savedFontSize == FontSize.MEDIUM.value) FontSize.MEDIUM else FontSize.SMALL

    val savedPosition = StoragePrefs.getUserActionPrefs().getInt("bullet_position_history", 0)
    position = when (savedPosition) {
      DanmakuPosition.TOP.value -> DanmakuPosition.TOP
      DanmakuPosition.BOTTOM.value -> DanmakuPosition.BOTTOM
      else -> DanmakuPosition.DEFAULT
    }
  }
}
