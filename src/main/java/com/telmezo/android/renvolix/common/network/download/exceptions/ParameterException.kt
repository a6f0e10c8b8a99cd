/*
 * ParameterException is an IOException subclass that only passes its message up.
 */
package com.telmezo.android.renvolix.common.network.download.exceptions

import java.io.IOException

class ParameterException(message: String?) : IOException(message)
