/*
 * Gson response that groups a page of users, a page of invites and share data, each null when
 * absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RelationshipResponse(
    @SerializedName("users") var users: Relationship? = null,
    @SerializedName("invites") var invites: RelationshipThird? = null,
    @SerializedName("share") var share: Share? = null
)
