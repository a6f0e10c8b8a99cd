/*
 * Lets this package use the log package's PreferenceStore by its bare name.
 */
package com.telmezo.android.renvolix.common.prefs

typealias PreferenceStore = com.telmezo.android.renvolix.common.log.PreferenceStore
