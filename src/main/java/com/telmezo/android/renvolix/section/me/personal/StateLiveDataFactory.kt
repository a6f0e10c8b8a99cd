/*
 * Creates a MutableLiveData for MomentVisibleRefreshEvent that starts with no value, producing a
 * new instance each invocation.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData
import app.event.MomentVisibleRefreshEvent

internal object StateLiveDataFactory : () -> MutableLiveData<MomentVisibleRefreshEvent> {
    override operator fun invoke(): MutableLiveData<MomentVisibleRefreshEvent> {
        return MutableLiveData()
    }
}
