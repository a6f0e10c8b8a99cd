package com.telmezo.android.renvolix.common.storage

/** The name the AI gift view model gives StoragePrefs. */
typealias PrefsStorage = StoragePrefs
