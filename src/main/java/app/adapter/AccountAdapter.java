/*
 * Shows account summaries in a RecyclerView and narrows them by search text. Rows render from
 * accounts, which is the same list object the caller passed in. allAccounts is a copy taken at
 * construction, and every search starts from it. Publishing a result empties accounts and refills
 * it with the matches, so the caller sees the change as well. Each bind fills one card from an
 * AccountSummary and attaches an AccountClickListener, which reads the holder's account at tap
 * time.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.imageutil.ImageUtility;
import app.model.Account2;
import app.model.AccountSummary;
import app.util.StringUtils;
import com.bumptech.glide.Glide;
import com.app.accountmanager.fragment.HomeFragment;
import com.app.mymanager.R;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> implements Filterable {

    /**
     * Snapshot of the rows given to the constructor. Later edits to the caller's list do not reach
     * it, so searches keep filtering over this original set.
     */
    public final List<AccountSummary> allAccounts;
    public final List<AccountSummary> accounts;
    /**
     * AccountClickListener casts this to HomeFragmentCallback; when it is null, taps do nothing.
     */
    public final HomeFragment.HomeCallback listener;

    public class AccountViewHolder extends RecyclerView.ViewHolder {

        /**
         * Reassigned on every bind, so a recycled holder refers to the row it currently shows.
         */
        public Account2 account;
        public final TextView nameText;
        public final TextView numberText;
        public final TextView ownerText;
        public final TextView amountText;
        public final TextView summaryText;
        public final ImageView symbolImage;
        public final TextView customerCountText;
        public final View itemView;


        public AccountViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = itemView.findViewById(R.id.tv_acccount_name);
            numberText = itemView.findViewById(R.id.tv_account_number);
            ownerText = itemView.findViewById(R.id.tv_account_owner);
            amountText = itemView.findViewById(R.id.tv_account_amount_home);
            summaryText = itemView.findViewById(R.id.tv_account_summary_text);
            customerCountText = itemView.findViewById(R.id.tv_account_total_customer);
            symbolImage = itemView.findViewById(R.id.iv_account_symbol);
        }

    }

    public AccountAdapter(List<AccountSummary> accounts, HomeFragment.HomeCallback listener) {
        this.accounts = accounts;
        this.listener = listener;
        this.allAccounts = new ArrayList<>(accounts);
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.am_card_account, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        holder.account = accounts.get(position).account;
        float totalAmount = accounts.get(position).totalAmount;
        int customerCount = accounts.get(position).count;

        holder.nameText.setText(holder.account.accountName);
        // Prefixes the number with a plus sign, so number 15 is shown as "+15".
        holder.numberText.setText(StringUtils.builder("+").append(holder.account.accountNumber).toString());
        holder.ownerText.setText(holder.account.accountOwnerName);
        holder.amountText.setText(R.string.am_Rs);
        // The sign is dropped here; the colour and caption chosen below carry it. With an English
        // default locale, -1500.5 becomes the currency label resource, a space and "1,500.5".
        holder.amountText.append(StringUtils.builder(" ").append(NumberFormat.getInstance().format(Math.abs(totalAmount))).toString());

        if(holder.account.accountImage!=null) {
            File file2 = ImageUtility.createTxnImageFile(holder.symbolImage.getContext(), holder.account.accountImage);
            // A recycled holder may still carry the grey tint set in the placeholder branch, and
            // that tint would otherwise colour the photo.
            holder.symbolImage.clearColorFilter();
            Glide.with(holder.symbolImage).load(file2.getAbsoluteFile()).into(holder.symbolImage);
        }
        else {
            // Cancels any Glide load still pending from this holder's previous row, so it cannot
            // replace the placeholder set next.
            Glide.with(holder.symbolImage).clear(holder.symbolImage);
            holder.symbolImage.setImageResource(R.drawable.am_baseline_store);
            holder.symbolImage.setColorFilter(holder.symbolImage.getResources().getColor(R.color.am_grayColor));
        }

        // A negative total gets red text and the you-will-get caption, a positive total gets green
        // and you-will-pay, and exactly zero gets black and settled.
        if(totalAmount < 0){
            StringUtils.setTextColorRes(holder.amountText, R.color.am_redColor);
            holder.summaryText.setText(R.string.am_you_ll_get);
        } else if(totalAmount > 0){
            StringUtils.setTextColorRes(holder.amountText, R.color.am_greenColor);
            holder.summaryText.setText(R.string.am_you_ll_pay);
        } else{
            StringUtils.setTextColorRes(holder.amountText, R.color.am_blackColor);
            holder.summaryText.setText(R.string.am_settled);
        }
        // The count is concatenated as it is, so a count of 1 gives "1 Customer".
        holder.customerCountText.setText(customerCount+" Customer");

        // A new listener is made on each bind. It holds the holder rather than the account, so it
        // uses whichever account is bound when the card is tapped.
        holder.itemView.setOnClickListener(new AccountClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }
    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * android.widget.Filter runs performFiltering on a worker thread and then publishResults on
     * the UI thread.
     */
    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<AccountSummary> filteredList = new ArrayList<>();
            // Empty text restores every row. Text made only of spaces passes this check but trims
            // to an empty pattern, which contains() finds in every name, so it also yields all
            // rows.
            if(constraint.length() == 0){
                filteredList.addAll(allAccounts);
            } else{
                String filterPattern = constraint.toString().toLowerCase().trim();
                for(AccountSummary item : allAccounts){
                    // The name is compared case-insensitively, and the number is searched with the
                    // same lowercased pattern. For example, "ab" matches "Cab Fund" and "12"
                    // matches number 5123.
                    if(item.account.accountName.toLowerCase().contains(filterPattern)
                            ||item.account.accountNumber.contains(filterPattern)){
                        filteredList.add(item);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Clears and refills the caller's list in place, then redraws every row, because no
            // finer change notification is sent.
            accounts.clear();
            accounts.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

}
