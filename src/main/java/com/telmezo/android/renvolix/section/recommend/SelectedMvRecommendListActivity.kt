/*
 * Shows a user's selected MV recommendations, and lets the user go on to choose more. start()
 * opens the screen only for a logged-in user, passing UID and TYPE as extras. onCreate copies
 * those extras into the view model before any view setup, then wires the views and subscribes to
 * the view model's LiveData. onResume requests the list, and the observers dismiss the loading
 * dialog, settle the refresh layout and switch between the list and the empty view.
 */
package com.telmezo.android.renvolix.section.recommend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.data.bean.SingerRecommended
import com.telmezo.android.renvolix.databinding.ActivitySelectedMvRecommendListBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.widget.EmptyView

class SelectedMvRecommendListActivity : KaraActivity<ActivitySelectedMvRecommendListBinding>() {

  private val viewModel: SelectedMvRecommendListViewModel by viewModels()
  private val adapter by lazy { SelectedMvRecommendListAdapter() }
  /**
   * Ensures the loading dialog appears only on the first onResume; later resumes reload the list
   * silently.
   */
  private var isFirst = true

  companion object {
    fun start(context: Context, uid: String, type: String) {
      // A user who is not logged in is sent to LoginActivity without the guide, and this screen is
      // not opened.
      if (!AccountManager.instance.isLoggedIn()) {
        LoginActivity.start(context, showGuide = false)
        return
      }
      val intent = Intent(context, SelectedMvRecommendListActivity::class.java)
      intent.putExtra("UID", uid)
      intent.putExtra("TYPE", type)
      context.startActivity(intent)
    }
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
    viewModel.recMvListResp.observe(this) {
      LoadingDialog.dismissDialog()
      when (it) {
        is RecMvListResult.Success -> {
          // A missing or non-SingerRecommended payload is treated as empty, but only after the
          // refresh layout has been finished.
          val data = it.data as? SingerRecommended
          mViewBinding.refreshLayout?.finishRefresh()
          // Every success ends load-more with no more data, so a single response fills the whole
          // list.
          mViewBinding.refreshLayout?.finishLoadMoreWithNoMoreData()
          if (data == null) {
            viewModel.emptyPage.value = true
            return@observe
          }
          viewModel.refreshLeftCount(data.leftCount)
          val list = data.recommendInfo
          if (list.isNullOrEmpty()) {
            viewModel.emptyPage.value = true
          } else {
            adapter.refreshData(list)
          }
        }
        is RecMvListResult.Failure -> {
          this.applicationContext.toastError(it.error)
          mViewBinding.refreshLayout?.finishLoadMore()
          // The empty view appears only if nothing has loaded yet, so items from an earlier
          // success stay on screen after a failure.
          viewModel.emptyPage.value = adapter.isEmpty()
        }
      }
    }
    viewModel.confirmRecBtnVisible.observe(this) {
      mViewBinding.confirmBtn?.setVisibleOrGone(it)
    }
  }

  private fun initView() {
    mViewBinding.run {
      toolbarBack.setOnClickListener { finish() }
      toolbarTitle.setTextRes(
        if (viewModel.isPoke) R.string.title_sing_with_me else R.string.title_sing_with_broadcast
      )
      // Pull-to-refresh is off, so loads come only from load-more, which passes false, and
      // onResume, which passes true.
      refreshLayout.setEnableRefresh(false)
      refreshLayout.setOnLoadMoreListener { viewModel.getRecMv(false) }
      confirmBtn?.setOnClickListener {
        SelectMVRecommendActivity.start(this@SelectedMvRecommendListActivity, viewModel.pageType)
      }
      recMvList.adapter = adapter
      recMvList.layoutManager = LinearLayoutManager(this@SelectedMvRecommendListActivity)
    }
  }

  override fun bindingView(): ActivitySelectedMvRecommendListBinding {
    return ActivitySelectedMvRecommendListBinding.inflate(layoutInflater)
  }

  override fun getStatusBarView(): View? {
    return null
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel.uid = intent.getStringExtra("UID") ?: ""
    // A missing TYPE falls back to "poke", and a missing UID falls back to an empty string.
    viewModel.pageType = intent?.getStringExtra("TYPE") ?: "poke"
    if (viewModel.isPoke) {
      updatePath("singer_poke_applied")
    } else {
      updatePath("singer_bell_applied")
    }
    // This must run after pageType is set, because the toolbar title is chosen from isPoke.
    initView()
    initObserver()
  }

  override fun onResume() {
    super.onResume()
    if (isFirst) {
      LoadingDialog.showSafely(this)
      isFirst = false
    }
    // The list reloads on every resume, so it reflects changes made in SelectMVRecommendActivity.
    viewModel.getRecMv(true)
  }
}
