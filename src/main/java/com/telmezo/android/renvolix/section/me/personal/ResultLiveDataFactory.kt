/*
 * Returns a fresh MutableLiveData for FollowChangedEvent values on each call, starting with no
 * value.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData
import app.event.FollowChangedEvent

internal object ResultLiveDataFactory : () -> MutableLiveData<FollowChangedEvent> {
    override fun invoke(): MutableLiveData<FollowChangedEvent> =
        MutableLiveData()
}
