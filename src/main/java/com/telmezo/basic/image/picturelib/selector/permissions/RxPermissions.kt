package com.telmezo.basic.image.picturelib.selector.permissions

/**
 * The picture library asks for permissions through the same RxPermissions as the rest of the app.
 */
typealias RxPermissions = com.tbruyelle.rxpermissions2.RxPermissions
