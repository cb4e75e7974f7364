/*
 * Builds store links for a game and offers two small helpers for the ad code. buildAppUrls
 * switches on the AppMarket and composes a publisher link, a game link and a share link for that
 * market. It builds them from fixed prefixes, the caller's package name and the publisher
 * constants in GameConfig.FEW_ARGS, and returns them as one AppUrl. describeErrorCode turns
 * numeric codes into names, and isLive tells whether an AdEnvironment is one of the live modes;
 * every method is static and keeps no state.
 */
package app.market;

import kotlin.jvm.internal.Intrinsics;
import app.market.ad.AdEnvironment;

public final class MarketLinks {
    // With useAppScheme the links use the store app's own URI scheme, otherwise web URLs.
    public static final AppUrl buildAppUrls(AppMarket appMarket, boolean useAppScheme, String packageName) {
        // A null market or package name throws here before any URL is built; useAppScheme is a
        // primitive and needs no check.
        Intrinsics.checkNotNullParameter(appMarket, "appMarket");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        // Every case assigns all three locals before its break, which Java's definite-assignment
        // rule requires for the constructor call at the end.
        String publisherUrl;
        String gameUrl;
        String shareUrl;
        switch (appMarket) {
            case PLAY_STORE: {
                if (useAppScheme) {
                    StringBuilder publisherBuilder = new StringBuilder();
                    publisherBuilder.append("market://search?q=pub:");
                    publisherBuilder.append(GameConfig.FEW_ARGS.getDisplayName());
                    publisherUrl = publisherBuilder.toString();
                    StringBuilder gameBuilder = new StringBuilder();
                    gameBuilder.append("market://details?id=");
                    gameBuilder.append(packageName);
                    gameUrl = gameBuilder.toString();
                    StringBuilder shareBuilder = new StringBuilder();
                    shareBuilder.append("https://play.google.com/store/apps/details?id=");
                    shareBuilder.append(packageName);
                    shareUrl = shareBuilder.toString();
                    break;
                }
                StringBuilder publisherBuilder = new StringBuilder();
                publisherBuilder.append("https://play.google.com/store/apps/developer?id=");
                publisherBuilder.append(GameConfig.FEW_ARGS.getDisplayName());
                publisherUrl = publisherBuilder.toString();
                StringBuilder gameBuilder = new StringBuilder();
                gameBuilder.append("https://play.google.com/store/apps/details?id=");
                gameBuilder.append(packageName);
                gameUrl = gameBuilder.toString();
                StringBuilder shareBuilder = new StringBuilder();
                shareBuilder.append("https://play.google.com/store/apps/details?id=");
                shareBuilder.append(packageName);
                shareUrl = shareBuilder.toString();
                break;
            }
            // The publisher link here uses the package name from GameConfig with "&showAll=1", not
            // the caller's packageName, in both modes.
            case AMAZON: {
                // Declared outside the if/else so that each branch creates it and the shared tail
                // below appends the same web prefix, which makes the share URL identical in both
                // modes.
                StringBuilder shareBuilder;
                if (useAppScheme) {
                    StringBuilder publisherBuilder = new StringBuilder();
                    publisherBuilder.append("amzn://apps/android?p=");
                    publisherBuilder.append(GameConfig.FEW_ARGS.getPackageName());
                    publisherBuilder.append("&showAll=1");
                    publisherUrl = publisherBuilder.toString();
                    StringBuilder gameBuilder = new StringBuilder();
                    gameBuilder.append("amzn://apps/android?p=");
                    gameBuilder.append(packageName);
                    gameUrl = gameBuilder.toString();
                    shareBuilder = new StringBuilder();
                } else {
                    StringBuilder publisherBuilder = new StringBuilder();
                    publisherBuilder.append("http://www.amazon.com/gp/mas/dl/android?p=");
                    publisherBuilder.append(GameConfig.FEW_ARGS.getPackageName());
                    publisherBuilder.append("&showAll=1");
                    publisherUrl = publisherBuilder.toString();
                    StringBuilder gameBuilder = new StringBuilder();
                    gameBuilder.append("http://www.amazon.com/gp/mas/dl/android?p=");
                    gameBuilder.append(packageName);
                    gameUrl = gameBuilder.toString();
                    shareBuilder = new StringBuilder();
                }
                shareBuilder.append("http://www.amazon.com/gp/mas/dl/android?p=");
                shareBuilder.append(packageName);
                shareUrl = shareBuilder.toString();
                break;
            }
            // appDetailUrl is reused for the share link in both modes, and the publisher link is
            // keyed on the Samsung seller id rather than on a name.
            case SAMSUNG: {
                String appDetailUrl = "http://apps.samsung.com/appquery/appDetail.as?appId=";
                if (useAppScheme) {
                    StringBuilder publisherBuilder = new StringBuilder();
                    publisherBuilder.append("samsungapps://SellerDetail/");
                    publisherBuilder.append(GameConfig.FEW_ARGS.getSamsungSellerId());
                    publisherUrl = publisherBuilder.toString();
                    StringBuilder gameBuilder = new StringBuilder();
                    gameBuilder.append("samsungapps://ProductDetail/");
                    gameBuilder.append(packageName);
                    gameUrl = gameBuilder.toString();
                    StringBuilder shareBuilder = new StringBuilder();
                    shareBuilder.append(appDetailUrl);
                    shareBuilder.append(packageName);
                    shareUrl = shareBuilder.toString();
                    break;
                }
                StringBuilder publisherBuilder = new StringBuilder();
                publisherBuilder.append("http://www.samsungapps.com/appquery/sellerProductList.as?SellerID=");
                publisherBuilder.append(GameConfig.FEW_ARGS.getSamsungSellerId());
                publisherUrl = publisherBuilder.toString();
                StringBuilder gameBuilder = new StringBuilder();
                // This literal equals appDetailUrl, so in web mode the game link and the share
                // link come out as the same string.
                gameBuilder.append("http://apps.samsung.com/appquery/appDetail.as?appId=");
                gameBuilder.append(packageName);
                gameUrl = gameBuilder.toString();
                StringBuilder shareBuilder = new StringBuilder();
                shareBuilder.append(appDetailUrl);
                shareBuilder.append(packageName);
                shareUrl = shareBuilder.toString();
                break;
            }
            // The publisher link is keyed on the SlideMe developer name, and appPageUrl gives the
            // same share link in both modes; in web mode the game link equals the share link.
            case SLIDE_ME: {
                String appPageUrl = "http://slideme.org/app/";
                if (useAppScheme) {
                    StringBuilder publisherBuilder = new StringBuilder();
                    publisherBuilder.append("sam://search?q=pub:");
                    publisherBuilder.append(GameConfig.FEW_ARGS.getSlideMeDeveloper());
                    publisherUrl = publisherBuilder.toString();
                    StringBuilder gameBuilder = new StringBuilder();
                    gameBuilder.append("sam://details?id=");
                    gameBuilder.append(packageName);
                    gameUrl = gameBuilder.toString();
                    StringBuilder shareBuilder = new StringBuilder();
                    shareBuilder.append(appPageUrl);
                    shareBuilder.append(packageName);
                    shareUrl = shareBuilder.toString();
                    break;
                }
                StringBuilder publisherBuilder = new StringBuilder();
                publisherBuilder.append("http://slideme.org/user/");
                publisherBuilder.append(GameConfig.FEW_ARGS.getSlideMeDeveloper());
                publisherUrl = publisherBuilder.toString();
                StringBuilder gameBuilder = new StringBuilder();
                gameBuilder.append("http://slideme.org/app/");
                gameBuilder.append(packageName);
                gameUrl = gameBuilder.toString();
                StringBuilder shareBuilder = new StringBuilder();
                shareBuilder.append(appPageUrl);
                shareBuilder.append(packageName);
                shareUrl = shareBuilder.toString();
                break;
            }
            // Covers GET_JAR, OPERA, UP_TO_DOWN, MOBANGO, APTOIDE and APP_STORE. The game and
            // share links are always the Play web URL, even in app-scheme mode, where only the
            // publisher link uses the market: search.
            default: {
                if (useAppScheme) {
                    StringBuilder publisherBuilder = new StringBuilder();
                    publisherBuilder.append("market://search?q=pub:");
                    publisherBuilder.append(GameConfig.FEW_ARGS.getDisplayName());
                    publisherUrl = publisherBuilder.toString();
                    StringBuilder gameBuilder = new StringBuilder();
                    gameBuilder.append("https://play.google.com/store/apps/details?id=");
                    gameBuilder.append(packageName);
                    gameUrl = gameBuilder.toString();
                    StringBuilder shareBuilder = new StringBuilder();
                    shareBuilder.append("https://play.google.com/store/apps/details?id=");
                    shareBuilder.append(packageName);
                    shareUrl = shareBuilder.toString();
                    break;
                }
                // In web mode the publisher link is not composed; it is the website URL taken as
                // is from GameConfig.
                publisherUrl = GameConfig.FEW_ARGS.getWebsiteUrl();
                StringBuilder gameBuilder = new StringBuilder();
                gameBuilder.append("https://play.google.com/store/apps/details?id=");
                gameBuilder.append(packageName);
                gameUrl = gameBuilder.toString();
                StringBuilder shareBuilder = new StringBuilder();
                shareBuilder.append("https://play.google.com/store/apps/details?id=");
                shareBuilder.append(packageName);
                shareUrl = shareBuilder.toString();
                break;
            }
        }
        return new AppUrl(publisherUrl, gameUrl, shareUrl);
    }

    /**
     * Codes 0 to 3 map to fixed names; any other value, negatives included, becomes "ERROR_CODE "
     * plus the number, so 7 gives "ERROR_CODE 7".
     */
    public static final String describeErrorCode(int i) {
        switch (i) {
            case 0:
                return "INTERNAL_ERROR";
            case 1:
                return "INVALID_REQUEST";
            case 2:
                return "NETWORK_ERROR";
            case 3:
                return "NO_FILL";
            default:
                StringBuilder sb = new StringBuilder();
                sb.append("ERROR_CODE ");
                sb.append(i);
                return sb.toString();
        }
    }

    /**
     * Returns true for LIVE and LIVE_TEST and false for TEST; a null argument throws, and the
     * message names it "adStatus".
     */
    public static final boolean isLive(AdEnvironment adEnvironment) {
        Intrinsics.checkNotNullParameter(adEnvironment, "adStatus");
        return adEnvironment == AdEnvironment.LIVE || adEnvironment == AdEnvironment.LIVE_TEST;
    }
}
