/*
 * Backs the membership screen. loadData fetches the home-page payload and turns it into header
 * info and a member flag through updateMemberStatus. It then loads shared-membership invitations,
 * and only after that does parseData rebuild the typed item list that observers read from
 * vipDataListResp. parseData chooses the member or non-member layout from isVipMember, so
 * updateMemberStatus must run first for the list to match the account. The three invitation
 * actions post to one endpoint and then reload invitations for a single item position, so one row
 * can refresh through shareInvitationUpdateLiveData.
 */
package com.telmezo.android.renvolix.section.member.refactoring

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.base.BaseViewModel
import com.telmezo.android.renvolix.common.base.NetCallBack
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.billing.BillingRepository
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.data.bean.MemberRewardsIntro
import com.telmezo.android.renvolix.data.bean.ShareInvitationBean
import com.telmezo.android.renvolix.data.bean.VipHomePageInfo
import com.telmezo.android.renvolix.data.bean.VipMemberBaseItem
import com.telmezo.android.renvolix.data.bean.VipMemberGiftInfo
import com.telmezo.android.renvolix.data.bean.VipMemberInfo
import com.telmezo.android.renvolix.data.bean.VipReward
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.toastErrorDefault
import image.createPendantImageInfoWithDefaults
import java.util.Calendar
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class NewVipMemberViewModel : BaseViewModel() {

    @Volatile
    var flag: Int = 0

    /**
     * Header item data built by updateMemberStatus after each successful home-page load; both list
     * builders put it first, with item type 1, when it is non-null.
     */
    private val vipMemberInfoResp = MutableLiveData<VipMemberInfo>()
    val memberRewardsIntro: MutableLiveData<MemberRewardsIntro> by lazy { MutableLiveData<MemberRewardsIntro>() }
    val vipHomeData: MutableLiveData<VipHomePageInfo> by lazy { MutableLiveData<VipHomePageInfo>() }
    /**
     * Read by parseNormalData as it stands at rebuild time; nothing in this class fills it, so the
     * product item appears only after this LiveData holds a non-empty list.
     */
    val subsProductDetailsListLiveData: MutableLiveData<List<BillingProduct>> by lazy { MutableLiveData<List<BillingProduct>>() }
    val vipHomeDataError: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * Starts as an empty list, so an observer gets an empty list before any load finishes rather
     * than null.
     */
    val vipDataListResp: MutableLiveData<List<VipMemberBaseItem>> by lazy { MutableLiveData<List<VipMemberBaseItem>>(ArrayList()) }
    val isVipMember = MutableLiveData(false)

    /**
     * The property isVipMember already compiles to a JVM getter named isVipMember(), so this
     * function needs another JVM name to avoid a signature clash; it returns the same LiveData
     * instance.
     */
    @JvmName("isVipMemberFn")
    fun isVipMember(): MutableLiveData<Boolean> = isVipMember

    /**
     * Backing list that every rebuild clears and refills; it is also the lock for both builders,
     * and updateMemberStatus reads its first element to reuse the header object.
     */
    private val vipDataList = mutableListOf<VipMemberBaseItem>()
    val payBtnStatus = MutableLiveData<String>()

    /**
     * Holds null when the server reports neither accepted nor sent invitations, and also after a
     * failed fetch; the isSharedVip checks and parasVipData read it.
     */
    private val shareInvitationLiveData =
        MutableLiveData<ShareInvitationBean>()
    /**
     * Set only when an invitation reload was asked for a specific item position, so the screen can
     * update that row without a full rebuild.
     */
    val shareInvitationUpdateLiveData =
        MutableLiveData<ShareInvitationBean>()
    /**
     * Row position of the last invitation reload, or -1 for a full rebuild; it is set before the
     * request is sent.
     */
    val vipShareItemPos = MutableLiveData<Int>(-1)


    /**
     * Posts the cancel-invite action, then reloads invitations for itemPos and reports true; on
     * failure it reports false and shows the default error toast. result runs on the main thread
     * in both cases.
     */
    fun cancelInvite(uid: String, subId: String? = null, itemPos: Int, result: (Boolean) -> Unit) {
        val subscribe = RxUtils.unwrapOnMainThread(
            HttpManager.getInstance().api.postMemberShareInvitation(
                JSONObject().apply {
                    put("action", 1)
                    put("uid", uid)
                    // Android's JSONObject.put removes the key when the value is null, so a null
                    // subId sends no sub_id field at all.
                    put("sub_id", subId)
                }
                    .toString()
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            )
        )
            .subscribe({
                // The reload runs before result, and with a non-negative itemPos its response goes
                // to shareInvitationUpdateLiveData instead of rebuilding the list.
                loadSharedVipData(itemPos = itemPos)
                result.invoke(true)
            }, {
                result.invoke(false)
                toastErrorDefault(App.context, it)
            })
        addDisposable(subscribe)
    }

    //postMemberShareInvitation 的 action：1 取消邀请，4 取消共享会员，5 退出共享会员
    fun cancelShareVip(uid: String, subId: String? = null, itemPos: Int, result: (Boolean) -> Unit) {
        // Same request and callback flow as cancelInvite, but with action 4.
        val subscribe = RxUtils.unwrapOnMainThread(
            HttpManager.getInstance().api.postMemberShareInvitation(
                JSONObject().apply {
                    put("action", 4)
                    put("uid", uid)
                    put("sub_id", subId)
                }
                    .toString()
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            )
        )
            .subscribe({
                loadSharedVipData(itemPos = itemPos)
                result.invoke(true)
            }, {
                result.invoke(false)
                toastErrorDefault(App.context, it)
            })
        addDisposable(subscribe)
    }

    /**
     * Same request and callback flow as cancelInvite, but with action 5.
     */
    fun exitSharedVip(uid: String, subId: String? = null, itemPos: Int, result: (Boolean) -> Unit) {
        val subscribe = RxUtils.unwrapOnMainThread(
            HttpManager.getInstance().api.postMemberShareInvitation(
                JSONObject().apply {
                    put("action", 5)
                    put("uid", uid)
                    put("sub_id", subId)
                }
                    .toString()
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            )
        )
            .subscribe({
                loadSharedVipData(itemPos = itemPos)
                result.invoke(true)
            }, {
                result.invoke(false)
                toastErrorDefault(App.context, it)
            })
        addDisposable(subscribe)
    }


    /**
     * True when nothing is stored, when accepted is missing, or when its invitations list is null
     * or empty.
     */
    fun isSharedVipAcceptEmpty() = shareInvitationLiveData.value?.accepted == null ||
            shareInvitationLiveData.value?.accepted?.invitations.isNullOrEmpty()


    /**
     * Only checks that sent is present; an empty sent object still counts as not empty.
     */
    fun isSharedVipSentEmpty() = shareInvitationLiveData.value?.sent == null


    /**
     * Starts three independent requests. Only the home-page request leads to a list rebuild, and
     * billing retry and rewards intro do not wait for it.
     */
    fun loadData() {
        enqueue(
            HttpManager.getInstance().api.getVipHomePageData(),
            object : NetCallBack<VipHomePageInfo> {
                override fun onSuccess(resp: VipHomePageInfo) {
                    vipHomeData.value = resp
                    // updateMemberStatus sets isVipMember synchronously, so it must come before
                    // loadSharedVipData, whose rebuild chooses its layout from that flag.
                    val vipData = updateMemberStatus(resp)
                    vipMemberInfoResp.value = vipData

                    loadSharedVipData()

                }

                override fun onError(errorMsg: String) {
                    // A failed home-page load only publishes the message; the list and the member
                    // flag keep their previous values.
                    vipHomeDataError.value = errorMsg
                }
            }
        )
        val billingRepository: BillingRepository? = BillingManager2.getInstance().billingRepository
        // The repository may be absent, in which case the retry is skipped.
        billingRepository?.localDbAndGoogleBillsRetry(false)
        // Errors from the rewards intro request are ignored, so memberRewardsIntro keeps its last
        // value.
        val memberRewardsIntroSubscribe = RxUtils.unwrapOnMainThread(
            HttpManager.getInstance().api.getMemberRewardsIntro()
        ).subscribe(
            {
                memberRewardsIntro.value = it
            },
            {
            }
        )
        addDisposable(memberRewardsIntroSubscribe)
    }

    /**
     * With the default -1 the response rebuilds the whole list; any other value only publishes the
     * new invitation data for that row.
     */
    fun loadSharedVipData(itemPos: Int = -1) {
        // Logged-out users get an immediate rebuild without a network call, and the stored
        // invitation data is left as it was.
        if (!AccountManager.getInstance().isLoggedIn) {
            vipDataListResp.value = parseData()
            return
        }
        vipShareItemPos.value = itemPos
        val subscribe = RxUtils.unwrapOnMainThread(
            HttpManager.getInstance().api.getMemberShareInvitation()
        ).subscribe(
            {
                // A response with both parts null is stored as null, so parasVipData and the
                // isSharedVip checks treat it like no data.
                if (it.accepted == null && it.sent == null) {
                    shareInvitationLiveData.value = null
                } else {
                    shareInvitationLiveData.value = it
                }
                if (itemPos == -1) {
                    vipDataListResp.value = parseData()
                } else {
                    shareInvitationUpdateLiveData.value = it
                }
            },
            {
                // On failure the list is still rebuilt so the screen shows the other sections.
                // postValue clears the stored invitations asynchronously, so the rebuild that runs
                // just before it may still see the earlier value.
                vipDataListResp.value = parseData()
                shareInvitationLiveData.postValue(null)
                toastErrorDefault(App.context, it)
            }
        )
        addDisposable(subscribe)
    }

    /**
     * Throws if isVipMember has been set to null; it starts as false and updateMemberStatus only
     * writes true or false.
     */
    fun parseData() = if (isVipMember.value!!) parasVipData() else parseNormalData()

    /**
     * Member layout, appended in this order of item types: 1 header, 2 invitations, 4 intros, 5,
     * 8, 7 gifts, 6, 9, 13, 10, and finally 11 with a text. It returns the shared list itself, so
     * each rebuild changes the list that was published before.
     */
    private fun parasVipData(): List<VipMemberBaseItem> {
        synchronized(vipDataList) {
            vipDataList.clear()
            val vipData = vipHomeData.value
            val vipMemberInfo = vipMemberInfoResp.value
            val shareInvitationBean = shareInvitationLiveData.value
            vipMemberInfo?.let {
                vipDataList.add(VipMemberBaseItem(1, vipMemberInfo))
            }
            // The invitations item is added when sent exists or accepted has at least one
            // invitation. A bean with accepted but no invitations and no sent is left out.
            if (shareInvitationBean != null &&
                (shareInvitationBean.sent != null ||
                        shareInvitationBean.accepted?.invitations.isNullOrEmpty() == false)
            ) {
                vipDataList.add(VipMemberBaseItem(2, shareInvitationBean))
            }
            // Outside any member group, intros whose id is "100" are dropped; if that leaves
            // nothing, no intros item is added.
            val intros =
                if (NewUserBenefitManager.instance().isAnyMemberGroup) vipData?.intros else
                    vipData?.intros?.filter { it.id != "100" }

            if (!intros.isNullOrEmpty()) {
                vipDataList.add(
                    VipMemberBaseItem(
                        4,
                        intros
                    )
                )
            }
            vipData?.requestForSong?.let {
                vipDataList.add(VipMemberBaseItem(5, vipData.requestForSong))
            }
            if (!vipData?.avatars.isNullOrEmpty())
                vipDataList.add(VipMemberBaseItem(8, vipData?.avatars))
            if (!vipData?.gifts.isNullOrEmpty()) {
                vipDataList.add(
                    VipMemberBaseItem(
                        7,
                        VipMemberGiftInfo().also {
                            it.gifts = vipData?.gifts
                            // Only an explicit vipMemberShip of 0 marks the gift section as
                            // non-member; null or any other value counts as member.
                            it.isVipMember = vipData?.vipMemberShip == null || vipData.vipMemberShip != 0
                        }
                    )
                )
            }
            if (!vipData?.guideMvs.isNullOrEmpty())
                vipDataList.add(VipMemberBaseItem(6, vipData?.guideMvs))
            if (!vipData?.earlySongs.isNullOrEmpty())
                vipDataList.add(VipMemberBaseItem(9, vipData?.earlySongs))
            // Member songs are shown only to users in a member group; an empty non-null list is
            // still added here, unlike most sections, which skip empty lists.
            if (NewUserBenefitManager.instance().isAnyMemberGroup) {
                vipData?.memberSongs?.let { vipDataList.add(VipMemberBaseItem(13, vipData.memberSongs)) }
            }
            if (!vipData?.hqSongs.isNullOrEmpty())
                vipDataList.add(VipMemberBaseItem(10, vipData?.hqSongs))
            // The closing text item needs home-page data. Logged-in users with vipMemberShip null
            // or non-zero see the slogan, and everyone else sees the register text.
            vipData?.let {
                vipDataList.add(VipMemberBaseItem(11,
                    if (AccountManager.getInstance().isLoggedIn)
                        if (vipData.vipMemberShip == null || vipData.vipMemberShip != 0)
                            App.context.getString(R.string.Vip_VipSlogan)
                        else App.context.getString(R.string.Vip_Register)
                    else App.context.getString(R.string.Vip_Register)
                ))
            }
            return vipDataList
        }
    }

    /**
     * 将时间戳的年、月、日（补零）填入到期或续费日期文案
     */
    private fun paraseData(tmpStamp: Long, isFree: Boolean = false): String {
        // Uses the device's default time zone and locale, so a timestamp near midnight can format
        // as a different day on devices in other zones.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = tmpStamp
        val year = calendar.get(Calendar.YEAR).toString()
        // Calendar months start at 0, so March gives 2 + 1 = 3, which is padded to "03"; a day of
        // 5 becomes "05" and a day of 12 stays "12".
        val month = if (calendar.get(Calendar.MONTH) + 1 < 10) "0" + (calendar.get(Calendar.MONTH) + 1)
        else (calendar.get(Calendar.MONTH) + 1).toString()
        val day = if (calendar.get(Calendar.DAY_OF_MONTH) < 10) "0" + calendar.get(Calendar.DAY_OF_MONTH)
        else calendar.get(Calendar.DAY_OF_MONTH).toString()
        // isFree picks the free-period wording over the expiry wording; both get year, month and
        // day in that order.
        return if (isFree) App.context.getString(R.string.member_free_date, year, month, day)
        else App.context.getString(R.string.member_end_date, year, month, day)
    }

    /**
     * 非会员时的列表数据
     */
    private fun parseNormalData(): List<VipMemberBaseItem> {
        // Non-member layout with a different order: 1, 4, 12 products, 13, 10, 9, 7, 8, 5, 6, 11.
        // It uses the same lock and the same shared list as the member builder.
        synchronized(vipDataList) {
            vipDataList.clear()
            val vipData = vipHomeData.value
            val vipMemberInfo = vipMemberInfoResp.value
            val productDetailsList = subsProductDetailsListLiveData.value
            vipMemberInfo?.let {
                vipDataList.add(VipMemberBaseItem(1, vipMemberInfo))
            }
            val intros =
                if (NewUserBenefitManager.instance().isAnyMemberGroup) vipData?.intros else
                    vipData?.intros?.filter { it.id != "100" }

            if (intros.isNullOrEmpty().not()) {
                vipDataList.add(
                    VipMemberBaseItem(
                        4,
                        intros
                    )
                )
            }

            // Products are offered when logged out, or when logged in without AccountManager's
            // member flag; this check uses AccountManager rather than the home-page vipMemberShip.
            if (
                (!AccountManager.getInstance().isLoggedIn) ||
                (AccountManager.getInstance().isLoggedIn && !AccountManager.getInstance().isMember)
            ) {
                if (!productDetailsList.isNullOrEmpty())
                    vipDataList.add(
                        VipMemberBaseItem(12, productDetailsList)
                    )
            }
            if (NewUserBenefitManager.instance().isAnyMemberGroup) {
                vipData?.memberSongs?.let { vipDataList.add(VipMemberBaseItem(13, vipData.memberSongs)) }
            }
            if (!vipData?.hqSongs.isNullOrEmpty())
                vipDataList.add(VipMemberBaseItem(10, vipData?.hqSongs))
            if (!vipData?.earlySongs.isNullOrEmpty())
                vipDataList.add(VipMemberBaseItem(9, vipData?.earlySongs))
            if (!vipData?.gifts.isNullOrEmpty()) {
                vipDataList.add(
                    VipMemberBaseItem(
                        7,
                        VipMemberGiftInfo().also {
                            it.gifts = vipData?.gifts
                            it.isVipMember = vipData?.vipMemberShip == null || vipData.vipMemberShip != 0
                        }
                    )
                )
            }
            if (!vipData?.avatars.isNullOrEmpty())
                vipDataList.add(VipMemberBaseItem(8, vipData?.avatars))
            vipData?.requestForSong?.let {
                vipDataList.add(VipMemberBaseItem(5, vipData.requestForSong))
            }
            if (!vipData?.guideMvs.isNullOrEmpty())
                vipDataList.add(VipMemberBaseItem(6, vipData?.guideMvs))
            vipData?.let {
                vipDataList.add(VipMemberBaseItem(11,
                    if (AccountManager.getInstance().isLoggedIn)
                        if (vipData.vipMemberShip == null || vipData.vipMemberShip != 0)
                            App.context.getString(R.string.Vip_VipSlogan)
                        else App.context.getString(R.string.Vip_Register)
                    else App.context.getString(R.string.Vip_Register)
                ))
            }
            return vipDataList
        }
    }

    /**
     * Reuses the header object already at the front of vipDataList when there is one, so the
     * fields set here also change the item the screen already holds; otherwise it starts from a
     * new VipMemberInfo.
     */
    private fun updateMemberStatus(vipData: VipHomePageInfo): VipMemberInfo {
        val isLoggedIn = AccountManager.getInstance().isLoggedIn
        val user = AccountManager.getInstance().currentUser
        val vipInfo =
            if (vipDataList.isNotEmpty() && vipDataList[0].data is VipMemberInfo)
                vipDataList[0].data as VipMemberInfo
            else VipMemberInfo()

        vipInfo.openUrl = vipData.mlrOpenUrl
        // 已登录
        if (isLoggedIn) {
            //下一等级解锁的VIP福利
            val rewards: MutableList<VipReward> = mutableListOf()
            // Counts as a member when vipMemberShip is null or non-zero, or when the account is in
            // a free period; the same test decides isVipMember below.
            if (vipData.vipMemberShip == null || vipData.vipMemberShip != 0 || vipData.isFree) {
                vipData.nextMemberLevelReward?.let { reward ->
                    reward.rewards!!.forEach {
                        when (it.rewardType) {
                            2,
                            3,
                            4,
                            -> rewards.add(it)
                        }
                    }
                }
                // Only set on the member path, so a non-member keeps whatever value the reused
                // object already had.
                vipInfo.nextLevelRewards = rewards
            }
            vipInfo.maxMemberLevel = vipData.maxMemberLevel
            vipInfo.isFree = vipData.isFree
            vipInfo.rewardDiamondStatus = vipData.rewardDiamondStatus
            vipInfo.isLogin = true
            vipInfo.headerTitle = user?.screenName
            // 用户头像框规则 Pendant
            vipInfo.avatarUrl = createPendantImageInfoWithDefaults(
                user?.avatarUrl,
                PendantRepository.currentModifiers
            )
            // 会员用户顶部显示到期时间
            if (vipData.vipMemberShip == null || vipData.vipMemberShip != 0 || vipData.isFree) {
                // This is where the member flag that parseData branches on is decided for
                // logged-in users.
                isVipMember.value = true

                vipInfo.isVipMember = true
                // A level description from the server wins. Otherwise the date comes from
                // latestExpiration, or else from timeStamp, which throws if both are null.
                vipInfo.headerDesc =
                    vipData.member?.memberLevelDesc ?: paraseData(
                        vipData.member?.latestExpiration ?: vipData.timeStamp!!, vipData.isFree
                    )
                vipInfo.headerDescColor = Color.WHITE
            } else {
                isVipMember.value = false
                vipInfo.isVipMember = false
                vipInfo.headerDesc =
                    vipData.member?.memberLevelDesc ?: App.context.getString(R.string.expiration_out_of_date)
                // getColor(int) without a theme is deprecated on newer API levels but still
                // returns the resource color.
                vipInfo.headerDescColor = App.context.resources.getColor(R.color.color_DBA564)
            }
            // 更新成用户信息的VIP等级
            vipInfo.memberLevel = vipData.member?.memberLevel ?: 0
            // membership stays null when the payload has no member object, while memberLevel falls
            // back to 0 just above.
            vipInfo.membership = vipData.member?.membership
        } else {
            // 未登录的用户登录入口
            isVipMember.value = false

            // Logged-out users get fixed title and description strings and a default drawable as
            // avatar, and nextLevelRewards is not touched.
            vipInfo.isVipMember = false
            vipInfo.isLogin = false
            vipInfo.headerTitle = App.context.getString(R.string.member_user_name_title)
            vipInfo.headerDesc = App.context.getString(R.string.member_user_desc_title)
            vipInfo.avatarUrl = tech.renlefen.mgp.wrapper.R.drawable.message_notice_default
            vipInfo.headerDescColor = App.context.resources.getColor(R.color.color_DBA564)
        }

        // Set to the same not-paid button text on every path, whatever the member status.
        payBtnStatus.value = App.context.getString(R.string.member_vip_not_pay_btn_txt)
        return vipInfo
    }

}
