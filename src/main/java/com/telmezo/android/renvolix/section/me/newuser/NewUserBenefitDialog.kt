/*
 * Shows the new-user benefit dialog, lets the user claim the current day's reward, and then
 * switches to a "received" view or hands off to another dialog. The companion's static entry
 * points decide whether to show the dialog from profile data, per-device flags and stored
 * preferences. Once shown, onViewCreated wires the buttons and then fills labels, progress and
 * button state from the profile's newUserBounds. A three-minute countdown controls canReceive,
 * which both claim buttons and the close confirmation check. A successful claim refreshes the
 * profile, may set needCalendar, and dismissDialog reads that flag to offer a calendar reminder on
 * close.
 */
package com.telmezo.android.renvolix.section.me.newuser

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.calendar.AddCalendarDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.AvatarModifierWrapper
import com.telmezo.android.renvolix.data.bean.NewUserBenefit
import com.telmezo.android.renvolix.data.bean.NewUserBenefitBean
import com.telmezo.android.renvolix.data.bean.NewUserBenefitReward
import com.telmezo.android.renvolix.data.bean.NewUserBounds
import com.telmezo.android.renvolix.databinding.DialogNewUserBenefitBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.utils.toColoredEmHtml
import com.telmezo.android.renvolix.utils.toHtmlCharSequence
import com.telmezo.android.renvolix.widget.AvatarView
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import image.createPendantImageInfo
import image.loadStaticImageWithDefaults
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

class NewUserBenefitDialog : KaraDialogFragment<DialogNewUserBenefitBinding>() {
    /**
     * Created only when first used and started by switchVipDay when today's reward is still
     * unclaimed. LazyThreadSafetyMode.NONE means every access must come from the main thread.
     */
    private val countDownTimer: BenefitCountDownTimer by lazy(LazyThreadSafetyMode.NONE) {
        BenefitCountDownTimer(this)
    }
    /**
     * Holds the claim request subscription so onDestroyView can dispose it once the views it
     * updates are gone.
     */
    private val disposable by lazy(LazyThreadSafetyMode.NONE) { CompositeDisposable() }

    /**
     * Receives false when the user picks the normal song option and true after a claim succeeds.
     * Only showIfEligible sets it.
     */
    var songVipGetCallback: ((Boolean) -> Unit)? = null
    /**
     * Chooses the song-specific buttons in the main view, adds the "site" field to popup logs, and
     * with the song type stops day 1 from setting needCalendar.
     */
    var currentBenefitType: String = BENEFIT_TYPE_DEFAULT

    /**
     * Stays false until the countdown ticks and becomes false again when it finishes. The claim
     * buttons and the close confirmation only act while it is true.
     */
    private var canReceive = false
    /**
     * Set only after a successful day-1 claim outside the song type, and read in dismissDialog.
     */
    private var needCalendar = false

    /** Run once when the dialog goes away (however it is closed). */
    private var dismissListener: (() -> Unit)? = null

