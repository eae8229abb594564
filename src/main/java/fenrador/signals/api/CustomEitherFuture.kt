package fenrador.signals.api

/**
 * A result that is either accepted or rejected; [then] registers one handler for each outcome.
 */
interface CustomEitherFuture<Accept, Reject, SlotType> {
    /**
     * The return type is up to the implementation; EitherSignal returns a Slot.
     */
    fun then(accept: Accept, reject: Reject): SlotType
}
