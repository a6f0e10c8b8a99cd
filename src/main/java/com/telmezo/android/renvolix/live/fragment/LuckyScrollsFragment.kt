/*
 * Shows one of three lucky-scrolls panels, chosen by the data_type argument: a bonus rank fed by a
 * view model load and by pushed live-room updates, a paged global rank, or a fixed two-column
 * probability table. onViewCreated reads the type, initViews picks the title, layout and load-more
 * setting, setObservers wires the result and error streams, and loadUsers sends the first request.
 * Each response passes through updateLuckyScrollsTotal, which settles the refresh layout and
 * paging, and then through showRankList, which merges items into the shared itemList that the rank
 * adapter reads. isRefresh and page carry state from a request to its response.
 */
package com.telmezo.android.renvolix.live.fragment

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.data.bean.GiftLuckyScrollsItem
import com.telmezo.android.renvolix.data.bean.GiftLuckyScrollsResponse
import com.telmezo.android.renvolix.databinding.FragmentLuckyScrollsBinding
import com.telmezo.android.renvolix.databinding.ItemLuckyScrollsDescriptionBinding
import com.telmezo.android.renvolix.databinding.ItemLuckyScrollsRankBinding
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomChatSender
import com.telmezo.android.renvolix.live.viewmodels.LuckyScrollsVM
import com.telmezo.android.renvolix.utils.addAllMissing
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.utils.UIUtils
import image.buildImageInfo
import logging.Logger2

class LuckyScrollsFragment : KaraFragment<FragmentLuckyScrollsBinding>() {

	/**
	 * Read from the arguments in onViewCreated. Setup, observers and loading all branch on it, so
	 * it must be set before initViews runs.
	 */
	var dataType: Int = 0
	/**
	 * Backing list for LuckyScrollsRankAdapter. showRankList creates it lazily, and for the bonus
	 * rank checkItemCountSize may replace it with a subList of its first entries.
	 */
	var itemList: MutableList<GiftLuckyScrollsItem>? = null


	/**
	 * Keeps the items of list that current lacks, in their original order. Repeats inside list are
	 * not removed: current [A, B] and list [B, C, C] give [C, C]. Matching uses equals through
	 * contains.
	 */
	private fun <T> getAllDistinct(current: List<T>, list: List<T>): List<T> {
		val result = mutableListOf<T>()
		if (list.isNotEmpty()) {
			list.forEach {
				(if (current.contains(it)) {
					null
				} else {
					it
				})?.let { it1 ->
					result.add(
						it1
					)
				}
			}
		}
		return result
	}

	/**
	 * The adapter is attached only when none is set yet. The probability table sets its own
	 * adapter in initViews, so this never replaces it.
	 */
	private fun showRankList(dataList: List<GiftLuckyScrollsItem>?, isRefresh: Boolean) {
		if (mViewBinding.rvLuckyScrolls.adapter == null) {
			mViewBinding.rvLuckyScrolls.layoutManager =
				LinearLayoutManager(context, RecyclerView.VERTICAL, false)
			mViewBinding.rvLuckyScrolls.adapter =
				mAdapter
		}
		if (itemList == null) {
			itemList = mutableListOf()
		}
		// A refresh starts from an empty list, so a reload of the first page does not stack on top
		// of the old entries.
		if (isRefresh) {
			itemList!!.clear()
		}
		if (dataList != null) {
			// Bonus rank: only entries not already shown are pushed to the top, and the view
			// scrolls to position 0 so they can be seen. insertFront then trims the list.
			if (dataType == 0) {
				val result = getAllDistinct(itemList!!, dataList)
				(mAdapter).insertFront(result)
				mViewBinding.rvLuckyScrolls.scrollToPosition(0)
			} else {
				// Global rank: pages are appended through addAllMissing and the whole list is
				// redrawn.
				itemList!!.addAllMissing(dataList)
				(mViewBinding.rvLuckyScrolls.adapter)
					?.notifyDataSetChanged()

			}
		}
	}

	/**
	 * Page index sent to the view model. It starts at 0 and advances only when a response reports
	 * more data.
	 */
	private var page: Int = 0
	private val viewModel: LuckyScrollsVM by viewModels()

	var mAdapter = LuckyScrollsRankAdapter()

