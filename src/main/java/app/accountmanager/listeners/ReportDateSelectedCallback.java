/*
 * Handles the first pick of a report period. For the label "Single Day" the one value becomes both
 * start and end, the labels update and the fragment refilters. For any other label a second picker
 * opens, with d set to "End Date" and ViewReportPeriodValidator in its constraints. The start
 * value and the label go to ReportRangeCallback, which finishes the range.
 */
package app.accountmanager.listeners;

import app.imageutil.ImageUtility;

import com.app.accountmanager.fragment.ViewReportFragment;

public final class ReportDateSelectedCallback implements c.f.b.d.m.s {

    public final ViewReportFragment fragment;
    public final String rangeLabel;

    public ReportDateSelectedCallback(ViewReportFragment fragment, String rangeLabel) {
        this.fragment = fragment;
        this.rangeLabel = rangeLabel;
    }

    @Override
    public final void a(Object selection)
    {
        ViewReportFragment fragment=this.fragment;
        String rangeLabel=this.rangeLabel;
        // The match is exact and case-sensitive, so any other label, even a differently cased one,
        // takes the two-pick path.
        if(rangeLabel.equals("Single Day"))
        {
            fragment.startDateButton.setText(ImageUtility.formatDate((Long)selection));
            fragment.endDateButton.setText(ImageUtility.formatDate((Long)selection));
            // Start and end share one timestamp, and applyDateFilter runs only after both fields
            // and all three labels are set.
            fragment.startDateMillis=fragment.endDateMillis=(Long)selection;
            fragment.durationButton.setText(rangeLabel);
            fragment.applyDateFilter();
        }
        else
        {
            // The first pick is the start date; ask for the end date next.
            long selectedStartDate=(Long)selection;
            c.f.b.d.m.q.d_2 builder=c.f.b.d.m.q.d_2.b();
            builder.d="End Date";
            builder.c_4=0;
            c.f.b.d.m.a_2.b_2 constraintsBuilder=new c.f.b.d.m.a_2.b_2();
            constraintsBuilder.d=new ViewReportPeriodValidator(fragment);
            builder.b=constraintsBuilder.a();
            builder.e=System.currentTimeMillis();
            c.f.b.d.m.q picker=builder.a();
            picker.N0(fragment.getParentFragmentManager(),picker.toString());
            // No fragment field changes in this branch; the start value is held only by the new
            // ReportRangeCallback until the second pick arrives.
            picker.l0.add(new ReportRangeCallback(fragment, rangeLabel, selectedStartDate));
        }
    }
}
