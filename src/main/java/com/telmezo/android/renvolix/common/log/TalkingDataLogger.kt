package com.telmezo.android.renvolix.common.log

/** TalkingDataTracker under the name the application class uses. */
typealias TalkingDataLogger = TalkingDataTracker
