/*
 * Captures the generic List<Int> type so Gson can deserialize equalizer gain lists.
 */
package com.telmezo.android.renvolix.section.save

import com.google.gson.reflect.TypeToken

class EqualizerListTypeToken : TypeToken<List<Int>>()
