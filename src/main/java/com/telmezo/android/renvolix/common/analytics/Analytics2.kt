package com.telmezo.android.renvolix.common.analytics

import com.telmezo.android.renvolix.common.log.AnalyticsTracker

/** The name some files give AnalyticsTracker, the app's event log. */
typealias Analytics2 = AnalyticsTracker

typealias Analytics = AnalyticsTracker
