/*
 * Shows a paged list of a family's members. The list has swipe actions to change a member's admin
 * state or remove them, follow and unfollow buttons, and in-room badges. onCreate reads family_id
 * from the intent, sets up the swipe menu, divider, adapter and impression logging, and starts a
 * refresh load through FamilyMembersViewModel. Results arrive on familyMembersResponse, whose
 * observer updates the cursors, the count title, the empty view and the refresh layout, then
 * passes the list to the inner adapter. isRefresh is shared state: loadData sends it to the view
 * model and the observer reads it to replace or append rows, so it must be set before every load.
 */
package com.telmezo.android.renvolix.family.ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.EventLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ActivityFamilyMembersBinding
import com.telmezo.android.renvolix.databinding.FamilyMembersItemViewBinding
import com.telmezo.android.renvolix.family.data.bean.FamilyMembers
import com.telmezo.android.renvolix.family.dialog.FamilyManagerAddDialog
import com.telmezo.android.renvolix.family.dialog.FamilyManagerRemoveDialog
import com.telmezo.android.renvolix.family.dialog.FamilyMemberRemoveDialog
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.fillHashtagsWithHeader
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unfollowUser
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import com.yanzhenjie.recyclerview.SwipeMenuItem
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import image.createPendant
import app.stats.VisitTracker

@SuppressLint("SetTextI18n")
class FamilyMembersActivity : KaraActivity<ActivityFamilyMembersBinding>() {

