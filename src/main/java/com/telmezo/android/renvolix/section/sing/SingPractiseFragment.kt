/*
 * Lets the user pick a span of lyric lines to loop for practice and reports the choice over the
 * event bus. newInstance packs the lyric path and an optional preselected line range into the
 * arguments, and onViewCreated reads them to load the LyricSelectView and decide whether the stop
 * button shows. Drag callbacks from the view record the latest bounds. Confirming re-reads all
 * four values from the view, closes the activity and posts PractiseLoopSelectedEvent only when
 * both times are non-negative.
 */
package com.telmezo.android.renvolix.section.sing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import b.a.a_2
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.analytics.Analytics2
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.section.sing.event.PlaybackStopEvent
import com.telmezo.android.renvolix.section.sing.event.PractiseLoopSelectedEvent
import com.telmezo.android.renvolix.utils.DensityUtils
import com.telmezo.basic.view.lyric.LyricSelectView

class SingPractiseFragment : KaraBaseFragment(), LyricSelectView.OnLyricSelectListener {

    /**
     * Selected loop bounds as times, plus their line indexes; -1 means nothing has been chosen
     * yet.
     */
    private var selectStart = -1L
    private var selectEnd = -1L
    private var startIndex = -1
    private var endIndex = -1


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sing_practise, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("PATH")?.let {
            view.findViewById<LyricSelectView>(R.id.lyric_select_view).setLyricPath(it)
        }
        startIndex = arguments?.getInt("START") ?: -1
        endIndex = arguments?.getInt("END") ?: -1
        if (startIndex >= 0 && endIndex >= 0 && endIndex >= startIndex) {
            view.findViewById<LyricSelectView>(R.id.lyric_select_view).setSelectedIndex(startIndex, endIndex)
            view.findViewById<TextView>(R.id.text_stop).visibility = View.VISIBLE
        } else {
            // With no preselected range the stop button stays hidden, so the confirm button drops
            // its layout weight and takes a fixed 170 dp width instead.
            val lp = view.findViewById<TextView>(R.id.text_ok)
                    .layoutParams as LinearLayout.LayoutParams
            lp.weight = 0f
            lp.width = DensityUtils.dpToPx(view.findViewById<TextView>(R.id.text_ok).context, 170).toInt()
        }
        view.findViewById<LyricSelectView>(R.id.lyric_select_view).setSelectListener(this)
        view.findViewById<TextView>(R.id.toolbar_title).setText(R.string.Sing_Cut)
        view.findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { activity?.finish() }
        view.findViewById<TextView>(R.id.text_ok).setOnClickListener {
            confirmSelection()
        }
        view.findViewById<TextView>(R.id.text_stop).setOnClickListener {
            stopPractise()
        }
    }

    /**
     * Ends the practice loop by closing the host activity and telling event bus listeners to stop
     * playback.
     */
    private fun stopPractise() {
        activity?.finish()
        EventBusHelper.post(PlaybackStopEvent())
    }

    private fun confirmSelection() {
        Analytics2.logEvent("sing", "click_exercise_done")
        // The view is the source of truth here: values recorded by onFrontEnd and onRearEnd are
        // overwritten with what the LyricSelectView holds at confirm time.
        selectStart = view!!.findViewById<LyricSelectView>(R.id.lyric_select_view).selectStart
        selectEnd = view!!.findViewById<LyricSelectView>(R.id.lyric_select_view).selectEnd
        startIndex = view!!.findViewById<LyricSelectView>(R.id.lyric_select_view).startIndex
        endIndex = view!!.findViewById<LyricSelectView>(R.id.lyric_select_view).endIndex
        activity?.finish()
        // A negative time means there is no usable selection; the activity still closes, but no
        // loop event is posted.
        if (selectStart < 0 || selectEnd < 0) {
            a_2.e("invalid select time. start $selectStart, end $selectEnd")
        } else {
            EventBusHelper.post(PractiseLoopSelectedEvent(selectStart, selectEnd, startIndex, endIndex))
        }
    }

    override fun onFrontStart() {
        Analytics2.logEvent("sing", "slide_exercise_begin")
    }

    /**
     * Runs when a drag of the front handle ends and keeps the line index and start time it landed
     * on.
     */
    override fun onFrontEnd(sIndex: Int, start: Long) {
        selectStart = start
        startIndex = sIndex
        Analytics2.logEvent("sing", "slide_exercise_end")
        a_2.b("lyric seek front end $sIndex, $start")
    }

    override fun onRearStart() {
        Analytics2.logEvent("sing", "slide_exercise_begin")
    }

    /**
     * Rear-handle counterpart of onFrontEnd, recording the end time and line index.
     */
    override fun onRearEnd(eIndex: Int, end: Long) {
        selectEnd = end
        endIndex = eIndex
        Analytics2.logEvent("sing", "slide_exercise_end")
        a_2.b("lyric seek rear end $eIndex, $end")
    }

    companion object {
        /**
         * Passes lyricPath, start and end through the argument bundle so onViewCreated can read
         * them back.
         */
        fun newInstance(lyricPath: String, start: Int, end: Int) =
                SingPractiseFragment().apply {
                    arguments = Bundle().apply {
                        putString("PATH", lyricPath)
                        putInt("START", start)
                        putInt("END", end)
                    }
                }
    }
}
