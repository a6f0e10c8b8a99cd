package com.telmezo.android.renvolix.app

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The app's Glide entry under the name Glide's generated API gives it (GlideApp.with(...)); each
 * form hands back the app's request manager from [GlideRequestsProvider].
 */
object GlideApp {
    @JvmStatic
    fun with(context: Context): AppRequestManager = GlideRequestsProvider.with(context)

    @JvmStatic
    fun with(view: View): AppRequestManager = GlideRequestsProvider.with(view)

    @JvmStatic
    fun with(activity: Activity): AppRequestManager = GlideRequestsProvider.with(activity)

    @JvmStatic
    fun with(activity: FragmentActivity): AppRequestManager = GlideRequestsProvider.with(activity)

    @JvmStatic
    fun with(fragment: Fragment): AppRequestManager = GlideRequestsProvider.with(fragment)
}
