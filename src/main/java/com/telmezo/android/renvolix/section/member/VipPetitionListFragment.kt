/*
 * Shows a ranked list of song requests with vote buttons, loads it page by page from the server,
 * and lets a user vote or open the page for submitting a new request. loadList passes each server
 * page into NewPetitionRankAdapter through refresh for page 0 or onLoadMore for later pages. The
 * adapter keeps its rows sorted by vote count, with a placeholder header row at index 0. The
 * fragment and the adapter share one list of voted request ids: the adapter replaces its contents
 * on each load, and the fragment appends to it after a vote succeeds. A vote click passes the
 * adapter's login, membership and limit checks before onClickItem sends the request.
 */
package com.telmezo.android.renvolix.section.member

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.PetitionBean
import com.telmezo.android.renvolix.data.bean.PetitionRankList
import com.telmezo.android.renvolix.databinding.FragmentPetitionCategoryBinding
import com.telmezo.android.renvolix.section.experiment.ReinstallPetitionDialog
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastResource
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import io.reactivex.disposables.Disposable
import observer.ApiObserver

/**
 * Loading starts in onViewCreated with a refresh. The load-more listener and the retry listener
 * call loadList again, and the adapter calls back into onClickItem as its item listener when a
 * vote passes its checks.
 */
class VipPetitionListFragment : KaraFragment<FragmentPetitionCategoryBinding>(), OnItemClickListener {

    /**
     * Holds the desc of the latest successful page; the text on screen is set separately through
     * the binding and the adapter.
     */
    private var petitionDesc: String? = null
    private var pageIndex: Int = 0
    /**
     * This is the same list object as the adapter's votedList. Ids added here after a vote are
     * seen on the adapter's next bind, and each load in the adapter clears the list and refills it
     * with the server's ids.
     */
    private var votedListOut : MutableList<String> = arrayListOf()
    internal val categoryAdapter = NewPetitionRankAdapter(arrayListOf(), votedListOut, this)
    /**
     * Holds only the latest list request, because each loadList call overwrites it; onDestroyView
     * disposes just this one and the latest vote request.
     */
    private var httpDisposable: Disposable? = null
    private var voteDisposable: Disposable? = null
    /**
     * Makes the enter event in setUserVisibleHint fire at most once per fragment instance.
     */
    private var eventUpload = false

