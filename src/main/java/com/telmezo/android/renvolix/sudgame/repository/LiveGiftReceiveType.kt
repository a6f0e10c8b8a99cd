package com.telmezo.android.renvolix.sudgame.repository

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive

// Gson type token for parsing LiveGiftReceive payloads
class LiveGiftReceiveType internal constructor() : TypeToken<LiveGiftReceive>()
