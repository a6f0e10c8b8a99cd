/*
 * Gson type token for parsing JSON into an EmojiHitAnimBean.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.live.data.EmojiHitAnimBean

class EmojiHitAnimToken: TypeToken<EmojiHitAnimBean>()
