/*
 * Implements DailyFragment.DailyListener by holding the fragment; no methods are declared here.
 */
package app.report.listener;

import com.app.expensemanager.fragment.DailyFragment;

public class DailyCallbackAdapter implements DailyFragment.DailyListener {
    public final DailyFragment fragment;

    public DailyCallbackAdapter(DailyFragment fragment) {
        this.fragment = fragment;
    }
}
