/*
 * Shows a two-page screen that moves between song history and song favorites, with a tab strip
 * above the pager. onCreate reads the requested type, then initView wires the back button, the
 * pager's fragment adapter and the tab navigator. It then binds the navigator to the pager so tab
 * taps and swipes stay in step. The companion's start builds the launching intent with type, refer
 * and extra, and the screen opens on favorites when the type is TYPE_SONG_FAVORITE.
 */
package com.telmezo.android.renvolix.section.song.history

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.databinding.ActivitySongHistoryAndFavoriteBinding
import com.telmezo.android.renvolix.section.chorus.ChorusHomePagerAdapter
import com.safedk.android.utils.Logger
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import java.util.HashMap

class SongHistoryAndFavoriteActivity : KaraActivity<ActivitySongHistoryAndFavoriteBinding>() {
    /**
     * Order matters: index 0 is history and index 1 is favorites, matching tabs and the
     * currentItem = 1 jump in initView.
     */
    private val fragments: List<Fragment> by lazy {
        listOf(
            SongHistoryFragment.newInstance(),
            SongFavoriteFragment.newInstance()
        )
    }
    /**
     * Titles are in the same order as fragments, so the tab index the click listener receives is
     * also a pager index.
     */
    private val tabs: Array<String> by lazy { arrayOf(SongHistoryFragment.title, SongFavoriteFragment.getSongDetailTitle()) }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    private fun initIndicator() {
        mViewBinding.apply {
            val tabStyle = TipTabStyle(tabs = tabs)
            val commonNavigator = CommonNavigator(this@SongHistoryAndFavoriteActivity)
            // Tapping tab it moves the pager to page it, so tapping the second tab (index 1) shows
            // favorites.
            commonNavigator.adapter = TipTabAdapter(this@SongHistoryAndFavoriteActivity,
                tabStyle,
                clickListener = {
                    songHistoryAndFavoriteViewpager.currentItem = it
                }
            )
            songHistoryAndFavoriteMagicIndicator.navigator = commonNavigator
        }
    }

    private fun initView() {
        mViewBinding.apply {
            songHistoryAndFavoriteBack.setOnClickListener {
                finish()
            }
            // The pager and the navigator must both be set before ViewPagerHelper.bind links their
            // page changes.
            initViewPager()
            initIndicator()
            ViewPagerHelper.bind(songHistoryAndFavoriteMagicIndicator, songHistoryAndFavoriteViewpager)
            // Any other type, including null when no "TYPE" value was found, leaves the pager on
            // history at index 0.
            if (TYPE_SONG_FAVORITE == type) {
                songHistoryAndFavoriteViewpager.currentItem = 1
            }
        }
    }

    private fun initViewPager() {
        mViewBinding.apply {
            songHistoryAndFavoriteViewpager.adapter = ChorusHomePagerAdapter(supportFragmentManager, fragments)
            // With only two pages, a limit of 2 keeps both fragments attached while the user
            // switches between them.
            songHistoryAndFavoriteViewpager.offscreenPageLimit = 2
        }
    }

    override fun isAttachMiniPlayer(): Boolean = true

    private var type: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A first launch reads the intent extra, while a recreated activity reads "TYPE" from the
        // saved bundle instead.
        type = if (savedInstanceState == null) {
            intent?.getStringExtra("TYPE")
        } else {
            savedInstanceState.getString("TYPE")
        }
        initView()
    }

    override fun bindingView(): ActivitySongHistoryAndFavoriteBinding {
        return ActivitySongHistoryAndFavoriteBinding.inflate(layoutInflater)
    }

    companion object {

        fun start(
            ctx: Context,
            type: String = TYPE_SONG_HISTORY,
            refer: String? = null,
            extra: HashMap<String, String>? = null
        ) {
            loggedStartActivity(ctx, Intent(ctx, SongHistoryAndFavoriteActivity::class.java).apply {
                putExtra("REFER", refer)
                putExtra("EXTRA", extra)
                putExtra("TYPE", type)
                // Starting from a context that is not an Activity, such as the application
                // context, needs the new-task flag.
                if (ctx !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            })
        }

        // Logs the call, then starts the activity unless the intent is null.
        @JvmStatic
        fun loggedStartActivity(context: Context, intent: Intent?) {
            // The message is logged before the null check, so a null intent is still logged.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        /**
         * These string values are the ones compared against the "TYPE" extra in initView.
         */
        const val TYPE_SONG_HISTORY = "1"

        const val TYPE_SONG_FAVORITE = "2"
    }

}
