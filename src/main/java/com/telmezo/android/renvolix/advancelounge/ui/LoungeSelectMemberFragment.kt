/*
 * Shows a paged, selectable list of lounge users in a pull-to-refresh list. Its data comes from a
 * view model scoped to the host activity, so the selection lives outside this fragment. Each load
 * picks an endpoint by the view model's viewType and sends the current cursor. The response
 * observer appends rows to userList, moves the cursor forward and updates the load-more state.
 * Tapping a row only reports the user to the view model. A change in selectedUsers rebinds every
 * row, and a deleteUids emission drops the matching rows.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMember
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeSelectMemberViewModel
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.databinding.FragmentSongPublicSelectUserBinding
import com.telmezo.android.renvolix.utils.setPinkEmText
import com.telmezo.android.renvolix.widget.AvatarView
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder

class LoungeSelectMemberFragment: KaraFragment<FragmentSongPublicSelectUserBinding>() {
    /**
     * activityViewModels returns the same instance to every fragment of the host activity that
     * asks for it, so loungeId, viewType and selectedUsers are shared with it.
     */
    val viewModel by activityViewModels<LoungeSelectMemberViewModel>()
    /**
     * Backing rows for MemberSelectAdapter. It stays null until showUsers first runs, so
     * getItemCount reports 0 until then.
     */
    var userList: MutableList<LoungeMember>? = null
    /**
     * A value of 0 marks a first-page request. It takes a response's nextCursor only when that
     * value is positive.
     */
    private var mCursor = 0L

    companion object{
        fun newInstance(): LoungeSelectMemberFragment {
            return LoungeSelectMemberFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setObservers()
        loadUsers()
    }

    fun initViews() {
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadUsers()
        }
        mViewBinding.refreshLayout.setOnRefreshListener{
            // With the cursor back at 0, the observer treats the next response as a first page and
            // clears the old rows before appending.
            mCursor = 0
            loadUsers()
        }
    }

    fun loadUsers() {
        // The loading state is shown on every load, including load-more, and is ended by the
        // observer with loadComplete or loadEmpty.
        mViewBinding.loadView.loading()
        // All three branches pass mCursor, so a single observer handles paging for every list
        // type.
        when (viewModel.viewType) {
            //add_admin
            1 -> {
                viewModel.getAdminCandidates(viewModel.loungeId,mCursor)
            }
            //add_singer
            2 -> {
                viewModel.getSingerCandidates(viewModel.loungeId,mCursor)
            }
            else -> {
                viewModel.getLoungeMembers(viewModel.loungeId, cursor = mCursor)
            }
        }
    }

    fun setObservers() {
        // onBindViewHolder reads the check state straight from selectedUsers, so a full rebind is
        // enough to refresh every check mark.
        viewModel.selectedUsers.observe(viewLifecycleOwner, Observer {
            mViewBinding.usersRv.adapter?.notifyDataSetChanged()
        })

        viewModel.loungeMemberListResp.observe(viewLifecycleOwner, Observer {
            // A null or empty first page shows the empty view; after earlier pages it ends
            // paging and keeps the rows shown.
            if (it == null || it.memberList.isNullOrEmpty()) {
                mViewBinding.refreshLayout.finishRefresh()
                if (mCursor == 0L) {
                    mViewBinding.loadView.loadEmpty(getString(2131889659), "")
                } else {
                    mViewBinding.loadView.loadComplete()
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                mViewBinding.loadView.loadComplete()
                // For example, a pull-to-refresh after two loaded pages has mCursor at 0, so the
                // rows are cleared and the new first page replaces them.
                if (mCursor == 0L) {
                    userList?.clear()
                }
                showUsers(it.memberList)
                mViewBinding.refreshLayout.finishRefresh()
                mViewBinding.refreshLayout.finishLoadMore()
                val mNextCursor = it.pagination?.nextCursor
                // For example, nextCursor 20 stores 20 and re-enables load-more. A null or 0 value
                // ends paging and leaves mCursor unchanged.
                if (mNextCursor!=null && mNextCursor > 0) {
                    mViewBinding.refreshLayout.setNoMoreData(false)
                    mCursor = mNextCursor
                }else{
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        })
        viewModel.deleteUids.observe(viewLifecycleOwner, Observer {
            if(!it.isNullOrEmpty()){
                val newList = userList?.filterNot { suser->
                    it.contains(suser.user?.uid)
                }
                // The same list object is refilled in place, so the adapter keeps reading userList
                // and only needs a notify.
                userList?.clear()
                if(!newList.isNullOrEmpty()){
                    userList?.addAll(newList)
                }
                mViewBinding.usersRv.adapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Row views are looked up once per holder from the inflated row layout.
     */
    class LoungeMemberSelectHolder(itemView: View) : KaraBaseViewHolder(itemView) {
        var avatar = itemView.findViewById<AvatarView>(R.id.avatar)
        var name = itemView.findViewById<TextView>(R.id.name)
        var check = itemView.findViewById<ImageView>(R.id.check)
        var fans = itemView.findViewById<TextView>(R.id.fans)
        var mvs = itemView.findViewById<TextView>(R.id.mvs)
    }

    inner class MemberSelectAdapter : RecyclerView.Adapter<LoungeMemberSelectHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): LoungeMemberSelectHolder {
            return LoungeMemberSelectHolder(
                LayoutInflater.from(context)
                    .inflate(
                        2131559754, parent, false
                    )
            )
        }

        override fun onBindViewHolder(holder: LoungeMemberSelectHolder, position: Int) {
            val user = userList?.get(position)
            holder.avatar?.loadStaticImage(user?.user?.avatarUrl, 0)
            // A non-empty highlightScreenName is drawn with setPinkEmText; otherwise the plain
            // screenName is shown.
            if (user?.user?.highlightScreenName != null && user.user?.highlightScreenName?.length!! > 0) {
                holder.name?.setPinkEmText(user.user?.highlightScreenName)
             } else {
                holder.name?.text = user?.user?.screenName
            }
            holder.fans?.text = context?.getString(R.string.fans_clause,user?.followerCnt.toString())
            holder.mvs?.text = context?.getString(R.string.mvs_clause,user?.mvCnt.toString())

            holder.check?.let {
                // The row is checked when its uid is a key of selectedUsers. A null map yields
                // false.
                it.isSelected = viewModel.selectedUsers.value?.containsKey(user?.user?.uid) ?: false
            }
            holder.itemView.setOnClickListener {
                // The check mark does not change here; it updates later through the selectedUsers
                // observer.
                viewModel.onClickUser(user?.user, from = fromLabel())
            }
        }

        override fun getItemCount(): Int {
            return userList?.size ?: 0
        }

    }

    fun showUsers(users: List<LoungeMember>?, refresh: Boolean = false) {
        // The adapter is attached only when the first non-empty page arrives, so an empty first
        // result leaves the list without one.
        if (mViewBinding.usersRv.adapter == null) {
            mViewBinding.usersRv.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            mViewBinding.usersRv.adapter = MemberSelectAdapter()
        }
        // With refresh set to true, the given list becomes the backing list itself. The default
        // appends to userList and creates that list if needed.
        if (refresh) {
            userList = users as MutableList<LoungeMember>?
        } else {
            if (userList == null) {
                userList = mutableListOf()
            }
            users?.run {
                userList?.addAll(this)
            }
        }
        mViewBinding.usersRv.adapter?.notifyDataSetChanged()
    }

    /**
     * This label is sent with every row click to onClickUser.
     */
    fun fromLabel(): String {
        return "member"
    }

    override fun bindingView(): FragmentSongPublicSelectUserBinding {
        return FragmentSongPublicSelectUserBinding.inflate(layoutInflater)
    }
}
