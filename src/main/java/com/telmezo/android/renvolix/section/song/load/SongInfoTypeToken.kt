/*
 * Gson TypeToken subclass that captures the SongInfo type for deserialisation.
 */
package com.telmezo.android.renvolix.section.song.load

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.data.bean.SongInfo

class SongInfoTypeToken : TypeToken<SongInfo>()
