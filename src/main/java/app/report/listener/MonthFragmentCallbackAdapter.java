/*
 * Implements MonthFragment.MonthChangeListener by holding a MonthFragmentCallback; it declares no
 * methods of its own.
 */
package app.report.listener;

import com.app.expensemanager.fragment.MonthFragment;

public class MonthFragmentCallbackAdapter implements MonthFragment.MonthChangeListener {
    public final MonthFragment.MonthFragmentCallback callback;

    public MonthFragmentCallbackAdapter(MonthFragment.MonthFragmentCallback callback) {
        this.callback = callback;
    }
}
