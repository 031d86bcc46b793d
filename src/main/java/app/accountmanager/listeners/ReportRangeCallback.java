/*
 * Completes a two-pick report period. The start captured from the first pick and the Long from
 * this one go into the fragment's date labels and millis fields. The duration label shows the
 * range label, and applyDateFilter then reruns with both bounds.
 */
package app.accountmanager.listeners;

import app.imageutil.ImageUtility;

import com.app.accountmanager.fragment.ViewReportFragment;

public final class ReportRangeCallback implements c.f.b.d.m.s {

    public final ViewReportFragment fragment;
    public final String rangeLabel;
    public final long startTime;

    public ReportRangeCallback(ViewReportFragment fragment, String rangeLabel, long startTime) {
        this.fragment = fragment;
        this.rangeLabel = rangeLabel;
        this.startTime = startTime;
    }

    @Override
    public final void a(Object selection)
    {
        ViewReportFragment fragment=this.fragment;
        String rangeLabel=this.rangeLabel;
        long startTime=this.startTime;
        // The label comes from the first pick, so the period name shown matches the choice that
        // started the flow.
        fragment.durationButton.setText(rangeLabel);
        fragment.startDateButton.setText(ImageUtility.formatDate(startTime));
        fragment.endDateButton.setText(ImageUtility.formatDate((Long)selection));
        fragment.startDateMillis=startTime;
        fragment.endDateMillis=(Long)selection;
        fragment.applyDateFilter();
    }
        
}
