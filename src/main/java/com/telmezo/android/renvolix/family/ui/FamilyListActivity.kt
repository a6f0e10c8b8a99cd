/*
 * Shows a paged list of family entries in one of two modes, joined or friend, taken from the saved
 * state or the launching intent. onCreate copies type, uid, refer, from and extra into the view
 * model, then sets up the views, the observers and the first load. Refresh and load-more both go
 * through loadData, which empties the adapter only on refresh and then asks the view model for
 * data. Each list emission is appended to the adapter and decides whether more pages remain. Item
 * taps are routed by action back to the view model, and onSaveInstanceState writes back every
 * launch value except extra.
 */
package com.telmezo.android.renvolix.family.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityFamilyListBinding
import com.telmezo.android.renvolix.family.data.bean.FamilyUserItem
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.safedk.android.utils.Logger

class FamilyListActivity : KaraActivity<ActivityFamilyListBinding>() {

    private val viewModel by viewModels<FamilyListViewModel>()

    private val adapter by lazy {
        // The callback casts data to FamilyUserItem and silently ignores anything else; actions
        // other than the two TYPE constants do nothing.
        FamilyListAdapter(clickAction = { action, data ->
            lifecycleScope.launchWhenResumed {
                when (action) {
                    TYPE_JOINED -> {
                        (data as? FamilyUserItem)?.let {
                            // A joined entry hands the whole item to joinRoom.
                            viewModel.joinRoom(this@FamilyListActivity, it)
                        }
                    }
                    TYPE_FRIEND -> {
                        (data as? FamilyUserItem)?.family?.let {
                            viewModel.gotoFamily(this@FamilyListActivity, it)
                        }
                    }
                    else -> {

                    }
                }
            }
        })
    }

    override fun bindingView(): ActivityFamilyListBinding {
        return ActivityFamilyListBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    override fun isAttachMiniPlayer() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the intent, and both fall back to TYPE_JOINED, so a fresh launch
        // with type 2 and a recreation that saved 2 both give TYPE_FRIEND.
        viewModel.type = savedInstanceState?.getInt(EXTRA_TYPE, TYPE_JOINED) ?: (intent?.getIntExtra(EXTRA_TYPE, TYPE_JOINED) ?: TYPE_JOINED)
        // Maps the mode to a row style, joined to 3 and friend to 5; any other type keeps the
        // adapter's default of 3.
        when(viewModel.type) {
            TYPE_JOINED -> {
                adapter.viewType = 3
            }
            TYPE_FRIEND -> {
                adapter.viewType = 5
            }
        }

        viewModel.uid = if (savedInstanceState == null) intent?.getStringExtra(EXTRA_UID) else savedInstanceState.getString(EXTRA_UID)
        viewModel.refer = if (savedInstanceState == null) intent?.getStringExtra(EXTRA_REFER) else savedInstanceState.getString(EXTRA_REFER)
        // Extra is read only on a fresh launch, and clear followed by putAll replaces the map's
        // earlier contents instead of merging into them.
        if (savedInstanceState == null) {
            (intent?.getSerializableExtra(EXTRA_JSON) as? HashMap<String, String>)?.let {
                viewModel.extra.apply {
                    clear()
                    putAll(it)
                }
            }
        }
        // From falls back to "square" when neither source has a value.
        viewModel.from = (if (savedInstanceState == null) intent?.getStringExtra(EXTRA_FROM) else savedInstanceState.getString(EXTRA_FROM)) ?: "square"

        // initView attaches the adapter before initData starts the first request, and the observer
        // is registered before that request begins.
        initView()
        initObserver()
        initData()
    }

    private fun initData() {
        // Retry reuses this path, so it also shows the loading state again.
        mViewBinding.emptyView.visibility = View.VISIBLE
        mViewBinding.emptyView.loading()
        loadData(true)
    }

    private fun initObserver() {
        // Each emission is appended to the adapter list; a refresh has emptied it first (loadData).
        // A null list leaves the current items in place but still ends the loading state.
        viewModel.familyListLiveData.observe(this) { list ->
            list?.list?.let { di ->
                adapter.addData(di)
            }
            mViewBinding.emptyView.loadComplete()
            // A missing or blank cursor, including a null emission, marks the last page and stops
            // further load-more.
            if (list?.pagination?.nextCursorStr.isNullOrBlank()) {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mViewBinding.refreshLayout.finishLoadMore()
            }
            // Refresh is finished on every emission, whether it came from a refresh or a
            // load-more.
            mViewBinding.refreshLayout.finishRefresh()
        }

        // Every exception shows the same toast whatever its cause, and the refresh layout's
        // loading state is not ended here.
        viewModel.exceptionLiveData.observe(this) {
            toastResourceDefault(this, R.string.family_no_more_friends_match)
        }
    }

    private val retryListener: View.OnClickListener = View.OnClickListener {
        initData()
    }

    private fun initView() {
        mViewBinding.btnBack.setOnClickListener {
            finish()
        }
        mViewBinding.recyclerView.setupLinearAdapter(adapter, false)
        mViewBinding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }

        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
        mViewBinding.emptyView.retryListener = retryListener
        mViewBinding.emptyView.emptyRetry = true
        mViewBinding.refreshLayout.setEnableAutoLoadMore(true)

        when(viewModel.type) {
            TYPE_JOINED -> {
                mViewBinding.familyListTitle.text = getString(R.string.family_joined)
            }
            TYPE_FRIEND -> {
                mViewBinding.familyListTitle.text = getString(R.string.family_friend)
            }
        }
    }

    /**
     * Clearing on refresh matters because the observer only appends, so without it a refresh would
     * add new items after the stale ones.
     */
    private fun loadData(refresh: Boolean) {
        if (refresh) {
            adapter.refreshData(listOf())
        }
        viewModel.loadData(refresh)
    }

    /**
     * Extra is not saved, so after recreation it depends on what the view model still holds.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(EXTRA_REFER, viewModel.refer)
        outState.putInt(EXTRA_TYPE, viewModel.type)
        outState.putString(EXTRA_UID, viewModel.uid)
        outState.putString(EXTRA_FROM, viewModel.from)
        super.onSaveInstanceState(outState)
    }

    companion object {

        fun start(ctx: Context, type: Int, uid: String,
                  from: String, refer: String? = null, extra: HashMap<String, String>? = null) {
            val intent = Intent(ctx, FamilyListActivity::class.java)
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (ctx !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(EXTRA_UID, uid)
            intent.putExtra(EXTRA_REFER, refer)
            intent.putExtra(EXTRA_JSON, extra)
            intent.putExtra(EXTRA_FROM, from)
            safeStartActivity(ctx, intent)
        }

        // Logs the call, then starts the activity unless the intent is null.
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // start always passes a non-null intent, so this check only affects direct callers.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        /**
         * These keys are shared by the launch intent and the saved-state bundle, except
         * EXTRA_JSON, which only the intent carries.
         */
        private const val EXTRA_TYPE = "TYPE"
        private const val EXTRA_UID = "UID"
        private const val EXTRA_REFER= "REFER"
        private const val EXTRA_JSON = "EXTRA"
        private const val EXTRA_FROM = "from"

        /**
         * Passed to start as the mode and compared against the action reported by item clicks.
         */
        const val TYPE_JOINED = 1
        const val TYPE_FRIEND = 2
    }
}