    /**
     * Read from the "family_id" extra in onCreate; getLongExtra gives 0 when the extra is absent.
     * It is passed both to loads and to the cached family-info lookup that decides whether swipe
     * actions appear.
     */
    var familyId: Long? = null
    /**
     * Cursor sent with the next load. The observer only overwrites it when a response carries a
     * non-null nextCursor, so it keeps its last value otherwise.
     */
    private var nextCursor = 0L
    private var prevCursor = 0L
    val viewModel: FamilyMembersViewModel by viewModels()
    val mAdapter = FamilyMembersAdapter(this)
    /**
     * True while the current load should replace the list rather than append to it. The observer
     * and the error handler both branch on it, so every path that calls loadData sets it first.
     */
    var isRefresh = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before initView and the first load, because both the swipe-menu check and loadData
        // use it.
        familyId = intent.getLongExtra("family_id", 0)
        initView()
        initData()
        intObservers()
        setListeners()
        // Marks the first load as a refresh, so its response clears the adapter and can show the
        // empty view.
        isRefresh = true
        loadData()
    }

    private fun initData() {
        viewModel.initData()
    }

    private fun initView() {

        // Builds each row's right-hand menu when the row is swiped. The menu stays empty for the
        // signed-in user's own row, and for every row unless the cached family info gives the
        // viewer cellType 20. Only rows passing both checks get two items: the admin toggle at
        // index 0 and delete at index 1.
        mViewBinding.recyclerView.setSwipeMenuCreator { _, rightMenu, position ->

            val itemData = mAdapter.getItemData(position)
            if (itemData?.uid != AccountManager.instance.getCurrentUidOrFallback()) {
                val familyInfo = viewModel.repository.getFamilyInfo(familyId)
                val isCurrentAdmin = familyInfo != null && familyInfo?.familyRelation?.cellType == 20
                if (isCurrentAdmin) {
                    val itemData = mAdapter.getItemData(position)
                    // A row counts as admin here when its cellType is 10, the same value
                    // changeMemberState writes when setAdmin is true.
                    val isItemAdmin =
                        itemData != null && itemData.familyRelation?.cellType == 10

                    val text = if (isItemAdmin) {
                        getString(R.string.family_revoke_admin)
                    } else {
                        getString(R.string.family_set_admin)
                    }

                    val deleteItem = SwipeMenuItem(this)
                    deleteItem.setText(text)
                    deleteItem.setBackgroundColorResource(R.color.color_white)
                    deleteItem.setTextColor(Color.BLACK)
                    deleteItem.setTextSize(14)
                    // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, so the item fills
                    // the row height.
                    deleteItem.setHeight(-1)
                    deleteItem.setWidth(ScreenUtils.dip2px(this, 100F))
                    rightMenu.addMenuItem(deleteItem)

                    val deleteItem2 = SwipeMenuItem(this)
                    deleteItem2.setText(getString(R.string.delete))
                    deleteItem2.setBackgroundColor(Color.parseColor("#FF3B30"))
                    deleteItem2.setTextColor(-1)
                    deleteItem2.setTextSize(14)
                    deleteItem2.setHeight(-1)
                    deleteItem2.setWidth(ScreenUtils.dip2px(this, 97F))
                    rightMenu.addMenuItem(deleteItem2) // 添加菜单到右侧。
                }
            }
        }


        // Handles taps on the swipe menu. menuBridge.position is the item index built above: 0
        // opens the add or remove manager dialog depending on whether the row's cellType is 10,
        // and any other index opens the member-removal dialog. Each dialog gets the user and the
        // row position, and a position that is out of range yields null, so nothing opens.
        mViewBinding.recyclerView.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge.closeMenu()
            val itemData = mAdapter.getItemData(adapterPosition)
            itemData?.let {
                if (menuBridge.position == 0) {
                    val isAdmin = it.familyRelation?.cellType == 10
                    if (isAdmin) {
                        AppLog.logUmengLabel(
                            "family_profile",
                            "creator_manager_terminate"
                        )
                        FamilyManagerRemoveDialog(
                            this,
                            it,
                            adapterPosition
                        ).show()
                    } else {
                        AppLog.logUmengLabel(
                            "family_profile",
                            "creator_manager_setting"
                        )
                        FamilyManagerAddDialog(
                            this,
                            it,
                            adapterPosition
                        ).show()
                    }

                } else {
                    AppLog.logUmengLabel(
                        "family_profile",
                        "creator_member_remove"
                    )
                    FamilyMemberRemoveDialog(this,
                        it,
                        adapterPosition).show()
                }
            }
        }

        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable = resources.getDrawable(R.drawable.shape_home_feed_recyclerview_divider)
        decoration.setDrawable(drawable)
        mViewBinding.recyclerView.addItemDecoration(decoration)
        // Sets the adapter after the divider has been added, so the first layout already draws
        // dividers.
        mViewBinding.recyclerView.adapter = mAdapter
        // Logs one "user:view" event per impressed index. getOrNull keeps an index that has shrunk
        // out of the list from throwing; the map then gets the text "null".
        mViewBinding.recyclerView.addViewImpressionCallback(callback = { indexList ->
            indexList.forEach {
                EventLogger.logEvent("user_list",
                    "user:view",
                    mapOf("uid" to "${mAdapter.userList.getOrNull(it)?.uid}", "info_category" to "${mAdapter.userList.getOrNull(it)?.introductionCategory}"))
            }
        }
        )
    }

    private fun intObservers() {
        // Runs for every page, whether from a refresh or a load-more. A non-null nextCursor
        // finishes the load-more and stores the cursor; a null one marks the end of the data.
        // Example: a refresh returning nextCursor 40 with ten users finishes the refresh, shows
        // the list, replaces the rows, then loads once more with cursor 40.
        viewModel.familyMembersResponse.observe(this) {
            updateTitleText(it)
            if (it.pagination?.nextCursor != null) {
                mViewBinding.refreshLayout.finishLoadMore()
                nextCursor = it.pagination.nextCursor!!
            } else {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            // preCursor arrives in a form that needs toLong(); it is stored only when present.
            it.pagination?.preCursor?.let { preCursor ->
                prevCursor = preCursor.toLong()
            }
            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
            }
            // The empty view shows only when a refresh brings back no rows. An empty load-more
            // page keeps the existing rows visible.
            if (isRefresh && it.list.isNullOrEmpty()) {
                mViewBinding.emptyView.loadEmpty()
            } else {
                mViewBinding.emptyView.loadComplete()
            }
            mAdapter.setData(it.list, isRefresh)

            // After the first page, keep loading while more pages are available
            if (isRefresh && it.pagination?.nextCursor != null) {
                isRefresh = false
                loadData()
            }
        }
        // Failure handling mirrors the success branches. A failed refresh shows the empty view,
        // while a failed load-more keeps the rows and stops further paging.
        viewModel.errorLiveData.observe(this) {
            if (isRefresh) {
                mViewBinding.emptyView.loadEmpty()
                mViewBinding.refreshLayout.finishRefresh()
            } else {
                mViewBinding.emptyView.loadComplete()
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        viewModel.exceptionLiveData.observe(this) {
            toastResourceDefault(R.string.empty_network_title)
        }
    }

    /**
     * All paging state goes to the view model in one call. The view model picks which cursor to
     * use based on isRefresh.
     */
    private fun loadData() {
        viewModel.getFamilyMembers(isRefresh, prevCursor, nextCursor, familyId)
    }

    private fun setListeners() {
        mViewBinding.ivBack.setOnClickListener {
            finish()
        }
        // Pull-to-refresh and load-more only flip isRefresh before sharing loadData, so the
        // observer knows how to merge the result.
        mViewBinding.refreshLayout.setOnRefreshListener {
            isRefresh = true
            loadData()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            isRefresh = false
            loadData()
        }
    }

    override fun bindingView(): ActivityFamilyMembersBinding =
        ActivityFamilyMembersBinding.inflate(layoutInflater)

    private fun updateTitleText(it: FamilyMembers) {
        // Shows the member count in parentheses, for example " (12)". deleteMemberItem calls this
        // again after lowering cellCount.
        mViewBinding.tvNum.text = " (${it.cellCount})"
    }

    companion object {

        /**
         * Writes refer into the static FamilyMembersViewModel.CACHE_REFER before launching. Only
         * familyId travels in the intent, so the last caller's refer is what the next screen sees.
         */
        fun start(context: Context, familyId: Long, refer: String) {
            FamilyMembersViewModel.CACHE_REFER = refer
            val starter = Intent(context, FamilyMembersActivity::class.java)
                .putExtra("family_id", familyId)
            context.startActivity(starter)
        }
    }

    override fun getPathId(): String {
        return "family_member_list"
    }

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    /**
     * Holds the members in userList. setData fills it from the observer, while the row actions
     * change it through changeMemberState and deleteMemberItem.
     */
    inner class FamilyMembersAdapter(var context: Activity) :
        RecyclerView.Adapter<MemberViewHolder>() {

        val userList = ArrayList<User>()

        /**
         * A refresh clears the list first. A null or empty list adds nothing, but the adapter is
         * still notified so a cleared list redraws.
         */
        fun setData(list: ArrayList<User>?, isRefresh: Boolean) {
            if (isRefresh) {
                userList.clear()
            }
            if (!list.isNullOrEmpty()) {
                userList.addAll(list)
            }
            notifyDataSetChanged()
        }

        /**
         * Returns null for any position outside 0 until size, such as -1 or size itself. The swipe
         * callbacks rely on this instead of indexing directly.
         */
        fun getItemData(position: Int): User? {
            if (position in 0 until userList.size) {
                return userList[position]
            }
            return null
        }

        /**
         * Writes cellType 10 when setAdmin is true and 1 otherwise, then sets
         * FamilyHomeActivity.isDataChanged. If familyRelation is null the safe call leaves the
         * user unchanged, but the flag is still set.
         */
        fun changeMemberState(position: Int, setAdmin: Boolean) {
            if (userList.size > position) {
                val user = userList[position]
                if (setAdmin) {
                    user.familyRelation?.cellType = 10
                } else {
                    user.familyRelation?.cellType = 1
                }
                FamilyHomeActivity.isDataChanged = true
                notifyDataSetChanged()
            }

        }

        /**
         * Removes the row with an item-removal notification and lowers the response's cellCount,
         * never going below zero. Example: with cellCount 5, deleting a row shows " (4)" and sets
         * FamilyHomeActivity.isDataChanged.
         */
        fun deleteMemberItem(position: Int) {
            if (userList.size > position) {
                userList.removeAt(position)
                notifyItemRemoved(position)
                val members = viewModel.familyMembersResponse.value
                members?.let {
                    if (members.cellCount > 0) {
                        members.cellCount -= 1
                        updateTitleText(members)
                        FamilyHomeActivity.isDataChanged = true
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return userList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
            val binding: FamilyMembersItemViewBinding = FamilyMembersItemViewBinding.inflate(LayoutInflater.from(context), parent, false)
            return MemberViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: MemberViewHolder,
            position: Int
        ) {
            // Rows are recycled, so every optional view below is explicitly set visible or gone on
            // each bind.
            val user = userList[position]
            holder.binding.tvUserName.setData(user, 16F)
            holder.binding.ivAvatar.loadStaticImage(
                createPendant(
                    url = user.avatarUrl,
                    modifiers = user.avatarModifiers
                ),
                0
            )
            val familyRelation = user.familyRelation
            // Hidden first, so a row whose cellType matches no branch below shows no badge left
            // over from a recycled row.
            holder.binding.llState.visibility = View.GONE
            when (familyRelation?.cellType) {
                // For cellType 1 the badge appears only when the user has a non-blank roomOpenUrl.
                1 -> {
                    // 在房间内
                    if (!user.roomOpenUrl.isNullOrBlank()) {
                        holder.binding.llState.visibility = View.VISIBLE
                        holder.binding.llState.setBackgroundResource(R.drawable.shape_family_state_inroom)
                        holder.binding.tvState.text = getString(R.string.already_in_room)
                    }
                }
                10 -> {
                    holder.binding.llState.visibility = View.VISIBLE
                    holder.binding.llState.setBackgroundResource(R.drawable.shape_family_create_state)
                    holder.binding.tvState.text = getString(R.string.family_created_by)
                }
                20 -> {
                    holder.binding.llState.visibility = View.VISIBLE
                    holder.binding.llState.setBackgroundResource(R.drawable.shape_family_invited_state)
                    holder.binding.tvState.text = getString(R.string.exit_app_unsucceed)
                }
            }
            // A non-blank room URL starts the in-room animation on an endless restart loop.
            // Otherwise the view is hidden and its image cleared with resource 0, so a recycled
            // row does not keep the animation.
            if (!user.roomOpenUrl.isNullOrBlank()) {
                holder.binding.ivWhetherInroom.visibility = View.VISIBLE
                holder.binding.ivWhetherInroom.setAnimation(R.raw.inroom_anim)
                holder.binding.ivWhetherInroom.repeatMode = ValueAnimator.RESTART
                holder.binding.ivWhetherInroom.repeatCount = ValueAnimator.INFINITE
                holder.binding.ivWhetherInroom.playAnimation()
            } else {
                holder.binding.ivWhetherInroom.visibility = View.GONE
                holder.binding.ivWhetherInroom.setImageResource(0)
            }

            holder.binding.tvDesc.text = user.introduction
            // The header is the localized follower-count string with followerCount filled in,
            // followed by the user's tags. The meaning of the final argument depends on
            // fillHashtagsWithHeader.
            holder.binding.kflContainer.fillHashtagsWithHeader(
                String.format(context.getString(R.string.Minisite_FollowersNum), "${user.followerCount}"),
                user.tags,
                1
            )

            // relation 3 and 1 show following icons and also choose the unfollow path in the click
            // handler below. Any other value shows the follow-back icon and follows.
            val resId = when (user.relation) {
                3 -> R.drawable.ic_personal_follow_each_other
                1 -> R.drawable.ic_personal_following
                else -> R.drawable.ic_followback
            }
            holder.binding.ivFollowBtn.setImageResource(resId)
            // The signed-in user's own row shows no follow button.
            if (user.uid == AccountManager.instance.getCurrentUidOrFallback()) {
                holder.binding.ivFollowBtn.visibility = View.GONE
            } else {
                holder.binding.ivFollowBtn.visibility = View.VISIBLE
            }
            holder.binding.ivFollowBtn.setOnClickListener {
                if (user.relation == 3 || user.relation == 1) {
                    // The success callback runs only while the activity is alive. It stores the
                    // returned relation, posts ProfileUpdateEvent and refreshes the row found by
                    // indexOf, because the bound position may be stale after the request. An index
                    // of -1 skips the refresh.
                    unfollowUser(context, user,
                        { result ->
                            if (!context.isFinishing && !context.isDestroyed) {
                                VisitTracker.instance.logUnfollow(getPathId(), user.uid, extra = mapOf("info_category" to "${user.introductionCategory}"))
                                user.relation = result.relation
                                EventBusHelper.instance.post(ProfileUpdateEvent(user.uid))
                                val index = userList.indexOf(user)
                                if (index >= 0) notifyItemChanged(index)
                            }
                        },
                        {
                            toastErrorDefault(App.instance, it)
                        }
                    )
                } else {
                    // Follows through the API with the result delivered on the main thread. On
                    // success it updates the relation and row in the same way as unfollow, then
                    // shows the permission guide dialog with "perm_type_1".
                    HttpManager.instance.api.followUsers2(user.uid).unwrapOnMainThread().subscribe(
                        { result ->
                            if (!context.isFinishing && !context.isDestroyed) {
                                VisitTracker.instance.logFollow(getPathId(), user.uid, extra = mapOf("info_category" to "${user.introductionCategory}"))
                                user.relation = result.relation
                                val index = userList.indexOf(user)
                                if (index >= 0) notifyItemChanged(index)
                                showPermissionGuideDialogWithDefaults(context, "perm_type_1")
                                EventBusHelper.instance.post(ProfileUpdateEvent(user.uid))
                            }
                        },
                        {
                            toastErrorDefault(App.instance, it)
                        }
                    )
                }
            }

            // A tap on a member currently in a room opens that room's URL in the web view with
            // source 15. Otherwise it opens their profile tagged "family_profile".
            holder.binding.root.setOnClickListener {
                if (!user.roomOpenUrl.isNullOrBlank()) {
                    WebViewLauncher.open(context, user.roomOpenUrl, source = 15)
                } else {
                    ProfileActivity.openProfile(user, context, "family_profile", mapOf("info_category" to "${user.introductionCategory}"))
                }
            }

        }

    }

    inner class MemberViewHolder(binding: FamilyMembersItemViewBinding) :
        KaraViewHolder<FamilyMembersItemViewBinding>(binding)
}
