/*
 * Stores a report fragment and implements its OnReportLoadedListener interface, declaring nothing
 * besides the constructor.
 */
package app.accountmanager.listeners;

import com.app.accountmanager.fragment.ViewReportFragment;

public class ViewReportLoadedCallback implements ViewReportFragment.OnReportLoadedListener {

    public final ViewReportFragment fragment;

    public ViewReportLoadedCallback(ViewReportFragment fragment) {

        this.fragment = fragment;
    }

}
