/*
 * Single-method callback interface; implementers react in onComplete.
 */
package app.market.callback;

public interface AdCallback {
    void onComplete();
}
