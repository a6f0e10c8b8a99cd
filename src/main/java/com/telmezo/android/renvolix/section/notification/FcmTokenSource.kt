package com.telmezo.android.renvolix.section.notification

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Observable
import io.reactivex.p_2

/**
 * The FCM module PushServiceManager registers as "FcmPushModuleImpl": one push token from
 * FirebaseMessaging, or the task's error.
 */
class FcmTokenSource : PushMessageStream {
    override fun stream(): p_2<String> = Observable.create { emitter ->
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token ->
                emitter.onNext(token)
                emitter.onComplete()
            }
            .addOnFailureListener { e -> emitter.onError(e) }
    }
}
