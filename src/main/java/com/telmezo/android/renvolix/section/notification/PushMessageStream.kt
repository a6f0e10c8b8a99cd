/*
 * Declares a source of push messages delivered as strings through an RxJava Observable.
 */
package com.telmezo.android.renvolix.section.notification

import io.reactivex.Observable

interface PushMessageStream {
    fun stream(): Observable<String>
}
