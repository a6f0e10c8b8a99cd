/*
 * A full-screen dialog for tuning skin and face beauty attributes from BeautyResourceManager,
 * using one shared seek bar. Each tab has its own BeautyOtherAdapter. Picking an item, switching
 * tabs and pressing reset all go through setOtherFilter. That method loads the attribute's value
 * into the seek bar, places the default-value marker and posts the attribute to the
 * activity-scoped BeautyViewModel.otherFilter. Dragging the bar writes the new value into that
 * posted attribute and reposts it. The dialog listens on the event bus from onViewCreated until
 * onDismiss, and on dismiss it clears selection flags and reports the panel as hidden.
 */
package com.telmezo.android.renvolix.beauty

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import app.event.TrackStatusChangedEvent
import app.eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe as SubscribeEvent
import app.fu.config.ProcessorType
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.DialogBeautyOtherLayoutBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.singnew.BeautyViewModel
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.video.beauty.BeautyResourceManager
import com.telmezo.android.renvolix.video.beauty.FaceUnityAttr
import org.greenrobot.eventbus.ThreadMode

class BeautyOtherDialog : KaraDialogFragment<DialogBeautyOtherLayoutBinding>() {

    companion object {
        /**
         * Supplies an empty arguments bundle and a no-title style with a fixed theme resource.
         */
        fun newInstance() =
            BeautyOtherDialog().apply {
                arguments = Bundle()
                setStyle(STYLE_NO_TITLE, 2131952476)
            }
    }

    /**
     * Scoped to the host activity, so otherFilter, checkToastForBeauty and beautyViewShow posted
     * here reach every observer of that activity's BeautyViewModel.
     */
    val viewModel by activityViewModels<BeautyViewModel>()

    /**
     * Together with rightProgress, marks a window on the 0–100 progress scale around the default
     * marker. setOtherFilter sets it after layout and setDotTier reads it. Both stay 0 until the
     * first post runs.
     */
    var leftProgress = 0f
    var rightProgress = 0f

    /**
     * The skin list is built with type 1 and the face list with type 0, matching the setDataType
     * calls in selectTab. A click in either list applies the chosen attribute.
     */
    private val mSkinAdapter = BeautyOtherAdapter(1) {
        setOtherFilter(it)
    }

    private val mFaceAdapter = BeautyOtherAdapter(0) {
        setOtherFilter(it)
    }

    /**
     * Position 0 shows the skin tab and any other value shows the face tab. The reset handler uses
     * the face list's visibility to tell which tab is active. Re-applying the current item keeps
     * the seek bar in step with the visible list.
     */
    private fun selectTab(pos: Int) {
        if (pos == 0) {
            mViewBinding.beautySkinRecyclerview.visibility = View.VISIBLE
            mViewBinding.beautyFaceRecyclerview.visibility = View.GONE
            mViewBinding.tvTitleBeautySkin.setTypeface(null, Typeface.BOLD)
            mViewBinding.tvTitleBeautyFace.setTypeface(null, Typeface.NORMAL)
            mViewBinding.viewBeautySkin.visibility = View.VISIBLE
            mViewBinding.viewBeautyFace.visibility = View.GONE
            mSkinAdapter.setDataType(1)
            mSkinAdapter.currentItemData?.let {
                setOtherFilter(it)
            }
        } else {
            mViewBinding.beautySkinRecyclerview.visibility = View.GONE
            mViewBinding.beautyFaceRecyclerview.visibility = View.VISIBLE
            mViewBinding.tvTitleBeautySkin.setTypeface(null, Typeface.NORMAL)
            mViewBinding.tvTitleBeautyFace.setTypeface(null, Typeface.BOLD)
            mViewBinding.viewBeautySkin.visibility = View.GONE
            mViewBinding.viewBeautyFace.visibility = View.VISIBLE
            mFaceAdapter.setDataType(0)
            mFaceAdapter.currentItemData?.let {
                setOtherFilter(it)
            }
        }
    }

