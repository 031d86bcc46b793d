/*
 * Shows customer records with their balances in a RecyclerView and filters them by search text.
 * Rows render from customers, the caller's own list. allCustomers is a copy taken at construction
 * that each search scans, and publishing results refills customers in place. A bind fills the
 * name, phone number and balance, then shows either the stored photo or an initials badge on a
 * random colour. It also attaches a CustomerClickListener, which reads the holder's current
 * customer on tap.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.imageutil.ImageUtility;
import app.model.Customer;
import app.model.CustomerRecord;
import app.util.StringUtils;
import com.bumptech.glide.Glide;
import com.app.accountmanager.fragment.ListCustomerFragment;
import com.app.mymanager.R;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.CustomerViewHolder> implements Filterable {

    public final List<CustomerRecord> customers;
    /**
     * Snapshot of the constructor's list. Only this copy is searched, so changes made to the
     * caller's list afterwards are not seen by the filter.
     */
    public final List<CustomerRecord> allCustomers;
    /**
     * CustomerClickListener casts this to ListCustomerFragment.CustomerClickHandler; when it is
     * null, taps are ignored.
     */
    public final ListCustomerFragment.AdapterCallback listener;

    public class CustomerViewHolder extends RecyclerView.ViewHolder {
        public Customer customer;
        public final TextView nameText;
        public final TextView numberText;
        public final TextView totalAmountText;
        public final TextView giveOrGetText;
        public final ImageView photoImage;
        public final TextView symbolText;
        public final CardView imageCard;
        public final View itemView;


        public CustomerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            symbolText = itemView.findViewById(R.id.tv_customer_name_symbol);
            nameText = itemView.findViewById(R.id.tv_customer_name);
            numberText = itemView.findViewById(R.id.tv_customer_number);
            totalAmountText = itemView.findViewById(R.id.tv_customer_total_amount);
            giveOrGetText = itemView.findViewById(R.id.tv_customer_give_or_get);
            photoImage = itemView.findViewById(R.id.iv_customer_photo);
            imageCard = itemView.findViewById(R.id.card_customer_image);
        }

    }

    public CustomerAdapter(List<CustomerRecord> customers, ListCustomerFragment.AdapterCallback listener) {
        this.customers = customers;
        this.listener = listener;
        this.allCustomers = new ArrayList<>(customers);
    }

    @NonNull
    @Override
    public CustomerAdapter.CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.am_card_customer, parent, false);
        return new CustomerAdapter.CustomerViewHolder(view);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(@NonNull CustomerAdapter.CustomerViewHolder holder, int position) {
        holder.customer = customers.get(position).customer;
        long totalAmount = customers.get(position).balance;

        holder.nameText.setText(holder.customer.customerName);
        // Shows a plus sign, the country code, a space and the mobile number, so code 1 and number
        // 5550100 give "+1 5550100".
        holder.numberText.setText(("+" + holder.customer.countryCode + " " + holder.customer.mobileNumber));

        // The sign of the balance picks the style. A negative balance shows its magnitude in red
        // with the you-will-get caption, and a positive one shows in green with you-will-pay.
        if(totalAmount<0) {
            holder.totalAmountText.setTextColor(holder.totalAmountText.getResources().getColor(R.color.am_redColor));
            holder.totalAmountText.setText(R.string.am_Rs);
            // Multiplying by -1 gives the magnitude, so -2500 displays as the currency label
            // resource followed by "2,500" in an English locale.
            holder.totalAmountText.append(StringUtils.builder(" ").append(NumberFormat.getInstance().format(totalAmount*-1)).toString());
            holder.giveOrGetText.setText(R.string.am_you_ll_get);
        } else if(totalAmount>0){
            StringUtils.setTextColorRes(holder.totalAmountText, R.color.am_greenColor);
            holder.totalAmountText.setText(R.string.am_Rs);
            holder.totalAmountText.append(StringUtils.builder(" ").append(NumberFormat.getInstance().format(totalAmount)).toString());
            holder.giveOrGetText.setText(R.string.am_you_ll_pay);
        }
        else {
            // A zero balance shows a bare "0" without the currency label, together with the
            // settled caption.
            holder.totalAmountText.setText("0");
            StringUtils.setTextColorRes(holder.totalAmountText, R.color.am_blackColor);
            holder.giveOrGetText.setText(R.string.am_settled);
        }

        //Set background colors
        Random rnd = new Random();
        // Each channel is drawn from 0 to 254, and the colour is picked again on every bind, so a
        // badge can change colour when its row is rebound.
        int color = Color.argb(255, rnd.nextInt(255), rnd.nextInt(255), rnd.nextInt(255));
        if(holder.customer.customerImage != null)
        {
            holder.symbolText.setVisibility(View.GONE);
            holder.imageCard.setVisibility(View.VISIBLE);
            File file = ImageUtility.createTxnImageFile(holder.photoImage.getContext(), holder.customer.customerImage);
            Glide.with(holder.photoImage).load(file.getAbsolutePath()).into(holder.photoImage);

            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.nameText.getLayoutParams();
            // setMargins takes raw pixels, and requestLayout makes the new margin take effect on
            // the next layout pass.
            mlp.setMargins(180, 0, 0, 0);
            holder.nameText.requestLayout();

            ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams) holder.numberText.getLayoutParams();
            mlp2.setMargins(180, 0, 0, 0);
            holder.numberText.requestLayout();
        }
        else
        {
            holder.imageCard.setVisibility(View.GONE);
            holder.symbolText.setVisibility(View.VISIBLE);


            // Initials are the first letters of the first two space-separated pieces. "Ann Lee"
            // gives "AL" and "Ann" gives "A". "Ann  Lee" with two spaces also gives "A", because
            // the second piece is empty.
            String names[] = holder.customer.customerName.split(" ");
            // The name must begin with a non-space character. An empty name, or one that starts
            // with a space, leaves names[0] empty, and substring throws.
            String symbol = names[0].substring(0, 1);
            if(names.length>1 && !names[1].equals(""))
            {
                symbol = StringUtils.builder(symbol).append(names[1].substring(0, 1)).toString();
            }
            holder.symbolText.setText(symbol);

            // The badge background must be a GradientDrawable, after getCurrent picks the active
            // state of a state-list drawable, or this cast throws.
            GradientDrawable drawable =
                    (GradientDrawable) holder.symbolText.getBackground().getCurrent();
            drawable.setColor(color);
        }
        // Built again on each bind; the listener reads holder.customer when the row is tapped.
        holder.itemView.setOnClickListener(new CustomerClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Filtering runs on a worker thread and publishing runs on the UI thread, as
     * android.widget.Filter schedules them.
     */
    public Filter filter = new Filter() {
        @SuppressLint("LongLogTag")
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<CustomerRecord> filteredList = new ArrayList<>();
            // Empty text returns all rows. Text of only spaces trims to an empty pattern that
            // every name contains, so it also returns all rows.
            if(constraint.length() == 0){
                filteredList.addAll(allCustomers);
            } else{
                String filterPattern = constraint.toString().toLowerCase().trim();
                for(CustomerRecord item : allCustomers){
                    // A row matches when the lowercased, trimmed text appears in the lowercased
                    // name, or unchanged in the country code or mobile number. For example, "55"
                    // matches number 5550100.
                    if(item.customer.customerName.toLowerCase().contains(filterPattern)
                    ||item.customer.countryCode.contains(filterPattern)
                    ||item.customer.mobileNumber.contains(filterPattern)){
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
            // Replaces the contents of the caller's list and redraws everything with
            // notifyDataSetChanged.
            customers.clear();
            customers.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

}
