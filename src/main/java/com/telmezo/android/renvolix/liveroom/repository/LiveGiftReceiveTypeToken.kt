package com.telmezo.android.renvolix.liveroom.repository

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive

/**
 * Gson type token for deserializing [LiveGiftReceive].
 */
class LiveGiftReceiveTypeToken : TypeToken<LiveGiftReceive>()