    // Brings the seek bar above the default-value marker while the thumb is near it.
    private fun setDotTier(progress: Int) {
        // A zero width means the bar is not laid out yet, and the window depends on that width.
        if (mViewBinding.layoutSeekbar.beautyFilterTvFilterProgress.width > 0) {
            // Outside the window the marker is drawn above the bar; inside it the bar, and so its
            // thumb, covers the marker.
            if (progress < leftProgress || progress > rightProgress) {
                mViewBinding.layoutSeekbar.viewSeekDefaultValue.bringToFront()
            } else {
                mViewBinding.layoutSeekbar.beautyFilterTvFilterProgress.bringToFront()
            }
        }
    }

    /**
     * The attribute's defaultValue holds its current setting as a 0..1 fraction, and progress is
     * that fraction times 100.
     */
    internal fun setOtherFilter(attr: FaceUnityAttr) {
        mViewBinding.layoutSeekbar.viewSeekDefaultValue.visibility = View.VISIBLE
        mViewBinding.layoutSeekbar.beautyFilterTvFilterProgress.max = 100
        mViewBinding.layoutSeekbar.beautyFilterTvFilterProgress.progress =
            (attr.defaultValue * 100).toInt()
        // For a range spanning zero the label shows −100..100 while progress stays 0..100. For
        // example, 0.3 gives (0.3−0.5)·2·100 = −40, but 30 otherwise.
        if (attr.maxValue > 0 && attr.minValue < 0) {
            mViewBinding.layoutSeekbar.beautyFilterTvFilterNum.text =
                ((attr.defaultValue - 0.5) * 2.0f * 100).toInt().toString()
        } else {
            mViewBinding.layoutSeekbar.beautyFilterTvFilterNum.text =
                (attr.defaultValue * 100).toInt().toString()
        }

        // Posting defers the work until the views have been measured, so the widths are real. The
        // marker sits at the stored default fraction along the track minus 15dp, shifted left by
        // half its own width. A key missing from beautyDefaultParams puts it at the start.
        mViewBinding.layoutSeekbar.viewSeekDefaultValue.post {
            mViewBinding.layoutSeekbar.viewSeekDefaultValue.translationX =
                (mViewBinding.layoutSeekbar.beautyFilterTvFilterProgress.width - dpIntToPxWithContext(
                    mViewBinding.layoutSeekbar.viewSeekDefaultValue.context,
                    15
                )) * (BeautyResourceManager.beautyDefaultParams[attr.key]
                    ?: 0f) * 100f / 100f - mViewBinding.layoutSeekbar.viewSeekDefaultValue.width / 2f
            // A 10dp margin is converted into progress units. With a 1000px bar and 10dp equal to
            // 30px, the margin is 3, so a default of 0.5 gives a window of 47..53.
            leftProgress = (BeautyResourceManager.beautyDefaultParams[attr.key] ?: 0f) * 100f -
                100f * dpIntToPxWithContext(
                    this.mViewBinding.layoutSeekbar.viewSeekDefaultValue.context,
                    10
                )
                .toFloat() / mViewBinding.layoutSeekbar.beautyFilterTvFilterProgress.width.toFloat()
            rightProgress = (BeautyResourceManager.beautyDefaultParams[attr.key] ?: 0f) * 100f +
                100f * dpIntToPxWithContext(
                    this.mViewBinding.layoutSeekbar.viewSeekDefaultValue.context,
                    10
                )
                .toFloat() / mViewBinding.layoutSeekbar.beautyFilterTvFilterProgress.width.toFloat()
            setDotTier((attr.defaultValue * 100).toInt())
        }
        mViewBinding.layoutSeekbar.beautyFilterTvFilterName.text = attr.title
        // postValue applies on the main thread later, so the seek bar listener sees this attribute
        // only after that runs.
        viewModel.otherFilter.postValue(attr.key to attr)
    }

    override fun bindingView(): DialogBeautyOtherLayoutBinding {
        return DialogBeautyOtherLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Matches the register call in onViewCreated. Clearing isSelected on every entry of both maps
     * lets the next dialog mark its own first items.
     */
    override fun onDismiss(dialog: DialogInterface) {
        EventBusHelper.unregister(this)
        BeautyResourceManager.allSkinBeauty.forEach {
            it.value.isSelected = false
        }
        BeautyResourceManager.allFaceBeauty.forEach {
            it.value.isSelected = false
        }
        viewModel.beautyViewShow.postValue(false)
        super.onDismiss(dialog)
    }

    /**
     * The window exists only after super.onStart, so sizing happens afterwards. If no dialog is
     * attached, the !! throws.
     */
    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        dialog!!.apply {
            val lp = window?.attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.MATCH_PARENT
            window?.attributes = lp
            window?.setDimAmount(0f)
        }
    }

