/*
 * Contract for the game screen's host: its activity, which may be null, its fragment and its view
 * model.
 */
package com.telmezo.android.renvolix.sudgame.ui

import androidx.fragment.app.FragmentActivity

interface SudGameHost {

    fun gActivity(): FragmentActivity?

    fun gFragment(): SudGameFragment

    fun gViewModel(): SudGameViewModel

}
