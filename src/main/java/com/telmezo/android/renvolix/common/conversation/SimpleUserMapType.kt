/*
 * Gson type token for parsing the stored uid-to-SimpleUser JSON into a ConcurrentHashMap.
 */
package com.telmezo.android.renvolix.common.conversation

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.data.bean.SimpleUser
import java.util.concurrent.ConcurrentHashMap

class SimpleUserMapType : TypeToken<ConcurrentHashMap<String?, SimpleUser?>?>()
