/*
 * Bundles a possibly null animation file, its integer id and an optional sound-wave effect.
 */
package com.telmezo.android.renvolix.liveroom.view

import com.telmezo.android.renvolix.common.soundwaveeffect.SoundWaveEffectData
import java.io.File

class SoundWaveAnimData(
        val file: File?,
        val animId: Int,
        val effect: SoundWaveEffectData?
)
