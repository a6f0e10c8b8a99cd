/*
 * Checks fileNameFromUrl on a known input and on an empty URL.
 */
package com.telmezo.android.renvolix.common.network.download

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain Application: this part needs no app start
class DownloadFileNameTest {

    @Test
    fun urlMapsToItsMd5AndEmptyUrlToTheFallback() {
        // The expected name is the 32-character lowercase hex MD5 digest of "abc", with no
        // extension.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", fileNameFromUrl("abc"))
        // An empty URL gets a fixed name rather than a digest.
        assertEquals("downloadFileName_not_defined", fileNameFromUrl(""))
    }
}
