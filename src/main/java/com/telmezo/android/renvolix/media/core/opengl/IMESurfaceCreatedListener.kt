/*
 * Callback that fires once a surface provider's texture surface is ready.
 */
package com.telmezo.android.renvolix.media.core.opengl

interface IMESurfaceCreatedListener {
    fun onSurfaceCreated()
}
