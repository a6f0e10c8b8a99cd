/*
 * Keeps a per-day, per-user tally of rank calls in user action preferences as a JSON list, and
 * decides whether a new call to a target counts. recordCall loads the list and drops entries whose
 * day differs from today. It then updates the current user's entry or appends a new one, and
 * writes the list back. A lazily created LiveData holder is exposed through getDailyRankCallData.
 */
package com.telmezo.android.renvolix.section.discover.pokerank

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.DailyRankCall
import com.telmezo.android.renvolix.data.bean.DailyRankCallRecord
import com.telmezo.android.renvolix.utils.GsonUtils
import java.util.Calendar

object RankCallRecorder {
    var pending = false

    /** Whether a rank call is still waiting to be recorded. */
    fun isPending(): Boolean = pending

    @get:JvmName("dailyRankCallDataLazy")
    private val dailyRankCallData by lazy { MutableLiveData<DailyRankCall>() }

    suspend fun recordCall(targetUid: String): Boolean {
        // With no signed-in user, nothing is read or written and the call is refused.
        val uid = AccountManager.currentUser?.uid ?: return false
        val recordJson = StoragePrefs.userActionPrefs.getString("daily_rank_call_record", null)
        val dailyRecordList = mutableListOf<DailyRankCallRecord>()
        // The day is the day of the year, so entries are compared by that number alone.
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        if (recordJson != null) {
            dailyRecordList.addAll(GsonUtils.instance.gson.fromJson(recordJson, object : TypeToken<List<DailyRankCallRecord>>() {}.type))
        }
        try {
            // Drop records left from other days
            dailyRecordList.removeAll { it.day != today }
        } catch (_: Exception) {
        }

        var index = -1
        var flag = false
        if (dailyRecordList.isNotEmpty()) {
            for (i in 0 until dailyRecordList.size) {
                if (dailyRecordList[i].uid == uid) {
                    index = i
                    break
                }
            }
            when {
                // An existing entry accepts a target only if the target is new for today and fewer
                // than two calls are counted. For example, times 1 with list [A] and target B
                // becomes times 2 with [A, B] and returns true; a later target C returns false.
                index >= 0 -> {
                    dailyRecordList.getOrNull(index)?.let { rankCallInfo ->
                        if (rankCallInfo.rankCallList.contains(targetUid) || rankCallInfo.times >= 2) {
                        } else {
                            rankCallInfo.times++
                            rankCallInfo.rankCallList = rankCallInfo.rankCallList + targetUid
                            flag = true
                        }
                    }
                }
                else -> {
                    dailyRecordList.add(DailyRankCallRecord(today, uid, 1, mutableListOf(targetUid)))
                    flag = true
                }
            }
        } else {
            dailyRecordList.add(DailyRankCallRecord(today, uid, 1, mutableListOf(targetUid)))
            flag = true
        }
        // The list is saved even when flag stays false, so the pruning of other days is kept.
        val editor = StoragePrefs.userActionPrefs.edit()
        editor.putString("daily_rank_call_record", GsonUtils.instance.gson.toJson(dailyRecordList))
        editor.apply()
        return flag
    }

    fun getDailyRankCallData() = dailyRankCallData
}
