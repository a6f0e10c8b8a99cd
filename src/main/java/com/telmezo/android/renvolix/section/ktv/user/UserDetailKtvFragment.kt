/*
 * Builds DialogUserDetailKtvBinding from the fragment's layoutInflater as the view binding for the
 * Hilt_UserDetailKtvFragment base.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.databinding.DialogUserDetailKtvBinding

class UserDetailKtvFragment : Hilt_UserDetailKtvFragment<DialogUserDetailKtvBinding>() {
    override fun bindingView(): DialogUserDetailKtvBinding {
        return DialogUserDetailKtvBinding.inflate(layoutInflater)
    }
}
