/*
 * Callback that hands the given user, which may be null, straight to the fragment's showUserCard.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.data.bean.User

class ShowUserCardRef(private val fragment: BaseAvFragment<*>) : (User?) -> Unit {
    override fun invoke(user: User?) {
        fragment.showUserCard(user)
    }
}
