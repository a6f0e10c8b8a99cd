/*
 * Wraps sent and accepted invitation data; either stays null if its key is absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ShareInvitationBean(
        @SerializedName("sent") var sent: SentInvitation? = null,
        @SerializedName("accepted") var accepted: AcceptedInvitation? = null
)
