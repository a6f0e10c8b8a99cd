/*
 * Collects the reasons a user gives for a problem with one song and uploads them. onCreate reads
 * the song from the "SONG" extra, sets up the reason list, wires the two buttons and fetches the
 * option groups. loadNet then fills the adapter or shows a retry view. The confirm button runs
 * sendFeedback, which checks the input and builds the request from the adapter's selected options
 * and the free text. The screen closes only after the server accepts the request. The network
 * subscriptions share one CompositeDisposable, which onDestroy clears.
 */
package com.telmezo.android.renvolix.section.singnew

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.XFeedbackOptionResp
import com.telmezo.android.renvolix.data.bean.XFeedbackRequest
import com.telmezo.android.renvolix.data.bean.XSubFeedbackRequest
import com.telmezo.android.renvolix.databinding.ActivityMusicFeedbackUploadBinding
import com.telmezo.android.renvolix.section.singnew.view.adapter.MusicFeedBackAdapter
import com.telmezo.android.renvolix.utils.fadeOut
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.recyclerview.SpaceItemDecoration
import com.telmezo.basic.utils.UIUtils
import io.reactivex.disposables.CompositeDisposable
import observer.ApiObserver
import java.util.Random

class MusicFeedBackUploadActivity : KaraActivity<ActivityMusicFeedbackUploadBinding>() {

    private var feedbackSong: Song? = null
    /**
     * Starts with empty lists; loadNet fills it through refresh once the options arrive.
     */
    private val recyclerAdapter: MusicFeedBackAdapter = MusicFeedBackAdapter(mutableListOf(), mutableListOf())
    private val disposable = CompositeDisposable()

    override fun bindingView(): ActivityMusicFeedbackUploadBinding =
        ActivityMusicFeedbackUploadBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the extra is missing, feedbackSong stays null and sendFeedback's !! dereferences
        // would throw.
        intent.getParcelableExtra<Song>("SONG")?.let { feedbackSong = it }
        initView()
        initListener()
        initData()
    }

    private fun initData() {
        loadNet()
    }

    private fun initListener() {
        mViewBinding.tvCancel.setOnClickListener {
            finish()
        }
        mViewBinding.tvConfirm.setOnClickListener {
            sendFeedback()
        }
    }

    private fun initView() {
        mViewBinding.recyclerReason.apply {
            setHasFixedSize(false)
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpaceItemDecoration(UIUtils.dp2px(12f, context).toInt()))
        }
    }

    private fun isParamValid(): Boolean {
        val selected = recyclerAdapter.selected
        // The check passes when at least one option is selected or some text is entered; only when
        // both are empty does it show the hint and block the send.
        if (selected.isNullOrEmpty() && mViewBinding.etxtReason.text.isEmpty()) {
            toastResourceDefault(R.string.song_feedback_tips)
            return false
        }
        return true
    }

    private fun loadNet() {
        mViewBinding.emptyView.loading()
        val p = HttpManager.api
            .getXFeedbackOptions()
            .unwrapOnMainThread()
            .doOnSubscribe { disposable.add(it) }

        p.subscribeWith(object : ApiObserver<XFeedbackOptionResp>() {
            override fun onNext(t: XFeedbackOptionResp) {
                val list = t.accomOptions
                // A null or empty list of option groups is handled like a failed load, so the user
                // is offered a retry.
                if (list.isNullOrEmpty()) {
                    showRetry()
                } else {
                    mViewBinding.emptyView.loadComplete()
                    mViewBinding.svFeedback.visibility = View.VISIBLE
                    // only the first option group is shown
                    for (option in list) {
                        recyclerAdapter.refresh(option.options!!)
                        break
                    }
                }
            }

            override fun onError(e: Throwable) {
                showRetry()
                this@MusicFeedBackUploadActivity.toastErrorDefault(e)
            }

            override fun onComplete() {
            }
        })
    }

    private fun sendFeedback() {
        if (!isParamValid()) return
        val request = XFeedbackRequest()
        val options = mutableListOf<XSubFeedbackRequest>()
        recyclerAdapter.selected.forEach {
            val option = XSubFeedbackRequest()
            option.id = it.id
            option.title = it.title
            options.add(option)
        }
        // Each selected option is copied with its id and title only.
        request.feedback_options = options
        request.song_name = feedbackSong!!.name
        request.artist = feedbackSong!!.artist
        // The free text is sent as entered, so it may be empty when options were selected.
        request.other = mViewBinding.etxtReason?.text?.toString()
        request.song_id = feedbackSong!!.id
        val p = HttpManager.api
            .requestXSongFeedback(request)
            .unwrapOnMainThread()

        val d = p.subscribe({
            val selected = recyclerAdapter.selected
            if (selected != null) {
                // With one selection, its tip is shown. With several, Random().nextInt(size) picks
                // an index: for size 3 it yields 0, 1 or 2, so one of the three tips appears at
                // random. With no selection, the generic success message is shown.
                if (selected.size == 1) {
                    toastMessageDefault(selected[0].tip)
                } else if (selected.size > 1) {
                    val nextInt = Random().nextInt(selected.size)
                    toastMessageDefault(selected[nextInt].tip)
                } else {
                    toastResourceDefault(R.string.song_feedback_success)
                }
            }
            finish()
        }, {
            toastErrorDefault(it)
        })
        disposable.add(d)
    }

    private fun showRetry() {
        // The empty view's retry action runs loadNet again, which shows the loading state once
        // more.
        mViewBinding.emptyView.loadEmpty { loadNet() }
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Fades the root view out and turns off the window transition animation for this exit.
        mViewBinding.root?.fadeOut()
        overridePendingTransition(0,0)
    }

    companion object
}
