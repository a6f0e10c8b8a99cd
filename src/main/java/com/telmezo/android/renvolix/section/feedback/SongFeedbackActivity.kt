/*
 * Collects a user's report about a song. It prefills the song and singer fields from an optional
 * Song in the intent, then loads the reason options and help links that match the page source. On
 * send, it posts the chosen reasons together with any free text. onCreate reads the intent extras
 * before it builds the views and starts the option request, because both of those steps use
 * feedbackSong and pageSource. Both network calls are kept in one CompositeDisposable, which
 * onDestroy disposes, and onDestroy also removes the delayed keyboard runnable.
 */
package com.telmezo.android.renvolix.section.feedback

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.XFeedbackItemOption
import com.telmezo.android.renvolix.data.bean.XFeedbackOptionResp
import com.telmezo.android.renvolix.data.bean.XFeedbackRequest
import com.telmezo.android.renvolix.data.bean.XSubFeedbackRequest
import com.telmezo.android.renvolix.databinding.ActivitySongFeedbackBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.hideSoftInput
import com.telmezo.android.renvolix.utils.showSoftInput
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.BaseRecyclerAdapter
import com.telmezo.android.renvolix.widget.recyclerview.SpaceItemDecoration
import com.telmezo.basic.utils.UIUtils
import io.reactivex.disposables.CompositeDisposable
import observer.ApiObserver
import java.util.ArrayList
import java.util.Random

class SongFeedbackActivity : KaraActivity<ActivitySongFeedbackBinding>() {
    
    /**
     * Source codes come from the "TYPE" intent extra and decide which help and option pair of the
     * options response this page uses.
     */
    companion object {
        const val SOURCE_SEARCH = 0
        const val SOURCE_SONG = 1
        const val SOURCE_DOWNLOAD = 2
        const val SOURCE_MIX = 3
    }

    private var feedbackSong: Song? = null
    /**
     * Stays SOURCE_SEARCH when the intent carries no "TYPE" extra.
     */
    private var pageSource: Int = SOURCE_SEARCH
    /**
     * Its selected list drives validation, the options put into the request, and the tip shown
     * after a successful send.
     */
    private val recyclerAdapter = SongFeedbackAdapter(mutableListOf(), mutableListOf())
    private val disposable = CompositeDisposable()
    /**
     * The help list adapter is built over this list, so the options response refills it in place
     * with clear and addAll instead of reassigning it.
     */
    var helpOptionsForAdapter: ArrayList<XFeedbackItemOption> = arrayListOf()

    /**
     * Runs 300 ms after initViews. An empty song field gets the keyboard; a prefilled one only
     * moves the cursor to its end, so a name "Abc" gives selection 3.
     */
    private val showSoftInputRunnable = Runnable {
        if (mViewBinding.etxtSong.text.isNullOrEmpty()) {
            showSoftInput(mViewBinding.etxtSong)
        } else {
            mViewBinding.etxtSong.setSelection(mViewBinding.etxtSong.text.length)
        }
    }

    /**
     * Returns the subscribed observer so onCreate can add it to the disposable and the request is
     * dropped when the activity is destroyed.
     */
    private fun getFeedbackOptions(): ApiObserver<XFeedbackOptionResp> {
        return HttpManager.getApi()
            .getXFeedbackOptions()
            .unwrapOnMainThread()
            .subscribeWith(object : ApiObserver<XFeedbackOptionResp>() {
                override fun onNext(t: XFeedbackOptionResp) {
                    // Each known source picks its own help and option pair; any other value gives
                    // null to null, so no reasons are listed and the help divider is hidden.
                    val (help, options) = when (pageSource) {
                        SOURCE_SEARCH -> {
                            t.searchHelpOptions to t.searchOptions
                        }
                        SOURCE_SONG -> {
                            t.songHelpOptions to t.songOptions
                        }
                        SOURCE_DOWNLOAD -> {
                            t.downloadHelpOptions to t.downloadOptions
                        }
                        SOURCE_MIX -> {
                            t.mixHelpOptions to t.mixOptions
                        }
                        else -> null to null
                    }
                    // A null option list leaves the reason adapter empty as it was created.
                    options?.let { recyclerAdapter.refresh(it) }

                    // With no help items, only the divider is hidden and the help list stays
                    // empty; otherwise the shared list is replaced and the adapter is told to
                    // redraw.
                    if (help.isNullOrEmpty()) {
                        mViewBinding.helpitemDivider.visibility = View.GONE
                    } else {
                        helpOptionsForAdapter.clear()
                        helpOptionsForAdapter.addAll(help)
                        if (null != mViewBinding.settingFeedbackList.adapter)
                            mViewBinding.settingFeedbackList.adapter?.notifyDataSetChanged()
                    }
                }

                // On failure the reason list stays empty, so the user can still send using the
                // free-text reason.
                override fun onError(e: Throwable) {
                    mViewBinding.helpitemDivider.visibility = View.GONE
                    toastErrorDefault(this@SongFeedbackActivity, e)
                }

                override fun onComplete() {}
            })

    }

