package com.telmezo.android.renvolix.common.log

/** The name most files give AnalyticsTracker, the app's event log. */
typealias AppLog = AnalyticsTracker
