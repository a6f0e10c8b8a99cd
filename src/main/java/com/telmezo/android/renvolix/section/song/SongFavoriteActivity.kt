/*
 * Shows the user's favorite songs in three tabs, each backed by its own SongFavoriteFragment that
 * is placed in the container and found again by tag. onCreate sets up the click handlers, restores
 * the saved add-order sort for the current user, and opens the add tab with that sort. Clicking a
 * tab that is not selected swaps fragments with a show/hide transaction and restyles the tabs.
 * Clicking the selected tab flips that fragment's sortTypeChange between 0 and 1 and updates its
 * icon. For the add-order sort only, the new value is also kept in cacheMap under the user's uid
 * and written to preferences, where true means sort 0.
 */
package com.telmezo.android.renvolix.section.song

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivitySongFavoriteBinding
import com.telmezo.android.renvolix.utils.RoomPreferences
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import logging.Logger2

class SongFavoriteActivity : KaraActivity<ActivitySongFavoriteBinding>() {

    /**
     * Starts as TAB_SONG_ADD, so the add tab is the first one shown; switchContainer updates it on
     * every switch.
     */
    private var currentTab: Int = TAB_SONG_ADD

    /**
     * The unsynchronized lazy instances are built only when their tab is first added. After a
     * recreation, switchContainer prefers the fragments it finds by tag over these fields.
     */
    private val songNameFragment by lazy(LazyThreadSafetyMode.NONE) { SongFavoriteFragment.newInstance(TAB_SONG_NAME) }
    private val songSingerFragment by lazy(LazyThreadSafetyMode.NONE) { SongFavoriteFragment.newInstance(TAB_SONG_SINGER) }
    private val songAddFragment by lazy(LazyThreadSafetyMode.NONE) { SongFavoriteFragment.newInstance(TAB_SONG_ADD) }

    /**
     * Maps a user uid to the add-order sort, with true meaning sort 0 (up arrow) and false meaning
     * sort 1. It stays null when loading fails or nothing is stored, and saveCacheMapToSp creates
     * it on demand.
     */
    private var cacheMap: MutableMap<String, Boolean>? = null
    override fun getStatusBarView(): View = mViewBinding.statusBarView

