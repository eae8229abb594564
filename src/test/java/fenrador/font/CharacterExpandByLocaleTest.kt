/*
 * Expects expanding a set holding one Russian letter to add the whole Russian alphabet, upper case
 * included, plus the common set, but no English letters; an empty set expands to exactly the
 * common set.
 */
package fenrador.font

import fenrador.font.localize.CharacterExpandByLocale
import fenrador.font.localize.CharacterSets
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CharacterExpandByLocaleTest {
    @Test
    fun addsWholeAlphabetsWithCommonSet() {
        val expanded = CharacterExpandByLocale().expand(setOf('ж'))
        assertTrue(expanded.containsAll("абвгдеёжзийклмнопрстуфхцчшщъыьэюяЖЁЯ".toSet() + CharacterSets.COMMON_CHARACTER_SET))
        assertFalse('a' in expanded)
        assertEquals(CharacterSets.COMMON_CHARACTER_SET, CharacterExpandByLocale().expand(emptySet()))
    }
}
