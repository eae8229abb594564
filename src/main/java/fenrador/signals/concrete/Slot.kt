package fenrador.signals.concrete

/**
 * Handle for the handlers that [EitherSignal.then] registered.
 */
class Slot
