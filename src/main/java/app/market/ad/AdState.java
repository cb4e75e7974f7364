/*
 * Named stages of an ad's state, listed from Idle to Showing.
 */
package app.market.ad;

public enum AdState {
    Idle,
    Loading,
    Loaded,
    FailedToLoad,
    ShowQueued,
    Showing
}
