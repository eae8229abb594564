package fenrador.math.collection

/**
 * The index wraps round the list, so size + 1 gives the second element and -1 the last.
 */
fun <T> List<T>.getLooped(index: Int): T = this[index.mod(size)]
