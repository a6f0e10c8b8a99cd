/*
 * Opens SingBgResourceSelectActivity and finds the portrait picker sheet in its container. It sets
 * a current song and a temporary pick in the activity's view model, taps the sheet's right toolbar
 * button, and checks two things: the pick is now the selected resource, and the activity has no
 * fragments left. Both values are read from the same view model, so the confirm step can be seen
 * without asking the sheet.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import android.os.Looper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.SingBgResource
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.singsing.SingBgResourcePortraitFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The app starts (its screens need its components); night mode is the app's default theme.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class SingBgResourceSelectScreenTest {

    @Test
    fun theBackgroundPickedInTheSheetIsTheOneTheSingPageUsesOnceConfirmed() {
        val screen = Robolectric.buildActivity(SingBgResourceSelectActivity::class.java).setup().get()
        // Idling runs the fragment work posted during setup, so the sheet is attached before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentById(R.id.sing_bg_select_container)
        assertTrue(sheet is SingBgResourcePortraitFragment)

        // the sing page opens the picker for its song
        screen.singBgResourceViewModel.singRepository.currentSong = Song(7, "song")
        val picked = SingBgResource(id = 42, resourceType = 2)
        // Setting the temporary value directly stands in for tapping an item in the sheet's list.
        screen.singBgResourceViewModel.tempSelectedSingBgResource.value = picked
        (sheet as SingBgResourcePortraitFragment).mViewBinding.toolbarRightBtn.performClick()
        // Lets the confirm click's posted work and the sheet's removal finish before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(picked, screen.singBgResourceViewModel.selectedSingBgResource.value)
        // and the sheet closes
        assertTrue(screen.supportFragmentManager.fragments.isEmpty())
    }
}
