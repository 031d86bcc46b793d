/*
 * Holds a report fragment and implements its OnReportActionListener interface, declaring nothing
 * besides the constructor.
 */
package app.accountmanager.listeners;

import com.app.accountmanager.fragment.ViewReportFragment;

public class ViewReportActionCallback implements ViewReportFragment.OnReportActionListener {

    public final ViewReportFragment fragment;

    public ViewReportActionCallback(ViewReportFragment fragment) {
        this.fragment = fragment;
    }

}
