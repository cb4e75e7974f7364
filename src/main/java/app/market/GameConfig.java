/*
 * Holds the single set of publisher constants, in FEW_ARGS, that MarketLinks reads when building
 * store links. These are the display name for publisher search and developer pages, the Samsung
 * seller id, the SlideMe developer name, a package name for the AMAZON publisher link, and the
 * website used as the fallback publisher link.
 */
package app.market;

public enum GameConfig {
    FEW_ARGS("SampleStudio", "YOUR_SAMSUNG_SELLER_ID",
            "samplestudio", "com.samplestudio.blockpuzzlemania",
            "https://itunes.apple.com/us/developer/sample-developer/id0000000000?mt=8",
            "samplestudio", "https://samplestudio.example", "https://samplestudio.example/privacy.htm");

    private final String displayName;
    private final String samsungSellerId;
    private final String slideMeDeveloper;
    private final String packageName;
    private final String appStoreUrl;
    private final String handle;
    private final String websiteUrl;
    private final String privacyPolicyUrl;


    /**
     * All arguments are positional strings, so FEW_ARGS must list them in exactly this order;
     * swapping two would still compile but would yield wrong links.
     */
    GameConfig(String displayName, String samsungSellerId,
               String slideMeDeveloper, String packageName,
               String appStoreUrl, String handle, String websiteUrl,
               String privacyPolicyUrl) {
        this.displayName = displayName;
        this.samsungSellerId = samsungSellerId;
        this.slideMeDeveloper = slideMeDeveloper;
        this.packageName = packageName;
        this.appStoreUrl = appStoreUrl;
        this.handle = handle;
        this.websiteUrl = websiteUrl;
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getWebsiteUrl() {
        return websiteUrl;
    }

    public final String getHandle() {
        return handle;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public final String getSamsungSellerId() {
        return samsungSellerId;
    }

    public final String getSlideMeDeveloper() {
        return slideMeDeveloper;
    }
}
