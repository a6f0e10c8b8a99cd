/*
 * Shows one lounge's detail screen. It copies the lounge id and refer from the intent into the
 * view model, wires clicks and the gift rank pager, observes the view model's LiveData, and then
 * requests the detail. Each detail response fills the header and decides whether the bottom button
 * and invite icon appear. An error shows a retry on the empty view, and any join-application
 * response reloads the detail. loungeId and detailResponse read through to the view model on every
 * access.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeDetailResponse
import com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeDetailViewModel
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ActivityLoungeDetailBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import dagger.hilt.android.AndroidEntryPoint
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 高级包厢详情页
 */
@AndroidEntryPoint
class LoungeDetailActivity : Hilt_LoungeDetailActivity<ActivityLoungeDetailBinding>() {

    companion object {
        /**
         * refer defaults to an empty string, which still adds an empty REFER extra. onCreate then
         * stores that empty string in referMap.
         */
        fun start(context: Context, lid: Long, refer: String = "") {
            val intent = Intent(context, LoungeDetailActivity::class.java)
            intent.putExtra("lid", lid)
            intent.putExtra("REFER", refer)
            // Started from adapters and presenters with any context; outside an activity a new task
            // is needed.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    val viewModel: LoungeDetailViewModel by viewModels()

    val loungeId: Long
        get() = viewModel.loungeId

    /**
     * Can be null. The click handlers then pass empty owner and room ids, and the bottom button
     * does nothing.
     */
    val detailResponse: LoungeDetailResponse?
        get() = viewModel.loungeDetailResponse.value

    /** 包厢主人头像，分享邀请时使用 */
    var ownerImageInfo: ImageInfo? = null

    /**
     * This order fixes the pager positions: 0 is received, 1 is sent, 2 is new. It must match the
     * titles array in initRankPager, so reorder both together.
     */
    private val rankTypes = intArrayOf(
        LoungeGiftRankFragment.TYPE_RANK_RECEIVE_ALL,
        LoungeGiftRankFragment.TYPE_RANK_SEND_ALL,
        LoungeGiftRankFragment.TYPE_RANK_NEW_ALL
    )

    override fun bindingView() = ActivityLoungeDetailBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View? = mViewBinding.loungeDetailTitle.statusBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing lid extra gives 0.
        viewModel.loungeId = intent.getLongExtra("lid", 0L)
        // getStringExtra returns null when REFER is absent, and in that case referMap is left
        // untouched.
        intent.getStringExtra("REFER")?.let { viewModel.referMap["refer"] = it }
        initView()
        initObserver()
        getLoungeDetail()
    }

    private fun initView() {
        mViewBinding.loungeDetailTitle.ivBack.setOnClickListener { finish() }
        mViewBinding.loungeDetailTitle.ivLoungeInvite.setOnClickListener {
            // Falls back to empty owner and room ids while no detail has loaded.
            LoungeSelectMemberActivity.start(
                this, loungeId, 4, ownerId = detailResponse?.info?.user?.uid ?: "",
                roomId = detailResponse?.roomInfo?.roomId ?: ""
            )
        }
        mViewBinding.loungeDetailAppbarlayoutHeader.tvMembersAll.setOnClickListener {
            LoungeMemberListActivity.start(
                this, loungeId, 1, detailResponse?.info?.user?.uid ?: "",
                detailResponse?.roomInfo?.roomId ?: ""
            )
        }
        mViewBinding.tvBottomButton.setOnClickListener { onBottomButtonClick() }
        initRankPager()
    }

    private fun initRankPager() {
        // Creates a new LoungeGiftRankFragment for rankTypes[position] each time the adapter asks
        // for that page.
        mViewBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = rankTypes.size
            override fun createFragment(position: Int): Fragment =
                LoungeGiftRankFragment.newInstance(rankTypes[position], GiftRankTabCallback(this@LoungeDetailActivity))
        }
        val titles = arrayOf(
            getString(R.string.lounge_gift_rank_receive),
            getString(R.string.lounge_gift_rank_send),
            getString(R.string.lounge_gift_rank_new)
        )
        val navigator = CommonNavigator(this)
        // A tab tap moves the pager to that index. The link from the pager back to the indicator
        // is made by ViewPager2Helper.bind below.
        navigator.adapter = TipTabAdapter(this, TipTabStyle(titles)) { index ->
            mViewBinding.viewPager.currentItem = index
        }
        val indicator = mViewBinding.loungeDetailAppbarlayoutIndicator.tabIndicator
        indicator.navigator = navigator
        ViewPager2Helper.bind(indicator, mViewBinding.viewPager)
    }

