/*
 * Single-method listener that receives one result value of type T.
 */
package ads.internal;

public interface Callback<T> {
    void onResult(T value);
}
