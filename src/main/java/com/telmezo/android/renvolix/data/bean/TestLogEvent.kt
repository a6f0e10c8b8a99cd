/*
 * Wraps a LogEvent so that Gson reads and writes it under the JSON key parameter.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.log.LogEvent

data class TestLogEvent(@SerializedName("parameter")
                        val parameter: LogEvent)
