/*
 * Expects the clipboard to hold only the latest text: pasting after two copies gives the second.
 */
package fenrador

import org.junit.Assert.assertEquals
import org.junit.Test

class ClipBoardTest {
    @Test
    fun pasteGivesLastCopiedText() {
        ClipBoard.copyText("first")
        ClipBoard.copyText("second")
        assertEquals("second", ClipBoard.pasteText())
    }
}
