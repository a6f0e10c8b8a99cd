package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.data.bean.UserList

/**
 * Posts the items of a fetched user list to usersLiveData.
 */
internal fun LiveViewModel.userListHandler(): (UserList) -> Unit = {
    usersLiveData.postValue(it.items)
}
