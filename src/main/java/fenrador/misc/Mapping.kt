/*
 * Builds a map from one key-value pair per element; a later duplicate key overwrites the earlier
 * one.
 */
package fenrador.misc

fun <T, K, V> Iterable<T>.mapping(transform: (T) -> Pair<K, V>): Map<K, V> = associate(transform)
