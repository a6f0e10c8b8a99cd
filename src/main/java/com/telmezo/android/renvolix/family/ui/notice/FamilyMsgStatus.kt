/*
 * Holds one success flag that responseSuccess sets to 1 and responseFail sets to 0; the isSuccess
 * property and method both report whether it is 1.
 */
package com.telmezo.android.renvolix.family.ui.notice

open class FamilyMsgStatus {
    private var response_status: Int = 0

    val isSuccess: Boolean @JvmName("isSuccessValue") get() = isSuccess()

    fun isSuccess(): Boolean {
        return response_status == 1
    }

    fun responseSuccess() {
        response_status = 1
    }

    fun responseFail() {
        response_status = 0
    }
}
