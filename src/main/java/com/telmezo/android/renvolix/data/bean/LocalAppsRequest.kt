/*
 * Request body whose app_ids key Gson fills from appIds, a non-null list.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LocalAppsRequest(@SerializedName("app_ids")
                            val appIds: List<String>)
