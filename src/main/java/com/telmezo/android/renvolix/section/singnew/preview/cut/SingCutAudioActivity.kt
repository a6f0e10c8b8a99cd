package com.telmezo.android.renvolix.section.singnew.preview.cut

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivitySingCutAudioBinding
import com.telmezo.android.renvolix.section.singnew.SingViewModelFactory

/**
 * The audio cutter of the preview page (play types 1 and 2): the sung lines of the clip are shown
 * in a lyric range picker; "cut" takes the picked lines as the new cut range and returns the song
 * with request code 5546, as SingCutVideoActivity does; "restore" goes back to the full range.
 */
class SingCutAudioActivity : KaraActivity<ActivitySingCutAudioBinding>() {

    companion object {
        /** The shortest clip (s) cut without a confirmation; 20 s when the config gives none. */
        val minDuration = (ConfigManager.xConfig.singFuncConfig?.mvDurationLimit ?: 20L).toInt()

        fun start(ctx: Activity, song: Song) {
            val intent = Intent(ctx, SingCutAudioActivity::class.java)
            intent.putExtra("SONG", song)
            ctx.startActivityForResult(intent, 5546)
        }
    }

    private lateinit var song: Song
    private val viewModel by viewModels<SingCutAudioViewModel> { SingViewModelFactory.getInstance(song) }

    override fun bindingView() = ActivitySingCutAudioBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val s = intent?.getParcelableExtra<Song?>("SONG")
        if (s == null) {
            finish()
            return
        }
        song = s
        mViewBinding.toolbarBack.setOnClickListener { finish() }
        mViewBinding.txtCut.setOnClickListener { cut() }
        mViewBinding.txtRestore.setOnClickListener { restore() }
        viewModel.mLyric.observe(this) { lines ->
            mViewBinding.lyricSelectView.setLyricLines(lines)
            mViewBinding.lyricSelectView.setSelectedIndex(viewModel.startIndex, viewModel.endIndex)
        }
        viewModel.load()
    }

    private fun cut() {
        val start = mViewBinding.lyricSelectView.selectStartTime
        val end = mViewBinding.lyricSelectView.selectEndTime
        // -1: no line picked, nothing to cut.
        if (start < 0 || end <= start) return
        if (end - start < minDuration * 1000L) {
            AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setCancelable(false)
                .setMessage(getString(R.string.mv_cut_less_single_message, minDuration.toString()))
                .setPositiveButton(getString(R.string.confirm)) { dia, _ ->
                    dia.dismiss()
                    doCut(start, end)
                }
                .setNegativeButton(R.string.cancel) { dia, _ -> dia.dismiss() }
                .create().show()
        } else {
            doCut(start, end)
        }
    }

    /** The picked indices are relative to the clip's lines (see SingCutAudioViewModel.processLyric). */
    private fun doCut(start: Long, end: Long) {
        song.cutStart = start
        song.cutEnd = end
        song.realClipStartPosition = song.srcClipStartIndex + mViewBinding.lyricSelectView.selectStartIndex
        song.realClipEndPosition = song.srcClipStartIndex + mViewBinding.lyricSelectView.selectEndIndex
        song.segmentType = 2
        finishWithSong()
    }

    /** Back to the full source range, as SingCutVideoActivity's restore. */
    private fun restore() {
        song.cutStart = song.phraseOffset
        song.cutEnd = song.phraseOffset + song.srcDuration
        song.segmentType = song.srcSegmentType
        finishWithSong()
    }

    private fun finishWithSong() {
        val data = Intent()
        data.putExtra("SONG", song)
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
