/*
 * Robolectric tests that open the detail screen on a freshly rebuilt database and drive its
 * Previous and Next buttons. freshFirstRun runs before each test, so favourite flags set in one
 * test never leak into another. The helpers build the intent, start the activity through its
 * lifecycle, click a button and read the resulting title.
 */
package com.belvetix.chocolateRecipe;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.belvetix.chocolateRecipe.helper.DataBaseHelper;
import com.belvetix.chocolateRecipe.interfaces.Extras;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest {

    private DataBaseHelper db;

    @Before
    public void freshFirstRun() {
        // Creates the directory at DATABASE_PATH before the helper uses it; mkdirs does nothing
        // when the directory already exists.
        new File(DataBaseHelper.DATABASE_PATH).mkdirs();
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // Deleting first means createDatabase yields the five starting rows, not rows an earlier
        // test changed.
        db.db_delete();
        db.createDatabase();
    }

    private static ItemDetailActivity open(Intent intent) {
        // setup() drives create, start and resume, so onCreate has already shown the record when
        // this returns.
        return Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
    }

    private static Intent intent(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class).putExtra(Extras.DATA, id);
    }

    /**
     * When the button finds no neighbour, the returned title is the same as before the click.
     */
    private static String step(ItemDetailActivity activity, int button) {
        activity.findViewById(button).performClick();
        return ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void opensTheRecord() {
        ItemDetailActivity activity = open(intent("2"));
        assertEquals("Hot Chocolate", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(db.getRecordUsingid("2").getDescription(),
                ((TextView) activity.findViewById(R.id.tvDescription)).getText().toString());
    }

    @Test
    public void stepsThroughAllRecipesAndStaysAtEitherEnd() {
        // Trace: id 1 is the first recipe, so Previous keeps Truffles. Next goes to 2, then 3 and
        // 4, then 5, Strawberries. Another Next stays on 5, and Previous returns to 4, Brownies.
        ItemDetailActivity activity = open(intent("1").putExtra(Extras.SELECTION, Extras.ALL_LIST));
        assertEquals("Chocolate Truffles", step(activity, R.id.btnPrevious));
        assertEquals("Hot Chocolate", step(activity, R.id.btnNext));
        step(activity, R.id.btnNext);
        step(activity, R.id.btnNext);
        assertEquals("Chocolate Dipped Strawberries", step(activity, R.id.btnNext));
        assertEquals("Chocolate Dipped Strawberries", step(activity, R.id.btnNext));
        assertEquals("Chocolate Brownies", step(activity, R.id.btnPrevious));
    }

    @Test
    public void fromFavouritesStepsOverOtherRecipes() {
        // Only ids 2 and 4 are favourites. In favourites mode, Next from 2 skips Mousse (3) to
        // reach Brownies (4), and each end repeats its own title.
        db.updateFavourite("2", true);
        db.updateFavourite("4", true);
        ItemDetailActivity activity = open(intent("2").putExtra(Extras.SELECTION, Extras.FAVOURITE_LIST));
        assertEquals("Chocolate Brownies", step(activity, R.id.btnNext));
        assertEquals("Chocolate Brownies", step(activity, R.id.btnNext));
        assertEquals("Hot Chocolate", step(activity, R.id.btnPrevious));
        assertEquals("Hot Chocolate", step(activity, R.id.btnPrevious));
    }
}
