/*
 * Lets the user pick one of their MVs from a paged list and returns it as an activity result.
 * Callers start it with startForResult, passing a uid, an optional preselected MV and a page type.
 * onCreate copies these into the view model, then sets up views and observers before requesting
 * the first page. Adapter clicks set the view model's selected MV, and that observer drives both
 * the confirm button and the adapter highlight.
 */
package com.telmezo.android.renvolix.section.recommend

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SingerMyRecommendList
import com.telmezo.android.renvolix.databinding.ActivitySelectedMineMvRecommendBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastError

class MineMvRecommendSelectActivity : KaraActivity<ActivitySelectedMineMvRecommendBinding>() {

    private var adapter: MineMvRecommendSelectAdapter? = null

    private val viewModel by viewModels<MineMvRecommendSelectViewModel>()

    private val itemClickListener = object : MineMvRecommendSelectAdapter.MvClickListener {
        override fun onMvClicked(mv: MV) {
            viewModel.setSelectedMv(mv)
        }
    }

    companion object {
        const val REQUEST_CODE = 1001

        /**
         * Callers read the result in onActivityResult using REQUEST_CODE; on confirm, the chosen
         * MV comes back in the "MV" extra with RESULT_OK.
         */
        fun startForResult(
            context: Activity,
            uid: String,
            mv: MV?,
            type: String
        ) {
            val intent = Intent(context, MineMvRecommendSelectActivity::class.java)
            intent.putExtra("UID", uid)
            intent.putExtra("MV", mv)
            intent.putExtra("TYPE", type)
            context.startActivityForResult(
                intent,
                REQUEST_CODE
            )
        }
    }

    override fun bindingView(): ActivitySelectedMineMvRecommendBinding {
        return ActivitySelectedMineMvRecommendBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The selection is seeded only on a fresh start, so a selection kept by the view model
        // across recreation is not reset to the launch MV.
        if (savedInstanceState == null) {
            viewModel.setSelectedMv(intent?.getParcelableExtra("MV"))
        }
        viewModel.uid = intent?.getStringExtra("UID") ?: ""
        viewModel.pageType =
            intent?.getStringExtra("TYPE") ?: "poke"
        // A missing or empty uid closes the screen before any view or request is set up.
        if (viewModel.uid.isNullOrEmpty()) {
            finish()
            return
        }

        initView()
        initObserver()
        viewModel.getMineMv(true)
    }

    private fun initObserver() {
        viewModel.emptyPage.observe(this) {
            if (it) {
                mViewBinding.emptyView?.setVisible()
                mViewBinding.emptyView?.loadEmpty()
            } else {
                mViewBinding.emptyView?.setGone()
            }
        }

        viewModel.confirmBtnEnable.observe(this) {
            if (it) {
                mViewBinding.confirmBtn?.alpha = 1f
                mViewBinding.confirmBtn?.isEnabled = true
            } else {
                mViewBinding.confirmBtn?.alpha = 0.5f
                mViewBinding.confirmBtn?.isEnabled = false
            }
        }

        viewModel.selectedMv.observe(this) {
            // Confirm stays disabled until something is selected, including when the launch MV was
            // null.
            viewModel.confirmBtnEnable.value = it != null
            adapter?.setSelectedMV(it)
        }

        viewModel.mineMvListResp.observe(this) { result ->
            when (result) {
                is RecMvListResult.Success -> {
                    val data = result.data as? SingerMyRecommendList
                    // isRefresh decides which refresh-layout animation to end.
                    if (result.isRefresh) {
                        mViewBinding.refreshLayout?.finishRefresh()
                    } else {
                        mViewBinding.refreshLayout?.finishLoadMore()
                    }
                    val cursor = data?.pagination?.nextCursor
                    // A null next cursor marks the last page and turns off load-more. The cursor
                    // is stored so the next getMineMv(false) continues from it.
                    if (cursor == null) {
                        mViewBinding.refreshLayout?.setNoMoreData(true)
                    }
                    viewModel.cursor = cursor
                    // An empty page leaves the adapter untouched, and emptyPage reflects
                    // everything the adapter holds, not just this page.
                    if (data?.mvs?.isNotEmpty() == true) {
                        adapter?.refreshData(data.mvs)
                    }
                    viewModel.emptyPage.value = adapter?.isEmpty() == true
                }
                is RecMvListResult.Failure -> {
                    applicationContext.toastError(result.error)
                    mViewBinding.refreshLayout?.finishRefresh()
                    // Both animations are ended because this branch does not check which request
                    // failed.
                    mViewBinding.refreshLayout?.finishLoadMore()
                    viewModel.emptyPage.value = adapter?.isEmpty() == true
                }
            }
        }
    }

    private fun initView() {
        mViewBinding.toolbarBack.setOnClickListener { finish() }
        // Pull-to-refresh is off, so after the getMineMv(true) call in onCreate, only load-more
        // fetches further pages.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.getMineMv(false)
        }
        mViewBinding.hintText?.isSelected = true
        mViewBinding.confirmBtn?.setOnClickListener {
            // Confirm does nothing when no MV is selected.
            viewModel.selectedMv.value?.let {
                // The launching intent is reused as the result, so the UID and TYPE extras go back
                // along with the overwritten MV.
                val intent = intent
                intent.putExtra("MV", it)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        adapter = MineMvRecommendSelectAdapter(itemClickListener)
        mViewBinding.mineMvList.adapter = adapter
        mViewBinding.mineMvList.layoutManager = LinearLayoutManager(this)

    }

}
