/*
 * Lets the user pick other users from three tabbed lists (recent contacts, followed users and
 * followers) and hands the picks back either as an activity result or through a static callback.
 * The picks live in the view model's selectedUsers LiveData as a LinkedHashMap keyed by uid, which
 * onCreate seeds from the "users" extra. A single observer redraws the horizontal strip of chosen
 * avatars and restyles the confirm button on every change, and taps on the strip go back to the
 * view model's onClickUser. launch stores the callbacks in the companion before starting the
 * activity, and onDestroy clears them once the activity is really finishing.
 */
package com.telmezo.android.renvolix.section.singnew

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppDrawables
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ActivityFriendsSelectBinding
import com.telmezo.android.renvolix.utils.replaceFragment
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.widget.AvatarView
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder

import net.lucode.hackware.magicindicator.ViewPagerHelper

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class FriendsSelectActivity : KaraActivity<ActivityFriendsSelectBinding>(), ViewPager.OnPageChangeListener {
    private val viewModel: FriendsSelectViewModel by viewModels()
    /**
     * Tab titles in page order; tab i switches the pager to page i, so this order must match the
     * fragment list in SelectAdapter.
     */
    private val tabNameList: List<String> by lazy { listOf(getString(R.string.Sing_Recently), getString(R.string.Sing_Follow), getString(R.string.Sing_Follower)) }
    private var pagerAdapter: SelectAdapter? = null
    /**
     * True only for VISIT_SOURCE_LOUNGE_DETAIL; it decides whether confirm invokes the static
     * callback or returns an activity result.
     */
    private var isLoungeInvites = false

    private fun initIndicator(names: List<String>) {
        val commonNavigator = CommonNavigator(this)
        // Clicking a tab sets the pager's current item to that tab's index, so titles and pages
        // stay paired by position.
        commonNavigator.adapter = TipTabAdapter(this, TipTabStyle(names.toTypedArray(), roundRadius = AppDrawables.getDimenTop())) { position ->
            mViewBinding.viewPager.currentItem = position
        }
        commonNavigator.isFollowTouch = false
        commonNavigator.isAdjustMode = true
        mViewBinding.tabLayout.navigator = commonNavigator
        // Binding keeps the indicator in step with swipes on the pager, not only with tab clicks.
        ViewPagerHelper.bind(mViewBinding.tabLayout, mViewBinding.viewPager)
    }

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the caller passed no "users" extra; the selection map then starts empty.
        val selectedUsersList = intent.getParcelableArrayListExtra<User>("users")
        // visitSource is only overwritten when the extra is present, so without it the view model
        // keeps its own value.
        if (intent.hasExtra("visit_source")) {
            viewModel.visitSource = intent.getIntExtra("visit_source", VISIT_SOURCE_PUBLISH)
        }
        // Must run after visitSource is read, because both the lounge fields below and initToolbar
        // depend on it.
        isLoungeInvites = viewModel.visitSource == VISIT_SOURCE_LOUNGE_DETAIL
        if (isLoungeInvites) {
            // The lounge id and role default to 0 and 1 and are only read for lounge invites; the
            // search button later passes them on.
            viewModel.loungeId = intent.getLongExtra("lid", 0)
            viewModel.paramRole = intent.getIntExtra("lounge_role", 1)
        }
        initToolbar()
        // A LinkedHashMap keeps the caller's order, and a repeated uid overwrites the user but
        // keeps its first slot: users A, B, A give the keys A then B, with the second A stored.
        val initSelectedUsersMap = linkedMapOf<String, User>().apply {
            selectedUsersList?.forEach { user -> this[user.uid] = user }
        }
        (viewModel.selectedUsers as MutableLiveData<LinkedHashMap<String, User>>).value = initSelectedUsersMap
        // The map is seeded before the observer is attached, so the observer's first delivery
        // already shows the preselected users.
        initView()
        setObservers()
        UmengLogger.logEvent("sing", "enter_invite_user")
    }

    private fun initToolbar() {
        // VISIT_SOURCE_LOUNGE_DETAIL has no branch and keeps whatever title the layout sets.
        when (viewModel.visitSource) {
            VISIT_SOURCE_PUBLISH ->
                mViewBinding.toolbarTitle.text = resources.getString(R.string.toolbar_title_only_me_select_friends)
            VISIT_SOURCE_PUBLISH_PERMISSION ->
                mViewBinding.toolbarTitle.text = resources.getString(R.string.toolbar_title_not_multi_select_friends)
        }
    }

    private fun initView() {
        pagerAdapter = SelectAdapter(supportFragmentManager)
        mViewBinding.viewPager.adapter = pagerAdapter
        mViewBinding.viewPager.addOnPageChangeListener(this)
        initIndicator(tabNameList)
        mViewBinding.confirmBtn.setOnClickListener {
            val intent = Intent()
            if (isLoungeInvites) {
                val multiUserList = arrayListOf<RecentContactsItem>()
                viewModel.selectedUsers.value?.values?.forEach { user ->
                    multiUserList.add(RecentContactsItem(user.uid, user.avatarUrl, user.screenName))
                }
                // With nothing selected the tap does nothing. The activity is not finished here;
                // the callback receives it and decides what happens next.
                if (multiUserList.isNotEmpty()) {
                    clickMultiUsersCallback?.invoke(multiUserList, this)
                }
            } else {
                // Users come out in insertion order, the same order the strip shows.
                val userList = arrayListOf<User>()
                viewModel.selectedUsers.value?.values?.forEach { user ->
                    userList.add(user)
                }
                // Uses the same "users" key that onCreate reads, so a caller can pass a previous
                // result back in to preselect it.
                intent.putParcelableArrayListExtra("users", userList)
                setResult(Activity.RESULT_OK, intent)
                finish()
                UmengLogger.logEvent("sing", "invite_click_invite")
            }
        }
        mViewBinding.searchBtn.setOnClickListener {
            // The search fragment replaces the contents of R.id.container; it gets the lounge id
            // and role, which are only set for lounge invites.
            replaceFragment(FriendsSelectSearchFragment.newInstance(viewModel.loungeId, viewModel.paramRole), R.id.container)
        }
        mViewBinding.selectedUsers.apply {
            adapter = SelectedUsersAdapter()
            layoutManager = LinearLayoutManager(this@FriendsSelectActivity, RecyclerView.HORIZONTAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = parent.getChildAdapterPosition(view)
                    // Only gaps between items get space: position 0 gets left 0, and position 1
                    // and later get 16dp, so the strip starts flush with its edge.
                    if (position != 0) {
                        outRect.left = DpUtils.dpToPx(this@FriendsSelectActivity, 16)
                    } else {
                        outRect.left = 0
                    }
                }
            })
        }
        mViewBinding.toolbarBack.setOnClickListener {
            finish()
        }
    }

    private fun setObservers() {
        viewModel.selectedUsers.observe(this) { selectedUsersMap ->
            mViewBinding.selectedUsers.adapter?.notifyDataSetChanged()
            // Scrolls to the newest pick: a size of 3 scrolls to 2, and an empty map scrolls to 0
            // instead of -1.
            mViewBinding.selectedUsers.scrollToPosition(maxOf(selectedUsersMap.size - 1, 0))
            if (selectedUsersMap.isNotEmpty()) {
                // For example, three picks show the invite label followed by " 3" in bold on the
                // highlighted background.
                mViewBinding.confirmBtn.text = "${getString(R.string.Sing_Invite)} ${selectedUsersMap.size}"
                mViewBinding.confirmBtn.textColor = Color.parseColor("#0E041C")
                mViewBinding.confirmBtn.setBackgroundRes(R.drawable.shape_oval_musical_background)
                mViewBinding.confirmBtn.typeface = Typeface.DEFAULT_BOLD
            } else {
                mViewBinding.confirmBtn.text = getString(R.string.Sing_Invite)
                mViewBinding.confirmBtn.textColor = resources.getColor(R.color.colorTextWhiteGrey)
                mViewBinding.confirmBtn.setBackgroundRes(R.drawable.shape_oval_grey_04)
                mViewBinding.confirmBtn.typeface = Typeface.DEFAULT
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    /**
     * All three fragments are built eagerly with the adapter. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED.
     */
    inner class SelectAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        val fragments: ArrayList<Fragment> = arrayListOf(
            FriendsSelectRecentFragment.newInstance(),
            FriendsSelectFollowingFragment.newInstance(),
            FriendsSelectFollowerFragment.newInstance()
        )

        override fun getCount(): Int = fragments.size

        override fun getItem(position: Int): Fragment = fragments[position]
    }

    inner class SelectedUsersAdapter : RecyclerView.Adapter<SelectedUsersViewHolder>() {
        override fun getItemCount(): Int {
            // Reports 0 while the LiveData holds no value yet.
            return this@FriendsSelectActivity.viewModel.selectedUsers.value?.size ?: 0
        }

        override fun onBindViewHolder(holder: SelectedUsersViewHolder, position: Int) {
            // Maps a position to a user by walking the keys in insertion order, which costs linear
            // time per bind; with keys A, B, C, position 1 binds B.
            val itemUser = this@FriendsSelectActivity.viewModel.selectedUsers.value?.get(this@FriendsSelectActivity.viewModel.selectedUsers.value?.keys?.elementAt(position))
            holder.avatar?.setAvatar(itemUser?.avatarUrl)
            holder.itemView.setOnClickListener {
                // The click reports the user that was captured at bind time, with null as the
                // second argument.
                this@FriendsSelectActivity.viewModel.onClickUser(itemUser, null)
            }
            holder.gender?.setGenderIcon(itemUser?.gender)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedUsersViewHolder {
            val inflater = this@FriendsSelectActivity.layoutInflater
            val view = inflater.inflate(R.layout.item_selected_user, parent, false)
            return SelectedUsersViewHolder(view)
        }
    }

    class SelectedUsersViewHolder(itemView: View) : KaraBaseViewHolder(itemView) {
        var avatar: AvatarView? = itemView.findViewById(R.id.avatar)
        var gender: ImageView? = itemView.findViewById(R.id.user_gender)
    }

    override fun bindingView(): ActivityFriendsSelectBinding {
        return ActivityFriendsSelectBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false when the activity is recreated for a configuration change, so the
        // static callbacks survive for the new instance.
        if (isFinishing) {
            clickUserCallback = null
            clickMultiUsersCallback = null
        }
    }

    companion object {
        /**
         * Request code passed to startActivityForResult in launch; the caller's onActivityResult
         * can match it.
         */
        const val FRIEND_SELECT_CODE = 666
        const val VISIT_SOURCE_PUBLISH = 0
        const val VISIT_SOURCE_PUBLISH_PERMISSION = 1
        const val VISIT_SOURCE_LOUNGE_DETAIL = 2
        /**
         * These callbacks are held in the companion, outside any activity instance; launch sets
         * them and onDestroy clears them when finishing.
         */
        private var clickUserCallback: ((RecentContactsItem, Activity) -> Unit)? = null
        private var clickMultiUsersCallback: ((List<RecentContactsItem>, Activity) -> Unit)? = null

        fun setClickUserCallback(callback: ((RecentContactsItem, Activity) -> Unit)?) {
            this.clickUserCallback = callback
        }

        fun setClickMultiUsersCallback(callback: ((List<RecentContactsItem>, Activity) -> Unit)?) {
            this.clickMultiUsersCallback = callback
        }

        fun launch(
            activity: Activity,
            visitSource: Int,
            loungeId: Long? = null,
            paramRole: Int? = null,
            clickUserCallback: ((RecentContactsItem, Activity) -> Unit)? = null,
            clickMultiUsersCallback: ((List<RecentContactsItem>, Activity) -> Unit)? = null,
        ) {
            // The callbacks are stored before the activity starts so that onCreate and the confirm
            // button see them. Passing null clears any earlier ones.
            setClickUserCallback(clickUserCallback)
            setClickMultiUsersCallback(clickMultiUsersCallback)
            val intent = Intent(activity, FriendsSelectActivity::class.java)
            intent.putExtra("visit_source", visitSource)
            // The nullable id and role are put as extras even when null; onCreate reads them back
            // with defaults 0 and 1.
            intent.putExtra("lid", loungeId)
            intent.putExtra("lounge_role", paramRole)
            activity.startActivityForResult(intent, FRIEND_SELECT_CODE)
        }
    }
}
