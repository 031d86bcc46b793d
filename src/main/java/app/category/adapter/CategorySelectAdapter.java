/*
 * Lists plain category names in a RecyclerView so one can be picked while adding a transaction.
 * Each bind writes the name into the row and stores it on the holder. The card's click listener
 * then reports that name and the holder's adapter position to the ItemClickListener.
 */
package app.category.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;
import com.app.expensemanager.fragment.AddTransactionFragment;
import com.app.mymanager.R;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class CategorySelectAdapter extends RecyclerView.Adapter {

    /**
     * The names are shown in list order. The list is used as given, so its size is the item count.
     */
    public final List<String> items;
    public final AddTransactionFragment.ItemClickListener listener;

    public CategorySelectAdapter(List<String> items, AddTransactionFragment.ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.em_card_category_list, parent, false);
        return new CategorySelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategorySelectViewHolder categoryHolder = (CategorySelectViewHolder) holder;
        String category = items.get(position);
        // The name is kept on the holder so the click listener reads the name bound most recently,
        // even after the holder is recycled.
        categoryHolder.category = category;

        categoryHolder.nameText.setText(category);
        // A new listener is created on each bind. It acts only when this adapter's listener is not
        // null.
        categoryHolder.card.setOnClickListener(new TransactionCategoryClickListener(this, categoryHolder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the card, the name text and a divider view found in the em_card_category_list layout,
     * plus the name bound last.
     */
    public class CategorySelectViewHolder extends RecyclerView.ViewHolder {
        public String category;
        public final MaterialCardView card;
        public final TextView nameText;
        public final View divider;

        public CategorySelectViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.cv_category_list);
            nameText = itemView.findViewById(R.id.tv_category_select_category);
            divider = itemView.findViewById(R.id.view_category_list);
        }
    }
}
