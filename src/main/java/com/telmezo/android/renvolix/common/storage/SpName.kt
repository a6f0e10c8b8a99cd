package com.telmezo.android.renvolix.common.storage

import android.content.SharedPreferences

/** The app's default preferences, under the short name the live-room chat uses. */
fun sp(): SharedPreferences = StoragePrefs.getDefaultPrefs()
