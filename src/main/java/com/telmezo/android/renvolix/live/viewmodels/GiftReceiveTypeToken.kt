/*
 * Gson TypeToken that captures LiveGiftReceive as a type for deserialization.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive

class GiftReceiveTypeToken : TypeToken<LiveGiftReceive>()
