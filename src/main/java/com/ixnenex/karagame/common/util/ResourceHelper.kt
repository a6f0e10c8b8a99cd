/*
 * Resolves drawables, strings and colours against EnvironmentHelper's context and wraps a single
 * drawable as a frame animation; the load names only forward.
 */
package com.ixnenex.karagame.common.util

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.ixnenex.karagame.business.EnvironmentHelper

/** The game's resources, read from the host app's context. */
class ResourceHelper private constructor() {
    companion object {
        /**
         * INSTANCE is the companion itself, for Java callers.
         */
        @JvmField
        val INSTANCE = this

        fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(EnvironmentHelper.getContext(), resId)

        fun loadDrawable(resId: Int): Drawable? = getDrawable(resId)

        /** A frame animation; a single picture becomes an animation of that one frame. */
        fun getFrameDrawable(resId: Int): AnimationDrawable? = when (val drawable = getDrawable(resId)) {
            null -> null
            is AnimationDrawable -> drawable
            else -> AnimationDrawable().apply { addFrame(drawable, FRAME_MS) }
        }

        /**
         * The format arguments fill the string's placeholders, so %1$d with 3 gives 3.
         */
        fun getString(resId: Int, vararg args: Any?): String = EnvironmentHelper.getContext().getString(resId, *args)

        fun getColor(resId: Int): Int = ContextCompat.getColor(EnvironmentHelper.getContext(), resId)

        /**
         * A wrapped single picture shows for 100 ms as the one frame of its animation.
         */
        private const val FRAME_MS = 100
    }
}
