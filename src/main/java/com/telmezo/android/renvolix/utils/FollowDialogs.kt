/*
 * Follows a user at once or, if the user is already followed, asks before unfollowing, using
 * either a bottom sheet or a centered alert dialog. follow and showFollowDialog send the follow
 * request; for a followed user, control goes to showUnfollowDialog, whose confirm button sends the
 * unfollow request. Results reach callers through Consumers that are held only by weak references,
 * so callers must keep their Consumers reachable until the request finishes. The lambda overload
 * does this for the Consumers it builds by parking them in pendingCallbacks. Both dialogs refuse
 * to show for a finishing or destroyed Activity.
 */
package com.telmezo.android.renvolix.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.basic.utils.UIUtils
import java.lang.ref.WeakReference
import io.reactivex.functions.Consumer

/**
 * Callers reach these as FollowDialogs.x(...).
 */
object FollowDialogs {

/**
 * Toasts through the App instance rather than a caller's context. As an object field it stays
 * strongly reachable, so the weak references below never lose it.
 */
private val defaultErrorHandler: Consumer<Throwable> = Consumer { e ->
    ToastUtils.toastErrorDefault(App.getInstance(), e)
}

/**
 * Keeps the callbacks built by the lambda-based showUnfollowDialog reachable until one of them runs
 * or the screen is destroyed.
 */
private val pendingCallbacks = mutableSetOf<Any>()

/**
 * The source and roomId arguments reach the server only on the follow path. A followed user gets
 * the confirmation dialog instead, and that path ignores them.
 */
@SuppressLint("CheckResult")
fun follow(
        context: Context?,
        user: User,
        followOnNext: Consumer<FollowResult>,
        unFollowOnNext: Consumer<FollowResult>,
        error: Consumer<Throwable> = defaultErrorHandler,
        dismissListener: DialogInterface.OnDismissListener? = null,
        source: String? = "",
        roomId: String? = ""
) {
    if (!user.isFollow) {
        // If the caller's Consumer is collected before the response arrives, the result is dropped
        // silently and no callback runs.
        val wrFollowResult: WeakReference<Consumer<FollowResult>> = WeakReference(followOnNext)
        val wrError: WeakReference<Consumer<Throwable>> = WeakReference(error)
        HttpManager.api
                .followUsers2(user.uid, source = source, roomId = roomId)
                .unwrapOnMainThread()
                .subscribe(Consumer {
                    wrFollowResult.get()?.accept(it)
                }, Consumer {
                    wrError.get()?.accept(it)
                })
    } else {
        showUnfollowDialog(context, user, unFollowOnNext, error, dismissListener)
    }
}

/**
 * Does nothing, and runs no callback, unless context is an Activity that is neither finishing nor
 * destroyed.
 */
@SuppressLint("CheckResult")
fun showUnfollowPopup(context: Context?, user: User?, unFollowOnNext: Consumer<FollowResult>, error: Consumer<Throwable> = defaultErrorHandler, dismissListener: DialogInterface.OnDismissListener? = null) {
    if (context != null && context is Activity && !context.isFinishing && !context.isDestroyed) {
        val wrUnfollow: WeakReference<Consumer<FollowResult>> = WeakReference(unFollowOnNext)
        val wrError: WeakReference<Consumer<Throwable>> = WeakReference(error)

        UmengLogger.logEvent("unfollow_popup", "unfollow_popup_enter")

        val bottomSheetDialog = BottomSheetDialog(context, R.style.UnFollowBottomSheetDialogTheme)
        bottomSheetDialog.ownerActivity = context
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_unfollow_popup)
        bottomSheetDialog.window?.setDimAmount(0.5F)
        bottomSheetDialog.findViewById<TextView?>(R.id.unfollow_cancel)?.setOnClickListener {
            UmengLogger.logEvent("unfollow_popup", "unfollow_popup_no")
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.findViewById<TextView?>(R.id.unfollow_confirm)?.setOnClickListener {
            // The sheet is dismissed before the request is sent, so dismissListener also runs on
            // confirm, ahead of the result.
            bottomSheetDialog.dismiss()
            UmengLogger.logEvent("unfollow_popup", "unfollow_popup_yes")

            // user must be non-null by the time confirm is tapped, or the !! throws inside the
            // click handler.
            HttpManager.api
                    .unfollowUsers(user?.uid!!)
                    .unwrapOnMainThread()
                    .subscribe(Consumer {
                        wrUnfollow.get()?.accept(it)
                    }, Consumer {
                        wrError.get()?.accept(it)
                    })
        }
        bottomSheetDialog.setOnDismissListener(dismissListener)
        bottomSheetDialog.show()

    }
}

/**
 * showUnfollowDialog with Kotlin callbacks: onSuccess gets the new relation, onError the failure
 * (the default toast when not given), onCancel runs when the dialog closes.
 */
fun showUnfollowDialog(
    context: Context?,
    user: User?,
    onSuccess: (FollowResult) -> Unit,
    onError: ((Throwable) -> Unit)? = null,
    onCancel: (() -> Unit)? = null
) {
    // One array holds both Consumers, so a single set element keeps both strongly reachable.
    // Arrays compare by identity, so remove(entry) drops exactly this call's entry even when
    // several are pending.
    val entry = arrayOfNulls<Any>(2)
    // Whichever Consumer runs first removes the entry. The other then becomes collectable, which
    // is fine because the request delivers only one outcome.
    val success = Consumer<FollowResult> { pendingCallbacks.remove(entry); onSuccess(it) }
    // A null onError falls back to the shared default toast.
    val failure = Consumer<Throwable> { pendingCallbacks.remove(entry); if (onError != null) onError(it) else defaultErrorHandler.accept(it) }
    entry[0] = success
    entry[1] = failure
    pendingCallbacks.add(entry)
    // A cancelled dialog runs neither callback, so the entry also goes when the screen is destroyed.
    (ActivityUtils.findActivity(context) as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) { pendingCallbacks.remove(entry) }
    })
    // onCancel is wired as a dismiss listener, and confirm also dismisses first. A confirmed
    // unfollow therefore runs onCancel, then the request, then onSuccess or onError.
    showUnfollowDialog(
        context, user, success,
        failure,
        onCancel?.let { cancel -> DialogInterface.OnDismissListener { cancel() } }
    )
}