    override fun bindingView() = ActivitySongFavoriteBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmengLogger.logEvent("collect_song", "enter_collect_song")
        initView()
        // initDefaultOrderData runs after initView and sets the top arrow. Its result becomes
        // desc, so a newly added add fragment starts with the user's saved sort.
        switchContainer(currentTab, initDefaultOrderData())
    }


    private fun initView() = mViewBinding.run {
        toolbarBack.setOnClickListener {
            finish()
        }
        // Turns the icon half a turn around its center over 500 ms. fillAfter holds it at 180
        // degrees until clearAnimation resets it.
        val topRotate = RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation
            .RELATIVE_TO_SELF, 0.5f)
            .apply {
                duration = 500
                fillAfter = true
            }
        tabSongAddTop.setOnClickListener {
            UmengLogger.logEvent("collect_song", "click_add_order")
            tabSongAddTopIcon.startAnimation(topRotate)
            // Because the listener is set through the view's current animation, which is
            // topRotate, each click replaces the previous listener.
            tabSongAddTopIcon.animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    val currentSort = changeSortType(TAG_SONG_ADD)
                    // Clears the held rotation first so the new arrow image is drawn upright
                    // rather than turned 180 degrees.
                    tabSongAddTopIcon.clearAnimation()
                    tabSongAddTopIcon.setImageResource(if (currentSort == 0)
                        R
                        .drawable
                        .pink_up_arrow else R.drawable.gray_down_arrow)
                    saveCacheMapToSp(currentSort)
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })


        }
        // The name and singer tabs share one rule: the first click selects the tab, and a repeat
        // click toggles its sort. For example, if the name tab is selected with sort 0, clicking
        // it again gives sort 1 and the descending icon. These sorts are not persisted.
        tabSongName.setOnClickListener {
            if (currentTab != TAB_SONG_NAME) {
                switchContainer(TAB_SONG_NAME)
                changeTabStyle()
            } else {
                changeTabSortStyle(TAB_SONG_NAME, changeSortType(TAG_SONG_NAME))
            }

        }
        tabSongSinger.setOnClickListener {
            if (currentTab != TAB_SONG_SINGER) {
                switchContainer(TAB_SONG_SINGER)
                changeTabStyle()
            } else {
                changeTabSortStyle(TAB_SONG_SINGER, changeSortType(TAG_SONG_SINGER))
            }
        }
        // A repeat click here does the same toggle, but it also syncs the top arrow and saves the
        // sort for the current user.
        tabSongAdd.setOnClickListener {
            if (currentTab != TAB_SONG_ADD) {
                switchContainer(TAB_SONG_ADD)
                changeTabStyle()
            } else {
                val currentSort = changeSortType(TAG_SONG_ADD)
                changeTabSortStyle(TAB_SONG_ADD, currentSort)
                tabSongAddTopIcon.setImageResource(if (currentSort == 0)
                    R.drawable.pink_up_arrow else R.drawable.gray_down_arrow)
                saveCacheMapToSp(currentSort)
            }
        }


    }

    /**
     * Looks up all three fragments by tag. The target is added if it is absent and shown if it is
     * present, and the other two are hidden when they exist. desc is applied only to the add
     * fragment, and only when it is first added, so later switches keep whatever sort that
     * fragment already has. commitAllowingStateLoss still commits after the state has been saved.
     */
    private fun switchContainer(currentTab: Int, desc: Int = 0) {
        this.currentTab = currentTab
        val nameFragment = supportFragmentManager.findFragmentByTag(TAG_SONG_NAME)
        val singerFragment = supportFragmentManager.findFragmentByTag(TAG_SONG_SINGER)
        val addFragment = supportFragmentManager.findFragmentByTag(TAG_SONG_ADD)
        when (currentTab) {
            TAB_SONG_NAME -> {
                supportFragmentManager.beginTransaction().apply {
                    if (nameFragment == null) {
                        // Adds the lazy instance only when neither the tag lookup nor the
                        // instance's isAdded reports it as present.
                        if (!songNameFragment.isAdded)
                            add(R.id.container, songNameFragment, TAG_SONG_NAME)
                    } else {
                        show(nameFragment)
                    }
                    if (singerFragment != null) hide(singerFragment)
                    if (addFragment != null) hide(addFragment)
                    commitAllowingStateLoss()
                }
            }
            TAB_SONG_SINGER -> {
                supportFragmentManager.beginTransaction().apply {
                    if (singerFragment == null) {
                        if (!songSingerFragment.isAdded)
                            add(R.id.container, songSingerFragment, TAG_SONG_SINGER)
                    } else {
                        show(singerFragment)
                    }
                    if (nameFragment != null) hide(nameFragment)
                    if (addFragment != null) hide(addFragment)
                    commitAllowingStateLoss()
                }
            }
            TAB_SONG_ADD -> {
                supportFragmentManager.beginTransaction().apply {
                    if (addFragment == null) {
                        if (!songAddFragment.isAdded) {
                            add(R.id.container, songAddFragment, TAG_SONG_ADD)
                            // Sets the sort only on the first add. A fragment that is just being
                            // shown keeps its own sort.
                            songAddFragment.sortTypeChange.value = desc
                        }
                    } else {
                        show(addFragment)
                    }
                    if (nameFragment != null) hide(nameFragment)
                    if (singerFragment != null) hide(singerFragment)
                    commitAllowingStateLoss()
                }

            }
        }
    }

    /**
     * 改变tab和里面icon的样式
     */
    private fun changeTabStyle() {
        // The selected tab gets a stroke background, a bold black title and a visible sort icon.
        // The other two tabs get no background, a gray regular title and a hidden icon.
        mViewBinding.run {
            when (currentTab) {
                TAB_SONG_NAME -> {
                    selectedTabStyle(tabSongName, tabSongNameTitle, tabSongNameIcon)
                    unSelectedTabStyle(tabSongSinger, tabSongSingerTitle, tabSongSingerIcon)
                    unSelectedTabStyle(tabSongAdd, tabSongAddTitle, tabSongAddIcon)
                }
                TAB_SONG_SINGER -> {
                    selectedTabStyle(tabSongSinger, tabSongSingerTitle, tabSongSingerIcon)
                    unSelectedTabStyle(tabSongName, tabSongNameTitle, tabSongNameIcon)
                    unSelectedTabStyle(tabSongAdd, tabSongAddTitle, tabSongAddIcon)
                }
                TAB_SONG_ADD -> {
                    selectedTabStyle(tabSongAdd, tabSongAddTitle, tabSongAddIcon)
                    unSelectedTabStyle(tabSongName, tabSongNameTitle, tabSongNameIcon)
                    unSelectedTabStyle(tabSongSinger, tabSongSingerTitle, tabSongSingerIcon)
                }
            }
        }

    }

    private fun selectedTabStyle(ll: LinearLayout, tv: TextView, iv: ImageView) {
        ll.setBackgroundResource(R.drawable.tab_selected_stroke)
        // Colors are resolved through the App context rather than through this activity.
        tv.setTextColor(ContextCompat.getColor(App.getContext(), R.color.black))
        tv.typeface = Typeface.DEFAULT_BOLD
        iv.setVisible()
    }

    private fun unSelectedTabStyle(ll: LinearLayout, tv: TextView, iv: ImageView) {
        ll.background = null
        tv.setTextColor(ContextCompat.getColor(App.getContext(), R.color.gray))
        tv.typeface = Typeface.DEFAULT
        iv.setGone()
    }

    override fun finish() {
        super.finish()
        // Plays the slide-right exit transition for every finish, including the one from the back
        // button.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }


    /**
     * Requires a SongFavoriteFragment under this tag in the manager, because the cast does not
     * accept null. A null value counts as 0, 0 becomes 1, and any other value becomes 0. For
     * example, null gives 1 and 1 gives 0. The new value is written back to the fragment and
     * returned.
     */
    private fun changeSortType(tag: String): Int {
        val fm = supportFragmentManager.findFragmentByTag(tag) as SongFavoriteFragment
        val currentSort = fm.sortTypeChange.value ?: 0

        val newSortType = if (currentSort == 0) {
            1
        } else {
            0
        }
        fm.sortTypeChange.value = newSortType
        return newSortType
    }

    /**
     * 修改tab中sort的样式
     */
    private fun changeTabSortStyle(currentTab: Int, sort: Int) {
        // Updates only the icon of the given tab and leaves the titles and backgrounds as
        // changeTabStyle set them.
        mViewBinding.run {
            when (currentTab) {
                TAB_SONG_NAME -> {
                    changeTabSortIcon(tabSongNameIcon, sort)
                }
                TAB_SONG_SINGER -> {
                    changeTabSortIcon(tabSongSingerIcon, sort)
                }
                TAB_SONG_ADD -> {
                    changeTabSortIcon(tabSongAddIcon, sort)
                }
            }
        }

    }

    /**
     * 切换icon样式
     */
    private fun changeTabSortIcon(view: ImageView, sortType: Int) {
        // Any nonzero sort counts as descending.
        if (sortType != 0) {
            view.setImageResource(R.drawable.selector_favorite_sort_desc)
        } else {
            view.setImageResource(R.drawable.selector_favorite_sort_asc)
        }
    }

    /**
     * The tags name the fragments in the FragmentManager, and the TAB values are what currentTab
     * holds. switchContainer pairs each TAB value with its tag.
     */
    companion object {
        const val TAG_SONG_NAME = "song_name"
        const val TAG_SONG_SINGER = "song_singer"
        const val TAG_SONG_ADD = "song_add"
        const val TAB_SONG_NAME = 0
        const val TAB_SONG_SINGER = 1
        const val TAB_SONG_ADD = 2
    }

    /**
     * Reads the map stored under favorite_song_add_order. Any Throwable is logged and turned into
     * null, and initDefaultOrderData treats null as if nothing were saved.
     */
    private fun getCacheMapFavoriteSongAdd(): MutableMap<String, Boolean>? {
        return try {
            val setting: MutableMap<String, Boolean> = LinkedHashMap()
            RoomPreferences
                .loadMap<Boolean>("favorite_song_add_order") as MutableMap<String, Boolean>?
        } catch (e: Throwable) {
            Logger2.d(e)
            null
        }
    }

    /**
     * 初始化用户上次的排序方式
     */
    private fun initDefaultOrderData(): Int {
        // sort stays 0 when there is no user, no entry for the uid, or the lookup throws. For
        // example, a stored false gives sort 1 and the gray down arrow.
        var sort = 0
        cacheMap = getCacheMapFavoriteSongAdd();
        try {
            val currentUser = AccountManager.currentUser
            if (currentUser != null) {
                if (cacheMap?.containsKey(currentUser.uid) == true) {
                    sort =
                        if (cacheMap!![currentUser.uid]!!) 0 else 1
                }
            }
        } catch (e: Throwable) {
            Logger2.d(e)
        }
        // Sets the top arrow before the first fragment switch, pink up for 0 and gray down
        // otherwise.
        mViewBinding.tabSongAddTopIcon.setImageResource(if (sort == 0)
            R.drawable
                .pink_up_arrow else R.drawable.gray_down_arrow)
        return sort;
    }

    /**
     * Creates the map if it is missing, then stores uid mapped to (currentSort == 0) and writes
     * back the whole map, so entries for other users are kept. Nothing is saved without a user or
     * uid.
     */
    private fun saveCacheMapToSp(currentSort: Int) {
        if (cacheMap == null) {
            cacheMap = java.util.LinkedHashMap();
        }
        val currentUser = AccountManager.currentUser
        if (currentUser != null && currentUser.uid != null) {
            cacheMap?.put(currentUser.uid!!, currentSort == 0)
            RoomPreferences.saveMap("favorite_song_add_order",
                cacheMap!!)
        }
    }
}
