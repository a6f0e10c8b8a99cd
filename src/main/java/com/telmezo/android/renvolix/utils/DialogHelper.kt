/*
 * Builds the app's standalone dialogs (blacklist confirmation, wish-user picker, pendant unlock,
 * notification guide and medal popups) and opens the uninstall questionnaire screen. It also holds
 * the network call that adds a user to the blacklist or removes one. Most show functions return
 * early when the activity is finishing or destroyed, then inflate a layout, bind it, wire the
 * buttons and call show. Both block dialogs send their confirm button to toggleUserBlock, which
 * reports the outcome later through EventBus posts rather than through the dialog's callback. The
 * wish picker pages through followed users using the file-level wishPage counter, which
 * showWishUserDialog resets before its first load.
 */
package com.telmezo.android.renvolix.utils

import androidx.core.view.isVisible
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.blacklist.event.BlackListUserEvent
import app.blacklist.event.RemoveBlackListUserEvent
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.AddBlackRequest
import com.telmezo.android.renvolix.data.bean.AvatarModifier
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.InstallQuestionnaire
import com.telmezo.android.renvolix.data.bean.RemoveBlackRequest
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogAuthorizeGuideBinding
import com.telmezo.android.renvolix.databinding.DialogBlackSomeoneBinding
import com.telmezo.android.renvolix.databinding.DialogGainPendantBinding
import com.telmezo.android.renvolix.databinding.DialogWishUserBinding
import com.telmezo.android.renvolix.section.desirewall.adapter.ChooseUserAdapter
import com.telmezo.android.renvolix.section.feedback.UninstallResearchActivity
import com.telmezo.android.renvolix.section.medal.ChristmasMedalDialog
import com.telmezo.android.renvolix.section.medal.GettedMedalDialog
import com.telmezo.android.renvolix.section.medal.MedalData
import com.telmezo.android.renvolix.section.member.VipMemberActivity
import com.telmezo.android.renvolix.section.notification.openNotificationSettings
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.eventbus.EventBusHelper
import app.event.FollowChangedEvent
import image.createPendantImageInfoWithDefaults
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar

/**
 * Process-wide flag that lasts across activities; it is read and written only through the accessor
 * pair below.
 */
private var wishGuideShown = false

/**
 * Index of the next page loadWishUsers requests. It is shared by every wish picker in the process,
 * reset to 0 when a picker opens, and advanced by one after each page that reports more data.
 */
private var wishPage = 0


/**
 * Does nothing once has_display_wishwall_tip is true. Otherwise it sets need_show_wishwall_tip
 * only when new_user_time has been recorded, because -1 is the default read back for a missing
 * key.
 */
fun markWishwallTipPending(ctx: Activity) {
    if (StoragePrefs.getDefaultPrefs().getBoolean("has_display_wishwall_tip", false)) {
        return
    }
    val newUserTime = StoragePrefs.getDefaultPrefs().getLong("new_user_time", -1L)
    if (newUserTime != -1L) {
        StoragePrefs.getDefaultPrefs().edit {
            putBoolean("need_show_wishwall_tip", true)
        }
    }
}

/** markWishwallTipPending under the name the publish page's back path uses: an MV was created. */
fun onAfterCreateMv(ctx: Activity) = markWishwallTipPending(ctx)

fun setWishGuideShown(flag: Boolean) {
    wishGuideShown = flag
}

fun setWishPage(page: Int) {
    wishPage = page
}

fun isWishGuideShown(): Boolean = wishGuideShown

fun getWishPage(): Int = wishPage


/**
 * Confirmation dialog that either blocks or unblocks the user, depending on the user's current
 * blacklist flag. It returns silently for a null user.
 */
