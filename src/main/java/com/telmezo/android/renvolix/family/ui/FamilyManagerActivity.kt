/*
 * Shows a family's deputy leaders as a paged list, lets the user open an add screen for them, and
 * offers a remove dialog on each row. onCreate reads the family id, registers for events, wires
 * the views, observers and listeners, then calls loadData, which asks the view model for a page.
 * Each FamilyAdmins response reaches the observer in intObservers, which updates the cursors, the
 * refresh layout, the title count, the empty view and the add button, then hands the list to the
 * adapter. The shared isRefresh flag decides whether a page replaces the rows or is appended. Any
 * change to the admin list sets needUpdateLastActivity, so finish can return RESULT_OK.
 */
package com.telmezo.android.renvolix.family.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ActivityFamilyManagerSettingBinding
import com.telmezo.android.renvolix.databinding.FamilyManagerSettingItemViewBinding
import com.telmezo.android.renvolix.family.data.bean.FamilyAdmins
import com.telmezo.android.renvolix.family.dialog.FamilyManagerRemoveDialog
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.KaraViewHolder
import event.AddFamilyManagerSuccessEvent
import image.createPendantImageInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class FamilyManagerActivity :
    KaraActivity<ActivityFamilyManagerSettingBinding>() {

    /**
     * 家族id
     */
    var familyId: Long? = null

    /**
     * 副族长列表有变动，返回时通知上一个页面更新数据
     */
    var needUpdateLastActivity = false

    /**
     * Activity-scoped view model; its cached familyAdminsResponse value is passed to the add
     * screen and has its count edited in place by deleteItem.
     */
    val viewModel: FamilyManagerViewModel by viewModels()

    /**
     * Cursor from the last page that had one, sent with load-more requests; a response without
     * nextCursor leaves the old value.
     */
    private var nextCursor: Long = 0
    private var prevCursor: Long = 0
    val mAdapter = FamilyManagerAdapter(this)
    /**
     * Set just before every loadData call; the observers read it when the reply arrives to choose
     * between replacing and appending, and between the empty state and the end of paging.
     */
    var isRefresh = true


    companion object {
        /**
         * Request code for the add screen's caller, which gets RESULT_OK from finish when the list
         * changed.
         */
        const val REQUEST_CODE: Int = 10010

        /**
         * 跳转家族管理员设置页
         *
         * @param familyId 家族id
         */
        fun launch(context: Activity, familyId: Long) {
            val intent = Intent(context, FamilyManagerActivity::class.java)
            // The key must match the getLongExtra call in onCreate.
            intent.putExtra("family_id", familyId)
            context.startActivityForResult(intent, REQUEST_CODE)
        }

        fun start(context: Activity, familyId: Long) = launch(context, familyId)
    }

    override fun bindingView(): ActivityFamilyManagerSettingBinding =
        ActivityFamilyManagerSettingBinding.inflate(layoutInflater)

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initView() {
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_line_support))
        mViewBinding.recyclerView.addItemDecoration(itemDecoration)
        mViewBinding.recyclerView.adapter = mAdapter
        // Visible at start; showEmptyRetry hides it when there are no admins.
        mViewBinding.tvAddManager.visibility = View.VISIBLE // 添加副族长按钮
    }

    /**
     * 获取家族副族长及成员数
     */
    @SuppressLint("StringFormatInvalid")
    private fun intObservers() {
        // Order matters: setTitleText picks button or empty state from adminCount, and the list
        // checks below can override it. With adminCount 1 and an empty list on refresh, the button
        // is shown and then hidden by showEmptyRetry.
        viewModel.familyAdminsResponse.observe(this) {
            setTitleText(it)
            // With nextCursor 20, paging continues and 20 is stored; with null, load more is
            // closed with no more data.
            if (it.pagination?.nextCursor != null) {
                mViewBinding.refreshLayout.finishLoadMore()
                this.nextCursor = it.pagination?.nextCursor!!
            } else {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }

            // The inner it is the cursor and shadows the response.
            it.pagination?.preCursor?.let {
                this.prevCursor = it
            }
            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
            }
            if (isRefresh) {
                // Only a refresh can show the empty state; an empty load-more page just finishes
                // loading.
                if (it.list.isNullOrEmpty()) {

                    showEmptyRetry(it)
                } else {
                    // 第一次加载列表数据
                    mViewBinding.emptyView.loadComplete()
                    showAddManagerBtn(it)
                }
            } else {
                mViewBinding.emptyView.loadComplete()
                showAddManagerBtn(it)
            }
            // Runs last so the adapter clears its rows on refresh even when the new list is empty.
            mAdapter.setData(it.list, isRefresh)
        }

        // A failed refresh shows the empty view; a failed load-more stops further paging.
        viewModel.errorLiveData.observe(this) {
            if (isRefresh) {
                mViewBinding.emptyView.loadEmpty()
                mViewBinding.refreshLayout.finishRefresh()
            } else {
                mViewBinding.emptyView.loadComplete()
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        // Only shows a toast; the refresh layout state is handled by the errorLiveData observer.
        viewModel.exceptionLiveData.observe(this) {
            // 加载失败
            toastResourceDefault(this, R.string.social_commnet_error_toast)
        }
    }


    /**
     * familyId is set in onCreate from getLongExtra, which returns 0 when the extra is missing, so
     * the request is then sent with id 0.
     */
    private fun loadData() {
        familyId?.let {
            viewModel.getFamilyManagers(isRefresh, prevCursor, nextCursor, it)
        }
    }

    private fun setListeners() {
        mViewBinding.ivBack.setOnClickListener { finish() }
        mViewBinding.refreshLayout.setOnRefreshListener {
            isRefresh = true
            loadData()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            isRefresh = false
            loadData()
        }
    }

    private fun setTitleText(it: FamilyAdmins) {
        FamilyHomeActivity.familyManagerXUIFlag = true
        // With 2 admins out of 3 the title suffix reads " (2/3)".
        mViewBinding.tvAdminNum.text = " (${it.adminCount}/${it.maxAdminCount})"
        if (it.adminCount == 0L) {
            showEmptyRetry(it)
        } else {
            showAddManagerBtn(it)
        }
    }

    private fun showAddManagerBtn(it: FamilyAdmins) {

        // Below the limit the button is active and opens the add screen; at the limit, e.g. 3/3,
        // it is greyed and a tap only shows a toast.
        if (it.adminCount < it.maxAdminCount) {
            mViewBinding.tvAddManager.visibility = View.VISIBLE
            mViewBinding.tvAddManager.setBackgroundResource(R.drawable.selector_join_pricale_order)// 可以点击
            mViewBinding.tvAddManager.setTextColor(resources.getColor(com.telmezo.basic.R.color.color_8))
            mViewBinding.tvAddManager.setOnClickListener {
                UmengLogger.logUmengLabel("family_profile", "creator_manager_add")
                // Passes whatever response is cached at tap time, including counts already lowered
                // by deleteItem.
                familyId?.let { it1 ->
                    FamilyManagerAddingActivity.launch(
                        this,
                        viewModel.familyAdminsResponse.value,
                        it1
                    )
                }
            }
        } else {
            mViewBinding.tvAddManager.visibility = View.VISIBLE
            mViewBinding.tvAddManager.setBackgroundResource(R.drawable.follow_button_sep_bg)// 已达上限，置灰
            mViewBinding.tvAddManager.setTextColor(resources.getColor(com.telmezo.basic.R.color.color_4))
            mViewBinding.tvAddManager.setOnClickListener {
                toastMessageDefault(App.appContext(), getString(R.string.family_setting_manager_max_2))
            }
        }

    }

    @SuppressLint("StringFormatInvalid")
    private fun showEmptyRetry(it: FamilyAdmins) {
        // 没有副族长
        mViewBinding.tvAddManager.visibility = View.GONE
        // The tip is formatted with the free slots, e.g. max 3 and 1 admin gives 2.
        mViewBinding.emptyView.setEmptyText(
            getString(
                R.string.no_manager_tips,
                it.maxAdminCount - it.adminCount
            )
        )
        // 点击空布局跳转添加副族长
        mViewBinding.emptyView.loadEmpty {
            UmengLogger.logUmengLabel("family_profile", "creator_manager_add")
            familyId?.let { it1 ->
                FamilyManagerAddingActivity.launch(
                    this,
                    viewModel.familyAdminsResponse.value,
                    it1
                )
            }
        }
    }

    class ManagerSettingViewHolder(binding: FamilyManagerSettingItemViewBinding) :
        KaraViewHolder<FamilyManagerSettingItemViewBinding>(binding)

    /**
     * Inner class, so it reaches the activity's viewModel, setTitleText and needUpdateLastActivity
     * directly; mActivity is that same activity.
     */
    inner class FamilyManagerAdapter(private var mActivity: FamilyManagerActivity) :
        RecyclerView.Adapter<ManagerSettingViewHolder>() {

        val userList: ArrayList<User> = ArrayList()

        /**
         * Positions past the list end are ignored. The cached count is lowered but never below
         * zero, and the title is recomputed, so removing the last admin switches the screen to the
         * empty state.
         */
        fun deleteItem(adapterPosition: Int) {
            if (adapterPosition < userList.size) {
                userList.removeAt(adapterPosition)
                notifyItemRemoved(adapterPosition);// 进行刷新
                val familyAdmins = viewModel.familyAdminsResponse.value
                familyAdmins?.let {
                    if (it.adminCount > 0) it.adminCount -= 1
                    setTitleText(it)
                    // 清除完副族长，需要返回上一个页面更新数据
                    needUpdateLastActivity = true

                }
            }
        }


        override fun getItemCount(): Int {
            return userList.size
        }

        /**
         * A refresh clears the old rows first; null or empty data adds nothing, but the view is
         * still redrawn.
         */
        fun setData(data: ArrayList<User>?, isRefresh: Boolean) {
            if (isRefresh) {
                userList.clear()
            }
            if (!data.isNullOrEmpty())
                this.userList.addAll(data)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ManagerSettingViewHolder, position: Int) {
            val user = userList[position]
            val binding = holder.binding
            binding.run {
                val activity = this@FamilyManagerActivity
                tvUserName.setData(user, 16f)
                ivAvatar.loadStaticImage(user.avatarUrl.createPendantImageInfo(user.avatarModifiers))
                tvFansNum.text = user.followerCount.toString()
                tvSongNum.text = user.songCount.toString()
                // The format argument is an empty string, so only the suffix text of the resource
                // remains beside the number.
                tvFansNumSuffix.text = String.format(activity.getString(R.string.Minisite_FollowersNum), "")
                tvSongNumSuffix.text = String.format(activity.getString(R.string.Minisite_SongNum), "")
                tvRelieve.setOnClickListener {
                    UmengLogger.logUmengLabel("family_profile", "creator_manager_remove")
                    // The position is the live adapter position read at click time.
                    val currentPosition = holder.adapterPosition
                    // NO_POSITION means the row is no longer bound to an adapter position, so the
                    // click opens no dialog.
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        FamilyManagerRemoveDialog(mActivity, user, currentPosition).show()
                    }
                }
            }

            // A non-blank room URL opens in a web view; otherwise the user's profile opens.
            holder.itemView.setOnClickListener {
                // 跳转到直播间｜跳转到主页
                if (!user.roomOpenUrl.isNullOrBlank()) {
                    WebViewLauncher.openUrl(mActivity, user.roomOpenUrl)
                } else
                    ProfileActivity.openProfile(user, mActivity, "family_profile")
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ManagerSettingViewHolder {
            val binding = FamilyManagerSettingItemViewBinding.inflate(
                LayoutInflater.from(mActivity), parent, false
            )
            return ManagerSettingViewHolder(binding)
        }
    }


    /**
     * Delivered on the main thread; it reloads from the first page and marks the list as changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddFamilyManagerSuccessEvent(event: AddFamilyManagerSuccessEvent) {
        isRefresh = true
        loadData()
        needUpdateLastActivity = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        familyId = intent.getLongExtra("family_id", 0L)

        // Registered before the first load and unregistered in onDestroy.
        EventBusHelper.register(this)
        UmengLogger.logUmengLabel("family_profile", "creator_manager_enter")

        initView()
        intObservers()
        setListeners()

        // 获取家族管理员列表
        isRefresh = true
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }


    /**
     * RESULT_OK is set only when admins were added or removed, so the caller refreshes only then.
     */
    override fun finish() {
        if (needUpdateLastActivity) {
            FamilyHomeActivity.familyManagerXUIFlag = true
            setResult(RESULT_OK)
        }
        super.finish()
    }

    override fun getStatusBarView(): View = mViewBinding.statusBarView
}
