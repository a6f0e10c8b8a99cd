/*
 * Lets storage code use the log package's PreferenceStore without an import.
 */
package com.telmezo.android.renvolix.common.storage

typealias PreferenceStore = com.telmezo.android.renvolix.common.log.PreferenceStore
