/*
 * Gson type token capturing LiveGiftReceive for generic-aware deserialization.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive

class LiveGiftReceiveTypeToken2 : TypeToken<LiveGiftReceive>()
