/*
 * Sets only the start of a report period from a picked Long. The duration label switches to "Date
 * Range", the start label and startDateMillis take the value, and applyDateFilter reruns. The end
 * bound keeps the value the fragment already had.
 */
package app.accountmanager.listeners;

import app.imageutil.ImageUtility;

import com.app.accountmanager.fragment.ViewReportFragment;

public final class ViewReportStartDateCallback implements c.f.b.d.m.s {

    public final ViewReportFragment.StartDateClickListener listener;

    public ViewReportStartDateCallback(ViewReportFragment.StartDateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void a(Object selection)
    {
        ViewReportFragment.StartDateClickListener listener=this.listener;
        listener.fragment.durationButton.setText("Date Range");
        listener.fragment.startDateButton.setText(ImageUtility.formatDate((Long)selection));
        listener.fragment.startDateMillis=(Long)selection;
        listener.fragment.applyDateFilter();
    }
}
