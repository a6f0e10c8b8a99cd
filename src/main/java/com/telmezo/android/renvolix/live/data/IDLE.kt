/*
 * A stateless singleton LiveState: only one instance exists, so compare it with == or is.
 */
package com.telmezo.android.renvolix.live.data

object IDLE: LiveState()
