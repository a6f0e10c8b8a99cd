/*
 * Internal exception holding its message in msg and in the base Exception.
 */
package com.telmezo.android.renvolix.common.log.firebase

internal class KaraUDIDException(val msg: String) : Exception(msg)
