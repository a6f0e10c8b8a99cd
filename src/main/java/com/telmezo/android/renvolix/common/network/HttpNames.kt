package com.telmezo.android.renvolix.common.network

/** The name the AI gift view model gives HttpManager. */
typealias Http = HttpManager
