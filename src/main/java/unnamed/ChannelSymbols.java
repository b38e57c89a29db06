/*
 * Distinct marker objects that queue methods return or store in a slot, and that callers compare
 * by identity.
 */
package unnamed;

public final class ChannelSymbols {
    private ChannelSymbols() {}

    static final MarkerSymbol closeHandlerClosed = new MarkerSymbol("CLOSE_HANDLER_CLOSED");
    static final MarkerSymbol closeHandlerInvoked = new MarkerSymbol("CLOSE_HANDLER_INVOKED");
    static final MarkerSymbol failed = new MarkerSymbol("FAILED");
    static final MarkerSymbol closed = new MarkerSymbol("CLOSED");
}
