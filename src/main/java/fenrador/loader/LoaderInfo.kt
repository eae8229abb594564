/*
 * Tracks one file's load: on construction it subscribes to the signal, and once that settles it
 * clears isLoading and stores either the content or the error.
 */
package fenrador.loader

import fenrador.signals.api.CustomEitherFuture
import fenrador.signals.concrete.Slot

class LoaderInfo<Content, Error>(val file: String, val signal: CustomEitherFuture<(Content) -> Unit, (Error) -> Unit, Slot>) {
    var content:Content? = null
        private set
    var error:Error? = null
        private set
    var isLoading: Boolean = true
        private set

    init {
        signal.then({
            isLoading = false
            content = it
        }, {
            isLoading = false
            error = it
        })
    }
}
