/*
 * Serializable pairing of a policy code with optional sub-codes.
 */
package com.telmezo.android.renvolix.data.bean

import java.io.Serializable

data class AuthPolicy(val authPolicy: Int, val subAuthArr: IntArray? = null) : Serializable
