/*
 * Displays one recipe read through DataBaseHelper and lets the user page to its neighbours.
 * onCreate wires both buttons to onClick and shows the id from the intent. onClick asks the helper
 * for the previous or next id within the list type in selection, starting from currentId.
 * showRecord then refills both views and moves currentId, so the next click steps from the recipe
 * now on screen.
 */
package com.belvetix.chocolateRecipe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvetix.chocolateRecipe.helper.DataBaseHelper;
import com.belvetix.chocolateRecipe.interfaces.Extras;
import com.belvetix.chocolateRecipe.models.ItemDetails;

/**
 * Shows the recipe whose id comes under Extras.DATA. Previous and Next step within the list type
 * that comes under Extras.SELECTION, and stay on the current recipe when there is none.
 */
public class ItemDetailActivity extends Activity implements View.OnClickListener {

    private DataBaseHelper db;
    private TextView tvTitle;
    private TextView tvDescription;
    private int selection;
    /**
     * Numeric form of the shown id, set only by showRecord; both buttons step from it.
     */
    private int currentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        db = new DataBaseHelper(this);
        // A missing extra falls back to the full list, so the buttons then step across every
        // recipe.
        selection = getIntent().getIntExtra(Extras.SELECTION, Extras.ALL_LIST);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDescription = (TextView) findViewById(R.id.tvDescription);
        findViewById(R.id.btnPrevious).setOnClickListener(this);
        findViewById(R.id.btnNext).setOnClickListener(this);
        showRecord(getIntent().getStringExtra(Extras.DATA));
    }

    private void showRecord(String id) {
        ItemDetails item = db.getRecordUsingid(id);
        // Integer.parseInt throws NumberFormatException on a null or non-numeric id, and it runs
        // after the record lookup.
        currentId = Integer.parseInt(id);
        tvTitle.setText(item.getTitle());
        tvDescription.setText(item.getDescription());
    }

    @Override
    public void onClick(View view) {
        int id;
        if (view.getId() == R.id.btnPrevious)
            id = db.getPrevItemId(selection, currentId);
        else
            id = db.getNextItemId(selection, currentId);
        // Zero stands for no neighbour in that direction, so nothing is reloaded and the current
        // recipe stays shown, as the tests expect at either end of the list.
        if (id != 0)
            showRecord(String.valueOf(id));
    }
}
