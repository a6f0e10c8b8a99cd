package com.telmezo.android.renvolix.section.notification

import io.reactivex.p_2

/**
 * Implementations expose pushes as a reactive stream of String values.
 */
interface PushMessageStream {
    fun stream(): p_2<String>
}
