/*
 * Runs a family search screen where the user types a query, sees results in a paged list, and can
 * apply to join a family. Every route into a search (typing, the IME Go key, load-more, retry)
 * cancels any pending searchRunnable on the edit field before scheduling it again, so at most one
 * is queued. The isRefresh flag set on each route decides whether the view model's result replaces
 * or extends the adapter list. A result is applied only while its query string still equals the
 * field text, so answers to older queries are dropped. Apply-status changes update one row in
 * place, and a successful add-user response opens a dialog.
 */
package com.telmezo.android.renvolix.family.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import com.telmezo.android.mini_anko.setHintRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ActivityFamilySearchBinding
import com.telmezo.android.renvolix.family.dialog.FamilyApplySuccessDialog
import com.telmezo.android.renvolix.media.player.MiniPlayer
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showKeyboard
import com.telmezo.android.renvolix.utils.toastResource
import app.stats.VisitTracker

class FamilySearchActivity: KaraActivity<ActivityFamilySearchBinding>() {

    private val viewModel by viewModels<FamilySearchViewModel>()

    /**
     * True when the next result should replace the list (new query via typing or Go), false when
     * it should be appended (load-more); both the runnable's request and the result observer read
     * it, so the most recent setter wins.
     */
    private var isRefresh = false
    /**
     * Filled only from the REFER and EXTRA intent extras by initIntent.
     */
    private var refer: String? = null
    private val extraHashMap = HashMap<String, String>()
    /**
     * The adapter starts empty, and its item callback routes apply taps to familyApplication.
     */
    private val mAdapter = FamilySearchAdapter(mutableListOf(), this::familyApplication)
    /**
     * Retry shows the loading state and re-runs the search with whatever isRefresh currently
     * holds.
     */
    private val onRetryListener = View.OnClickListener {
        mViewBinding.emptyView.loading()
        mViewBinding.familySearchTop.editSearch.removeCallbacks(searchRunnable as Runnable)
        mViewBinding.familySearchTop.editSearch.post(searchRunnable as Runnable)
    }
    /**
     * Debounce delay in milliseconds: each keystroke cancels the pending search and reschedules
     * it, so a search runs 300 ms after the last change.
     */
    private var delaySuggestTime = 300L
    /**
     * Reads the field text when it runs, not when it was scheduled, and re-enables load-more
     * before each request.
     */
    private val searchRunnable = Runnable {
        mViewBinding.refreshLayout.setEnableLoadMore(true)
        viewModel.getFamilySearch(mViewBinding.familySearchTop.editSearch.text.toString(), isRefresh)
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK is added for non-Activity contexts, which Android requires to
         * start an activity from outside an activity; the REFER and EXTRA keys must match those
         * read in initIntent.
         */
        fun start(context: Context, refer: String? = null, extra: HashMap<String, String>? = null) {
            val intent = Intent(context, FamilySearchActivity::class.java)
            if (context !is Activity)  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("REFER", refer)
            intent.putExtra("EXTRA", extra)
            context.startActivity(intent)
        }
    }

    /**
     * Logged-out users are sent to login, and no application request is made.
     */
    internal fun familyApplication(familyId: Long, familyType: Int, reason: String?, user: User?) {
        if(!AccountManager.instance.isLoggedIn()){
            LoginActivity.start(this)
            return
        }
        viewModel.getFamilyApplication(familyId, familyType, reason, user)
    }

    private fun initData() {
        // A null result means the request failed; a non-null one carries the list, its query
        // string and a hasMore flag.
        viewModel.familyResult.observe(this) {
            if(it != null) {
                val queryString = it.queryString
                val editSearch = mViewBinding.familySearchTop.editSearch
                // Example: the user types "ab", a request goes out, then types "abc"; the "ab"
                // result does not match the field, so its list is ignored, but the load-more and
                // empty-view state below are still updated.
                if(queryString != null && queryString == editSearch?.text.toString()) {
                    if(isRefresh){
                        mAdapter.refreshData(it.list)
                    }else{
                        mAdapter.addData(it.list)
                    }
                }
            }
            mViewBinding.refreshLayout.finishLoadMore()
            // Load-more stays enabled only when hasMore is exactly 1; a null result disables it.
            mViewBinding.refreshLayout.setEnableLoadMore(it?.hasMore == 1)
            if (it != null) {
                mViewBinding.emptyView.loadComplete()
                // The empty view appears only when the list is empty and the field is non-blank,
                // so a cleared field shows no empty message.
                if(mAdapter.datas.size == 0 && !mViewBinding.familySearchTop.editSearch?.text.isNullOrBlank() ){
                    mViewBinding.emptyView.loadEmpty(onRetryListener)
                }
            } else {
                mViewBinding.emptyView.loadFail(onRetryListener)
            }
        }

        // The pair holds a family id and its new apply status; the scan keeps the last matching
        // index, and the payload lets the adapter rebind only the status part of that row.
        viewModel.applyStatus.observe(this) {
            var i = -1
            mAdapter.datas.forEachIndexed { index, family ->
                if(family.familyId == it.first) i = index
            }
            if(i != -1 && mAdapter.datas.size > i){
                val family = mAdapter.datas[i]
                family.applyStatus = it.second
                mAdapter.notifyItemChanged(i, "payload_apply_status_changed")
            }
        }

        viewModel.addUserResponse.observe(this) {
            FamilyApplySuccessDialog(this, it.family, it.familyRelation).show()
        }
    }

