/*
 * Inserting whole strings into an empty field: `EmojiInputFilter` returns null, which keeps the
 * input, for plain text, and an empty string, which drops the insertion, when the text contains an
 * emoji.
 */
package com.telmezo.android.renvolix.utils

import android.app.Application
import android.text.SpannedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain Application: this part needs no app start
class EmojiInputFilterTest {

    private fun filter(text: String) = EmojiInputFilter().filter(text, 0, text.length, SpannedString(""), 0, 0)

    @Test
    fun plainTextPassesAndTextWithAnEmojiIsRejected() {
        assertNull(filter("Karaoke night"))
        assertEquals("", filter("Karaoke \uD83C\uDFA4"))
        assertEquals("", filter("\u2764"))
    }
}
