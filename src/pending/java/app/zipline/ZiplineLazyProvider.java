/*
 * ComposeNodeFactory whose invoke returns one of two values from the given zipline object, chosen
 * by kind.
 */
package app.zipline;

import compose.ComposeNodeFactory;

public final class ZiplineLazyProvider implements ComposeNodeFactory {
    public final int kind;
    public final app.cash.zipline.b zipline;

    public ZiplineLazyProvider(app.cash.zipline.b zipline, int kind) {
        this.kind = kind;
        this.zipline = zipline;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns field e. Every other kind returns the inbound channel obtained from field
        // a.
        switch (kind) {
            case 0:
                return zipline.e;
            default:
                return zipline.a.getInboundChannel$zipline_release();
        }
    }
}
