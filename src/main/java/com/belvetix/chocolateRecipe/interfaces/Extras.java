/*
 * Intent extra keys and list-type codes shared by the list adapter and the database helper.
 */
package com.belvetix.chocolateRecipe.interfaces;

public interface Extras {
    int ALL_LIST=0;
    int FAVOURITE_LIST=1;

    String SELECTION="from";
    String DATA="id";
}