@SuppressLint("CheckResult")
fun showUnfollowDialog(context: Context?, user: User?, unFollowOnNext: Consumer<FollowResult>, error: Consumer<Throwable> = defaultErrorHandler, dismissListener: DialogInterface.OnDismissListener? = null) {
    // Unwraps to the hosting Activity when one is found; otherwise the original context is used.
    val realContext = context?.let { ActivityUtils.findActivity(it) } ?: context
    // A ContextWrapper that is not an Activity passes without the finishing and destroyed check.
    if (realContext != null && realContext is ContextWrapper) {
        if (realContext is Activity && (realContext.isFinishing || realContext.isDestroyed)) {
            return
        }
        val wrUnfollow: WeakReference<Consumer<FollowResult>> = WeakReference(unFollowOnNext)
        val wrError: WeakReference<Consumer<Throwable>> = WeakReference(error)

        UmengLogger.logEvent("unfollow_popup", "unfollow_popup_enter")

        val builder = AlertDialog.Builder(realContext, R.style.UnFollowDialogTheme)
        val inflater = LayoutInflater.from(realContext)
        val view = inflater.inflate(R.layout.dialog_void_me, null)
        // Live room screens get dark backgrounds and white text, with dark text on the light
        // cancel button.
        if (AppExecutors.isLiveRoomContext(realContext)) {
            view.setBackgroundResource(R.drawable.thin_room_unfollow_system_dialog_bg)
            view.findViewById<TextView?>(R.id.tv_content)?.setTextColor(Color.WHITE)
            view.findViewById<TextView?>(R.id.unfollow_confirm)?.setTextColor(Color.WHITE)
            view.findViewById<TextView?>(R.id.unfollow_confirm)?.setBackgroundResource(R.drawable.thin_room_yes_button_dark_background)
            view.findViewById<TextView?>(R.id.unfollow_cancel)?.setTextColor(Color.parseColor("#170B46"))
            view.findViewById<TextView?>(R.id.unfollow_cancel)?.setBackgroundResource(R.drawable.thin_room_yes_button_background)
        }

        val dialog = builder.setView(view).create()

        // The non-null findViewById requires dialog_void_me to contain both button ids, or this
        // line throws.
        view.findViewById<TextView>(R.id.unfollow_cancel).setOnClickListener {
            UmengLogger.logEvent("unfollow_popup", "unfollow_popup_no")
            dialog.dismiss()
        }

        view.findViewById<TextView>(R.id.unfollow_confirm).setOnClickListener {
            dialog.dismiss()
            UmengLogger.logEvent("unfollow_popup", "unfollow_popup_yes")

            HttpManager.api
                    .unfollowUsers(user?.uid!!)
                    .unwrapOnMainThread()
                    .subscribe(Consumer {
                        wrUnfollow.get()?.accept(it)
                    }, Consumer {
                        wrError.get()?.accept(it)
                    })
        }
        dialog.setOnDismissListener(dismissListener)
        // The width is set only after show(), once the window exists. For example, a 1080 px
        // screen at density 2.625 gives 1080 - 84 = 996 px, leaving 16 dp on each side.
        dialog.show()
        val params = dialog.window?.attributes
        params?.width = UIUtils.getScreenWidth(realContext) - UIUtils.dp2px(32f, realContext).toInt()
        dialog.window?.attributes = params
        dialog.window?.setDimAmount(0.5F)
    }
}

/**
 * The name some callers use for follow.
 */
fun showFollowDialog(
        context: Context?,
        user: User,
        followOnNext: Consumer<FollowResult>,
        unFollowOnNext: Consumer<FollowResult>,
        error: Consumer<Throwable> = defaultErrorHandler,
        dismissListener: DialogInterface.OnDismissListener? = null,
        source: String? = "",
        roomId: String? = ""
) = follow(context, user, followOnNext, unFollowOnNext, error, dismissListener, source, roomId)
}
