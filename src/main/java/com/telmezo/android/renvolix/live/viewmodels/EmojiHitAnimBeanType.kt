/*
 * Gson TypeToken subclass whose type parses emoji combo-hit JSON into EmojiHitAnimBean.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.live.data.EmojiHitAnimBean

class EmojiHitAnimBeanType : TypeToken<EmojiHitAnimBean>()
