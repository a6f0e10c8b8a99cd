/*
 * Checks that a filter download started from an adapter row still reaches the finished state when
 * garbage collections run while the request is open. A mock server holds each request on a latch,
 * so the test can run the collector at a known point and then let the response through. The
 * filter's downloadState is then polled while the main looper is idled, so callbacks posted to the
 * main thread run.
 */
package com.telmezo.android.renvolix.beauty

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.telmezo.android.renvolix.video.beauty.BeautyResourceManager
import com.telmezo.android.renvolix.video.beauty.FaceUnityAttr
import com.telmezo.android.renvolix.video.beauty.FaceUnityResource
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BeautyFilterAdapterTest {

    @Test
    fun aFilterDownloadThatOutlivesAGarbageCollectionStillFinishes() {
        val requested = CountDownLatch(1)
        val answer = CountDownLatch(1)
        // The dispatcher tells the test the request has arrived, then holds its response for up to
        // 10 seconds until the test counts down answer.
        val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    requested.countDown()
                    answer.await(10, TimeUnit.SECONDS)
                    return MockResponse().setBody("bundle")
                }
            }
            start()
        }
        // The nanoTime suffix keeps this entry from colliding with other entries in the shared
        // downloadResourceMap.
        val bundleName = "filter_gc_${System.nanoTime()}"
        // The map entry gives the click a resource to fetch from the mock server. Its moduleType
        // and bundle name match the filter's.
        BeautyResourceManager.downloadResourceMap[bundleName] = FaceUnityResource(moduleType = 16, bundle_name = bundleName, url = server.url("/$bundleName.bundle").toString())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val filter = FaceUnityAttr(moduleType = 16, bundleName = bundleName)
        val adapter = BeautyFilterAdapter(listOf(filter)) { _, _ -> }
        // The holder is made directly from the adapter without a RecyclerView, so clickItem can be
        // called on it.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0) as BeautyFilterAdapter.BeautyFilterViewHolder

        holder.clickItem(0, filter)
        requested.await(10, TimeUnit.SECONDS)
        repeat(3) { System.gc() } // the download is under way when the collector runs
        answer.countDown()
        val end = System.currentTimeMillis() + 10_000
        // The loop waits for state 2 for at most 10 seconds. After that, the assertion reports
        // whatever state was reached.
        while (filter.downloadState != 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2, filter.downloadState)
        server.shutdown()
    }
}
