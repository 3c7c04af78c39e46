/*
 * Robolectric tests of DownloadHelper: two pass downloadAttachment a base64 payload, one with its
 * data URI prefix and one without, then read back the file at the path its callback reports. The
 * third test checks the order in which extractFileNameFromHeader chooses a file name.
 */
package com.caldebex.valvirix.helpers

import android.app.Application
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadHelperTest {

    /** The page hands a file as a data URI: it is saved under the given name with its own type. */
    @Test
    fun base64FileFromThePageIsSavedWithItsType() {
        val context = RuntimeEnvironment.getApplication()
        var result: Pair<String, String>? = null
        DownloadHelper.downloadAttachment(null, "data:application/pdf;base64,JVBERi0xLjQK", "Report", context) { path, type ->
            result = path to type
        }
        // result!! throws if the callback has not run by the time downloadAttachment returns, so a
        // deferred callback fails the test here, before any assertion.
        val (path, type) = result!!
        assertEquals("application/pdf", type)
        // Only the end of the file name is checked, so any directory or prefix the helper adds to
        // the saved file still passes.
        assertEquals(true, File(path).name.endsWith("Report"))
        assertArrayEquals("%PDF-1.4\n".toByteArray(), File(path).readBytes())
    }

    /** Base64 without the data URI's prefix is saved whole, not as an empty file. */
    @Test
    fun base64WithoutItsPrefixIsSavedWhole() {
        val context = RuntimeEnvironment.getApplication()
        var saved = ""
        DownloadHelper.downloadAttachment(null, "JVBERi0xLjQK", "Report", context) { path, _ -> saved = path }
        assertArrayEquals("%PDF-1.4\n".toByteArray(), File(saved).readBytes())
    }

    @Test
    fun fileNameComesFromTheEncodedHeaderThenThePlainOneThenTheUrl() {
        // The query string after lab.pdf is what the URL fallback has to drop, since the last case
        // expects plain lab.pdf.
        val url = "https://files.example/reports/lab.pdf?token=1"
        // With both parameters present, the encoded filename* wins over the plain filename even
        // though the plain one comes first, and its %20 escape decodes to a space.
        assertEquals(
            "blood test.pdf",
            DownloadHelper.extractFileNameFromHeader("attachment; filename=\"other.pdf\"; filename*=UTF-8''blood%20test.pdf", url)
        )
        assertEquals("other.pdf", DownloadHelper.extractFileNameFromHeader("attachment; filename=\"other.pdf\"", url))
        assertEquals("lab.pdf", DownloadHelper.extractFileNameFromHeader(null, url))
    }
}
