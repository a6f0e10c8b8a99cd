package com.telmezo.android.renvolix.utils

/** The name some files give FileUtils2, the file, space and upload-part helpers. */
typealias StorageUtils = FileUtils2
