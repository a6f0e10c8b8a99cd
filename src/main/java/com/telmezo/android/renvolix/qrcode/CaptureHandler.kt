package com.telmezo.android.renvolix.qrcode

/** The scan handler under the name QrCaptureActivity gives it. */
typealias CaptureHandler = ResultHandler
