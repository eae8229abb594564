package fenrador.signals.concrete

import fenrador.misc.Either
import fenrador.misc.Left
import fenrador.misc.Right
import fenrador.signals.api.CustomEitherFuture

/**
 * Settles once, by [accept] or [reject]. A handler added after it settled runs at once.
 */
class EitherSignal<T, E> : CustomEitherFuture<(T) -> Unit, (E) -> Unit, Slot> {
    /**
     * null until settled.
     */
    private var result: Either<E, T>? = null
    private val handlers = mutableListOf<Pair<(T) -> Unit, (E) -> Unit>>()

    override fun then(accept: (T) -> Unit, reject: (E) -> Unit): Slot {
        val settled = result
        // When not yet settled the pair waits; when settled it runs before then returns.
        if (settled == null) handlers += Pair(accept, reject) else notify(settled, accept, reject)
        return Slot()
    }

    fun accept(value: T) = settle(Right(value))

    fun reject(error: E) = settle(Left(error))

    private fun settle(value: Either<E, T>) {
        result = value
        handlers.forEach { notify(value, it.first, it.second) }
        // Handlers run once; later then calls see result set and run at once.
        handlers.clear()
    }

    private fun notify(value: Either<E, T>, accept: (T) -> Unit, reject: (E) -> Unit) = when (value) {
        is Left -> reject(value.value)
        is Right -> accept(value.value)
    }
}

/**
 * An accepted value goes through [map]: Left rejects the new future, Right accepts it. Rejections
 * pass through unchanged.
 */
fun <T, E, R> CustomEitherFuture<(T) -> Unit, (E) -> Unit, Slot>.mapAccept(map: (T) -> Either<E, R>): CustomEitherFuture<(R) -> Unit, (E) -> Unit, Slot> {
    val mapped = EitherSignal<R, E>()
    then({
        // A Left from map becomes a rejection of mapped.
        when (val value = map(it)) {
            is Left -> mapped.reject(value.value)
            is Right -> mapped.accept(value.value)
        }
    }, {
        mapped.reject(it)
    })
    return mapped
}
