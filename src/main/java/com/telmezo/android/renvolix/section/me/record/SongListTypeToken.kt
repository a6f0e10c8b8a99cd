/*
 * Carries the generic List<Song> type so Gson can parse stored lists.
 */
package com.telmezo.android.renvolix.section.me.record

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.data.bean.Song

internal class SongListTypeToken : TypeToken<List<Song?>?>()
