package com.telmezo.android.renvolix.section.main

import android.app.AlertDialog
import android.content.Context
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.User
import java.util.Locale

/** Uids that confirmed, on this device, to sing as native singers (set by the confirm dialog). */
private const val NATIVE_SINGER_UIDS = "native_singer_uids"

private fun nativeSingerUids(): Set<String> =
    StoragePrefs.getDefaultPrefs().getStringSet(NATIVE_SINGER_UIDS, null) ?: emptySet()

/**
 * A profile from another country than the device's region (its country, as a code or an English
 * or local name, differs from the default locale's), unless its user has confirmed to sing as a
 * native singer here. A profile without a country is not foreign.
 * GUESS: no file says what makes a profile foreign; the profile's country is the only region it holds.
 */
fun User?.isForeignProfile(): Boolean {
    val user = this ?: return false
    val country = user.country?.trim()
    if (country.isNullOrEmpty()) return false
    if (user.uid in nativeSingerUids()) return false
    val locale = Locale.getDefault()
    return !(country.equals(locale.country, ignoreCase = true)
            || country.equals(locale.getDisplayCountry(Locale.ENGLISH), ignoreCase = true)
            || country.equals(locale.displayCountry, ignoreCase = true))
}

/**
 * Asks a user with a foreign profile to sing as a native singer. Confirm records the current uid
 * as a native singer (so the profile no longer counts as foreign) and runs defer; cancel, or
 * dismissing the dialog, runs defer2.
 */
fun Context.showConfirmCreateNativeSingerDialog(title: String, defer: () -> Unit, defer2: () -> Unit) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setPositiveButton(R.string.confirm) { _, _ ->
            val uid = AccountManager.instance.getCurrentUid()
            if (uid.isNotEmpty()) {
                StoragePrefs.getDefaultPrefs().edit()
                    .putStringSet(NATIVE_SINGER_UIDS, nativeSingerUids() + uid)
                    .apply()
            }
            defer()
        }
        .setNegativeButton(R.string.cancel) { _, _ -> defer2() }
        .setOnCancelListener { defer2() }
        .show()
}
