/*
 * Makes a full-screen container visible and inflates a layout into it, attached to that container,
 * then returns the binding. Subclasses such as the turn-animation helper use it.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.helper

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.databinding.LayoutPelsabexFullScreenAnimationBinding
import com.telmezo.android.renvolix.databinding.LayoutFullScreenGameViewBinding
import com.telmezo.android.renvolix.utils.setVisible

abstract class AnimationViewInflater {

    fun inflateFullScreenGameView(flFullGameView: ViewGroup): LayoutFullScreenGameViewBinding =
        run {
            flFullGameView.setVisible()
            // Clearing first leaves the game view as the only child. inflateAnimationView skips
            // this step, so its overlay stacks above any existing children.
            flFullGameView.removeAllViews()
            LayoutFullScreenGameViewBinding
                .inflate(LayoutInflater.from(flFullGameView.context), flFullGameView, true)
        }

    fun inflateAnimationView(flFullGameView: ViewGroup): LayoutPelsabexFullScreenAnimationBinding =
        run {
            flFullGameView.setVisible()
            LayoutPelsabexFullScreenAnimationBinding
                .inflate(LayoutInflater.from(flFullGameView.context), flFullGameView, true)
        }
}
