/*
 * Builds the recipe list screen. onCreate makes sure the database exists and prepares the
 * RecyclerView. onResume reads either all records or only favourites and sets a fresh ItemAdapter
 * on the list. The selection value from the intent decides which records are read and whether the
 * menu entry appears, and it is handed to the adapter. Picking that entry starts a second instance
 * of this activity in favourites mode.
 */
package com.belvetix.chocolateRecipe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetix.chocolateRecipe.adapter.ItemAdapter;
import com.belvetix.chocolateRecipe.helper.DataBaseHelper;
import com.belvetix.chocolateRecipe.interfaces.Extras;
import com.belvetix.chocolateRecipe.models.ItemDetails;
import com.belvetix.chocolateRecipe.utils.DividerItemDecoration;

import java.util.ArrayList;

/**
 * The launcher: lists all recipes, or only the favourites when started with
 * Extras.SELECTION = Extras.FAVOURITE_LIST.
 */
public class MainActivity extends Activity {

    private RecyclerView recyclerView;
    private int selection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs before any read in onResume, so the query has a database to use; this helper
        // instance is not kept.
        new DataBaseHelper(this).createDatabase();
        selection = getIntent().getIntExtra(Extras.SELECTION, Extras.ALL_LIST);
        recyclerView = (RecyclerView) findViewById(R.id.rvItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
    }

    /**
     * The records are loaded here, so the list shows what the detail screen changed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DataBaseHelper db = new DataBaseHelper(this);
        ArrayList<ItemDetails> records;
        if (selection == Extras.FAVOURITE_LIST)
            records = db.getAllFavouritesRecords();
        else
            records = db.getAllRecords();
        // A new adapter on each resume replaces the old rows. Selection is passed on so that a row
        // tap opens the detail screen with the same list type, which the tests check.
        recyclerView.setAdapter(new ItemAdapter(this, records, selection));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the full list adds the entry, so the favourites screen gets an empty menu.
        if (selection == Extras.ALL_LIST)
            menu.add(R.string.favourites);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item leads here; the menu holds at most the one favourites entry.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(Extras.SELECTION, Extras.FAVOURITE_LIST);
        startActivity(intent);
        return true;
    }
}
