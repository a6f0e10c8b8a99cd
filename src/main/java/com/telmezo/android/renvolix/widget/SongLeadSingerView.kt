/*
 * A bottom panel where the singer picks one of three lead-vocal modes (Off, Guided, Muted), picks
 * a user-made guide track from a horizontal list, and sets the guide volume with a slider. The
 * constructor inflates the binding, sizes the three mode buttons, wires their clicks, draws the
 * mode read from LeadSongManager and loads the saved guide volume. setUgcGuideData then decides
 * whether the vocal guide is available and builds the adapter on first need; the adapter shares
 * the selectedUgcGuideIndex LiveData with this view. changeState maps a mode to button selection,
 * text colour and volume-row visibility, and writes the mode to LeadSongManager only when sync is
 * true. Results reach the host through leadSingListener.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.eventbus.EventBusHelper
import app.selection.SingMenuCloseEvent
import com.telmezo.android.mini_anko.dip
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvUgcGuideData
import com.telmezo.android.renvolix.data.bean.MvUgcGuideDataItem
import com.telmezo.android.renvolix.databinding.LayoutSongLeadsingerBinding
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.section.singnew.audio.LeadSongManager
import com.telmezo.android.renvolix.section.singnew.audio.LeadSongMode
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.utils.removeFromParent
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.basic.utils.UIUtils

/**
 * The view is its own slider listener: onStartTrackingTouch, onProgressChanged and
 * onStopTrackingTouch together update the label, notify the host and log and persist the volume.
 */
class SongLeadSingerView : LinearLayout, SeekBar.OnSeekBarChangeListener {

    companion object {
        /**
         * Slider range is 0..MAX_PROGRESS, so the persisted guide volume and every value passed to
         * onVolumeChanged fall in 0..100.
         */
        const val MAX_PROGRESS = 100
        const val NO_SELECTED_UGC_GUIDE = -1
    }

    interface LeadSingListener {
        fun onVolumeChanged(volume: Int)

        /**
         * isOfficial marks the entry tied to the origin MV, whose avatar comes from mv; for other
         * entries the avatar comes from item.data.
         */
        fun onGuideItemSelected(guideData: MvUgcGuideDataItem?, mv: MV?, isOfficial: Boolean)

        fun onStateChanged(state: LeadSongMode)
    }

    private val mViewBinding: LayoutSongLeadsingerBinding
    /**
     * Slider progress when a drag begins, compared with the final progress in onStopTrackingTouch
     * to classify the drag.
     */
    private var startTouchVolume: Int = 0
    private var itemClickGuideListener: SongLeadUgcGuideAdapter.ItemSelectListener? = null
    private var ugcGuideAdapter: SongLeadUgcGuideAdapter? = null

    /**
     * 0 - mv_ugc_guide_data.items.length -1
     * -1 - no selected
     */
    private val selectedUgcGuideIndex = MutableLiveData<Int>(NO_SELECTED_UGC_GUIDE)

    var leadSingListener: LeadSingListener? = null
    /**
     * Set to true by a click on the piano or human button and never cleared by this view.
     */
    var hasClickLeadSingerOn: Boolean = false
    /**
     * Guided needs isNormalGuideSupport and Muted needs isVocalGuideSupport; changeState
     * downgrades an unsupported mode to Off.
     */
    var isNormalGuideSupport: Boolean = false
    var isVocalGuideSupport: Boolean = false

