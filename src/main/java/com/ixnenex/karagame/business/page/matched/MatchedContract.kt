/*
 * The matched-players screen and its presenter: showing players shaded, unshading ready ones by
 * id, replacing the list, and preparing or leaving.
 */
package com.ixnenex.karagame.business.page.matched

import com.ixnenex.karagame.business.entity.UserInfo

interface MatchedContract {
    interface View2 {
        fun showUsers(users: MutableList<UserInfo>, showShadow: Boolean)

        fun dismissShadow(userId: String)

        fun updateUsers(users: MutableList<UserInfo>)
    }

    interface Presenter<V : View2> {
        fun prepare()

        fun leave()

        fun destroy()
    }
}
