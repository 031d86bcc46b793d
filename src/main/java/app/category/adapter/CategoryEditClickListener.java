/*
 * Switches the category form into edit mode for the tapped row. It copies the row's category name
 * into the fragment's input field, focuses the field with the cursor at the end, and toggles the
 * soft keyboard. It then records the category as the fragment's selectedCategory and swaps the
 * save button for the update and cancel buttons.
 */
package app.category.adapter;

import android.content.res.ColorStateList;
import android.view.View;

import app.category.model.Category;
import com.app.expensemanager.fragment.AddCategoryFragment;
import com.app.mymanager.R;

public class CategoryEditClickListener implements View.OnClickListener {

    private final CategoryListAdapter adapter;
    private final CategoryListAdapter.CategoryViewHolder holder;

    public CategoryEditClickListener(CategoryListAdapter adapter, CategoryListAdapter.CategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AddCategoryFragment.OnCategoryClickListener listener = adapter.listener;
        if (listener != null) {
            CategoryListAdapter.CategoryViewHolder holder = this.holder;
            Category category = holder.category;
            holder.getAdapterPosition();
            AddCategoryFragment.CategoryClickHandler handler = (AddCategoryFragment.CategoryClickHandler) listener;
            // Fill the input with the selected category and switch to edit mode
            handler.fragment.categoryInput.getEditText().setText(category.categoryName);
            handler.fragment.categoryInput.requestFocus();
            // Setting the selection to the name's length puts the cursor after the last character;
            // for example, "Food" gives index 4.
            handler.fragment.categoryInput.getEditText().setSelection(category.categoryName.length());
            AddCategoryFragment fragment = handler.fragment;
            // The window token comes from the activity's current focus, which is read after
            // requestFocus on the input above.
            fragment.inputMethodInstance.toggleSoftInputFromWindow(fragment.requireActivity().getCurrentFocus().getWindowToken(), 0, 1);
            fragment.selectedCategory = category;
            fragment.updateButton.setVisibility(View.VISIBLE);
            handler.fragment.saveButton.setVisibility(View.GONE);
            handler.fragment.cancelButton.setVisibility(View.VISIBLE);
            // The update button is tinted orange and made non-clickable, so entering edit mode
            // does not make it pressable by itself.
            fragment.updateButton.setBackgroundTintList(ColorStateList.valueOf(fragment.getResources()
                    .getColor(R.color.em_orangeColorRipple)));
            handler.fragment.updateButton.setClickable(false);
        }
    }
}