	/**
	 * True on the initial load, so the first response clears itemList. Load-more and live-room
	 * pushes set it to false, so later results merge rather than replace.
	 */
	var isRefresh = true
	private fun updateLuckyScrollsTotal(response: GiftLuckyScrollsResponse) {
		// A null hasMore counts as no more data, so paging stops.
		if (response.hasMore == true) {
			mViewBinding.refreshLayout.finishLoadMore()
			page++
		} else {
			mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
		}
		if (isRefresh) {
			mViewBinding.refreshLayout.finishRefresh()
			if (response.hasMore == true) {
				mViewBinding.refreshLayout.setNoMoreData(false)
			} else {
				mViewBinding.refreshLayout.setNoMoreData(true)
			}
		}
		showRankList(response.items, isRefresh)
		// Checked after merging, so a response with no items still leaves the list visible when
		// earlier entries remain.
		if (itemList.isNullOrEmpty()) {
			mViewBinding.emptyView.loadEmpty(retryListener)
		} else {
			mViewBinding.emptyView.loadComplete()
		}
	}

	fun initViews() {
		when (dataType) {
			0 -> {
				(mViewBinding.refreshLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
					UIUtils.dp2px(0f, context).toInt()
				mViewBinding.refreshLayout.setEnableLoadMore(false)
				mViewBinding.tvTitle.text = getString(R.string.live_room_lucky_scrolls_bonus_rank)
			}

			1 -> {
				(mViewBinding.refreshLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
					UIUtils.dp2px(0f, context).toInt()
				mViewBinding.refreshLayout.setEnableLoadMore(true)
				mViewBinding.refreshLayout.setOnLoadMoreListener {
					isRefresh = false
					loadUsers()
				}
				mViewBinding.tvTitle.text = getString(R.string.live_room_lucky_scrolls_global_rank)
			}

			else -> {
				// The probability table uses its own static adapter, two columns, no load-more and
				// a 12dp top margin instead of 0.
				mViewBinding.rvLuckyScrolls.adapter =
					LuckyScrollsDescriptionAdapter()
				val layoutManager =
					GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
				mViewBinding.rvLuckyScrolls.layoutManager = layoutManager
				mViewBinding.refreshLayout.setEnableLoadMore(false)
				(mViewBinding.refreshLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
					UIUtils.dp2px(12f, context).toInt()
				mViewBinding.tvTitle.text = getString(R.string.live_room_lucky_scrolls_probability)
			}
		}

	}

	/**
	 * The table needs no request and only redraws. Other types show the loading state and fetch
	 * the current page, which is how retryListener reloads too.
	 */
	fun loadUsers() {
		if (dataType == 2) {
			mViewBinding.rvLuckyScrolls.adapter?.notifyDataSetChanged()
			return
		}
		mViewBinding.emptyView.loading()
		viewModel.getLuckyScrollsData(dataType, page)
	}


	@SuppressLint("NotifyDataSetChanged")

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// A missing argument falls back to 0, the bonus rank.
		dataType = arguments?.getInt("data_type") ?: 0
		initViews()
		setObservers()
		loadUsers()
	}

	fun setObservers() {
		if (dataType == 2) {
			return
		} else if (dataType == 0) {
			LiveRoomChatSender.instance.getLuckyScrolls()
				.observe(viewLifecycleOwner) {
					// A pushed update must never clear the list, so it is always handled as a
					// merge, whatever the last request was.
					isRefresh = false
					updateLuckyScrollsTotal(it)

				}
		}

		viewModel.luckyScrollsRankResponse
			.observe(viewLifecycleOwner) {
				updateLuckyScrollsTotal(it)
			}
		// On failure the empty view offers a retry, and whichever refresh or load-more gesture is
		// still running is ended.
		viewModel.luckyScrollsRankErrorLiveData
			.observe(viewLifecycleOwner) {
				mViewBinding.emptyView.loadFail(retryListener)
				if (isRefresh) {
					mViewBinding.refreshLayout.finishRefresh()
				} else {
					mViewBinding.refreshLayout.finishLoadMore()
				}
			}
	}

	override fun bindingView(): FragmentLuckyScrollsBinding {
		return FragmentLuckyScrollsBinding.inflate(layoutInflater)

	}

	/**
	 * Sixteen strings. The two column titles come first, then value pairs that the two-column grid
	 * lays out one pair per row.
	 */
	private val descriptionItemList = arrayListOf(
		App.getContext().getString(R.string.lucky_scrolls_dialog_probability), App.getContext()
			.getString(R.string.lucky_scrolls_dialog_times), "1 Gold", "10%", "2 Gold", "40%",
		"4 Gold", "41%", "12 Gold", "5%", "20 Gold", "2%", "40 Gold", "1%", "200 Gold", "1%"
	)

	open class LuckyScrollsRankViewHolder(val v: ItemLuckyScrollsRankBinding) :
		KaraViewHolder<ItemLuckyScrollsRankBinding>(v)

	open class LuckyScrollsRankDescriptionViewHolder(val v: ItemLuckyScrollsDescriptionBinding) :
		KaraViewHolder<ItemLuckyScrollsDescriptionBinding>(v)

	inner class LuckyScrollsRankAdapter :
		RecyclerView.Adapter<LuckyScrollsRankViewHolder>() {
		override fun getItemCount(): Int {
			return itemList?.size ?: 0
		}

		// Exceptions from the insert or its notification are logged and swallowed, so a bad push
		// does not crash the panel.
		fun insertFront(newList: List<GiftLuckyScrollsItem>?) {
			try {
				newList?.let {
					if (it.isNotEmpty()) {

						itemList?.addAll(0, it)
						notifyItemRangeInserted(0, it.size)
						checkItemCountSize()
					}
				}
			} catch (e: Exception) {
				Logger2.tag("InsertFront").e(e)

			}
		}

		// Trims the list back to the first entries shortly after new items were pushed in front.
		private fun checkItemCountSize() {
			mViewBinding.rvLuckyScrolls.postDelayed({
				if (activity == null || activity?.isFinishing == true || activity?.isDestroyed == true) {
					return@postDelayed
				}
				itemList?.let { itemList ->
					if (itemList.size > MAX_TOTAL_TYPE_COUNT) {
						// The size before trimming. Eight entries give notifyItemRangeRemoved(5,
						// 3), which removes positions 5 to 7.
						val removeCount = itemList.size
						this@LuckyScrollsFragment.itemList = itemList.subList(0, MAX_TOTAL_TYPE_COUNT)
						this.notifyItemRangeRemoved(
							MAX_TOTAL_TYPE_COUNT,
							removeCount - MAX_TOTAL_TYPE_COUNT
						)
					}
				}
			}, 500)

		}

		override fun onBindViewHolder(holder: LuckyScrollsRankViewHolder, position: Int) {
			// This guard keeps get from running against a list that was cleared after the item
			// count was reported.
			if (itemList.isNullOrEmpty()) {
				return
			}
			itemList?.get(position)?.let {
				holder.v.ivAvatar.loadStaticImage(buildImageInfo(it.user?.avatarUrl, null), 0)
				holder.v.tvUserName.controlShowItem(true, false, false, false)
				holder.v.tvUserName.setData(it.user, 17f)
				holder.v.tvCoinCount?.text = it.coin.toString()
				holder.v.tvSendCount?.text = "x${it.num}"

			}
		}

		override fun onCreateViewHolder(
			parent: ViewGroup, viewType: Int
		): LuckyScrollsRankViewHolder {
			val binding =
				ItemLuckyScrollsRankBinding.inflate(LayoutInflater.from(context), parent, false)
			return LuckyScrollsRankViewHolder(binding)
		}
	}

	/**
	 * Retries reuse the current page and isRefresh, so a failed load-more retries the same page.
	 */
	private val retryListener = View.OnClickListener {
		loadUsers()
	}

	inner class LuckyScrollsDescriptionAdapter :
		RecyclerView.Adapter<LuckyScrollsRankDescriptionViewHolder>() {

		override fun getItemCount(): Int {
			return descriptionItemList.size
		}

		override fun onBindViewHolder(holder: LuckyScrollsRankDescriptionViewHolder, position: Int) {
			holder.v.tvContent.text = descriptionItemList[position]
			// Positions 0 and 1 are the column titles and are drawn bold. Every other cell is
			// reset to normal because recycled holders keep their old typeface.
			if (position < 2) {
				holder.v.tvContent.setTypeface(null, Typeface.BOLD)

			} else {
				holder.v.tvContent.setTypeface(null, Typeface.NORMAL)

			}

		}

		override fun onCreateViewHolder(
			parent: ViewGroup, viewType: Int
		): LuckyScrollsRankDescriptionViewHolder {
			val binding =
				ItemLuckyScrollsDescriptionBinding.inflate(
					LayoutInflater.from(context),
					parent,
					false
				)
			return LuckyScrollsRankDescriptionViewHolder(binding)
		}

	}

	companion object {
		const val MAX_TOTAL_TYPE_COUNT = 5

		/**
		 * rankType becomes dataType, kept in the arguments: 0 is the bonus rank, 1 is the paged
		 * global rank, and anything else is the probability table.
		 */
		fun newInstance(
			rankType: Int, callback: ((selectCount: Int) -> Unit)? = null
		): LuckyScrollsFragment {
			val bf = LuckyScrollsFragment().apply {
				arguments = Bundle().apply { putInt("data_type", rankType) }
			}
			return bf
		}

	}
}
