package com.telmezo.android.renvolix.section.notification

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Observable

/**
 * The FCM module PushServiceManager registers as "FcmPushModuleImpl": one push token from
 * FirebaseMessaging, or the task's error.
 */
class FcmTokenSource : PushMessageStream {
    override fun stream(): Observable<String> = Observable.create { emitter ->
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token ->
                emitter.onNext(token)
                emitter.onComplete()
            }
            .addOnFailureListener { e -> emitter.onError(e) }
    }
}
