/*
 * Checks the publisher, game and share links that MarketLinks builds for each market, with the app
 * scheme on and off, for the package name "p".
 */
package app.market;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MarketLinksTest {

    @Test
    public void buildsTheLinksOfEachMarketWithAndWithoutTheAppScheme() {
        GameConfig config = GameConfig.FEW_ARGS;
        // Each market's share link in the table is a web link in both modes, so these constants
        // serve both rows.
        String play = "https://play.google.com/store/apps/details?id=p";
        // Amazon's publisher links take the configured package name, not the "p" passed in, while
        // its game link takes "p".
        String amazon = "http://www.amazon.com/gp/mas/dl/android?p=";
        String samsung = "http://apps.samsung.com/appquery/appDetail.as?appId=p";
        String slideMe = "http://slideme.org/app/p";
        // market, app scheme, then the publisher, game and share links for the package "p"
        List<Object[]> table = new ArrayList<>(Arrays.asList(new Object[][]{
                {AppMarket.PLAY_STORE, true, "market://search?q=pub:" + config.getDisplayName(), "market://details?id=p", play},
                {AppMarket.PLAY_STORE, false, "https://play.google.com/store/apps/developer?id=" + config.getDisplayName(), play, play},
                {AppMarket.AMAZON, true, "amzn://apps/android?p=" + config.getPackageName() + "&showAll=1", "amzn://apps/android?p=p", amazon + "p"},
                {AppMarket.AMAZON, false, amazon + config.getPackageName() + "&showAll=1", amazon + "p", amazon + "p"},
                {AppMarket.SAMSUNG, true, "samsungapps://SellerDetail/" + config.getSamsungSellerId(), "samsungapps://ProductDetail/p", samsung},
                {AppMarket.SAMSUNG, false, "http://www.samsungapps.com/appquery/sellerProductList.as?SellerID=" + config.getSamsungSellerId(), samsung, samsung},
                {AppMarket.SLIDE_ME, true, "sam://search?q=pub:" + config.getSlideMeDeveloper(), "sam://details?id=p", slideMe},
                {AppMarket.SLIDE_ME, false, "http://slideme.org/user/" + config.getSlideMeDeveloper(), slideMe, slideMe},
        }));
        // Every other market links to the Play Store, and its publisher to the website on the web.
        for (AppMarket market : Arrays.asList(AppMarket.values()).subList(4, AppMarket.values().length)) {
            // subList(4, ...) assumes the four markets above are the first four constants of
            // AppMarket; reordering the enum would break this split.
            table.add(new Object[]{market, true, "market://search?q=pub:" + config.getDisplayName(), play, play});
            table.add(new Object[]{market, false, config.getWebsiteUrl(), play, play});
        }

        for (Object[] row : table) {
            // AppUrl is compared by equals, and a message such as "AMAZON true" names the failing
            // row.
            assertEquals(row[0] + " " + row[1], new AppUrl((String) row[2], (String) row[3], (String) row[4]),
                    MarketLinks.buildAppUrls((AppMarket) row[0], (Boolean) row[1], "p"));
        }
    }
}