    private fun initObserver() {
        // Each new response first ends the loading state and then redraws the header. A reload
        // after joining therefore updates the same views.
        viewModel.loungeDetailResponse.observe(this) { response ->
            mViewBinding.emptyView.loadComplete()
            showDetail(response)
        }
        viewModel.loungeDetailErrorLiveData.observe(this) {
            // The retry listener calls getLoungeDetail, which puts the empty view back into its
            // loading state.
            mViewBinding.emptyView.loadFail(View.OnClickListener { getLoungeDetail() })
        }
        // Any member-apply response triggers a reload, so the membership-dependent views are
        // rebuilt from fresh detail.
        viewModel.loungeMemberApplyResponse.observe(this) { getLoungeDetail() }
        // Both coroutines receive this activity and Lifecycle.State.STARTED. They run in
        // lifecycleScope, so they are cancelled when the activity is destroyed.
        lifecycleScope.launch {
            LaunchAndRepeatCoroutine(this@LoungeDetailActivity, Lifecycle.State.STARTED, this@LoungeDetailActivity).invoke()
        }
        lifecycleScope.launch {
            PetCountDownLaunchCoroutine(this@LoungeDetailActivity, Lifecycle.State.STARTED, this@LoungeDetailActivity).invoke()
        }
    }

    private fun showDetail(response: LoungeDetailResponse) {
        val info = response.info
        val header = mViewBinding.loungeDetailAppbarlayoutHeader
        // Kept for use outside this method. It is null when the response has no owner avatar.
        ownerImageInfo = info?.user?.avatarUrl
        mViewBinding.loungeDetailTitle.tvTitle.text = info?.name
        header.tvLoungeName.text = info?.name
        header.tvLevel.text = info?.level?.toString()
        header.ivLevelIcon.loadStaticImageWithDefaults(info?.levelIcon)
        header.ivOwnerIcon.loadStaticImageWithDefaults(info?.user?.avatarUrl)
        header.ivProfileBg.loadStaticImageWithDefaults(info?.icon)
        header.tvMemberCount.text = info?.member?.toString()
        header.dialogShowTag.text = viewModel.getCurrentShowTag()
        // Members see the room entry; others may apply to join.
        val isMember = response.userMember != null
        // Shown to non-members, so they can apply, and to members only when a room id exists. For
        // example, userMember set with a null roomId hides the button.
        mViewBinding.tvBottomButton.setVisibleOrGone(!isMember || response.roomInfo?.roomId != null)
        mViewBinding.loungeDetailTitle.ivLoungeInvite.setVisibleOrGone(viewModel.isOwner)
    }

    private fun onBottomButtonClick() {
        // Nothing happens until a detail response exists.
        val response = detailResponse ?: return
        // Uses the same membership test as showDetail. With no userMember it applies, passing the
        // stored refer, which is null if none came in the intent.
        if (response.userMember == null) {
            viewModel.loungeMemberApply(loungeId, source = viewModel.referMap["refer"])
        } else {
            // showDetail shows this button to a member only with a non-null roomId. The refer sent
            // here is always lounge_detail, not the incoming one.
            LiveRoomActivity.enterRoom(
                this,
                roomId = response.roomInfo?.roomId,
                ownerId = response.info?.user?.uid,
                referMap = hashMapOf("refer" to "lounge_detail")
            )
        }
    }

    /**
     * Shows the loading state, then requests. The observers in initObserver end that state with
     * loadComplete or loadFail. Also used as the retry action and after a join application.
     */
    fun getLoungeDetail() {
        mViewBinding.emptyView.loading()
        viewModel.getLoungeDetail()
    }

    /**
     * Logs index as rank_type, which is the tab position rather than the TYPE_RANK constant at
     * that position.
     */
    fun logGiftRankTabEnterEvent(index: Int) {
        AppLog.logEvent(
            "lounge_detail", "gift_rank_tab_enter",
            mapOf("lid" to loungeId.toString(), "rank_type" to index.toString())
        )
    }
}