fun showBlockUserDialog(
    ctx: Activity,
    user: User?,
    event: String? = null,
    label: String = "",
    needNotify: Boolean = true,
    callback: ((Boolean) -> Unit)? = null
) {
    // Showing a Dialog on a finishing or destroyed activity can fail for lack of a valid window,
    // so nothing is built in that case.
    if (ctx.isFinishing || ctx.isDestroyed) {
        return
    }

    if (user == null) {
        return
    }

    val dialog = Dialog(ctx, R.style.ActionDialog)
    val binding = DialogBlackSomeoneBinding.bind(
        LayoutInflater.from(ctx).inflate(R.layout.dialog_black_someone, null, false)
    )
    dialog.setContentView(binding.root)

    // The title and description both follow user.isInBlackList. A blacklisted user gets the remove
    // strings and anyone else gets the add strings, matching the branch toggleUserBlock will take.
    binding.dialogBlackTitle.text =
        ctx.getString(if (user.isInBlackList) R.string.account_blacklist_remove else R.string.account_blacklist_add)
    binding.dialogBlackDesc.text =
        ctx.getString(if (user.isInBlackList) R.string.account_blacklist_remove_desc else R.string.account_blacklist_add_desc)
    // Lets a long description scroll inside the TextView instead of being cut off.
    binding.dialogBlackDesc.movementMethod = ScrollingMovementMethod.getInstance()
    binding.dialogBlackCancel.setOnClickListener { _ ->
        dialog.dismiss()
        callback?.invoke(false)
    }

    // callback(true) fires as soon as the request is issued, before the server answers. The real
    // outcome arrives through the BlockResult events that toggleUserBlock posts. The block reason
    // is sent empty.
    binding.dialogBlackConfirm.setOnClickListener {
        toggleUserBlock(user, "", event, label, needNotify)
        dialog.dismiss()

        callback?.invoke(true)
    }

    dialog.show()
}

// Message: 让主播们许愿 默认弹框
fun showWishUserDialog(ctx: Activity, disposables: CompositeDisposable) {
    if (ctx.isFinishing || ctx.isDestroyed) {
        return
    }
    val dialog = Dialog(ctx, R.style.ActionDialog)
    val inflater = LayoutInflater.from(ctx)
    val windowParam = dialog.window?.attributes
    val binding =
        DialogWishUserBinding.bind(inflater.inflate(R.layout.dialog_wish_user, null, false))
    dialog.setContentView(binding.root)
    windowParam?.height = ViewGroup.LayoutParams.MATCH_PARENT
    binding.dialogWishUserClose.setOnClickListener { _ ->
        dialog.dismiss()
        AppLog.logLabelEvent("authorize_guide_page_old", "authorize_guide_go_click_close")
    }

    // The adapter starts empty and is filled page by page. Its callback dismisses the dialog,
    // rechecking the activity because the callback can run after the activity has begun finishing.
    val userAdapter = ChooseUserAdapter(ArrayList()) {
        if (!ctx.isFinishing && !ctx.isDestroyed) {
            dialog.dismiss()
        }

    }
    binding.userRv.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
    binding.userRv.adapter = userAdapter

    // Each load-more gesture requests whatever page wishPage holds at that moment.
    binding.loadView.setOnLoadMoreListener {
        loadWishUsers(disposables, ctx, userAdapter, binding.loadView)
    }

    dialog.show()
    // The reset must come before the first load, so a reopened picker starts from page 0 rather
    // than where the previous picker stopped.
    wishPage = 0
    loadWishUsers(disposables, ctx, userAdapter, binding.loadView)
}