    private fun initViews() {
        
        with(mViewBinding) {
            songFeedbackToolbar.toolbar.setBackgroundResource(R.color.color_black)
            songFeedbackToolbar.toolbarTitle.text = resources.getText(R.string.song_report_title)
            songFeedbackToolbar.toolbarEnd.text = resources.getText(R.string.send)
            songFeedbackToolbar.toolbarEnd.setTextColor(resources.getColor(com.telmezo.basic.R.color.color_5))
            songFeedbackToolbar.toolbarEnd.setOnClickListener { sendFeedback() }
            songFeedbackToolbar.toolbarBack.setOnClickListener { finish() }

            // Tapping the background hides the keyboard.
            root?.setOnClickListener { it.hideSoftInput() }

            // Without a Song the song and singer fields start empty for the user to fill in.
            feedbackSong?.let {
                etxtSong.setText(it.name)
                etxtSinger.setText(it.artist)
            }

            recyclerReason.run {
                setHasFixedSize(true)
                adapter = recyclerAdapter
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(
                    SpaceItemDecoration(
                        UIUtils.dp2px(12f, context).toInt(),
                        UIUtils.dp2px(10f, context).toInt()
                    )
                )
            }

            // The same runnable is removed in onDestroy, so it cannot run after the views are
            // gone.
            etxtSong.postDelayed(showSoftInputRunnable, 300)

            settingFeedbackList.layoutManager = LinearLayoutManager(this@SongFeedbackActivity)

            settingFeedbackList.adapter = object :
                BaseRecyclerAdapter<XFeedbackItemOption>(
                    this@SongFeedbackActivity,
                    helpOptionsForAdapter
                ) {
                override fun buildHolderView(parent: ViewGroup): BaseViewHolder? {
                    return null
                }

                // Every help row uses the same setting_item layout.
                override fun calculateLayout(itemData: XFeedbackItemOption?, position: Int): Int {
                    return R.layout.setting_item
                }

                override fun bindViewHolder(
                    holder: BaseViewHolder,
                    t: XFeedbackItemOption?,
                    position: Int
                ) {
                    // Shows the option title, and a tap on the link view opens the option's url in
                    // the web view.
                    holder.setText(R.id.txt, t?.title)
                        ?.setOnClickListener(R.id.link) {
                            WebViewLauncher.launch(
                                this@SongFeedbackActivity,
                                t?.url
                            )
                        }
                }
            }
            val divider = DividerItemDecoration(this@SongFeedbackActivity, DividerItemDecoration.VERTICAL)
            divider.setDrawable(ColorDrawable(resources.getColor(R.color.color_35)))
            settingFeedbackList.addItemDecoration(divider)
        }
    }

    /**
     * Checks run in order and the first failure shows song_report_must and stops. The form needs
     * at least one selected reason or non-empty reason text, plus a song and a singer; for
     * example, typed reason text with an empty singer field returns false.
     */
    private fun isParamValid(): Boolean {
        if (recyclerAdapter.selected.isNullOrEmpty() && mViewBinding.etxtReason.text.isEmpty()) {
            toastResourceDefault(this, R.string.song_report_must)
            return false
        }

        if (mViewBinding.etxtSong.text.isEmpty()) {
            toastResourceDefault(this, R.string.song_report_must)
            return false
        }

        if (mViewBinding.etxtSinger.text.isEmpty()) {
            toastResourceDefault(this, R.string.song_report_must)
            return false
        }

        return true
    }

    private fun sendFeedback() {
        if (!isParamValid()) return

        val request = XFeedbackRequest()
        // Only the id and title of each selected option are sent.
        request.feedback_options = recyclerAdapter.selected.map { o ->
            XSubFeedbackRequest().also {
                it.id = o.id
                it.title = o.title
            }
        }
        request.song_name = mViewBinding.etxtSong.text.toString()
        request.artist = mViewBinding.etxtSinger.text.toString()
        request.other = mViewBinding.etxtReason.text.toString()
        // Song id, HQ flag and mix type stay null when no Song was passed in the intent.
        request.song_id = feedbackSong?.id
        request.is_hq = feedbackSong?.isHq
        request.mix_type = feedbackSong?.localMixType

        val observe = HttpManager.getApi()
            .requestXSongFeedback(request)
            .unwrapOnMainThread()
        disposable.add(
            observe.subscribe(
                {
                    // Show the tip of the selected reason, or of a random one when several are selected
                    if (recyclerAdapter.selected.size == 1) {
                        toastMessageDefault(this, recyclerAdapter.selected[0].tip)
                    } else if (recyclerAdapter.selected.size > 1) {
                        // nextInt(size) returns 0 to size-1, so with 3 selected reasons one of
                        // indexes 0, 1 or 2 supplies the tip.
                        val random = Random().nextInt(recyclerAdapter.selected.size)
                        toastMessageDefault(this, recyclerAdapter.selected[random].tip)
                    } else {
                        // Reached when the report was sent with free text only.
                        toastResourceDefault(this, R.string.content_feedback_default)
                    }
                    // The activity only closes on success; after an error it stays open with the
                    // form intact so the user can send again.
                    finish()
                },
                {
                    toastErrorDefault(this, it)
                }
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feedbackSong = intent.getParcelableExtra("SONG")
        pageSource = intent.getIntExtra("TYPE", SOURCE_SEARCH)
        initViews()
        // Started after initViews so both adapters are attached before the response can refresh
        // them.
        disposable.add(getFeedbackOptions())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the option request and any send still in flight, so their callbacks do not touch
        // views after destruction.
        disposable.disposeIfActive()
        mViewBinding.etxtSong.removeCallbacks(showSoftInputRunnable)
    }

    override fun finish() {
        super.finish()
        // Hides the keyboard on every way out, including the back button and a successful send.
        mViewBinding.root?.hideSoftInput()
    }

    override fun getPathId(): String = "song_feedback"

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    override fun bindingView(): ActivitySongFeedbackBinding =
        ActivitySongFeedbackBinding.inflate(layoutInflater)
}
