/*
 * Shows a three-part star rating panel for one song, sends each rating change to the server and,
 * after all three ratings, switches to a feedback-option panel. Callers inflate the widget, call
 * setData and bindObserver, and call release when done. Three LiveData values carry the shared
 * state: stateData (idle or expanded), scoreData (ratings keyed by index) and
 * selectedFeedbackCountData. Rating bars write into scoreData, and its observer posts the rating
 * and may move stateData to expanded. Option widgets report back through selectFeedback, which
 * drives whether the commit button is enabled. Every network call is held in one
 * CompositeDisposable.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.FeedBackReportItem
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongFeedBackReportItem
import com.telmezo.android.renvolix.data.bean.SongUserRateBody
import com.telmezo.android.renvolix.data.bean.SongUserRateFeedbackBody
import com.telmezo.android.renvolix.data.bean.SongUserRateSubmitBody
import com.telmezo.android.renvolix.section.me.feedback.FeedbackSelectWidget
import com.telmezo.android.renvolix.section.singnew.EventParams
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.R
import io.reactivex.disposables.CompositeDisposable
import logging.Logger2

/**
 * 给歌曲进行评分的widget
 */
class SongDetailScoreWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, 0), FeedbackSelectWidget.OnSelectListener {

    /**
     * 给歌曲评分后的可视变化的监听器
     */
    interface ScoreVisibleListener {
        /**
         * 歌曲评分控件变为可视或者不可视所提供的回调
         * @param visible 控件是否可视
         */
        fun onVisibilityChanged(visible: Boolean)
    }

    companion object {
        /**
         * 通过这个方法来获取[SongDetailScoreWidget]对象
         */
        fun inflate(context: Context?): SongDetailScoreWidget? {
            // Returns null when the context is null or when the layout root is not this class;
            // inflating with no parent means the root's XML layout params are not applied.
            return context?.let {
                val view: View? = LayoutInflater.from(context)
                    .inflate(R.layout.wiget_renvolix_song_score, null, false)
                view as? SongDetailScoreWidget
            }
        }

        /**
         * Keys into the scoreData map, one per rating bar.
         */
        const val MUSIC_RATING_INDEX = 0
        const val RECORD_RATING_INDEX = 1
        const val FEATURE_RATING_INDEX = 2
        const val SONG_AB_VALUE_INDEX = 3

        /**
         * Values held by stateData: idle shows the three bars, expand shows the feedback options.
         */
        const val STATE_IDLE = 0
        const val STATE_EXPAND = 1
    }

    private var song: Song? = null
    /**
     * Last non-null option list given to setFeedback; used when a rating response carries no
     * options.
     */
    private var feedbackItems: List<SongFeedBackReportItem>? = null
    /** 当前音乐的路径，用于区分哪一个混音被评分 */
    private var musicPath: String? = null
    /** 是否是高清歌曲 */
    private var isHq: Boolean = false

    /**
     * Copy of song.id set in setData; sent as song_id in every request.
     */
    private var songId: Long? = null

    /**
     * Once release disposes this container, any request added later is disposed as soon as it is
     * added.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    private var hasMeasure = false

    /**
     * Told false whenever the panel should close: after the close button, a full-marks rating or a
     * successful feedback commit.
     */
    private var scoreVisibleListener: ScoreVisibleListener? = null

    private lateinit var score_container: ConstraintLayout
    private lateinit var score_star_close: ImageView
    private lateinit var score_feedback_commit: TextView
    private lateinit var score_feedback_container: KaraFloatLayout
    private lateinit var score_feedback_title: TextView
    private lateinit var score_title: TextView
    private lateinit var space_holder_0: View
    private lateinit var space_holder_1: View
    private lateinit var music_star_score: View
    private lateinit var record_star_score: View
    private lateinit var feature_star_score: View
    private var starScoreView: StarRatingBar? = null
    private var vocalScoreView: StarRatingBar? = null
    private var featureScoreView: StarRatingBar? = null
    private val selectedFeedback = arrayListOf<FeedBackReportItem>()

    /**
     * Starts at STATE_IDLE, so binding the observer runs the idle branch once.
     */
    private var stateData = MutableLiveData<Int>(STATE_IDLE)
    /**
     * The same map instance is changed in place and posted again; posting is what notifies the
     * observer.
     */
    private var scoreData = MutableLiveData<HashMap<Int, Double>>(hashMapOf())
    private val selectedFeedbackCountData = MutableLiveData<Int>(0)

