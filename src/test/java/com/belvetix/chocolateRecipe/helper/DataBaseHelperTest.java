/*
 * Checks getCount against the database file. After a fresh createDatabase it reports the five
 * rows. Once db_delete removes the file, it returns zero instead of failing.
 */
package com.belvetix.chocolateRecipe.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    @Test
    public void getCountGivesTheRowsAndZeroWithoutTheFile() {
        new File(DataBaseHelper.DATABASE_PATH).mkdirs();
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        db.db_delete();
        db.createDatabase();
        assertEquals(5, db.getCount());
        db.db_delete();
        assertEquals(0, db.getCount());
    }
}