    /**
     * Keeps only one listener, so a later call replaces an earlier one.
     */
    fun setOnDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    /**
     * The listener is cleared before it is invoked, so one registration runs at most once even if
     * onDismiss is called again.
     */
    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        val listener = dismissListener
        dismissListener = null
        listener?.invoke()
    }


    companion object {
        const val BENEFIT_TYPE_DEFAULT = "default"
        const val BENEFIT_TYPE_SONG = "song"
        const val BENEFIT_TYPE_SONG_ICON = "song_icon"

        const val TAG_NEW_USER_BENEFIT = "new_user_benefit"
        const val ONE_SECOND_OF_MILLIS: Long = 1000
        const val ONE_MINUTE_OF_MILLIS: Long = 60 * ONE_SECOND_OF_MILLIS

        /**
         * Values for switchViewContainer. Any value other than VIEW_CONTAINER_RECEIVED shows the
         * main view.
         */
        const val VIEW_CONTAINER_MAIN = 1
        const val VIEW_CONTAINER_RECEIVED = 2

        /**
         * 满足新用户福利条件时弹出福利弹窗
         */
        fun showIfEligible(
            ac: FragmentActivity,
            benefitType: String = BENEFIT_TYPE_DEFAULT,
            songVipCallback: ((Boolean) -> Unit)? = null,
            onDismiss: (() -> Unit)? = null
        ): Boolean {
            // 首先判断福利是否可用，不满足基础条件的返回 false，外部流程继续处理
            if (!isBenefitAvailable()) {
                return false
            }
            val manager = NewUserBenefitManager.instance
            // Once any successful show has marked the device, this path returns false for every
            // later call.
            if (manager.isBenefitShownOnDevice()) {
                return false
            }
            // Day 1 means newUserBounds.day converts to the Int 1. A missing profile or bounds
            // gives false here.
            val isDay1 = AccountManager.instance.getProfileExtra()?.newUserBounds?.day?.toInt() == 1
            if (isDay1 && manager.isBenefitShownOnDeviceV3()) {
                return false
            }

            // Callbacks and type are set before showDialog so the view setup and click handlers
            // see them.
            val fragment = NewUserBenefitDialog()
            fragment.songVipGetCallback = songVipCallback
            fragment.currentBenefitType = benefitType
            onDismiss?.let { fragment.setOnDismissListener(it) }
            return fragment.showDialog(ac, TAG_NEW_USER_BENEFIT)
        }

        /**
         * 当前用户当天未弹过时弹出福利弹窗，并在弹窗关闭后执行回调逻辑
         */
        fun showIfNotShownBefore(
            ac: FragmentActivity,
            benefitType: String = BENEFIT_TYPE_DEFAULT,
            dismiss: (() -> Unit)? = null
        ): Boolean {
            // 首先判断福利是否可用，不满足基础条件的返回 false，外部流程继续处理
            if (!isBenefitAvailable()) {
                return false
            }
            // This path only ever shows the dialog after day 1, and it uses a per-user, per-day
            // tag instead of the device flag.
            val isDay1 = AccountManager.instance.getProfileExtra()?.newUserBounds?.day?.toInt() == 1
            if (!isDay1) {
                val shownDays = StoragePrefs.getNewDevicePrefs().getStringSet(
                    "new_device_new_user_benefit_show",
                    mutableSetOf()
                ) ?: mutableSetOf()
                // Tag example: uid 42 on day 2 gives "42,2". A null uid or day is written as the
                // text "null" inside the tag.
                val uid = AccountManager.currentUser?.uid
                val day = AccountManager.instance.getProfileExtra()?.newUserBounds?.day
                val showTag = "$uid,$day"
                if (!shownDays.contains(showTag)) {
                    val fragment = NewUserBenefitDialog()
                    fragment.currentBenefitType = benefitType
                    dismiss?.let { fragment.setOnDismissListener(it) }
                    // showDialog also marks the device as shown on success, so a later
                    // showIfEligible returns false.
                    if (!fragment.showDialog(ac, TAG_NEW_USER_BENEFIT)) {
                        // 弹窗没展示出来，执行弹窗关闭回调，方便外部状态处理
                        dismiss?.invoke()
                        return false
                    }
                    return true
                }
            }
            return false
        }

        /**
         * The HQ preference defaults to true when it has never been stored, but it still only
         * counts while the benefit is available.
         */
        fun isHqBenefitSelected(): Boolean {
            return StoragePrefs.getNewDevicePrefs()
                .getBoolean("new_device_song_detail_with_benefit_select_hq", true) &&
                    isBenefitAvailable()
        }

        /** Whether the new-user benefit (its dialog, its entry on song pages) is offered now. */
        fun shouldShow(): Boolean = isBenefitAvailable()

        /**
         * Same result as shouldShow. Both delegate straight to isBenefitAvailable.
         */
        fun isEntryVisible(): Boolean = isBenefitAvailable()

        /**
         * Requires newUserBounds on the profile, and then either membership in group 3 or
         * membership in no group at all. For example, a user in some other group with bounds
         * present gets false.
         */
        fun isBenefitAvailable(): Boolean {
            val profile = AccountManager.instance.getProfileExtra()
            if (profile?.newUserBounds == null) {
                return false
            }
            val manager = NewUserBenefitManager.instance
            return manager.isGroup3Member() || !manager.isAnyMemberGroup()
        }
    }

    /**
     * Only sets up listeners and the main container. initData runs after it and sets each button's
     * enabled state.
     */
    private fun initView() {
        switchViewContainer(VIEW_CONTAINER_MAIN)
        mViewBinding.newUserBenefitClose.setOnClickListener {
            // Closing asks for confirmation only while a claim is still possible. Otherwise it
            // dismisses directly.
            if (canReceive) {
                AlertDialog.Builder(it.context, R.style.AlertDialogTheme)
                    .setMessage(R.string.new_user_benefit_leave_confirmation)
                    .setPositiveButton(R.string.leave) { dialog, _ ->
                        dialog.dismiss()
                        dismissDialog()
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            } else {
                dismissDialog()
            }
        }
        mViewBinding.newUserBenefitReceivedClose.setOnClickListener {
            dismissDialog()
        }
        mViewBinding.newUserBenefitReceivedConfirm.setOnClickListener {
            dismissDialog()
        }
        // Declining the VIP option reports false to the caller and closes without any claim
        // request.
        mViewBinding.newUserBenefitSongNormal.setOnClickListener {
            songVipGetCallback?.invoke(false)
            dismissDialog()
        }
        // Both claim buttons share the same rule: they need canReceive and a non-null day in the
        // current profile. The day is read again at click time, not taken from initData.
        mViewBinding.newUserBenefitSongVipGet.setOnClickListener {
            val dayNum = AccountManager.instance.getProfileExtra()?.newUserBounds?.day
            if (canReceive && dayNum != null) {
                receiveNewUserBenefit(dayNum.toInt())
            }
        }
        mViewBinding.newUserBenefitConfirm.setOnClickListener {
            val dayNum = AccountManager.instance.getProfileExtra()?.newUserBounds?.day
            if (canReceive && dayNum != null) {
                receiveNewUserBenefit(dayNum.toInt())
            }
        }
    }

    /**
     * Without newUserBounds there is nothing to show, so the dialog closes itself and skips the
     * rest of the setup.
     */
    private fun initData() {
        val day = AccountManager
            .instance
            .getProfileExtra()
            ?.newUserBounds ?: run {
            dismissDialog()
            return
        }
        // Up to three time labels fill the three text rows. A missing list or index gives an empty
        // string before it is converted to HTML.
        mViewBinding.newUserBenefitTxt1.text = Html.fromHtml(
            day.timeLabels?.getOrNull(0).orEmpty().toColoredEmHtml("#ffffff")
        )
        mViewBinding.newUserBenefitTxt2.text = Html.fromHtml(
            day.timeLabels?.getOrNull(1).orEmpty().toColoredEmHtml("#ffffff")
        )
        mViewBinding.newUserBenefitTxt3.text = Html.fromHtml(
            day.timeLabels?.getOrNull(2).orEmpty().toColoredEmHtml("#ffffff")
        )
        mViewBinding.newUserBenefitContent.setImageRes(R.drawable.new_user_benefit_content)
        switchVipDay(day)
    }

    /**
     * Both claim buttons are disabled before the request, so repeated taps cannot send duplicate
     * claims. Only the error path turns them back on.
     */
    private fun receiveNewUserBenefit(day: Int) {
        mViewBinding.newUserBenefitConfirm.isEnabled = false
        mViewBinding.newUserBenefitSongVipGet.isEnabled = false
        val api = HttpManager.instance.getApi()
        val param = JSONObject()
        param.put("day", day)
        val observable = ResponseUnwrapper.unwrapOnMainThread(
            api.postNewUserBenefit(ResponseUnwrapper.toRequestBody(param))
        )
        disposable.add(
            observable.subscribe(
                {
                    // The profile is refetched so the new reward state shows up. The update event
                    // is posted only if the fetched result carries a uid.
                    AccountManager.instance.fetchUserProfile { result ->
                        result?.user?.uid?.let {
                            EventBusHelper.instance.post(
                                ProfileUpdateEvent(it, 3)
                            )
                        }
                    }
                    // 首日获得 VIP 福利，需要在关闭弹窗时添加提醒至日历
                    if (day == 1 && currentBenefitType != BENEFIT_TYPE_SONG) {
                        needCalendar = true
                    }
                    // 通知外部处理后续逻辑
                    songVipGetCallback?.invoke(true)
                    // Group 3 members get a separate received dialog, shown with the response, and
                    // this dialog closes. Everyone else sees the received view inside this dialog.
                    if (NewUserBenefitManager.instance.isGroup3Member()) {
                        activity?.let { ac ->
                            NewUserBenefitReceiveDialog.show(ac, it, day, false)
                        }
                        dismissDialog()
                    } else {
                        AppLog.logEvent(
                            event = "popup",
                            label = "receive_benefit",
                            extra = hashMapOf(
                                "popup_name" to "new_user_benefit_01",
                                "receive_times" to day.toString()
                            )
                        )
                        // The received slots are filled before the container switch makes them
                        // visible.
                        fillNewUserBenefitReceived(it)
                        switchViewContainer(VIEW_CONTAINER_RECEIVED)
                    }
                },
                {
                    // On failure the buttons come back with their previous styling, and canReceive
                    // is left as it was.
                    mViewBinding.newUserBenefitSongVipGet.isEnabled = true
                    mViewBinding.newUserBenefitConfirm.isEnabled = true
                }
            )
        )
    }

    /**
     * Fills one reward slot. For the "avatar" type the image view is hidden and the avatar view
     * draws the image with its pendant modifier. Any other type loads the reward URL into the
     * image view. If the payload is not the expected class or its field is null, the slot shows
     * its background and title but no picture.
     */
    private fun fillNewUserBenefitReceivedUnit(
        data: NewUserBenefit,
        bgView: View,
        imgView: ImageView,
        txtView: TextView,
        avatarView: AvatarView
    ) {
        bgView.setVisible()
        txtView.setVisible()
        txtView.text = data.title
        if (data.type == "avatar") {
            imgView.setInvisible()
            avatarView.setVisible()
            val info = data.data as? AvatarModifierWrapper ?: return
            val modifier = info.avatarModifier ?: return
            avatarView.loadStaticImage(createPendantImageInfo(info.imageInfo, listOf(modifier)), 0)
        } else {
            imgView.setVisible()
            avatarView.setInvisible()
            val url = (data.data as? NewUserBenefitReward)?.url ?: return
            imgView.loadStaticImageWithDefaults(url)
        }
    }

    /**
     * Maps the first four list items to the four fixed slots in order and ignores any others.
     * Slots with no item are not made visible here. A null list leaves all four slots untouched.
     */
    internal fun fillNewUserBenefitReceived(data: NewUserBenefitBean) {
        data.list?.forEachIndexed { index, item ->
            when (index) {
                0 -> fillNewUserBenefitReceivedUnit(
                    item,
                    mViewBinding.newUserBenefitReceivedBg1,
                    mViewBinding.newUserBenefitReceivedImg1,
                    mViewBinding.newUserBenefitReceivedTxt1,
                    mViewBinding.newUserBenefitReceivedAvatar1
                )
                1 -> fillNewUserBenefitReceivedUnit(
                    item,
                    mViewBinding.newUserBenefitReceivedBg2,
                    mViewBinding.newUserBenefitReceivedImg2,
                    mViewBinding.newUserBenefitReceivedTxt2,
                    mViewBinding.newUserBenefitReceivedAvatar2
                )
                2 -> fillNewUserBenefitReceivedUnit(
                    item,
                    mViewBinding.newUserBenefitReceivedBg3,
                    mViewBinding.newUserBenefitReceivedImg3,
                    mViewBinding.newUserBenefitReceivedTxt3,
                    mViewBinding.newUserBenefitReceivedAvatar3
                )
                3 -> fillNewUserBenefitReceivedUnit(
                    item,
                    mViewBinding.newUserBenefitReceivedBg4,
                    mViewBinding.newUserBenefitReceivedImg4,
                    mViewBinding.newUserBenefitReceivedTxt4,
                    mViewBinding.newUserBenefitReceivedAvatar4
                )
            }
        }
    }

    /**
     * 福利页面容器切换
     */
    internal fun switchViewContainer(type: Int) {
        // Both branches toggle the two containers and their close buttons as opposites, then log a
        // "pop" event. The received view logs the _02 popup name and the main view logs _01. The
        // default type adds no "site" field.
        when (type) {
            VIEW_CONTAINER_RECEIVED -> {
                mViewBinding.newUserBenefitContainer.setInvisible()
                mViewBinding.newUserBenefitTitleIcon.setInvisible()
                mViewBinding.newUserBenefitClose.setInvisible()
                mViewBinding.newUserBenefitDescription.setVisibleOrInvisible(false)
                mViewBinding.newUserBenefitReceivedContainer.setVisible()
                mViewBinding.newUserBenefitReceivedClose.setVisible()
                // 上报点映
                val params = hashMapOf<String, String>(
                    "popup_name" to "new_user_benefit_02"
                )
                when (currentBenefitType) {
                    BENEFIT_TYPE_SONG_ICON -> {
                        params["site"] = "song_profile_icon"
                    }
                    BENEFIT_TYPE_SONG -> {
                        params["site"] = "song_profile_hq"
                    }
                }
                AppLog.logEvent(
                    event = "popup",
                    label = "pop",
                    extra = params
                )
            }
            else -> {
                // The main view also resets the description text and chooses the song or the
                // default button set each time it is shown.
                mViewBinding.newUserBenefitContainer.setVisible()
                mViewBinding.newUserBenefitTitleIcon.setVisible()
                mViewBinding.newUserBenefitDescription.setVisibleOrInvisible(true)
                mViewBinding.newUserBenefitDescription.text =
                    getString(R.string.new_user_benefit_description).toHtmlCharSequence("#FFE244")
                mViewBinding.newUserBenefitClose.setVisible()
                // The song type uses the normal and VIP-get buttons in place of the confirm
                // button. The unused set is gone in the default case but only invisible in the
                // song case.
                if (currentBenefitType == BENEFIT_TYPE_SONG) {
                    mViewBinding.newUserBenefitSongNormal.setVisible()
                    mViewBinding.newUserBenefitSongVipGet.setVisible()
                    mViewBinding.newUserBenefitSongVipTag.setVisible()
                    mViewBinding.newUserBenefitConfirm.setInvisible()
                } else {
                    mViewBinding.newUserBenefitSongNormal.setGone()
                    mViewBinding.newUserBenefitSongVipGet.setGone()
                    mViewBinding.newUserBenefitSongVipTag.setGone()
                    mViewBinding.newUserBenefitConfirm.setVisible()
                }
                mViewBinding.newUserBenefitReceivedContainer.setInvisible()
                mViewBinding.newUserBenefitReceivedClose.setInvisible()
                // 上报点映
                val params = hashMapOf<String, String>(
                    "popup_name" to "new_user_benefit_01"
                )
                when (currentBenefitType) {
                    BENEFIT_TYPE_SONG_ICON -> {
                        params["site"] = "song_profile_icon"
                    }
                    BENEFIT_TYPE_SONG -> {
                        params["site"] = "song_profile_hq"
                    }
                }
                AppLog.logEvent(
                    event = "popup",
                    label = "pop",
                    extra = params
                )
            }
        }
    }

    /**
     * Chooses the progress image and the claim button state for the current day, and starts the
     * countdown when a claim is still open.
     */
    private fun switchVipDay(data: NewUserBounds) {
        if (NewUserBenefitManager.instance.isGroup3Member()) {
            // currentReceivedDay selects the image, and any value outside 1 to 3 uses the day-0
            // image. For example, a non-group-3 user with currentReceivedDay 2 gets
            // new_user_benefit_progress_day_2. Group 3 members get the _3rd variants.
            when (data.currentReceivedDay) {
                1 -> mViewBinding.newUserBenefitProgress.setImageResource(R.drawable.new_user_benefit_progress_day_1_3rd)
                2 -> mViewBinding.newUserBenefitProgress.setImageResource(R.drawable.new_user_benefit_progress_day_2_3rd)
                3 -> mViewBinding.newUserBenefitProgress.setImageResource(R.drawable.new_user_benefit_progress_day_3_3rd)
                else -> mViewBinding.newUserBenefitProgress.setImageResource(R.drawable.new_user_benefit_progress_day_0_3rd)
            }
        } else {
            when (data.currentReceivedDay) {
                1 -> mViewBinding.newUserBenefitProgress.setImageResource(R.drawable.new_user_benefit_progress_day_1)
                2 -> mViewBinding.newUserBenefitProgress.setImageResource(R.drawable.new_user_benefit_progress_day_2)
                3 -> mViewBinding.newUserBenefitProgress.setImageResource(R.drawable.new_user_benefit_progress_day_3)
                else -> mViewBinding.newUserBenefitProgress.setImageResource(R.drawable.new_user_benefit_progress_day_0)
            }
        }
        // 规则说明加下划线，点击打开详情弹窗
        val countDownInfo = getString(R.string.new_user_benefit_countdown_info)
        // The underline covers the whole string, from index 0 to its length.
        val countDownSpan = SpannableString(countDownInfo).apply {
            setSpan(UnderlineSpan(), 0, countDownInfo.count(), 0)
        }
        mViewBinding.newUserBenefitCountDownInfo.text = countDownSpan
        // Opening the details closes this dialog, so the two dialogs are never left open together
        // from this click.
        mViewBinding.newUserBenefitCountDownInfo.setOnClickListener {
            NewUserBenefit3DetailsDialog().showDialog(
                activity, "NewUserBenefit3DetailsDialog"
            )
            dismissDialog()
        }
        // 处理 CTA 区域，领取当天的权益按钮置灰
        if (data.day == data.currentReceivedDay) {
            // When today's reward matches the day already received, both claim buttons are greyed
            // and the countdown is never started. canReceive then stays false, so closing needs no
            // confirmation.
            mViewBinding.newUserBenefitConfirm.let {
                it.isEnabled = false
                it.paint.isFakeBoldText = false
                it.setTextColorRes(R.color.color_text_btn)
                it.setBackgroundRes(R.drawable.selector_preference_open)
            }
            mViewBinding.newUserBenefitSongVipGet.let {
                it.isEnabled = false
                it.paint.isFakeBoldText = false
                it.setTextColorRes(R.color.color_text_btn)
                it.setBackgroundRes(R.drawable.selector_preference_open)
            }
        } else {
            mViewBinding.newUserBenefitConfirm.let {
                it.isEnabled = true
                it.paint.isFakeBoldText = true
                it.setTextColorRes(R.color.black)
                it.setBackgroundRes(R.drawable.new_user_benefit_btn_confirm)
            }
            mViewBinding.newUserBenefitSongVipGet.let {
                it.isEnabled = true
                it.paint.isFakeBoldText = true
                it.setTextColorRes(R.color.black)
                it.setBackgroundRes(R.drawable.new_user_benefit_btn_confirm)
            }
            // Only here does the countdown start, which lets canReceive become true through
            // onTick.
            countDownTimer.start()
        }
    }

    /**
     * The calendar dialog is opened from the host activity before this dialog closes, and only
     * when a day-1 claim set needCalendar. A missing or non-FragmentActivity context skips it.
     */
    override fun dismissDialog() {
        val hostActivity = context as? FragmentActivity
        if (hostActivity != null && needCalendar) {
            AddCalendarDialog.showAddCalendar(hostActivity, type = 1)
        }
        super.dismissDialog()
    }

    override fun bindingView(): DialogNewUserBenefitBinding {
        return DialogNewUserBenefitBinding.inflate(layoutInflater)
    }

    /**
     * The device is marked only when the show actually happened, so a failed show does not use up
     * the one-time check in showIfEligible.
     */
    override fun showDialog(baseActivity: FragmentActivity?, tag: String): Boolean {
        val displayed = super.showDialog(baseActivity, tag)
        if (displayed) {
            // 弹窗展示成功，记录已展示
            NewUserBenefitManager.instance.markBenefitShownOnDevice()
        }
        return displayed
    }

    /**
     * Same marking rule as the activity overload, for shows hosted by a fragment.
     */
    override fun showDialog(fragment: Fragment?, tag: String): Boolean {
        val displayed = super.showDialog(fragment, tag)
        if (displayed) {
            // 弹窗展示成功，记录已展示
            NewUserBenefitManager.instance.markBenefitShownOnDevice()
        }
        return displayed
    }

    /**
     * The dim amount of 0.5 darkens what is behind the dialog. initView must run before initData,
     * because initData may dismiss early and switchVipDay overrides button state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setDimAmount(0.5f)
        initView()
        initData()
    }

    /**
     * Stops the countdown so onFinish cannot touch the views after they are destroyed, and drops
     * any claim response still pending.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer.cancel()
        disposable.dispose()
    }

    /**
     * Runs for 3 minutes, which is 3 × 60,000 = 180,000 ms, and ticks every 90 ms. Its ticks keep
     * claims open, and its end closes them.
     */
    private class BenefitCountDownTimer(
        private val dialog: NewUserBenefitDialog
    ) : CountDownTimer(3 * ONE_MINUTE_OF_MILLIS, 90) {
        /**
         * When time runs out, both claim buttons get the same greyed style used for an
         * already-claimed day, and claims stop.
         */
        override fun onFinish() {
            dialog.mViewBinding.newUserBenefitSongVipGet.let {
                it.isEnabled = false
                it.paint.isFakeBoldText = false
                it.setTextColorRes(R.color.color_text_btn)
                it.setBackgroundRes(R.drawable.selector_preference_open)
            }
            dialog.mViewBinding.newUserBenefitConfirm.let {
                it.isEnabled = false
                it.paint.isFakeBoldText = false
                it.setTextColorRes(R.color.color_text_btn)
                it.setBackgroundRes(R.drawable.selector_preference_open)
            }
            dialog.canReceive = false
        }

        /**
         * Each tick only reasserts canReceive. The remaining time is not shown anywhere.
         */
        override fun onTick(millisUntilFinished: Long) {
            dialog.canReceive = true
        }
    }
}
