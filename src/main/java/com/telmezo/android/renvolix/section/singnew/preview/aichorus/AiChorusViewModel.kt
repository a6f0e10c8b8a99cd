/*
 * Backs the AI chorus preview screen: it downloads partner chorus audio, works out which lyric
 * lines the user and a partner sing, and picks the clip time range. For a double chorus,
 * downloadDoubleChorus or the check methods come first. processDoubleDefaultData then turns the
 * user's phrase scores and the partner MV's lyric marks into per-line sing states, labels and time
 * ranges. doubleModeConfirmSelectedData applies edited states, and doubleModeCheckClipSong turns
 * them into the cut range on mSong. For a multi chorus, processMultiDefaultData filters the URLs,
 * downloadMultiChorus fetches them and startMergeMultiAudio merges them with FFmpeg. Both download
 * paths share one disposable, one pair of callbacks and the downloadAction/downloadState fields,
 * so starting one cancels the other.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus

import android.app.Activity
import android.util.Range
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.download.DownloadState
import com.telmezo.android.renvolix.data.bean.ChorusAIRecommend
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RequestAIChorusBody
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongPhraseScore
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.lyric.AiChorusLyric
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.lyric.AiChorusLyricLine
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.lyric.AiChorusRangeState
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.lyric.SingState
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.media.FFmpegCmd
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.lyric.LyricLine
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class AiChorusViewModel : ViewModel() {
    /**
     * Source lyric for the song. processMineLyric copies its lines, and its meta lyricShift is
     * added to every line time computed here.
     */
    val mLyric = MutableLiveData<Lyric>()
    val progressMs = MutableLiveData<Int>()
    val progressText = MutableLiveData<String>()
    /**
     * Holds only request subscriptions (recommend and follow) and is disposed in onCleared.
     * Downloads use downloadDisposable instead, so a new download can cancel the old one without
     * touching requests.
     */
    private val disposable = CompositeDisposable()
    private var downloadDisposable: Disposable? = null
    /**
     * Set to true when a merge starts and never reset by this class. It is volatile so other
     * threads see the write.
     */
    @Volatile
    var startMerge = false
    var mSong: Song? = null
    var mMultiChorusMvList: MutableList<MV>? = null
    var mMultiChorusUrls: MutableList<String>? = null
    var mMultiChorusMusicUrl: String? = null
    /**
     * Id of the MV that the latest double download targets. Multi downloads and release set it to
     * 0, so checkDoubleChorusComplete stops treating any MV as in flight.
     */
    var downloadDoubleChorusMvId = 0L
    val downloadPercent = MutableLiveData<Int>(0)
    var downloadState = MutableLiveData<DownloadState>(DownloadState.NOT_START)
    /**
     * Download kind: 0 or 1 is a double download, 3 or 4 is a multi download, and -1 means none.
     */
    var downloadAction = -1

    /**
     * Shared by both download kinds and replaced on every call, so only the latest caller is
     * notified.
     */
    private var downloadSuccessFunc: (() -> Unit)? = null
    private var downloadFailFunc: (() -> Unit)? = null

    internal val _aiChorusRecommend = MutableLiveData<ChorusAIRecommend>()
    val aiChorusRecommend: LiveData<ChorusAIRecommend>
        get() = _aiChorusRecommend
    /**
     * -1 means paused, 0 means playing double and 1 means playing multi (see isPlayPause and the
     * predicates after it).
     */
    var playSource = MutableLiveData<Int>(-1)
    /**
     * -1 or 0 means not joined, 1 means double and 2 means multi.
     */
    var joinSource = MutableLiveData<Int>(-1)
    /**
     * Index-aligned with AI_MINE_STATIC_SING_STATES: entry i of both refers to lyric line i of the
     * whole song, not of the clip.
     */
    val AI_MINE_STATIC_LYRIC = mutableListOf<LyricLine>()
    val AI_MINE_STATIC_SING_STATES = mutableListOf<SingState>()
    /**
     * processAiChorusSingState and doubleModeConfirmSelectedData mutate the same AiChorusLyric
     * instance in place and post it again, so observers receive one shared object.
     */
    val doubleChorusWrapperData = MutableLiveData<AiChorusLyric>()
    /**
     * Tells observers why the cut changed: 1 after the default double data, 2 after a confirmed
     * selection, 3 after a restore to the recorded range.
     */
    val clipSongData = MutableLiveData<Int>(0)
    val followResult = MutableLiveData<MV>()

    val selectAiChorus = MutableLiveData<AiChorusState>()
    val joinAiChorus = MutableLiveData<AiChorusState>()
    /**
     * Units whose selection and playing flags updateSelectChorus and updateJoinChorus keep
     * mutually exclusive.
     */
    val modeUnitList = mutableListOf<AiChorusState>()
    val onPlayCutEndComplete = MutableLiveData<Boolean>()

    var mJoinDoubleChorusMv: MV? = null
    var mPlayDoubleChorusMv: MV? = null
    var onClickJoinMvDownloadMv: MV? = null
    var recoverDoubleChorusWrapperData: AiChorusLyric? = null

    /**
     * Stores the recommended MV ids on mSong, and getRecommendAiChorusData sends them with the
     * next request. A null or empty list leaves the previously stored ids unchanged.
     */
    internal fun saveRecommendMvIds(data: ChorusAIRecommend?) {
        data ?: return
        val double = data.double
        if (!double.isNullOrEmpty()) {
            val list = mutableListOf<Long>()
            double.forEach { item ->
                list.add(item.mvId)
            }
            mSong?.aiChorusRecDoubleList = list
        }
        val multi = data.multi
        if (!multi.isNullOrEmpty()) {
            val list = mutableListOf<Long>()
            multi.forEach { item ->
                list.add(item.mvId)
            }
            mSong?.aiChorusRecMultiList = list
        }

    }

    /**
     * Downloads every URL in mMultiChorusUrls, which processMultiDefaultData must have filled. The
     * mvs argument is checked for emptiness but not otherwise read.
     */
    fun downloadMultiChorus(mvs: List<MV>?, successFunc: () -> Unit, failFunc: () -> Unit, action: Int) {
        if (mvs.isNullOrEmpty()) return
        if (mMultiChorusUrls.isNullOrEmpty()) return
        // When a multi download is already the current action and the new action passes
        // isDuetMode, the download is not restarted. Only the action and callbacks are swapped, so
        // the running download reports to the new caller.
        if (isDownloadMulti() && AiChorusConfig.isDuetMode(action)) {
            this.downloadAction = action
            downloadSuccessFunc = successFunc
            downloadFailFunc = failFunc
            return
        }
        this.downloadAction = action
        // One slot per URL is handed to getDownloadObservableForUrls. The callbacks below only
        // read progressList and stateList, so any change to their entries comes from that call.
        val progressList = mutableListOf<Int>()
        val stateList = mutableListOf<DownloadState>()
        val completeList = mutableListOf<DownloadState>()
        for (i in mMultiChorusUrls!!.indices) {
            progressList.add(0)
            stateList.add(DownloadState.DOWNLOADING)
            completeList.add(DownloadState.DOWNLOAD_COMPLETE)
        }
        downloadSuccessFunc = successFunc
        downloadFailFunc = failFunc

        // Clearing the double MV id stops checkDoubleChorusComplete from treating a double MV as
        // still downloading.
        downloadDoubleChorusMvId = 0L
        downloadState.postValue(DownloadState.DOWNLOADING)
        downloadPercent.postValue(0)
        // Cancels any earlier double or multi download, because both share this disposable and the
        // state LiveData.
        downloadDisposable?.dispose()
        downloadDisposable = SongDownloadHelper.getInstance(App.context).getDownloadObservableForUrls(mMultiChorusUrls!!, progressList, stateList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each slot is weighted by 100 divided by the URL count and rounded before
                // summing. With four URLs, each entry is multiplied by 25, so entries 1, 1, 0, 0
                // give 50.
                var totalProgress = 0
                for (i in progressList.indices) {
                    totalProgress += (progressList[i] * (100f / progressList.size)).roundToInt()
                }
                // Only a total above 100 is shown as 99. A total of exactly 100 passes through
                // unchanged.
                if (totalProgress > 100) {
                    totalProgress = 99
                }
                downloadPercent.postValue(totalProgress)
            }, {
                Logger2.d(it)
                downloadState.postValue(DownloadState.DOWNLOAD_ERROR)
                downloadDisposable?.dispose()
                downloadFailFunc?.invoke()
            }, {
                // Success is reported only when this stateList check passes. Otherwise neither
                // callback fires and downloadState stays DOWNLOADING.
                if (stateList.containsAll(completeList)) {
                    downloadState.postValue(DownloadState.DOWNLOAD_COMPLETE)
                    downloadDisposable?.dispose()
                    downloadSuccessFunc?.invoke()
                }
            })
    }

    /**
     * Downloads one partner MV's video URL and records its id in downloadDoubleChorusMvId, which
     * the double check methods compare against.
     */
    fun downloadDoubleChorus(mv: MV?, successFunc: () -> Unit, failFunc: () -> Unit, action: Int) {
        mv ?: return
        val url = mv.videoUrl
        if (url.isNullOrEmpty()) return
        // 若mv正在下载 && 下载action为solo下载，则只更改action按钮，不再执行下载操作
        if (mv.mvId == downloadDoubleChorusMvId && isDownloadDouble() && AiChorusConfig.isSoloMode(action)) {
            downloadAction = action
            downloadSuccessFunc = successFunc
            downloadFailFunc = failFunc
            return
        }
        downloadAction = action
        downloadSuccessFunc = successFunc
        downloadFailFunc = failFunc

        downloadDoubleChorusMvId = mv.mvId
        downloadState.postValue(DownloadState.DOWNLOADING)
        downloadPercent.postValue(0)
        downloadDisposable?.dispose()
        // videoUrl was already checked non-empty above, so the empty fallback is not reached.
        downloadDisposable = SongDownloadHelper.getInstance(App.context).getDownloadObservableByUrl(mv.videoUrl ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Progress times weight is rounded and held at 99 or below. A value of 99.6 rounds
                // to 100 and is posted as 99, so only the DOWNLOAD_COMPLETE state marks the end.
                val p = (it.progress * it.weight).roundToInt()
                downloadPercent.postValue(if (p > 99) 99 else p)
            }, {
                Logger2.d(it)
                downloadState.postValue(DownloadState.DOWNLOAD_ERROR)
                downloadDisposable?.dispose()
                downloadFailFunc?.invoke()
            }, {
                downloadState.postValue(DownloadState.DOWNLOAD_COMPLETE)
                downloadDisposable?.dispose()
                downloadSuccessFunc?.invoke()
            })
    }

    /**
     * True only for double download action 1.
     */
    fun isDownloadDoubleActionPlay(): Boolean {
        return downloadAction == 1
    }

    fun isDownloadMulti(): Boolean {
        return downloadAction == 3 || downloadAction == 4
    }

    fun isDownloadDouble(): Boolean {
        return downloadAction == 0 || downloadAction == 1
    }

    fun isPlayPause(): Boolean {
        return playSource.value == -1
    }

    fun isPlayDouble(): Boolean {
        return playSource.value == 0
    }

    fun isPlayMulti(): Boolean {
        return playSource.value == 1
    }

    // isJoinNone() and isJoinDouble(), for the callers that read them as properties.
    val isJoinNone: Boolean
        @JvmName("isJoinNoneValue") get() = isJoinNone()

    val isJoinDouble: Boolean
        @JvmName("isJoinDoubleValue") get() = isJoinDouble()

    /**
     * Treats the initial -1 the same as 0, so "not joined" holds before any join source is set.
     */
    fun isJoinNone(): Boolean {
        return joinSource.value == 0 || joinSource.value == -1
    }

    fun isJoinDouble(): Boolean {
        return joinSource.value == 1
    }

    fun isJoinMulti(): Boolean {
        return joinSource.value == 2
    }

    /**
     * Ready only when the merged music path, the MV list and the URL list are all set. While a
     * multi download is the current action, its state must also be complete. Only then is the
     * helper asked whether every URL is on disk.
     */
    fun checkMultiChorusComplete(): Boolean {
        if (mMultiChorusMusicUrl.isNullOrEmpty()) {
            return false
        }
        if (mMultiChorusMvList.isNullOrEmpty()) {
            return false
        }
        if (mMultiChorusUrls.isNullOrEmpty()) {
            return false
        }
        if (isDownloadMulti() && downloadState.value != DownloadState.DOWNLOAD_COMPLETE) {
            return false
        }
        return SongDownloadHelper.getInstance(App.context).areUrlsDownloaded(mMultiChorusUrls!!)
    }

    /**
     * While this MV is the double download in flight and not complete, the answer is false, even
     * if a partial file exists. Otherwise the answer depends only on the helper finding its URL
     * downloaded.
     */
    fun checkDoubleChorusComplete(aiMv: MV?): Boolean {
        aiMv ?: return false
        if (aiMv.mvId == downloadDoubleChorusMvId && isDownloadDouble() && downloadState.value != DownloadState.DOWNLOAD_COMPLETE) {
            return false
        }
        val url = aiMv.videoUrl
        if (url.isNullOrEmpty()) {
            return false
        }
        return SongDownloadHelper.getInstance(App.context).isUrlDownloaded(url)
    }

    /**
     * mPlayDoubleChorusMv is set even when mSong is null. With updateDefault false, the user's
     * lyric copy and sing states from an earlier call are reused.
     */
    fun processDoubleDefaultData(mv: MV?, updateDefault: Boolean = true, isSecondEdit: Boolean = false) {
        mPlayDoubleChorusMv = mv
        val song = mSong ?: return
        if (updateDefault) {
            processMineLyric(song)
        }
        processAiChorusSingState(mv, isSecondEdit)
    }

    /**
     * When mLyric has no value, the user's lyric copy and sing states are both left as they were.
     */
    private fun processMineLyric(song: Song) {
        val lyric = mLyric.value ?: return
        AI_MINE_STATIC_LYRIC.clear()
        lyric.lyricLineList.forEach { lyricLine ->
            AI_MINE_STATIC_LYRIC.add(lyricLine)
        }
        processMineSingStates(song)
    }

    /**
     * Builds one state per lyric line from the song's phrase-score JSON, which is read as a map
     * keyed by line index.
     */
    private fun processMineSingStates(song: Song) {
        AI_MINE_STATIC_SING_STATES.clear()
        val scoreStr = song.phraseScore
        val typeToken = object : TypeToken<MutableMap<Int, SongPhraseScore>?>() {}
        val scores: MutableMap<Int, SongPhraseScore> = GsonUtils.createGson().fromJson(scoreStr, typeToken.type)
        for (i in AI_MINE_STATIC_LYRIC.indices) {
            val index = song.recordClipStartPosition + i
            if (!scores.containsKey(index)) {
                AI_MINE_STATIC_SING_STATES.add(SingState.NO_SING)
                continue
            }
            // A key that maps to null falls back to a zero score, which counts as not sung unless
            // maxDuration is zero or less.
            val score = scores[index] ?: SongPhraseScore(0f, 0, 0)
            val sing = if (score.score >= AiChorusConfig.maxDuration) {
                SingState.SING
            } else {
                SingState.NO_SING
            }
            AI_MINE_STATIC_SING_STATES.add(sing)
        }
    }

    /**
     * The request sends the ids from earlier recommendations. Success and failure both post to
     * _aiChorusRecommend, tagged with visitSource.
     */
    fun getRecommendAiChorusData(visitSource: Int) {
        disposable.add(HttpManager.api.getAIChorusRecommend(
            RequestAIChorusBody(
                mSong?.id, mSong?.localMixType,
                getRecommendDoubleMvidList(), getRecommendMultiMvidList()
            )
        ).unwrapOnMainThread().subscribe({ data ->
            saveRecommendMvIds(data)
            data.visitSource = visitSource
            _aiChorusRecommend.postValue(data)
        }, { err ->
            Logger2.d(err)
            // A failure is posted as an empty recommendation with state 0 and the error message,
            // so observers tell the two cases apart by state.
            val errData = ChorusAIRecommend(null, null).apply {
                state = 0
                this.visitSource = visitSource
                this.errorMessage = err.message.toString()
            }
            _aiChorusRecommend.postValue(errData)
        }))
    }

    private fun getRecommendMultiMvidList(): List<Long>? {
        return mSong?.aiChorusRecMultiList
    }

    private fun getRecommendDoubleMvidList(): List<Long>? {
        return mSong?.aiChorusRecDoubleList
    }

    /**
     * Builds the double chorus wrapper. For each lyric line it gets a head (user) state, a tail
     * (partner) state and a label, then adds time ranges for clip lines. It then posts the wrapper
     * and logs the result. It needs AI_MINE_STATIC_SING_STATES to have an entry for every in-clip
     * line of AI_MINE_STATIC_LYRIC.
     */
    private fun processAiChorusSingState(mv: MV?, isSecondEdit: Boolean = false) {
        mv ?: return
        if (!mv.isChorus) return

        if (mSong == null) return
        // Reuses the posted wrapper after reset, so earlier observers see the new contents through
        // the same object.
        val state: AiChorusLyric = doubleChorusWrapperData.value ?: AiChorusLyric()
        state.reset()
        // The partner's part defaults to "H" and the user takes the other letter. For example,
        // part "H" gives the user "T", and any value other than "H", such as "T", gives the user
        // "H".
        state.tailLabel = mv.vocalLyricPart ?: "H"
        state.headLabel = if (state.tailLabel == "H") {
            "T"
        } else {
            "H"
        }
        // Comma-separated marks, one per line. Lines past the end of the marks count as "H".
        val lyricMarks = mv.vocalLyricMark?.split(",") ?: ArrayList()
        // mark string
        val sbMarkStr = StringBuffer()
        // Counts in-clip lines that the user sang on lines where the partner's mark is not the
        // partner's own label.
        var minteCount = 0
        for (i in AI_MINE_STATIC_LYRIC.indices) {
            val tag = if (i < lyricMarks.size) lyricMarks[i] else "H"
            var sMark = tag
            // Clip bounds are inclusive. A line marked with the partner's label is the partner's
            // alone, so the user's own score is ignored there.
            if (i >= mSong!!.recordClipStartPosition && i <= mSong!!.recordClipEndPosition) {
                if (tag == state.tailLabel) {
                    state.tailStates.add(SingState.SING)
                    state.headStates.add(SingState.NO_SING)
                } else if (tag == "HT") {
                    // mv两人都唱
                    state.tailStates.add(SingState.SING)
                    val mineState = AI_MINE_STATIC_SING_STATES[i]
                    state.headStates.add(mineState)
                    if (mineState != SingState.SING) {
                        sMark = state.tailLabel
                    } else {
                        minteCount += 1
                    }
                } else {
                    // mv只有一个人声
                    state.tailStates.add(SingState.NO_SINGER)
                    val mineState = AI_MINE_STATIC_SING_STATES[i]
                    state.headStates.add(mineState)
                    if (mineState != SingState.SING) {
                        sMark = " "
                    } else {
                        minteCount += 1
                    }
                }
            } else {
                // Lines outside the clip keep their raw mark, and both sides are marked as having
                // no singer.
                sMark = tag
                state.tailStates.add(SingState.NO_SINGER)
                state.headStates.add(SingState.NO_SINGER)
            }
            // 数据记录
            if (i == AI_MINE_STATIC_LYRIC.size - 1) {
                sbMarkStr.append(sMark)
            } else {
                sbMarkStr.append(sMark).append(",")
            }
            state.lines.add(sMark)

        }
        // 手动滑动修改状态处理
        if (isSecondEdit) {
            minteCount = 0
            val minteChangeStates = mSong!!.aiChorusMineSingState
            if (!minteChangeStates.isNullOrEmpty()) {
                state.headStates.clear()
                minteChangeStates.forEach { mint ->
                    minteCount += if (mint == SingState.SING.state) {
                        1
                    } else {
                        0
                    }
                    val stateTemp = if (mint == SingState.SING.state) {
                        SingState.SING
                    } else if (mint == SingState.NO_SINGER.state) {
                        SingState.NO_SINGER
                    } else {
                        SingState.NO_SING
                    }
                    state.headStates.add(stateTemp)
                }
            }
            val tailChangeStates = mSong!!.aiChorusTailSingState
            if (!tailChangeStates.isNullOrEmpty()) {
                state.tailStates.clear()
                tailChangeStates.forEach { tail ->
                    val stateTemp = if (tail == SingState.SING.state) {
                        SingState.SING
                    } else if (tail == SingState.NO_SINGER.state) {
                        SingState.NO_SINGER
                    } else {
                        SingState.NO_SING
                    }
                    state.tailStates.add(stateTemp)
                }
            }
        }
        // 歌词部分演唱状态检测:数据都正常时处理同步label
        if (state.headStates.size == state.tailStates.size && state.tailStates.size == state.lines.size) {
            sbMarkStr.setLength(0)
            for (i in state.headStates.indices) {
                val mineState: SingState = state.headStates[i]
                val tailState: SingState = state.tailStates[i]
                var sMark = "H"
                if (mineState == SingState.SING && tailState == SingState.SING) {
                    sMark = "HT"
                    state.lines[i] = "HT"
                } else if (mineState != SingState.SING && tailState != SingState.SING) {
                    sMark = " "
                    state.lines[i] = " "
                } else if (mineState == SingState.SING && tailState != SingState.SING) {
                    sMark = state.headLabel
                    state.lines[i] = state.headLabel
                } else if (mineState != SingState.SING && tailState == SingState.SING) {
                    sMark = state.tailLabel
                    state.lines[i] = state.tailLabel
                }
                if (i == state.headStates.size - 1) {
                    sbMarkStr.append(sMark)
                } else {
                    sbMarkStr.append(sMark).append(",")
                }
            }
        }

        if (minteCount < 3) {
            // 自己唱的句数不足时，把前面未唱的句子补为演唱
            val mineForeBefore = state.headStates.listIterator()
            while (mineForeBefore.hasNext() && minteCount < 3) {
                if (mineForeBefore.next() == SingState.NO_SING) {
                    mineForeBefore.set(SingState.SING)
                    minteCount++
                }
            }
            // 片段内两人同时唱的句子标记为合唱
            for (i in state.headStates.indices) {
                if (i < mSong!!.recordClipStartPosition || i > mSong!!.recordClipEndPosition) {
                    continue
                }
                val mineState: SingState = state.headStates[i]
                val tailState: SingState = state.tailStates[i]
                if (mineState == SingState.SING && tailState == SingState.SING) {
                    state.lines[i] = "HT"
                }
            }
            sbMarkStr.setLength(0)
            state.lines.forEachIndexed { index, labelStr ->
                if (index == state.lines.size - 1) {
                    sbMarkStr.append(labelStr)
                } else {
                    sbMarkStr.append(labelStr).append(",")
                }
            }
        }

        // 最终变更的数据逐行获取时间集合
        val lyricShift = (mLyric.value?.meta?.lyricShift ?: 0).toLong()
        for (i in AI_MINE_STATIC_LYRIC.indices) {
            if (i < mSong!!.recordClipStartPosition || i > mSong!!.recordClipEndPosition) { // 当前句不在片段时间范围内
                continue
            }
            val curLyricLine = AI_MINE_STATIC_LYRIC[i]
            val curStartTime = curLyricLine.getLineWordStartTime(lyricShift)
            var endTime = if (i + 1 < AI_MINE_STATIC_LYRIC.size) {
                AI_MINE_STATIC_LYRIC[i + 1].getLineWordStartTime(lyricShift)
            } else {
                AI_MINE_STATIC_LYRIC[i].getLineWordEndTime(lyricShift)
            }
            // Leaves a 100 ms gap before the next line. Range rejects an upper bound below its
            // lower bound, so a short line collapses to its start. For example, a start of 12000
            // with the next line at 12050 gives an end of 11950, so the range is 12000 to 12000.
            endTime -= 100
            val mineHeadRange = AiChorusRangeState(
                state.headStates[i],
                Range(
                    curStartTime,
                    if (curStartTime > endTime) curStartTime else endTime
                )
            )
            val mineTailRange = AiChorusRangeState(
                state.tailStates[i],
                Range(
                    curStartTime,
                    if (curStartTime > endTime) curStartTime else endTime
                )
            )
            state.headTimeStates.add(mineHeadRange)
            state.tailTimeStates.add(mineTailRange)
        }
        // 数据缓存
        state.sourceText = sbMarkStr.toString()
        state.mineUser = AccountManager.currentUser
        state.partnerUser = mv.user
        // data post
        doubleChorusWrapperData.postValue(state)
        // event record
        val params = hashMapOf<String, String>()
        params["vocalLyricMark"] = state.sourceText
        params["mintMuteTime"] = state.headRanges(mSong?.cutStart
            ?: 0L).toString()
        params["tailMuteTime"] = state.tailRanges(mSong?.cutStart
            ?: 0L).toString()
        params["mineSingStates"] = state.headStatesString()
        params["tailSingStates"] = state.tailStatesString()
        params["cutStart"] = mSong?.cutStart.toString()
        AnalyticsTracker.logEvent("page_ai_chorus", "process_default_double_data", params)
    }

    /**
     * Recomputes the cut from the default wrapper states and reports it as clipSongData 1.
     */
    fun doubleModeCheckClipDefaultSong() {
        doubleModeCheckClipSong(0, AI_MINE_STATIC_LYRIC, doubleChorusWrapperData.value?.headStates, doubleChorusWrapperData.value?.tailStates)
    }

    /**
     * Sets mSong's cut to span the first through the last sung line of either side. The cut is
     * limited to the recorded window (recordPhraseOffset plus recordMvDuration). The type argument
     * only selects the notification code.
     */
    private fun doubleModeCheckClipSong(type: Int, staticList: List<LyricLine>, mineStates: List<SingState>?, tailStates: List<SingState>?) {
        // 截取两路中最长的一个裁剪，至少一方一句歌
        val mineStart: Int = mineStates?.indexOf(SingState.SING) ?: 0
        val mineEnd: Int = mineStates?.lastIndexOf(SingState.SING) ?: 0
        val tailStart: Int = tailStates?.indexOf(SingState.SING) ?: 0
        val tailEnd: Int = tailStates?.lastIndexOf(SingState.SING) ?: 0
        val startIndex = min(mineStart, tailStart)
        val endIndex = max(mineEnd, tailEnd)
        if (startIndex == 0 && endIndex == 0) return
        // 1、计算出时间范围
        val lyricShift = (mLyric.value?.meta?.lyricShift ?: 0).toLong()
        var clipStartTime = 0L
        var clipEndTime = 0L
        if (staticList.isEmpty()) return
        if (startIndex in staticList.indices) {
            clipStartTime = staticList[startIndex].getLineWordStartTime(lyricShift)
        }
        if (endIndex in staticList.indices) {
            clipEndTime = staticList[endIndex].getLineWordEndTime(lyricShift)
        }
        if (clipStartTime != 0L && clipEndTime != 0L) {
            // 2、记录裁剪时间范围
            val cutStart = mSong?.recordPhraseOffset ?: 0L
            val cutEnd = cutStart + (mSong?.recordMvDuration ?: 0L)
            mSong?.cutStart = max(cutStart, clipStartTime)
            mSong?.cutEnd = min(clipEndTime, cutEnd)
            mSong?.realClipStartPosition = startIndex
            mSong?.realClipEndPosition = endIndex
            mSong?.segmentType = 2
        }
        // 3、按调用来源通知裁剪结果
        if (type == 0) {
            clipSongData.postValue(1)
        } else {
            clipSongData.postValue(2)
        }
    }

    /**
     * Applies the edited clip lines. itemList holds only the clip's lines, in order, as
     * AiChorusLyricLine. The method pads them back to full lyric length, replaces the wrapper
     * lists, reposts the wrapper and recomputes the cut with type 1.
     */
    fun doubleModeConfirmSelectedData(itemList: List<Any>?) {
        if (itemList.isNullOrEmpty()) return
        if (mSong == null) return
        val lyricShift = (mLyric.value?.meta?.lyricShift ?: 0).toLong()
        val mintMarkStr = StringBuffer()
        val lyricLines = mutableListOf<String>()
        val mineStates = mutableListOf<SingState>()
        val tailStates = mutableListOf<SingState>()
        val headTimeLs = mutableListOf<AiChorusRangeState>()
        val tailTimeLs = mutableListOf<AiChorusRangeState>()
        // Lines before the clip are padded with a blank label and NO_SINGER, so index i of the
        // items lands at i + recordClipStartPosition in the state lists.
        if (mSong!!.recordClipStartPosition > 0) {
            for (i in 0 until mSong!!.recordClipStartPosition) {
                mintMarkStr.append(" ").append(",")
                lyricLines.add(" ")
                mineStates.add(SingState.NO_SINGER)
                tailStates.add(SingState.NO_SINGER)
            }
        }
        for (i in itemList.indices) {
            // Items of another type are skipped without adding a state.
            val item = itemList[i] as? AiChorusLyricLine ?: continue
            if (i == itemList.size - 1) {
                mintMarkStr.append(item.vocalType)
            } else {
                mintMarkStr.append(item.vocalType).append(",")
            }
            lyricLines.add(item.vocalType)
            mineStates.add(item.mineState)
            tailStates.add(item.tailState)
            // 根据选择的句子分别自己和主音的取时间范围
            val startTime = item.lyricLine?.getLineWordStartTime(lyricShift) ?: 0L
            // Unlike processAiChorusSingState, there is no 100 ms gap and no clamp here. Each next
            // item must start no earlier than this one, or Range rejects the bounds. A missing
            // lyric line gives 0.
            val endTime = if (i + 1 < itemList.size) {
                val curItem = itemList[i + 1] as? AiChorusLyricLine
                curItem?.lyricLine?.getLineWordStartTime(lyricShift) ?: 0L
            } else {
                val pItem = itemList[i] as? AiChorusLyricLine
                pItem?.lyricLine?.getLineWordEndTime(lyricShift) ?: 0L
            }
            // Reads back the state added just above for this item.
            val mineHeadRange = AiChorusRangeState(
                mineStates[i + mSong!!.recordClipStartPosition],
                Range(startTime, endTime)
            )
            val mineTailRange = AiChorusRangeState(
                tailStates[i + mSong!!.recordClipStartPosition],
                Range(startTime, endTime)
            )
            headTimeLs.add(mineHeadRange)
            tailTimeLs.add(mineTailRange)
        }
        // 数据更新
        if (mSong!!.recordClipEndPosition < AI_MINE_STATIC_LYRIC.size - 1) {
            for (i in (mSong!!.recordClipEndPosition + 1) until AI_MINE_STATIC_LYRIC.size) {
                mintMarkStr.append(" ").append(",")
                lyricLines.add(" ")
                mineStates.add(SingState.NO_SINGER)
                tailStates.add(SingState.NO_SINGER)
            }
        }
        // The wrapper is cleared and refilled in place. When no wrapper has been posted yet, null
        // is posted and only the cut is updated.
        val wrapper = doubleChorusWrapperData.value
        wrapper?.clearLists()
        wrapper?.headStates?.addAll(mineStates)
        wrapper?.tailStates?.addAll(tailStates)
        wrapper?.sourceText = mintMarkStr.toString()
        wrapper?.lines?.addAll(lyricLines)
        wrapper?.headTimeStates?.addAll(headTimeLs)
        wrapper?.tailTimeStates?.addAll(tailTimeLs)
        doubleChorusWrapperData.postValue(wrapper)
        // 修改裁剪时间
        doubleModeCheckClipSong(1, AI_MINE_STATIC_LYRIC, mineStates, tailStates)
        // statistics
        val params = hashMapOf<String, String>()
        params["vocalLyricMark"] = wrapper?.sourceText.toString()
        params["mintMuteTime"] = wrapper?.headRanges(mSong?.cutStart ?: 0L).toString()
        params["tailMuteTime"] = wrapper?.tailRanges(mSong?.cutStart ?: 0L).toString()
        params["mineSingStates"] = wrapper?.headStatesString().toString()
        params["tailSingStates"] = wrapper?.tailStatesString().toString()
        params["cutStart"] = mSong?.cutStart.toString()
        AnalyticsTracker.logEvent("page_ai_chorus", "click_double_mode_lyric_select", params)
    }

    /**
     * After the follow request succeeds, the MV user's follow flag is flipped locally between 1
     * and 0, and the same MV is posted. Errors are only logged.
     */
    fun followUser(mv: MV?, mode: Int) {
        mv ?: return
        disposable.add(
            HttpManager.api.followUsers2(mv.user?.uid ?: "")
                .unwrapOnMainThread()
                .subscribe({
                    mv.apply {
                        user?.hasFollowed = if (user?.hasFollowed == 1) 0 else 1
                    }
                    followResult.postValue(mv)
                }, {
                    Logger2.d(it)
                })
        )
    }

    /**
     * Returns where the helper stores the playing partner MV's URL, whether or not the file exists
     * yet.
     */
    fun getDoubleAiChorusMusicPath(): String? {
        val mv = mPlayDoubleChorusMv
        val url = mv?.videoUrl
        if (url.isNullOrEmpty()) return null
        val path = SongDownloadHelper.getInstance(App.context)
            .getLocalPathForUrl(url)
        return path
    }

    val multiChorusMvIdList: MutableList<Long>?
        @JvmName("multiChorusMvIdListValue") get() = getMultiChorusMvIdList()

    /**
     * Builds a new id list on each call, in the same order as mMultiChorusMvList. It returns null
     * when that list is empty.
     */
    fun getMultiChorusMvIdList(): MutableList<Long>? {
        if (mMultiChorusMvList.isNullOrEmpty()) return null
        val ids = mutableListOf<Long>()
        mMultiChorusMvList!!.forEach { item ->
            ids.add(item.mvId)
        }
        return ids
    }

    /**
     * Rebuilds the multi MV list and URL list together, so index i of each refers to the same MV.
     */
    fun processMultiDefaultData(list: List<MV>) {
        if (mMultiChorusMvList == null) {
            mMultiChorusMvList = ArrayList()
        } else {
            mMultiChorusMvList?.clear()
        }
        if (mMultiChorusMusicUrl == null) {
            mMultiChorusUrls = ArrayList()
        } else {
            mMultiChorusUrls?.clear()
        }
        for (i in list.indices) {
            val mv = list[i]
            // An MV with playType 3 contributes its sound URL. Any other MV contributes its video
            // URL.
            val url = if (mv.playType == 3) {
                mv.videoSoundUrl
            } else {
                mv.videoUrl
            }
            // Only non-empty .m4a URLs are kept. An MV with any other URL is dropped from both
            // lists.
            val isM4a = url?.endsWith(".m4a") ?: false
            if (!url.isNullOrEmpty() && isM4a) {
                mMultiChorusUrls?.add(url)
                mMultiChorusMvList?.add(mv)
            }
        }
    }

    /**
     * Clears the user's lyric copy and states and resets the shared wrapper. It then cancels
     * requests and calls release to stop any download.
     */
    override fun onCleared() {
        super.onCleared()
        AI_MINE_STATIC_LYRIC.clear()
        AI_MINE_STATIC_SING_STATES.clear()
        doubleChorusWrapperData.value?.reset()
        disposable.dispose()
        disposable.clear()
        release()
    }

    /**
     * Resets all download fields. LiveData values are set directly, so this must run on the main
     * thread.
     */
    fun release() {
        modeUnitList.clear()
        downloadFailFunc = null
        downloadSuccessFunc = null
        downloadPercent.value = 0
        downloadState.value = DownloadState.NOT_START
        downloadAction = -1
        downloadDoubleChorusMvId = 0L
        downloadDisposable?.dispose()
    }

    /**
     * Merges every downloaded multi chorus file into one new .m4a and stores its path in
     * mMultiChorusMusicUrl, which checkMultiChorusComplete requires.
     */
    fun startMergeMultiAudio(activity: Activity?, successFunc: () -> Unit, failFunc: () -> Unit) {
        if (mMultiChorusUrls.isNullOrEmpty()) return
        viewModelScope.launch(Dispatchers.Main) {
            try {
                startMerge = true
                val paths = SongDownloadHelper.getInstance(App.context)
                    .getLocalPathsForUrls(mMultiChorusUrls!!)
                // Fails when the helper returns no local paths.
                if (paths.isEmpty()) {
                    withContext(Dispatchers.IO) {
                        failFunc.invoke()
                    }
                    return@launch
                }
                // Builds one input flag per file. For example, paths a and b give "-i a -i b",
                // with no trailing space.
                val mergeParamsBuilder = StringBuffer()
                for (i in paths.indices) {
                    if (i == paths.size - 1) {
                        mergeParamsBuilder.append("-i ${paths[i]}")
                    } else {
                        mergeParamsBuilder.append("-i ${paths[i]} ")
                    }
                }
                // The current time in milliseconds makes a new output name for each merge.
                val videoId = System.currentTimeMillis()
                val videoFileName = SongDownloadHelper.getInstance(App.context)
                    .getLocalPathForUrl("ai_chorus_$videoId")
                mMultiChorusMusicUrl = "$videoFileName.m4a"
                val file = File(mMultiChorusMusicUrl ?: "")
                if (!file.exists()) {
                    file.createNewFile()
                }
                // 同步执行
                FFmpegCmd.mergeMultiAudio(mergeParamsBuilder.toString(), paths.size, mMultiChorusMusicUrl)
                // Success is judged only by the output file being non-empty after the merge
                // returns.
                val success = file.length() > 0L
                // Both callbacks run on the IO dispatcher, so any UI work inside them must switch
                // back to the main thread.
                withContext(Dispatchers.IO) {
                    if (success) {
                        successFunc.invoke()
                    } else {
                        failFunc.invoke()
                    }
                }
            } catch (e: Throwable) {
                Logger2.d(e)
                withContext(Dispatchers.IO) {
                    failFunc.invoke()
                }
            }
        }
    }

    /**
     * Selection state 1 is exclusive. Any other unit holding 1 is moved to 2 before this unit
     * takes 1. Other state values are set without touching other units.
     */
    fun updateSelectChorus(state: Int, unit: AiChorusState) {
        if (state == 1) {
            modeUnitList.forEach {
                if (it.selectedIndex == state) {
                    // 被选中可能性为互斥状态，同时只存在一个
                    it.selectedIndex = 2
                }
            }
        }
        unit.selectedIndex = state
        selectAiChorus.postValue(unit)
    }

    /**
     * Joining stops every other unit from playing, so at most one unit plays after a join. Leaving
     * affects only this unit.
     */
    fun updateJoinChorus(isJoin: Boolean, unit: AiChorusState) {
        if (isJoin) {
            modeUnitList.forEach {
                if (it.isPlaying) {
                    it.isPlaying = false
                }
            }
        }
        unit.isPlaying = isJoin
        joinAiChorus.postValue(unit)
    }

    /**
     * An in-flight download still updates downloadState and downloadPercent but calls back no one.
     */
    fun removeDownloadAction() {
        downloadFailFunc = null
        downloadSuccessFunc = null
    }

    /**
     * Puts the recorded segment type, cut range and clip lines back on mSong and reports code 3.
     */
    fun restoreDoubleModeClipSong() {
        // 恢复录制时的裁剪数据
        mSong?.segmentType = mSong?.recordSegmentType ?: 0
        mSong?.cutStart = mSong?.recordPhraseOffset ?: 0L
        mSong?.cutEnd = (mSong?.recordPhraseOffset
            ?: 0L) + (mSong?.recordMvDuration ?: 0L)
        mSong?.realClipStartPosition = mSong?.recordClipStartPosition ?: 0
        mSong?.realClipEndPosition = mSong?.recordClipEndPosition ?: 0
        clipSongData.postValue(3)
    }
}
