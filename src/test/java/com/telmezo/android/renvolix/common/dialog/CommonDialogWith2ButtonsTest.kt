/*
 * Shows the two-button dialog with style2 set and checks the line spacing its text view gets.
 */
package com.telmezo.android.renvolix.common.dialog

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonDialogWith2ButtonsTest {

    @Test
    fun theSecondStyleSpacesTheTextLines() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = CommonDialogWith2Buttons(activity, "Title", "Some text", "No", "Yes", style2 = true) { _, _ -> }
        // viewBinding is read after show(), once the dialog has been shown. The dismiss at the end
        // keeps the dialog's window from outliving the test.
        dialog.show()
        assertEquals(1.5f, dialog.viewBinding!!.tvText.lineSpacingMultiplier, 0.001f)
        dialog.dismiss()
    }
}
