/*
 * Gson type token for parsing JSON into a FansClubDetail object.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.live.data.FansClubDetail

class FansClubDetailToken: TypeToken<FansClubDetail>()
