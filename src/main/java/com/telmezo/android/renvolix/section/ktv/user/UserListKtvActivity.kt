/*
 * Shows a room's user list as one or two swipeable pages under a tab strip. The launch arguments
 * travel as intent extras, are copied into fields in onCreate (or restored from the saved bundle
 * after recreation) and are then passed to each page's fragment. A positive lid adds a second,
 * member page next to the always-present listener page; the tab count and the page count both use
 * this test so tabs and pages line up. Tab titles show counts read from the view model, and
 * observers rebuild the titles whenever a count or the change flag updates.
 */
package com.telmezo.android.renvolix.section.ktv.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityUserListKtvBinding
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import com.telmezo.basic.utils.UIUtils
import app.event.RoomIdEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class UserListKtvActivity : KaraActivity<ActivityUserListKtvBinding>() {

    companion object {

        /**
         * Packs every argument into extras under the same keys that onCreate and
         * onSaveInstanceState read. Only roomId and ownerId are required; omitted flags and types
         * default to false and 0.
         */
        fun start(
            ctx: Context,
            roomId: String,
            ownerId: String,
            lid: Long?,
            presenterId: String?,
            isOwner: Boolean = false,
            isSinger: Boolean = false,
            roomRoleType: Int = 0,
            roomType: Int = 0,
            refer: String? = null,
            extra: HashMap<String, String>? = null
        ) {
            val intent = Intent(ctx, UserListKtvActivity::class.java)
            intent.putExtra("REFER", refer)
            // The map goes in as a Serializable and is read back with an as? cast, so anything
            // that is not a HashMap arrives as null.
            intent.putExtra("EXTRA", extra)
            intent.putExtra(
                "room_id",
                roomId
            )
            intent.putExtra("room_owner_uid", ownerId)
            intent.putExtra("presenter_id", presenterId)
            intent.putExtra("owner", isOwner)
            intent.putExtra("is_room_singer", isSinger)
            intent.putExtra("room_role_type", roomRoleType)
            intent.putExtra("live_room_type", roomType)
            // A null lid is stored under the key with no value, and getLongExtra then returns its
            // default of 0, which leaves only the listener page.
            intent.putExtra("lid", lid)
            // Starting an activity from a context that is not an Activity needs a new task, or
            // startActivity throws; assigning flags replaces any earlier flags on this intent.
            if (ctx !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            ctx.startActivity(intent)
        }
    }

    /**
     * Launch arguments, filled in onCreate before initView runs, because the tab adapter and the
     * page adapter both read lid and the fragments read the rest.
     */
    private var roomId: String? = null
    private var ownerId: String? = null
    private var presenterId: String? = null
    private var isOwner = false
    private var isSinger = false
    private var roomRoleType = 0
    private var roomType = 0
    private var refer: String? = null
    private var extras: HashMap<String, String>? = null
    private var lid: Long = 0
    private val disposables = CompositeDisposable()

    private val viewModel: UserListKtvViewModel by viewModels()

    /**
     * Each of the four LiveData values feeds the tab titles or the tip dot, so any change calls
     * notifyDataSetChanged, which makes the navigator call getTitleView again for every tab.
     */
    private fun initObservers() {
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

    private fun initView() {
        mViewBinding.btnBack.setOnClickListener {
            finish()
        }
        // Keeps one page on each side alive, so with two pages both fragments stay created while
        // the user switches between them.
        mViewBinding.userListKtvPager.offscreenPageLimit = 1
        mViewBinding.userListKtvPager.adapter = Adapter(this)

        // tab + viewpager
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Must match Adapter.getItemCount: lid 5 gives two tabs, while lid 0 or a negative
                // lid gives only the listener tab.
                return if (lid > 0L) 2 else 1
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val tipPagerTitleView = TipPagerTitleView(context)
                // Missing counts show as 0. With roomUserCount 12 the first tab reads the listener
                // title followed by " 12"; with 3 members online out of 10 the second reads the
                // member title followed by " 3/10".
                val titleStr = if (index == 0) {
                    "${getString(R.string.user_list_listener_title)} ${viewModel.roomUserCount.value ?: 0}"
                } else {
                    "${getString(R.string.user_list_member_title)} ${viewModel.memberOnlineCount.value ?: 0}/${
                        viewModel.memberTotalCount.value ?: 0
                    }"
                }
                tipPagerTitleView.text = titleStr
                tipPagerTitleView.textSize = 17f
                tipPagerTitleView.minScale = 1f
                tipPagerTitleView.normalColor = getColor(com.telmezo.basic.R.color.color_3)
                tipPagerTitleView.selectedColor = getColor(com.telmezo.basic.R.color.color_1)
                tipPagerTitleView.setTypeface(null, Typeface.BOLD)
                // Jumps to the page without animation and then rebuilds the titles so the selected
                // styling and the tip dot are redrawn.
                tipPagerTitleView.setOnClickListener {
                    mViewBinding.userListKtvPager.setCurrentItem(index, false)
                    mViewBinding.userListTab.navigator.notifyDataSetChanged()
                }
                // The tip dot appears only on the member tab, and only while hasChanged is true; a
                // null value hides it.
                tipPagerTitleView.setTipVisible(if (index == 1 && viewModel.hasChanged.value == true) View.VISIBLE else View.GONE)
                return tipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.xOffset = UIUtils.dp2px(5f, context)
                // When lid is 0 the line height is 0, so no underline is drawn under the single
                // tab.
                indicator.lineHeight = if (lid != 0L) UIUtils.dp2px(3f, context) else 0f
                indicator.roundRadius = UIUtils.dp2px(2f, context)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.WHITE)
                return indicator
            }
        }
        mViewBinding.userListTab.navigator = commonNavigator
        ViewPager2Helper.bind(mViewBinding.userListTab, mViewBinding.userListKtvPager)
    }

    override fun bindingView(): ActivityUserListKtvBinding {
        return ActivityUserListKtvBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    /**
     * On first launch the fields come from the intent; after recreation they come from the bundle
     * written by onSaveInstanceState under the same keys. initView must run before initObservers,
     * because the observers call into the navigator that initView installs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            roomId = intent?.getStringExtra("room_id")
            ownerId = intent?.getStringExtra("room_owner_uid")
            presenterId = intent?.getStringExtra("presenter_id")
            isOwner = intent?.getBooleanExtra("owner", false) ?: false
            isSinger = intent?.getBooleanExtra("is_room_singer", false) ?: false
            roomRoleType = intent?.getIntExtra("room_role_type", 0) ?: 0
            roomType = intent?.getIntExtra("live_room_type", 0) ?: 0
            refer = intent?.getStringExtra("REFER")
            // The cast is unchecked, so the map's key and value types are not verified here.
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
            refer = savedInstanceState.getString("REFER")
            extras = savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>
            lid = savedInstanceState.getLong("lid", 0L)
        }
        initView()
        initObservers()
        initData()
        // Paired with unregister in onDestroy so the bus holds no reference to a destroyed
        // activity.
        EventBusHelper.register(this)
    }

    private fun initData() {
    }

    override fun onDestroy() {
        // Disposes the composite before the activity is torn down.
        RxUtils.disposeIfActive(disposables)
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread for any RoomIdEvent; the event's contents are not checked, so every
     * such event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomFinishEvent(e: RoomIdEvent) {
        finish()
    }


    /**
     * Writes all ten fields so the restore branch of onCreate can rebuild them without the intent.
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
        super.onSaveInstanceState(outState)
    }

    /**
     * Builds the fragments from the activity's fields at the time each page is created. Position 0
     * gives the listener list and any other position gives the member list; a null roomId or
     * ownerId is passed as an empty string. Note that the two factories take lid at different
     * argument positions.
     */
    inner class Adapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                UserListKtvFragment.newInstance(
                    roomId?: "",
                    lid,
                    ownerId?: "",
                    presenterId,
                    isOwner,
                    roomType,
                    refer,
                    extras
                )
            } else {
                UserListRoomMemberFragment.newInstance(
                    roomId?: "",
                    ownerId?: "",
                    lid,
                    presenterId,
                    isOwner,
                    isSinger,
                    roomRoleType,
                    roomType,
                    refer,
                    extras
                )
            }
        }

        /**
         * Kept in step with the navigator's getCount so each tab has a page.
         */
        override fun getItemCount(): Int {
            return if (lid > 0L) 2 else 1
        }
    }
}
