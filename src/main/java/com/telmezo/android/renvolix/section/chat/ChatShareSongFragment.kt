/*
 * Hosts a three-tab pager of song lists for sharing into a chat. Arguments, replaced by any saved
 * state, give the other user's uid and name and whether the tip shows, and initView builds tab
 * titles, list pages and close handlers from them. Tab clicks move the pager, and ViewPagerHelper
 * moves the indicator as the pager scrolls. Closing pops this fragment from its manager's back
 * stack.
 */
package com.telmezo.android.renvolix.section.chat

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.tabTitlePaddingBottom
import com.telmezo.android.renvolix.app.tabTitlePaddingRight
import com.telmezo.android.renvolix.app.tabTitlePaddingTop
import com.telmezo.android.renvolix.common.account.AccountManager as UserAccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.databinding.FragmentChatShareSongBinding
import com.telmezo.android.renvolix.section.song.CommonVpAdapter
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class ChatShareSongFragment : KaraFragment<FragmentChatShareSongBinding>() {
    private var uid: String = ""
    private var name: String = ""
    private var showTip: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgs(savedInstanceState)
        initView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putString("UID", uid)
            putString("NAME", name)
            putBoolean(IF_SHOW_TIP, showTip)
        }
    }

    override fun bindingView() = FragmentChatShareSongBinding.inflate(layoutInflater)

    private fun initArgs(savedInstanceState: Bundle?) {
        arguments?.let {
            getArgs(it)
        }
        // Saved state is read after arguments, so after recreation its values replace the ones
        // from newInstance.
        savedInstanceState?.let {
            getArgs(it)
        }
    }

    private fun getArgs(bundle: Bundle) {
        // Missing keys give an empty uid and name and a hidden tip; an empty name later selects
        // the default tab title.
        uid = bundle.getString("UID", "")
        name = bundle.getString("NAME", "")
        showTip = bundle.getBoolean(IF_SHOW_TIP, false)
    }

    private fun getCommonNavigator(tabArray: Array<String>): CommonNavigator {
        val commonNavigator = CommonNavigator(context)
        val p = TipTabStyle(tabArray,
            showCallback = { _, textView ->
                textView.setTextViewPadding(0, tabTitlePaddingTop().toInt(), tabTitlePaddingRight().toInt(), tabTitlePaddingBottom().toInt())
            })
        commonNavigator.adapter = TipTabAdapter(requireContext(), p
        ) { index -> mViewBinding.songShareViewPager?.setCurrentItem(index) }
        commonNavigator.isFollowTouch = false
        return commonNavigator
    }

    private fun initView() {
        // Tab order is my MVs, the other user's MVs, then play history; a missing screen name or
        // an empty stored name falls back to a string resource.
        mViewBinding.songShareIndicator.setNavigator(getCommonNavigator(arrayOf(
            UserAccountManager.currentUser?.screenName ?: resources.getString(R.string.Message_MyMV),
            if (name.isEmpty()) resources.getString(R.string.Message_OtherMV) else name,
            resources.getString(R.string.Profile_PlayHistory))))
        // Page types 1, 2 and 3 follow the tab order, so indicator index and page index match.
        val fragments = arrayOf<Fragment>(ChatSongListFragment.newInstance(1, uid, this), ChatSongListFragment.newInstance(2, uid, this), ChatSongListFragment.newInstance(3, uid, this))
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not rebuild the lists.
        mViewBinding.songShareViewPager.offscreenPageLimit = 2
        mViewBinding.songShareViewPager.adapter = CommonVpAdapter(childFragmentManager, fragments)
        ViewPagerHelper.bind(mViewBinding.songShareIndicator, mViewBinding.songShareViewPager)

        // Closes on the first press and returns true, consuming every touch event on this view.
        mViewBinding.closeShare.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                closeSelf()
            }
            true
        }
        mViewBinding.closeShareArea.setOnClickListener {
            closeSelf()
        }
        mViewBinding.shareMvTip.setVisibleOrGone(showTip)
    }

    fun closeSelf() {
        fragmentManager?.let {
            // popBackStackImmediate throws once state is saved, so closing is skipped then instead
            // of crashing.
            if (!it.isDestroyed && !it.isStateSaved) {
                it.popBackStackImmediate()
            }
        }
    }

    companion object {
        fun newInstance(uid: String, userName: String, showTip: Boolean): ChatShareSongFragment {
            val fg = ChatShareSongFragment()
            val bundle = Bundle()
            bundle.putString("UID", uid)
            bundle.putString("NAME", userName)
            bundle.putBoolean(IF_SHOW_TIP, showTip)
            fg.arguments = bundle
            return fg
        }
        private const val IF_SHOW_TIP = "if_show_tip"
    }
}
