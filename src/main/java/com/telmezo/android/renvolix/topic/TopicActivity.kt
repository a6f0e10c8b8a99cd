/*
 * Shows a paged list of hashtags that the user can browse, or pick one from to return to the
 * caller. onCreate runs initIntent, then initView, then initData: the launch extras are read
 * first, then the adapter and load-more list are built, then the view model's LiveData is observed
 * and the first page requested. Each later emission is appended to the adapter and switches the
 * footer and empty view. Tapping an item returns it as "selected_topic" with RESULT_OK and closes
 * the screen.
 */
package com.telmezo.android.renvolix.topic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.data.bean.MvHashTag
import com.telmezo.android.renvolix.databinding.ActivityTopicLayoutBinding
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import app.stats.SingLogReporter
import com.telmezo.android.renvolix.common.log.AnalyticsTracker

class TopicActivity : KaraActivity<ActivityTopicLayoutBinding>(), TopicAdapter.OnItemClickListener {

    private var mAdapter: TopicAdapter? = null

    private var refer: String? = null

    private val extraHashMap = HashMap<String, String>()

    private val viewModel: TopicViewModel by viewModels()

    /**
     * 主动调用viewModel.getTopicListData()之后，LiveData的第一次回调要做特殊处理
     */
    private var isFirstIn = true


    private fun initData() {
        viewModel.topicResult.observe(this@TopicActivity) {
            if (isFirstIn) {
                // 第一次回调
                isFirstIn = false
            } else {
                // 不是第一次回调
                mAdapter?.addData(it?.hashtags)
                mViewBinding.refreshLayout.finishLoadMore()
                // Load-more stays on only while the server returns a next cursor. A null result or
                // pagination also turns it off.
                mViewBinding.refreshLayout.setEnableLoadMore(it?.pagination?.nextCursor != null)
                // Resets the empty view before the checks below, so a new state replaces the old
                // one. A null result means the request failed; a non-null result with no rows at
                // all shows the empty state.
                mViewBinding.topicEmptyView.loadComplete()
                if (it == null) {
                    mViewBinding.topicEmptyView.loadFail(onRetryListener)
                } else {
                    if (mAdapter?.datas?.size == 0) {
                        mViewBinding.topicEmptyView.loadEmpty(onRetryListener)
                    }
                }
            }
        }

        viewModel.getTopicListData()

    }

    private fun initIntent() {

        (intent?.getSerializableExtra("EXTRA") as? HashMap<String, String>)?.let {
            extraHashMap.putAll(it)
        }
        intent?.getStringExtra("REFER")?.let {
            refer = it
        }

        // A missing extra gives 0, as from start(). A null intent also gives 0.
        viewModel.tagId = intent?.getLongExtra("tag_id", 0) ?: 0L

        viewModel.songId = intent?.getLongExtra("SONG_ID", 0) ?: 0L
    }

    private fun initView() {
        setSupportActionBar(mViewBinding.topicToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(2131233477))

        // Uses refer and tagId, so initIntent must run before initView.
        mAdapter = TopicAdapter(ArrayList<MvHashTag>(), refer, this, viewModel.tagId)

        mViewBinding.topicCommonRv.setAdapter(mAdapter)

        mViewBinding.topicCommonRv.addItemDecoration(dividerItemDecoration)

        mViewBinding.topicCommonRv.addViewImpressionCallback(
            callback = {
                it.forEach { index ->
                    if (index >= 0 && index < (mAdapter?.datas?.size ?: 0)) {

                        mAdapter?.datas?.get(index)?.let {
                            SingLogReporter.reportTopicSquareShow(
                                it.tag,
                                it.tagId.toString(),
                                when (it.tagType?.let { tagType -> tagType == 1 }) {
                                    true -> "active"
                                    else -> "normal"
                                })
                        }

                    }
                }
            },
        )


        // Pull-to-refresh is off; the list only grows by loading more pages.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setEnableLoadMore(true)

        mViewBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.getTopicListData()
        }
        mViewBinding.topicEmptyView.loadComplete()

        if (refer.isPublishRefer()) {
            track("hashtag_list")
        }
    }

    /** A view of this page, with the label given and the caller's extras (refer among them). */
    private fun track(label: String) {
        // A null refer is sent as "". Because the right side of + wins, this "refer" replaces any
        // "refer" key in the extras.
        AnalyticsTracker.track("publish", label, extraHashMap + ("refer" to refer.orEmpty()))
    }

    override fun bindingView(): ActivityTopicLayoutBinding {
        return ActivityTopicLayoutBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the page, but the super result is still returned.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    val onRetryListener : View.OnClickListener = View.OnClickListener {
        viewModel.getTopicListData()
    }

    /**
     * Sets RESULT_OK with the tapped hashtag before finish, so the caller of startForResult
     * receives it.
     */
    override fun onClickForResult(data: MvHashTag, position: Int) {
        Intent().run {
            putExtra("selected_topic", data)
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initIntent()

        initView()

        initData()

    }


    companion object {
        const val TOPIC_TYPE_NORMAL = 0
        const val TOPIC_TYPE_ACTIVITY = 1
        const val PUBLISH_REQUEST_CODE = 1002

        /**
         * Exact, case-sensitive match. A null refer gives false.
         */
        fun String?.isPublishRefer(): Boolean = this.equals("publish")

        /** The list was opened to pick a topic for a publish (startForResult), not to browse. */
        fun isForResult(refer: String?): Boolean = refer.isPublishRefer()

        /**
         * Opens the list for browsing with no tag or song id, so both are read as 0. A context
         * that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start it.
         */
        fun start(
            context: Context,
            refer: String? = null,
            extra: HashMap<String, String>? = null
        ) {
            Intent(context, TopicActivity::class.java).run {
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra("REFER", refer)
                putExtra("EXTRA", extra)
                context.startActivity(this)
            }
        }

        /**
         * The result comes back to the activity under PUBLISH_REQUEST_CODE (1002). SONG_ID is put
         * only when non-null, so a null songId is read as 0.
         */
        fun startForResult(
            activity: Activity,
            tagId: Long?,
            refer: String? = null,
            extra: HashMap<String, String>? = null,
            songId: Long? = null
        ) {
            Intent(activity, TopicActivity::class.java).run {
                putExtra("REFER", refer)
                putExtra("EXTRA", extra)
                putExtra("tag_id", tagId)
                songId?.let {
                    putExtra("SONG_ID", it)
                }
                activity.startActivityForResult(this, PUBLISH_REQUEST_CODE)
            }
        }
    }


}
