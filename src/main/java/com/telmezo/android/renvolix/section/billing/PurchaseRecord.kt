package com.telmezo.android.renvolix.section.billing

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.android.billingclient.api.Purchase

/**
 * One stored purchase of the local billing cache (purchase_table): the purchase itself (kept as
 * text by PurchaseConverter), the uid it was made for, and how far its confirmation has got.
 * The uid column starts as the order's uid, which is what the DAO's uid queries match on.
 */
@Entity(tableName = "purchase_table")
class PurchaseRecord(
    @ColumnInfo(name = "data")
    val purchase: Purchase?,
    val orderUid: String?,
    @ColumnInfo(name = "is_consumable")
    val isConsumable: Boolean
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "is_google_confirmed")
    var isGoogleConfirmed: Boolean = false

    @ColumnInfo(name = "is_server_confirmed")
    var isServerConfirmed: Boolean = false

    @ColumnInfo(name = "retry_times")
    var retryTimes: Int = 0

    @ColumnInfo(name = "uid")
    var uid: String? = orderUid
}
