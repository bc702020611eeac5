/*
 * Robolectric tests of the recipe list: which rows it shows, how a heart tap changes the icon and
 * the stored flag, and which intents the menu and a row tap send. freshFirstRun only deletes the
 * database, so MainActivity.onCreate rebuilds it as on a first launch. The helpers start an
 * activity and flush the main looper before reading row views by child index. The tests use that
 * child index as the list position.
 */
package com.belvetix.chocolateRecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetix.chocolateRecipe.helper.DataBaseHelper;
import com.belvetix.chocolateRecipe.interfaces.Extras;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void freshFirstRun() {
        new File(DataBaseHelper.DATABASE_PATH).mkdirs();
        new DataBaseHelper(RuntimeEnvironment.getApplication()).db_delete();
    }

    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling the main looper lets posted work finish before any children are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static MainActivity startLauncher() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static RecyclerView list(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.rvItems);
    }

    private static List<String> titles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list(activity).getChildCount(); i++)
            titles.add(((TextView) list(activity).getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        return titles;
    }

    private static int heartIcon(MainActivity activity, int position) {
        ImageView icon = (ImageView) list(activity).getChildAt(position).findViewById(R.id.ivFavorite);
        // Compares icons by the resource id that Robolectric records when the drawable is created.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static void tapHeart(MainActivity activity, int position) {
        // Clicks the heart area, not the row itself, because a row click opens the detail screen
        // instead.
        list(activity).getChildAt(position).findViewById(R.id.llFavoriteClcik).performClick();
    }

    @Test
    public void launcherListsEveryRecipeInOrder() {
        assertEquals(Arrays.asList("Chocolate Truffles", "Hot Chocolate", "Chocolate Mousse",
                "Chocolate Brownies", "Chocolate Dipped Strawberries"), titles(startLauncher()));
    }

    @Test
    public void heartTapFlipsIconAndStoredRowThenBack() {
        MainActivity activity = startLauncher();
        DataBaseHelper db = new DataBaseHelper(activity);
        // Position 1 holds Hot Chocolate, whose id is 2, hence the lookups of "2".
        tapHeart(activity, 1);
        assertEquals(R.drawable.ic_detail_favourite_icon, heartIcon(activity, 1));
        assertTrue(db.getRecordUsingid("2").isFavorite());
        tapHeart(activity, 1);
        assertEquals(R.drawable.ic_action_list_unfavourite, heartIcon(activity, 1));
        assertFalse(db.getRecordUsingid("2").isFavorite());
    }

    @Test
    public void favouriteSurvivesRestart() {
        // The first instance stores the flag. The restarted instance reads the database again, so
        // only row 1 shows the favourite icon.
        tapHeart(startLauncher(), 1);
        MainActivity restarted = startLauncher();
        assertEquals(R.drawable.ic_action_list_unfavourite, heartIcon(restarted, 0));
        assertEquals(R.drawable.ic_detail_favourite_icon, heartIcon(restarted, 1));
    }

    @Test
    public void favouritesMenuListsOnlyFavourites() {
        MainActivity launcher = startLauncher();
        // Any item will do, since the handler ignores which one was picked. The started intent is
        // only recorded, not run, so it can be started twice below.
        launcher.onOptionsItemSelected(new RoboMenuItem());
        Intent favourites = shadowOf(launcher).getNextStartedActivity();
        // A fresh database has no favourites, so the list starts empty.
        assertEquals(Collections.emptyList(), titles(start(favourites)));
        // Row 2 is Chocolate Mousse. A new favourites instance queries again in onResume and now
        // lists it alone.
        tapHeart(launcher, 2);
        assertEquals(Arrays.asList("Chocolate Mousse"), titles(start(favourites)));
    }

    @Test
    public void rowTapOpensDetailWithIdAndListType() {
        // Marking row 2 (id 3) makes Mousse the only favourite, so child 0 of the favourites list
        // is that recipe. The detail intent must therefore carry "3" and the favourites list type.
        tapHeart(startLauncher(), 2);
        MainActivity favourites = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(Extras.SELECTION, Extras.FAVOURITE_LIST));
        list(favourites).getChildAt(0).performClick();
        Intent detail = shadowOf(favourites).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra(Extras.DATA));
        assertEquals(Extras.FAVOURITE_LIST, detail.getIntExtra(Extras.SELECTION, -1));
    }
}