    /**
     * Tapping the empty area in the expanded state goes back to idle, which clears all ratings and
     * selections.
     */
    private val emptySpaceHolderClick =
        OnClickListener { stateData.value = STATE_IDLE }

    /**
     * Each time the state is set, this rebuilds the UI for it and logs a show event for the song.
     */
    private val stateDataObserver = Observer<Int> {
        when (it) {
            // All three bars and their stored ratings are cleared here.
            STATE_IDLE -> {
                starScoreView?.setScore(0.0)
                vocalScoreView?.setScore(0.0)
                featureScoreView?.setScore(0.0)
                // The map is cleared in place without a new post, so no rating request follows
                // from the reset.
                scoreData.value?.clear()
                clearSelectedFeedback()
                hideFeedbackEditContainer()
                enableEmptySpaceHolderClick(false)
                enableCommit(false)
                song?.let { song -> EventParams.reportSongEvent(song, "first_score_show") }
            }
            STATE_EXPAND -> {
                showFeedbackEditContainer()
                enableEmptySpaceHolderClick(true)
                enableCommit(false)
                song?.let { song -> EventParams.reportSongEvent(song, "second_score_show") }
            }
        }
    }

    /**
     * Picks an action from the stored ratings. Example: 5, 5, 5 gives 15.0, so it commits and asks
     * for the panel to close. 4, 5, 5 gives 14.0 with three entries, so it commits without closing
     * and then moves to the expanded state. A single rating of 3 only commits.
     */
    private val scoreDataObserver =
        Observer<java.util.HashMap<Int, Double>> { it ->
            val ratingCount = it.values.size
            val totalScore = it.values.sum()
            val song = this.song
            // The A/B value is sent only for songs flagged as A/B; otherwise an empty string is
            // passed and dropped in commitStarScore.
            val abValue = if (song?.isAbSong == true) song.abSongValue else ""
            when {
                totalScore == 15.0 -> commitStarScore(true, abValue)
                ratingCount > 0 -> {
                    commitStarScore(false, abValue)
                    if (ratingCount == 3) {
                        stateData.value = STATE_EXPAND
                    }
                }
            }
        }

    /**
     * Only matters in the expanded state: commit is enabled while at least one option is selected.
     */
    private val selectedFeedbackCountDataObserver = Observer<Int> { it ->
        if (stateData.value != STATE_EXPAND) return@Observer
        if (it == 0) {
            enableCommit(false)
        } else {
            enableCommit(true)
        }
    }

    /**
     * Only space_holder_0 acts as a tap target for going back to idle, and only while expanded.
     */
    private fun enableEmptySpaceHolderClick(enable: Boolean) {
        if (enable) {
            space_holder_0.setOnClickListener(emptySpaceHolderClick)
            space_holder_0.isClickable = true
        } else {
            space_holder_0.setOnClickListener(null)
            space_holder_0.isClickable = false
        }
    }

    private fun enableCommit(enable: Boolean) {
        // Leaves the button alone when it is already in the requested state, so the background and
        // text colour change only on a real switch.
        if (score_feedback_commit.isEnabled == enable) return
        if (enable) {
            score_feedback_commit.setBackgroundRes(R.drawable.bg_selector_btn_normal)
            score_feedback_commit.setTextColorRes(R.color.color_7)
        } else {
            score_feedback_commit.setBackgroundRes(R.drawable.bg_btn_gradiant_pink_disabled)
            score_feedback_commit.setTextColorRes(R.color.color_25)
        }
        score_feedback_commit.isEnabled = enable
    }

