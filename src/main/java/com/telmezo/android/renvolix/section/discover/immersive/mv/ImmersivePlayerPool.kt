package com.telmezo.android.renvolix.section.discover.immersive.mv

/**
 * Callers name the immersive feed's player pool ImmersivePlayerPool; PlayerManager holds it.
 */
typealias ImmersivePlayerPool = PlayerManager