    /**
     * Called once from onViewCreated, before the first load is started.
     */
    private fun initRecyclerView() {
        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = categoryAdapter
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false)
            addItemDecoration(RankItemDecoration(this))
            addOnChildAttachStateChangeListener(RankChildAttachListener(this, this@VipPetitionListFragment))
        }
    }

    private fun loadList(isRefresh: Boolean) {
        when (isRefresh) {
            // A refresh restarts at page 0, and each load-more asks for the next page. The index
            // is raised before the request and lowered again if a load-more fails.
            true -> pageIndex = 0
            else -> pageIndex++
        }
        // The callbacks below write to views in the binding, which is why onDestroyView disposes
        // this subscription.
        httpDisposable = RxUtils.unwrapOnMainThread(HttpManager.instance.getApi().getNewPetitionRankList(pageIndex))
                .subscribeWith(object : ApiObserver<PetitionRankList>() {


            // On every successful page, whether or not it has items, the load view is shown and
            // completed and load-more is finished before the items are checked.
            override fun onNext(t: PetitionRankList) {
                context?.let {
                    mViewBinding.loadView.emptyText = it.getString(R.string.VIP_ListRequest)
                }

                mViewBinding.petitionDesc.text = t.desc
                petitionDesc = t.desc

                val items = t.list
                val currentData = categoryAdapter.data
                val refreshLayout = mViewBinding.refreshLayout
                val loadView = mViewBinding.loadView
                // A null hasMore counts as no more data.
                val hasMore = t.hasMore == true

                loadView?.run {
                    visibility = View.VISIBLE
                    loadComplete()
                }
                refreshLayout?.finishLoadMore()

                // An empty page leaves the current rows untouched. The empty state appears only
                // when the adapter has no rows at all, and in this branch the no-more-data state
                // is not set.
                if (!items.isNullOrEmpty()) {
                    when (isRefresh) {
                        // With no configured limit, 2 votes are allowed, which matches the
                        // adapter's own default.
                        true -> categoryAdapter.refresh(
                                items,
                                t.votedIds,
                                ConfigManager.xConfig.songRequest?.dailyVoteMaxCount ?: 2,
                            t.desc)
                        else -> categoryAdapter.onLoadMore(
                                items,
                                t.votedIds,
                                ConfigManager.xConfig.songRequest?.dailyVoteMaxCount ?: 2)
                    }
                    if (!hasMore) {
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                } else if (currentData.isEmpty()) {
                    loadView?.loadEmpty()
                }
            }

            override fun onError(e: Throwable) {
                // Undoes the raise made for a failed load-more, so the next attempt asks for the
                // same page. For example, a failed request for page 3 leaves pageIndex at 2, and
                // the next load-more asks for page 3 again.
                if (!isRefresh) {
                    pageIndex--
                }
                // After any refresh that brought items, data also holds the header placeholder.
                // The fail state therefore appears only while no page with items has been shown.
                if (categoryAdapter.data.isEmpty()) {
                    val loadView = mViewBinding.loadView
                    loadView.loadFail()
                }
                mViewBinding.refreshLayout.finishLoadMore()
                toastErrorFragmentDefault(e)
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * position is the adapter position captured when the row was bound, and data is that row's
     * PetitionBean.
     */
    override fun onClickItem(view: View, position: Int, data: Any?) {
        when(view.id){
            R.id.vote_btn -> {
                val songRequestId = (data as PetitionBean).songRequestId
                // A null or empty id returns before any request is made, so nothing changes.
                if(songRequestId.isNullOrEmpty()){
                    return
                }
                voteDisposable = RxUtils.unwrapOnMainThread(HttpManager.instance.getApi().votePetitionRank(
                        mapOf("song_request_id" to songRequestId
                        )))
                        .subscribe({
                            // The count is raised locally instead of reloading the page, and a
                            // null vote stays null. The list is then sorted again, so the row can
                            // move up. The placeholder, with Int.MAX_VALUE votes, stays at index
                            // 0.
                            categoryAdapter.data[position]?.vote =  categoryAdapter.data[position]?.vote?.plus(1)
                            categoryAdapter.data.apply {
                                if(size>1){
                                    sortWith(compareByDescending<PetitionBean> { it.vote })
                                }
                            }
                            categoryAdapter.notifyDataSetChanged()
                            // Recording the id makes the next bind show this row as voted. It also
                            // counts toward the limit that the adapter checks before the next
                            // vote.
                            votedListOut.add(songRequestId)
                            context?.toastResourceDefault(R.string.toast_request_vote_ok)
                        } ,{
                            // On failure, only a toast is shown; the vote count and the voted list
                            // stay as they were.
                            context?.toastErrorDefault(it)
                        })
            }
        }
    }

    override fun getPathId(): String = "group"

    override fun getPathLevel(): Int = 2

    override fun getPathMutex(): Boolean = true

    override fun bindingView(): FragmentPetitionCategoryBinding {
        return FragmentPetitionCategoryBinding.inflate(layoutInflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the requests currently held, so their callbacks do not touch the binding after the
        // view is destroyed.
        httpDisposable?.dispose()
        voteDisposable?.dispose()

    }

    /**
     * The first load starts as soon as the view exists, and the load view then shows its loading
     * state until onNext or onError replaces it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        loadList(true)
        mViewBinding.loadView.loading()
        mViewBinding.refreshLayout.setOnLoadMoreListener { loadList(false) }
        // A retry always does a full refresh from page 0, never a load-more.
        mViewBinding.loadView.setRetryListener {
            mViewBinding.loadView.loading()
            loadList(true)
        }
        mViewBinding.petitionTitle.text = App.getInstance().getString(R.string.vipPetition_vote_title)
        // 跳转投稿页面
        mViewBinding.petitionCreateBtn.setOnClickListener {
            UmengLogger.instance.logEvent("request", "click_collect")
            context?.let {
                // This is the same gate as the vote button. Guests go to login with the vote
                // params, and non-members without the unlock go to the privilege request. Only
                // users who pass both checks open the create page.
                if (!AccountManager.instance.isLoggedIn) {
                    val params = hashMapOf<String, String>()
                    params["action"] = "vote"
                    params["trigger"] = "petition_vote"
                    LoginActivity.start(it, "petition", params)
                } else if (!AccountManager.instance.isMember && !ReinstallPetitionDialog.isPetitionUnlocked()){
                    AccountManager.instance.requestPrivilege(
                        context = it,
                        from = "demandSong",
                        actionSrc = "petition"
                    )
                } else {
                    VipSongPetitionCreateActivity.start(it)
                }
            }
        }
        mViewBinding.refreshLayout.setPadding(0,0,0, dpToPxInt(65))

    }

    /**
     * Logs the enter event the first time the fragment is reported visible; later visibility
     * changes log nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser && !eventUpload){
            UmengLogger.instance.logEvent("request", "enter_song_list")
            eventUpload = true
        }
    }

    companion object {
        fun newInstance(): VipPetitionListFragment {
            val fragment = VipPetitionListFragment()
            return fragment
        }
    }

    /**
     * Row 0 is always the header, because refresh puts a placeholder with Int.MAX_VALUE votes at
     * the front and every sort is by descending vote. Each item row takes its rank from its
     * adapter position, so the first real request is rank 1.
     */
    class NewPetitionRankAdapter(
        val data: MutableList<PetitionBean>,
        val votedList: MutableList<String>,
        val itemListener: OnItemClickListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Replaced by the value passed to every refresh and onLoadMore that has data.
         */
        var dailyVoteMaxCount: Int = 2
        var petitionDesc: String? = null
        private val TYPE_ITEM = 1
        private var TYPE_HEADER = 0  //说明是带有Header的

        class ItemViewHolder(val root: View) : KaraBaseViewHolder(root) {
            val rankPos = root.findViewById<TextView>(R.id.rank_pos)
            val rankPosTop = root.findViewById<TextView>(R.id.rank_pos_top)
            val songTitle = root.findViewById<TextView>(R.id.song_title)
            val songArtist = root.findViewById<TextView>(R.id.song_artist)
            val voteNumber = root.findViewById<TextView>(R.id.vote_number)
            val voteBtn = root.findViewById<TextView>(R.id.vote_btn)
        }

        class HeaderViewHolder(val root: View) : KaraBaseViewHolder(root) {
            val petitionTitle = root.findViewById<TextView>(R.id.petition_title)
            val petitionDesc = root.findViewById<TextView>(R.id.petition_desc)

        }

        /**
         * The type depends only on position, not on the bean. This works because data[0] is the
         * placeholder after a refresh.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == 0) TYPE_HEADER else TYPE_ITEM
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Guards against positions outside data before data[position] is read.
            if(position<0 || position>=data.size) return
            when (holder) {
                is ItemViewHolder -> {
                    val item = data[position]
                    holder.run {
                        val context = this.voteBtn.context

                        // Position 0 is the header, so positions 1 to 3 are the top three ranks,
                        // drawn with gradient digits. From 4 on, a plain colored number is shown.
                        if (position <= 3) {
                            rankPosTop.visibility = View.VISIBLE
                            rankPos.visibility = View.GONE

                            context.let { setTextViewStyles(rankPosTop,position) }
                        } else {
                            rankPos.text = position.toString()
                            rankPos.textColor = ContextCompat.getColor(context, com.telmezo.basic.R.color.color_1)
                            rankPos.visibility = View.VISIBLE
                            rankPosTop.visibility = View.GONE
                        }
                        songTitle.text = item.songName
                        songArtist.text = item.artistName
                        voteNumber.text  = item.vote.toString()

                        // A voted row gets a grey button with no listener. The listener is cleared
                        // because holders are reused and may still carry one from an earlier bind.
                        if(votedList.contains(item.songRequestId)) {
                            this.voteBtn.background = ContextCompat.getDrawable(context, R.drawable.shape_grey_bg)
                            this.voteBtn.text = context.getString(R.string.vipPetition_has_vote)
                            this.voteBtn.textColor = context.resources.getColor(R.color.color_25)
                            this.voteBtn.setOnClickListener(null)
                        } else {
                            this.voteBtn.background = ContextCompat.getDrawable(voteBtn.context, R.drawable.shape_gradient_btn)
                            this.voteBtn.text = context.getString(R.string.vipPetition_vote)
                            this.voteBtn.textColor = context.resources.getColor(com.telmezo.basic.R.color.color_5)

                            // Each click is logged first, then checked in order: login, then
                            // membership or unlock, then the vote limit. Only a click that passes
                            // all three reaches the fragment.
                            this.voteBtn.setOnClickListener {
                                UmengLogger.instance.logEvent("request", "click_vote")
                                if (!AccountManager.instance.isLoggedIn) {
                                    val params = hashMapOf<String, String>()
                                    params["action"] = "vote"
                                    params["trigger"] = "petition_vote"

                                    LoginActivity.start(context, "petition", params)
                                } else if (!AccountManager.instance.isMember && !ReinstallPetitionDialog.isPetitionUnlocked()){
                                    AccountManager.instance.requestPrivilege(
                                        context = context,
                                        from = "demandSong",
                                        actionSrc = "petition"
                                    )
                                } else if(votedList.size>=this@NewPetitionRankAdapter.dailyVoteMaxCount){
                                    voteBtn.context.toastResource(R.string.toast_request_upper_limit)
                                } else {
                                    // Passes the clicked button, the bind-time position and the
                                    // bean to the fragment's onClickItem.
                                    itemListener.onClickItem(it, position, item)
                                }
                            }
                        }
                    }
                }

                is HeaderViewHolder -> {
                    holder.run {
                        petitionTitle.text = App.getInstance().getString(R.string.vipPetition_vote_title)
                        // A null desc leaves the header text as it was, whether from the layout or
                        // from an earlier bind of this holder.
                        this@NewPetitionRankAdapter.petitionDesc?.let {
                            petitionDesc.text = it
                        }
                    }
                }
            }
        }

        /**
         * TYPE_HEADER inflates the header layout, and every other type inflates a rank row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_petition_head, parent, false)
                HeaderViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_new_petition_rank_list, parent, false)
                ItemViewHolder(view)
            }
        }

        override fun getItemCount() = data.size

        /**
         * A null newData returns with nothing changed, including the vote limit. A null
         * votedListIn keeps the current voted ids.
         */
        fun onLoadMore(newData: List<PetitionBean>?, votedListIn: List<String>?, maxVoteValue: Int) {
            if (newData == null) {
                return
            }
            votedListIn?.let {
                votedList.clear()
                votedList.addAll(it)
            }
            dailyVoteMaxCount = maxVoteValue
            // New rows are sorted together with the existing ones, so a request from a later page
            // can move ahead of earlier rows. The header placeholder still stays first.
            data.addAll(newData)
            if(data.size>1){
                data.sortWith(compareByDescending<PetitionBean> { it.vote })
            }

            notifyDataSetChanged()
        }

        /**
         * Rebuilds the whole list as the placeholder plus the given page. A null newData returns
         * without clearing anything.
         */
        fun refresh(newData: List<PetitionBean>?, votedListIn: List<String>?, maxVoteValue: Int, desc : String? = null) {
            if (newData == null) {
                return
            }
            data.clear()
            // header placeholder; the maximal vote keeps it first after sorting
            data.add(PetitionBean().apply {
                vote = Int.MAX_VALUE
            })
            data.addAll(newData)
            votedListIn?.let {
                votedList.clear()
                votedList.addAll(it)
            }

            dailyVoteMaxCount = maxVoteValue
            if(data.size>1){
                data.sortWith(compareByDescending<PetitionBean> { it.vote })
            }
            // The desc is replaced even when null; the header bind then keeps whatever text it
            // showed before.
            petitionDesc = desc
            notifyDataSetChanged()
        }

        /**
         * Writes pos as the text and paints it with a two-color gradient. pos 1 and 2 each have
         * their own color pair, and every other pos, which here is only 3, uses the third pair.
         */
        fun setTextViewStyles(text: TextView, pos: Int) {
            val finalDp: String = pos.toString()
            val startColor: String
            val endColor: String
            when (pos) {
                1 -> {
                    startColor = "#FCDE85"
                    endColor = "#F1B86E"
                }
                2 -> {
                    startColor = "#B7CAD6"
                    endColor = "#637581"
                }
                else -> {
                    startColor = "#C58B5D"
                    endColor = "#7D573C"
                }
            }
            text.text = finalDp
            val rect = Rect()
            // The gradient runs vertically from y 0 to the height of the digit's bounds. For
            // example, bounds with top -30 and bottom 0 give a gradient 30 px tall, and CLAMP
            // repeats the end colors beyond that range.
            text.paint.getTextBounds(finalDp, 0, finalDp.length, rect)
            val linearGradient = LinearGradient(0f, 0f, 0f,
                    Math.abs(rect.bottom - rect.top).toFloat(),
                    Color.parseColor(startColor), Color.parseColor(endColor),
                    Shader.TileMode.CLAMP)
            // The shader is set on the TextView's own paint, so it stays on that view until it is
            // replaced. invalidate makes the view redraw with it.
            text.paint.shader = linearGradient
            text.invalidate()
        }
    }
}
