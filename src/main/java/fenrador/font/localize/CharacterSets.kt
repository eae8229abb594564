package fenrador.font.localize

object CharacterSets {
	/**
	 * Space, digits and ASCII punctuation: built into every font whatever its languages.
	 */
	val COMMON_CHARACTER_SET: Set<Char> = (" 0123456789" + "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~").toSet()

	/**
	 * 'ё' lies outside the range 'а'..'я', so it is added by hand.
	 */
	val all = listOf(
		Alphabet(Languages.english, true, ('a'..'z').joinToString("")),
		Alphabet(Languages.russian, true, ('а'..'я').joinToString("") + "ё"),
		Alphabet(Languages.chinese, false, ChineseSimplifiedCharacters.values),
	)
}
