/*
 * Opens the fragment's user card for a user, replacing null refer data with an empty map so
 * showUserCard always gets a map.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.data.bean.User

import java.util.HashMap

internal class ShowUserCardAction(private val fragment: BaseAvFragment<*>) :
        (User, HashMap<String, String>?) -> Unit{
    override fun invoke(user: User, referData: HashMap<String, String>?) {
        fragment.showUserCard(user, referData ?: hashMapOf())
    }
}
