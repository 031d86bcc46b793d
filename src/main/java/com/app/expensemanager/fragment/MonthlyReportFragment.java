/*
 * Shows one month's income and expense report. It reads the chosen year, month and user from the
 * shared AppUtils.pendingValues map. It observes the view model's daily totals, pads them to one
 * row per day and fills the day list and the income, expense and balance figures. It then starts a
 * per-category income query whose results go to a MonthlyExpenseObserver built on this fragment.
 * Cards switch between the day list, a bar chart and a pie chart, arrows step the month and
 * reload, and a download button writes a PDF on a worker thread behind a loading dialog.
 */
package com.app.expensemanager.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import com.app.mymanager.R;

import app.util.StringUtils;

import app.util.AppUtils;
import app.category.adapter.MonthlyDatesAdapter;
import app.data.dao.IncomeCategoryTotalsCallable;
import app.data.dao.TransactionDaoImpl;
import app.report.listener.MonthlyExpenseObserver;
import app.report.listener.MonthlyReportCallbackAdapter;
import app.category.model.CategoryExpenseReport;
import app.category.model.CategoryIncomeReport;
import app.category.model.MonthlyReport;
import app.category.repository.DatabaseRepository;
import app.pdf.report.DateUtility;
import app.pdf.report.PdfReportWriter;
import app.pdf.report.PdfReportWriter2;
import app.category.viewmodel.ExpenseViewModel;

import c.e.a.a.f.d_2;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the single click listener for every button and card. The fields below hold the current
 * month selection and its loaded data, which the chart and PDF paths read.
 */
public class MonthlyReportFragment extends Fragment implements View.OnClickListener {

    public ExpenseViewModel viewModel;
    /**
     * Once a load has arrived, holds exactly one entry per day of monthDates, in day order. The
     * bar chart and the PDF both read it.
     */
    public List<MonthlyReport> transactions;
    /**
     * Day labels for the selected month from DateUtility. Its size decides how many rows the
     * loaded totals are padded to and how many groups the bar chart has.
     */
    public List<String> monthDates;
    /**
     * Rebuilt on every download and handed to the PDF writer.
     */
    public Map<String, Object> pdfParams;
    /**
     * Read by drawPieChart and the PDF export, and never assigned in this class. It must be
     * non-null before the pie chart or the download is used.
     */
    public List<CategoryIncomeReport> incomeCategories;
    public List<CategoryExpenseReport> expenseCategories;

    public interface ReportListener {
    }

    /** The observer of the month's day totals; the day cards reach this fragment through it. */
    public abstract class MonthlyReportCallback implements Observer<List<MonthlyReport>> {
        public MonthlyReportFragment fragment = MonthlyReportFragment.this;
    }

    public int selectedYear;
    /**
     * Together with defaultYear, marks the earliest month the user can reach. The previous arrow
     * is hidden when both match the selection.
     */
    public String defaultMonthName = "Jan";
    public String defaultYear = "2015";
    /**
     * Kept in 1..12; the arrow handlers wrap 0 to 12 and 13 to 1.
     */
    public int selectedMonth;
    public String selectedMonthName;
    public MonthlyDatesAdapter adapter;
    public Dialog loadingDialog;
    /**
     * Bumped on every loadMonthlyData call. Observers compare the value they captured against it,
     * so results from a month the user has already left are dropped.
     */
    private int loadGeneration;

    /**
     * "Line" shows the day list and "Bar" the bar chart. Any other value, in practice "Pie", shows
     * the pie chart.
     */
    public String chartType;

    public ImageView previousMonthArrow,nextMonthArrow;
    public TextView monthNameText,yearText,incomeText,expenseText,balanceText;

    public MaterialCardView lineChartCard, barChartCard, pieChartCard;

    public RecyclerView transactionList;

    public LinearLayout transactionHeading,pieButtonsLayout;

    public BarChart barChart;
    public PieChart pieChart;

    public ExtendedFloatingActionButton incomePieButton, expensePieButton,downloadButton;
    /**
     * Used only in the PDF file name. The category query takes its user from the view model
     * instead.
     */
    public long userId;


