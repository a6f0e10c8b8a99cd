/*
 * Creates a MutableLiveData for UserProfile that starts with no value, producing a new instance
 * each time it is invoked.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.UserProfile

internal object UserProfileLiveDataFactory : () -> MutableLiveData<UserProfile> {
    override operator fun invoke(): MutableLiveData<UserProfile> {
        return MutableLiveData()
    }
}
