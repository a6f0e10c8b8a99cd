/*
 * Shows a bottom-sheet equalizer editor over the shared preview view model, combining playback
 * controls, a horizontal list of preset configs and ten vertical band sliders. User actions go to
 * the view model: play toggles, seeks, preset picks, band drags, reset and save. LiveData
 * observers redraw the panel from the view model's state. The band sliders store progress 0..24,
 * and the panel shows gain as progress minus 12. The slider and label lists must be built before
 * the observers run, so they fill in matching band positions.
 */
package com.telmezo.android.renvolix.section.singnew.preview.eq

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.appsflyer.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.VerticalRangeSeekBar
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.debugLog
import com.telmezo.android.renvolix.databinding.FragmentSingEqEditFragmentBinding
import com.telmezo.android.renvolix.databinding.ItemEqBinding
import com.telmezo.android.renvolix.section.ktv.choose.BaseBottomSheetDialogFragment
import com.telmezo.android.renvolix.section.singnew.preview.SingPreviewViewModel
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.widget.KaraViewHolder

/**
 * A bottom sheet that stays fully expanded and is not hideable. Its content comes from bindingView
 * through the base class, and the panel only reads and writes the view model; it keeps no
 * equalizer state of its own.
 */
class SingEqEditFragment : BaseBottomSheetDialogFragment<FragmentSingEqEditFragmentBinding>() {

    /**
     * Scoped to the activity, so the panel shares playback and equalizer state with the screen
     * that opened it.
     */
    val viewModel: SingPreviewViewModel by activityViewModels()


    /**
     * Slider, value label and band label lists share one order: entry i of each belongs to band i.
     * They stay null until initViewSets runs, and every use goes through getOrNull, so band values
     * beyond the ten widgets are ignored.
     */
    var eqValueSeekbars: List<VerticalRangeSeekBar>? = null
    var eqValueTvs: List<TextView>? = null

    var eqValueIndexTvs: List<TextView>? = null

    companion object {
        fun newInstance(): SingEqEditFragment = createInstance()

        /**
         * The style is set here and again in onCreate, so the theme also applies when the fragment
         * is created without this factory.
         */
        fun createInstance(): SingEqEditFragment {
            return SingEqEditFragment().apply {
                setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialogTheme)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialogTheme)
    }

