/*
 * Shows a screen of users to invite to a match in a live room, as one or two pager tabs with a
 * search overlay. `start` packs the room details into Intent extras, and `onCreate` reads them
 * back from the Intent on first launch or from the saved Bundle after recreation. It then builds
 * the views, attaches observers and registers on the event bus, and `onDestroy` undoes the
 * subscriptions. The pager adapter and the tab labels both take their tab count from `lid`, giving
 * two tabs when it is above zero and one otherwise. Tabs are redrawn when the view model's counts
 * or `hasChanged` change, and any `RoomIdEvent` closes the screen.
 */
package com.telmezo.android.renvolix.liveroom.match

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.databinding.ActivityMatchInviteBinding
import com.telmezo.android.renvolix.section.ktv.user.UserListKtvSearchFragment
import com.telmezo.android.renvolix.section.ktv.user.UserListKtvViewModel
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import app.event.RoomIdEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class MatchInviteActivity :
    KaraActivity<ActivityMatchInviteBinding>() {

    /**
     * These fields are filled once in `onCreate` and written back in `onSaveInstanceState` under
     * the same keys as the Intent extras, so the values survive recreation.
     */
    private var roomId: String? = null
    private var ownerId: String? = null
    private var presenterId: String? = null
    private var isOwner = false
    private var isSinger = false
    private var roomRoleType: Int = 0
    private var roomType: Int = 0
    /**
     * Decides the tab layout, for example `lid = 5` gives two tabs and `lid = 0` gives one.
     */
    private var lid: Long = 0
    private var matchOption: Int = 0
    private var refer: String? = null
    private var extras: HashMap<String, String>? = null

    private val disposables = CompositeDisposable()

    companion object {
        // `lid` is nullable here, and a null value is read back as 0 by `getLongExtra` in
        // `onCreate`, which leaves the screen with a single tab.
        fun start(ctx: Context, roomId: String, ownerId: String, lid: Long?, presenterId: String?, isOwner: Boolean = false, isSinger: Boolean = false, roomRoleType: Int = 0, roomType: Int = 0, matchOption: Int = 0, refer: String? = null, extra: HashMap<String, String>? = null) {
            val intent = Intent(ctx, MatchInviteActivity::class.java).apply {
                putExtra("REFER", refer)
                putExtra("EXTRA", extra)

                putExtra("room_id", roomId)
                putExtra("room_owner_uid", ownerId)
                putExtra("presenter_id", presenterId)
                putExtra("owner", isOwner)
                putExtra("is_room_singer", isSinger)
                putExtra("room_role_type", roomRoleType)
                putExtra("live_room_type", roomType)

                putExtra("lid", lid)

                putExtra("match_option", matchOption)
            }
            // Starting an activity from a non-Activity context needs `FLAG_ACTIVITY_NEW_TASK`,
            // otherwise `startActivity` throws.
            if (ctx !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            ctx.startActivity(intent)
        }
    }

    private val viewModel: UserListKtvViewModel by viewModels()

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomFinishEvent(e: RoomIdEvent) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null Bundle means a fresh launch, so values come from the Intent; otherwise they come
        // from what `onSaveInstanceState` stored.
        if (null == savedInstanceState) {
            roomId = intent?.getStringExtra("room_id")
            ownerId = intent?.getStringExtra("room_owner_uid")
            presenterId = intent?.getStringExtra("presenter_id")
            isOwner = intent?.getBooleanExtra("owner", false) ?: false
            isSinger = intent?.getBooleanExtra("is_room_singer", false) ?: false
            roomRoleType = intent?.getIntExtra("room_role_type", 0) ?: 0
            roomType = intent?.getIntExtra("live_room_type", 0) ?: 0
            matchOption = intent?.getIntExtra("match_option", 0) ?: 0
            refer = intent?.getStringExtra("REFER")
            // `as?` yields null when the extra is absent or of another type, so `extras` may stay
            // null.
            extras = intent?.getSerializableExtra("EXTRA") as? HashMap<String, String>
            lid = intent?.getLongExtra("lid", 0L) ?: 0L
        } else {
            roomId = savedInstanceState.getString("room_id")
            ownerId = savedInstanceState.getString("room_owner_uid")
            presenterId = savedInstanceState.getString("presenter_id")
            isOwner = savedInstanceState.getBoolean("owner", false)
            isSinger = savedInstanceState.getBoolean("is_room_singer", false)
            roomRoleType = savedInstanceState.getInt("room_role_type", 0)
            roomType = intent?.getIntExtra("live_room_type", 0) ?: 0
            matchOption = intent?.getIntExtra("match_option", 0) ?: 0
            refer = savedInstanceState.getString("REFER")
            extras = savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>
            lid = savedInstanceState.getLong("lid", 0L)
        }
        // `initView` sets the tab navigator before `initObservers` adds callbacks that call
        // `notifyDataSetChanged` on it, and bus registration comes last, after the views exist.
        initView()
        initObservers()
        initData()
        EventBusHelper.register(this)
    }

    /**
     * Keys must match those read in `onCreate`, or restored values fall back to their defaults.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("room_id", roomId)
        outState.putString("room_owner_uid", ownerId)
        outState.putString("presenter_id", presenterId)
        outState.putString("REFER", refer)
        outState.putSerializable("EXTRA", extras)
        outState.putBoolean("owner", isOwner)
        outState.putBoolean("is_room_singer", isSinger)
        outState.putInt("room_role_type", roomRoleType)
        outState.putInt("live_room_type", roomType)
        outState.putLong("lid", lid)
        outState.putInt("match_option", matchOption)
        super.onSaveInstanceState(outState)
    }

    override fun bindingView(): ActivityMatchInviteBinding  = ActivityMatchInviteBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View? = mViewBinding.statusBarView
    override fun onDestroy() {
        // Subscriptions and bus delivery are released before `super.onDestroy`, so no event
        // reaches a destroyed activity.
        disposeIfActive(disposables)
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    private fun initView() {
        mViewBinding.btnBack.setOnClickListener {
            this.finish()
        }

        // Adds the search fragment into `R.id.container` with this tag, and a null `roomId` or
        // `ownerId` is passed as an empty string.
        mViewBinding.searchIcon.setOnClickListener {
            this.addFragment(
                UserListKtvSearchFragment.newInstance(
                    roomId ?: "",
                    lid,
                    ownerId ?: "",
                    presenterId,
                    isOwner,
                    roomType,
                    refer,
                    extras
                ),
                R.id.container,
                true,
                "UserListKtvSearcnFragment"
            )
        }

        // With one offscreen page, both pages stay created when there are two tabs.
        mViewBinding.userListKtvPager.offscreenPageLimit = 1
        mViewBinding.userListKtvPager.adapter = Adapter(this)
        val commonNavigator = CommonNavigator(this)
        // The label array has the same length as `Adapter.getItemCount`, because both test `lid >
        // 0`.
        commonNavigator.adapter = TipTabAdapter(
            this, TipTabStyle(
                tabs = if (lid > 0) arrayOf(getString(R.string.New_Play_Game_Friends), getString(R.string.New_Play_Game_Audience)) else arrayOf(getString(R.string.New_Play_Game_Friends)),
                lineHeight = if (lid != 0L) AppResourceCache.dimenRight else 0.0f,
                tipCondition = { index ->
                    index == 1 && viewModel.hasChanged.value == true
                }
            ),
            clickListener = { i ->  // tab点击事件
                mViewBinding.userListKtvPager.setCurrentItem(i, false)
                mViewBinding.userListTab.navigator.notifyDataSetChanged()
            })
        mViewBinding.userListTab.navigator = commonNavigator
        ViewPager2Helper.bind(mViewBinding.userListTab, mViewBinding.userListKtvPager)
    }

    private fun initObservers() {
        // Each observer only redraws the tabs, which re-runs `tipCondition` against the latest
        // `hasChanged`.
        viewModel.roomUserCount.observe(this) {
            mViewBinding.userListTab.navigator.notifyDataSetChanged()
        }

        viewModel.memberOnlineCount.observe(this) {
            mViewBinding.userListTab.navigator.notifyDataSetChanged()
        }

        viewModel.memberTotalCount.observe(this) {
            mViewBinding.userListTab.navigator.notifyDataSetChanged()
        }

        viewModel.hasChanged.observe(this) {
            mViewBinding.userListTab.navigator.notifyDataSetChanged()
        }
    }

    private fun initData() {
    }

    /**
     * Being an inner class lets the adapter read the activity's restored fields when pages are
     * created.
     */
    inner class Adapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return if (lid > 0) 2 else 1//lid 大于 0 时两个 tab，否则一个 tab
        }

        override fun createFragment(position: Int): Fragment {
            // The first argument differs by page, 2 for the first page and 0 for the second, while
            // the other arguments are the same. For example, `lid = 5` builds both pages, but `lid
            // = 0` builds only the first.
            return if (position == 0) {
                MatchInviteListFragment.newInstance(2, roomId ?: "", lid, ownerId ?: "", presenterId, isOwner, roomType, matchOption, refer, extras)
            } else {
                MatchInviteListFragment.newInstance(0, roomId ?: "", lid, ownerId ?: "", presenterId, isOwner, roomType, matchOption, refer, extras)
            }
        }
    }
}
