/*
 * Static, mutable fields shared across the app. Nothing sets them here, so the ints start at 0 and
 * metrics starts at null.
 */
package com.belvetix.chocolateRecipe.utils;

import android.util.DisplayMetrics;

public class Constant {

    public static int TEXT_SIZE;
    public static int animationid;
    public static DisplayMetrics metrics;
}
