package com.telmezo.android.renvolix.media.core.opengl.utils

import android.content.Context

/**
 * Reads a raw resource (a shader's source) as text.
 */
object TextResourceReader {
    fun readTextFileFromResource(context: Context, resourceId: Int): String =
        context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() }
}
