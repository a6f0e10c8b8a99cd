package com.telmezo.android.renvolix.utils

import io.reactivex.functions.Function

/**
 * The map step of an upload chain: turns the picked file's path into the path to upload with the
 * given mapper (for pictures, PicturePathMapper).
 */
class UploadPathMapper(private val mapper: (String) -> String) : Function<String, String> {
    override fun apply(path: String): String = mapper(path)
}
