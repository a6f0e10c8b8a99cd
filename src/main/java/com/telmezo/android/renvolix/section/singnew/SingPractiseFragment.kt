/*
 * Lets the user choose a span of lyric lines in a LyricSelectView and reports that span to other
 * screens over the event bus as the activity finishes. onViewCreated reads the arguments, then
 * shows the lyric from LyricCache or decrypts it off the main thread. initView picks the
 * clip/range layout or the practise layout, and initObserver wires the LiveData that re-checks the
 * clip. Selection state lives in the activity-scoped SingPractiseViewModel: the drag callbacks
 * copy the view's selection into it and post clipLyric. finishAndExit reads the final selection
 * and posts the one event that matches requestAction.
 */
package com.telmezo.android.renvolix.section.singnew

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.eventbus.EventBusHelper
import app.selection.ClipSingSelectedEvent
import app.selection.PractiseLoopOffEvent
import app.selection.PractiseLoopSelectedEvent
import app.selection.RangeClearedEvent
import app.selection.RangeSelectedEvent
import schedulers.IoScheduler
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.FragmentSingPractiseNewBinding
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.lyric.LyricSelectView
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger2
import mainthread.MainScheduler

/**
 * Acts as its own drag listener for the lyric view; initView registers it with setSelectListener.
 */
class SingPractiseFragment : KaraFragment<FragmentSingPractiseNewBinding>(), LyricSelectView.OnLyricSelectListener {

  /**
   * Scoped to the host activity, so clip positions, clipType and lastLyricIndex are shared with
   * anything else in that activity that uses the same ViewModel.
   */
  private val viewModel by activityViewModels<SingPractiseViewModel>()

  private var mvType: Int = 0
  /**
   * Picks which of the three modes below drives layout, validation and the event posted on exit.
   */
  private var requestAction: Int = SELECT_LYRIC_REQUEST_ACTION_PRACTISE
  /**
   * -1 marks an unset time or index; the drag callbacks and finishAndExit overwrite these.
   */
  private var startTime: Long = -1
  private var endTime: Long = -1
  private var startIndex: Int = -1
  private var endIndex: Int = -1

  private var playType: Int = 2
  private var refer: String? = ""
  private var decryptDisposable: Disposable? = null

  /**
   * Resolved from the application context when the fragment is constructed, so they exist before
   * any view is attached.
   */
  private val grayColor = ContextCompat.getColor(App.instance(), R.color.white50percent)
  private val blueColor = ContextCompat.getColor(App.instance(), R.color.colorPrimary)
  private val grayDrawable = ContextCompat.getDrawable(App.instance(), R.drawable.ic_down_white)
  private val blueDrawable = ContextCompat.getDrawable(App.instance(), R.drawable.ic_down_blue)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    arguments?.let {
      val songId = it.getLong(SONG_ID)
      val path = it.getString(PATH)
      val aim = it.getInt("song_aim_mix_type")
      DebugLog.logDebug( "song " + songId + " getLyric " + path)
      // Bundle.getLong yields 0 for a missing key, so only an explicit -1 skips the cache lookup
      // and goes straight to decrypting the path.
      if (songId != -1L) {
        val lyric = LyricCache.lazyInstance.getLyricBySong(songId, aim)
        if (lyric != null) {
          // Index of the last line, used when clipType 1 selects the whole lyric; e.g. 12 lines
          // give 11, while a null or empty list gives -1.
          viewModel.lastLyricIndex = (lyric.lyricLineList?.size ?: 0) - 1
          mViewBinding.lyricSelectView.setLyric(lyric)
        } else if (path != null) {
          startDecrypt(songId, aim, path)
        }
      } else if (path != null) {
        startDecrypt(songId, aim, path)
      }
      // Read only when arguments exist; otherwise the practise default from the field stays.
      requestAction = it.getInt(REQUEST_ACTION, SELECT_LYRIC_REQUEST_ACTION_PRACTISE)
    }
    // The -1 and 2 fallbacks apply only when arguments is null; a missing key makes getInt return
    // 0.
    startIndex = arguments?.getInt(START) ?: -1
    endIndex = arguments?.getInt(END) ?: -1
    mvType = arguments?.getInt(MV_TYPE) ?: 0
    playType = arguments?.getInt("play_type") ?: 2
    refer = arguments?.getString(KEY_REFER)

