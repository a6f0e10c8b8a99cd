/*
 * Builds a karaoke control panel that inflates its own layout, seeds each control from the shared
 * AudioParameter values and reports user changes outward. The vocal, accompaniment and
 * system-volume seek bars feed onProgressChanged, which converts shown values back to raw ones
 * before calling the SongControlListener. Drag ends save values, post SingPageParams events and
 * schedule a delayed guide log. The echo, denoise and score switches and the pitch buttons report
 * through the same listener, while effect taps go to SongEffectListener. In live-room mode the
 * effect list and its descriptions change, and privilege effects need the IDs that
 * loadUserPrivilegeSoundEffect fills in.
 */
package com.telmezo.android.renvolix.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import androidx.core.content.edit
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ConfigManager.xConfig
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.AudioEffect
import com.telmezo.android.renvolix.data.bean.UserPrivilegeResponse
import com.telmezo.android.renvolix.data.bean.UserPrivilegeType
import com.telmezo.android.renvolix.databinding.LayoutNewsongControlBinding
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.removeFromParent
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.basic.utils.UIUtils
import app.eventbus.EventBusHelper
import app.selection.SingMenuCloseEvent
import app.selection.SingPageParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Listens to its own three seek bars and to the effect adapter's callbacks; nothing is wired up
 * unless a non-null context is passed.
 */
class SongControlViewNew : LinearLayout, SeekBar.OnSeekBarChangeListener, SongEffectPreviewAdapter.ItemListener {

  private var hasGuide: Boolean = true
  private var hasEcho: Boolean = true
  private var canScore: Boolean = false

  /**
   * Posted two seconds after each drag ends, and any pending post is removed first, so a quick run
   * of drags logs hasGuide once.
   */
  private val logTask = Runnable {
    SingLogger.instance.logGuide(this.hasGuide)
  }
  var controlListener: SongControlListener? = null
  var listener: SongEffectListener? = null
  /**
   * Inflated and attached during property initialization, which runs before any constructor body,
   * so initView can rely on it.
   */
  private val mViewBinding = LayoutNewsongControlBinding.inflate(LayoutInflater.from(context), this, true)
  private var isLiveRoomMode = false
  private var hiddenSpace: Boolean = false
  /**
   * Denominator for the volume conversion; it stays 100 until updateVolume supplies the system
   * maximum.
   */
  private var systemMaxVolume = 100

  private var adapter: SongEffectPreviewAdapter? = null

  /**
   * Descriptions indexed by effect position; initView swaps in the live-room list when that mode
   * is on.
   */
  private var effectInfo: List<String> = SongEffectPreviewAdapter.getEffects().map { context.getString(it.descStrId) }

  /**
   * Stays null until loadUserPrivilegeSoundEffect succeeds, and while it is null canUseThisEffect
   * refuses every privilege effect in live-room mode.
   */
  private var userPrivilegeSoundEffectIds: List<Int>? = null

  /**
   * Path for panels built in code: styled attributes are not read, so hiddenSpace and
   * isLiveRoomMode stay false, and a null hasGuide counts as true.
   */
  constructor(context: Context?, hasGuide: Boolean?, hasEcho: Boolean, canScore: Boolean = false) : super(context) {
    this.hasGuide = hasGuide ?: true
    this.hasEcho = hasEcho
    this.canScore = canScore
    if (context != null) {
      initView()
    }
  }

  constructor(context: Context?) : this(context, null)

  constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

