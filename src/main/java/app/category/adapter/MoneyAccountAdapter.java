/*
 * Lists money accounts as cards, each showing the account name and a balance equal to total income
 * minus total expense. The balance text starts with the em_Rs string and a space, and is handed to
 * StringUtils.formatAmount with a default-locale NumberFormat. The sign of the balance picks one
 * color for both the text and the card outline. A tap opens the account's transaction list through
 * MoneyAccountClickListener, and a long press opens a rename and delete sheet through
 * MoneyAccountLongClickListener. Both listeners receive the adapter and the holder, so they read
 * the holder's current account when they fire.
 */
package app.category.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.expensemanager.fragment.MoneyAccountWalletFragment;
import com.app.mymanager.R;
import com.google.android.material.card.MaterialCardView;

import app.category.model.MoneyAccountWithAmount;
import app.util.StringUtils;

import java.text.NumberFormat;
import java.util.List;

public class MoneyAccountAdapter extends RecyclerView.Adapter<MoneyAccountAdapter.AccountViewHolder> {
    public final List<MoneyAccountWithAmount> accounts;
    public final MoneyAccountWalletFragment.Marker listener;

    public MoneyAccountAdapter(List<MoneyAccountWithAmount> accounts,
                               MoneyAccountWalletFragment.Marker listener) {
        this.accounts = accounts;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                int viewType) {
        View view = StringUtils.inflate(parent, R.layout.em_card_money_account,parent,false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder,
                                 int position) {
        holder.account = accounts.get(position);
        holder.nameText.setText(holder.account.moneyAccount.accountName);
        // The balance is a difference of two long totals. Income 500 and expense 700 give a
        // balance of -200, which takes the red branch below.
        long balance = holder.account.totalIncome - holder.account.totalExpense;
        StringBuilder balanceBuilder = new StringBuilder()
                .append(holder.balanceText.getResources().getString(R.string.em_Rs)).append(" ");
        // NumberFormat.getInstance returns a general number format for the default locale, and a
        // new one is created on each bind.
        NumberFormat moneyNumberFormat = NumberFormat.getInstance();
        StringUtils.formatAmount(moneyNumberFormat,balance,balanceBuilder,holder.balanceText);
        // Each of the three branches sets both the text color and the stroke color, so a recycled
        // card never keeps the color of a previous account. A balance of exactly zero is shown in
        // black.
        if (balance > 0) {
            holder.balanceText
                    .setTextColor(holder.balanceText.getResources().
                            getColor(R.color.em_greenColor));
            holder.cardView.setStrokeColor(holder.cardView.getResources().
                    getColor(R.color.em_greenColor));
        } else if (balance < 0) {
            holder.balanceText
                    .setTextColor(holder.balanceText.getResources().
                            getColor(R.color.em_redColor));
            holder.cardView.setStrokeColor(holder.cardView.getResources().
                    getColor(R.color.em_redColor));
        } else {
            holder.balanceText
                    .setTextColor(holder.balanceText.getResources().
                            getColor(R.color.em_blackColor));
            holder.cardView.setStrokeColor(holder.cardView.getResources().
                    getColor(R.color.em_blackColor));
        }
        holder.cardView.setOnClickListener(new MoneyAccountClickListener(this, holder));
        holder.cardView.setOnLongClickListener(new MoneyAccountLongClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {

        public final MaterialCardView cardView;
        public final TextView nameText;
        public final TextView balanceText;
        public MoneyAccountWithAmount account;

        public AccountViewHolder(@NonNull View view) {
            super(view);
            this.cardView = view.findViewById(R.id.cv_money_account);
            this.nameText = view.findViewById(R.id.tv_account_name);
            this.balanceText = view.findViewById(R.id.tv_account_balance);
        }
    }
}