    /**
     * Runs from onFinishInflate, so every lateinit view below is set before any observer or public
     * method uses it.
     */
    private fun initView() {
        score_container = findViewById(R.id.score_container)
        music_star_score = findViewById(R.id.music_star_score)
        record_star_score = findViewById(R.id.record_star_score)

        space_holder_0 = findViewById(R.id.space_holder_0)
        score_star_close = findViewById(R.id.score_star_close)
        score_feedback_commit = findViewById(R.id.score_feedback_commit)
        score_feedback_container = findViewById(R.id.score_feedback_container)
        feature_star_score = findViewById(R.id.feature_star_score)
        score_feedback_title = findViewById(R.id.score_feedback_title)
        score_title = findViewById(R.id.score_title)
        space_holder_1 = findViewById(R.id.space_holder_1)


        // An empty listener makes the container consume taps so they do not reach the views
        // beneath it.
        score_container.setOnClickListener {
            // 拦截点击，避免传到下层
        }
        // Each bar is only configured when the layout view really is a StarRatingBar; otherwise
        // the field stays null and the safe calls skip it.
        starScoreView = (music_star_score as? StarRatingBar)?.apply {
            isClickable = true
            ratingName = context.getString(R.string.rating_music)
            starSize = DisplayUtils.dpIntToPx(29).toInt()
            space = DisplayUtils.dpIntToPx(35).toInt()
            maxScore = 5
            isShowHalfStar = false
            setStarResourceId(R.drawable.star_full, 0, R.drawable.star_empty)
            setOnScoreChangeListener {
                // Scores of zero or less are never stored, and repeating the current score does
                // not post again, so one tap sends at most one request.
                if (it > 0) {
                    val map = scoreData.value
                    if (map?.get(MUSIC_RATING_INDEX) != it) {
                        map?.put(MUSIC_RATING_INDEX, it)
                        scoreData.postValue(map)
                    }
                }
            }
        }
        vocalScoreView = (record_star_score as? StarRatingBar)?.apply {
            isClickable = true
            ratingName = context.getString(R.string.rating_vocal)
            starSize = DisplayUtils.dpIntToPx(29).toInt()
            space = DisplayUtils.dpIntToPx(35).toInt()
            maxScore = 5
            isShowHalfStar = false
            setStarResourceId(R.drawable.star_full, 0, R.drawable.star_empty)
            setOnScoreChangeListener {
                if (it > 0) {
                    val map = scoreData.value
                    if (map?.get(RECORD_RATING_INDEX) != it) {
                        map?.put(RECORD_RATING_INDEX, it)
                        scoreData.postValue(map)
                    }
                }
            }
        }
        featureScoreView = (feature_star_score as? StarRatingBar)?.apply {
            isClickable = true
            ratingName = context.getString(R.string.rating_feature)
            starSize = DisplayUtils.dpIntToPx(29).toInt()
            space = DisplayUtils.dpIntToPx(35).toInt()
            maxScore = 5
            isShowHalfStar = false
            setStarResourceId(R.drawable.star_full, 0, R.drawable.star_empty)
            setOnScoreChangeListener {
                if (it > 0) {
                    val map = scoreData.value
                    if (map?.get(FEATURE_RATING_INDEX) != it) {
                        map?.put(FEATURE_RATING_INDEX, it)
                        scoreData.postValue(map)
                    }
                }
            }
        }
        // Close logs the current ratings, each missing one as 0, when in the idle state, or a
        // second-stage close event plus a thank-you toast otherwise. The panel is hidden even when
        // no song is set.
        score_star_close.setOnClickListener {
            song?.let {
                val map = scoreData.value
                val stars1 = map?.get(MUSIC_RATING_INDEX)?.toInt()
                val stars2 = map?.get(RECORD_RATING_INDEX)?.toInt()
                val stars3 = map?.get(FEATURE_RATING_INDEX)?.toInt()
                val params = hashMapOf<String, String>()
                params["song_score"] = "${stars1 ?: 0}"
                params["record_score"] = "${stars2 ?: 0}"
                params["function_score"] = "${stars3 ?: 0}"
                params["uid"] = AccountManager.currentUidOrFallback
                when (stateData.value) {
                    STATE_IDLE -> EventParams.reportSongEvent(it, "first_score_close", params)
                    else -> {
                        EventParams.reportSongEvent(it, "second_score_close")
                        toastResourceDefault(App.instance, R.string.star_score_thanks)
                    }
                }
            }
            scoreVisibleListener?.onVisibilityChanged(false)
        }
        score_feedback_commit.setOnClickListener {
            commitFeedback()
        }
    }

    /**
     * Clears the list first and then deselects each selected option widget in the container,
     * passing false twice to callSelected.
     */
    private fun clearSelectedFeedback() {
        selectedFeedback.clear()
        selectedFeedbackCountData.value = selectedFeedback.size
        (0 until score_feedback_container.childCount).forEach {
            val child = score_feedback_container.getChildAt(it)
            if (child is FeedbackSelectWidget) {
                if (child.isSelected) {
                    child.callSelected(false, false)
                }
            }
        }
    }