  /**
   * Path for XML inflation: hasGuide and hasEcho keep their true defaults and canScore stays
   * false. initAttrs must run before initView, because initView reads both attribute flags.
   */
  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    initAttrs(attrs)
    if (context != null) {
      initView()
    }
  }

  private fun initAttrs(attrs: AttributeSet?) {
    if (attrs != null) {
      val array = context.obtainStyledAttributes(attrs, R.styleable.SongControlViewNew)
      // Attributes are read by index, with 0 for hiddenSpace and 1 for isLiveRoomMode; both
      // default to false.
      hiddenSpace = array.getBoolean(0, false)
      isLiveRoomMode = array.getBoolean(1, false)
      array.recycle()
    }
  }

  private fun initView() {
    mViewBinding.splitLine0.setVisibleOrGone(hasEcho)
    mViewBinding.layoutEcho.setVisibleOrGone(hasEcho)

    mViewBinding.splitLine1.setVisibleOrGone(canScore)
    mViewBinding.layoutScore.setVisibleOrGone(canScore)

    mViewBinding.sbVocal.run {
      setOnSeekBarChangeListener(this@SongControlViewNew)
      // The bar is scaled by the display gain. With gain 1.5 and recordVoice 80, max becomes 150
      // and progress 120, and the clamp keeps progress within max.
      max = (MAX_PROGRESS * AudioParameter.getShowVocalGain()).toInt()
      progress = (AudioParameter.recordVoice * AudioParameter.getShowVocalGain()).toInt().coerceAtMost(max)
    }

    mViewBinding.sbCompanion.run {
      setOnSeekBarChangeListener(this@SongControlViewNew)
      progress = AudioParameter.recordMusic
    }

    if (hasEcho) {
      mViewBinding.switchEcho.run {
        // The switch is enabled only while a wired headset is on, and it shows as checked only if
        // the stored echo setting is also on.
        enableEcho(HeadsetPlugReceiver.utils.isHeadsetOn(context), AudioParameter.isHeadsetEchoOn)
        setOnCheckListener(object: KaraSwitch.OnCheckListener{
          override fun onCheck(view: View, checked: Boolean) {
            mViewBinding.singEarbackTip?.visibility = View.GONE
            controlListener?.onEchoCheckChanged(checked)
          }
        })
      }
    }


    mViewBinding.textVocalNumber.setVolumeNum(mViewBinding.sbVocal.progress)
    mViewBinding.textVocalNumber.setListener(object: VolumeSelector.VolumeSelectorListener {
      override fun onVolumeChanged() {
        // Example: an old max of 150 with progress 120 and a new gain of 2 gives 120/150*100*2 =
        // 160. The new max is 200, so 160 is kept.
        val oldMax = mViewBinding.sbVocal.max
        // Back to the unscaled value using the previous gain, then scaled by the new gain.
        val progress = (mViewBinding.sbVocal.progress * 1.0f / oldMax * MAX_PROGRESS * AudioParameter.getShowVocalGain()).toInt()

        // The gain may have changed, so max is recomputed. The shown progress is rescaled to the
        // new gain and then clamped to the new max.
        mViewBinding.sbVocal.max = (MAX_PROGRESS * AudioParameter.getShowVocalGain()).toInt()

        val safeProgress = if (progress > mViewBinding.sbVocal.max) {
          mViewBinding.sbVocal.max
        } else {
          progress
        }
        mViewBinding.sbVocal.progress = safeProgress
        mViewBinding.textVocalNumber.setVolumeNum(safeProgress)
      }

      // Switching mode also closes the sing menu through the event bus and detaches this panel
      // from its parent.
      override fun onModeChange() {
        controlListener?.onModeChange()
        EventBusHelper.instance.post(SingMenuCloseEvent())
        removeFromParent()
      }

    })

    mViewBinding.textCompanionNumber.text = AudioParameter.recordMusic.toString()
    mViewBinding.textPitchNumber.text = AudioParameter.pitchShift.toString()
    mViewBinding.viewPitch.pitchProgress.setProgress(AudioParameter.pitchShift)
    // Baseline for the direction that onPitchChange logs. The oldPitch initializer has already run
    // by this point, so this value is not reset to 0.
    oldPitch = AudioParameter.pitchShift

    // Both buttons move the pitch view first and then read its value back, so whatever limits the
    // pitch view keeps also apply here.
    mViewBinding.viewPitch.imageDecrease.setOnClickListener {
      mViewBinding.viewPitch.pitchProgress.decrease()
      onPitchChange()
    }

    mViewBinding.viewPitch.imageIncrease.setOnClickListener {
      mViewBinding.viewPitch.pitchProgress.increase()
      onPitchChange()
    }

    if (hiddenSpace) {
      mViewBinding.spaceView.visibility = View.GONE
    }

    mViewBinding.controllerContainerInner.setOnClickListener {
      mViewBinding.singEarbackTip?.visibility = GONE
    }

    // Runs in the process-wide lifecycle scope, so it is not cancelled when this view detaches.
    // The tip shows only if the stored flag is true, a wired headset is on and the echo row
    // exists; this block never clears the flag.
    ProcessLifecycleOwner.get().lifecycleScope.launch {
      val showEbTip = StoragePrefs.getPrefs("hintshow_mark").getBoolean("singearback_hintshow", true)
      if (showEbTip &&
        HeadsetPlugReceiver.utils.isHeadsetOn(context) && hasEcho) {
        withContext(Dispatchers.Main) {
          mViewBinding.singEarbackTip?.run {
            visibility = VISIBLE
            setOnClickListener {
              visibility = GONE
            }
            // delay suspends on the main dispatcher without blocking it. A tap on the tip, a click
            // on the container or the echo switch can hide the tip sooner.
            delay(3000)
            visibility = GONE
          }
        }
      } else {
        withContext(Dispatchers.Main) {
          mViewBinding.singEarbackTip?.visibility = GONE
        }
      }
    }

    // From here on, the introduction text and clicks use live-room descriptions.
    if(isLiveRoomMode) {
      effectInfo = SongEffectPreviewAdapter.liveAndRoomEffects.map { context.getString(it.descStrId) }
    }
    // An effectPosition outside the list falls back to the first description.
    mViewBinding.introductionView.text = effectInfo[if (AudioParameter.effectPosition >= 0 && AudioParameter.effectPosition < effectInfo.size) AudioParameter.effectPosition else 0]

    val recyclerView = mViewBinding.recyclerView
    recyclerView.setHasFixedSize(true)

    // Passes mode 2 in live-room mode and 0 otherwise. This view is the item listener, so taps
    // come back to onEffectClick, onEffectPreClick and onCantUseEffect.
    recyclerView.adapter = SongEffectPreviewAdapter(
      recyclerView.context,
      this,
      if(isLiveRoomMode) 2 else 0,
      false
    )

    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)

    // Each item gets 14dp of right spacing and 16dp of bottom spacing, plus a negative 7dp top
    // offset that pulls it upward. Only the first item gets a 16dp left inset.
    recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(outRect: Rect,
                                  itemPosition: Int,
                                  parent: RecyclerView
      ) {
        outRect.right = UIUtils.dp2px(14f, recyclerView.context).toInt()
        outRect.bottom = UIUtils.dp2px(16f, recyclerView.context).toInt()
        outRect.top = UIUtils.dp2px(-7f, recyclerView.context).toInt()
        if (itemPosition == 0) {
          outRect.left = UIUtils.dp2px(16f, recyclerView.context).toInt()
        }
      }
    })

    mViewBinding.switchDenoise.setOnCheckListener(object: KaraSwitch.OnCheckListener {
      override fun onCheck(view: View, checked: Boolean) {
        controlListener?.onDenoiseCheckChanged(checked)
      }
    })

    // Starts at 0 out of 100 until updateVolume maps the real system volume onto it.
    mViewBinding.sbVolume.run {
      setOnSeekBarChangeListener(this@SongControlViewNew)

      max = 100
      progress = 0

      mViewBinding.textVolumeNumber.text = mViewBinding.sbVolume.progress.toString()
    }

    // Scoring starts switched on. The listener is added afterwards, so this first check never
    // reaches controlListener.
    if (canScore) {
      enableScoreShow(true)
      mViewBinding.switchScore.setOnCheckListener(object: KaraSwitch.OnCheckListener{
        override fun onCheck(view: View, checked: Boolean) {
          controlListener?.onScoreChanged(checked)
        }
      })
    }
  }

  private var oldPitch: Int = 0
  /**
   * Does nothing when the pitch view's value equals the stored shift. Otherwise it stores and
   * reports the new value, then logs the direction against oldPitch: going from 0 to 2 logs status
   * 1, and going from 2 to 1 logs status 0.
   */
  private fun onPitchChange() {
    val pitch = mViewBinding.viewPitch.pitchProgress.getProgress()
    if (AudioParameter.pitchShift != pitch) {
      mViewBinding.textPitchNumber.text = pitch.toString()
      AudioParameter.pitchShift = pitch
      controlListener?.onPitchSeek(pitch)
      val status = when {
        AudioParameter.pitchShift < oldPitch -> 0
        AudioParameter.pitchShift > oldPitch -> 1
        else -> -1
      }
      if (status >= 0) {
        UmengLogger.instance.logUmengEventWithExtra(
          "sing", "tone_modify", AudioParameter.pitchShift.toString(),
          hashMapOf("status" to status.toString()))
      }
      oldPitch = AudioParameter.pitchShift
    }
  }

  /**
   * Shows a wrap-content popup under the vocal number, raised by 100dp, that closes on a tap
   * inside or outside it. Any exception while showing it is ignored.
   */
  private fun showVocalGuide() {
      try {
        val popupWindow = PopupWindow().apply {
          contentView = inflate(context, 2131560277, null)
        }.apply {
          width = ViewGroup.LayoutParams.WRAP_CONTENT
          height = ViewGroup.LayoutParams.WRAP_CONTENT
          isTouchable = true
          isOutsideTouchable = true
        }
        val contentView = popupWindow.contentView
        contentView.setOnClickListener {
          popupWindow.dismiss()
        }
        popupWindow.showAsDropDown(mViewBinding.textVocalNumber, 0, -DisplayUtils.dpIntToPxWithContext(context, 100).toInt())
      } catch (e: Exception) {

      }
  }

  private fun updateUI() {

  }
  /**
   * 勾选回声的样式
   */
  fun enableEcho(enable: Boolean, checked: Boolean) {
    if(!hasEcho) return
    mViewBinding.switchEcho.isEnabled = enable
    mViewBinding.switchEcho.setCheck(enable && checked)
    mViewBinding.switchEcho.alpha = if (enable) 1f else 0.5f
  }

  fun enableScoreShow(enable: Boolean) {
    mViewBinding.switchScore.setCheck(enable)
  }

  fun enableBlurBg(enable: Boolean) {
  }

  fun enableMusicOption(enable: Boolean) {
    mViewBinding.layoutCompanion.setVisibleOrGone(enable)
  }

  override fun onEffectPreClick(effect: AudioEffect, canUse: Boolean) {
    listener?.onEffectPreClick(effect, canUse)
  }

  /**
   * Outside live-room mode every effect is allowed. In live-room mode a privilege effect is
   * allowed only if its ID, mapped through tempUserPrivilegeEffectMap, is among the loaded
   * privilege IDs; all other effects are allowed.
   */
  override fun canUseThisEffect(effect: AudioEffect): Boolean {
    if(!isLiveRoomMode) return true
    val tempId = AudioParameter.tempUserPrivilegeEffectMap(effect.id)
    if(effect.isUserPrivilege) {
      return userPrivilegeSoundEffectIds?.firstOrNull { it == tempId } != null
    }

    return true
  }

  fun refreshView() {
    mViewBinding.recyclerView?.adapter?.notifyDataSetChanged()
  }

  @SuppressLint("CheckResult")
  fun loadUserPrivilegeSoundEffect() {
    // Runs on the IO dispatcher and keeps the non-null privId values of the entry whose key is the
    // sound-effect type. Without such an entry the previous list stays. The adapter is not redrawn
    // here; refreshView does that.
    launchCoroutineByIO {
      HttpManager.instance.api.getUserPrivilege(UserPrivilegeType.SoundEffect.type)
        .unwrapHttpResponse(onSuccess = { resp: UserPrivilegeResponse ->
            resp.data?.firstOrNull { it.key ==  UserPrivilegeType.SoundEffect.type }?.has?.mapNotNull { it.privId }?.let {
              userPrivilegeSoundEffectIds = it
            }
        })
    }
  }

  override fun onCantUseEffect(effect: AudioEffect) {
    val text = App.context.getString(2131894225)
    ToastUtils.toastCenterString(App.context, text)
  }

  override fun onEffectClick(effect: Int, position: Int, isvipeffect: Boolean, reclick: Boolean, isSupportAdReward: Boolean){
    // Passes position before the effect ID, the reverse of this method's own parameter order.
    listener?.onClickEffect(position, effect, isvipeffect)
    mViewBinding.introductionView.apply {
      visibility = View.VISIBLE
    }
    if(isLiveRoomMode) {
      updateUI()
      // Logs only when the selection moves onto position 7 from a different position.
      if(position == 7 && nowPosition != 7) {
        UmengLogger.instance.logUmengLabel("ktv_room", "ktv_click_anonymou_sound")
      }
      this.nowPosition = position
    }
    // While the configured default effect ID is 0, choosing any effect other than the first shows
    // a toast.
    if(xConfig.sing.defaultEffectId == 0 && position != 0)
      ToastUtils.toastCenterString(App.context, resources.getString(2131894083))

    // A position outside the description list clears the text instead of throwing.
    if (position < effectInfo.size && position >=0) {
      mViewBinding.introductionView.text = effectInfo[position]
    } else {
      mViewBinding.introductionView.text = ""
    }
  }

  private var nowPosition = 0

  /**
   * Also fires when code sets a progress value that differs from the current one, with fromUser
   * false.
   */
  override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    when (seekBar?.id) {
      R.id.sb_vocal -> {
        mViewBinding.textVocalNumber.setVolumeNum(progress)
        // Divides out the display gain, so a shown value of 120 at gain 1.5 reports 80.
        controlListener?.onVocalSeek((progress / AudioParameter.getShowVocalGain()).toInt(), fromUser)
      }
      R.id.sb_companion -> {
        mViewBinding.textCompanionNumber.text = progress.toString()
        controlListener?.onCompanySeek(progress)
      }
      R.id.sb_volume -> {
        mViewBinding.textVolumeNumber.text = progress.toString()
        // Maps 0..100 back to system steps by truncation: with systemMaxVolume 15, progress 46
        // gives 6.9, reported as 6.
        val volume = (progress * 1.0f / MAX_PROGRESS * systemMaxVolume).toInt()
        controlListener?.onVolumeSeek(volume, fromUser)
      }
    }
  }

  override fun onStartTrackingTouch(seekBar: SeekBar) {
    when (seekBar.id) {
      R.id.sb_vocal -> UmengLogger.instance.logUmengLabel("sing", "slide_voice")
      R.id.sb_companion -> UmengLogger.instance.logUmengLabel("sing", "slide_sound")
      R.id.sb_volume -> UmengLogger.instance.logUmengLabel("sing", "slide_volume")
    }
  }

  /**
   * Only vocal and accompaniment drags are saved and broadcast. Every drag end, including one on
   * the volume bar, restarts the two-second guide log.
   */
  override fun onStopTrackingTouch(seekBar: SeekBar) {
    when (seekBar.id) {
      R.id.sb_vocal -> {
        AudioParameter.writeVocal2SP((seekBar.progress / AudioParameter.getShowVocalGain()).toInt())
        // Each toast shows once, because its AudioParameter flag is cleared after showing.
        // onVocalSeeked is called only together with the Bluetooth toast.
        if (!HeadsetPlugReceiver.utils.isHeadsetOn(App.context) && AudioParameter.toastVoicemark) {
          ToastUtils.toastResourceDefault(context, 2131893020)
          AudioParameter.toastVoicemark = false
        }
        if (HeadsetPlugReceiver.utils.isBluetoothHeadsetOn() && AudioParameter.toastBluemark) {
          ToastUtils.toastResourceDefault(context, 2131892688)
          AudioParameter.toastBluemark = false
          controlListener?.onVocalSeeked()
        }
        // Carries the shown, gain-scaled progress, not the raw value written above.
        EventBusHelper.instance.post(SingPageParams(seekBar.progress,0,true))
        // The one-time guide appears only when the drag ends exactly on vocalGains[1] truncated
        // and multiplied by 25; for example, 2.0 gives 50. The flag is saved before the guide is
        // shown.
        if (!StoragePrefs.getDefaultPrefs().getBoolean("sing_echo_gain_guide_showed", false) &&
          seekBar.progress == xConfig.sing.vocalGains[1].toInt() * 25) {
          StoragePrefs.getDefaultPrefs().edit{ putBoolean("sing_echo_gain_guide_showed", true)}
          showVocalGuide()
        }
      }
      R.id.sb_companion -> {
        AudioParameter.writeBgm2Sp(seekBar.progress)
        EventBusHelper.instance.post(SingPageParams(seekBar.progress,1,true))
      }
    }
    removeCallbacks(logTask)
    postDelayed(logTask, 2000)
  }

  /**
   * Callbacks for the panel's controls; of these, only onScoreChanged and onMidiCheckChanged have
   * default empty bodies.
   */
  public interface SongControlListener {
    fun onEchoCheckChanged(checked: Boolean) //耳返
    fun onVolumeSeek(progress: Int, fromUser: Boolean) //音量
    fun onDenoiseCheckChanged(enable: Boolean) // 降噪
    fun onVocalSeek(percent: Int, fromUser: Boolean)
    fun onVocalSeeked()
    fun onCompanySeek(companionVolume: Int) //伴奏音量
    fun onPitchSeek(value: Int) //升降调
    fun onModeChange()
    fun onScoreChanged(checked: Boolean) {} // 评分
    fun onMidiCheckChanged(checked: Boolean) {} // MIDI line shown
  }

  /**
   * Every member has a default, so an implementer overrides only what it needs.
   */
  public interface SongEffectListener {
    fun onEffectPreClick(effect: AudioEffect, canUse: Boolean) {}
    fun onClickEffect(position: Int, effect: Int, isvipeffect: Boolean) {}
    /** A tone effect's unlock condition was met. */
    fun onToneConditionUnlock(effectId: Int) {}
    /** Whether the chosen effect may be a VIP one. */
    val vipEffectChoised: Boolean get() = true
  }

  /**
   * Re-reads AudioParameter with the same scaling as initView. A changed progress triggers
   * onProgressChanged, which reports to controlListener with fromUser false.
   */
  fun updateProgress() {
    mViewBinding.sbVocal.run {
      max = (MAX_PROGRESS * AudioParameter.getShowVocalGain()).toInt()
      progress = (AudioParameter.recordVoice * AudioParameter.getShowVocalGain()).toInt().coerceAtMost(max)
    }
    mViewBinding.sbCompanion.progress = AudioParameter.recordMusic
  }

  /**
   * Converts a system volume to 0..100 by truncation, so 7 of 15 gives 46. The bar is set only
   * when the value differs, so an equal value does not call onVolumeSeek again.
   */
  fun updateVolume(maxVolume: Int, current: Int) {
    if (systemMaxVolume != maxVolume) {
      systemMaxVolume = maxVolume
    }
    val progress = (current * 1.0f / maxVolume * MAX_PROGRESS).toInt()
    mViewBinding.textVolumeNumber?.text = progress.toString()
    if (progress != mViewBinding.sbVolume.progress) {
      mViewBinding.sbVolume?.progress = progress
    }
  }

  fun setSettingsVisible(visible: Boolean) {
    mViewBinding.controllerSettingsContainer.setVisibleOrGone(visible)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
  }

  companion object {
    /**
     * Unscaled full range used by the vocal and volume conversions.
     */
    const val MAX_PROGRESS = 100
  }
}
