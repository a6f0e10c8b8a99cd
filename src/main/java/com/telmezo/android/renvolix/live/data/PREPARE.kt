/*
 * A data-less singleton LiveState, so every reference shares one instance.
 */
package com.telmezo.android.renvolix.live.data

object PREPARE : LiveState()
