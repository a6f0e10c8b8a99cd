/*
 * Shows an OkeQuestionDialog of the big type in a host screen, recreates that screen and checks
 * that the dialog brought back under the same tag shows the big type's text. Each idle of the main
 * looper lets the pending fragment transaction and view creation finish before the next step.
 */
package com.telmezo.android.renvolix.oke

import android.os.Looper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.section.debug.DebugRankActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OkeQuestionDialogTest {

    @Test
    fun anOpenQuestionDialogComesBackWithItsTextWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(DebugRankActivity::class.java).setup() // a plain Hilt screen to hold it
        OkeQuestionDialog.newInstance(OkeQuestionDialog.SHOW_TYPE_BIG).show(controller.get().supportFragmentManager, "question")
        shadowOf(Looper.getMainLooper()).idle()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        // After recreate, controller.get() returns the new activity, so the lookup goes through
        // the new fragment manager where the restored dialog lives.
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("question") as OkeQuestionDialog
        assertEquals(controller.get().getString(R.string.oke_show_type_big), dialog.mViewBinding.tvContent.text.toString())
        controller.destroy()
    }
}
