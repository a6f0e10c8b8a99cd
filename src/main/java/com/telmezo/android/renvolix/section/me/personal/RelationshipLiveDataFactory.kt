/*
 * Creates a MutableLiveData for RelationshipResponse that starts with no value, producing a new
 * instance each time it is invoked.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.RelationshipResponse

internal object RelationshipLiveDataFactory : () -> MutableLiveData<RelationshipResponse> {
    override operator fun invoke(): MutableLiveData<RelationshipResponse> {
        return MutableLiveData()
    }
}
