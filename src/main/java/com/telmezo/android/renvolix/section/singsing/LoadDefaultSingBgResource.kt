/*
 * Picks the background to start with: the in-use background stored for a logged-in user, or else
 * the default one.
 */
package com.telmezo.android.renvolix.section.singsing

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.SingBgResource
import com.telmezo.android.renvolix.utils.getDefaultSingBg

internal fun loadDefaultSingBgResource(): SingBgResource? {
    return if (AccountManager.isLoggedIn) {
        // Falls back to the default in three cases: there is no current user, the uid is null, or
        // the DAO finds no in-use row for that uid.
        AccountManager.currentUser?.uid?.let { AppDatabase.getInstance().singBgResourceDao().findInUse(it) ?: getDefaultSingBg() }
                ?: getDefaultSingBg()
    } else getDefaultSingBg()
}
