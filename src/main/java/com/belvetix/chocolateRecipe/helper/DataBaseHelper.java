/*
 * Reads and writes a SQLite file that holds the valentine table, with one row per recipe keyed by
 * valentineid and a text isfavourite flag. createDatabase must run first. When the file is absent,
 * it lets SQLiteOpenHelper create an empty file in the databases directory, closes that handle and
 * overwrites the file with the asset copy. The query and update methods share one static handle
 * across every instance, so an adapter's helper and a screen's helper replace each other's
 * connection. getNextItemId and getPrevItemId open nothing and use whichever handle is open at
 * that moment.
 */
package com.belvetix.chocolateRecipe.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.belvetix.chocolateRecipe.interfaces.Extras;
import com.belvetix.chocolateRecipe.models.ItemDetails;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Serves a prebuilt recipe.db copied from assets to a fixed path. Each query method closes the
 * previous handle, opens that file directly and keeps the new handle in the static db field.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Whichever method ran last owns this handle; the next query or update closes it before
     * opening a new one.
     */
    private static SQLiteDatabase db;
    private Context mContext;
    /**
     * The path is fixed to the app package's data directory rather than taken from the context.
     */
    public static final String DATABASE_PATH = "/data/data/com.belvetix.chocolateRecipe/databases/";
    public static final String DATABASE_NAME = "recipe.db";
    public static final String TABLE_NAME = "valentine";
    public static final String _ID = "valentineid";
    public static final String TITLE = "valentinetitle";
    public static final String DESCRIPTION = "valentinedesc";
    /**
     * Stored as text. Readers treat any value other than "0" as a favourite, and updateFavourite
     * writes only "1" or "0".
     */
    public static final String ISFAVOURITE = "isfavourite";
    public static final int DATABASE_VERSION = 1;


    public DataBaseHelper(Context con) {
        super(con, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = con;
    }

    public void createDatabase() {
        // Only whether the file exists is checked, so an existing file is never compared with the
        // asset or replaced by it.
        boolean dbExist = checkDataBase();
        if (dbExist) {
            //do nothing - database already exist
        } else {
            this.getReadableDatabase();
            try {
                // The helper's own handle is closed before the file under it is overwritten.
                this.close();
                copyDataBase();
            } catch (IOException e) {
                // The IOException is rethrown as an Error, which catch (Exception) blocks do not
                // catch.
                throw new Error("Error copying database");
            }
        }
    }

    private boolean checkDataBase() {
        boolean checkDB = false;
        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            File dbfile = new File(myPath);
            checkDB = dbfile.exists();
        } catch (SQLiteException e) {
        }
        return checkDB;
    }

    public void copyDataBase() throws IOException {
        // Truncates any existing file and rewrites it from the asset of the same name, 1024 bytes
        // at a time.
        OutputStream os = new FileOutputStream(DATABASE_PATH + DATABASE_NAME);
        InputStream is = mContext.getAssets().open(DATABASE_NAME);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream. The loop also stops on a zero-length read.
        while ((length = is.read(buffer)) > 0) {
            os.write(buffer, 0, length);
        }
        is.close();
        os.flush();
        os.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS beer_recipes");
        onCreate(database);

    }

    public int getCount() {
        String countQuery = "SELECT * FROM " + TABLE_NAME;
        int count = 0;
        try {
            if (db != null)
                db.close();
            // Counts rows by fetching every row and taking the cursor's size. Any failure, such as
            // a missing file, is printed and the method returns 0.
            db = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
            Cursor cursor = db.rawQuery(countQuery, null);
            count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }


    /**
     * The schema comes with the copied asset file, so nothing is created here.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    /**
     * Deletes the copied file, so the next createDatabase call copies the asset again.
     */
    public void db_delete() {
        File file = new File(DATABASE_PATH + DATABASE_NAME);
        if (file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    public void openDatabase() throws SQLException {
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Closes the static handle first, then any handle that SQLiteOpenHelper itself opened.
     */
    public synchronized void closeDataBase() throws SQLException {
        if (db != null)
            db.close();

        super.close();

    }

    public ArrayList<ItemDetails> getAllRecords() {
        Cursor cursor;
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        // Builds a new ItemDetails for each row in the order the rows are returned. An empty table
        // gives an empty list.
        cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        ArrayList<ItemDetails> itemsList = new ArrayList<>();
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    ItemDetails details = new ItemDetails();
                    details.setId(cursor.getString(cursor.getColumnIndex(_ID)));
                    details.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
                    details.setDescription(cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
                    // A null isfavourite value would throw here, because equals is called on the
                    // column's string.
                    details.setFavorite(!cursor.getString(cursor.getColumnIndex(ISFAVOURITE)).equals("0"));
                    itemsList.add(details);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return itemsList;
    }

    public void updateFavourite(String id, Boolean value) {
        System.out.println("update id:" + id + "\t Val:" + value);
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        ContentValues vals = new ContentValues();
        if (value)
            vals.put(ISFAVOURITE, "1");
        else
            vals.put(ISFAVOURITE, "0");
        // Writes "1" or "0" to every row whose id matches; an unknown id changes no rows. The new
        // handle stays open until the next call closes it.
        db.update(TABLE_NAME, vals, _ID + " = ?", new String[]{id});
    }

    public ItemDetails getRecordUsingid(String id) {
        Cursor cursor;
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        cursor = db.query(TABLE_NAME, null, _ID + " = ?", new String[]{id}, null, null, null);
        // Returns an empty ItemDetails rather than null when no row matches. If several rows
        // matched, the fields of the last one would remain.
        ItemDetails details = new ItemDetails();
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    details.setId(cursor.getString(cursor.getColumnIndex(_ID)));
                    details.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
                    details.setDescription(cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
                    details.setFavorite(!cursor.getString(cursor.getColumnIndex(ISFAVOURITE)).equals("0"));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return details;
    }

    public ArrayList<ItemDetails> getAllFavouritesRecords() {
        Cursor cursor;
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        // Selects only rows whose flag equals "1", the value updateFavourite writes for true.
        cursor = db.query(TABLE_NAME, null, ISFAVOURITE + " =? ", new String[]{"1"}, null, null, null);
        ArrayList<ItemDetails> itemsList = new ArrayList<>();
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    ItemDetails details = new ItemDetails();
                    details.setId(cursor.getString(cursor.getColumnIndex(_ID)));
                    details.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
                    details.setDescription(cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
                    details.setFavorite(!cursor.getString(cursor.getColumnIndex(ISFAVOURITE)).equals("0"));
                    itemsList.add(details);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return itemsList;
    }


    /**
     * Returns the id from the first row whose id is greater than id, or 0 when there is none.
     * Extras.FAVOURITE_LIST limits the search to favourites. Uses the static db, so a query method
     * must have opened it first.
     */
    public int getNextItemId(int listType, int id) {
        int cID = 0;
        // Example: with favourite ids 3, 7 and 9, a start id of 3 and FAVOURITE_LIST, the query
        // keeps rows 7 and 9. Whichever of them comes back first is returned.
        String Sid = "SELECT "+_ID+" FROM " + TABLE_NAME + " WHERE " + _ID + " > " + String.valueOf(id);
        if (listType == Extras.FAVOURITE_LIST)
            Sid = "SELECT "+_ID+" FROM " + TABLE_NAME + " where " + ISFAVOURITE + " = 1 and " + _ID + " > " + String.valueOf(id);
        System.out.println("cId:" + id + "\t Sid:" + Sid);
        Cursor c = db.rawQuery(Sid, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            cID = Integer.parseInt(c.getString(c.getColumnIndex(_ID)));
        }
        c.close();
        return cID;
    }

    /**
     * Returns the highest id below id, or 0 when there is none, and Extras.FAVOURITE_LIST limits it
     * to favourites. Ids are parsed as int, so they must be numeric text.
     */
    public int getPrevItemId(int listType, int id) {
        int pID = 0;
        // Sorting in descending order puts the nearest lower id first. For ids 3, 5 and 9 and a
        // start id of 7, the rows come back as 5 then 3, so 5 is returned.
        String Sid = "SELECT "+_ID+" FROM " + TABLE_NAME + " where " + _ID + " < " + String.valueOf(id) + " order by "+_ID+" desc";
        if (listType == Extras.FAVOURITE_LIST)
            Sid = "SELECT "+_ID+" FROM " + TABLE_NAME + " where " + ISFAVOURITE + " = 1 and " + _ID + " < " + String.valueOf(id) + " order by "+_ID+" desc";
        Cursor c = db.rawQuery(Sid, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            pID = Integer.parseInt(c.getString(c.getColumnIndex(_ID)));
        }
        c.close();
        return pID;
    }
}
