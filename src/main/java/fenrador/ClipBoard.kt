package fenrador

object ClipBoard {
    fun copyText(value: String) {
    }

    fun pasteText(): String? {
        // Callers always get this fixed placeholder text, never the text passed to copyText.
        return "Not implemented yet"
    }
}
