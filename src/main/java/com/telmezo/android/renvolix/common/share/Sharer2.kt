/*
 * Shares a payload of type T from an activity, with optional logging and extra string maps.
 */
package com.telmezo.android.renvolix.common.share

import android.app.Activity

interface Sharer2<T> {

    fun share(context: Activity, data: T?, logExtra: HashMap<String, String>?, extraMap: HashMap<String, String>?)
}
