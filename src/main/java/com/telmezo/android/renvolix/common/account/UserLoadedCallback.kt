/*
 * Forwards a loaded User and the Disposable currently held in the reference to
 * AccountManager.bindUser.
 */
package com.telmezo.android.renvolix.common.account

import com.telmezo.android.renvolix.data.bean.User
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class UserLoadedCallback(private val disposable1: Ref.ObjectRef<Disposable?>) : (User) -> Unit {
    override fun invoke(user: User) {
        AccountManager.bindUser(user, disposable1.element)
    }
}