    /**
     * Both shorter constructors delegate down to the four-argument one, which does all the setup.
     */
    constructor(context: Context?, guideSupport: Boolean) : this(context, null, guideSupport) {}
    constructor(context: Context?, attrs: AttributeSet?, guideSupport: Boolean) : this(context, attrs, 0, guideSupport) {}
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        guideSupport: Boolean
    ) : super(context, attrs, defStyleAttr) {
        // attachToParent is true, so the inflated layout becomes this LinearLayout's child.
        mViewBinding = LayoutSongLeadsingerBinding.inflate(LayoutInflater.from(this.context), this, true)
        isNormalGuideSupport = guideSupport
        // Setup runs only with a non-null context, and LeadSongManager.currentMode() must be
        // non-null here or the !! throws.
        context?.let {
            initParams()
            // isVocalGuideSupport is still false at this point, so a stored Muted mode is drawn as
            // Off until a later changeState.
            initView(LeadSongManager.currentMode()!!)
            initUgcGuideVolume()
        }
    }

    private fun hideGuideVolume() {
        mViewBinding.ugcGuideVolume.setGone()
        mViewBinding.sbVolume.setGone()
        mViewBinding.textVolumeNumber.setGone()
    }

    /**
     * Besides hiding the list, this drops the selection to -1 and swaps the chosen user's avatar
     * back to the default human icon.
     */
    private fun hideUgcGuideList() {
        mViewBinding.ugcGuideRecyclerview.setGone()
        selectedUgcGuideIndex.value = NO_SELECTED_UGC_GUIDE
        mViewBinding.leadsingerHumanUserIcon.setGone()
        mViewBinding.leadsingerHumanIv.setVisible()
    }

    private fun initParams() {
        // Example: with a 1080 px screen and dip(48) = 144 px at density 3, each button gets (1080
        // - 144) / 3 = 312 px.
        val width = (UIUtils.getScreenWidth(context) - context.dip(16 + 16 + 16)) / 3
        mViewBinding.leadsingerOff.layoutParams.width = width
        mViewBinding.leadsingerPiano.layoutParams.width = width
        mViewBinding.leadsingerHuman.layoutParams.width = width
    }

    private fun initUgcGuideList() {
        // The adapter and its listener are built once; later setUgcGuideData calls reuse them and
        // only swap the data.
        if (ugcGuideAdapter == null) {
            itemClickGuideListener = object : SongLeadUgcGuideAdapter.ItemSelectListener {
                override fun onItemSelected(
                    position: Int,
                    item: MvUgcGuideDataItem?,
                    mv: MV?,
                    isOfficial: Boolean
                ) {
                    // An official entry is always selected; any other entry is selected only once
                    // its download is complete. In both other cases the index stays as it was, but
                    // the host is still notified.
                    if (isOfficial) {
                        mViewBinding.leadsingerHumanUserIcon.setAvatar(mv?.user?.avatarUrl)
                        mViewBinding.leadsingerHumanUserIcon.setVisible()
                        mViewBinding.leadsingerHumanIv.setInvisible()
                        selectedUgcGuideIndex.value = position
                    } else if (item?.isDownloadComplete() == true) {
                        mViewBinding.leadsingerHumanUserIcon.setAvatar(item.data?.user?.avatarUrl)
                        mViewBinding.leadsingerHumanUserIcon.setVisible()
                        mViewBinding.leadsingerHumanIv.setInvisible()
                        selectedUgcGuideIndex.value = position
                    }
                    leadSingListener?.onGuideItemSelected(item, mv, isOfficial)
                    // Redraws every row so the adapter picks up the new selectedUgcGuideIndex
                    // value.
                    ugcGuideAdapter?.notifyDataSetChanged()
                }
            }
            ugcGuideAdapter = SongLeadUgcGuideAdapter(selectedUgcGuideIndex, itemClickGuideListener)
            mViewBinding.ugcGuideRecyclerview.adapter = ugcGuideAdapter
            mViewBinding.ugcGuideRecyclerview.layoutManager = LinearLayoutManager(
                mViewBinding.ugcGuideRecyclerview.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }
    }

    private fun initUgcGuideVolume() {
        // The listener is set before progress, so the initial setProgress can already run
        // onProgressChanged; leadSingListener is still null during construction.
        mViewBinding.sbVolume.setOnSeekBarChangeListener(this)
        mViewBinding.sbVolume.max = MAX_PROGRESS
        mViewBinding.sbVolume.progress = AudioParameter.getRecordGuideVolume()
        mViewBinding.textVolumeNumber.text = mViewBinding.sbVolume.progress.toString()
    }

    private fun initView(currentState: LeadSongMode) {
        // Off clears any guide selection, writes the mode to LeadSongManager and reports it to the
        // host.
        mViewBinding.leadsingerOff.setOnClickListener {
            hideUgcGuideList()
            changeState(LeadSongMode.Off, true)
            leadSingListener?.onStateChanged(LeadSongMode.Off)
            UmengLogger.logEvent("sing", "click_guide_close")
        }

        // Unsupported buttons are only dimmed, not disabled; their click handlers check the same
        // flags and show a toast instead.
        if (isNormalGuideSupport) {
            mViewBinding.leadsingerPiano.alpha = 1f
        } else {
            mViewBinding.leadsingerPiano.alpha = 0.2f
        }

        if (isVocalGuideSupport) {
            mViewBinding.leadsingerHuman.alpha = 1f
        } else {
            mViewBinding.leadsingerHuman.alpha = 0.2f
        }

        mViewBinding.leadsingerPiano.setOnClickListener {
            hideUgcGuideList()
            hasClickLeadSingerOn = true
            if (isNormalGuideSupport) {
                changeState(LeadSongMode.Guided, true)
                // The earphone hint appears only without a wired headset, and showGuideHint is
                // cleared before the dialog opens, so it appears once until something sets the
                // flag again.
                if (!HeadsetPlugReceiver.isWiredHeadsetOn(App.getAppContext())) {
                    if (AudioParameter.showGuideHint) {
                        AudioParameter.showGuideHint = false
                        AlertDialog.Builder(context)
                            .setMessage(R.string.hint_use_earphone)
                            .setPositiveButton(R.string.known, null).show()
                    }
                }

                leadSingListener?.onStateChanged(LeadSongMode.Guided)
                UmengLogger.logEvent("sing", "click_default_guide")
            } else {
                context.toastResourceDefault(R.string.mv_no_default_guide)
            }
        }

        // Here Muted is only drawn (sync false) and not reported through onStateChanged; the host
        // learns of a choice through onGuideItemSelected.
        mViewBinding.leadsingerHuman.setOnClickListener {
            if (isVocalGuideSupport) {
                showUgcGuideList()
                hasClickLeadSingerOn = true

                changeState(LeadSongMode.Muted, false)

                if (!HeadsetPlugReceiver
                        .isWiredHeadsetOn(App.getAppContext())
                ) {
                    if (AudioParameter.showGuideHint) {
                        AudioParameter.showGuideHint = false
                        AlertDialog.Builder(context)
                            .setMessage(R.string.hint_use_earphone)
                            .setPositiveButton(R.string.known, null).show()
                    }
                }
                UmengLogger.logEvent("sing", "click_vocal_guide")
            } else {
                context.toastResourceDefault(R.string.mv_no_ugc_guide)
                UmengLogger.logEvent("sing", "open_vocal_guide_fail")
            }
        }

        // A tap on the empty area closes the panel: other screens are told via SingMenuCloseEvent
        // and the view detaches itself.
        mViewBinding.spaceView.setOnClickListener {
            EventBusHelper.post(SingMenuCloseEvent())
            this.removeFromParent()
        }

        // Draws the starting mode without writing it back to LeadSongManager.
        changeState(currentState, false)
    }

    /**
     * Stores both support flags and applies the same 1f / 0.2f alpha rule used in initView.
     */
    private fun refreshView(guideSupport: Boolean, vocalGuideSupport: Boolean) {
        isNormalGuideSupport = guideSupport
        isVocalGuideSupport = vocalGuideSupport
        if (isNormalGuideSupport) {
            mViewBinding.leadsingerPiano.alpha = 1f
        } else {
            mViewBinding.leadsingerPiano.alpha = 0.2f
        }

        if (isVocalGuideSupport) {
            mViewBinding.leadsingerHuman.alpha = 1f
        } else {
            mViewBinding.leadsingerHuman.alpha = 0.2f
        }
    }

    /**
     * Detaches download callbacks from both the HQ and normal items so earlier listeners stop
     * receiving progress from this data.
     */
    private fun removeUgcGuideItemDownloadListener(data: MvUgcGuideData?) {
        if (!data?.hqItems.isNullOrEmpty()) {
            for (i in data?.hqItems?.indices!!) {
                data.hqItems!![i].downloadListener = null
            }
        }
        if (!data?.items.isNullOrEmpty()) {
            for (i in data?.items?.indices!!) {
                data.items!![i].downloadListener = null
            }
        }
    }

    private fun showGuideVolume() {
        mViewBinding.ugcGuideVolume.setVisible()
        mViewBinding.sbVolume.setVisible()
        mViewBinding.textVolumeNumber.setVisible()
    }

    private fun showUgcGuideList() {
        mViewBinding.ugcGuideRecyclerview.setVisible()
        ugcGuideAdapter?.notifyDataSetChanged()
    }

    /**
     * Example: a request for Muted while isVocalGuideSupport is false becomes Off, so the Off row
     * is selected, the volume row is hidden, and with sync true Off is what LeadSongManager
     * receives. A mode other than the three handled leaves the UI untouched but is still synced.
     */
    fun changeState(state: LeadSongMode, sync: Boolean) {
        var currentState = state
        if (!isVocalGuideSupport && currentState == LeadSongMode.Muted) {
            currentState = LeadSongMode.Off
        }

        if (!isNormalGuideSupport && currentState == LeadSongMode.Guided) {
            currentState = LeadSongMode.Off
        }

        if (currentState == LeadSongMode.Muted) {
            mViewBinding.leadsingerHuman.isSelected = true
            mViewBinding.leadsingerPiano.isSelected = false
            mViewBinding.leadsingerOff.isSelected = false

            mViewBinding.leadsingerOffTv.setTextColorRes(R.color.text_secondary)
            mViewBinding.leadsingerPianoTv.setTextColorRes(R.color.text_secondary)
            mViewBinding.leadsingerHumanTv.setTextColorRes(R.color.white)

            mViewBinding.interestChooseItemoff.visibility = GONE
            mViewBinding.interestChooseItempiano.visibility = GONE
            mViewBinding.interestChooseItemhuman.visibility = VISIBLE

            showGuideVolume()
        } else if (currentState == LeadSongMode.Guided) {
            mViewBinding.leadsingerPiano.isSelected = true
            mViewBinding.leadsingerOff.isSelected = false
            mViewBinding.leadsingerHuman.isSelected = false

            mViewBinding.leadsingerOffTv.setTextColorRes(R.color.text_secondary)
            mViewBinding.leadsingerPianoTv.setTextColorRes(R.color.white)
            mViewBinding.leadsingerHumanTv.setTextColorRes(R.color.text_secondary)

            mViewBinding.interestChooseItemoff.visibility = GONE
            mViewBinding.interestChooseItempiano.visibility = VISIBLE
            mViewBinding.interestChooseItemhuman.visibility = GONE

            showGuideVolume()
        } else if (currentState == LeadSongMode.Off) {
            mViewBinding.leadsingerOff.isSelected = true
            mViewBinding.leadsingerPiano.isSelected = false
            mViewBinding.leadsingerHuman.isSelected = false

            mViewBinding.leadsingerOffTv.setTextColorRes(R.color.white)
            mViewBinding.leadsingerPianoTv.setTextColorRes(R.color.text_secondary)
            mViewBinding.leadsingerHumanTv.setTextColorRes(R.color.text_secondary)

            mViewBinding.interestChooseItemoff.visibility = VISIBLE
            mViewBinding.interestChooseItempiano.visibility = GONE
            mViewBinding.interestChooseItemhuman.visibility = GONE

            hideGuideVolume()
        }
        if (sync) {
            LeadSongManager.setMode(currentState)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        // Runs for user drags and programmatic changes alike, since fromUser is not checked.
        mViewBinding.textVolumeNumber.text = progress.toString()
        leadSingListener?.onVolumeChanged(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        startTouchVolume = seekBar?.progress ?: 0
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Example: a drag from 40 to 55 gives diff 15 and status "1"; a drag that ends where it
        // started gives "-1".
        val diff = (seekBar?.progress ?: 0) - startTouchVolume
        // 1: raised, 0: lowered, -1: unchanged
        val value = if (diff > 0) 1 else if (diff < 0) 0 else -1
        val map: MutableMap<String, String?> = HashMap()
        map["status"] = value.toString()
        map["value"] = seekBar?.progress.toString()
        AppLog.logEvent("sing", "slide_vocal_guide", map)

        // The volume is persisted only when a drag ends, not on every progress step.
        AudioParameter.writeGuideVolume2Sp(seekBar?.progress ?: 0)
    }

    /**
     * A vocal guide is available when at least one origin MV or a non-empty item list for the
     * chosen quality exists; HQ music checks hqItems, other music checks items.
     */
    fun setUgcGuideData(data: MvUgcGuideData?, isHqMusic: Boolean, originMv: MV?, is_ab: Boolean = false) {
        val guideOpenBool = false
        // Clears the old selection and avatar before new data arrives, so a stale index never
        // points into the new list.
        hideUgcGuideList()

        removeUgcGuideItemDownloadListener(data)

        var vocalGuideSupport = true

        // With neither data nor an origin MV the list is hidden at once and the vocal option turns
        // off.
        if (data == null && originMv == null) {
            mViewBinding.ugcGuideRecyclerview.setGone()
            vocalGuideSupport = false
        }

        if (!isHqMusic) {
            if (data?.items.isNullOrEmpty() && originMv == null) {
                vocalGuideSupport = false
            }
        }

        if (isHqMusic) {
            if (data?.hqItems.isNullOrEmpty() && originMv == null) {
                vocalGuideSupport = false
            }
        }

        // When is_ab is true, availability is overridden by guideOpenBool, which is false here, so
        // the vocal guide is reported as unsupported.
        if (is_ab) {
            vocalGuideSupport = guideOpenBool
        }
        // The normal-guide flag is passed back unchanged; only the vocal flag is recomputed.
        refreshView(isNormalGuideSupport, vocalGuideSupport)

        // Returning here skips building the adapter and leaves any existing adapter's data as it
        // was.
        if (!vocalGuideSupport) {
            return
        }

        initUgcGuideList()

        if (isHqMusic) {
            ugcGuideAdapter?.setHqData(data?.hqItems, originMv)
        } else {
            ugcGuideAdapter?.setNormalData(data?.items, originMv)
        }
    }

    /**
     * Forwards to the adapter; before setUgcGuideData has built one, the call does nothing.
     */
    fun refreshPreloadSuccessItem(feedId: Long?) {
        ugcGuideAdapter?.refreshPreloadSuccessItem(feedId)
    }
}
