/*
 * Runs a screen where the user records a voice greeting, picks a bubble frame (a "pendant") to
 * show behind it, and saves or clears both on their profile. onCreate resets the view, wires
 * listeners and then fetches the pendant list, which is kept in mPendants with status 1 marking
 * the pendant in use. The record layout reports user actions through callbacks: using a voice
 * uploads the recorded file, writes its URL, duration and modifier id to the profile, then reloads
 * the profile and posts update events. Clearing deletes the local file and sends zeroed values. A
 * purchase event triggers a profile reload.
 */
package com.telmezo.android.renvolix.section.me

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.common.network.download.DownloadManager
import com.telmezo.android.renvolix.common.network.download.DownloadStateAdapter
import com.telmezo.android.renvolix.data.bean.AudioModifier
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.ProfileUpdate
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.data.bean.VoiceGreetBubbles
import com.telmezo.android.renvolix.databinding.ActivityVoiceGreetBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.billing.BillingActivity
import com.telmezo.android.renvolix.utils.AudioRecordPlayer
import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.image.BitmapUtils
import app.eventbus.EventBusHelper
import app.event.NonConsumablePurchaseEvent
import app.event.ProfileUpdateEvent
import app.event.UserInfoEvent
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@SuppressLint("CheckResult", "SetTextI18n")
class VoiceGreetActivity : KaraActivity<ActivityVoiceGreetBinding>() {

  /**
   * Keys of the JSON body sent to updateUserProfile; clearing sends 0, 0 and an empty string under
   * them.
   */
  companion object {
    const val AUDIO_MODIFIER_ID = "audio_modifier_id"
    const val AUDIO_DURATION = "audio_duration"
    const val AUDIO_URI = "audio_uri"
  }

  protected override fun bindingView(): ActivityVoiceGreetBinding = ActivityVoiceGreetBinding.inflate(layoutInflater)

  /**
   * Timer that hides the hint view after a delay; it is cancelled when the hint is tapped, when a
   * new record action starts, and in onDestroy.
   */
  var viewHintJob: Job? = null
  /**
   * Replaced as a whole by getBubbles. The status flags are then changed in place by the clear,
   * bubble and voice updates, each of which calls notifyDataSetChanged afterwards.
   */
  var mPendants = ArrayList<AudioModifier>()
  /**
   * The click callback gets the adapter position, and the bounds check drops positions outside
   * mPendants. A valid click previews that pendant's image and re-applies the layout's current
   * state, so it is redrawn against the new selection.
   */
  val mAdapter by lazy {
    VoiceGreetBubbleAdapter(mViewBinding.recordLayout) { position ->
      if (position < mPendants.size && position >= 0) {
        loadVoiceBubbleImage(mPendants[position].modifierUri)
        mViewBinding.recordLayout.setState(mViewBinding.recordLayout.mState)
      }
    }
  }

  /**
   * Takes only the first URL of the account's greeting and saves it in the audio cache dir, named
   * after the URL's last path segment. onComplete runs on the UI thread, and only when
   * downloadedBytes equals totalSize. With no user, no greeting or no URLs it returns without
   * doing anything.
   */
  private fun downloadVoiceGreet(onComplete: (() -> Unit)? = null) {
    val user = AccountManager.currentUser ?: return

    user.audioGreet?.let { audioGreet ->
      if (audioGreet.audioUri?.urls?.isNotEmpty() == true) {
        audioGreet.audioUri?.urls?.get(0)?.let { url ->
          val name = File(url).name
          val filePath = AudioRecordPlayer.getCacheDirPath(this)
          DownloadManager.getInstance().startDownloadWithListener(
            DownloadInfo(url, downloadDir = filePath, fileName = name),
            false,
            object : DownloadStateAdapter() {
              override fun onFinish(downloadInfo: DownloadInfo) {
                runOnUiThread {
                  if (downloadInfo.downloadedBytes == downloadInfo.totalSize) {
                    onComplete?.invoke()
                  }
                }
              }
            }
          )
        }
      }
    }
  }

