package com.telmezo.android.renvolix.section.singnew

import android.content.Intent
import android.os.Looper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.Song
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// The app starts (its screens need its components); night mode is the app's default theme.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class MusicFeedBackUploadScreenTest {

    @Test
    fun aFeedbackWithNoReasonTickedOrWrittenIsNotSentAndThePageStays() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MusicFeedBackUploadActivity::class.java).putExtra("SONG", Song(7, "song"))
        val screen = Robolectric.buildActivity(MusicFeedBackUploadActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        screen.mViewBinding.tvConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the hint asks for a reason (the options' own load may fail here and toast as well)
        assertTrue(ShadowToast.showedToast(app.getString(R.string.song_feedback_tips)))
        assertFalse(screen.isFinishing)
    }
}
