/*
 * Gson TypeToken for LiveGiftReceive, capturing the same type as GiftReceiveTypeToken.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive

class LiveGiftReceiveTypeToken : TypeToken<LiveGiftReceive>()