  /**
   * Shows the duration with the two quote marks as a suffix, for example 12 becomes 12‘’. Enables
   * the clear button, whose confirm dialog passes state 0 and also clears the profile on the
   * server.
   */
  private fun enableClearView(voiceDuration: Int) {
    mViewBinding.tvVoiceDuration.text = "$voiceDuration\u2018\u2019"
    mViewBinding.ivVoiceGreetWave.visibility = View.VISIBLE
    mViewBinding.ivVoiceGreetWave.setImageResource(R.drawable.ic_item_voice_play)

    mViewBinding.llClear.isEnabled = true
    mViewBinding.llClear.setBackgroundResource(R.drawable.bg_clear_voice)
    mViewBinding.tvClear.setTextColorRes(com.telmezo.basic.R.color.color_140)
    mViewBinding.ivClear.setImageResource(R.drawable.ic_value_clear_clear)

    mViewBinding.llClear.setOnClickListener {
      showClearDialog(0, true)
      UmengLogger.instance.logEvent("profile_info", "voice_empty_click")
    }
  }

  /**
   * A null or empty pendant list leaves the content and the adapter untouched, and request errors
   * are swallowed.
   */
  private fun getBubbles() {
    HttpManager.instance.api.getAudioPendants().unwrapOnMainThread()
      .subscribe({ bubbles: VoiceGreetBubbles ->
        bubbles.pendants?.let { pendants ->
          if (pendants.isNotEmpty()) {
            mViewBinding.clContent.visibility = View.VISIBLE
            mPendants = pendants

            // The first pendant is shown as a fallback only when no pendant is in use. Each pendant
            // with status 1 is loaded, so the last one in use wins once its image arrives.
            if (mPendants.none { it.status == 1 }) {
              loadVoiceBubbleImage(mPendants[0].modifierUri)
            }
            mPendants.forEach {
              if (it.status == 1) {
                loadVoiceBubbleImage(it.modifierUri)
              }
            }

            // The adapter gets the same list instance that mPendants now holds.
            mAdapter.setData(pendants)
          }
        }
      }, { })
  }

