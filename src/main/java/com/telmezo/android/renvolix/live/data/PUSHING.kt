/*
 * Stateless LiveState singleton; unlike PUSH, it carries no room or stream id.
 */
package com.telmezo.android.renvolix.live.data

object PUSHING : LiveState()
