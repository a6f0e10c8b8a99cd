/*
 * Inflates the not-score dialog's layout through its generated binding. It checks that the close
 * button, the centre container and the multi-photo hint are found, and that root returns the same
 * view as rootView.
 */
package com.telmezo.android.renvolix.databinding

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain Application: this part needs no app start
class DialogNotScoreBindingTest {

    @Test
    fun layoutInflatesAndTheBindingFindsEachView() {
        // A plain Application under an AppCompat light theme is enough to inflate this layout.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val binding = DialogNotScoreBinding.inflate(LayoutInflater.from(context))
        assertNotNull(binding.centerContainer)
        assertNotNull(binding.closeBtn)
        assertNotNull(binding.multiPhotoHint)
        assertSame(binding.rootView, binding.root)
    }
}