    private fun initIntent() {
        // The unchecked as? cast yields null when the extra is missing or of another type, leaving
        // extraHashMap empty.
        val map = intent?.getSerializableExtra("EXTRA") as? HashMap<String, String>
        map?.let { extraHashMap.putAll(it) }
        this@FamilySearchActivity.intent?.getStringExtra("REFER")?.let {
            if (it != null) {
                refer = it
            }
        }
    }

    private fun initView() {
        mViewBinding.commonRv.adapter = mAdapter
        // Each visible index inside the current list bounds logs one view event; familyType 1 is
        // reported as official and any other value as diy.
        mViewBinding.commonRv.addViewImpressionCallback({ firstVisibleList ->
            firstVisibleList.forEach { firstVisible ->
                if(firstVisible>=0 && firstVisible <mAdapter.datas.size){
                    val family = mAdapter.datas[firstVisible]
                    VisitTracker.instance.logFamilyView("familyktv_search",hashMapOf<String,String>().apply {
                        put("family_id", family.familyId.toString())
                        put("family_type",when(family.familyType){
                            1 -> "official"
                            else -> "diy"
                        })
                    })
                }
            }
        }
        )
        // Pull-to-refresh is off, so new searches come only from the field; load-more posts
        // immediately with isRefresh false so results append.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setEnableLoadMore(true)
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            isRefresh = false
            mViewBinding.familySearchTop.editSearch.removeCallbacks(searchRunnable as Runnable)
            mViewBinding.familySearchTop.editSearch.post(searchRunnable as Runnable)
        }
        setSearchView()
        mViewBinding.emptyView.loadComplete()
        mViewBinding.familySearchTop.editSearch.postDelayed ( {
            //延时 设置 keyboard 弹出
            mViewBinding.familySearchTop.editSearch.context?.apply {
                mViewBinding.familySearchTop.editSearch.showKeyboard()
            }
        }, 300)
        // Any exception the view model emits shows the same generic search-error toast.
        viewModel.exceptionLiveData.observe(this){
            toastResource(this, R.string.family_search_search_error)
        }
    }

    private fun setSearchView() {
        mViewBinding.familySearchTop.editSearch.setHintRes(R.string.family_search_edittext_hint)
        mViewBinding.familySearchTop.textCancel.setOnClickListener {
            onBackPressed()
        }
        // Go with text starts a replacing search at once, skipping the debounce; Go on an empty
        // field clears the list without searching. Both branches hide the keyboard and consume the
        // event, while other actions return false for default handling.
        mViewBinding.familySearchTop.editSearch.setOnEditorActionListener (TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (!TextUtils.isEmpty(v.text.toString())) {
                    isRefresh = true
                    mViewBinding.familySearchTop.editSearch.removeCallbacks(searchRunnable as Runnable)
                    mViewBinding.familySearchTop.editSearch.post(searchRunnable as Runnable)
                }else{
                    mAdapter.refreshData(null)
                }
                mViewBinding.refreshLayout.setEnableLoadMore(true)
                mViewBinding.familySearchTop.editSearch.clearFocus()
                mViewBinding.familySearchTop.editSearch.hideKeyboard()
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })
        mViewBinding.familySearchTop.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon changes only on transitions, checked against its current
                // visibility, so repeated edits do not toggle it again.
                if ((s?.length ?: 0) > 0 && mViewBinding.familySearchTop.imageClear.visibility == View.GONE) {
                    mViewBinding.familySearchTop.imageClear.setVisible()
                } else if ((s?.length ?: 0) <= 0 && mViewBinding.familySearchTop.imageClear.visibility == View.VISIBLE) {
                    mViewBinding.familySearchTop.imageClear.setGone()
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every edit, including a deletion to empty, schedules a replacing search after
                // delaySuggestTime.
                isRefresh = true
                mViewBinding.refreshLayout.setEnableLoadMore(true)
                mViewBinding.familySearchTop.editSearch.removeCallbacks(searchRunnable as Runnable)
                mViewBinding.familySearchTop.editSearch.postDelayed(searchRunnable as Runnable, delaySuggestTime)
                // The mini player is attached while the box holds text and detached once it is
                // empty.
                if ((s?.length ?: 0) > 0) {
                    MiniPlayer.instance.attach(this@FamilySearchActivity)
                } else {
                    MiniPlayer.instance.detach(this@FamilySearchActivity)
                }

            }
        })
        mViewBinding.familySearchTop.imageClear.setOnClickListener {
            // setText("") also fires the text watcher, which schedules a search for the empty text
            // and detaches the mini player; the list is cleared here directly.
            mViewBinding.familySearchTop.editSearch.setText("")
            it.setGone()
            mAdapter.refreshData(null)
        }
        // Sets the icon's initial state from whatever text the field holds at setup.
        mViewBinding.familySearchTop.imageClear.setVisibleOrGone(!mViewBinding.familySearchTop.editSearch.text.isNullOrBlank())
    }

    override fun getStatusBarView() = mViewBinding.statusBarView
    /**
     * Matches the text watcher's rule: the mini player counts as attached only while the field
     * holds at least one character.
     */
    override fun isAttachMiniPlayer() = mViewBinding.familySearchTop.editSearch.length() > 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read first, then views and listeners are wired, then view model results are
        // observed.
        initIntent()
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewBinding.familySearchTop.editSearch?.clearFocus()
        mViewBinding.familySearchTop.editSearch?.hideKeyboard()
        // Drops any queued search so the runnable cannot run after the activity is destroyed.
        mViewBinding.familySearchTop.editSearch?.removeCallbacks(searchRunnable)
    }

    override fun bindingView() = ActivityFamilySearchBinding.inflate(layoutInflater)
}
