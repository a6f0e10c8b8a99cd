/*
 * Callable that pauses SingPlayer for the given activity each time it is invoked.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import com.telmezo.android.renvolix.section.singsing.player.SingPlayer

internal class PauseSingPlayer(private val activity: TVSingActivity) :
    Function0<Unit> by c@{ SingPlayer.pause(activity) }
