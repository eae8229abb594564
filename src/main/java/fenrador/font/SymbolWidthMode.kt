package fenrador.font

/**
 * Target symbol width mode
 */
enum class SymbolWidthMode {
	/**
	 * Symbol have proportional their real bounding width
	 */
	DEFAULT,
	/**
	 * All digits have same width
	 */
	DIGITS,
	/**
	 * All symbols have same width
	 */
	MONOSPACE,

}
