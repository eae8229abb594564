package fenrador.signals.concrete

/**
 * A signal without a value: [set] runs the callbacks waiting at that moment, once each.
 */
class EmptySignal {
    private val callbacks = mutableListOf<() -> Unit>()

    fun then(callback: () -> Unit) {
        callbacks += callback
    }

    fun set() {
        // Copied first, so callbacks added while these run wait for the next set.
        val waiting = callbacks.toList()
        callbacks.clear()
        waiting.forEach { it() }
    }
}
