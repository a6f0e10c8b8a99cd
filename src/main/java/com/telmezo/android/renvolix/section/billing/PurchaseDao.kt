/*
 * Room DAO over purchase_table that keeps purchases per user id with their confirmation flags and
 * retry counts. Purchase arguments are bound as strings through the Purchase type converter, so
 * rows are matched on the stored data column. savePurchases and trimPurchases each run as one
 * transaction.
 */
package com.telmezo.android.renvolix.section.billing

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.android.billingclient.api.Purchase
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.basic.utils.EncryptionUtil

@Dao
interface PurchaseDao {

    /**
     * A match needs both the serialized purchase and the uid, so the same purchase can be stored
     * once per uid.
     */
    @Query("SELECT * FROM purchase_table WHERE data = :purchase AND uid = :currentUid")
    fun findPurchase(purchase: Purchase, currentUid: String): PurchaseRecord?

    @Insert
    fun insertPurchase(purchase: PurchaseRecord)

    /**
     * This delete and the updates below match on data alone, so they touch that purchase's row for
     * every uid.
     */
    @Query("DELETE FROM purchase_table WHERE data = :purchase")
    fun deletePurchase(purchase: Purchase)

    @Query("UPDATE purchase_table SET is_google_confirmed = :purchased WHERE data = :purchase")
    fun setGoogleConfirmed(purchase: Purchase, purchased: Boolean)

    @Query("UPDATE purchase_table SET is_server_confirmed = :purchased WHERE data = :purchase")
    fun setServerConfirmed(purchase: Purchase, purchased: Boolean)

    @Query("UPDATE purchase_table SET retry_times = retry_times + :times WHERE data = :purchase")
    fun addRetryTimes(purchase: Purchase, times: Int)

    @Query("SELECT * FROM purchase_table WHERE uid = :currentUid")
    fun getPurchasesByUid(currentUid: String): List<PurchaseRecord>

    /**
     * Removes the count rows with the smallest ids for this uid, which are the earliest inserted.
     */
    @Query("DELETE FROM purchase_table WHERE id IN (SELECT id FROM purchase_table WHERE uid = :uid ORDER BY id ASC LIMIT :count)")
    fun deleteOldest(uid: String, count: Int)

    @Transaction
    fun trimPurchases(uid: String, max: Int): List<PurchaseRecord> {
        var purchases = getPurchasesByUid(uid)
        if (purchases.size > max) {
            val trimmedUid = purchases.size - max
            deleteOldest(uid, trimmedUid)
            purchases = getPurchasesByUid(uid)
        }
        return purchases
    }

    @Transaction
    fun savePurchases(purchases: Array<Purchase>, isConsumable: Boolean) {
        purchases.forEach { purchase ->
            var uid = purchase.a()?.a()?.let { EncryptionUtil.decryptString(it) }
                if (uid.isNullOrEmpty()) {
                    uid = (AccountManager.currentUser?.uid ?: "")
                }
            // Insert only when no row already exists for this purchase and uid.
            val exists = findPurchase(purchase, uid) != null
            if (!exists) {
                insertPurchase(PurchaseRecord(purchase, uid, isConsumable))
            }
        }
    }

}
