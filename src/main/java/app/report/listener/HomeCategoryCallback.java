/*
 * Holds the HomeDataObserver that builds the month list, so the adapter's callback can reach that
 * observer.
 */
package app.report.listener;

import com.app.expensemanager.fragment.HomeFragment;

public class HomeCategoryCallback implements HomeFragment.Marker {
     public final HomeDataObserver holder;

    public HomeCategoryCallback(HomeDataObserver holder) {
        this.holder = holder;
    }

}
