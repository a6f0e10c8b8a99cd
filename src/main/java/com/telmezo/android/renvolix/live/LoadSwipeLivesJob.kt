/*
 * Runs the view model's loadSwipeLives for the optional first room and returns its Int.
 */
package com.telmezo.android.renvolix.live

class LoadSwipeLivesJob(private val activity: LiveActivity, private val firstRoom: String?) {
    suspend operator fun invoke(): Int {
        return activity.viewModel.loadSwipeLives(firstRoom)
    }
}
