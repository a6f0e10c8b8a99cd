/*
 * Stores two kinds of "new" marker as JSON maps in the new-device preferences: shop tab tags keyed
 * by tag id with an expiry in seconds, and gift panel timestamps keyed by user uid. Each tag
 * method first refills tagCache from the stored JSON whenever it parses. recordTag adds an entry
 * and saves it, pruneExpiredTags drops entries whose expiry is before the server time, and
 * isTagNew counts a tag as new until it has been recorded. The gift methods read the per-user map
 * fresh on every call: isGiftTimestampChanged and hasNewTag only compare, while
 * recordGiftTimestamp stores the value and reports whether it changed.
 */
package app.newmark

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.avatar.bean.AvatarShopTabRightTag
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.GsonUtils
import java.util.concurrent.TimeUnit

/**
 * New mark状态存储
 */
object NewMarkStore {

    /**
     * Working copy of the tag record; it is cleared and refilled from the preferences at the start
     * of each tag method.
     */
    private val tagCache = HashMap<String, Long>()

    /**
     * 清除过期的Tag标签
     */
    fun pruneExpiredTags() {
        // An entry goes when its value is below the server time in seconds. For example, expiry
        // 1000 at server time 1001 is removed, and a tag recorded without an expiry is stored as
        // 0, so the next prune removes it.
        val prefs = StoragePrefs.getNewDevicePrefs()
        val recordStr = prefs.getString("new_device_mall_tag_record", null)
        if (recordStr != null) {
            val record = GsonUtils.getInstance().fromJson<HashMap<String, Long>>(
                    recordStr,
                    object : TypeToken<HashMap<String, Long>>() {}.type
            )
            if (record != null) {
                tagCache.clear()
                tagCache.putAll(record)
            }
        }
        // Keys are gathered first and removed afterwards, because removing from a HashMap inside
        // its for-in loop throws ConcurrentModificationException.
        val tobeRemove = ArrayList<String>()
        for ((key, value) in tagCache) {
            if (value < ServerConfig.currentTime(TimeUnit.SECONDS)) {
                tobeRemove.add(key)
            }
        }
        for (key in tobeRemove) {
            tagCache.remove(key)
        }
        // The record is written back, with a synchronous commit, only when something was removed.
        if (tobeRemove.size > 0) {
            val editor = StoragePrefs.getNewDevicePrefs().edit()
            editor.putString("new_device_mall_tag_record", GsonUtils.getInstance().toJson(tagCache))
            editor.commit()
        }
    }

    /**
     * 判断Tag是否是New
     */
    fun isTagNew(id: String?): Boolean {
        // Expiry is not checked here. A pruned tag counts as new again.
        val prefs = StoragePrefs.getNewDevicePrefs()
        val recordStr = prefs.getString("new_device_mall_tag_record", null)
        if (recordStr != null) {
            val record = GsonUtils.getInstance().fromJson<HashMap<String, Long>>(
                    recordStr,
                    object : TypeToken<HashMap<String, Long>>() {}.type
            )
            if (record != null) {
                tagCache.clear()
                tagCache.putAll(record)
            }
        }
        return !tagCache.containsKey(id)
    }

    /**
     * 判断礼物时间戳是否要更改
     */
    fun isGiftTimestampChanged(timestamp: Long?): Boolean {
        // Returns false when the timestamp, current user or uid is missing. Otherwise returns true
        // when the stored value for this uid differs: stored 500 and passed 600 gives true, and
        // nothing stored also gives true.
        timestamp ?: return false
        val user = AccountManager.currentUser ?: return false
        val userId = user.uid ?: return false
        val records = HashMap<String, Long>()
        val giftTimestampStr = StoragePrefs.getNewDevicePrefs().getString("new_device_gift_panel_new_timestamp_record", null)
        if (giftTimestampStr != null) {
            val giftTimestampCache = GsonUtils.getInstance().fromJson<HashMap<String, Long>>(
                    giftTimestampStr,
                    object : TypeToken<HashMap<String, Long>>() {}.type
            )
            if (giftTimestampCache != null) {
                records.putAll(giftTimestampCache)
            }
        }
        return records[userId] != timestamp
    }

    /** The gift panel's "new" tag still shows for this timestamp (isGiftTimestampChanged). */
    fun hasNewTag(timestamp: Long?): Boolean = isGiftTimestampChanged(timestamp)

    /**
     * 记录Tag
     */
    fun recordTag(tag: AvatarShopTabRightTag) {
        val prefs = StoragePrefs.getNewDevicePrefs()
        val recordStr = prefs.getString("new_device_mall_tag_record", null)
        if (recordStr != null) {
            val record = GsonUtils.getInstance().fromJson<HashMap<String, Long>>(
                    recordStr,
                    object : TypeToken<HashMap<String, Long>>() {}.type
            )
            if (record != null) {
                tagCache.clear()
                tagCache.putAll(record)
            }
        }
        // A tag without an id leaves the record unchanged, but the record is still rewritten.
        val tagId = tag.tagId
        if (tagId != null) {
            tagCache[tagId] = tag.expireTime ?: 0
        }
        val editor = StoragePrefs.getNewDevicePrefs().edit()
        editor.putString("new_device_mall_tag_record", GsonUtils.getInstance().toJson(tagCache))
        editor.commit()
    }

    /**
     * 记录礼物Panel红点显示 TimeStamp
     */
    fun recordGiftTimestamp(timestamp: Long?): Boolean {
        // The same guards return false without storing anything. For example, with 500 stored,
        // recording 600 stores it and returns true, and recording 600 again returns false.
        timestamp ?: return false
        val user = AccountManager.currentUser ?: return false
        val userId = user.uid ?: return false
        val records = HashMap<String, Long>()
        val giftTimestampStr = StoragePrefs.getNewDevicePrefs().getString("new_device_gift_panel_new_timestamp_record", null)
        if (giftTimestampStr != null) {
            val giftTimestampCache = GsonUtils.getInstance().fromJson<HashMap<String, Long>>(
                    giftTimestampStr,
                    object : TypeToken<HashMap<String, Long>>() {}.type
            )
            if (giftTimestampCache != null) {
                records.putAll(giftTimestampCache)
            }
        }
        val lastTimeStamp = records[userId]
        records[userId] = timestamp
        val prefs = StoragePrefs.getNewDevicePrefs()
        val editor = prefs.edit()
        editor.putString("new_device_gift_panel_new_timestamp_record", GsonUtils.getInstance().toJson(records))
        // apply writes to disk in the background, unlike the tag record's commit; reads through
        // SharedPreferences see the new value at once.
        editor.apply()
        return lastTimeStamp != timestamp
    }

}
