/*
 * Shows a live room's gift ranking as a bottom sheet: it reads the room id and source from its
 * arguments, builds a tabbed ViewPager of ranking pages from them, and fills a header with the
 * viewer's own ranking once the LiveViewModel publishes one. The view model is activity-scoped, so
 * the page index written to giftPosition and the ranking read from giftViewer are shared with
 * other fragments of the same activity. onViewCreated must read the arguments before initView,
 * because the pager adapter is built from roomId and source.
 */
package com.telmezo.android.renvolix.live.fragment.rank

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.GiftRanking
import com.telmezo.android.renvolix.databinding.FragmentRankingGiftBinding
import com.telmezo.android.renvolix.live.adapter.rank.RankGiftPagerAdapter
import com.telmezo.android.renvolix.live.data.LiveUser
import com.telmezo.android.renvolix.live.fragment.LiveUserProfileFragment
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.liveroom.viewmodels.GiftViewModel
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.AvatarView
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup
import dagger.hilt.android.AndroidEntryPoint
import com.telmezo.android.renvolix.section.ktv.choose.BaseBottomSheetDialogFragment

@AndroidEntryPoint
class RankingGiftFragment: BaseBottomSheetDialogFragment<FragmentRankingGiftBinding>() {

    companion object {
        /**
         * When source is omitted it defaults to "200"; an explicit null is stored as is, and
         * resoleArguments then reads null back.
         */
        fun newInstance(roomId: String, source: String? = "200"): RankingGiftFragment {
            val fragment = RankingGiftFragment()
            val args = Bundle()
            args.putString("room_id", roomId)
            args.putString("source", source)
            fragment.arguments = args
            return fragment
        }
    }

    private var source: String? = null
    /**
     * Stays empty until resoleArguments runs in onViewCreated.
     */
    private var roomId: String = ""
    override fun bindingView(): FragmentRankingGiftBinding {
        return FragmentRankingGiftBinding.inflate(layoutInflater)
    }

    private val viewModel by activityViewModels<LiveViewModel>()


    private fun initData() {
        viewModel.giftViewer.observe(viewLifecycleOwner) {
            // Null values are skipped, so the header stays hidden, or keeps the last ranking it
            // showed.
            updateHost(it ?: return@observe)
        }
    }

    private fun initView() {
        mViewBinding.viewPager.adapter = RankGiftPagerAdapter(childFragmentManager, roomId,
            source
        )

        mViewBinding.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Publishes the selected page index to the shared view model.
                viewModel.giftPosition.value = position
            }
        })
        mViewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    setTabSelected(it)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    setTabUnSelected(it)
                }
            }
        })
        // Tabs are created from the adapter's pages here; the listener added above restyles each
        // one as it is selected or unselected.
        mViewBinding.tabLayout.setupWithViewPager(mViewBinding.viewPager)
    }

    private fun resoleArguments(){
        // The default of "" covers a missing key, and the elvis covers absent arguments, so roomId
        // is never null.
        roomId = arguments?.getString("room_id", "") ?: ""
        source = arguments?.getString("source")
    }

    private fun setTabSelected( tab: TabLayout.Tab) {
        // The custom layout is inflated on the first style change; TabLayout writes the tab title
        // into its TextView with id android.R.id.text1, which is why both style methods look up
        // that id.
        if (tab.customView == null) {
            tab.setCustomView(R.layout.layout_text_hot_rank)
        }
        tab.customView?.findViewById<TextView>(android.R.id.text1)?.apply {
            setTextColor(Color.parseColor("#0E041C"))
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    private fun setTabUnSelected( tab: TabLayout.Tab) {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.layout_text_hot_rank)
        }
        tab.customView?.findViewById<TextView>(android.R.id.text1)?.apply {
            setTextColor(Color.parseColor("#54E1FF"))
            typeface = Typeface.DEFAULT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resoleArguments()
        // A new sheet opens on its first page, so the tab selected in an earlier sheet is not kept.
        if (savedInstanceState == null) {
            // Rotation or restore leaves the stored position untouched.
            viewModel.giftPosition.value = 0
        }
        initView()
        initData()
    }

    private fun updateHost(it: GiftRanking) {
        mViewBinding.apply {
            layoutViewerGift.setVisible()
            // The click handler is set again on every ranking update, replacing the previous one.
            txtHotGift.setOnClickListener {
                dismiss()
                // The ranking extra is recorded before the panel is requested, so it is in place
                // when the gift panel opens.
                GiftViewModel.getOtherExtra().put("site_for_ranking", "room_support_ranking")
                viewModel.showGiftPanel.value = true
            }
            avatarView.setAvatar(it.user?.avatarUrl, it.user?.avatarModifiers)
            name.setData(it.user, nameColor = R.color.white)
            // Only ranks 1 to 100 are shown as numbers; a rank of 0 or 150 shows "-".
            txtRank.text = if (it.rank in 1..100) it.rank.toString() else "-"
            txtHot.text = it.giftScore.toString()
            txtDiffHot.isSelected = true
            // Rank 1 has no one ahead, so it shows a fixed label instead of the score gap,
            // lastDiffScore.
            txtDiffHot.text = if (it.rank == 1) getString(R.string.rank_most_prime) else getString(R.string.rank_diff_1, it.lastDiffScore.toString())
            avatarView.setOnClickListener { _ ->
                it.user?.apply {
                    // Sets site on the ranking's own user object before wrapping it in a LiveUser
                    // for the profile sheet.
                    site = "room_support_ranking"
                    val liveUser = LiveUser(this)
                    LiveUserProfileFragment.newInstance(liveUser, viewModel.roomIdData.value.toString(), source, false).show(
                        childFragmentManager, "user_live_profile"
                    )
                }
            }
        }
    }


    override fun onDestroyView() {
        // Observers registered with this view's lifecycle owner are removed before the view is
        // torn down.
        viewModel.giftViewer.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }
}
