/*
 * Drives the audio-effect preview activity under Robolectric, from its effect list through the
 * smart effect's adjust panel to one slider. The test picks the panel's third preset, moves that
 * preset's first row to 40, and then reads the shared AudioEffectParamController to check that
 * only that preset changed. After each UI step the main looper is drained, so posted work and
 * RecyclerView layout are done before the next view is looked up.
 */
package demo

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.media.R
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectEQEnum
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectParamController
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain Application: this part needs no app start
class PreviewActivityTest {

    @Test
    fun theSmartPanelEditsThePresetPickedInItsMenu() {
        val page = Robolectric.buildActivity(PreviewActivity::class.java).setup().get()
        // The list must be laid out first: findViewHolderForAdapterPosition gives null for a row
        // with no view, and the !! below would then fail.
        shadowOf(Looper.getMainLooper()).idle()
        // the smart effect's circle: one tap picks it, a second opens its panel
        val smart = page.findViewById<RecyclerView>(R.id.effect)
            .findViewHolderForAdapterPosition(PreviewActivity.audioEffects.indexOfFirst { it.id == AudioEffectStyleEnum.SMART.id })!!.itemView
        smart.performClick()
        // The first click only selects the smart effect; the second opens its panel, which the
        // visibility check confirms.
        smart.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val panel = page.findViewById<SmartAdjustView>(R.id.smart_adjust_view)
        assertEquals(View.VISIBLE, panel.visibility)

        // the menu's third preset, then its first row (reverberance) moved to 40
        panel.findViewById<Spinner>(R.id.sub_menu).setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()
        val reverberance = panel.findViewById<RecyclerView>(R.id.effect_rv)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SeekBar>(R.id.sb_value)
        reverberance.progress = 40
        // Setting progress does not call the listener's onStopTrackingTouch, so the test calls it
        // through the shadow; the checks below expect the value to be stored by then.
        shadowOf(reverberance).onSeekBarChangeListener.onStopTrackingTouch(reverberance)

        val params = AudioEffectParamController.getInstance()
        assertEquals(40, params.extractTestParam(AudioEffectStyleEnum.SMART, AudioEffectEQEnum.SMART3)!!.reverbParam.reverberance)
        // SMART1 is expected to stay at 0, which shows that the edit went only to the preset
        // picked at index 2.
        assertEquals(0, params.extractTestParam(AudioEffectStyleEnum.SMART, AudioEffectEQEnum.SMART1)!!.reverbParam.reverberance)
    }
}
