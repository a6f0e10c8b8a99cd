/*
 * Creates a MutableLiveData for UpdateMvPublishExpireEvent that starts with no value, producing a
 * new instance each time it is invoked.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData
import app.event.UpdateMvPublishExpireEvent

internal object ProfileStateLiveDataFactory : () -> MutableLiveData<UpdateMvPublishExpireEvent> {
    override operator fun invoke(): MutableLiveData<UpdateMvPublishExpireEvent> {
        return MutableLiveData()
    }
}