    /**
     * Sends the selected option ids for the song, with a missing option_id sent as 0. On success
     * it logs the ids as JSON, shows thanks and closes the panel. On error it only logs, and the
     * panel stays open.
     */
    private fun commitFeedback() {
        val selectedIds = arrayListOf<Int>()
        (0 until selectedFeedback.size).forEach {
            selectedIds.add(selectedFeedback[it].option_id?.toInt() ?: 0)
        }

        val params = SongUserRateFeedbackBody()
        params.song_id = songId
        params.is_hq = if (isHq) 1 else 0
        params.new_feedback = selectedIds
        val responseObservable = HttpManager.api.songUserFeedback(params).unwrapOnMainThread()
        val disposable = responseObservable.subscribe({
            song?.let {
                val params = hashMapOf<String, String>()
                params["detail"] = GsonUtils.gson.toJson(selectedIds)
                EventParams.reportSongEvent(it, "second_score_succeed", params)
            }
            toastResourceDefault(App.instance, R.string.star_score_thanks)
            scoreVisibleListener?.onVisibilityChanged(false)
        }, {
            Logger2.d(it)
        })
        disposables.add(disposable)
    }


    /**
     * Sends whatever ratings exist, with missing ones sent as null. Example: only music rated 3
     * gives music_rating 3 and the other two null. The star values are read before the request, so
     * the response handler uses the ratings as they were when it was sent.
     */
    private fun commitStarScore(dismiss: Boolean, abValue: String? = null) {
        val map = scoreData.value
        val stars1 = map?.get(MUSIC_RATING_INDEX)?.toInt()
        val stars2 = map?.get(RECORD_RATING_INDEX)?.toInt()
        val stars3 = map?.get(FEATURE_RATING_INDEX)?.toInt()
        val params = SongUserRateBody()
        params.song_id = songId
        params.is_hq = if (isHq) 1 else 0
        params.music_path = musicPath
        params.music_rating = stars1
        params.record_rating = stars2
        params.function_rating = stars3
        // ab_value is left unset for null or empty input.
        if (!abValue.isNullOrEmpty()) {
            params.ab_value = abValue
        }
        val responseObservable = HttpManager.api.songUserRate(params).unwrapOnMainThread()
        val disposable = responseObservable.subscribe({
            // Full marks (sum 15) only thanks the user; any other sum loads feedback options, from
            // the response when it has them, else from the cached list.
            val is100 = (stars1 ?: 0) + (stars2 ?: 0) + (stars3 ?: 0) == 15
            if (is100) {
                toastResourceDefault(App.instance, R.string.star_score_thanks)
            } else {
                it?.feedbacks?.let {
                    setFeedback(it)
                } ?: let {
                    setFeedback(feedbackItems)
                }
            }
            song?.let {
                val params = hashMapOf<String, String>()
                params["song_score"] = "${stars1 ?: 0}"
                params["record_score"] = "${stars2 ?: 0}"
                params["function_score"] = "${stars3 ?: 0}"
                params["uid"] = AccountManager.currentUidOrFallback
                // The success event is first_score_succeed only when all three ratings are present
                // and positive, else star_score_select.
                val channelCode = when {
                    (stars1 ?: 0) > 0 && (stars2 ?: 0) > 0 && (stars3 ?: 0) > 0 -> "first_score_succeed"
                    else -> "star_score_select"
                }
                EventParams.reportSongEvent(it, channelCode, params)
            }
            if (dismiss) {
                scoreVisibleListener?.onVisibilityChanged(false)
            }
        }, {
            Logger2.d(it)
        })
        disposables.add(disposable)
    }

    /**
     * Leaves the expanded layout: hides the option area and the commit button and shows the bars
     * again. The title and spacer height set by showFeedbackEditContainer are not changed here.
     */
    private fun hideFeedbackEditContainer() {
        score_feedback_title.setGone()
        score_feedback_container.setGone()
        score_feedback_commit.setGone()
        resetVisibility()
    }

    /** Back to the rating view: the three rating bars that the feedback view hid show again. */
    private fun resetVisibility() {
        music_star_score.setVisible()
        record_star_score.setVisible()
        feature_star_score.setVisible()
    }

