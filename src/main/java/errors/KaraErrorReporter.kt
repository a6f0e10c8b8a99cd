package errors

import android.app.Activity
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.toastCenterString
import logging.AppLogger

/**
 * Shows a server error that carries a sub-code (KaraHttpSubException) to the user of an invite,
 * family apply or report request: the server's message, centered, on the current activity (or
 * the app when none is shown).
 */
object KaraErrorReporter {

    @JvmStatic
    val instance: KaraErrorReporter
        get() = this

    @JvmStatic
    fun report(subCode: Int, message: String?, activity: Activity?, user: User?) {
        AppLogger.log("KaraErrorReporter", "subCode=$subCode uid=${user?.uid} msg=$message")
        if (message.isNullOrBlank()) return
        toastCenterString(activity ?: App.context, message)
    }

    @JvmStatic
    fun handleSubCodeError(subCode: Int, message: String?, activity: Activity?, user: User?) =
        report(subCode, message, activity, user)
}
