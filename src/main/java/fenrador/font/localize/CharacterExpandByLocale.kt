/*
 * Expands characters to every alphabet in CharacterSets.all sharing at least one of them, plus the
 * input and common characters.
 */
package fenrador.font.localize

class CharacterExpandByLocale {
    fun expand(characters: Set<Char>): Set<Char> {
        val filteredAlphabets = CharacterSets.all.filter {
            characters.any { character -> it.charSet.contains(character) }
        }

        var output = setOf<Char>()

        filteredAlphabets.forEach {
            output += it.charSet
        }

        return output + characters + CharacterSets.COMMON_CHARACTER_SET
    }
}
