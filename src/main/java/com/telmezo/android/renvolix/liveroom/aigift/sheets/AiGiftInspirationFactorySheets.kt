/*
 * Shows AI gift inspiration items in a paged two-column grid, lets the user pick at most one, and
 * hands that pick back through the view model. initPopupContent sets up the grid and the click
 * listeners, starts a collector on the inspiration flow, then asks for the first page with cursor
 * 0. Each non-empty page that arrives is appended and moves the cursor on, and an empty page ends
 * loading. The selection lives both in each bean's isSelected flag and in curSelectAiInspiration,
 * and refreshUseBtn reads the latter to style and enable the use button.
 */
package com.telmezo.android.renvolix.liveroom.aigift.sheets

import android.content.Context
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.databinding.SheetsAiGiftInspirationFactoryBinding
import com.telmezo.android.renvolix.liveroom.aigift.AiGiftKeywordHolder
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftInspirationItemBean
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.safeLaunch
import com.telmezo.android.renvolix.widget.LoadMoreView
import com.telmezo.comfortwidget.widget.CftLinearLayout
import image.loadStaticImageWithDefaults

class AiGiftInspirationFactorySheets(context: Context, val type: Int) :
  AbsAiGiftBottomSheets(context) {
  /**
   * Sent with every page request. It starts at 0 and is replaced by the last page's next cursor,
   * or reset to 0 when that page has no pagination or next cursor.
   */
  private var cursor = 0
  private var curSelectAiInspiration: AiGiftInspirationItemBean? = null
  private lateinit var mViewBinding: SheetsAiGiftInspirationFactoryBinding

  private val mAdapter: AiGIftInspirationAdapter by lazy { AiGIftInspirationAdapter() }
  private var itemDecoration = object : RecyclerView.ItemDecoration() {}

  private fun initView() {
    mViewBinding.rvContent.run {
      layoutManager = GridLayoutManager(context, 2)
      adapter = mAdapter
      addItemDecoration(itemDecoration)
      // With no animator, the notifyItemChanged calls made on selection redraw the rows at once.
      itemAnimator = null
    }
  }

  private fun initAdapter() {
    mAdapter.run {
      // Clicking item 5 while item 3 is selected clears 3, selects 5 and stores it. Clicking 5
      // again clears it and leaves curSelectAiInspiration null, which disables the use button.
      setOnItemClickListener { adapter, _, position ->
        curSelectAiInspiration = null
        // deselect the previously selected item, only one can be selected
        val list = adapter.data as List<AiGiftInspirationItemBean>
        // The loop stops at the first other selected item because the listener never leaves more
        // than one selected.
        for (index in list.indices) {
          val data = list[index]
          if (index != position && data.isSelected) {
            data.isSelected = false
            mAdapter.notifyItemChanged(index)
            break
          }
        }
        val item = adapter.getItem(position) as AiGiftInspirationItemBean
        item.isSelected = !item.isSelected
        if (item.isSelected) {
          curSelectAiInspiration = item
        }
        notifyItemChanged(position)
        refreshUseBtn()
      }

      loadMoreModule.loadMoreView = LoadMoreView()
      loadMoreModule.isAutoLoadMore = true
      // Lets the next page load even when the first page does not fill the screen, so a short
      // first page does not stall paging.
      loadMoreModule.isEnableLoadMoreIfNotFullPage = true
      loadMoreModule.setOnLoadMoreListener {
        getInspirationList()
      }
    }
  }

  private fun refreshUseBtn() {
    if (curSelectAiInspiration == null) {
      mViewBinding.tvUse.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
      mViewBinding.tvUse.textColor = ContextCompat.getColor(context, R.color.darkType12)
      mViewBinding.btnUse.isEnabled = false
      mViewBinding.btnUse.isClickable = false
      mViewBinding.btnUse.normalBackgroundColor = ContextCompat.getColor(context, R.color.transparent)
      mViewBinding.btnUse.setNormalStrokeColor(ContextCompat.getColor(context, R.color.darkType12))
    } else {
      mViewBinding.btnUse.isEnabled = true
      mViewBinding.btnUse.isClickable = true
      mViewBinding.tvUse.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
      mViewBinding.tvUse.textColor = ContextCompat.getColor(context, R.color.black)
      mViewBinding.btnUse.normalBackgroundColor = ContextCompat.getColor(context, R.color.white)
      mViewBinding.btnUse.pressedBackgroundColor = ContextCompat.getColor(context, R.color.white)
      mViewBinding.btnUse.setNormalStrokeColor(ContextCompat.getColor(context, R.color.transparent))
    }
  }

  private fun initListener() {
    mViewBinding.ivClose.setOnClickListener {
      mAiGiftManager.closeAll()
    }

    mViewBinding.ivBack.setOnClickListener {
      dismiss()
    }

    mViewBinding.btnUse.setOnClickListener {
      // Returns when nothing is selected. refreshUseBtn also disables the button in that state.
      val curAiGiftInspirationItemBean = curSelectAiInspiration ?: return@setOnClickListener
      AiGiftKeywordHolder.updateKeywords(curAiGiftInspirationItemBean.keywords ?: "")
      // The sheet's type is set on the item before it is emitted, so the receiver can tell which
      // sheet the pick came from.
      curSelectAiInspiration?.type = type
      launchCoroutine {
        // The emit runs in a coroutine, and dismiss below runs without waiting for it.
        mViewModel?.curSelectAiInspirationFlow?.emit(curSelectAiInspiration!!)
      }
      dismiss()
    }

    initAdapter()
  }

  private fun initObserver() {
    lifecycleScope.safeLaunch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        // The view model emits only loaded pages (a failed load toasts there and emits nothing).
        mViewModel?.aiGiftInspirationFlow?.collect { dataBean ->
              val list = dataBean.items
              // A null or empty page calls loadMoreEnd, which stops further automatic load-more
              // requests.
              if (list.isNullOrEmpty()) {
                mAdapter.loadMoreModule.loadMoreEnd()
              } else {
                cursor = dataBean.pagination?.nextCursor?.toInt() ?: 0
                // Pages are appended and never replaced, so items selected earlier keep their
                // flags as new rows arrive.
                mAdapter.addData(list)
                mAdapter.loadMoreModule.loadMoreComplete()
              }
        }
      }
    }
  }

  private fun getInspirationList() {
    mViewModel?.getAiGiftInspirationList(cursor)
  }

  override fun getImplLayoutId(): Int = R.layout.sheets_ai_gift_inspiration_factory

  override fun addInnerContent() {
    super.addInnerContent()
    // The binding wraps the first child of bottomPopupContainer. mViewBinding is lateinit, so this
    // must run before initPopupContent touches any view.
    mViewBinding = SheetsAiGiftInspirationFactoryBinding.bind(bottomPopupContainer.getChildAt(0))
  }

  override fun initPopupContent() {
    super.initPopupContent()
    initView()
    initListener()
    initObserver()
    // Requests the first page with the current cursor. Later pages come from the load-more
    // listener in initAdapter.
    getInspirationList()
  }

  class AiGIftInspirationAdapter :
    BaseQuickAdapter<AiGiftInspirationItemBean, BaseViewHolder>(R.layout.item_ai_gift_inspiration),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AiGiftInspirationItemBean) {
      val rlItemContainer: CftLinearLayout = holder.getView(R.id.rlItemContainer)
      val ivCover: ImageView = holder.getView(R.id.iv_cover)
      val tvText: TextView = holder.getView(R.id.tv_text)
      val w = rlItemContainer.layoutParams
      // Each cell takes half of getMaxLines minus 42dp. For example, 1080 with 42dp equal to 126px
      // gives (1080 - 126) / 2 = 477px.
      w.width = (AppResourceCache.getMaxLines() - DisplayUtils.dpFloatToPx(42f).toInt()) / 2
      rlItemContainer.layoutParams = w
      // A white stroke marks the selected cell, and other cells get a transparent one. The stroke
      // is reset on every bind because holders are reused.
      if (item.isSelected) {
        rlItemContainer.setNormalStrokeColor(R.color.white)
      } else {
        rlItemContainer.setNormalStrokeColor(R.color.transparent)
      }
      ivCover.loadStaticImageWithDefaults(item.pic)
      tvText.text = item.keywords
    }
  }
}
