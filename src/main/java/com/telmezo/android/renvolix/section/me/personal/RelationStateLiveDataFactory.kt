/*
 * Creates a MutableLiveData for DynamicVisibleRefreshEvent that starts with no value, producing a
 * new instance each time it is invoked.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData
import app.event.DynamicVisibleRefreshEvent

internal object RelationStateLiveDataFactory : () -> MutableLiveData<DynamicVisibleRefreshEvent> {
    override operator fun invoke(): MutableLiveData<DynamicVisibleRefreshEvent> {
        return MutableLiveData()
    }
}
