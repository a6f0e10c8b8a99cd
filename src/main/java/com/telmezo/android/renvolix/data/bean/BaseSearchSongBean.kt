/*
 * Empty open marker type whose Gson parsing goes through SearchSongBeanDeserializer.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(SearchSongBeanDeserializer::class)
open class BaseSearchSongBean
