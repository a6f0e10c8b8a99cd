/*
 * Posts three values before the main looper runs and checks that the observer gets all three in
 * order. A plain MutableLiveData keeps only the latest pending posted value, so this order of
 * calls is what shows the queueing.
 */
package com.telmezo.android.renvolix.common.gift

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain Application: this part needs no app start
class QueuedMutableLiveDataTest {

    @Test
    fun everyPostedGiftReachesTheObserverInOrder() {
        val gifts = QueuedMutableLiveData<String>()
        val seen = mutableListOf<String>()
        gifts.observeForever { seen.add(it) }
        gifts.postValue("rose")
        gifts.postValue("crown")
        gifts.postValue("rocket")
        // The posts only reach the observer once the main looper runs the work they queued.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("rose", "crown", "rocket"), seen)
    }
}
