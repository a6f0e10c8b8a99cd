package com.telmezo.android.renvolix.utils

/** The name some files give RxUtils, the helpers that unwrap the server's responses. */
typealias ResponseUnwrapper = RxUtils
