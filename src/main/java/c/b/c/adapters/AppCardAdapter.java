/*
 * Shows a list of app names as cards in a grid, sizing each card to a third of the list's measured
 * height and choosing a logo from the name. onCreateViewHolder builds a card view and its holder.
 * onBindViewHolder copies the name from items into the holder, picks a drawable, and attaches a
 * fresh AppCardClickListener. That listener later reads the holder's appName and this adapter's
 * listener field, so the name-to-index mapping here must stay in step with the one in
 * AppCardClickListener.
 */
package c.b.c.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.a.b.a.a_2;

import com.app.mymanager.R;
import com.app.mymanager.fragment.HomeFragment;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class AppCardAdapter extends RecyclerView.Adapter<AppCardAdapter.AppCardViewHolder> {
    /**
     * The list passed in is stored as is. onBindViewHolder reads it by position and getItemCount
     * reads its size.
     */
    public final List<String> items;
    /**
     * May be null; AppCardClickListener then ignores every tap.
     */
    public final HomeFragment.OnAppClickListener listener;

    public class AppCardViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set on every bind and read at click time, so a recycled holder reports the name it was
         * last bound to.
         */
        public String appName;
        public final MaterialCardView cardView;
        public final TextView nameView;
        public final ImageView logoView;

        public AppCardViewHolder(View itemView) {
            super(itemView);
            this.cardView = (MaterialCardView) itemView.findViewById(R.id.cv_app);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_app_name);
            this.logoView = (ImageView) itemView.findViewById(R.id.iv_app_logo);
        }
    }

    public AppCardAdapter(List<String> items, HomeFragment.OnAppClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public AppCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The returned view's layout params must be GridLayoutManager.LayoutParams, or the cast on
        // the next line throws ClassCastException.
        View cardView = a_2.i0(parent, R.layout.mm_card_app, parent, false);
        // Three cards fill the height of the list
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) cardView.getLayoutParams();
        // Integer division: a parent measured at 1000 px gives cards 333 px high, and an
        // unmeasured parent (height 0) gives 0.
        layoutParams.height = parent.getMeasuredHeight() / 3;
        cardView.setLayoutParams(layoutParams);
        return new AppCardViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(AppCardViewHolder holder, int position) {
        holder.appName = this.items.get(position);
        holder.nameView.setText(holder.appName);
        ImageView imageView = null;
        int appIndex = -1;
        // String switch: the hash picks a branch and equals confirms it, so a different name that
        // shares a hash still ends at -1.
        int hashCode = holder.appName.hashCode();
        if (hashCode != -2140469126) {
            if (hashCode != -2002406175) {
                if (hashCode != -1187879277) {
                    if (hashCode != -352480476) {
                        if (hashCode != 0) {
                            if (hashCode == 1106045861 && holder.appName.equals("Expense Manager")) {
                                appIndex = 5;
                            }
                        } else if (holder.appName.equals("")) {
                            appIndex = 4;
                        }
                    } else if (holder.appName.equals("Schedule Manager")) {
                        appIndex = 3;
                    }
                } else if (holder.appName.equals("Remind Me")) {
                    appIndex = 2;
                }
            } else if (holder.appName.equals("Personal Notes")) {
                appIndex = 1;
            }
        } else if (holder.appName.equals("Account Manager")) {
            appIndex = 0;
        }
        // An index of -1 sets no image, so a recycled card keeps the logo it showed before.
        if (appIndex == 0) {
            imageView = holder.logoView;
            imageView.setImageResource(R.drawable.am_logo);
        } else if (appIndex == 1) {
            imageView = holder.logoView;
            imageView.setImageResource(R.drawable.note_logo);
        } else if (appIndex == 2) {
            imageView = holder.logoView;
            imageView.setImageResource(R.drawable.reminder_logo);
        } else if (appIndex == 3) {
            imageView = holder.logoView;
            imageView.setImageResource(R.drawable.scheduler_logo);
        } else if (appIndex == 4) {
            imageView = holder.logoView;
            imageView.setImageResource(R.drawable.mm_star_rate_half);
        } else if (appIndex == 5) {
            imageView = holder.logoView;
            imageView.setImageResource(R.drawable.em_logo);
        }
        // A new listener on each bind holds this adapter and this holder, so a tap sees the
        // holder's current appName.
        holder.cardView.setOnClickListener(new AppCardClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
