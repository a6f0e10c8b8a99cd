package com.telmezo.android.renvolix.section.ad

/** The ad manager under the name the reward helpers use. */
typealias AdvertisingManager = AdManager