    public MonthlyReportFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.em_fragment_monthly_report, container, false);

        // Scoped to the activity, so every fragment of that activity shares the same
        // ExpenseViewModel instance.
        ViewModelProvider provider = new ViewModelProvider(requireActivity());
        viewModel = provider.get(ExpenseViewModel.class);

        previousMonthArrow = view.findViewById(R.id.iv_previous_year_monthly_report);
        monthNameText = view.findViewById(R.id.tv_month_name_monthly_report);
        yearText = view.findViewById(R.id.tv_year_monthly_report);
        nextMonthArrow = view.findViewById(R.id.iv_next_year_monthly_report);

        incomeText = view.findViewById(R.id.tv_income_monthly_report);
        expenseText = view.findViewById(R.id.tv_expense_monthly_report);
        balanceText = view.findViewById(R.id.tv_total_monthly_report);

        transactionHeading = view.findViewById(R.id.ly_transaction_heading_monthly_report);

        lineChartCard = view.findViewById(R.id.cv_horizontal_lines_monthly_report);
        barChartCard = view.findViewById(R.id.cv_bar_chart_monthly_report);
        pieChartCard = view.findViewById(R.id.cv_pie_chart_monthly_report);

        barChart = view.findViewById(R.id.ch_bar_chart_monthly_report);
        pieChart = view.findViewById(R.id.ch_pie_chart_monthly_report);

        incomePieButton = view.findViewById(R.id.btn_income_pie_report_monthly_report);
        expensePieButton = view.findViewById(R.id.btn_expense_pie_report_monthly_report);

        pieButtonsLayout = view.findViewById(R.id.ly_income_expense_piechart_btn_monthly_report);
        downloadButton = view.findViewById(R.id.btn_download_monthly_report);

        transactionList = view.findViewById(R.id.rv_month_date_list_monthly_report);
        // Set once here, while loadMonthlyData replaces the adapter on every emission.
        transactionList.setLayoutManager(new LinearLayoutManager(requireContext()));

        // The map must hold a Long under this key. An Integer or a missing entry fails when the
        // value is cast and unboxed.
        userId = (long) AppUtils.pendingValues.get("USER_ID");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppCompatActivity activity =((AppCompatActivity) requireActivity());
        activity.getSupportActionBar().hide();

        previousMonthArrow.setOnClickListener(this);
        nextMonthArrow.setOnClickListener(this);

        lineChartCard.setOnClickListener(this);
        barChartCard.setOnClickListener(this);
        pieChartCard.setOnClickListener(this);

        incomePieButton.setOnClickListener(this);
        expensePieButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);

        // Highlights the line card to match the "Line" chart type set further down.
        lineChartCard.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_colorPrimaryLightColor)));

        // These keys are written back by the month arrows, so the last viewed month is restored
        // when the fragment is created again. They must hold an Integer, a String and an Integer
        // respectively.
        selectedYear = (Integer) AppUtils.pendingValues.get("year");
        selectedMonthName = (String) AppUtils.pendingValues.get("month_name");
        selectedMonth = (Integer) AppUtils.pendingValues.get("month_number");

        monthNameText.setText(selectedMonthName);
        yearText.setText(String.valueOf(selectedYear));
        // Must be set before loadMonthlyData, because the data callback pads the results against
        // its size.
        monthDates = DateUtility.getDayNumbersForMonth(selectedMonth,selectedYear);
        updateNavigationArrows();

        chartType = "Line";

        loadMonthlyData();
    }

    /**
     * Observes the daily totals for the selected month and year, tied to the view lifecycle.
     * Earlier observers stay registered, but only the one carrying the latest loadId acts. Each
     * accepted emission rebuilds the day list and the totals and starts the category income query.
     */
    public final void loadMonthlyData() {
        final int loadId = ++loadGeneration;
        viewModel.getDailyTotals(selectedMonth,selectedYear).observe(getViewLifecycleOwner(), new MonthlyReportCallback() {
            @Override
            public void onChanged(List<MonthlyReport> monthlyReports) {
                // A stale callback returns here. After moving from one month to the next, the
                // first load holds loadId 1 while loadGeneration is 2, so its updates are ignored.
                if (loadId != loadGeneration) {
                    return;
                }

                transactions = new ArrayList<>();

                // Days with no transactions come back as missing rows. The rows are indexed by day
                // and each day 1..n is filled, using a zero row for any gap. For a 30-day month
                // with rows only for days 3 and 17, this gives 30 entries, 28 of them zero. If two
                // rows share a day, the later one wins.
                if (monthlyReports.size() != monthDates.size()){
                    Map<Integer,MonthlyReport> reportMap = new HashMap<>();
                    for (MonthlyReport report: monthlyReports){
                        reportMap.put(report.day,report);
                    }
                    for (int i = 1; i <= monthDates.size(); i++){
                        if (reportMap.get(i) != null){
                            transactions.add(reportMap.get(i));
                        } else {
                            transactions.add(new MonthlyReport(i,0,0));
                        }
                    }
                } else {
                    // When the counts already match, the list is used exactly as delivered.
                    transactions = monthlyReports;
                }
                // A fresh adapter on each emission. MonthlyReportCallbackAdapter receives this
                // observer, whose fragment field leads back to the fragment.
                adapter = new MonthlyDatesAdapter(monthDates,transactions, selectedMonth, selectedYear, new MonthlyReportCallbackAdapter(this));
                transactionList.setAdapter(adapter);

                // Summed as long over the padded list. For example, income 500 and 200 with
                // expense 300 gives a balance of 400, shown in green.
                long totalIncome = 0;
                long totalExpense = 0;
                for (MonthlyReport monthlyReport : transactions){
                    totalIncome = totalIncome + monthlyReport.totalIncome;
                    totalExpense = totalExpense + monthlyReport.totalExpense;
                }

                StringUtils.setAmountText("", totalIncome, incomeText);
                // Shown with a "- " prefix; the PDF export strips the space later.
                expenseText.setText("- "+totalExpense);
                long total = totalIncome-totalExpense;
                StringUtils.setAmountText("", total, balanceText);

                // Negative balances are red, positive ones green and zero black.
                if (total < 0) {
                    balanceText.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
                } else if (total > 0) {
                    balanceText.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
                } else {
                    balanceText.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_blackColor)));
                }

                // Income totals per category for the selected month and the view model's user
                ExpenseViewModel model = viewModel;
                DatabaseRepository repository = model.repository;
                TransactionDaoImpl transactionDao = (TransactionDaoImpl) repository.transactionDao;
                // Sums income_amount per category over Income rows of the selected month, year and
                // user, ordered by category name. Its four placeholders stand for the type, month,
                // year and user, in that order.
                b.x.j query = b.x.j.i("SELECT transaction_category as incomeCategory, SUM(income_amount) as totalIncome FROM `transaction` WHERE transaction_type = ? AND transaction_month = ? AND transaction_year = ? AND user_id =? GROUP BY incomeCategory ORDER BY incomeCategory", 4);
                query.m(1, "Income");
                query.j(2, selectedMonth);
                query.j(3, selectedYear);
                query.j(4, model.userId);
                // Created once per accepted emission and given this fragment.
                final Observer expenseObserver = new MonthlyExpenseObserver(MonthlyReportFragment.this);
                // Observed under the view lifecycle. Each accepted daily emission adds another
                // such observer, and the generation check below forwards only results that belong
                // to the current load.
                transactionDao.database.e.b(new String[]{"transaction"}, false, new IncomeCategoryTotalsCallable(transactionDao, query))
                        .observe(getViewLifecycleOwner(), new Observer() {
                            @Override
                            public void onChanged(Object o) {
                                if (loadId == loadGeneration) {
                                    expenseObserver.onChanged(o);
                                }
                            }
                        });

            }
        });
    }

    /**
     * Hides the previous arrow at the default earliest month. Hides the next arrow when the
     * selection is the current month of the current year. In any other year the next arrow stays
     * visible.
     */
    public final void updateNavigationArrows() {

        if (defaultMonthName.equals(selectedMonthName) && defaultYear.equals(String.valueOf(selectedYear))){
            previousMonthArrow.setVisibility(View.INVISIBLE);
        } else {
            previousMonthArrow.setVisibility(View.VISIBLE);
        }

        if (DateUtility.getCurrentYear() == selectedYear){
            Calendar calendar = Calendar.getInstance();
            // Formats the current month with the default locale. The check below compares text, so
            // it only matches if DateUtility's short names use the same form.
            SimpleDateFormat month_date = new SimpleDateFormat("MMM");
            String monthName = month_date.format(calendar.getTime());

            if (monthName.equals(selectedMonthName)){
                nextMonthArrow.setVisibility(View.INVISIBLE);
            } else {
                nextMonthArrow.setVisibility(View.VISIBLE);
            }
        } else {
            nextMonthArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tints the chosen card and shows exactly one of the day list, the bar chart or the pie chart.
     * The download button shows only in list mode. The bar and pie branches rebuild their chart
     * data on every call.
     */
    public final void updateChartVisibility(){

        if (chartType.equals("Line")){

            lineChartCard.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_colorPrimaryLightColor)));
            barChartCard.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_whiteColor)));
            pieChartCard.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_whiteColor)));

            transactionList.setVisibility(View.VISIBLE);
            transactionHeading.setVisibility(View.VISIBLE);


            barChart.setVisibility(View.GONE);
            pieChart.setVisibility(View.GONE);
            pieButtonsLayout.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);

        } else if (chartType.equals("Bar")){

            lineChartCard.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_whiteColor)));
            barChartCard.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_colorPrimaryLightColor)));
            pieChartCard.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_whiteColor)));

            transactionList.setVisibility(View.GONE);
            transactionHeading.setVisibility(View.GONE);

            barChart.setVisibility(View.VISIBLE);
            pieChart.setVisibility(View.GONE);
            pieButtonsLayout.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);


            // Both series use the day number as x. Because transactions was padded to monthDates,
            // x runs from 1 to dateCount, for example 1..31 with 62 bars in total.
            int dateCount = monthDates.size();
            ArrayList<BarEntry> firstValues = new ArrayList<>();
            ArrayList<BarEntry> secondValues = new ArrayList<>();

            for (int i = 1; i <= transactions.size(); i++) {
                firstValues.add(new BarEntry(i,transactions.get(i-1).totalIncome));
                secondValues.add(new BarEntry(i,transactions.get(i-1).totalExpense));
            }

            // Income and expense form two data sets, grouped side by side below.
            BarDataSet incomeSet = new BarDataSet(firstValues, "INCOME");
            incomeSet.x0(getResources().getColor(R.color.em_greenColor80));
            BarDataSet expenseSet = new BarDataSet(secondValues, "EXPENSE");
            expenseSet.x0(Color.RED);
            BarData data = new BarData(incomeSet,expenseSet);
            data.j(new d_2());
            data.i(false);

            Legend legend = barChart.getLegend();
            legend.i = Legend.LegendVerticalAlignment.TOP;
            legend.h = Legend.LegendHorizontalAlignment.RIGHT;
            legend.j = Legend.LegendOrientation.HORIZONTAL;
            legend.k = false;
            legend.c_4 = Utils.d(20f);
            legend.b(0f);
            legend.q = 0f;
            legend.p = 12f;
            legend.a(12f);
            legend.d = Typeface.SERIF;
            legend.m = Legend.LegendForm.CIRCLE;
            legend.n = 8f;
            legend.r= 4f;

            XAxis xAxis = barChart.getXAxis();
            xAxis.q = 1;
            xAxis.r = true;
            xAxis.r = true;
            xAxis.v = true;
            xAxis.s = false;
            xAxis.h(dateCount);
            xAxis.H = XAxis.XAxisPosition.BOTTOM;
            // Labels the x axis with the day strings from monthDates.
            xAxis.g = new IndexAxisValueFormatter(monthDates);

            barChart.getAxisRight().a = false;
            YAxis leftAxis = barChart.getAxisLeft();
            leftAxis.g = new d_2();
            leftAxis.s = true;
            leftAxis.J = 35f;
            leftAxis.i(0f);

            Description description = barChart.getDescription();

            description.a = true;
            description.g = "Monthly Report";
            // Reuses the existing size object when there is one, and creates one only on the first
            // draw.
            if (description.h == null) {
                description.h = FSize.b(220, 50);
            } else {
                FSize m = description.h;
                m.c_4 = 220;
                m.d = 50;
            }
            description.a(14f);
            description.f = Color.BLUE;
            description.d = Typeface.DEFAULT_BOLD;

            barChart.e(1000);
            // Data must be set before the grouping calls below, which read it.
            barChart.setData(data);

            // Each day's income and expense bars form one group. The spacing values 0.4 and 0 feed
            // the width and grouping calls that follow, with one group per day.
            float groupSpace = 0.4f;
            float barSpace = 0f;
            int groupCount = dateCount;
            data.j = 0.3f;
            barChart.getXAxis().i(0);
            barChart.getXAxis().h(data.n(groupSpace, barSpace) * groupCount + 0f);
            barChart.v(0, groupSpace, barSpace);

            // Shows at most four x units at a time, so the month scrolls horizontally.
            barChart.setVisibleXRangeMaximum(4f);
            barChart.t(0);
            barChart.o(4f,0f,4f,12f);
            barChart.refreshDrawableState();
            barChart.invalidate();

        } else {

            lineChartCard.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_whiteColor)));
            barChartCard.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_whiteColor)));
            pieChartCard.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_colorPrimaryLightColor)));

            transactionList.setVisibility(View.GONE);
            transactionHeading.setVisibility(View.GONE);

            barChart.setVisibility(View.GONE);
            pieChart.setVisibility(View.VISIBLE);
            pieButtonsLayout.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.GONE);

            // The pie view always opens on the income chart.
            selectIncomePie();
        }
    }

    /**
     * Draws the income pie and styles its button as selected, with the expense button outlined. It
     * records the choice under "pie_chart_state". The expense branch of onClick mirrors this with
     * red colours.
     */
    public final void selectIncomePie(){

        drawPieChart("pie_chart_income");

        incomePieButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
        incomePieButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_whiteColor)));
        incomePieButton.setStrokeWidth(0);

        expensePieButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_whiteColor)));
        expensePieButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_colorPrimary)));
        expensePieButton.setStrokeWidth(1);

        AppUtils.pendingValues.put("pie_chart_state", "pie_chart_income");

        pieButtonsLayout.setBackgroundColor(getResources().getColor(R.color.em_greenColorRipple));
        pieChart.setBackgroundColor(getResources().getColor(R.color.em_greenColorRipple));
    }

    /**
     * "pie_chart_income" draws incomeCategories, and any other string draws expenseCategories.
     * Each category becomes one slice, labelled with its name, total and a closing bracket.
     */
    public final void drawPieChart(String pieChartType) {
        ArrayList<PieEntry> chartValues = new ArrayList<>();
        ArrayList<Integer> chartColors = new ArrayList<>();

        if (pieChartType.equals("pie_chart_income")){
            for (CategoryIncomeReport report : incomeCategories){
                // Converts the total to a float through its text form, for the slice size.
                float floatValue = Float.parseFloat(String.valueOf(report.totalIncome));
                chartValues.add(new PieEntry(floatValue,StringUtils.formatLabel(new StringBuilder().append(report.incomeCategory).append(" ("), report.totalIncome, ") ")));

                // Math.random() times 0xFFFFFF gives a random 24-bit RGB value, and OR-ing
                // 0xFF000000 makes it fully opaque. Colours are drawn again on every redraw, so
                // the same category can change colour.
                int color = (int) (Math.random() * 0xFFFFFF) | 0xFF000000;
                chartColors.add(color);
            }
        } else {
            for (CategoryExpenseReport report : expenseCategories){
                float floatValue = Float.parseFloat(String.valueOf(report.totalExpense));
                chartValues.add(new PieEntry(floatValue,StringUtils.formatLabel(new StringBuilder().append(report.expenseCategory).append(" ("), report.totalExpense, ") ")));

                int color = (int) (Math.random() * 0xFFFFFF) | 0xFF000000;
                chartColors.add(color);
            }
        }

        PieDataSet pieDataSet = new PieDataSet(chartValues, "");
        pieDataSet.B0(2f);
        pieDataSet.v = Utils.d(10f);
        // One colour per slice, in the same order as chartValues.
        pieDataSet.a = chartColors;

        PieData pieData = new PieData(pieDataSet);
        // With setUsePercentValues below, slices show their share of the whole rather than the raw
        // amount.
        pieData.j(new PercentFormatter(pieChart));
        pieData.k(Color.WHITE);
        pieData.m(Typeface.DEFAULT_BOLD);
        pieData.l(14f);

        Legend legend = pieChart.getLegend();
        legend.i = Legend.LegendVerticalAlignment.BOTTOM;
        legend.h = Legend.LegendHorizontalAlignment.LEFT;
        legend.j = Legend.LegendOrientation.HORIZONTAL;
        legend.k = false;
        legend.q = 0f;
        legend.p = 12f;
        legend.a(12f);
        legend.d = Typeface.SERIF;
        legend.m = Legend.LegendForm.CIRCLE;
        legend.n = 8f;
        legend.r= 4f;
        legend.x = true;

        Description description = pieChart.getDescription();
        description.a = true;
        description.b(10f);
        description.a(14f);
        description.f = Color.BLUE;
        description.d = Typeface.DEFAULT_BOLD;

        // The same type string that picked the list also picks the caption.
        if (pieChartType.equals("pie_chart_income")){
            description.g = "Income Report";
        } else {
            description.g = "Expense Report";
        }

        pieChart.setDrawSlicesUnderHole(true);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleRadius(35f);
        pieChart.setTransparentCircleRadius(40f);
        pieChart.o(12, 0, 12, 0);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
        pieChart.setUsePercentValues(true);
        pieChart.setCenterTextRadiusPercent(20f);

        pieChart.e(1000);
        pieChart.setData(pieData);

        pieChart.invalidate();
    }

    /**
     * Dropping the dialog and clearing the field means a finished PDF thread finds null and skips
     * its own dismiss.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onPause() {
        // Leaving the screen removes any loading dialog still showing.
        super.onPause();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Compares the clicked view by identity against each control in turn. Each block is
     * independent, and at most one matches.
     */
    @Override
    public void onClick(View v) {
        if (v == previousMonthArrow){
            // Steps back one month, so month 1 of year Y becomes month 12 of year Y-1.
            selectedMonth--;
            selectedYear = (selectedMonth == 0) ? (selectedYear-1) : (selectedYear);
            selectedMonth = (selectedMonth == 0) ? 12 : selectedMonth;
            selectedMonthName = DateUtility.getShortMonthName(selectedMonth);

            monthNameText.setText(selectedMonthName);
            yearText.setText(String.valueOf(selectedYear));

            // Recomputed before loading, because the data callback pads against these dates. The
            // selection is written back to pendingValues so the shared map tracks the screen.
            monthDates = DateUtility.getDayNumbersForMonth(selectedMonth,selectedYear);
            updateNavigationArrows();
            loadMonthlyData();

            AppUtils.pendingValues.put("year", selectedYear);
            AppUtils.pendingValues.put("month_name", selectedMonthName);
            AppUtils.pendingValues.put("month_number", selectedMonth);
        }

        if (v == nextMonthArrow){
            // Steps forward one month, so month 12 of year Y becomes month 1 of year Y+1.
            selectedMonth++;
            selectedYear = (selectedMonth == 13) ? (selectedYear+1) : (selectedYear);
            selectedMonth = (selectedMonth == 13) ? 1 : selectedMonth;
            selectedMonthName = DateUtility.getShortMonthName(selectedMonth);

            monthNameText.setText(selectedMonthName);
            yearText.setText(String.valueOf(selectedYear));

            monthDates = DateUtility.getDayNumbersForMonth(selectedMonth,selectedYear);
            updateNavigationArrows();
            loadMonthlyData();

            AppUtils.pendingValues.put("year", selectedYear);
            AppUtils.pendingValues.put("month_name", selectedMonthName);
            AppUtils.pendingValues.put("month_number", selectedMonth);
        }

        // Switching the chart type redraws only from data already loaded; it runs no new query.
        if (v == lineChartCard){
            chartType = "Line";
            updateChartVisibility();
        }

        if (v == barChartCard){
            chartType = "Bar";
            updateChartVisibility();
        }

        if (v == pieChartCard){
            chartType = "Pie";
            updateChartVisibility();
        }

        if (v == incomePieButton){
            selectIncomePie();
        }

        // Draws the expense pie and styles the buttons the opposite way to selectIncomePie.
        if (v == expensePieButton){

            drawPieChart("pie_chart_expense");

            expensePieButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            expensePieButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_whiteColor)));
            expensePieButton.setStrokeWidth(0);

            incomePieButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_whiteColor)));
            incomePieButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_colorPrimary)));
            incomePieButton.setStrokeWidth(1);

            AppUtils.pendingValues.put("pie_chart_state", "pie_chart_expense");

            pieButtonsLayout.setBackgroundColor(getResources().getColor(R.color.em_redColorRipple));
            pieChart.setBackgroundColor(getResources().getColor(R.color.em_redColorRipple));

        }

        // Shows a non-cancelable loading dialog with a spinning logo, then writes the PDF on a new
        // thread. The field keeps the dialog so lifecycle callbacks can dismiss it.
        if (v == downloadButton){
            LayoutInflater inflaterLoading = requireActivity().getLayoutInflater();
            View dialogView = inflaterLoading.inflate(R.layout.em_loading, null);

            ImageView img = dialogView.findViewById(R.id.custom_loading_imageView);
            final Animation animation = AnimationUtils.loadAnimation(requireContext(), R.anim.em_rotate_infinite);
            img.startAnimation(animation);

            TextView loadingText = dialogView.findViewById(R.id.custom_loading_textView);
            loadingText.setText("Generating PDF Report...");

            Glide.with(requireActivity()).load(R.drawable.em_logo).into(img);

            AlertDialog.Builder progressDialog = new AlertDialog.Builder(requireActivity());
            progressDialog.setCancelable(false);
            progressDialog.setView(dialogView);
            loadingDialog = progressDialog.create();
            loadingDialog.show();
            final Context context = requireContext();

            // Builds the file name from the month name, the year, a fixed suffix and userId. It
            // collects the shown figures and loaded lists, writes the PDF, then opens it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String monthName = DateUtility.getMonthName(selectedMonth);
                    String fileName = StringUtils.formatLabel(new StringBuilder().append(monthName).append("_").append(selectedYear).append("_monthly_report_"),userId,".pdf");
                    final File file = AppUtils.createReportFile(context,fileName);

                    pdfParams = new HashMap<>();
                    pdfParams.put("pdf_year",yearText.getText().toString());
                    // Reads the month number from pendingValues, which the arrow handlers keep
                    // equal to selectedMonth.
                    pdfParams.put("pdf_month", DateUtility.getMonthName((int)AppUtils.pendingValues.get("month_number")));
                    pdfParams.put("pdf_income",incomeText.getText().toString());
                    // Removing spaces turns the displayed "- 300" into "-300".
                    pdfParams.put("pdf_expense",expenseText.getText().toString().replace(" ",""));
                    pdfParams.put("pdf_balance",balanceText.getText().toString());
                    pdfParams.put("pdf_transaction_list",transactions);
                    pdfParams.put("pdf_category_income_list",incomeCategories);
                    pdfParams.put("pdf_category_expense_list",expenseCategories);

                    // Devices at API level 24 (N) or later use PdfReportWriter; older ones use
                    // PdfReportWriter2.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        PdfReportWriter.writeMonthlyReport(v,file, pdfParams);
                    } else {
                        PdfReportWriter2.writeMonthlyReport(v,file, pdfParams);
                    }

                    // Copies the field once, so the null check and dismiss act on the same dialog
                    // even if a lifecycle callback clears the field in between.
                    Dialog dialog = loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    AppUtils.openPdfReport(context,file,v);

                }
            }).start();

        }
    }
}
