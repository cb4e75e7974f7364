/* Stand-in for the mobile ads SDK's RewardItem, written for AdMobHelper's calls: the item a
 * rewarded show grants (AdMobHelper reads nothing from it). */
package com.google.android.gms.ads.reward;

public class RewardItem {
}
