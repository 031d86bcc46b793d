/*
 * Sets only the end of a report period from a picked Long. The duration label switches to "Date
 * Range", the end label and endDateMillis take the value, and applyDateFilter reruns. The start
 * bound keeps whatever value the fragment already had.
 */
package app.accountmanager.listeners;

import app.imageutil.ImageUtility;

import com.app.accountmanager.fragment.ViewReportFragment;

public final class ViewReportEndDateCallback implements c.f.b.d.m.s {

    public final ViewReportFragment.EndDateClickListener listener;

    public ViewReportEndDateCallback(ViewReportFragment.EndDateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void a(Object selection)
    {
        ViewReportFragment.EndDateClickListener listener=this.listener;
        listener.fragment.durationButton.setText("Date Range");
        listener.fragment.endDateButton.setText(ImageUtility.formatDate((Long)selection));
        listener.fragment.endDateMillis=(Long)selection;
        listener.fragment.applyDateFilter();
    }
}
