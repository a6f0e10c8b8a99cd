/*
 * Creates a MutableLiveData for FamilyUserList that holds no value until set, a fresh instance on
 * every invoke.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.family.data.bean.FamilyUserList

internal object FamilyUserListLiveDataFactory : () -> MutableLiveData<FamilyUserList> {
    override operator fun invoke(): MutableLiveData<FamilyUserList> {
        return MutableLiveData()
    }
}
