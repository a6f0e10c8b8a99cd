/*
 * Template for share actions: share() runs the shared checks, and subclasses supply doShare and
 * getPlatformName. It stops with a centered toast when the platform's package is not installed or
 * getAvailableSpaceMb reports below 1024. Otherwise it requests the video write permission through
 * RxPermissions and calls doShare only if that permission is granted, logging the prompt and any
 * denial.
 */
package com.telmezo.android.renvolix.common.share.action

import android.annotation.SuppressLint
import android.app.Activity
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.share.Sharer2
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.toastCenterString
import com.telmezo.basic.image.picturelib.selector.permissions.PermissionUtil
import com.telmezo.basic.image.picturelib.selector.permissions.RxPermissions

abstract class BaseShareAction<T> : Sharer2<T> {

    /**
     * The Disposable returned by subscribe is not kept, which this lint suppression allows.
     */
    @SuppressLint("CheckResult")
    override fun share(context: Activity, data: T?, logExtra: HashMap<String, String>?, extraMap: HashMap<String, String>?) {
        // Nothing to share without data (the implementations take a nullable request too).
        data ?: return
        if (!ShareManager.isPackageInstalled(context, getPlatformName())) {
            val hint = context.getString(R.string.Share_CantShare)
            toastCenterString(context, hint)
            return
        }

        if (FileUtils2.getAvailableSpaceMb() < 1024) {
            val hint = context.getString(R.string.Tips_NoStorageWhenLoad)
            toastCenterString(context, hint)
            return
        }

        // Zero is PackageManager.PERMISSION_GRANTED, so "request" is logged only when the user
        // will actually be asked.
        if (ContextCompat.checkSelfPermission(context, PermissionUtil.getVideoWritePermission()) != 0) {
            AppLog.logLabelEvent("mv", "request")
        }
        // Each result arrives as a Boolean in the callback, so doShare runs after the user
        // answers, not within this call.
        RxPermissions(context).request(PermissionUtil.getVideoWritePermission()).subscribe(
                { granted ->
                    if (granted) {
                        doShare(context, data)
                    } else {
                        AppLog.logLabelEvent("mv", "request_denied")
                    }
                },
                {
                    AppLog.logLabelEvent("", "request_denied")
                })
    }

    abstract fun doShare(context: Activity, data: T)

    /**
     * Passed to ShareManager.isPackageInstalled, so it must be whatever that check expects.
     */
    abstract fun getPlatformName(): String
}
