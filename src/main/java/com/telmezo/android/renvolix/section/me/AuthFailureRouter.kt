/*
 * Acts as an error handler that ignores the Throwable it receives and always opens the personal
 * authentication page with entry 1.
 */
package com.telmezo.android.renvolix.section.me

import android.content.Context
import com.telmezo.android.renvolix.section.personalauthentication.PersonalAuthenticationMainActivity

/**
 * 出错时以入口 1 打开真人认证页。
 */
class AuthFailureRouter(private val context: Context):(Throwable)->Unit{

    override fun invoke(it: Throwable) {
        PersonalAuthenticationMainActivity.start(context, 1)
    }

}
