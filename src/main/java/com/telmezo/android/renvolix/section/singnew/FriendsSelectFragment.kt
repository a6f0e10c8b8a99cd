/*
 * Shows a pageable, pull-to-refresh list of users to pick from, leaving subclasses to fetch each
 * page and to supply a label sent with clicks. When the view is created, the views are bound, the
 * activity-scoped view model's selection is observed, and the current page is requested.
 * Subclasses pass results back through showUsers, which replaces or extends userList, redraws the
 * rows and posts the list to the view model. Rows read userList and the view model's selectedUsers
 * at bind time, so any selection change redraws every row, and a click hands the user and
 * fromLabel() to the view model.
 */
package com.telmezo.android.renvolix.section.singnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.utils.setPinkEmText
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.AvatarView
import com.telmezo.android.renvolix.widget.EmptyView
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import tech.renlefen.mgp.wrapper.R

abstract class FriendsSelectFragment : Fragment() {
    /**
     * Null until the first showUsers call; the adapter reads it directly and counts zero rows
     * while it is null.
     */
    var userList: MutableList<User>? = null
    /**
     * Page index passed to loadUsers: reset to 0 on refresh and raised by one before each
     * load-more request.
     */
    var page: Int = 0
    open fun getLayout(): Int = R.layout.fragment_lounge_party_friends_select
    protected lateinit var loadView: EmptyView
    protected lateinit var refresh_layout: SmartRefreshLayout
    private lateinit var users_rv: RecyclerView
    /**
     * Scoped to the activity, so sibling fragments share the same selection and member list.
     */
    val viewModel: FriendsSelectViewModel by activityViewModels()

    abstract fun fromLabel(): String
    abstract fun loadUsers(page: Int)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setObservers()
        loadUsers(page)
    }

    fun initViews(view: View) {
        refresh_layout = view.findViewById(R.id.refresh_layout)
        users_rv = view.findViewById(R.id.users_rv)
        loadView = view.findViewById(R.id.loadView)
        // The prefix increment runs before the call, so the first load-more after page 0 requests
        // page 1.
        refresh_layout.setOnLoadMoreListener { loadUsers(++page) }
        refresh_layout.setOnRefreshListener { page = 0; loadUsers(page) }
    }

    fun setObservers() {
        // The check state is read during binding, so the whole list is redrawn to reflect a new
        // selection.
        viewModel.selectedUsers.observe(viewLifecycleOwner) {
            users_rv.adapter?.notifyDataSetChanged()
        }
    }

    fun showUsers(users: MutableList<User>?, refresh: Boolean = false) {
        // The adapter is created on the first result rather than in initViews.
        if (users_rv.adapter == null) {
            users_rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            users_rv.adapter = FriendsSelectAdapter()
        }

        // On refresh the given list replaces the old one, so passing null empties the rows;
        // otherwise the users are appended, so 20 rows plus 20 more gives 40.
        if (refresh) {
            userList = users
        } else {
            if (userList == null) {
                userList = mutableListOf()
            }
            if (users != null) {
                userList!!.addAll(users)
            }
        }
        users_rv.adapter?.notifyDataSetChanged()
        // postValue sets the value asynchronously and can be called from any thread.
        viewModel.loungeMemberListResp.postValue(userList)
    }

    class FriendsSelectViewHolder : KaraBaseViewHolder {
        var avatar: AvatarView? = null
        var name: TextView? = null
        var gender: ImageView? = null
        var check: ImageView? = null
        var viewMask: View? = null

        constructor(itemView: View) : super(itemView) {
            this.avatar = itemView.findViewById(R.id.avatar)
            this.gender = itemView.findViewById(R.id.gender)
            this.name = itemView.findViewById(R.id.name)
            this.check = itemView.findViewById(R.id.check)
            this.viewMask = itemView.findViewById(R.id.viewMask)
        }
    }

    /**
     * Inner, so rows can read the fragment's userList, viewModel and fromLabel().
     */
    inner class FriendsSelectAdapter : RecyclerView.Adapter<FriendsSelectViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendsSelectViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_friends_select, parent, false)
            return FriendsSelectViewHolder(view)
        }

        override fun getItemCount(): Int {
            if (userList != null) {
                return userList!!.size
            }
            return 0
        }

        override fun onBindViewHolder(holder: FriendsSelectViewHolder, position: Int) {
            val user = userList?.get(position)
            holder.avatar?.setAvatar(user?.avatarUrl)
            val highlight = user?.highlightScreenName
            if (highlight?.isNotEmpty() == true) {
                holder.name?.setPinkEmText(highlight)
            } else {
                holder.name?.text = user?.screenName
            }
            // Checked only when the user's uid is a key in the selected-users map.
            holder.check?.isSelected = viewModel.selectedUsers.value?.containsKey(user?.uid) == true
            // The mask shows when hasReqRole is non-zero; null counts as 0.
            holder.viewMask?.setVisibleOrGone((user?.hasReqRole ?: 0) != 0)
            holder.gender?.setGenderIcon(user?.gender)
            // The listener captures the user bound here, so a recycled holder gets a fresh one on
            // each bind.
            holder.itemView.setOnClickListener {
                viewModel.onClickUser(user, fromLabel())
            }
        }
    }
}
