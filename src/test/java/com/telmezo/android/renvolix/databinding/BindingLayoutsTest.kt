package com.telmezo.android.renvolix.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.widget.DragContainer
import com.telmezo.android.renvolix.widget.PlaybackFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain Application: this part needs no app start
class BindingLayoutsTest {

    @Test
    fun dataBindingLayoutsInflateWithTheRootTypesTheirBindingsCastTo() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val inflater = LayoutInflater.from(context)
        // the playback screen, the sing preview's voice panel, the lyric and score stubs
        assertTrue(FragmentPlaybackBinding.inflate(inflater).root is PlaybackFrameLayout)
        assertTrue(FragmentSingPreviewVoiceBinding.inflate(inflater).root is ConstraintLayout)
        assertTrue(LayoutRecordNormalLyricContainerBinding.inflate(inflater).root is DragContainer)
        assertTrue(LayoutScoreStubNewBinding.inflate(inflater).root is android.widget.LinearLayout)
        // landscape controls merge into their ConstraintLayout host; the Group is the binding's first root
        val landscape = PlaybackLandscapeControlBinding.inflate(inflater, ConstraintLayout(context), true)
        assertTrue(landscape.root is Group)
        assertNotNull(landscape.playbackLandscapeProgressbar)
    }

    @Test
    fun dragContainerWithoutDragViewIdMeasures() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val root = LayoutRecordNormalLyricContainerBinding.inflate(LayoutInflater.from(context)).root
        // the layout sets no drag view id, so measuring must not look up a drag view
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        assertEquals(800, root.measuredHeight)
    }

    @Test
    @Config(application = App::class) // the header's views read the app's context
    fun thePlaybackHeadersStubsInflateTheLayoutsThatThePageBindsThemWith() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val header = PlaybackHeaderBinding.inflate(LayoutInflater.from(context))
        // as the playback page inflates each stub once and binds what it gets
        assertNotNull(ViewStubRewardBinding.bind(header.viewStubReward.viewStub!!.inflate()).mvRewardLayout)
        assertNotNull(LayoutQuickSendGiftButtonBinding.bind(header.stubQuickSendGiftButton.viewStub!!.inflate()).quickSendGiftButton)
        assertNotNull(ViewStubMvHashtagBinding.bind(header.viewStubMvHashTag.viewStub!!.inflate()).rlMvHashtag)
        assertNotNull(ViewStubEnterAnimBinding.bind(header.viewStubEnterAnim.viewStub!!.inflate()).videoViewEnterAnim)
        assertNotNull(IncludeSeriesGiftLayoutBinding.bind(header.viewStubSeriesGiftLayer.viewStub!!.inflate()).root)
        assertNotNull(ViewStubPlayTagLayoutBinding.bind(header.viewStubPlayTagLayout.viewStub!!.inflate()).root)
    }
}
