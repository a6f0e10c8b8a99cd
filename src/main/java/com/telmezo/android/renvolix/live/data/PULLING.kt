/*
 * Stateless LiveState singleton; unlike PULL, it carries no URL.
 */
package com.telmezo.android.renvolix.live.data

object PULLING : LiveState()
