/*
 * Holds one user's membership record, which Gson reads from JSON by the SerializedName keys and
 * Room stores as a row of the member table keyed by uid. exposeCount, memberExpiry and iapSubs are
 * marked Ignore, so they come only from JSON and are not saved in the table. The helper checks
 * read membership and isFree, and isOriginal compares this record with a newly parsed one.
 */
package com.telmezo.android.renvolix.data.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "member")
data class Member(
    //member
    @PrimaryKey
    @SerializedName("uid")
    var uid: String,

    @SerializedName("avatar_trial_expiration")
    @ColumnInfo(name = "avatar_trial_expiration")
    var avatarTrialExpiration: Long = 0,

    @SerializedName("avatar_modifier_id")
    @ColumnInfo(name = "avatar_modifier_id")
    var avatarModifierId: String? = null,

    //vip
    @SerializedName("latest_expiration")
    @ColumnInfo(name = "latest_expiration")
    var latestExpiration: Long = 0,

    @SerializedName("membership")
    @ColumnInfo(name = "membership")
    var membership: Int = 0,

    @SerializedName("member_level")
    @ColumnInfo(name = "member_level")
    var memberLevel: Int? = 0,

    @SerializedName("member_level_desc")
    @ColumnInfo(name = "member_level_desc")
    var memberLevelDesc: String? = "",

    @SerializedName("sub_status")
    @ColumnInfo(name = "sub_status")
    var subStatus: Int? = 0,

    @SerializedName("ctime")  //    进入 VIP 时间戳
    @ColumnInfo(name = "ctime")
    var ctime: Long = 0,

    @SerializedName("renew_desc")
    @ColumnInfo(name = "renew_desc")
    var renewDesc: String? = null,

    //access_switch
    @SerializedName("access_switch")
    @ColumnInfo(name = "access_switch")
    var accessSwitch: Int = 0,   //    VIP 权限项总开关

    @SerializedName("expose_count")
    @Ignore
    var exposeCount: Int = 0,   //    权限数量

    //trial
    @SerializedName("qualified_trial_product_id")
    @ColumnInfo(name = "qualified_trial_product_id")
    var qualifiedTrialProductId: String? = null,

    @SerializedName("qualified_trial_group_id")
    @ColumnInfo(name = "qualified_trial_group_id")
    var qualifiedTrialGroupId: String? = null,

    @SerializedName("ee")
    @Ignore
    var memberExpiry: Long? = null,

    @SerializedName("iap_subs")
    @Ignore
    var iapSubs: List<SubsInfo>? = null,

    @SerializedName("is_free")
    @ColumnInfo(name = "is_free")
    var isFree: Boolean = true
) {
    // Gson builds objects through a no-argument constructor when one exists, so fields missing
    // from the JSON keep these values. Here avatarModifierId and renewDesc become empty strings,
    // while the primary defaults leave them null.
    constructor() : this(
        "",
        0,
        "",
        0,
        0,
        0,
        "",
        0,
        0,
        "",
        0,
        0,
        null,
        null,
        null,
        null,
        true
    )

    // Only the exact value 1 counts; 0 or any other number gives false.
    fun isMember(): Boolean = membership == 1

    // A record with membership 1 and isFree true is a member but not a paid one. Because isFree
    // defaults to true, a record counts as paid only when is_free is explicitly false.
    fun isPaidMember(): Boolean = isMember() && !isFree

    // Returns true only when every column that Room stores matches. exposeCount, memberExpiry and
    // iapSubs are skipped, so records that differ only in those fields still compare as equal.
    fun isOriginal(new: Member): Boolean {
        return (qualifiedTrialGroupId == new.qualifiedTrialGroupId &&
            qualifiedTrialProductId == new.qualifiedTrialProductId &&
            accessSwitch == new.accessSwitch &&
            renewDesc == new.renewDesc &&
            ctime == new.ctime &&
            subStatus == new.subStatus &&
            memberLevelDesc == new.memberLevelDesc &&
            memberLevel == new.memberLevel &&
            membership == new.membership &&
            latestExpiration == new.latestExpiration &&
            avatarModifierId == new.avatarModifierId &&
            avatarTrialExpiration == new.avatarTrialExpiration &&
            uid == new.uid &&
            isFree == new.isFree)
    }
}
