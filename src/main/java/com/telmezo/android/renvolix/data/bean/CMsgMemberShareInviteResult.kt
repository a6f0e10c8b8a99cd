/*
 * Mutable result holder: result starts at 0, errorMsg starts empty, all other fields start null.
 */
package com.telmezo.android.renvolix.data.bean

data class CMsgMemberShareInviteResult(var data: String? = null, var action: Int? = null, var position:Int? = null, var status:Int? = null, var result: Int = 0, var errorMsg: String? = "")
