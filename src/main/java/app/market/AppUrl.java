/*
 * Immutable value holding a market's publisher link, game link and share link, as built by
 * MarketLinks.buildAppUrls. Equality, hash and text form cover all three strings. The only
 * constructor rejects null arguments through Kotlin null checks, so the null branches in hashCode
 * are never taken for any instance.
 */
package app.market;

import kotlin.jvm.internal.Intrinsics;

public final class AppUrl {
    private final String publisherUrl;
    private final String gameUrl;
    private final String shareUrl;

    public AppUrl(String publisherURL, String gameURL, String shareURL) {
        Intrinsics.checkNotNullParameter(publisherURL, "publisherURL");
        Intrinsics.checkNotNullParameter(gameURL, "gameURL");
        Intrinsics.checkNotNullParameter(shareURL, "shareURL");
        this.publisherUrl = publisherURL;
        this.gameUrl = gameURL;
        this.shareUrl = shareURL;
    }

    public final String getPublisherUrl() {
        return this.publisherUrl;
    }

    public final String getShareUrl() {
        return this.shareUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AppUrl) {
                AppUrl appUrl = (AppUrl) o;
                // Two instances are equal only when all three strings match, which keeps equals
                // consistent with hashCode.
                if (Intrinsics.areEqual((Object) this.publisherUrl, (Object) appUrl.publisherUrl) && Intrinsics.areEqual((Object) this.gameUrl, (Object) appUrl.gameUrl) && Intrinsics.areEqual((Object) this.shareUrl, (Object) appUrl.shareUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.publisherUrl;
        int i = 0;
        // Combines the three hashes as ((p*31)+g)*31+s; for example, hashes 1, 2 and 3 give
        // (31+2)*31+3 = 1026.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.gameUrl;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.shareUrl;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return "AppUrl(publisherURL=" + this.publisherUrl + ", gameURL=" + this.gameUrl + ", shareURL=" + this.shareUrl + ")";
    }
}
