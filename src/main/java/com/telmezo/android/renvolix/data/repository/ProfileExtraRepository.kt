/*
 * Keeps at most one profile extra in the database by clearing the table before each insert, using
 * the DAO from the app database singleton. One shared repository is created lazily in the
 * companion, and both the instance property and getInstance return it.
 */
package com.telmezo.android.renvolix.data.repository

import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.ProfileExtra

class ProfileExtraRepository {
    private val profileExtraDao = AppDatabase.getInstance().profileExtraDao()

    suspend fun clear() = clearProfileExtras()

    suspend fun clearProfileExtras() {
        profileExtraDao.clearExtras()
    }

    // Only the most recent profile extra is kept.
    suspend fun insertProfileExtra(profileExtra: ProfileExtra) {
        // The clear runs before the insert, so the table never holds an older extra beside the new
        // one.
        profileExtraDao.clearExtras()
        profileExtraDao.insertExtras(profileExtra)
    }

    companion object {
        private var INSTANCE: ProfileExtraRepository? = null

        @get:JvmName("instanceOf")
        val instance: ProfileExtraRepository
            get() = getInstance()

        fun getInstance(): ProfileExtraRepository {
            // The unlocked check skips the lock once the instance exists, and the second check
            // inside the lock stops two threads from both creating one.
            if (INSTANCE == null) {
                synchronized(ProfileExtraRepository::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = ProfileExtraRepository()
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
