/*
 * Shows one of five list screens (followings, fans, game home, live types, own lounges) in a
 * single activity, picked by the int "TYPE" extra and the optional "UID" extra that start() puts
 * on the intent. initView reads both extras, reports the analytics path, builds the matching
 * fragment, sets the toolbar title and right button, then swaps the fragment into list_container.
 * onNewIntent swaps in the new intent before rerunning initView, so a reused instance shows the
 * new page. getPathId maps the same numbers to path strings separately from initView.
 */
package com.telmezo.android.renvolix.section.me.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.advancelounge.ui.LoungeMineListFragment
import com.telmezo.android.renvolix.advancelounge.ui.LoungeSettingDialog
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivityListBinding
import com.telmezo.android.renvolix.live.fragment.LiveTypeFragment
import com.telmezo.android.renvolix.section.invite.CommonSearchUserActivity
import com.telmezo.android.renvolix.sudgame.SudGameHomePageFragment
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.R

class CommonListActivity : KaraActivity<ActivityListBinding>() {

    companion object {
        const val PAGE_FOLLOWING = 1
        const val PAGE_FANS = 2
        const val PAGE_GAME = 3
        const val PAGE_LIVE_TYPE = 4
        const val PAGE_MY_LOUNGE = 5

        /**
         * The uid may be null; the following and fans pages then get no fragment.
         */
        fun start(context: Activity, page: Int, uid: String?) {
            val intent = Intent(context, CommonListActivity::class.java)
            intent.putExtra("TYPE", page)
            intent.putExtra("UID", uid)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the page read by initView; the right-button listener reads this field when clicked, so
     * a later initView changes what an earlier listener does.
     */
    var page: Int? = null

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    override fun isAttachMiniPlayer(): Boolean = true

    /**
     * With no TYPE extra the default 1 gives "following"; any number outside 1..5 gives
     * "mv_history". The empty string is returned only when intent is null.
     */
    override fun getPathId(): String {
        if (intent != null) {
            return when (intent.getIntExtra("TYPE", 1)) {
                1 -> "following"
                2 -> "followed"
                3 -> "live_game"
                4 -> "live_type_choose"
                5 -> "my_house"
                else -> "mv_history"
            }
        }

        return ""
    }

    override fun bindingView(): ActivityListBinding {
        return ActivityListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come before initView, or initView would read the old extras again.
        intent?.let { setIntent(it) }
        initView()
    }

    private fun initView() {
        page = intent.getIntExtra("TYPE", 1)
        val uid = intent.getStringExtra("UID")
        when (page) {
            PAGE_FOLLOWING -> updatePath("following")
            PAGE_FANS -> updatePath("followed")
            PAGE_GAME -> updatePath("live_game")
            PAGE_LIVE_TYPE -> updatePath("live_type_choose")
            // The lounge page reports through updateActivityNode with a second node, not
            // updatePath.
            PAGE_MY_LOUNGE -> updateActivityNode("my_house", "ktv_house")
        }

        val fragment: KaraBaseFragment? = when (page) {
            // With a null uid this yields null and nothing is replaced, so after onNewIntent the
            // earlier fragment stays on screen. An unknown page with a uid falls back to the fans
            // list.
            PAGE_FOLLOWING -> uid?.let { FollowingsFragment.newInstance(it) }
            PAGE_FANS -> uid?.let { FansFragment.newInstance(it) }
            PAGE_GAME -> SudGameHomePageFragment.create()
            PAGE_LIVE_TYPE -> LiveTypeFragment.newInstance()
            PAGE_MY_LOUNGE -> LoungeMineListFragment.newInstance("ktv_home", uid)
            else -> uid?.let { FansFragment.newInstance(it) }
        }

        mViewBinding.toolbarTitle.text = when (page) {
            PAGE_FOLLOWING -> getText(R.string.user_following)
            PAGE_FANS -> getText(R.string.user_fans)
            PAGE_GAME -> getText(R.string.live_game)
            PAGE_LIVE_TYPE -> getString(R.string.title_live_type_all)
            PAGE_MY_LOUNGE -> getString(R.string.activity_my_ktv)
            else -> getText(2131890601)
        }

        // Only the following and lounge pages set the right button; it is shown only when uid
        // equals AccountManager.currentUidOrFallback. For example, it appears on your own
        // following list but not on someone else's. Other pages leave its visibility as it already
        // was.
        when (page) {
            PAGE_FOLLOWING -> {
                mViewBinding.toolbarRightBtn.setVisibleOrGone(uid == AccountManager.currentUidOrFallback)
                mViewBinding.toolbarRightBtn.setImageRes(R.drawable.ic_search_black)
                mViewBinding.toolbarRightBtn.setColorFilter(ContextCompat.getColor(this, R.color.color_1))
            }
            PAGE_MY_LOUNGE -> {
                mViewBinding.toolbarRightBtn.setVisibleOrGone(uid == AccountManager.currentUidOrFallback)
                mViewBinding.toolbarRightBtn.setImageRes(R.drawable.ic_settings)
                mViewBinding.toolbarRightBtn.setColorFilter(ContextCompat.getColor(this, R.color.color_5))
            }
        }

        mViewBinding.toolbarBack.setOnClickListener {
            finish()
        }

        mViewBinding.toolbarRightBtn.setOnClickListener {
            when (page) {
                PAGE_FOLLOWING -> {
                    // The click is logged first; the search screen opens only when the fragment is
                    // a FollowingsFragment and getFollowingDataBY20 returns non-null.
                    UmengLogger.logEvent("following", "click_search")
                    (fragment as? FollowingsFragment)?.getFollowingDataBY20()?.let { followings ->
                        CommonSearchUserActivity.startSearch(this, followings, "follow_searching")
                    }
                }
                PAGE_MY_LOUNGE -> {
                    AnalyticsTracker.logEvent("ktv_room", "preference_btn_click", mapOf("refer" to "my_ktv"))
                    LoungeSettingDialog(this, "my_ktv").show()
                }
            }
        }
        fragment?.let {
            // replace, not add, so each initView run swaps the container's fragment instead of
            // stacking another.
            supportFragmentManager.beginTransaction().replace(R.id.list_container, it).commit()
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the exit animation runs on every finish, including the
        // toolbar back button.
        overridePendingTransition(R.anim.slide_in_scale, R.anim.slide_out_from_right)
    }


}
