/*
 * Stores a report fragment and implements its OnDurationSelectedListener interface, adding nothing
 * besides the constructor.
 */
package app.accountmanager.listeners;

import com.app.accountmanager.fragment.ViewReportFragment;

public class ViewReportDurationCallback implements ViewReportFragment.OnDurationSelectedListener {
    public final ViewReportFragment fragment;

    public ViewReportDurationCallback(ViewReportFragment fragment) {
        this.fragment = fragment;
    }

}
