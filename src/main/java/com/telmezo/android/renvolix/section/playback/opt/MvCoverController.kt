/*
 * Creates one MvAnimationController, passing 1 for PLAYBACK and 2 for LOCAL; coverView is a
 * nullable var that callers may replace.
 */
package com.telmezo.android.renvolix.section.playback.opt

import android.content.Context
import com.telmezo.android.renvolix.section.playback.mvcover.MvAnimationController

class MvCoverController constructor(private val context: Context, private val playType: PlayType) {
    var coverView: MvAnimationController? = MvAnimationController(context, if (playType == PlayType.PLAYBACK) 1 else 2)

}
