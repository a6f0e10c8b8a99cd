/*
 * Shows a two-tab invite screen, with followed users on the first tab and recent contacts on the
 * second, in either family mode or VIP-share mode as chosen by the integer "TYPE" extra. onCreate
 * copies the extras into the activity-scoped CommonInviteViewModel before initIndicator, initView
 * and setListeners run, because each of those branches on viewModel.type. The tab navigator moves
 * the ViewPager2, and swiping is disabled. CommonInviteAdapter renders user rows whose invite
 * buttons call viewModel.inviteJoin. The bottom button opens a share sheet and passes in the
 * logger objects as tracking callbacks.
 */
package com.telmezo.android.renvolix.section.invite

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ActivityFamilyInviteBinding
import com.telmezo.android.renvolix.databinding.FamilyInviteItemViewBinding
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import com.telmezo.android.renvolix.widget.share.showShareSheet
import image.loadStaticImageWithDefaults
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import tracking.PageTracker

class CommonInviteActivity : KaraActivity<ActivityFamilyInviteBinding>() {
    /**
     * Activity-scoped view model; CommonInviteAdapter reads type and familyId from it through its
     * activity reference, so both must be set in onCreate before any row binds.
     */
    val viewModel by viewModels<CommonInviteViewModel>()
    /**
     * Entry points for this screen; the "TYPE" and "family_id" keys written here must match the
     * ones onCreate reads.
     */
    companion object InviteLauncher{

        // Passed to startActivityForResult only by launchVipInvite; the caller gets RESULT_OK when
        // shareVipInvitedLiveData emits true.
        const val REQUEST_CODE = 242

        const val TYPE_COMMON = 0
        const val TYPE_FAMILY = 1
        const val TYPE_SHARE_VIP = 2

        // Started with plain startActivity, so a family caller never receives this screen's
        // result.
        fun launchFamilyInvite(ctx: Context, familyId: Long) {
            val intent = Intent(ctx, CommonInviteActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the application context.
            if (ctx !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("TYPE", TYPE_FAMILY)
            intent.putExtra("family_id", familyId)
            ctx.startActivity(intent)
        }

        // From an Activity this is started for a result so the caller can learn that a VIP invite
        // was sent; from any other context it opens in a new task with no result.
        fun launchVipInvite(ctx: Context) {
            val intent = Intent(ctx, CommonInviteActivity::class.java)

            intent.putExtra("TYPE", TYPE_SHARE_VIP)
            if (ctx !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ctx.startActivity(intent)
            }else{
                ctx.startActivityForResult(intent, REQUEST_CODE)
            }
        }

    }
    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives -1. Neither -1 nor TYPE_COMMON matches any when branch, so no
        // tracking runs, the layout's default title and button stay, and the share button shows
        // nothing.
        viewModel.type = intent.getIntExtra("TYPE",-1)
        when(viewModel.type){
            TYPE_FAMILY -> {
                // Defaults to 0 when the launcher did not supply an id.
                viewModel.familyId = intent.getLongExtra("family_id",0)
                viewModel.refer = "family_invite"
                PageTracker.trackTopic(this, "family_invite")
                UmengLogger.logEvent("family_profile", "creator_invite_enter")
            }
            TYPE_SHARE_VIP -> {
                viewModel.refer = "member_share"
                PageTracker.trackTopic(this, "vip_invite")
                AppLog.logLabelEvent("vip","subscriber_invite_enter")
            }
        }
        // Runs after the type and ids are stored, since all three setup steps read viewModel.type.
        initIndicator()
        initView()
        setListeners()
    }
    private fun setListeners() {
        mViewBinding.ivBack.setOnClickListener {
            finish()

        }
        // Logs the mode-specific click event, then hands off to showShareDialog, which checks for
        // a logged-in user itself.
        mViewBinding.rlInvite.setOnClickListener {
            when(viewModel.type){
                TYPE_FAMILY -> {
                    UmengLogger.logEvent("family_profile", "creator_invite_outside")
                }
                TYPE_SHARE_VIP -> {
                    AppLog.logLabelEvent("vip","subscriber_invite_outside")
                }
            }
            showShareDialog()
        }
        mViewBinding.ivSearch.setOnClickListener {
            val originData = viewModel.followAllList
            var halUserList = arrayListOf<User>()
            if (originData.size > 20){
                halUserList.addAll(originData.subList(0, 20))
            }
            when(viewModel.type){
                TYPE_FAMILY -> {
                    UmengLogger.logEvent("family_profile", "creator_invite_click_search")
                    UmengLogger.logEvent("family_profile", "creator_invite_search_enter")
                    // Hands the full follow list, not the 20-item slice, to the search screen
                    // together with the family id.
                    CommonSearchUserActivity.startFamilyInvite(this,viewModel.followAllList,viewModel.familyId,null)
                }
                TYPE_SHARE_VIP -> {
                    AppLog.logLabelEvent("vip","subscriber_invite_click_search")
                    AppLog.logLabelEvent("vip","subscriber_invite_search_enter")
                    CommonSearchUserActivity.startInvite(this,viewModel.followAllList,null)
                }
            }
        }

        // A true value marks the result OK; false leaves the result as it was. Only the VIP
        // launcher from an Activity waits for this result.
        viewModel.shareVipInvitedLiveData.observe(this){
            if (it){
                setResult(Activity.RESULT_OK)
            }
        }
    }

    private fun initView() {
        mViewBinding.viewPager.adapter = PagerAdapter(this)
        // With swiping off, the page changes through the tab click listener calling
        // setCurrentItem.
        mViewBinding.viewPager.isUserInputEnabled = false
        // Any emitted exception shows the same generic error toast; the exception value itself is
        // ignored.
        viewModel.exceptionLiveData.observe(this){
            toastResourceDefault(R.string.all_common_error_message)
        }
        // Title, button text, colour, background and icon all depend on the mode; with no matching
        // type the layout defaults stay.
        when(viewModel.type){
            TYPE_FAMILY -> {
                mViewBinding.inviteTitle.text = getString(R.string.invite_for_family_title)
                mViewBinding.inviteBtnTxt.text = getString(R.string.invite_for_family_btn_txt)
                mViewBinding.inviteBtnTxt.setTextColorRes(com.mbridge.msdk.R.color.white)
                mViewBinding.rlInvite.setBackgroundResource(R.drawable.bg_profile_btn)
                mViewBinding.ivInvite.setImageResource(R.drawable.ic_share)
            }
            TYPE_SHARE_VIP -> {
                mViewBinding.inviteTitle.text = getString(R.string.share_vip_invite_title)
                mViewBinding.inviteBtnTxt.text = getString(R.string.share_vip_invite_btn_txt)
                mViewBinding.inviteBtnTxt.setTextColorRes(R.color.color_48_public)
                mViewBinding.rlInvite.setBackgroundResource(R.drawable.common_invite_btn_bg)
                mViewBinding.ivInvite.setImageResource(R.drawable.share_vip_subscribe_share_icon)
            }
        }

    }

    private fun initIndicator() {
        // Tab order must match PagerAdapter positions: index 0 is the follow list and index 1 is
        // recent contacts.
        val tabs = arrayOf(getString(R.string.invite_tab_all),getString(R.string.invite_tab_recent),)

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = TipTabAdapter(
            this,
            TipTabStyle(
                tabs = tabs,
                tabSize = 17f,
                xOffset = AppResourceCache.getDimenExtraSmall() ,
                roundRadius = AppResourceCache.getDimenTop(),
                lineHeight = AppResourceCache.getDimenRound(),
                showCallback = TabTitleStyler), clickListener = { page ->
            mViewBinding.viewPager.setCurrentItem(page)

            when(viewModel.type){
                // Page 0 logs the all-tab event and any other page logs the recent-tab event, so a
                // third tab would also count as recent.
                TYPE_FAMILY -> {
                    if (page == 0){
                        UmengLogger.logEvent("family_profile", "all_tab_impression")
                    }else{
                        UmengLogger.logEvent("family_profile", "recent_tab_impression")
                    }
                }
                TYPE_SHARE_VIP -> {
                    if (page == 0){
                        AppLog.logLabelEvent("vip","all_tab_impression")
                    }else{
                        AppLog.logLabelEvent("vip","recent_tab_impression")
                    }
                }
            }

        })


        mViewBinding.tabIndicator.navigator = commonNavigator
        // Links the indicator to the pager so the highlighted tab follows the current page.
        ViewPager2Helper.bind(mViewBinding.tabIndicator,mViewBinding.viewPager)

    }

    /**
     * Fixed at two pages to match the two tab titles. Position 0 creates the follow fragment and
     * every other position creates the recent fragment.
     */
    inner class PagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    CommonInviteFollowFragment.newInstance()
                }
                else -> {
                    CommonInviteRecentFragment.newInstance()
                }
            }
        }

    }

    override fun bindingView(): ActivityFamilyInviteBinding {
        return ActivityFamilyInviteBinding.inflate(layoutInflater)
    }


    /**
     * Does nothing when no user is logged in. Each mode builds its own ShareData and passes its
     * own page and success loggers to the share sheet.
     */
    private fun showShareDialog() {
        val user = AccountManager.currentUser
        if (user != null) {
            when (viewModel.type) {
                TYPE_FAMILY -> {
                    val familyId = viewModel.familyId
                    if (familyId != null) {
                        // Returns without a sheet when the repository gives null for this family
                        // id.
                        if (viewModel.familyRepository.getFamilyInfo(familyId) == null) return
                        // familyId is non-null here because of the check above, so the "" fallback
                        // is never taken.
                        val familyIdStr = viewModel.familyId?.toString() ?: ""
                        val shareData = ShareData(
                            context = this,
                            sourceType = 12,
                            itemId = familyIdStr,
                            shareFrom = "share"
                        )
                        // pageTrack is called with a page string; platformTrack also gets the
                        // chosen ShareSource and logs only for the text source.
                        showShareSheet(this, data = shareData, referType = "family_invite",
                            isLegoShare = true,
                            pageTrack = PlatformInviteLogger, platformTrack = PlatformInviteSuccessLogger )

                    }
                }

                TYPE_SHARE_VIP -> {
                    val shareData = ShareData(
                        context = this,
                        sourceType = 16,
                        itemId = "",
                        shareFrom = "share"
                    )
                    showShareSheet(this, data = shareData, referType = "member_share",
                        isLegoShare = true,
                        pageTrack = VipPlatformInviteLogger, platformTrack = VipPlatformInviteSuccessLogger  )
                }
            }
        }
    }



    /**
     * Row adapter for one tab. pagePosition picks the refer tag, and the activity reference
     * supplies strings, colours and the view model.
     */
    class CommonInviteAdapter(
        var activity: CommonInviteActivity,
        val pagePosition: Int
    ) : RecyclerView.Adapter<InviteViewHolder>() {
        /**
         * Mutated only through setData, setData2 and changeInviteState, and each of those notifies
         * the adapter afterwards.
         */
        val userList = arrayListOf<User>()

        override fun getItemCount() = userList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteViewHolder {
            val binding = FamilyInviteItemViewBinding.inflate(
                LayoutInflater.from(activity), parent, false
            )
            return InviteViewHolder(binding)
        }

        /**
         * Rows are recycled, so each mode branch sets the invite button's text, colours and click
         * listener on every bind; otherwise a row would keep another user's state.
         */
        override fun onBindViewHolder(holder: InviteViewHolder, position: Int) {
            val binding = holder.v
            val user = userList[position]
            binding.apply {
                tvUserName.setData(user, 16f)
                ivAvatar.loadStaticImageWithDefaults(user.avatarUrl)
                tvFansNum.text = user.followerCount.toString()
                tvSongNum.text = user.songCount.toString()
            }
            // The format argument is filled with an empty string, so the suffix view shows only
            // the label while the count sits in its own view.
            binding.tvFansNumSuffix.text =
                String.format(activity.getString(R.string.Minisite_FollowersNum), "")
            binding.tvSongNumSuffix.text =
                String.format(activity.getString(R.string.Minisite_SongNum), "")
            // Position 0 tags actions "invite_all_tab" and any other position "invite_recent". The
            // same tag goes to the profile jump and to the invite parameters.
            val refer = if (pagePosition == 0) {
                "invite_all_tab"
            } else {
                "invite_recent"
            }
            // Base parameters for inviteJoin. Family mode adds family_id below; VIP mode sends
            // only these two.
            val params = hashMapOf<String, String>()
                .apply {
                    this["invite_uid"] = user.uid
                    this["refer"] = refer
                }
            binding.root.setOnClickListener {
                jumpToProfile(user, it.context, refer)
            }

            when (activity.viewModel.type) {
                TYPE_FAMILY -> {
                    // toString on the nullable id gives the text "null" when no id was set.
                    params["family_id"] = activity.viewModel.familyId.toString()
                    // If familyCanInvite is true the row gets an active invite button; if false, a
                    // greyed button that only shows the rejected-invite toast.
                    if (user.familyCanInvite){
                        binding.tvInvite.text = activity.getString(R.string.invite_text)
                        binding.tvInvite.setBackgroundResource(R.drawable.bg_invite_follow)
                        binding.tvInvite.setTextColor(activity.getColor(com.telmezo.basic.R.color.color_5))
                        binding.tvInvite.setOnClickListener {
                            // A blank uid makes the click a no-op, so no request is sent without a
                            // target.
                            if (user.uid.isNotBlank()) {
                                UmengLogger.logEvent("family_profile", "creator_click_invite")
                                activity.viewModel.inviteJoin(user, params)
                            }
                        }
                    }else{
                        binding.tvInvite.text = activity.getString(R.string.invite_way)
                        binding.tvInvite.setTextColor(activity.getColor(com.telmezo.basic.R.color.color_4))
                        binding.tvInvite.setBackgroundResource(R.drawable.bg_invite_way)
                        binding.tvInvite.setOnClickListener {
                            val appContext = App.getAppContext()
                            appContext.toastMessageDefault(it.resources.getString(R.string.invite_way_for_rejected_text))
                        }
                    }
                }

                TYPE_SHARE_VIP -> {
                    if (user.canInvite){
                        binding.tvInvite.text = activity.getString(R.string.invite_text)
                        binding.tvInvite.setBackgroundResource(R.drawable.bg_invite_follow_vip)
                        binding.tvInvite.setTextColor(Color.parseColor("#f0c47a"))
                        binding.tvInvite.setOnClickListener {
                            if (user.uid.isNotBlank()) {
                                AppLog.logLabelEvent("vip","subscriber_click_invite")
                                // Any membership value other than 1 invites at once. For 1, a
                                // dialog appears first and only its positive button calls
                                // inviteJoin.
                                if (user.membership != 1) {
                                    activity.viewModel.inviteJoin(user, params)
                                } else {
                                    AlertDialog.Builder(activity)
                                        .setMessage(R.string.share_vip_invity_accepted_hint)
                                        .setPositiveButton(R.string.common_dialog_ok) { dia, which ->
                                            activity.viewModel.inviteJoin(user, params)
                                            dia?.dismiss()
                                        }.setNegativeButton(R.string.common_dialog_cancel) { dia, which ->
                                            dia?.dismiss()
                                        }.create().show()
                                }
                            }
                        }
                    }else{
                        binding.tvInvite.text = activity.getString(R.string.invite_way)
                        binding.tvInvite.setTextColor(activity.getColor(com.telmezo.basic.R.color.color_4))
                        binding.tvInvite.setBackgroundResource(R.drawable.bg_invite_way)
                        binding.tvInvite.setOnClickListener {
                            val appContext = App.getAppContext()
                            appContext.toastMessageDefault(it.resources.getString(R.string.invite_way_for_rejected_text))
                        }
                    }
                }
            }




        }

        /**
         * Clears both invite flags on every row whose uid matches, so duplicate rows are all
         * updated. notifyItemChanged rebinds each one into the rejected style. Example: matches at
         * indexes 0 and 3 refresh exactly those two rows.
         */
        fun changeInviteState(uid: String) {
            val list = userList
            for (i in 0..list.lastIndex) {
                if (list[i].uid == uid) {
                    userList[i].canInvite = false
                    userList[i].familyCanInvite = false

                    notifyItemChanged(i)
                }
            }
        }
        /**
         * With isRefresh the list is cleared first, so a null or empty refresh leaves the adapter
         * empty. Without it the new items are appended. Either way the whole list is redrawn.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setData(isRefresh: Boolean, list: List<User>?) {
            if (isRefresh) {
                userList.clear()
            }
            if (!list.isNullOrEmpty()) {
                userList.addAll(list)
            }
            notifyDataSetChanged()
        }
        /**
         * Never clears, so each call appends and a repeated call duplicates rows. Null fields fall
         * back to "" for name and uid, 0 for counts and false for both invite flags, which makes
         * such rows non-invitable with a blank uid.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setData2(list: List<RecentContactsItem>?) {
            if (!list.isNullOrEmpty()) {
                list.forEach {
                        val user = User().apply {
                                screenName = it.screenName ?: ""
                                avatarUrl = it.avatarUrl
                                followerCount = it.followerCount ?:0
                                songCount = it.songCount ?:0
                                familyCanInvite = it.familyCanInvite ?: false
                                uid = it.uid ?: ""
                                canInvite = it.canInvite ?:false
                                membership = it.membership
                            }

                        userList.add(user)
                }
            }
            notifyDataSetChanged()
        }
        private fun jumpToProfile(user: User, context: Context, refer: String) {
            ProfileActivity.openProfile(user, context, refer)
        }
    }

    /**
     * Exposes the binding as v so onBindViewHolder can reach the row views directly.
     */
    class InviteViewHolder(val v: FamilyInviteItemViewBinding) :
        KaraViewHolder<FamilyInviteItemViewBinding>(v)
}
