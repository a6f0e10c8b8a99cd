/*
 * Shows one kind of AI gift history (sent, received or created) as a paged two-column grid and
 * lets the user pick at most one card. The fragment reads its history type from its arguments. It
 * asks the activity-scoped AiGiftViewModel for pages using a cursor, and a nested collector adds
 * each returned page to the adapter and stores the next cursor. A cursor of -1 means there are no
 * more pages. Tapping a card toggles its selection, clears any other selection and emits the
 * result, or null, to the view model, while leaving the tab only clears the highlight.
 */
package com.telmezo.android.renvolix.liveroom.aigift.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat.getColor
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.databinding.FragmentAiGiftHistoryBinding
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftHistoryBean
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftHistoryList
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftHistoryUiState
import com.telmezo.android.renvolix.liveroom.aigift.viewmodel.AiGiftViewModel
import com.telmezo.android.renvolix.utils.dpFloatToPx
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.widget.LoadMoreView
import com.telmezo.comfortwidget.widget.CftConstraintLayout
import com.telmezo.comfortwidget.widget.CftTextButton
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.flow.FlowCollector

internal class AiGiftHistoryFragment : KaraFragment<FragmentAiGiftHistoryBinding>(),
    OnTabUnselectedListener {
    private var historyType: Int = HISTORY_TYPE_SEND
    /**
     * 0 means the first page has not loaded yet. After each page it holds the next cursor from the
     * pagination, or -1 when there is none, and -1 stops further requests.
     */
    private var cursor: Long = 0L
    /**
     * Scoped to the activity, so every history tab shares one view model and one list flow, which
     * is why the collector filters pages by historyType.
     */
    private val viewModel by viewModels<AiGiftViewModel>(ownerProducer = { requireActivity() })
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Vertical spacing between grid rows
            outRect.bottom = 10f.dpFloatToPx().toInt()
        }
    }
    private val mAdapter: AiGiftHistoryAdapter by lazy { AiGiftHistoryAdapter() }

    override fun bindingView(): FragmentAiGiftHistoryBinding =
        FragmentAiGiftHistoryBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            // Falls back to the send history when no type argument was given.
            historyType = getInt(HISTORY_TYPE, HISTORY_TYPE_SEND)
        }
        initView()
        initData()
        initObserver()
    }

    private fun initView() {
        mAdapter.historyType = historyType
        mViewBinding.root.run {
            val linearLayoutManager = GridLayoutManager(this@AiGiftHistoryFragment.context, 2)
            addItemDecoration(itemDecoration)
            layoutManager = linearLayoutManager
            adapter = mAdapter
            // With no animator, the notifyItemChanged calls made by selection redraw cards without
            // a change animation.
            itemAnimator = null
        }
        mAdapter.loadMoreModule.run {
            loadMoreView = LoadMoreView()
            isAutoLoadMore = true
            // Load-more may fire even when the first page does not fill the screen.
            isEnableLoadMoreIfNotFullPage = true
            setOnLoadMoreListener {
                // -1 means the last page has been reached, so no request is made. The load-more
                // state is ended instead, and passing true hides the end view.
                if (cursor != -1L) {
                    initData()
                } else {
                    loadMoreComplete()
                    loadMoreEnd(true)
                }
            }
        }
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val dataList = adapter.data as List<AiGiftHistoryBean>
            // A null status is treated as -1. Any negative status makes the card unselectable, but
            // only -2 shows the error toast.
            val status = (dataList[position].status ?: -1)
            when {
                status < 0 -> {
                    if (dataList[position].status == -2) {
                        toastMessageFragmentDefault(getString(R.string.aigift_history_error_tip))
                    }
                }

                else -> {
                    // Radio-style selection: if card 1 is selected and card 3 is tapped, card 1 is
                    // cleared and card 3 turns on. Tapping card 3 again turns it off and leaves
                    // nothing selected.
                    for (index in dataList.indices) {
                        dataList[index].run {
                            if (index != position) {
                                if (isSelected) {
                                    isSelected = false
                                    mAdapter.notifyItemChanged(index)
                                }
                            } else {
                                isSelected = !isSelected
                                mAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                    // After the loop at most one card is selected. If none is, -1 leads to a null
                    // emission, which clears the shared selection.
                    val selectedIndex = dataList.indexOfLast { it.isSelected }
                    viewModel.emitGiftSendHistoryStateFlow(
                        if (selectedIndex != -1) AiGiftHistoryUiState(
                            dataList[selectedIndex],
                            historyType
                        ) else null
                    )
                }
            }
        }
    }

    /**
     * Only removes the highlight from the selected card. It emits nothing to the view model.
     */
    override fun onTabUnselected() {
        val dataList = mAdapter.data
        dataList.indexOfLast { it.isSelected }
            .takeIf { it != -1 && dataList[it].isSelected }?.run {
                val historyBean: AiGiftHistoryBean = dataList[this]
                historyBean.isSelected = false
                mAdapter.notifyItemChanged(this)
            }
    }

    /**
     * Sends the current cursor. The first call sends 0 for the first page, and later load-more
     * calls send the cursor the collector stored.
     */
    private fun initData() = viewModel.getAiGiftHistoryList(historyType, cursor)

    private fun initObserver() {
        launchAndRepeatWithVLF {
            viewModel.aiGiftHistoryListFlow.collect(HistoryListCollector(this@AiGiftHistoryFragment))
        }
    }

    internal class HistoryListCollector(private val fragment: AiGiftHistoryFragment) :
        FlowCollector<AiGiftHistoryList> {

        override suspend fun emit(value: AiGiftHistoryList) {
            handleHistoryList(value)
        }

        private suspend fun handleHistoryList(list: AiGiftHistoryList) {
            // Pages requested by other history tabs arrive on the same shared flow and are ignored
            // here, without changing this tab's load-more state.
            if (list.historyType != fragment.historyType) return
            val historyArray = list.items
            // Resets the loading indicator before deciding how to use the page.
            fragment.mAdapter.loadMoreModule.loadMoreComplete()
            // A cursor of 0 marks the first page, which replaces the list. If the first page is
            // empty, the empty layout is shown and load-more ends.
            if (fragment.cursor == 0L) {
                if (historyArray.isNullOrEmpty()) {
                    fragment.mAdapter.run {
                        loadMoreModule.loadMoreEnd(true)
                        setEmptyView(R.layout.fragment_aigift_history_empty_layout)
                    }
                } else fragment.mAdapter.setList(historyArray)
            } else {
                // An empty later page ends load-more, and a non-empty one is appended after the
                // existing cards.
                if (historyArray.isNullOrEmpty()) {
                    fragment.mAdapter.loadMoreModule.loadMoreEnd(true)
                } else fragment.mAdapter.addData(historyArray)

            }
            // For example, nextCursor 20 makes the next request send 20. Missing pagination or a
            // missing cursor gives -1, so the next scroll ends load-more instead of requesting.
            fragment.cursor = list.pagination?.nextCursor ?: -1L
        }
    }

    /**
     * Draws each history card. Its tag and outline depend on displayType, and its avatar and name
     * depend on the history type the fragment sets.
     */
    internal class AiGiftHistoryAdapter :
        BaseQuickAdapter<AiGiftHistoryBean, BaseViewHolder>(R.layout.fragment_aigift_history_item),
        LoadMoreModule {
        /**
         * Set by the fragment in initView. A null or unknown value leaves the avatar and name
         * views as they were.
         */
        var historyType: Int? = null
        override fun convert(holder: BaseViewHolder, item: AiGiftHistoryBean) {
            val itemLayout =
                holder.getView<CftConstraintLayout>(R.id.aigift_history_item_container)
            val layoutParams = itemLayout.layoutParams
            // Half of the screen width after removing 42dp, so two cards fit per row. For example,
            // a 1080px screen at density 3 loses 126px, which gives (1080-126)/2 = 477px per card.
            layoutParams.width = (AppResourceCache.getScreenWidth() - 42f.dpFloatToPx().toInt()) / 2
            itemLayout.layoutParams = layoutParams
            val imageView = holder.getView<CftTextButton>(R.id.aigift_history_item_tag_button)
            // displayType 0 gets a white tag with the create-card text. Every other value gets the
            // display text and colour.
            if (item.displayType == 0) {
                imageView.text = context.getString(R.string.aigift_dialog_create_card_text)
                imageView.setTextColor(
                    getColor(context, R.color.white),
                    getColor(context, R.color.white),
                    getColor(context, R.color.white)
                )
                imageView.setStrokeColor(getColor(context, R.color.white))
            } else {
                imageView.text = context.getString(R.string.aigift_dialog_display_text)
                imageView.setTextColor(
                    getColor(context, R.color.aigift_dialog_display_text_color_normal),
                    getColor(context, R.color.aigift_dialog_display_text_color_normal),
                    getColor(context, R.color.aigift_dialog_display_text_color_normal)
                )
                imageView.setStrokeColor(getColor(context, R.color.aigift_dialog_display_text_color_normal))
            }
            // A selected card is outlined in the same colour as its tag, and an unselected card
            // gets a transparent outline.
            if (item.isSelected) {
                if (item.displayType == 0)
                    itemLayout.setNormalStrokeColor(getColor(context, R.color.white))
                else
                    itemLayout.setNormalStrokeColor(
                        getColor(
                            context,
                            R.color.aigift_dialog_display_text_color_normal
                        )
                    )
            } else
                itemLayout.setNormalStrokeColor(getColor(context, tech.renlefen.mgp.wrapper.R.color.transparent))

            holder.getView<ImageView>(R.id.aigift_history_item_image)
                .loadStaticImageWithDefaults(item.pic)
            // Send history shows the receiver, receive history shows the giver, and created gifts
            // hide both views.
            when (historyType) {
                HISTORY_TYPE_SEND -> {
                    holder.getView<View>(R.id.aigift_history_item_send_avatar_image).setVisible()
                    holder.getView<View>(R.id.aigift_history_item_user_name_text).setVisible()
                    holder.getView<ImageView>(R.id.aigift_history_item_send_avatar_image)
                        .loadStaticImageWithDefaults(item.receiver?.avatarUrl)
                    holder.getView<TextView>(R.id.aigift_history_item_user_name_text)
                        .text = item.receiver?.screenName
                }

                HISTORY_TYPE_RECEIVE -> {
                    holder.getView<View>(R.id.aigift_history_item_send_avatar_image).setVisible()
                    holder.getView<View>(R.id.aigift_history_item_user_name_text).setVisible()
                    holder.getView<ImageView>(R.id.aigift_history_item_send_avatar_image)
                        .loadStaticImageWithDefaults(item.giver?.avatarUrl)
                    holder.getView<TextView>(R.id.aigift_history_item_user_name_text)
                        .text = item.giver?.screenName
                }

                HISTORY_TYPE_CREATE -> {
                    holder.getView<View>(R.id.aigift_history_item_send_avatar_image).setGone()
                    holder.getView<View>(R.id.aigift_history_item_user_name_text).setGone()
                }
            }
        }
    }

    companion object {
        /**
         * Argument key shared by newInstance and onViewCreated.
         */
        private const val HISTORY_TYPE = "history_type"
        const val HISTORY_TYPE_SEND = 1
        const val HISTORY_TYPE_RECEIVE = 2
        const val HISTORY_TYPE_CREATE = 3

        /**
         * Stores the type in the arguments so that onViewCreated can read it.
         */
        fun newInstance(historyType: Int): AiGiftHistoryFragment =
            AiGiftHistoryFragment().apply {
                val bundle = Bundle().apply {
                    putInt(HISTORY_TYPE, historyType)
                }
                arguments = bundle
            }
    }
}
