/*
 * Gson-mapped profile response that combines the user with platform accounts, extras, membership,
 * family relation, wallet, lounge and close-relation data.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.family.data.bean.FamilyRelation

/**
 * user has no default, so this class has no no-arg constructor; unless a creator is registered,
 * Gson allocates it without running Kotlin defaults, so isNew can stay null and syncAnonymous
 * false when keys are missing.
 */
data class UserProfile(
    @SerializedName("user") var user: User?,
    @SerializedName("is_new") val isNew: Boolean? = false,
    @SerializedName("xusers") var info: List<PlatformInfo>? = null,
    @SerializedName("extras") var extra: ProfileExtra? = null,
    @SerializedName("member") var member: Member? = null,
    @SerializedName("family_relation") var familyRelation: FamilyRelation? = null,
    @SerializedName("wallet") var wallet: Wallet? = null,
    @SerializedName("lounge") var lounge: Lounge? = null,
    @SerializedName("bind_history") var bindHistory: List<Int>? = null,
    @SerializedName("poke_session_id") var pokeSessionId: String? = null,
    @SerializedName("sync_anonymous") var syncAnonymous: Boolean = false,
    @SerializedName("close_relation") var closeRelation: CloseRelationData? = null
)