    initView()
    initObserver()
  }

  private fun initView() {
    mViewBinding.lyricSelectView.setSelectListener(this)

    mViewBinding.singPractiseToolbar.toolbarBack.setOnClickListener {
      activity?.finish()
    }

    // Clip-sing and range share the clip layout, the whole-lyric toggle and clip validation.
    if (isClipSingAction() || isRangeAction()) {
      // A preset is applied only as a well-ordered pair, e.g. 3..5; 5..3 or any -1 leaves the view
      // unselected.
      if (startIndex >= 0 && endIndex >= 0 && endIndex >= startIndex) {
        mViewBinding.lyricSelectView.setSelectedIndex(startIndex, endIndex)
        viewModel.clipStartPosition = startIndex
        viewModel.clipEndPosition = endIndex
        // Times are read back from the view after setSelectedIndex, so they match the view's own
        // index-to-time mapping.
        viewModel.clipStartTime = mViewBinding.lyricSelectView.getSelectStartTime()
        viewModel.clipEndTime = mViewBinding.lyricSelectView.getSelectEndTime()
      }
      // Triggers the clipLyric observer, which validates the preset and shows or hides the hint.
      viewModel.clipLyric.postValue(true)
      mViewBinding.singPractiseToolbar.toolbarTitle.setText(R.string.sing_practise_title)
      mViewBinding.practiseBottomContainer.setGone()
      mViewBinding.clipBottomContainer.setVisible()

      mViewBinding.clipBtn.setOnClickListener {
        val map: MutableMap<String, String> = hashMapOf()
        map["site"] = "record"
        // clipType 0 maps to "fragment", 1 to "original", and null or any other value to an empty
        // string.
        map["lyric_amount"] = when (viewModel.clipType.value) {
          0 -> "fragment"
          1 -> "original"
          else -> ""
        }
        map["play_type"] = mvType.toString()
        map["mv_type"] = playType.toString()
        UmengLogger.logEventWithParams("sing", "click_fragment_done", map)

        finishAndExit()
      }
      mViewBinding.singAllBtn.setOnClickListener {
        viewModel.toggleSingAll()
      }

    } else {
      mViewBinding.singPractiseToolbar.toolbarTitle.setText(R.string.sing_practise_title)
      mViewBinding.practiseBottomContainer.setVisible()
      mViewBinding.clipBottomContainer.setGone()
      if (startIndex >= 0 && endIndex >= 0 && endIndex >= startIndex) {
        mViewBinding.lyricSelectView.setSelectedIndex(startIndex, endIndex)
        mViewBinding.textStop.visibility = View.VISIBLE
      } else {
        // With no preset selection, the confirm button drops its weight and takes a fixed 170dp
        // width.
        val confirmParams = mViewBinding.textOk.layoutParams as LinearLayout.LayoutParams
        confirmParams.weight = 0F
        confirmParams.width = dpIntToPxWithContext(mViewBinding.textOk.context, 170).toInt()
      }

      mViewBinding.textOk.setOnClickListener {
        finishAndExit()
      }

      if (requestAction == SELECT_LYRIC_REQUEST_ACTION_RANGE) {
        mViewBinding.textStop.text = getString(R.string.song_page_close)
      }
      mViewBinding.textStop.setOnClickListener {
        offAndExit()
      }
    }
  }

  private fun initObserver() {
    viewModel.clipType.observe(viewLifecycleOwner, { type ->
      if (!(isClipSingAction() || isRangeAction())) return@observe

      if (!viewModel.isDrag) {
        when (type) {
          0 -> {
            mViewBinding.lyricSelectView.setSelectedIndex(viewModel.clipStartPosition, viewModel.clipEndPosition)
          }
          1 -> {
            mViewBinding.lyricSelectView.setSelectedIndex(0, viewModel.lastLyricIndex)
          }
        }
        viewModel.clipLyric.postValue(true)
      }
      updateSingAllBtn(type)
    })
    // Only a true value does anything.
    viewModel.clipLyric.observe(viewLifecycleOwner, { changed ->
      if (!changed) return@observe

      if (!(isClipSingAction() || isRangeAction())) return@observe
      //init isClipValid state
      viewModel.checkClipValid(mViewBinding.lyricSelectView.getSelectStartTime(), mViewBinding.lyricSelectView.getSelectEndTime(),
          mViewBinding.lyricSelectView.getSelectStartIndex(), mViewBinding.lyricSelectView.getSelectEndIndex())

      // Read after checkClipValid has run with the view's current selection; when it is false,
      // hint type 2 is shown.
      if (!viewModel.clipEnoughValid) {
        mViewBinding.topHintView.updateForType(2)
        mViewBinding.topHintView.setVisible()
      } else {
        mViewBinding.topHintView.setGone()
      }
    })
  }

  /**
   * Type 1 (whole lyric) gets a bold blue label and icon, and any other type gets a plain gray
   * one.
   */
  private fun updateSingAllBtn(clipType: Int) {
    if (clipType == 1) {
      mViewBinding.singAllBtn.setTextColor(blueColor)
      mViewBinding.singAllBtn.typeface = Typeface.DEFAULT_BOLD
      // setCompoundDrawables draws using the drawable's current bounds, so the bounds are set to
      // the intrinsic size first.
      blueDrawable?.let {
        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
      }
      mViewBinding.singAllBtn.setCompoundDrawables(null, blueDrawable, null, null)
    } else {
      mViewBinding.singAllBtn.setTextColor(grayColor)
      mViewBinding.singAllBtn.typeface = Typeface.DEFAULT
      grayDrawable?.let {
        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
      }
      mViewBinding.singAllBtn.setCompoundDrawables(null, grayDrawable, null, null)
    }
  }

  private fun isPractiseAction(): Boolean {
    return requestAction == SELECT_LYRIC_REQUEST_ACTION_PRACTISE
  }

  private fun isRangeAction(): Boolean {
    return requestAction == SELECT_LYRIC_REQUEST_ACTION_RANGE
  }

  private fun isClipSingAction(): Boolean {
    return requestAction == SELECT_LYRIC_REQUEST_ACTION_CLIP_SING
  }


  /**
   * Practise mode posts PractiseLoopOffEvent and range mode posts RangeClearedEvent; clip-sing
   * mode posts nothing.
   */
  private fun offAndExit() {
    activity?.finish()

    if (isPractiseAction()) {
      EventBusHelper.post(PractiseLoopOffEvent())
    } else if (isRangeAction()) {
      EventBusHelper.post(RangeClearedEvent())
    }
  }

  /**
   * Reads the final selection from the view before finish(). finish() only schedules teardown, so
   * the binding and viewModel are still usable for the posts below.
   */
  private fun finishAndExit() {
    UmengLogger.logEvent("sing", "click_exercise_done")

    startTime = mViewBinding.lyricSelectView.getSelectStart()
    endTime = mViewBinding.lyricSelectView.getSelectEnd()
    startIndex = mViewBinding.lyricSelectView.getStartIndex()
    endIndex = mViewBinding.lyricSelectView.getEndIndex()

    activity?.finish()

    var sequence = ""
    // Nothing is posted unless both times are non-negative. The last argument of the range and
    // clip events is true only when clipType is 1 (whole lyric).
    if (startTime >= 0 && endTime >= 0) {
      if (isPractiseAction()) {
        EventBusHelper.post(PractiseLoopSelectedEvent(startTime, endTime, startIndex, endIndex))
      } else if (isRangeAction()) {
        EventBusHelper.post(RangeSelectedEvent(startTime, endTime, startIndex, endIndex, viewModel.clipType.value == 1))
        sequence = "sing_video"
      } else if (isClipSingAction()) {
        EventBusHelper.post(ClipSingSelectedEvent(startTime, endTime, startIndex, endIndex, viewModel.clipType.value == 1))
        sequence = "record"
      }
      // Practise mode leaves sequence empty, so only range and clip-sing selections log this
      // event.
      if (sequence.isNotEmpty()) {
        val map: MutableMap<String, String> = hashMapOf()
        map["site"] = sequence
        map["play_type"] = mvType.toString()
        map["mv_type"] = playType.toString()
        UmengLogger.logEventWithParams("sing_video", "click_fragment_done", map)
      }
    } else {
      Logger2.log("invalid select time. start " + startTime + ", end " + endTime)
    }
  }


  /**
   * Disposes any earlier decryption, so only the latest result reaches the view.
   */
  private fun startDecrypt(songId: Long, aimMixType: Int, lyricPath: String) {
    var mLyric: Lyric? = null
    decryptDisposable?.dispose()
    // Runs on the IO scheduler. A null result makes mLyric!! throw inside create, which RxJava
    // routes to onError, so the lyric view just stays empty.
    decryptDisposable = Single.create<Lyric> {
      // Passes the record id, song id, path and login state to AesUtil along with the path.
      val md5Map: MutableMap<String, String> = hashMapOf()
      md5Map["record_id"] = SingActivity.currentRecordId()
      md5Map["song_id"] = songId.toString()
      md5Map["url"] = lyricPath
      md5Map["is_login"] = AccountManager.isLoggedIn().toString()

      mLyric = AesUtil.getDataWithTextpassword2(lyricPath, Lyric::class.java, md5Map)
      it.onSuccess(mLyric!!)
    }
        .subscribeOn(IoScheduler.io())
        .observeOn(MainScheduler.mainThread())
        .subscribeBy(
            onError = {
              DebugLog.logDebug( "startDecrypt err " + it.message)
            },
            onSuccess = {
              LyricCache.lazyInstance.putLyricBySong(songId, aimMixType, it)
              viewModel.lastLyricIndex = (mLyric?.lyricLineList?.size ?: 0) - 1
              mViewBinding.lyricSelectView?.setLyric(it)
            }
        )
  }

  override fun getStatusBarView(): View {
    return mViewBinding.statusBarView
  }

  /**
   * Disposing before super keeps a late decryption result from touching a binding that is being
   * torn down.
   */
  override fun onDestroyView() {
    decryptDisposable?.dispose()
    decryptDisposable = null
    super.onDestroyView()
  }

  override fun onFrontStart() {
    UmengLogger.logEvent("sing", "slide_exercise_begin")
  }

  /**
   * Called when the start handle is released. The whole selection is copied from the view into the
   * viewModel, and clipLyric is posted to re-validate.
   */
  override fun onFrontEnd(index: Int, ms: Long) {
    startTime = ms
    startIndex = index
    DebugLog.logDebug( "lyric seek front end $index, $ms")

    viewModel.clipStartPosition = mViewBinding.lyricSelectView.getSelectStartIndex()
    viewModel.clipStartTime = mViewBinding.lyricSelectView.getSelectStartTime()
    viewModel.clipEndPosition = mViewBinding.lyricSelectView.getSelectEndIndex()
    viewModel.clipEndTime = mViewBinding.lyricSelectView.getSelectEndTime()
    viewModel.clipLyric.postValue(true)

    val map: MutableMap<String, String> = hashMapOf()
    map["request_action"] = requestAction.toString()
    map["clipStartPosition"] = viewModel.clipStartPosition.toString()
    map["clipStartTime"] = viewModel.clipStartTime.toString()
    map["clipEndPosition"] = viewModel.clipEndPosition.toString()
    map["clipEndTime"] = viewModel.clipEndTime.toString()
    // The AppLog category is "song_load" only when the refer argument equals "song_load", and
    // "sing" otherwise.
    AppLog.logEvent(if (refer == "song_load") "song_load" else "sing", "onFrontEnd", map)
    UmengLogger.logEventWithParams("sing", "slide_exercise_end", map)
  }

  override fun onRearStart() {
    UmengLogger.logEvent("sing", "slide_exercise_begin")
  }

  /**
   * Mirror of onFrontEnd for the end handle: it records endTime and endIndex, then syncs,
   * validates and logs the same way.
   */
  override fun onRearEnd(index: Int, ms: Long) {
    endTime = ms
    endIndex = index
    DebugLog.logDebug( "lyric seek rear end $index, $ms")

    viewModel.clipStartPosition = mViewBinding.lyricSelectView.getSelectStartIndex()
    viewModel.clipStartTime = mViewBinding.lyricSelectView.getSelectStartTime()
    viewModel.clipEndPosition = mViewBinding.lyricSelectView.getSelectEndIndex()
    viewModel.clipEndTime = mViewBinding.lyricSelectView.getSelectEndTime()
    viewModel.clipLyric.postValue(true)

    val map: MutableMap<String, String> = hashMapOf()
    map["request_action"] = requestAction.toString()
    map["clipStartPosition"] = viewModel.clipStartPosition.toString()
    map["clipStartTime"] = viewModel.clipStartTime.toString()
    map["clipEndPosition"] = viewModel.clipEndPosition.toString()
    map["clipEndTime"] = viewModel.clipEndTime.toString()
    AppLog.logEvent(if (refer == "song_load") "song_load" else "sing", "onRearEnd", map)
    UmengLogger.logEventWithParams("sing", "slide_exercise_end", map)
  }

  /** binding lifecycle
   * ----------------------------------------------------------------
   * ---------------------------------------------------------------- */
  override fun bindingView(): FragmentSingPractiseNewBinding {
    return FragmentSingPractiseNewBinding.inflate(layoutInflater)
  }

  companion object {
    private const val SONG_ID = "SONG_ID"
    private const val PATH = "PATH"
    private const val START = "START"
    private const val END = "END"
    private const val MV_TYPE = "mv_type"
    private const val KEY_REFER = "REFER"

    // What the selected lyric range is used for
    const val SELECT_LYRIC_REQUEST_ACTION_PRACTISE: Int = 0x0
    const val SELECT_LYRIC_REQUEST_ACTION_RANGE: Int = 0x1
    const val SELECT_LYRIC_REQUEST_ACTION_CLIP_SING:Int = 0x2

    private const val REQUEST_ACTION = "request_action"

    /**
     * Argument keys must match those read in onViewCreated. "play_type" and "song_aim_mix_type"
     * are written as literals in both places, so a rename must change both.
     */
    fun newInstance(lyricPath: String, songId: Long, startIndex: Int, endIndex: Int, requestAction: Int, mvType: Int, playType: Int, aimMixType: Int, refer: String?): SingPractiseFragment {
      return SingPractiseFragment().apply {
        arguments = Bundle().apply {
          putString(PATH, lyricPath)
          putLong(SONG_ID, songId)
          putInt(START, startIndex)
          putInt(END, endIndex)
          putInt(REQUEST_ACTION, requestAction)
          putInt(MV_TYPE, mvType)
          putInt("play_type", playType)
          putInt("song_aim_mix_type", aimMixType)
          putString(KEY_REFER, refer)
        }
      }

    }
  }
}
