/*
 * Enumerates target app markets, each holding a package-name string; MarketLinks.buildAppUrls
 * switches on these constants, and those without their own case fall to its default branch.
 */
package app.market;

public enum AppMarket {
    PLAY_STORE("com.android.vending"),
    AMAZON("com.amazon.venezia"),
    SAMSUNG("com.sec.android.app.samsungapps"),
    SLIDE_ME("com.slideme.sam.manager"),
    GET_JAR(""),
    OPERA(""),
    UP_TO_DOWN(""),
    MOBANGO(""),
    APTOIDE(""),
    APP_STORE("");

    private final String packageName;

    AppMarket(String packageName) {
        this.packageName = packageName;
    }

    public final String getPackageName() {
        return packageName;
    }
}
