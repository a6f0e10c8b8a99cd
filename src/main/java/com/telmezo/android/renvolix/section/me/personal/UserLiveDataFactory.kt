/*
 * Returns a new, empty MutableLiveData<User> on each call, for use as a lazy initializer.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.User

internal object UserLiveDataFactory : () -> MutableLiveData<User> {
    override fun invoke(): MutableLiveData<User> = MutableLiveData()
}