    /**
     * While the user drags, the sheet is set straight back to expanded. This keeps it from being
     * pulled down to collapse by a drag. Dialogs that are not BottomSheetDialog are returned
     * unchanged.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog !is BottomSheetDialog) return dialog
        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
        return dialog
    }

    /**
     * Makes the window full width, wraps it to its content height, pins it to the bottom and
     * removes the dim, so the screen behind stays undimmed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setGravity(Gravity.BOTTOM)
                window.setDimAmount(0f)
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }


    /**
     * skipCollapsed plus isHideable false means the sheet opens expanded and cannot be hidden
     * through the behavior. Any failure while finding the sheet view or its behavior is swallowed,
     * and the sheet keeps its default state.
     */
    private fun expandDialog() {
        try {
            val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                behavior.isHideable = false
            }
        } catch (e: Exception) {
            //ignore
        }
    }

    override fun bindingView(): FragmentSingEqEditFragmentBinding {
        return FragmentSingEqEditFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Order matters here. initViewSets fills the lists that initViews loops over to set up the
     * sliders. initObservers comes last so that values delivered by the observers find the widgets
     * already listed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsTracker.logLabelEvent("equalizer_panel", "show")
        expandDialog()
        initViewSets()
        initViews()
        initObservers()
    }

    private fun initObservers() {
        // A true playing value shows icon_play_btn, and false shows icon_pause_btn.
        viewModel.playing?.observe(this, Observer {
            mViewBinding.eqEditPlayBt.setImageResource(if (it) R.drawable.icon_play_btn else R.drawable.icon_pause_btn)
        })

        viewModel.progressPercent?.observe(this, Observer {
            mViewBinding.eqEditPlaySeekbar.progress = it
        })

        viewModel.progressText?.observe(this, Observer {
            mViewBinding.eqEditPlayDuration.text = it
        })


        // Reset is greyed to half alpha and disabled while the config equals the default, so reset
        // plus save only runs after a change.
        viewModel.isDefaultConfig.observe(this, Observer {
            mViewBinding.eqEditReset.alpha = if (it) 0.5f else 1f
            mViewBinding.eqEditReset.isEnabled = !it
        })

        viewModel.eqConfigs.observe(this, Observer {
            mViewBinding.eqEditEqRv.adapter?.notifyDataSetChanged()
        })

        // A new selection redraws the whole preset list so the highlight moves. It then loads that
        // preset's gains into the sliders and labels. The slider group is hidden (kept in layout)
        // for the NONE preset. Example: gain -3 sets the label to "-3" and the slider to 9.
        viewModel.selectedEQIndex.observe(this, Observer { eqIndex ->

            mViewBinding.eqEditEqRv.adapter?.notifyDataSetChanged()

            viewModel.eqConfigs.value?.getOrNull(eqIndex)?.let {
                mViewBinding.eqEditEqOptionGroup.setVisibleOrInvisible(it.id != EQEnum.NONE.id)
                mViewBinding.eqEditBlurBg.invalidate()

                it.values?.forEachIndexed { index, i ->
                    var gain = i

                    debugLog("set seekbar progress index:" + index + ", gain:" + gain)
                    eqValueTvs?.getOrNull(index)?.text = gain.toString()
                    // seekbar range 0..24 maps to gain -12..12
                    eqValueSeekbars?.getOrNull(index)?.setProgress((gain + 12).toFloat())
                    // The band label comes from the frequency at the same index. 500 shows "500",
                    // 16000 shows "16k", and 1500 shows "1k" because integer division drops the
                    // remainder.
                    eqValueIndexTvs?.getOrNull(index)?.text = EqConfigManager.getInstanceLazy().getOrNull(index)?.toInt()?.let {
                        if (it < 1000) it.toString() else "${it / 1000}k"
                    }
                }
            }
        })
    }

    /**
     * Ten widgets of each kind, listed from band 1 to band 10.
     */
    private fun initViewSets() {
        eqValueSeekbars = listOf(mViewBinding.eqEditEqBar1, mViewBinding.eqEditEqBar2, mViewBinding.eqEditEqBar3, mViewBinding.eqEditEqBar4, mViewBinding.eqEditEqBar5,
                mViewBinding.eqEditEqBar6, mViewBinding.eqEditEqBar7, mViewBinding.eqEditEqBar8, mViewBinding.eqEditEqBar9, mViewBinding.eqEditEqBar10)

        eqValueTvs = listOf(mViewBinding.eqEditEqValue1, mViewBinding.eqEditEqValue2, mViewBinding.eqEditEqValue3, mViewBinding.eqEditEqValue4, mViewBinding.eqEditEqValue5,
                mViewBinding.eqEditEqValue6, mViewBinding.eqEditEqValue7, mViewBinding.eqEditEqValue8, mViewBinding.eqEditEqValue9, mViewBinding.eqEditEqValue10)

        eqValueIndexTvs = listOf(mViewBinding.eqEditEqBarText1, mViewBinding.eqEditEqBarText2, mViewBinding.eqEditEqBarText3, mViewBinding.eqEditEqBarText4, mViewBinding.eqEditEqBarText5,
                mViewBinding.eqEditEqBarText6, mViewBinding.eqEditEqBarText7, mViewBinding.eqEditEqBarText8, mViewBinding.eqEditEqBarText9, mViewBinding.eqEditEqBarText10)
    }

    private fun initViews() {
        mViewBinding.eqEditBlurBg.setRadius(7, 7, 0, 0)
        mViewBinding.eqEditBlurBg.setBlurColor(Color.parseColor("#d90c0c0c"))
        mViewBinding.eqEditBlurBg.setViewType(2)

        // click
        mViewBinding.eqEditReset.setOnClickListener {
            viewModel.resetEQ()
            viewModel.saveEQ()
        }

        mViewBinding.eqEditPlayBt.setOnClickListener {
            viewModel.togglePlay(it, hashMapOf("site" to "equalizer_panel"))
        }

        // Touching the playback bar pauses playback. Releasing it logs the slide and hands off to
        // the view model, which handles the seek together with the progress values from
        // onProgressChanged.
        mViewBinding.eqEditPlaySeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                debugLog("Player onProgressChanged: progress:$progress, fromUser:$fromUser")
                viewModel.onProgressChanged(seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                viewModel.pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                AnalyticsTracker.logEvent("sing", "preview_slide_progress_bar", mapOf("site" to "equalizer_panel"))
                viewModel.onStopTrackingTouch()
            }
        })


        // eq-list
        mViewBinding.eqEditEqRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Puts a 22dp gap to the left of every preset item except the first one.
        mViewBinding.eqEditEqRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildAdapterPosition(view) != 0) outRect.left = dpToPxInt(22) else outRect.left = 0
            }
        })
        mViewBinding.eqEditEqRv.adapter = EQAdapter()


        // eq adjusting
        eqValueSeekbars?.forEachIndexed { index, bar ->
            bar.setRange(0f, 24f)
            // Sliders start at 12, the middle of the range, which is a flat zero gain until a
            // preset is loaded.
            bar.setProgress(12f)

            bar.setOnRangeChangedListener(object : com.jaygoo.widget.OnRangeChangedListener {
                override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                    debugLog("EQ onProgressChanged: progress:$leftValue, fromUser:$isFromUser")
                    // Only user drags are handled here. setProgress calls from the selection
                    // observer arrive with isFromUser false, so they do not loop back into
                    // changeEQValue. The label shows the gain, but the view model gets the raw
                    // progress. Example: a drag to 15 shows "3" and calls changeEQValue(index,
                    // 15).
                    if (isFromUser) {
                        eqValueTvs?.getOrNull(index)?.text = (leftValue.toInt() - 12).toString()
                        viewModel.changeEQValue(index, leftValue.toInt())
                    }
                }

                override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                }

                // Saves once when the drag ends rather than on every move. The event is logged
                // with the selected preset's id, using index 0 when nothing is selected and ""
                // when no config is found.
                override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                    AnalyticsTracker.logEvent("sing", "equalizer_set", mapOf("equalizer_id" to (viewModel.eqConfigs.value?.getOrNull(viewModel.selectedEQIndex.value
                            ?: 0)?.id
                            ?: "")))
                    viewModel.saveEQ()
                }
            })
        }
    }


    /**
     * Reads configs and the selected index from the view model at bind time, so
     * notifyDataSetChanged is enough to show changes. The count is 0 while eqConfigs has no value.
     */
    inner class EQAdapter : RecyclerView.Adapter<EQViewHolder>() {
        override fun getItemCount(): Int {
            return viewModel.eqConfigs.value?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EQViewHolder {
            return EQViewHolder(ItemEqBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: EQViewHolder, position: Int) {
            val config = viewModel.eqConfigs.value?.getOrNull(position)
            val isSelected = position == viewModel.selectedEQIndex.value
            config?.let {
                it.icon?.let {
                    // The icon is a pair of drawable names: first when not selected, second when
                    // selected. The name is looked up at runtime.
                    val resIdenti = resources.getIdentifier(if (isSelected) it.second else it.first, "drawable", requireContext().packageName)
                    holder.v.itemEqIcon.setImageRes(resIdenti)
                }
            }

            holder.v.itemEqName.text = config?.name
            holder.v.itemEqName.setTextColorRes(if (isSelected) R.color.normalYellow else com.mbridge.msdk.R.color.white)
            if (isSelected) holder.v.itemEqName.setTypeface(null, Typeface.BOLD) else holder.v.itemEqName.setTypeface(null, Typeface.NORMAL)

            // Selecting a preset only tells the view model. The highlight and sliders update when
            // the selectedEQIndex observer fires.
            holder.itemView.setOnClickListener {
                AnalyticsTracker.logEvent("sing", "click_equalizer_choose", mapOf("equalizer_id" to (config?.id
                        ?: "")))
                viewModel.selectEQ(position)
            }
        }
    }

    /**
     * Exposes the item binding as v so that bind code can reach the icon and name views.
     */
    class EQViewHolder(val v: ItemEqBinding) : KaraViewHolder<ItemEqBinding>(v)
}