    /**
     * Swaps the bars for the option area, resizes the lower spacer from a cached dimension and
     * changes the title to ask for a reason.
     */
    private fun showFeedbackEditContainer() {
        music_star_score.setGone()
        record_star_score.setGone()
        feature_star_score.setGone()

        val layoutParams = space_holder_1.layoutParams
        layoutParams.height = AppResourceCache.dimenSecondary.toInt()
        space_holder_1.layoutParams = layoutParams

        score_title.setText(R.string.why_give_this_score)
        score_feedback_container.setVisible()
        score_feedback_commit.setVisible()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    /**
     * Does nothing until a ViewTreeLifecycleOwner is attached to this view. Removing each observer
     * first keeps repeated calls from registering it twice.
     */
    fun bindObserver() {
        ViewTreeLifecycleOwner.get(this)?.let {
            stateData.removeObserver(stateDataObserver)
            stateData.observe(it, stateDataObserver)
            scoreData.removeObserver(scoreDataObserver)
            scoreData.observe(it, scoreDataObserver)
            selectedFeedbackCountData.removeObserver(selectedFeedbackCountDataObserver)
            selectedFeedbackCountData.observe(it, selectedFeedbackCountDataObserver)
        }
    }

    /**
     * Detaches the observers and stops every pending request. Requests started afterwards are
     * disposed at once because the container stays disposed.
     */
    fun release() {
        stateData.removeObserver(stateDataObserver)
        scoreData.removeObserver(scoreDataObserver)
        selectedFeedbackCountData.removeObserver(selectedFeedbackCountDataObserver)
        disposables.dispose()
    }

    /**
     * The check keeps the idle branch, with its reset and show event, from running again when
     * already idle.
     */
    fun reset() {
        if (stateData.value != STATE_IDLE) stateData.value = STATE_IDLE
    }

    /**
     * Called by each option widget. The stored count drives the commit button through its
     * observer.
     */
    override fun selectFeedback(selected: Boolean, item: FeedBackReportItem) {
        if (selected) {
            selectedFeedback.add(item)
        } else {
            // remove drops only the first matching item, and does nothing if none matches.
            selectedFeedback.remove(item)
        }
        selectedFeedbackCountData.value = selectedFeedback.size
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (hasMeasure) return
        hasMeasure = true
    }

    fun setScoreVisibleListener(listener: ScoreVisibleListener?) {
        this.scoreVisibleListener = listener
    }

    /**
     * Chooses the path that identifies the rated mix. localMixType 1 marks HQ and uses
     * hqMusicPath. Otherwise a non-blank caller path wins over song.musicPath, and a null result
     * becomes "".
     */
    fun setData(song: Song, musicPath: String? = null) {
        songId = song.id
        this.song = song
        this.isHq = song.localMixType == 1
        this.musicPath = if (song.localMixType == 1) {
            song.hqMusicPath
        } else {
            if (musicPath == null || musicPath.isBlank()) song.musicPath else musicPath
        } ?: ""
        DebugLog.log(Logger2.tag("song_rated"),
            "isAb: ${song.isAbSong} \n this.musicPath:${this.musicPath},\n    musicPath:$musicPath")
        // 增加每首歌曲展示了多少次评分浮层

        val scoreCountPrefs = StoragePrefs.getSingFirstPerDayPrefs()
        // Three counters go up by one on each call: an overall count, one for this song and one
        // for this song and user.
        val dateKey = "key_song_score_cnt_" + songId
        val currentCount = scoreCountPrefs.getInt("key_song_score_cnt", 0)
        val currentSongCount = scoreCountPrefs.getInt(dateKey, 0)
        val uid = AccountManager.currentUidOrFallback
        val currentSongCountSelf = scoreCountPrefs.getInt("${dateKey}_$uid", 0)
        val newCount = currentCount + 1
        val newSongCount = currentSongCount + 1
        val newSongCountSelf = currentSongCountSelf + 1
        // commit writes synchronously, so the counts are stored before the submit request below
        // starts.
        scoreCountPrefs.edit()
            .putInt("key_song_score_cnt", newCount)
            .putInt(dateKey, newSongCount)
            .putInt("${dateKey}_${AccountManager.currentUidOrFallback}", newSongCountSelf)
            .commit()
        val log = "today count after display key_song_score_cnt: ${newCount}," +
                "$dateKey:$newSongCount, ${dateKey}_${AccountManager.currentUidOrFallback}:$newSongCountSelf"
        Logger2.tag("song_rated").d(log)
        // Tells the server the panel was shown for this song, path and HQ flag; the result and any
        // error are ignored.
        val params = SongUserRateSubmitBody(songId, this.musicPath, if (this.isHq) 1 else 0)
        disposables.add(HttpManager.api.songUserRateSubmit(params)
            .unwrapOnMainThread().subscribe({
                // 无需对网络返回进行处理
            }, {
                // 忽略请求失败
            }))
    }

    /**
     * The list is kept so a later rating response without options can reuse it. New option views
     * replace the children already in the container.
     */
    fun setFeedback(items: List<SongFeedBackReportItem>?) {
        // A null list clears the cache but leaves the option views already shown.
        feedbackItems = items
        items?.let {
            score_feedback_container.removeAllViews()
            (0 until items.size).forEach { index ->
                FeedbackSelectWidget.inflate8(context)?.let {
                    it.setDataForSongScore(items[index])
                    it.setOnSelectListener(this)
                    score_feedback_container.addView(it)
                }
            }
        }
    }
}
