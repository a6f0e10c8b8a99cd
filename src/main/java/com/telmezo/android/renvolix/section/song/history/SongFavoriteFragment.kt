/*
 * Hosts a favorite-songs screen with three tabs, each backed by a child instance of the song
 * package's SongFavoriteFragment (created with 0, 1 or 2) that is added once into R.id.container
 * and afterwards shown or hidden by tag. Tapping another tab switches the visible child and
 * restyles the tabs, while tapping the selected tab flips that child's sortTypeChange value
 * between 0 and 1 and swaps the tab's arrow icon. A separate top button animates, flips the
 * add-order child's sort and saves it per user id in RoomPreferences, and initDefaultOrderData
 * reads that back to seed the child. Children are only attached once logged in, either in
 * onViewCreated or when a LoginEvent with a uid arrives.
 */
package com.telmezo.android.renvolix.section.song.history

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
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.FragmentSongFavoriteNewBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.RoomPreferences
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

import app.event.LoginEvent
import app.eventbus.EventBusHelper

import logging.Logger2

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SongFavoriteFragment : KaraFragment<FragmentSongFavoriteNewBinding>() {
    companion object {
        /**
         * The TAB values 0, 1 and 2 are the same numbers the lazy children pass to their
         * newInstance, and each pairs with the TAG string used to find that child in
         * childFragmentManager.
         */
        const val TAB_SONG_NAME = 0
        const val TAB_SONG_SINGER = 1
        const val TAB_SONG_ADD = 2
        const val TAG_SONG_NAME = "song_name"
        const val TAG_SONG_SINGER = "song_singer"
        const val TAG_SONG_ADD = "song_add"

        fun getSongDetailTitle(): String = App.context.getString(R.string.Collect_SongDetail)

        /**
         * Stores the tab under "song_favorite_tab", the key onViewCreated reads when there is no
         * saved state; with no argument the screen opens on the add-order tab.
         */
        fun newInstance(tab: Int = TAB_SONG_ADD): SongFavoriteFragment {
            val bundle = Bundle()
            bundle.putInt("song_favorite_tab", tab)
            val fragment = SongFavoriteFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Drives both switchContainer and changeTabStyle; switchContainer sets it before building its
     * transaction, so changeTabStyle must run after switchContainer to style the new tab.
     */
    private var currentTab = TAB_SONG_ADD

    /**
     * Each child is built only on first use, so a tab never opened creates no fragment; NONE is
     * enough because these are only touched on the main thread by click handlers and lifecycle
     * callbacks.
     */
    private val songNameFragment by lazy(LazyThreadSafetyMode.NONE) {
        com.telmezo.android.renvolix.section.song.SongFavoriteFragment.newInstance(0)
    }

    private val songSingerFragment by lazy(LazyThreadSafetyMode.NONE) {
        com.telmezo.android.renvolix.section.song.SongFavoriteFragment.newInstance(1)
    }

    private val songAddFragment by lazy(LazyThreadSafetyMode.NONE) {
        com.telmezo.android.renvolix.section.song.SongFavoriteFragment.newInstance(2)
    }

    /**
     * Flips the child's sort between 0 and 1. An unset value counts as 0, so the first tap yields
     * 1. The add-order child falls back to its own instance when not yet added; any other tag
     * must already be added, or the non-null cast throws.
     */
    private fun changeSortType(tag: String): Int {
        val songFragment =
            (childFragmentManager.findFragmentByTag(tag) ?: songAddFragment.takeIf { tag == TAG_SONG_ADD }) as com.telmezo.android.renvolix.section.song.SongFavoriteFragment
        // Example: value null gives 1, 0 gives 1, 1 gives 0, so the result only ever alternates
        // between 0 and 1.
        var newSortType = 0
        if (songFragment.sortTypeChange.value != null) {
            newSortType = if (songFragment.sortTypeChange.value == 0) 1 else 0
        } else {
            newSortType = 1
        }
        songFragment.sortTypeChange.value = newSortType

        return newSortType
    }

    /**
     * Sort 0 shows icon_collect_name and any other value shows the down variant, matching the 0/1
     * values changeSortType returns.
     */
    private fun changeTabSortIcon(icon: ImageView, currentSort: Int) {
        icon.setImageResource(if (currentSort == 0) R.drawable.icon_collect_name else R.drawable.icon_collect_name_down)
    }

    /**
     * Only the icon of the named tab changes; a tab number outside the three constants does
     * nothing.
     */
    private fun changeTabSortStyle(tab: Int, currentSort: Int) {
        when (tab) {
            TAB_SONG_NAME -> {
                changeTabSortIcon(mViewBinding.tabSongNameIcon, currentSort)
            }
            TAB_SONG_SINGER -> {
                changeTabSortIcon(mViewBinding.tabSongSingerIcon, currentSort)
            }
            TAB_SONG_ADD -> {
                changeTabSortIcon(mViewBinding.tabSongAddIcon, currentSort)
            }
        }
    }

    /**
     * The selected tab gets the highlighted style with its sort icon visible and the other two
     * lose theirs, so a sort icon shows only on the tab where a second tap toggles sorting.
     */
    private fun changeTabStyle() {
        when (currentTab) {
            TAB_SONG_NAME -> {
                selectedTabStyle(
                    mViewBinding.tabSongName,
                    mViewBinding.tabSongNameTitle,
                    mViewBinding.tabSongNameIcon
                )
                unSelectedTabStyle(
                    mViewBinding.tabSongSinger,
                    mViewBinding.tabSongSingerTitle,
                    mViewBinding.tabSongSingerIcon
                )
                unSelectedTabStyle(
                    mViewBinding.tabSongAdd,
                    mViewBinding.tabSongAddTitle,
                    mViewBinding.tabSongAddIcon
                )
            }
            TAB_SONG_SINGER -> {
                selectedTabStyle(
                    mViewBinding.tabSongSinger,
                    mViewBinding.tabSongSingerTitle,
                    mViewBinding.tabSongSingerIcon
                )
                unSelectedTabStyle(
                    mViewBinding.tabSongName,
                    mViewBinding.tabSongNameTitle,
                    mViewBinding.tabSongNameIcon
                )
                unSelectedTabStyle(
                    mViewBinding.tabSongAdd,
                    mViewBinding.tabSongAddTitle,
                    mViewBinding.tabSongAddIcon
                )
            }
            TAB_SONG_ADD -> {
                selectedTabStyle(
                    mViewBinding.tabSongAdd,
                    mViewBinding.tabSongAddTitle,
                    mViewBinding.tabSongAddIcon
                )
                unSelectedTabStyle(
                    mViewBinding.tabSongName,
                    mViewBinding.tabSongNameTitle,
                    mViewBinding.tabSongNameIcon
                )
                unSelectedTabStyle(
                    mViewBinding.tabSongSinger,
                    mViewBinding.tabSongSingerTitle,
                    mViewBinding.tabSongSingerIcon
                )
            }
        }
    }

    /**
     * In-memory copy of the map saved under "favorite_song_add_order", mapping a user id to true
     * for sort 0 and false for sort 1; reloaded by initDefaultOrderData and written back by
     * saveCacheMapToSp.
     */
    private var cacheMap: MutableMap<String, Boolean>? = null

    /**
     * Any failure while loading or casting the stored map is logged and turned into null, which
     * callers treat as no saved order.
     */
    private fun getCacheMapFavoriteSongAdd(): MutableMap<String, Boolean>? {
        try {
            return RoomPreferences
                .loadMap("favorite_song_add_order") as MutableMap<String, Boolean>?
        } catch (e: Throwable) {
            Logger2.d(e)
        }

        return null
    }

    /**
     * Returns the add-order sort to seed the child with, defaulting to 0 when no user, no map or
     * no entry for the uid exists.
     */
    private fun initDefaultOrderData(): Int {
        cacheMap = getCacheMapFavoriteSongAdd()
        var defaultOrder = 0
        try {
            AccountManager.currentUser?.let { user ->
                cacheMap?.let {
                    if (it.containsKey(user.uid)) {
                        // Example: a stored true gives 0 and the top icon icon_collect_top_down; a
                        // stored false gives 1 and icon_collect_top, the inverse of what
                        // saveCacheMapToSp writes.
                        defaultOrder = if (it[user.uid]!!) 0 else 1
                    }
                }
            }
        } catch (e: Throwable) {
            Logger2.d(e)
        }
        mViewBinding.tabSongAddTopIcon.setImageResource(if (defaultOrder == 0) R.drawable.icon_collect_top_down else R.drawable.icon_collect_top)
        return defaultOrder
    }

    private fun initView() {
        // Half a turn about the icon's centre; the same animation object is reused on every click
        // of the top button.
        val rotate = RotateAnimation(
            0F,
            180F,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.duration = 500
        // Keeps the icon at 180 degrees after the animation ends until onAnimationEnd clears it
        // and sets the matching drawable, so the icon does not jump back first.
        rotate.fillAfter = true

        mViewBinding.tabSongAddTop.setOnClickListener {
            UmengLogger.logEvent("collect_song", "click_add_order")
            mViewBinding.tabSongAddTopIcon.startAnimation(rotate)
            // The listener is attached to the view's current animation, which is the shared
            // rotate, so each click replaces the previous listener rather than adding another.
            mViewBinding.tabSongAddTopIcon.animation.setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationRepeat(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    // Always acts on the add-order child whatever tab is selected, even if that
                    // child is not yet in the manager.
                    val newSortType = changeSortType(TAG_SONG_ADD)
                    mViewBinding.tabSongAddTopIcon.clearAnimation()
                    mViewBinding.tabSongAddTopIcon.setImageResource(if (newSortType == 0) R.drawable.icon_collect_top_down else R.drawable.icon_collect_top)
                    // Persists the new order only after the child's value has been flipped, so the
                    // saved flag and the child agree.
                    saveCacheMapToSp(newSortType)

                }

                override fun onAnimationStart(animation: Animation) {

                }
            })

        }
        // The three tab handlers are the same: a tap on another tab switches children and
        // restyles, and a tap on the selected tab toggles that child's sort.
        mViewBinding.tabSongName.setOnClickListener {
            if (currentTab != TAB_SONG_NAME) {
                switchContainer(TAB_SONG_NAME)
                changeTabStyle()
            } else {
                val newSortType = changeSortType(TAG_SONG_NAME)
                changeTabSortStyle(TAB_SONG_NAME, newSortType)
            }
        }
        mViewBinding.tabSongSinger.setOnClickListener {
            if (currentTab != TAB_SONG_SINGER) {
                switchContainer(TAB_SONG_SINGER)
                changeTabStyle()
            } else {
                val newSortType = changeSortType(TAG_SONG_SINGER)
                changeTabSortStyle(TAB_SONG_SINGER, newSortType)
            }
        }
        mViewBinding.tabSongAdd.setOnClickListener {
            if (currentTab != TAB_SONG_ADD) {
                switchContainer(TAB_SONG_ADD)
                changeTabStyle()
            } else {
                val newSortType = changeSortType(TAG_SONG_ADD)
                changeTabSortStyle(TAB_SONG_ADD, newSortType)
            }
        }
    }

    /**
     * Example: sort 1 stores false for the current uid and the whole map is saved again; with no
     * logged-in user the map is created empty but nothing is stored.
     */
    fun saveCacheMapToSp(currentSort: Int) {
        if (cacheMap == null) {
            cacheMap = mutableMapOf()
        }
        AccountManager.currentUser?.uid?.let { uid ->
            cacheMap?.put(uid, currentSort == 0)
            RoomPreferences.saveMap("favorite_song_add_order", cacheMap!!)
        }
    }

    /**
     * Selected look: bottom background drawable, bold black title and a visible sort icon;
     * unSelectedTabStyle undoes each of these.
     */
    private fun selectedTabStyle(container: LinearLayout, title: TextView, icon: ImageView) {
        container.setBackgroundResource(R.drawable.icon_collect_bottom_bg)
        title.setTextColor(ContextCompat.getColor(App.context, com.mbridge.msdk.R.color.black))
        title.typeface = Typeface.DEFAULT_BOLD
        icon.setVisible()
    }

    private fun switchContainer(tab: Int, defaultOrder: Int = 0) {
        currentTab = tab
        // Fragments found by tag are looked up before the transaction so the ones already in the
        // manager, including ones it restored, are shown instead of adding the lazy instances
        // again.
        val songNameTag = childFragmentManager.findFragmentByTag(SongFavoriteFragment.TAG_SONG_NAME)
        val songSingerTag =
            childFragmentManager.findFragmentByTag(SongFavoriteFragment.TAG_SONG_SINGER)
        val songAddTag = childFragmentManager.findFragmentByTag(SongFavoriteFragment.TAG_SONG_ADD)
        when (tab) {
            SongFavoriteFragment.TAB_SONG_NAME -> {
                val transaction = childFragmentManager.beginTransaction()
                if (songNameTag == null) {
                    // The isAdded check stops a second add of the same lazy instance while an
                    // earlier, not yet executed commit has it pending.
                    if (!songNameFragment.isAdded) {
                        transaction.add(R.id.container, songNameFragment, SongFavoriteFragment.TAG_SONG_NAME)
                    }
                } else {
                    transaction.show(songNameTag)
                }
                if (songSingerTag != null) {
                    transaction.hide(songSingerTag)
                }
                if (songAddTag != null) {
                    transaction.hide(songAddTag)
                }
                // Allowing state loss lets a switch triggered after the state has been saved, for
                // example from a login event, still go through.
                transaction.commitAllowingStateLoss()
            }
            SongFavoriteFragment.TAB_SONG_SINGER -> {
                val transaction = childFragmentManager.beginTransaction()
                if (songSingerTag == null) {
                    if (!songSingerFragment.isAdded) {
                        transaction.add(R.id.container, songSingerFragment, SongFavoriteFragment.TAG_SONG_SINGER)
                    }
                } else {
                    transaction.show(songSingerTag)
                }
                if (songNameTag != null) {
                    transaction.hide(songNameTag)
                }
                if (songAddTag != null) {
                    transaction.hide(songAddTag)
                }
                transaction.commitAllowingStateLoss()
            }
            SongFavoriteFragment.TAB_SONG_ADD -> {
                val transaction = childFragmentManager.beginTransaction()
                if (songAddTag == null) {
                    if (!songAddFragment.isAdded) {
                        // defaultOrder is used only here, so it only affects the add-order child
                        // and only when that child is first added.
                        transaction.add(R.id.container, songAddFragment, SongFavoriteFragment.TAG_SONG_ADD)
                        // Seeds the new add-order child with the saved order, so its first toggle
                        // starts from the user's direction, unless a sort was already chosen.
                        if (songAddFragment.sortTypeChange.value == null) songAddFragment.sortTypeChange.value = defaultOrder
                    }
                } else {
                    transaction.show(songAddTag)
                }
                if (songNameTag != null) {
                    transaction.hide(songNameTag)
                }
                if (songSingerTag != null) {
                    transaction.hide(songSingerTag)
                }
                transaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Clears the background so only the selected tab is highlighted and hides the sort icon, which
     * keeps the icon from suggesting that a tap would sort.
     */
    private fun unSelectedTabStyle(container: LinearLayout, title: TextView, icon: ImageView) {
        container.background = null
        title.setTextColor(ContextCompat.getColor(App.context, R.color.text_hint))
        title.typeface = Typeface.DEFAULT
        icon.setGone()
    }

    override fun onDestroyView() {
        // Pairs with the register at the end of onViewCreated, so the fragment receives login
        // events only while it has a view and mViewBinding is usable.
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread because the handler touches views and commits a fragment
     * transaction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Repeats the logged-in path of onViewCreated, reloading the saved add-order sort for the
        // new user before attaching the current tab's child.
        if (event.hasUid()) {
            mViewBinding.emptyView.setVisibleOrGone(false)
            mViewBinding.favoriteContent.setVisibleOrGone(true)
            switchContainer(currentTab, initDefaultOrderData())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("song_favorite_tab", TAB_SONG_ADD)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The starting tab comes from the saved state when there is one, otherwise from the
        // newInstance argument, and falls back to the add-order tab when neither is set.
        currentTab = if (savedInstanceState == null) {
            arguments?.getInt("song_favorite_tab", TAB_SONG_ADD) ?: TAB_SONG_ADD
        } else {
            savedInstanceState.getInt("song_favorite_tab", TAB_SONG_ADD)
        }

        UmengLogger.logEvent("collect_song", "enter_collect_song")
        // Listeners are attached before any child is added, so tab taps work as soon as content
        // appears.
        initView()

        if (AccountManager.isLoggedIn) {
            mViewBinding.emptyView.setVisibleOrGone(false)
            mViewBinding.favoriteContent.setVisibleOrGone(true)
            // The add-order sort is read before switchContainer because it is passed in to seed
            // that child when it is first added.
            switchContainer(currentTab, initDefaultOrderData())
        } else {
            mViewBinding.emptyView.setVisibleOrGone(true)
            mViewBinding.favoriteContent.setVisibleOrGone(false)
            // Logged out, the empty view offers a retry action that opens LoginActivity; content
            // is attached later through onLoginEvent.
            mViewBinding.emptyView.setEmptyRetry(true)
            mViewBinding.emptyView.loadEmpty(
                getString(R.string.Login_FollowLoginTitle),
                getString(R.string.Login_Login)
            ) {
                context?.let { ctx ->
                    LoginActivity.start(ctx, "song_favorite", null, null, null, false)
                }
            }
        }
        EventBusHelper.register(this)
    }

    /**
     * Inflated without a parent; the base class is expected to use this binding as mViewBinding.
     */
    override fun bindingView(): FragmentSongFavoriteNewBinding {
        return FragmentSongFavoriteNewBinding.inflate(layoutInflater)
    }


}
