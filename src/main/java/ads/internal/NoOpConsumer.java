/*
 * A ValueSink that discards every value passed to accept, null included.
 */
package ads.internal;

public final class NoOpConsumer<T> implements ValueSink<T> {
    @Override // ads.internal.ValueSink
    public final void accept(T t) {
    }
}
