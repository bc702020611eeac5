/*
 * Holds app-wide constants for ads and the store listing, plus two device checks: whether a usable
 * network connection exists and whether the screen counts as a tablet.
 */
package com.belvetix.chocolateRecipe.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BelvetixUtils {
    public static final boolean ADS_STATUS = true;
    public static String WEB_URL = "http://ads.example/advt/json/advertiseAll?id=com.belvetix.chocolateRecipe&device=p";
    public static String native_ad_id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String APP_URL = "https://play.google.com/store/apps/details?id=com.belvetix.chocolateRecipe";
    public static final String PACKAGE_NAME = "com.belvetix.chocolateRecipe";

    public static boolean isNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager
                .getActiveNetworkInfo();
        // Returns true only when an active network exists and reports that it is both available
        // and connected. With no active network, it returns false.
        return !(activeNetwork == null || !activeNetwork.isAvailable() || !activeNetwork
                .isConnected());
    }

    /**
     * Unlike isNetworkConnection, this check is an instance method, so it needs a BelvetixUtils
     * object.
     */
    public boolean isTablet(Context c) {
        // Large and xlarge screens both count as tablets.
        boolean xlarge = ((c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        // The mask isolates the size bits of screenLayout, so the comparison ignores the other
        // layout flags packed into the same int.
        boolean large = ((c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return xlarge || large;
    }


}