    /**
     * Delivered on the main thread, so it can touch views. Events from other processor types are
     * ignored, and a status of 0 or less shows the no-face tip.
     */
    @SubscribeEvent(threadMode = ThreadMode.MAIN)
    fun onTrackStatusChangedEvent(trackStatusChangedEvent: TrackStatusChangedEvent) {
        if (trackStatusChangedEvent.type == ProcessorType.FACE_PROCESSOR) {
            setVisibleOrGone(
                mViewBinding.tvNoFaceTip,
                trackStatusChangedEvent.status <= 0
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        mViewBinding.beautySkinRecyclerview.adapter = mSkinAdapter
        mViewBinding.beautyFaceRecyclerview.adapter = mFaceAdapter
        mViewBinding.beautyOtherTop.setOnClickListener {
            dismissDialog()
        }
        // Restores the stored default for the current item of the visible tab, or 0 if there is
        // none. It records that value in beautyLastParams and reapplies it.
        mViewBinding.beautyOtherReset.setOnClickListener {
            if (mViewBinding.beautyFaceRecyclerview.visibility == View.VISIBLE) {
                val filter = mFaceAdapter.currentItemData
                if (filter != null) {
                    filter.defaultValue = BeautyResourceManager.beautyDefaultParams[filter.key] ?: 0f
                    BeautyResourceManager.beautyLastParams[filter.key] = filter.defaultValue
                    setOtherFilter(filter)
                }
            } else {
                val filter = mSkinAdapter.currentItemData
                if (filter != null) {
                    filter.defaultValue = BeautyResourceManager.beautyDefaultParams[filter.key] ?: 0f
                    BeautyResourceManager.beautyLastParams[filter.key] = filter.defaultValue
                    setOtherFilter(filter)
                }
            }
        }
        // Empty maps are only logged, and the dialog still opens with an empty list.
        if (BeautyResourceManager.allFaceBeauty.isEmpty()) {
            AppLog.logLabelEvent("effect_panel", "face_beauty_empty")
        }
        if (BeautyResourceManager.allSkinBeauty.isEmpty()) {
            AppLog.logLabelEvent("effect_panel", "skin_beauty_empty")
        }

        // The skin tab is shown first. The first key of each map is then marked selected, but only
        // the skin entry is applied now. The face entry is applied once selectTab(1) runs.
        selectTab(0)

        BeautyResourceManager.allSkinBeauty.let {
            if (it.size > 0) {
                val em = it[it.keys.first()]
                em?.let {
                    em.isSelected = true
                    setOtherFilter(em)
                }
            }
        }

        BeautyResourceManager.allFaceBeauty.let {
            if (it.size > 0) {
                val em = it[it.keys.first()]
                em?.let {
                    em.isSelected = true
                }
            }
        }

        mViewBinding.tvTitleBeautySkin.setOnClickListener { selectTab(0) }
        mViewBinding.tvTitleBeautyFace.setOnClickListener { selectTab(1) }
        mViewBinding.layoutSeekbar.beautyFilterTvFilterProgress.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            // Only drags by the user are handled, so setting the progress in setOtherFilter does
            // not loop back here.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    viewModel.otherFilter.value?.let {
                        val attr = it.second ?: return@let
                        // Uses the same mapping as setOtherFilter, so progress 30 shows 2·30−100 =
                        // −40.
                        if (attr.minValue < 0 && attr.maxValue > 0) {
                            mViewBinding.layoutSeekbar.beautyFilterTvFilterNum.text =
                                (2 * progress - 100).toString()
                        } else
                            mViewBinding.layoutSeekbar.beautyFilterTvFilterNum.text =
                                progress.toString()
                        // Writes into the attribute object held by the view model. Reposting the
                        // same pair makes observers fire again with the new value.
                        attr.defaultValue = progress / 100.0f
                        viewModel.otherFilter.postValue(it)
                        viewModel.checkToastForBeauty.postValue(progress)
                    }
                    // Re-stacks the marker and the bar as the thumb enters or leaves the window.
                    setDotTier(progress)
                }
            }

            // Touch start and stop need no handling, since all work happens in onProgressChanged.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
    }
}
