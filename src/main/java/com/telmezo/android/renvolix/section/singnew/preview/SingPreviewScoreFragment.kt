/*
 * Shows a finished song's results in two tabs over one lyric list: a phrase-score tab with
 * Perfect/Great/Good/Cool counts and a singing-skill tab with a skill board. onViewCreated looks
 * up the score layout, skill board and title layout by id, then initViews sets up the list, the
 * score counts, the skill counts and finally the tabs. The tab setup opens tab 0, whose visibility
 * rule reads the four counters filled by initScoreCount. The list is rebuilt each time the
 * activity-scoped view model's updateLyric emits true, and tab entry and scrolling each log an
 * analytics event.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.FragmentSingPreviewScoreBinding
import com.telmezo.android.renvolix.section.sing.view.SingScoreBoardView
import com.telmezo.android.renvolix.section.singnew.SingPreviewLyricAdapter
import com.telmezo.android.renvolix.utils.SongUtils
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.media.score.SongExData
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.lyric.LyricMidi

class SingPreviewScoreFragment : KaraFragment<FragmentSingPreviewScoreBinding>() {

    private val viewModel by activityViewModels<SingPreviewViewModel>()
    private val adapter = SingPreviewLyricAdapter()

    /**
     * -1 means no tab is chosen yet, 0 is the score tab and 1 is the skill tab.
     */
    private var currentTab = -1
    private var scoreLayout: View? = null
    private var singScoreTitleLayout: View? = null
    private var skillBoardView: SingScoreBoardView? = null
    private var isInit = false

    private fun handleTab() {
        scoreLayout?.setVisibleOrGone(currentTab == 0)
        skillBoardView?.setVisibleOrGone(currentTab == 1)
        if (currentTab == 0) {
            // In the score tab the title row shows only if at least one phrase scored 52 or more;
            // if every phrase scored below 52, all four counters stay 0 and the row is hidden.
            singScoreTitleLayout?.setVisibleOrGone(perfect != 0 || great != 0 || good != 0 || cool != 0)
        } else {
            singScoreTitleLayout?.setVisible()
        }
        adapter.isTabScore = currentTab == 0
    }

    private fun initRecyclerView() {

        mViewBinding.singScoreRv.adapter = adapter
        viewModel.updateLyric.observe(viewLifecycleOwner) {
            if (it == true) {
                initRecyclerViewWithLyricAndDuration(viewModel.lyric.value)
            }
        }

        mViewBinding.singScoreRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Logs only when a scroll settles. Each tab's event fires at most once per
                // fragment instance, because the two flags are never reset.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (currentTab == 0) {
                        if (!isScoreReported) {
                            UmengLogger.logEvent("sing", "slide_tab_sub_score")
                            isScoreReported = true
                        }
                    } else {
                        if (!isSkillReported) {
                            UmengLogger.logEvent("sing", "slide_tab_sub_skill")
                            isSkillReported = true
                        }
                    }
                }
            }

        })
    }

    private fun initRecyclerViewWithLyricAndDuration(lyric: Lyric?) {

        lyric?.run {
            val meta = lyric.meta
            adapter.lyricMeta = meta

            var midis = mutableListOf<LyricMidi>()

            lyricLineList.toMutableList().forEachIndexed { index, lyricLine ->
                if (index >= viewModel.song.realClipStartPosition && index <= viewModel.song.realClipEndPosition) {
                    val unit = LyricMidi()
                    unit.lyricLine = lyricLine
                    // Skill matching runs only when the skill data is non-empty and the lyric has
                    // meta. Otherwise the unit carries just its line.
                    if (viewModel.skillInfos != null && !viewModel.skillInfos!!.isEmpty() && meta != null) {
                        unit.match(viewModel.skillInfos!!, meta)
                    }
                    if (viewModel.skillMidis != null && !viewModel.skillMidis!!.isEmpty() && meta != null) {
                        unit.matchMidi(viewModel.skillMidis!!, meta)
                    }
                    midis.add(unit)
                }
            }
            adapter.startIndex = viewModel.song.realClipStartPosition
            adapter.itemList = midis
        }
    }


    private var perfect = 0
    private var great = 0
    private var good = 0
    private var cool = 0

    @SuppressLint("SetTextI18n")
    private fun initScoreCount() {
        // Buckets run from the top: 92 or more is Perfect, 82 or more Great, 72 or more Good, 52
        // or more Cool, and lower scores are not counted; 85 counts as Great. An empty map returns
        // early, leaving the counters and texts as they were.
        SongUtils.parsePhraseScores(viewModel.song.phraseScore) {
            if (it.isEmpty()) {
                return@parsePhraseScores
            }
            // The counters are reset first so that a repeated callback does not add to earlier
            // totals.
            perfect = 0; great = 0; good = 0; cool = 0
            it.values.forEach {
                when {
                    it.score >= 92.0F -> {
                        perfect++
                    }

                    it.score >= 82.0F -> {
                        great++
                    }

                    it.score >= 72.0F -> {
                        good++
                    }

                    it.score >= 52.0F -> {
                        cool++
                    }
                }
            }
            mViewBinding.perfectTv.text = "Perfect x$perfect"
            mViewBinding.greatTv.text = "Great x$great"
            mViewBinding.goodTv.text = "Good x$good"
            mViewBinding.coolTv.text = "Cool x$cool"
            adapter.scoreMap = it
        }
    }

    /**
     * The same SongExData is reused, so the board first gets only the totals, and the second call
     * sees both totals and matched counts.
     */
    private fun initSkillCount() {
        val song = viewModel.song
        val data = SongExData()
        data.glissandoTotal = song.glissandoTotal
        data.mordentTotal = song.mordentTotal
        data.vibratoTotal = song.vibratoTotal
        skillBoardView?.setSkillCount(data)


        data.glissandoMatch = song.glissando//滑音
        data.mordentMatch = song.mordent//波音
        data.vibratoMatch = song.vibrato//颤音
        skillBoardView?.setSkillMatchCount(data)
    }


    @SuppressLint("SetTextI18n")
    private fun initTab() {
        viewModel.singScore.observe(viewLifecycleOwner) { score ->
            mViewBinding.singScoreTv.text = getString(R.string.text_sing_score, score.scoreText)

            // Skill rate is matched over total across vibrato, mordent and glissando; for example,
            // 6 matched out of 12 gives 0.5. With no skill points at all, 0/0 gives NaN.
            viewModel.song.skillScoreRate =
                (viewModel.song.vibrato
                        + viewModel.song.mordent
                        + viewModel.song.glissando).toFloat() /
                        (viewModel.song.vibratoTotal
                                + viewModel.song.glissandoTotal
                                + viewModel.song.mordentTotal).toFloat()
            // A boxed Float's equals treats NaN as equal to NaN, unlike == on primitive floats, so
            // this catches the 0/0 case and sets the rate to 0.
            if (java.lang.Float.valueOf(Float.NaN).equals(viewModel.song.skillScoreRate)) {
                viewModel.song.skillScoreRate = 0F
            }
            mViewBinding.singSkillTv.text = "${getString(R.string.text_sing_skill)} ${viewModel.song.skillScoreDesc}"
        }

        mViewBinding.singScoreTv.setOnClickListener { setupTab(0) }
        mViewBinding.singSkillTv.setOnClickListener { setupTab(1) }

        // Resetting to -1 makes sure setupTab(0) passes its change check and draws the first tab.
        currentTab = -1
        setupTab(0)
    }

    private fun initViews() {
        initRecyclerView()
        initScoreCount()
        initSkillCount()
        initTab()
    }

    /**
     * Tapping the tab that is already open does nothing. The visibility update and the enter log
     * are posted to the skill title view, so they run after the current message and read
     * currentTab at that moment.
     */
    private fun setupTab(position: Int) {
        if (currentTab != position) {
            currentTab = position

            mViewBinding.singScoreTv.isSelected = currentTab == 0
            mViewBinding.singSkillTv.isSelected = currentTab == 1
            mViewBinding.singScoreTv.setTypeface(if (currentTab == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
            mViewBinding.singSkillTv.setTypeface(if (currentTab == 1) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
            mViewBinding.singSkillTv.post {
                handleTab()
                UmengLogger.logEvent("sing", if (currentTab == 0) "enter_tab_sub_score" else "enter_tab_sub_skill")
            }
        }
    }

    private var isScoreReported = false
    private var isSkillReported = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scoreLayout = view.findViewById(R.id.layout_sing_score)
        skillBoardView = view.findViewById(R.id.score_board)
        singScoreTitleLayout = view.findViewById(R.id.layout_sing_score_title)
        initViews()
    }

    override fun bindingView(): FragmentSingPreviewScoreBinding = FragmentSingPreviewScoreBinding.inflate(layoutInflater)

    companion object {

        fun newInstance() = SingPreviewScoreFragment()
    }
}
