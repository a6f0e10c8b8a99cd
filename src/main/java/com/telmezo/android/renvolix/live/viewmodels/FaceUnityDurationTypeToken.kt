/*
 * Supplies Gson the generic type for parsing FaceUnityDurationBean JSON.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.live.data.FaceUnityDurationBean

class FaceUnityDurationTypeToken : TypeToken<FaceUnityDurationBean>()