  private fun initRecyclerView() {
    // Three columns. Offsets are chosen by column (position % 3): position 4 is column 1 and gets
    // 4dp left and 0 right, while column 0 gets 10dp left and column 2 gets 4dp on both sides.
    mViewBinding.rvGreetBubble.layoutManager = GridLayoutManager(this, 3)
    mViewBinding.rvGreetBubble.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
      ) {
        when ((view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition % 3) {
          0 -> {
            outRect.top = DpUtils.dip(this@VoiceGreetActivity, 4)
            outRect.left = DpUtils.dip(this@VoiceGreetActivity, 10)
            outRect.right = DpUtils.dip(this@VoiceGreetActivity, 0)
            outRect.bottom = 0
          }
          1 -> {
            outRect.top = DpUtils.dip(this@VoiceGreetActivity, 4)
            outRect.left = DpUtils.dip(this@VoiceGreetActivity, 4)
            outRect.right = DpUtils.dip(this@VoiceGreetActivity, 0)
            outRect.bottom = 0
          }
          2 -> {
            outRect.top = DpUtils.dip(this@VoiceGreetActivity, 4)
            outRect.left = DpUtils.dip(this@VoiceGreetActivity, 4)
            outRect.right = DpUtils.dip(this@VoiceGreetActivity, 4)
            outRect.bottom = 0
          }
        }
      }
    })

    mViewBinding.rvGreetBubble.adapter = mAdapter
  }

  private fun initView() {
    val tips = getString(R.string.Profile_ManageVoiceDescription)
    // The description is repeated five times, separated by three ideographic spaces, so the text
    // is long enough to scroll; isSelected is set below for that purpose.
    mViewBinding.tvHint.text =
      "$tips\u3000\u3000\u3000$tips\u3000\u3000\u3000$tips\u3000\u3000\u3000$tips\u3000\u3000\u3000$tips"

    mViewBinding.recordLayout?.activity = this
    mViewBinding.tvHint.isSelected = true
    initRecyclerView()
    // Order matters here. unableClearView deletes any file at the current outputPath and nulls it,
    // and setLocalVoice then points it at the stored greeting and re-enables the clear view if one
    // exists.
    unableClearView()
    setLocalVoice()
  }

  /**
   * Uses the first URL only, and null or empty info is ignored. The bitmap is passed through
   * BitmapUtils.stretch (30dp and 10dp); if that throws, the raw bitmap is shown. Calls can
   * overlap, so the image whose load finishes last is the one that stays.
   */
  internal fun loadVoiceBubbleImage(imageInfo: ImageInfo?) {
    imageInfo?.urls?.let { urls ->
      if (urls.isNotEmpty()) {
        GlideRequestsProvider.with(this).asBitmap().load(urls[0]).into(object : SimpleTarget<Bitmap>() {
          override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            try {
              val bitmap =
                BitmapUtils.stretch(
                  resource, DpUtils.dip(this@VoiceGreetActivity, 30),
                  DpUtils.dipFloat(this@VoiceGreetActivity, 10f)
                )
              mViewBinding.ivVoiceBubble.setImageBitmap(bitmap)
            } catch (e: Exception) {
              mViewBinding.ivVoiceBubble.setImageBitmap(resource)
            }
          }
        })
      }
    }
  }

  /**
   * Does nothing unless a file exists at outputPath. The wave animation is stopped and the play
   * icon restored in the completion callback.
   */
  private fun playSound() {
    if (AudioRecordPlayer.hasFile(
        mViewBinding.recordLayout.voiceGreetManager.outputPath
      )
    ) {
      val drawable: AnimationDrawable? = showPlayAnim()
      mViewBinding.recordLayout.voiceGreetManager.startPlayback {
        drawable?.stop()
        mViewBinding.ivVoiceGreetWave.setImageResource(R.drawable.ic_item_voice_play)
      }
    }
  }

  /**
   * Refreshes the account from the "voice" profile and posts ProfileUpdateEvent and UserInfoEvent.
   * refreshState re-applies the layout state so it reflects the new user data. Failures are
   * ignored.
   */
  private fun reloadUserInfo(refreshState: Boolean = false) {
    val user = AccountManager.currentUser ?: return
    user.uid?.let { uid ->
      HttpManager.instance.api.getUserProfile(uid, "voice").unwrapOnMainThread()
        .subscribe({ userProfile: UserProfile ->
          userProfile.user?.let { it ->
            AccountManager.instance.updateUser(it)
            EventBusHelper.post(ProfileUpdateEvent(uid, 3))
            EventBusHelper.post(UserInfoEvent(it))

            if (refreshState) {
              mViewBinding.recordLayout?.setState(mViewBinding.recordLayout.mState)
            }
          }
        }, {

        })
    }
  }

  @SuppressLint("SetTextI18n")
  private fun setListener() {
    mViewBinding.ivBack.setOnClickListener {
      finish()
    }

    mViewBinding.viewHint.setOnClickListener {
      viewHintJob?.cancel()
      mViewBinding.viewHint.visibility = View.GONE
    }

    // Code 0 with a voice present asks to clear and then goes to state 1; without a voice it
    // resets the view and goes to state 1 directly. Codes 3, 5 and 6 confirm and go to state 2,
    // and code 7 confirms and goes to state 1. None of these clears the profile on the server.
    mViewBinding.recordLayout?.let {
      it.startRecordClickListener = setStartRecordClickListener@{
        when (it) {
          0 -> {
            viewHintJob?.cancel()
            mViewBinding.viewHint.visibility = View.GONE
            if (mViewBinding.llClear.isEnabled) {
              showClearDialog(1)
              UmengLogger.instance.logEventWithParams(
                "profile_info", "voice_re-record",
                mapOf(Pair("re-record_site", "1"))
              )
            } else {
              unableClearView()
              mViewBinding.recordLayout?.setState(1)
              UmengLogger.instance.logEventWithParams(
                "profile_info", "voice_add",
                mapOf(Pair("record_mode", "0"))
              )
            }
          }
          3, 5, 6 -> {
            showClearDialog(2)
            UmengLogger.instance.logEventWithParams(
              "profile_info", "voice_re-record",
              mapOf(Pair("re-record_site", "0"))
            )
          }
          7 -> {
            showClearDialog(1)
            UmengLogger.instance.logEventWithParams(
              "profile_info", "voice_re-record",
              mapOf(Pair("re-record_site", "1"))
            )
          }
        }
      }
    }
    // An already visible hint is left alone so its 3-second timer is not restarted. MainScope is
    // not tied to this activity, which is why onDestroy cancels the job.
    mViewBinding.recordLayout.showHintCantUseBubbleListener = setShowHintCantUseBubbleListener@{
      if (mViewBinding.viewHint.visibility == View.VISIBLE) return@setShowHintCantUseBubbleListener

      mViewBinding.viewHint.visibility = View.VISIBLE
      viewHintJob?.cancel()
      viewHintJob = MainScope().launch {
        delay(3000L)
        mViewBinding.viewHint.visibility = View.GONE
      }
    }
    // Sets state 7 straight away, before the upload finishes. uploadVoice returns early when
    // outputPath is null or blank.
    mViewBinding.recordLayout.useVoiceListener = setUseVoiceListener@{
      val duration = mViewBinding.recordLayout?.voiceGreetManager?.duration ?: 0
      if (duration > 0) {
        enableClearView(duration)
      }

      uploadVoice(mViewBinding.recordLayout.voiceGreetManager.outputPath)

      mViewBinding.recordLayout.setState(7)

      UmengLogger.instance.logEvent("profile_info", "voice_use")
    }
    mViewBinding.recordLayout.useBubbleListener = setUseBubbleListener@{
      // The selected pendant is VIP (type 1) and the user's membership is not 1, so billing opens;
      // after a purchase, onPurchaseEvent reloads the profile.
      if (itemIsVipBubble() && AccountManager.currentUser?.membership != 1) {
        // vip气泡 非会员
        BillingActivity.start(
          this, refer = "profile_voice"
        )
        UmengLogger.instance.logEvent("profile_info", "voice_vip_click")
      } else {
        updateUserBubble()
      }
    }

    // Acts as a toggle: a running AnimationDrawable on the wave image means audio is playing.
    mViewBinding.ivVoiceBubble.setOnClickListener {
      val anim: AnimationDrawable? =
        mViewBinding.ivVoiceGreetWave.drawable as? AnimationDrawable
      if (anim != null && anim.isRunning) {
        stopSound(anim)
      } else {
        playSound()
      }
    }
  }

  /**
   * 设置声音和地址
   */
  private fun setLocalVoice() {
    // Duration is read from the account's greeting, and that greeting and the current user are
    // force-unwrapped here. The download is started without a callback, so nothing is refreshed
    // when it completes.
    if (AudioRecordPlayer.hasGreetingAudio()) {
      mViewBinding.recordLayout.voiceGreetManager.outputPath =
        AudioRecordPlayer.getGreetingAudioPath(this)
      val user = AccountManager.currentUser
      enableClearView(user!!.audioGreet!!.audioDuration)
      if (!AudioRecordPlayer.hasFile(
          mViewBinding.recordLayout.voiceGreetManager.outputPath
        )
      ) {
        downloadVoiceGreet()
      }
    }
  }

  /**
   * Confirming resets the view and local file, marks every pendant unused and moves the layout to
   * the given state. Only the clear button passes updateUserInfo = true, which also clears the
   * server profile.
   */
  private fun showClearDialog(state: Int, updateUserInfo: Boolean = false) {
    AlertDialog.Builder(this).setMessage(R.string.tips_clear_voice)
      .setPositiveButton(R.string.action_confirm) { _, _ ->
        unableClearView()
        mPendants.forEach {
          it.status = 0
        }
        mAdapter.notifyDataSetChanged()
        mViewBinding.recordLayout.setState(
          state
        )

        if (updateUserInfo) {
          updateUserInfo(false)
        }
      }.setNegativeButton(R.string.action_cancel, null).create()
      .show()
  }

  /**
   * Loads a new animation drawable on each call; returns null if the resource is not an
   * AnimationDrawable.
   */
  private fun showPlayAnim(): AnimationDrawable? {
    val drawable: AnimationDrawable? = mViewBinding.ivVoiceGreetWave.let { iv ->
      val frame = ResourcesCompat.getDrawable(
        resources, R.drawable.vg_play_anim, null
      ) as? AnimationDrawable
      iv.setImageDrawable(frame)
      if (frame != null && !frame.isRunning) frame.start()
      frame
    }
    return drawable
  }

  private fun stopSound(animationDrawable: AnimationDrawable?) {
    if (animationDrawable != null && animationDrawable.isRunning)
      animationDrawable.stop()
    mViewBinding.ivVoiceGreetWave.setImageResource(R.drawable.ic_item_voice_play)
    // Also stops playback in the record layout, not just the animation.
    mViewBinding.recordLayout.stopSound()
  }

  /**
   * Deletes the local recording before dropping its path, so clearing loses the file.
   */
  private fun unableClearView() {
    AudioRecordPlayer.deleteFile(mViewBinding.recordLayout.voiceGreetManager.outputPath)
    mViewBinding.recordLayout.voiceGreetManager.outputPath = null
    mViewBinding.tvVoiceDuration.text = "0\u2018\u2019"
    mViewBinding.ivVoiceGreetWave.visibility = View.GONE

    mViewBinding.llClear.isEnabled = false
    mViewBinding.llClear.setBackgroundResource(R.drawable.bg_unable_clear_voice)
    mViewBinding.tvClear.setTextColorRes(com.telmezo.basic.R.color.color_99)
    mViewBinding.ivClear.setImageResource(R.drawable.ic_value_clear_unable)

    val drawable = mViewBinding.ivVoiceGreetWave.drawable
    stopSound(drawable as? AnimationDrawable)
  }

  /**
   * The bounds check covers only the upper bound of the selected position. Sends only the modifier
   * id, leaving the voice fields unchanged.
   */
  private fun updateUserBubble() {
    val position = mAdapter.getSelectedPosition()
    if (mPendants.size > position) {
      mPendants.forEach {
        it.status = 0
      }
      mPendants[position].status = 1
      mAdapter.notifyDataSetChanged()
      mViewBinding.recordLayout.setState(mViewBinding.recordLayout.mState)

      val json = JSONObject()
      json.put(AUDIO_MODIFIER_ID, mPendants[position].mid)
      HttpManager.instance.api.updateUserProfile(ProfileUpdate(json.toString())).unwrapOnMainThread()
        .subscribe({
          UmengLogger.instance.logEventWithParams(
            "profile_info", "voice_pic_use_success",
            mapOf(Pair("pic_frame", "${mPendants[position].mid}"))
          )
          reloadUserInfo()
        }, { })
    }
  }

  //voiceUrl:语音地址
  private fun updateUserInfo(useVoice: Boolean, voiceUrl: String? = null) {
    val json = JSONObject()
    if (useVoice) {
      if (!voiceUrl.isNullOrBlank()) {
        val duration = mViewBinding.recordLayout?.voiceGreetManager?.duration
        json.put(AUDIO_DURATION, duration)
        json.put(AUDIO_URI, voiceUrl)
      }
      val position = mAdapter.getSelectedPosition()
      var index = 0

      mPendants.forEachIndexed { i, item ->
        item.status = 0
        if (i == position) {
          if (item.type == 1) {
            // vip气泡 仅会员可用
            val isMember = AccountManager.currentUser?.membership == 1
            if (isMember) {
              item.status = 1
              index = i
              json.put(AUDIO_MODIFIER_ID, item.mid)
            }
          } else {
            item.status = 1
            index = i
            json.put(AUDIO_MODIFIER_ID, item.mid)
          }
        }
      }
      // index stays 0 when no pendant qualified. For example, if position 2 is VIP and the user is
      // not a member, pendant 0 is marked and its mid is sent instead.
      if (index == 0 && mPendants.size > 0) {
        mPendants[0].status = 1
        json.put(AUDIO_MODIFIER_ID, mPendants[0].mid)
      }

      mAdapter.notifyDataSetChanged()
      mViewBinding.recordLayout.setState(mViewBinding.recordLayout.mState)

      HttpManager.instance.api.updateUserProfile(ProfileUpdate(json.toString())).unwrapOnMainThread()
        .subscribe({
          UmengLogger.instance.logEventWithParams(
            "profile_info", "voice_pic_use_success",
            mapOf(
              Pair("voice_url", "$voiceUrl"),
              Pair("pic_frame", "${mPendants[index].mid}")
            )
          )
          reloadUserInfo()
        }, { })
    } else {
      // Zeroes all three profile fields. On failure it re-reads the local voice and refetches the
      // pendants to restore the view.
      json.put(AUDIO_MODIFIER_ID, 0)
      json.put(AUDIO_DURATION, 0)
      json.put(AUDIO_URI, "")
      HttpManager.instance.api.updateUserProfile(ProfileUpdate(json.toString())).unwrapOnMainThread()
        .subscribe({
          UmengLogger.instance.logEvent("profile_info", "voice_empty_success")
          reloadUserInfo()
        }, {
          setLocalVoice()
          getBubbles()
        })
    }
  }

  /**
   * Uploads the file as m4a under the "voice_greet" prefix and saves the returned URL via
   * updateUserInfo; upload errors are ignored.
   */
  fun uploadVoice(filename: String?) {
    if (filename.isNullOrBlank()) return

    HttpManager.instance.uploadApi.uploadFileWithDefaults(
      FileUtils2.createFileTypeParams("m4a"),
      FileUtils2.createImagePart("file", filename),
      type = 1, prefix = "voice_greet"
    ).unwrapOnMainThread().subscribe({ response ->
      updateUserInfo(true, response.url)
    }, { })
  }

  override fun getStatusBarView(): View = mViewBinding.statusBarView

  override fun finish() {
    // Recording and playback are stopped before the activity finishes.
    mViewBinding.recordLayout?.stopRecord()
    mViewBinding.recordLayout?.stopSound()

    super.finish()
  }

  fun getLlClear(): View = mViewBinding.llClear

  /**
   * 是否正在使用该item
   */
  fun itemIsUsing() = mPendants.let {
    // False when the selected position is outside mPendants; otherwise true only if that pendant
    // has status 1.
    it.size > mAdapter.getSelectedPosition() && it[mAdapter.getSelectedPosition()].status == 1
  }

  fun itemIsVipBubble() = mPendants.let {
    // Same bounds rule as itemIsUsing, but checks type 1.
    it.size > mAdapter.getSelectedPosition() && it[mAdapter.getSelectedPosition()].type == 1
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The global player is stopped before this screen sets up its own playback.
    GlobalPlayer.instance.stop()
    EventBusHelper.register(this)

    initView()
    // Listeners are attached after initView has reset the view; getBubbles then fills the list
    // asynchronously.
    setListener()
    getBubbles()
  }

  override fun onDestroy() {
    viewHintJob?.cancel()
    mViewBinding.recordLayout?.stopRecord()
    mViewBinding.recordLayout?.stopSound()
    EventBusHelper.unregister(this)

    super.onDestroy()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onPurchaseEvent(event: NonConsumablePurchaseEvent) {
    if (event.isSuccess) {
      // Passing true re-applies the layout state, so it can reflect the new membership.
      reloadUserInfo(true)
    }
  }
}
