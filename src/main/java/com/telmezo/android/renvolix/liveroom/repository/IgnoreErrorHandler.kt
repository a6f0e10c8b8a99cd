/*
 * A singleton error callback whose invoke takes any Throwable and does nothing with it.
 */
package com.telmezo.android.renvolix.liveroom.repository

private object IgnoreErrorHandler : (Throwable) -> Unit {


    override fun invoke(e: Throwable) {
        //Ignore
    }

}
