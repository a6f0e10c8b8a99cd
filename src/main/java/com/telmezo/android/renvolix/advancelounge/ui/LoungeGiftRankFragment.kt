/*
 * Shows a paged gift ranking in a RecyclerView whose first row is a two-tab header and whose other
 * rows are ranked users. onViewCreated sets up the load-more listener and the LiveData observers,
 * then requests the first page from the view model using rankType and nextCursor. Each response
 * moves nextCursor forward, updates the refresh layout's load state, and either replaces or
 * extends userList depending on isRefresh. The adapter reads userList and rankType straight from
 * the fragment. A header tab click switches rankType between its all and day variants, resets
 * paging and reloads.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeRankItem
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeGiftRankViewModel
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.databinding.FragmentLoungeGiftRankBinding
import com.telmezo.android.renvolix.databinding.ItemLoungeGiftRankBinding
import com.telmezo.android.renvolix.databinding.ItemLoungeGiftRankHeaderBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import dagger.hilt.android.AndroidEntryPoint
import image.createPendantImageInfo

@AndroidEntryPoint
class LoungeGiftRankFragment : Hilt_LoungeGiftRankFragment<FragmentLoungeGiftRankBinding>() {

    /**
     * True while the next response should replace the list; load-more sets it false and only a
     * header tab click sets it back to true.
     */
    var isRefresh: Boolean = true

    /**
     * Backing list for the adapter, created lazily in showUsers; rows after the header map to it
     * with an offset of one.
     */
    var userList: MutableList<LoungeRankItem>? = null
    /**
     * Cursor sent with the next request; 0 asks for the first page, and every tab switch resets it
     * to 0.
     */
    private var nextCursor: Long = 0
    private var prevCursor: Long = 0

    var index = 0

    var tabClickListener: ((type: Int) -> Unit)? = null
    /**
     * One of the TYPE_RANK constants; newInstance sets it and header clicks change it, and it
     * selects both the request and which header tab is highlighted.
     */
    var rankType = 0

    private val viewModel by viewModels<LoungeGiftRankViewModel>()

    fun initViews() {
        // Load-more requests the page after nextCursor and marks the response as an append rather
        // than a replacement.
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            isRefresh = false
            loadUsers()
        }
    }

    fun loadUsers() {
        viewModel.getLoungeGiftRank(rankType, nextCursor)
    }

    /**
     * The first load uses whatever rankType newInstance set and replaces the list, since isRefresh
     * starts true.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setObservers()
        loadUsers()
    }

    fun setObservers() {
        viewModel.loungeGiftRankResponse.observe(viewLifecycleOwner, { response ->
            response.pagination?.run {
                // Inside run the unqualified nextCursor is the pagination's own field, so the
                // labeled this is needed to store it in the fragment; a null cursor or a missing
                // pagination is treated as the last page.
                if (nextCursor != null) {
                    mViewBinding.refreshLayout.finishLoadMore()
                    this@LoungeGiftRankFragment.nextCursor = this.nextCursor!!
                } else {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            } ?: run {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            // prevCursor is updated only when the response carries one and otherwise keeps its old
            // value.
            response.pagination?.preCursor?.run { prevCursor = this }

            // On a refresh the no-more-data flag follows nextCursorStr, so a null or empty string
            // disables further load-more even when finishLoadMore ran above.
            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
                if (response.pagination?.nextCursorStr.isNullOrEmpty()) {
                    mViewBinding.refreshLayout.setNoMoreData(true)
                } else {
                    mViewBinding.refreshLayout.setNoMoreData(false)
                }
            }
            showUsers(response.rankItems, isRefresh)
            // Checked after showUsers so the empty view reflects the merged list; for example, an
            // empty appended page keeps the earlier rows and the empty text stays hidden.
            if (userList.isNullOrEmpty()) {
                mViewBinding.tvEmpty.visibility = View.VISIBLE
            } else {
                mViewBinding.tvEmpty.visibility = View.GONE
            }
        })

        // Ends whichever animation the failed request started; paging state and the list stay as
        // they were.
        viewModel.loungeGiftRankErrorLiveData.observe(viewLifecycleOwner, { errorMsg ->
            if(isRefresh){
                mViewBinding.refreshLayout.finishRefresh()
            }else{
                mViewBinding.refreshLayout.finishLoadMore()
            }
        })
    }

    var mAdapter = LoungeGiftRankAdapter()

    /**
     * Sets a layout manager and adapter on the first call, clears userList on a refresh, then
     * appends users; a null users list adds nothing, leaving the old rows or, after a refresh,
     * none.
     */
    fun showUsers(users: List<LoungeRankItem>?, isRefresh: Boolean) {
        if (mViewBinding.usersRv.adapter == null) {
            mViewBinding.usersRv.layoutManager = LinearLayoutManager(
                this.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            mViewBinding.usersRv.adapter = LoungeGiftRankAdapter()
        }

        if (userList == null) {
            userList = ArrayList()
        }
        if (isRefresh) {
            userList!!.clear()
        }
        if (users != null) {
            userList!!.addAll(users)
        }
        mViewBinding.usersRv.adapter?.notifyDataSetChanged()
    }

    override fun bindingView(): FragmentLoungeGiftRankBinding {
        return FragmentLoungeGiftRankBinding.inflate(layoutInflater)
    }

    inner class LoungeGiftRankAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            // One extra row for the header, so a null or empty list still shows the header.
            return (userList?.size ?: 0) + 1
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) VIEW_HOLDER_TYPE_HEADER else VIEW_HOLDER_TYPE_RANK
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Positions are shifted by one for the header: position 4 shows userList[3], the
            // fourth-ranked user.
            val item = if (position <= 0) null else userList?.get(position - 1)!!
            when (position) {
                0 -> {
                    val v = (holder as LoungeGiftRankHeaderViewHolder).v
                    // Highlights the left tab for the all variants (0, 1, 4) and the right tab for
                    // the day variants; for example, rankType 3 makes the right title bold on the
                    // bunting background.
                    if (rankType != TYPE_RANK_NEW_ALL && rankType != TYPE_RANK_RECEIVE_ALL && rankType != TYPE_RANK_SEND_ALL) {
                        v.tvRightTitle.textColor =
                            resources.getColor(
                                com.telmezo.basic.R.color.color_8,
                                context?.theme
                            )
                        v.tvRightTitle.setBackgroundRes(R.drawable.ic_bg_bunting)
                        v.tvRightTitle.setTypeface(null, Typeface.BOLD)
                        v.tvLeftTitle.textColor =
                            resources.getColor(
                                com.telmezo.basic.R.color.color_5,
                                context?.theme
                            )
                        v.tvLeftTitle.setBackgroundRes(0)
                        v.tvLeftTitle.setTypeface(null, Typeface.NORMAL)
                    } else {
                        v.tvLeftTitle.textColor = resources.getColor(com.telmezo.basic.R.color.color_8, context?.theme)
                        v.tvLeftTitle.setBackgroundRes(R.drawable.ic_bg_bunting)
                        v.tvLeftTitle.setTypeface(null, Typeface.BOLD)
                        v.tvRightTitle.textColor = resources.getColor(com.telmezo.basic.R.color.color_5, context?.theme)
                        v.tvRightTitle.setBackgroundRes(0)
                        v.tvRightTitle.setTypeface(null, Typeface.NORMAL)
                    }
                    v.tvLeftTitle.setOnClickListener {
                        // Maps a day type to its all counterpart: 3 to 1, 2 to 0, 5 to 4. Only
                        // rankType 4 returns early, so tapping the left tab while on 0 or 1 still
                        // resets and reloads.
                        if (rankType == TYPE_RANK_NEW_ALL) {
                            return@setOnClickListener
                        }
                        var type = when (rankType) {
                            TYPE_RANK_RECEIVE_DAY -> TYPE_RANK_RECEIVE_ALL
                            TYPE_RANK_SEND_DAY -> TYPE_RANK_SEND_ALL
                            TYPE_RANK_NEW_DAY -> TYPE_RANK_NEW_ALL
                            else -> rankType
                        }
                        // Paging is reset before loadUsers so the new type starts from the first
                        // page and its response replaces the list.
                        rankType = type
                        index = 0
                        isRefresh = true
                        nextCursor = 0
                        loadUsers()
                        tabClickListener?.invoke(rankType)
                    }
                    v.tvRightTitle.setOnClickListener {
                        // Mirror of the left tab: 1 maps to 3, 0 to 2 and 4 to 5; only rankType 5
                        // returns early.
                        if (rankType == TYPE_RANK_NEW_DAY) {
                            return@setOnClickListener
                        }
                        var type = when (rankType) {
                            TYPE_RANK_RECEIVE_ALL -> TYPE_RANK_RECEIVE_DAY
                            TYPE_RANK_SEND_ALL -> TYPE_RANK_SEND_DAY
                            TYPE_RANK_NEW_ALL -> TYPE_RANK_NEW_DAY
                            else -> rankType
                        }
                        rankType = type
                        index = 0
                        isRefresh = true
                        nextCursor = 0
                        loadUsers()
                        tabClickListener?.invoke(rankType)
                    }
                }
                // The top three rows show a medal drawable instead of a number; the text is
                // cleared because views may be recycled from numbered rows.
                1, 2, 3 -> {
                    val v = (holder as LoungeGiftRankViewHolder).v
                    v.tvOrder.text = ""
                    val drawableRes = when (position) {
                        1 -> R.drawable.ic_top_1
                        2 -> R.drawable.ic_top_2
                        3 -> R.drawable.ic_top_3
                        else -> {
                            R.drawable.ic_top_3
                        }
                    }
                    v.tvOrder.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
                }
                else -> {
                    val v = (holder as LoungeGiftRankViewHolder).v
                    // Because of the header offset, the adapter position equals the rank shown.
                    v.tvOrder.text = position.toString()
                    // Clears any medal icon left on a recycled top-three row.
                    v.tvOrder.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
            // The header row has no user data, so binding stops here for it.
            if (position <= 0) return
            item?.apply {
                val v = (holder as LoungeGiftRankViewHolder).v
                v.ivAvatar.loadStaticImage(
                        user?.avatarUrl.createPendantImageInfo(
                                user?.avatarModifiers,
                                ClientConfigManager.xConfig.debug.testRoomChatModifierUseFrameSequence
                        ),
                        0
                )
                v.tvUserName.apply {
                    controlShowItem()
                    setData(user, 16f)
                }
                v.tvCoinCount?.text = coin.toString()
            }
            (holder as LoungeGiftRankViewHolder).v.tvExp.setVisibleOrGone(item?.exp?.let {
                (holder as LoungeGiftRankViewHolder).v.tvExp.text = it.toString()
                // tvExp is shown with the exp value only when the item has one and is hidden
                // otherwise, which also resets visibility on recycled rows.
                true
            } ?: kotlin.run { false })
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Only the header type gets its own layout; every other view type inflates the rank
            // row layout.
            return when (viewType) {
                VIEW_HOLDER_TYPE_HEADER -> {
                    LoungeGiftRankHeaderViewHolder(
                        ItemLoungeGiftRankHeaderBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }
                else -> {
                    LoungeGiftRankViewHolder(
                        ItemLoungeGiftRankBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }
            }

        }
    }

    class LoungeGiftRankHeaderViewHolder(val v: ItemLoungeGiftRankHeaderBinding) :
        KaraViewHolder<ItemLoungeGiftRankHeaderBinding>(v)

    open class LoungeGiftRankViewHolder(val v: ItemLoungeGiftRankBinding) :
        KaraViewHolder<ItemLoungeGiftRankBinding>(v)

    companion object {
        /**
         * Adapter view types; the TYPE_RANK constants below are request rank types, paired all/day
         * as send 0/2, receive 1/3 and new 4/5.
         */
        const val VIEW_HOLDER_TYPE_HEADER = 0
        const val VIEW_HOLDER_TYPE_RANK = 1

        const val TYPE_RANK_RECEIVE_ALL = 1
        const val TYPE_RANK_SEND_ALL = 0
        const val TYPE_RANK_RECEIVE_DAY = 3
        const val TYPE_RANK_SEND_DAY = 2
        const val TYPE_RANK_NEW_ALL = 4
        const val TYPE_RANK_NEW_DAY = 5

        /**
         * Stores rankType and the tab callback on the instance before it is attached, so the first
         * load in onViewCreated uses that type.
         */
        fun newInstance(
            rankType: Int,
            callback: (rankType: Int) -> Unit
        ): LoungeGiftRankFragment {
            val f = LoungeGiftRankFragment();
            f.rankType = rankType
            f.tabClickListener = callback
            return f
        }
    }
}
