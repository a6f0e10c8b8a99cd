/*
 * Gson TypeToken subclass whose type argument fixes the captured type as SongInfo.
 */
package com.telmezo.android.renvolix.section.song.load

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.data.bean.SongInfo

class SongInfoTypeToken2 : TypeToken<SongInfo>()
