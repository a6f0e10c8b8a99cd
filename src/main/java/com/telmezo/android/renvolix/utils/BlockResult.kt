/*
 * An immutable holder of a user id, a success flag and the isAddBlack flag.
 */
package com.telmezo.android.renvolix.utils

class BlockResult(val uid: String, val isOperateSuccess: Boolean, val isAddBlack: Boolean)
