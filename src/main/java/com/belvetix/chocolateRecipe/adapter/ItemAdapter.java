/*
 * Binds a list of ItemDetails rows to RecyclerView cards that show a title and a favourite icon.
 * onCreateViewHolder inflates one card layout per holder, and onBindViewHolder passes the item at
 * each position to the holder's bind, which sets the icon and attaches two click handlers. Tapping
 * the favourite area flips the item's flag in memory and writes it to the database through the
 * holder's DataBaseHelper. Tapping anywhere else on the card starts ItemDetailActivity with the
 * item's id and the selection value given to the constructor. The list passed in is stored by
 * reference, so it is read again on each bind.
 */
package com.belvetix.chocolateRecipe.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetix.chocolateRecipe.ItemDetailActivity;
import com.belvetix.chocolateRecipe.R;
import com.belvetix.chocolateRecipe.helper.DataBaseHelper;
import com.belvetix.chocolateRecipe.interfaces.Extras;
import com.belvetix.chocolateRecipe.models.ItemDetails;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    private final OnItemClickListener listener = null;
    private final ArrayList<ItemDetails> items;
    private int lastPosition = -1;
    /**
     * Sent unchanged under Extras.SELECTION to every detail screen started from this adapter.
     */
    private int mSelection;

    public interface OnItemClickListener {
        void onItemClick(ItemDetails item);
    }

    Context context;
    DisplayMetrics metrics = new DisplayMetrics();

    public ItemAdapter(Context context, ArrayList<ItemDetails> items, int selection) {
        this.context = context;
        this.items = items;
        this.mSelection = selection;
    }

    @Override
    public ItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ItemAdapter.ViewHolder holder, int position) {
        holder.bind(items.get(position), listener);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView image;
        private LinearLayout ll_favourite;
        /**
         * Each holder builds its own helper from the adapter's context. updateFavourite closes
         * whatever static handle is open and opens a new one on every tap.
         */
        final DataBaseHelper db = new DataBaseHelper(context);

        public ViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.tvTitle);
            image = (ImageView) itemView.findViewById(R.id.ivFavorite);
            ll_favourite= (LinearLayout) itemView.findViewById(R.id.llFavoriteClcik);

        }

        public void bind(final ItemDetails item, final OnItemClickListener listener) {

            // The icon is set on every bind because holders are recycled and may still show the
            // previous item's icon.
            if (item.isFavorite())
                image.setImageResource(R.drawable.ic_detail_favourite_icon);
            else
                image.setImageResource(R.drawable.ic_action_list_unfavourite);

            ll_favourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                // The item's flag is read at click time, so repeated taps alternate between the
                // two states. The icon, the in-memory item and the row's isfavourite column change
                // together.
                if (item.isFavorite()) {
                     image.setImageResource(R.drawable.ic_action_list_unfavourite);
                    item.setFavorite(false);
                    db.updateFavourite(item.getId(), false);
                }
                else {
                     image.setImageResource(R.drawable.ic_detail_favourite_icon);
                    item.setFavorite(true);
                    db.updateFavourite(item.getId(), true);
                }
                }
            });
            name.setText(item.getTitle());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ItemDetailActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
                    // Activity, such as an application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Only the id string and the list selection go into the intent; the
                    // ItemDetails object itself is not passed.
                    intent.putExtra(Extras.DATA, item.getId());
                    intent.putExtra(Extras.SELECTION, mSelection);
                    context.startActivity(intent);
                }
            });
        }

    }
}
