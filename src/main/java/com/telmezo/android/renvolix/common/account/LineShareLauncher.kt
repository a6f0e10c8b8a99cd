/*
 * Finds which of several known share apps is installed and opens its share screen through an
 * explicit component intent. findInstalledTarget picks an entry from shareTargets, openLineShare
 * starts that entry's activity, and isLineInstalled reports whether any listed package is present.
 * Every start goes through startTargetActivity, which uses the App context rather than the
 * caller's activity.
 */
package com.telmezo.android.renvolix.common.account

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.telmezo.android.renvolix.app.App

/**
 * Each entry is a package name followed by an activity class name. Order sets priority, so when
 * several packages are installed the earlier entry wins.
 */
private val shareTargets = arrayOf(
        arrayOf("jp.naver.line.android", "jp.naver.line.android.activity.selectchat.SelectChatActivityLaunchActivity"),
        arrayOf("jp.naver.line.android", "jp.naver.line.android.activity.selectchat.SelectChatActivity"),
        arrayOf("com.linecorp.linelite",	"com.linecorp.linelite.ui.android.share.SelectShareActivity"),
        arrayOf("com.linecorp.lineat.android", "com.linecorp.lineat.android.activity.LineAtLaunchFromOtherAppActivity")
)

/**
 * Returns the first entry in list order whose package is installed. It falls back to the first
 * entry when the installed list is null or empty, when nothing matches, or when the lookup throws.
 */
private fun findInstalledTarget(context: Context): Array<String> {
    try {
        val pMgr = context.getPackageManager()
        val installedPkgs = pMgr.getInstalledPackages(0)
        if (null == installedPkgs || installedPkgs.isEmpty()) {
            return shareTargets[0]
        }

        for (t in shareTargets) {
            for (i in installedPkgs) {
                if (t[0] == i.packageName) {
                    return t
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return shareTargets[0]
}

/**
 * The activity is used only to look up installed packages. For the first package, two activity
 * names are tried in turn, and the second runs only if starting the first throws. All other
 * failures are swallowed, so the call may open nothing.
 */
fun openLineShare(activity: Activity) {
    val t = findInstalledTarget(activity)
    if ("jp.naver.line.android" == t[0]) {
        try {
            startTargetActivity("jp.naver.line.android", shareTargets[0][1])
        } catch (e: Exception) {
            try {
                startTargetActivity("jp.naver.line.android", shareTargets[1][1])
            } catch (e2: Exception) {

            }
        }
    } else {
        try {
            startTargetActivity(t[0], t[1])
        } catch (e: Exception) {

        }
    }
}

/**
 * Returns true when any listed package is installed. It returns false on a null or empty list, no
 * match, or any exception.
 */
fun isLineInstalled(): Boolean {
    try {
        val context = App.getContext2()
        val pMgr = context.getPackageManager()
        val installedPkgs = pMgr.getInstalledPackages(0)
        if (null == installedPkgs || installedPkgs.isEmpty()) {
            return false
        }

        for (t in shareTargets) {
            for (i in installedPkgs) {
                if (t[0] == i.packageName) {
                    return true
                }
            }
        }
    } catch (e: Exception) {

    }
    return false
}

private fun startTargetActivity(packageName: String, activityName: String) {
    val context = App.getContext2()
    val pMgr = context.getPackageManager()
    // Reuses the package's launch intent, or an empty one if there is none, and replaces its
    // component, so the intent targets the named activity. The new-task flag allows startActivity
    // to be called on a context that is not an Activity.
    val intent: Intent = pMgr.getLaunchIntentForPackage(packageName) ?: Intent()
    intent.component = ComponentName(packageName, activityName)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    App.getContext2().startActivity(intent)
}

/**
 * Callers also write LineShareLauncher.x(...); each member forwards to the function above.
 */
object LineShareLauncher {
    fun isLineInstalled(): Boolean = com.telmezo.android.renvolix.common.account.isLineInstalled()

    fun openLineShare(activity: Activity) = com.telmezo.android.renvolix.common.account.openLineShare(activity)
}
