/*
 * Ad modes; MarketLinks.isLive counts LIVE and LIVE_TEST as live.
 */
package app.market.ad;

public enum AdEnvironment {
    TEST,
    LIVE,
    LIVE_TEST
}
