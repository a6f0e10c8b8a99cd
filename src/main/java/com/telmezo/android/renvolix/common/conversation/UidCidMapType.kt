/*
 * Gson type token for parsing the legacy uid-to-cid JSON blob.
 */
package com.telmezo.android.renvolix.common.conversation

import com.google.gson.reflect.TypeToken

class UidCidMapType : TypeToken<Map<String?, String?>?>()
