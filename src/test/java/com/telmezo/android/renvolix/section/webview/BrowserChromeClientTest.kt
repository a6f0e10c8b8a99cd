/*
 * Checks that the browser page passes a web page's camera request through only once the app itself
 * holds the camera permission. The test opens BrowserActivity on a URL, takes the WebChromeClient
 * that Robolectric's WebView shadow keeps, and calls onPermissionRequest on it directly with stub
 * requests. Each stub records what it is granted.
 */
package com.telmezo.android.renvolix.section.webview

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.PermissionRequest
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserChromeClientTest {

    /**
     * The granted field stays null until grant is called, so null means nothing was granted,
     * whether the client denied the request or left it pending.
     */
    private class CameraRequest : PermissionRequest() {
        var granted: Array<String>? = null
        override fun getOrigin(): Uri = Uri.parse("https://www.app.example/")
        override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
        override fun grant(resources: Array<String>) { granted = resources }
        override fun deny() {}
    }

    @Test
    fun aPageGetsTheCameraOnlyOnceTheUserHasAllowedIt() {
        val app = RuntimeEnvironment.getApplication()
        val page = Intent(app, BrowserActivity::class.java).putExtra("URL", "https://www.app.example/help")
        val controller = Robolectric.buildActivity(BrowserActivity::class.java, page).setup()
        // Runs the work that setup posted before the fragment and its WebView are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().first()
        val chrome = shadowOf(fragment.requireView().findViewById<WebView>(com.telmezo.android.renvolix.R.id.browser_wv)).webChromeClient

        val asked = CameraRequest()
        chrome.onPermissionRequest(asked)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(asked.granted) // the app holds no camera permission yet: the page waits for the user's answer

        // The grant goes to the app through its shadow, so no dialog is involved. A fresh request
        // then shows the client's answer with the permission held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val allowed = CameraRequest()
        chrome.onPermissionRequest(allowed)
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), allowed.granted?.toList())
        // Destroys the activity so its WebView and fragment do not outlive the test.
        controller.destroy()
    }
}
