/*
 * Carousel data with a tag and a url, read through a custom adapter instead of plain field
 * mapping.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Because items is typed Any?, its runtime class is whatever DynamicCarouselItemDeserializer
 * produces.
 */
@JsonAdapter(DynamicCarouselItemDeserializer::class)
data class DynamicCarousel(@SerializedName("items") var items: Any? = null,
                           @SerializedName("tag") var tag: String? = null,
                           @SerializedName("url") var url: String? = null)
