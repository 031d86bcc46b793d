/*
 * Shows a list of Category objects in a RecyclerView, one em_card_categories card per entry. Each
 * row's card, name, edit icon and delete icon get click listeners that reach back into this
 * adapter's listener field. Each bind stores the category on the holder, and those listeners read
 * it from there when clicked. The items list is used as given, so the item count and the binding
 * follow its contents whenever RecyclerView asks.
 */
package app.category.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;
import app.category.model.Category;
import com.app.expensemanager.fragment.AddCategoryFragment;
import com.app.mymanager.R;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter {

    /**
     * This is the backing list. Position N in the RecyclerView shows items.get(N), and its size is
     * the item count.
     */
    public final List<Category> items;
    /**
     * Every listener created in onBindViewHolder checks this for null and does nothing when it is
     * null.
     */
    public final AddCategoryFragment.OnCategoryClickListener listener;

    public CategoryListAdapter(List<Category> items,AddCategoryFragment.OnCategoryClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.em_card_categories, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        Category category = items.get(position);
        // The category is stored on the holder so the click listeners, which keep the holder
        // rather than the category, act on the row's current category.
        categoryHolder.category = category;

        categoryHolder.nameText.setText(category.categoryName);

        // New listener objects are created on every bind. Each one keeps this adapter and the
        // holder, so after recycling a click goes to the newest category bound to that holder.
        categoryHolder.editButton.setOnClickListener(new CategoryEditClickListener(this, categoryHolder));
        categoryHolder.deleteButton.setOnClickListener(
                new CategoryUsageClickListener(this, categoryHolder));
        categoryHolder.card.setOnClickListener(new CategoryCardClickListener(this, categoryHolder));
        categoryHolder.nameText.setOnClickListener(new CategoryNameClickListener(this, categoryHolder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's views, looked up once per inflated card, together with the category most
     * recently bound to the row.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public Category category;
        public final MaterialCardView card;
        public final TextView nameText;
        public final ImageView editButton;
        public final ImageView deleteButton;
        public final View divider;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.cv_categories);
            nameText = itemView.findViewById(R.id.tv_category_categories);
            editButton = itemView.findViewById(R.id.iv_edit_categories);
            deleteButton = itemView.findViewById(R.id.iv_delete_categories);
            divider = itemView.findViewById(R.id.view);
        }
    }
}
