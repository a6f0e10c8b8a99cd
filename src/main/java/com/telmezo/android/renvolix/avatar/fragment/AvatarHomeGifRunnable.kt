/*
 * Hands the shared timing refs, path map and character helper to createSecondGif. It reads the
 * refs' values when it runs, not when it is built.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import kotlin.jvm.internal.Ref

class AvatarHomeGifRunnable(
    private val fragment: AvatarHomeFragment,
    private val recordStart: Ref.LongRef,
    private val map: ArrayMap<String, String>,
    private val startTime: Ref.LongRef,
    private val characterHelper: CharacterHelper
) : Runnable {

    override fun run() {
        fragment.createSecondGif(recordStart.element, map, startTime.element, characterHelper)
    }
}
