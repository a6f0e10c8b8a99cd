/*
 * Gson TypeToken subclass whose type parses room-join JSON into RoomEnterEffectAndUserData.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.data.bean.RoomEnterEffectAndUserData

class RoomEnterEffectType : TypeToken<RoomEnterEffectAndUserData>()
