/*
 * Opens the retry dialog for two failed uploads, lays out its list and taps the first row. It
 * checks that the row's selected state shows whether that task will be retried. The state is read
 * before and after one click, so both the starting state and the toggle are covered.
 */
package com.telmezo.android.renvolix.common.upload

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.UploadTask
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UploadFailedRetryDialogTest {

    @Test
    fun aRowShowsCheckedWhileItsTaskIsToBeRetriedAndATapUnchecksIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The two tasks differ only in their songs. Both pass an empty string and false.
        val dialog = UploadFailedRetryDialog(activity, listOf(UploadTask(Song(1, "one"), "", false), UploadTask(Song(2, "two"), "", false)))
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.findViewById<RecyclerView>(R.id.rv_retry)
        // The list is measured and laid out by hand so that its first row exists as child 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)
        val row = list.getChildAt(0).findViewById<View>(R.id.ll_retry_container)
        val before = row.isSelected // every task starts queued for retry
        row.performClick()
        // Comparing both values in one list reports the before and after states together when
        // either is wrong.
        assertEquals(listOf(true, false), listOf(before, row.isSelected))
        dialog.dismiss()
    }
}
