/*
 * Gson token keeping the full Map<Int, SongPhraseScore> type for deserialising.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.data.bean.SongPhraseScore

class ScoreMapToken : TypeToken<Map<Int, SongPhraseScore>>()
