package com.telmezo.android.renvolix.utils

import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam

/** PokePlayer.prepare under the name the live singer calls. */
fun PokePlayer.prepareWithParam(param: PrepareParam) = prepare(param)
