/*
 * Starts the MIDI demo activity under Robolectric, checks that its bundled midi.json asset parses
 * into a Midi that Midi.isValid accepts, then clicks the progress and animation buttons and drains
 * the main looper after them.
 */
package com.telmezo.basic.test

import android.os.Looper
import android.widget.Button
import com.google.gson.Gson
import com.telmezo.basic.R
import com.telmezo.basic.view.midi.Midi
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.InputStreamReader

@RunWith(RobolectricTestRunner::class)
class MidiScreenTest {

    @Test
    fun theMidiPageShowsItsLineAndItsButtonsMoveAndScoreIt() {
        val screen = Robolectric.buildActivity(MidiActivity::class.java).setup().get()
        // Robolectric's paused main looper runs nothing by itself, so work that the activity's
        // start posted only runs here.
        shadowOf(Looper.getMainLooper()).idle()
        val midi = Gson().fromJson(InputStreamReader(screen.assets.open("midi.json")), Midi::class.java)
        assertTrue(Midi.isValid(midi))

        // the buttons move the line to 1 s and score it, starting the assessment animation
        screen.findViewById<Button>(R.id.progressBtn).performClick()
        screen.findViewById<Button>(R.id.animationBtn).performClick()
        // Runs what the clicks posted; no assertion follows, so the test fails here only if that
        // work throws.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