// Message: 贵族挂件解锁达成弹窗
fun showGainPendantDialog(
    activity: Activity,
    userAvatar: ImageInfo?,
    pendantAvatar: MutableList<AvatarModifier>?
) {
    if (activity.isFinishing || activity.isDestroyed) {
        return
    }
    val dialog = Dialog(activity, R.style.Theme_RenvoLixSoFun_Dialog_Recharge)
    val view = LayoutInflater.from(activity).inflate(R.layout.dialog_gain_pendant, null, false)

    val binding = DialogGainPendantBinding.bind(view)
    dialog.setContentView(binding.root)
    // After setContentView the root carries the content frame's layout params. Setting width to
    // MATCH_PARENT and height to WRAP_CONTENT lets the card span the dialog's width.
    val layoutParams = binding.root.layoutParams
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    binding.root.layoutParams = layoutParams
    // "3" is the format argument inserted into gain_pendant_desc.
    binding.pendantDialogSubtitle.text = activity.getString(R.string.gain_pendant_desc, "3")
    binding.pendantDialogUserAvatar.loadStaticImage(
        createPendantImageInfoWithDefaults(userAvatar, pendantAvatar),
        1
    )
    // The try/catch keeps a failing analytics call or activity start from crashing the click.
    // Because dismiss comes after the start, the dialog stays open if starting fails.
    binding.pendantDialogGotoVipMain.setOnClickListener {
        try {
            UmengLogger.logEvent(
                "vip_avatar_guide_page",
                "click_avatar_guide_view_details"
            )
            VipMemberActivity.start(activity)
            dialog.dismiss()
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }
    binding.pendantDialogCancel.setOnClickListener {
        try {
            UmengLogger.logEvent(
                "vip_avatar_guide_page",
                "click_avatar_guide_close"
            )
            dialog.dismiss()
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }
    UmengLogger.logEvent("vip_avatar_guide_page", "avatar_guide_page_enter")
    // Clears the decor view's default padding so the full-width root reaches the window edges.
    dialog.window?.decorView?.setPadding(0, 0, 0, 0)
    dialog.show()
}

/**
 * Always the add-to-blacklist variant, worded for rooms. It returns silently for a null user or a
 * dead activity.
 */
fun showRoomBlockDialog(
    ctx: Activity,
    user: User?,
    event: String? = null,
    label: String = "",
    isOwner: Boolean,
    isPresenter: Boolean = false,
    roomType: Int = 0,
    callback: ((Boolean) -> Unit)? = null
) {
    if (ctx.isFinishing || ctx.isDestroyed) {
        return
    }

    if (user == null) {
        return
    }

    val dialog = Dialog(ctx, R.style.ActionDialog)
    val binding = DialogBlackSomeoneBinding.bind(
        LayoutInflater.from(ctx).inflate(R.layout.dialog_black_someone, null, false)
    )
    dialog.setContentView(binding.root)

    // Inside a live-room context the dialog switches to the live-room background, with white text
    // and room-styled buttons.
    if (isLiveRoomContext(ctx)) {
        binding.root.setBackgroundResource(R.drawable.shape_live_room_dialog)
        binding.dialogBlackTitle.setTextColor(Color.WHITE)
        binding.dialogBlackDesc.setTextColor(Color.WHITE)
        binding.dialogBlackConfirm.setTextColor(Color.WHITE)
        binding.dialogBlackConfirm.setBackgroundResource(R.drawable.shape_live_roomtype_btn)
        binding.dialogBlackCancel.setBackgroundResource(R.drawable.shape_count_down)
        binding.dialogBlackCancel.setTextColor(ctx.getColor(R.color.first_color))
    }

    binding.dialogBlackTitle.text =
        ctx.getString(R.string.account_blacklist_add)
    // roomType 101 hides the title. The description uses warn_msg_first_time only when roomType is
    // 101 and isOwner is true. For example, roomType 101 with isOwner false still shows
    // warn_msg_watch_time.
    if (roomType == 101) {
        binding.dialogBlackTitle.isVisible = false
    }
    binding.dialogBlackDesc.text =
        ctx.getString(
            if (roomType == 101 && isOwner) R.string.warn_msg_first_time else R.string.warn_msg_watch_time
        )
    binding.dialogBlackConfirm.text = ctx.getString(R.string.block_confirm)
    binding.dialogBlackCancel.text = ctx.getString(R.string.cancel)
    binding.dialogBlackCancel.setOnClickListener { _ ->
        dialog.dismiss()
        callback?.invoke(false)
    }

    binding.dialogBlackConfirm.setOnClickListener {
        // Forcing the flag to false makes toggleUserBlock always take the add branch, even for a
        // user already listed. needNotify keeps its default true, so FollowChangedEvent is posted
        // on success.
        user.isInBlackList = false
        toggleUserBlock(user, "", event, label)

        dialog.dismiss()
        callback?.invoke(true)
    }

    dialog.show()
}

/**
 * Fetches one page of followed users for the wish picker and appends it to the adapter.
 */
private fun loadWishUsers(
    disposables: CompositeDisposable,
    ctx: Activity?,
    adapter: ChooseUserAdapter,
    refreshLayout: SmartRefreshLayout?,
) {
    if (ctx == null || ctx.isFinishing || ctx.isDestroyed) {
        return
    }
    if (!AccountManager.isLoggedIn()) {
        return
    }
    // Without a uid for the logged-in user there is nothing to query, so it returns.
    val uid = AccountManager.currentUser?.uid ?: return
    // The subscription joins the caller's CompositeDisposable, so disposing that container cancels
    // a page still in flight.
    disposables.add(HttpManager.getApi().getFollowingUsers(wishPage, uid, "wish", null, null)
        .unwrapOnMainThread().subscribe({
            // The response can arrive after the activity has closed, so the activity is checked
            // again before any view is touched.
            if (ctx.isFinishing || ctx.isDestroyed) {
                return@subscribe
            }
            // Suppose the page 0 response has hasMore true: the spinner stops and wishPage becomes
            // 1, so the next pull asks for page 1. A response with hasMore false leaves wishPage
            // unchanged and tells SmartRefreshLayout there is no more data.
            if (it.hasMore) {
                refreshLayout?.finishLoadMore()
                setWishPage(getWishPage() + 1)
            } else {
                refreshLayout?.finishLoadMoreWithNoMoreData()
            }
            // A null or empty user list is skipped. Otherwise the users are appended after the
            // existing rows.
            if (it.users.isNullOrEmpty().not()) {
                adapter.add(it.users!!)
            }
        }, {
            ctx.toastErrorDefault(it)
        }))
}

// Message: 引导开启通知权限弹窗
fun showAuthorizeGuideDialog(ctx: Activity) {
    if (ctx.isFinishing || ctx.isDestroyed) {
        return
    }

    // When isNotificationEnabledDefault reports that notifications are already on, the guide is
    // never shown.
    if (ctx.isNotificationEnabledDefault()) {
        return
    }

    val dialog = Dialog(ctx, R.style.ActionDialog)
    val binding = DialogAuthorizeGuideBinding.bind(
        LayoutInflater.from(ctx).inflate(R.layout.dialog_authorize_guide, null, false)
    )
    dialog.setContentView(binding.root)
    binding.dialogAuthorizeGuideClose.setOnClickListener { _ ->
        dialog.dismiss()
    }
    binding.dialogAuthorizeGuideDesc.text = ctx.getString(R.string.account_authorize_desc)
    // Opens settings and dismisses the dialog only while the activity is still alive.
    binding.dialogAuthorizeGuideJoin.setOnClickListener { _ ->
        if (!ctx.isFinishing && !ctx.isDestroyed) {
            openNotificationSettings(ctx)
            dialog.dismiss()
        }
    }
    dialog.show()
}

fun showPermissionGuideDialog(
    ctx: Activity,
    type: String,
    dismissListener: DialogInterface.OnDismissListener? = null
) {
    // Requires a FragmentActivity; a plain Activity makes the call return silently.
    val fragmentCtx = ctx as? FragmentActivity
    if (fragmentCtx == null || fragmentCtx.isFinishing || fragmentCtx.isDestroyed) {
        return
    }

    // perm_type_1 passes 2 and perm_type_2 passes 4 to showPermissionGuide. Any other type string
    // shows nothing.
    when (type) {
        "perm_type_1" -> {
            NotificationManager2.showPermissionGuide(fragmentCtx, 2)
        }

        "perm_type_2" -> {
            NotificationManager2.showPermissionGuide(fragmentCtx, 4)
        }
    }
}

/**
 * Shows nothing when medal.detail is null. Type 8 goes to the Christmas dialog and every other
 * type to GettedMedalDialog. The default user is read from AccountManager at each call.
 */
fun showMedalDialog(
    ctx: Activity,
    medal: MedalData,
    tab: String? = "profile",
    shareEvent: String? = "share",
    user: User? = AccountManager.currentUser,
    dismissListener: DialogInterface.OnDismissListener? = null
) {
    if (medal.detail == null) {
        return
    }
    if (medal.type == 8) {
        showChristmasMedalDialog(ctx, medal, tab, shareEvent, user, dismissListener)
    } else {
        if (medal.detail != null) {
            GettedMedalDialog(
                ctx,
                medal,
                tab,
                shareEvent,
                user,
                dismissListener
            ).show()
        }
    }
}

fun showChristmasMedalDialog(
    ctx: Activity,
    medal: MedalData,
    tab: String?,
    shareEvent: String?,
    user: User?,
    dismissListener: DialogInterface.OnDismissListener?
) {
    ChristmasMedalDialog(
        ctx,
        medal,
        tab,
        shareEvent,
        user,
        dismissListener
    ).show()
}

/** The caller forms of showPermissionGuideDialog and showUninstallQuestionnaire with their defaults. */
@JvmName("showPermissionGuideDialogWithDefaultsOn")
fun Activity.showPermissionGuideDialogWithDefaults(type: String) = showPermissionGuideDialog(this, type)

/**
 * This plain form compiles to the same JVM signature as the extension above, which is why the
 * extension carries its own JvmName.
 */
fun showPermissionGuideDialogWithDefaults(ctx: Activity, type: String) = showPermissionGuideDialog(ctx, type)

/**
 * Without this name, the Context extension and the plain function below would both compile to a
 * static method taking one Context and clash on the JVM.
 */
@JvmName("showUninstallQuestionnaireWithDefaultsOn")
fun Context.showUninstallQuestionnaireWithDefaults() = showUninstallQuestionnaire(this)

fun showUninstallQuestionnaireWithDefaults(ctx: Context) = showUninstallQuestionnaire(ctx)

/**
 * Opens the questionnaire screen unless has_show_uninstall_dialog is already true or the network
 * is unavailable.
 */
fun showUninstallQuestionnaire(ctx: Context, isLaunch: Boolean = false) {
    if (StoragePrefs.getDefaultPrefs().getBoolean("has_show_uninstall_dialog", false)) {
        return
    }
    if (!NetworkManager.isNetworkAvailable()) {
        return
    }
    var questionnaireInfo: InstallQuestionnaire?
    val clientConfig = ClientConfigManager.getClientConfig()
    // The questionnaire from the live client config is preferred. The JSON cached in preferences
    // is used only when the config has none, and a blank cache returns.
    if (clientConfig.installQuestionnaire != null) {
        questionnaireInfo = clientConfig.installQuestionnaire
    } else {
        val questionnaireInfoCache =
            StoragePrefs.getDefaultPrefs().getString("questionaire_info", "")
        if (questionnaireInfoCache.isNullOrBlank()) {
            return
        }
        // Malformed cached JSON becomes null, so no screen opens.
        questionnaireInfo = try {
            GsonUtils.getInstance().gson.fromJson(
                questionnaireInfoCache,
                InstallQuestionnaire::class.java
            )
        } catch (e: Exception) {
            null
        }
    }
    // A questionnaire without a non-blank url never opens the screen.
    if (questionnaireInfo != null && questionnaireInfo.url != null && questionnaireInfo.url.isNotBlank()) {
        // At launch the screen opens only when alertImmediately equals 1; a value of 0 or null
        // shows nothing. Non-launch calls open it regardless of that field.
        if (isLaunch) {
            if (questionnaireInfo.alertImmediately != null && questionnaireInfo.alertImmediately == 1) {
                UninstallResearchActivity.start(ctx, questionnaireInfo.url)
                UmengLogger.logEvent(
                    "install_questionnaire",
                    "satisfy"
                )
            }
        } else {
            UninstallResearchActivity.start(ctx, questionnaireInfo.url)
            UmengLogger.logEvent(
                "install_questionnaire",
                "satisfy"
            )
        }
    }
}

// Message: in base on isInBlackList
@SuppressLint("CheckResult")
fun toggleUserBlock(
    user: User,
    reason: String,
    event: String? = null,
    label: String = "",
    needNotify: Boolean = true
) {
    // A user without a uid sends no request and posts no event.
    val targetUid = user.uid ?: return
    // The current flag picks the direction: listed users are removed, everyone else is added.
    if (user.isInBlackList) {
        // The Disposable is not stored, so the request is not tied to any screen's lifecycle.
        // Toasts use the App instance rather than an activity.
        HttpManager.getApi().removeBlackList(RemoveBlackRequest(targetUid)).unwrapOnMainThread()
            .subscribe({
                DebugLog.logHttpBlock(user.uid, isAdd = false)
                App.getInstance()?.toastResourceDefault(R.string.account_filter_removed)
                if (event?.isNotBlank() == true) UmengLogger.logEvent(
                    event,
                    label
                )

                // On removal success it clears the local flag, drops the uid from the followed
                // set, and posts BlockResult followed by both blacklist events.
                user.isInBlackList = false
                RelationshipManager.removeFollowedUid(user.uid)
                EventBusHelper.post(BlockResult(targetUid, true, false))
                EventBusHelper.post(RemoveBlackListUserEvent(user.toSimpleUser()))
                EventBusHelper.post(BlackListUserEvent(user.toSimpleUser()))
            }, {
                DebugLog.logHttpBlock(user.uid, isAdd = false, error = it)
                App.getInstance()?.toastResourceDefault(R.string.account_filter_remove_failed)
                // The second BlockResult argument is false in both failure handlers and true in
                // both success handlers. The third is true in the add branch and false in the
                // remove branch.
                EventBusHelper.post(BlockResult(targetUid, false, false))
            })
    } else {
        HttpManager.getApi().addBlackList(AddBlackRequest(targetUid, reason)).unwrapOnMainThread()
            .subscribe({
                DebugLog.logHttpBlock(user.uid, isAdd = true)
                App.getInstance()?.toastResourceDefault(R.string.account_filter_added)
                if (event?.isNotBlank() == true) UmengLogger.logEvent(
                    event,
                    label
                )

                // On add success the user is marked blacklisted, relation is set to -1 and the
                // follow is turned off locally before any events go out.
                user.isInBlackList = true
                user.relation = -1
                user.toggleFollowTarget(false)
                // needNotify lets callers suppress the FollowChangedEvent. The BlockResult and
                // BlackListUserEvent posts still happen either way.
                if (needNotify) {
                    EventBusHelper.post(FollowChangedEvent(user, false))
                }
                RelationshipManager.removeFollowedUid(user.uid)
                EventBusHelper.post(BlockResult(targetUid, true, true))
                EventBusHelper.post(BlackListUserEvent(user.toSimpleUser()))
            }, {
                DebugLog.logHttpBlock(user.uid, isAdd = true, error = it)
                // An error with a blank message gets the generic failure string. Otherwise the
                // error itself is handed to toastErrorDefault.
                if (it.message.isNullOrBlank()) {
                    App.getInstance()?.toastResourceDefault(R.string.account_filter_added_failed)
                } else {
                    App.getInstance().toastErrorDefault(it)
                }
                EventBusHelper.post(BlockResult(targetUid, false, true))
            })
    }
}

// Compares calendar days: true when the time is not before today
fun isToday(timeInMillis: Long): Boolean {
    // Negative times are rejected before the Calendar is touched.
    if (timeInMillis < 0L) {
        return false
    }
    return try {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        val year = calendar.get(Calendar.YEAR)
        val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        calendar.timeInMillis = System.currentTimeMillis()
        val currentYear = calendar.get(Calendar.YEAR)
        val currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        // Within one year, the time counts when its day is on or after today. For example, a time
        // on day 100 with today being day 100 gives 0 < 1, so true; a time on day 99 gives 1, so
        // false. A later year falls to the final else and returns false.
        if (currentYear == year) {
            currentDayOfYear - dayOfYear < 1
        } else if (currentYear == year + 1) {
            val daysOfYear = if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) 366 else 365
            currentDayOfYear + daysOfYear - dayOfYear < 1
        } else {
            false
        }
    } catch (e: Exception) {
        false
    }
}
