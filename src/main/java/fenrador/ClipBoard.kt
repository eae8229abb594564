package fenrador

object ClipBoard {
    private var text: String? = null

    fun copyText(value: String) {
        text = value
    }

    fun pasteText(): String? {
        // The text last given to copyText, or null before any copy.
        return text
    }
}
