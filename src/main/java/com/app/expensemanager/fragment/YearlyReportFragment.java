/*
 * Shows one user's income and expense report for a chosen year as a month list, a grouped bar
 * chart or a category pie chart, and exports it as a PDF. onViewCreated takes the year from
 * AppUtils.pendingValues and calls observeYearlyData. Each month-totals result is padded to one
 * entry per month, then the list adapter and summary texts are rebuilt, and a per-category income
 * query is started whose rows go to YearlyExpenseObserver. Clicking a chart card sets chartType,
 * and updateChartView redraws from the fields these observers fill. The download button builds the
 * PDF on a new thread from the displayed texts and lists.
 */
package com.app.expensemanager.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.category.adapter.YearlyReportAdapter;
import app.data.dao.IncomeCategoryTotalCallable;
import app.data.dao.TransactionDaoImpl;
import app.report.listener.YearlyExpenseObserver;
import app.report.listener.YearlyReportCallback;
import app.category.model.CategoryExpenseReport;
import app.category.model.CategoryIncomeReport;
import app.category.model.DailyTotal;
import app.category.repository.DatabaseRepository;
import app.pdf.report.DateUtility;
import app.pdf.report.PdfReportWriter;
import app.pdf.report.PdfReportWriter2;
import app.category.viewmodel.ExpenseViewModel;
import com.app.mymanager.R;

import c.e.a.a.d.h_2;
import c.e.a.a.d.i;
import c.e.a.a.e.k;
import c.e.a.a.e.l;
import c.e.a.a.f.d_2;
import c.e.a.a.f.e_2;
import c.e.a.a.h.b.f_2;
import c.e.a.a.m.g_2;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YearlyReportFragment extends Fragment implements View.OnClickListener {

    public ExpenseViewModel viewModel;
    /**
     * Read by loadPieChart when the expense pie is chosen and written into the PDF parameters; it
     * must be non-null before either happens.
     */
    public List<CategoryExpenseReport> expenseCategories;
    /**
     * Read by loadPieChart for the income pie, which is also the default pie view, and written
     * into the PDF parameters; it must be non-null before the pie chart is shown.
     */
    public List<CategoryIncomeReport> incomeCategories;
    /**
     * After observeYearlyData has run, this holds one entry per month, in month order. The bar
     * chart reads it by month number minus one, so entry i-1 belongs to month i.
     */
    public List<DailyTotal> monthlyTotals;
    /**
     * Short month labels from DateUtility for selectedYear. Their count sets how many months
     * observeYearlyData pads to, and they also label the month list and the bar chart's x-axis.
     */
    public List<String> monthNames;
    /**
     * Holds "Line", "Bar" or "Pie". updateChartView treats any value other than "Line" or "Bar" as
     * the pie view.
     */
    public String chartType;
    public ImageView prevYearButton;
    public TextView yearText;
    public ImageView nextYearButton;
    public TextView incomeText;
    public TextView expenseText;
    public TextView totalText;
    public MaterialCardView lineChartCard;
    public MaterialCardView barChartCard;
    public MaterialCardView pieChartCard;
    public BarChart barChart;
    public PieChart pieChart;
    public ExtendedFloatingActionButton incomeButton;
    public ExtendedFloatingActionButton expenseButton;
    public LinearLayout pieButtonLayout;
    public ExtendedFloatingActionButton downloadButton;
    /**
     * The export's loading dialog. The pause, resume and destroy callbacks all dismiss it and set
     * it to null, so the export thread copies it into a local before dismissing it.
     */
    public Dialog loadingDialog;
    public int currentYear;
    /**
     * The year on screen. Each change from the arrow buttons is also stored in
     * AppUtils.pendingValues under "year", so a re-created fragment reopens on the same year.
     */
    public int selectedYear;
    /**
     * Read from pendingValues in onCreateView. It is used only to name the exported file; the
     * category query takes viewModel.userId instead.
     */
    public long userId;
    public RecyclerView monthListView;
    public YearlyReportAdapter monthAdapter;
    /**
     * Replaced with a new map on every export, on the worker thread.
     */
    public Map<String, Object> pdfParams;
    /**
     * Raised by each observeYearlyData call. Observers capture the value current when they were
     * created and drop results once a newer call has raised it.
     */
    private int observeGeneration;

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.em_fragment_yearly_report, container, false);
        // The view model is scoped to the hosting activity, so every fragment in that activity
        // that asks for ExpenseViewModel this way shares the same instance.
        viewModel = new ViewModelProvider(requireActivity())
            .get(ExpenseViewModel.class);
        prevYearButton = root.findViewById(R.id.iv_previous_year_yearly_report);
        yearText = root.findViewById(R.id.tv_year_yearly_report);
        nextYearButton = root.findViewById(R.id.iv_next_year_yearly_report);
        incomeText = root.findViewById(R.id.tv_income_yearly_report);
        expenseText = root.findViewById(R.id.tv_expense_yearly_report);
        totalText = root.findViewById(R.id.tv_total_yearly_report);
        lineChartCard = root.findViewById(R.id.cv_horizontal_lines_yearly_report);
        barChartCard = root.findViewById(R.id.cv_bar_chart_yearly_report);
        pieChartCard = root.findViewById(R.id.cv_pie_chart_yearly_report);
        barChart = root.findViewById(R.id.ch_bar_chart_yearly_report);
        pieChart = root.findViewById(R.id.ch_pie_chart_yearly_report);
        incomeButton = root.findViewById(R.id.btn_income_pie_report_yearly_report);
        expenseButton = root.findViewById(R.id.btn_expense_pie_report_yearly_report);
        pieButtonLayout = root.findViewById(R.id.ly_income_expense_piechart_btn_yearly_report);
        downloadButton = root.findViewById(R.id.btn_download_yearly_report);
        monthListView = root.findViewById(R.id.rv_month_list_yearly_list);
        monthListView.setLayoutManager(
            new LinearLayoutManager(requireContext())
        );
        // The cast unboxes a Long, so this throws if "USER_ID" is missing from pendingValues or
        // holds another type.
        userId = (long) AppUtils.pendingValues.get("USER_ID");
        return root;
    }

    @Override
    public void onViewCreated(
        View view,
        Bundle savedInstanceState
    ) {
        ((b.b.c.i) requireActivity()).s().f();
        prevYearButton.setOnClickListener(this);
        nextYearButton.setOnClickListener(this);
        lineChartCard.setOnClickListener(this);
        barChartCard.setOnClickListener(this);
        pieChartCard.setOnClickListener(this);
        incomeButton.setOnClickListener(this);
        expenseButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        // The line view is the first view shown, so its card gets the highlight tint here
        // directly; updateChartView does not run until a card is clicked.
        lineChartCard.setBackgroundTintList(
            ColorStateList.valueOf(
                getResources()
                    .getColor(R.color.em_colorPrimaryLightColor)
            )
        );
        currentYear = DateUtility.getCurrentYear();
        // A year stored by an earlier visit takes precedence over the current year. The cast
        // expects an Integer, which is what onClick stores.
        selectedYear =
            AppUtils.pendingValues.get("year") != null ? (int) AppUtils.pendingValues.get("year") : currentYear;
        monthNames = DateUtility.getShortMonthNames(selectedYear);
        yearText.setText(String.valueOf(selectedYear));
        // Needs both currentYear and selectedYear to be set already, because it compares them.
        updateYearButtons();
        // chartType is set before data arrives, so a card click made before the first result still
        // finds a valid view type.
        chartType = "Line";
        observeYearlyData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because pause, resume and destroy all dismiss the dialog, no loading dialog outlives a
        // pause. The export thread then finds null and skips its own dismiss.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onPause() {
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

    @Override
    public void onClick(View v) {
        if (v == prevYearButton) {
            // There is no lower bound here; updateYearButtons hides this button once the year
            // reaches 2015. Example: 2024 becomes 2023, the month names are rebuilt, 2023 is
            // stored, and a new observation replaces the 2024 one through observeGeneration.
            selectedYear--;
            yearText.setText(String.valueOf(selectedYear));
            monthNames = DateUtility.getShortMonthNames(selectedYear);
            AppUtils.pendingValues.put(
                "year",
                selectedYear
            );
            updateYearButtons();
            observeYearlyData();
        }
        // There is no upper bound here either; updateYearButtons hides this button when
        // selectedYear equals currentYear, so stepping stops at the current year.
        if (v == nextYearButton) {
            selectedYear++;
            yearText.setText(String.valueOf(selectedYear));
            monthNames = DateUtility.getShortMonthNames(selectedYear);
            AppUtils.pendingValues.put(
                "year",
                selectedYear
            );
            updateYearButtons();
            observeYearlyData();
        }
        // The three card branches only change chartType and redraw from data already held; they do
        // not query again.
        if (v == lineChartCard) {
            chartType = "Line";
            updateChartView();
        }
        if (v == barChartCard) {
            chartType = "Bar";
            updateChartView();
        }
        if (v == pieChartCard) {
            chartType = "Pie";
            updateChartView();
        }
        // The expense branch below repeats showIncomePieChart's steps in mirror form: red instead
        // of green, with the stroke and colours swapped between the two buttons.
        if (v == incomeButton) {
            showIncomePieChart();
        }
        if (v == expenseButton) {
            loadPieChart("pie_chart_expense");
            expenseButton.setBackgroundTintList(
                ColorStateList.valueOf(
                    getResources()
                        .getColor(R.color.em_redColor)
                )
            );
            expenseButton.setTextColor(
                ColorStateList.valueOf(
                    getResources()
                        .getColor(R.color.em_whiteColor)
                )
            );
            expenseButton.setStrokeWidth(0);
            incomeButton.setBackgroundTintList(
                ColorStateList.valueOf(
                    getResources()
                        .getColor(R.color.em_whiteColor)
                )
            );
            incomeButton.setTextColor(
                ColorStateList.valueOf(
                    getResources()
                        .getColor(R.color.em_colorPrimary)
                )
            );
            incomeButton.setStrokeWidth(1);
            // The chosen pie side is stored in pendingValues, just as showIncomePieChart stores
            // "pie_chart_income".
            AppUtils.pendingValues.put(
                "pie_chart_state",
                "pie_chart_expense"
            );
            pieButtonLayout.setBackgroundColor(
                getResources()
                    .getColor(R.color.em_redColorRipple)
            );
            pieChart.setBackgroundColor(
                getResources()
                    .getColor(R.color.em_redColorRipple)
            );
        }
        // Shows a loading dialog on the main thread, then writes the PDF on a new thread and opens
        // it when done.
        if (v == downloadButton) {
            View loading = requireActivity()
                .getLayoutInflater()
                .inflate(R.layout.em_loading, null);
            ImageView loadingView = loading.findViewById(R.id.custom_loading_imageView);
            Animation rotateAnimation = AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.em_rotate_infinite
            );
            loadingView.startAnimation(rotateAnimation);
            TextView loadingText = loading.findViewById(R.id.custom_loading_textView);
            loadingText.setText("Generating PDF Report...");
            Glide.with(requireActivity())
                .load(R.drawable.em_logo)
                .into(loadingView);
            b.b.c.h_2.a_2 builder = new b.b.c.h_2.a_2(requireActivity());
            b.b.c.h_2.b_2 params = builder.a;
            params.k = false;
            params.o = loading;
            // Kept in loadingDialog so both the lifecycle callbacks and the worker thread can
            // reach it to dismiss it.
            loadingDialog = builder.a().dialog;
            loadingDialog.show();
            final View view = v;
            // The context is taken on the main thread before the thread starts, because
            // requireContext throws once the fragment is detached.
            final Context context = requireContext();
            new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Example: with year 2023 and userId 7, the file name is
                        // "2023_yearly_report_7.pdf".
                        String fileName = new StringBuilder().append(selectedYear)
                            .append("_yearly_report_")
                            .append(userId)
                            .append(".pdf")
                            .toString();
                        File file = AppUtils.createReportFile(
                            context,
                            fileName
                        );
                        // The three text values are copied from the views as displayed, so the
                        // expense value keeps its leading minus sign. The three lists are passed
                        // as references, not copies.
                        pdfParams = new HashMap<>();
                        pdfParams.put(
                            "pdf_year",
                            yearText.getText()
                                .toString()
                        );
                        pdfParams.put(
                            "pdf_income",
                            incomeText.getText()
                                .toString()
                        );
                        pdfParams.put(
                            "pdf_expense",
                            expenseText.getText()
                                .toString()
                        );
                        pdfParams.put(
                            "pdf_balance",
                            totalText.getText()
                                .toString()
                        );
                        pdfParams.put(
                            "pdf_transaction_list",
                            monthlyTotals
                        );
                        pdfParams.put(
                            "pdf_category_income_list",
                            incomeCategories
                        );
                        pdfParams.put(
                            "pdf_category_expense_list",
                            expenseCategories
                        );
                        // Build.VERSION_CODES.N is API 24. Devices at that level or higher use
                        // PdfReportWriter, and older ones use PdfReportWriter2.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            PdfReportWriter.writeYearlyReport(
                                view,
                                file,
                                pdfParams
                            );
                        } else {
                            PdfReportWriter2.writeYearlyReport(
                                view,
                                file,
                                pdfParams
                            );
                        }
                        // The dialog may already have been dismissed and cleared by a lifecycle callback
                        Dialog dialog = loadingDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Runs after the dismiss, so the dialog is already closing when the file
                        // opens.
                        AppUtils.openPdfReport(
                            context,
                            file,
                            view
                        );
                    }
                }
            )
                .start();
        }
    }

    /**
     * Subscribes to the month totals of selectedYear. Each result rebuilds the month list and the
     * summary, then starts the category income query.
     */
    public final void observeYearlyData() {
        // Observers from earlier calls are not removed here. The captured generation lets those
        // older observers ignore their results.
        final int generation = ++observeGeneration;
        viewModel.getMonthlyTotals(selectedYear)
            .observe(
                getViewLifecycleOwner(),
                new Holder() {
                    @Override
                    public void onChanged(Object value) {
                        if (generation != observeGeneration) {
                            return;
                        }
                        // Padding happens only when the count differs from the number of months.
                        // entry.day is used as the month number, from 1 to monthNames.size().
                        // Example: if only months 3 and 7 have data, the result has 12 entries
                        // with zero totals at the other ten. When two entries share a day, the
                        // later one wins in the map.
                        List<DailyTotal> monthly = (List<DailyTotal>) value;
                        monthlyTotals = new ArrayList<>();
                        if (monthly.size() != monthNames.size()) {
                            // Months without transactions get zero totals
                            HashMap<Integer, DailyTotal> existingMonthlyMap = new HashMap<>();
                            for (DailyTotal entry : monthly) {
                                existingMonthlyMap.put(
                                    entry.day,
                                    entry
                                );
                            }
                            for (int i = 1; i <= monthNames.size(); i++) {
                                if (existingMonthlyMap.get(i) != null) {
                                    monthlyTotals.add(
                                        existingMonthlyMap.get(i)
                                    );
                                } else {
                                    monthlyTotals.add(
                                        new DailyTotal(
                                            i,
                                            0,
                                            0
                                        )
                                    );
                                }
                            }
                        } else {
                            // A list with the full count is used as it is, so its order is taken
                            // to be already month order.
                            monthlyTotals = monthly;
                        }
                        // A new adapter is made on every result. The callback gets this Holder,
                        // whose fragment field leads back to the fragment.
                        monthAdapter = new YearlyReportAdapter(
                            monthNames,
                            monthlyTotals,
                            new YearlyReportCallback(this)
                        );
                        monthListView.setAdapter(monthAdapter);
                        long income = 0;
                        long expense = 0;
                        // Each addition is cast back to long, so if the totals have fractions they
                        // are dropped at every step.
                        for (DailyTotal entry : monthlyTotals) {
                            income = (long) (income + entry.totalIncome);
                            expense = (long) (expense + entry.totalExpense);
                        }
                        incomeText.setText(String.valueOf(income));
                        // The expense is always shown with a leading minus, so 350 shows as "-350"
                        // and zero shows as "-0".
                        expenseText.setText(
                            "-" + expense
                        );
                        long balance = income - expense;
                        totalText.setText(String.valueOf(balance));
                        // The colour follows the sign of the balance. Example: income 1200 and
                        // expense 1500 give -300, shown in red; zero is shown in black.
                        if (balance < 0) {
                            totalText.setTextColor(
                                ColorStateList.valueOf(
                                    getResources()
                                        .getColor(R.color.em_redColor)
                                )
                            );
                        } else if (balance > 0) {
                            totalText.setTextColor(
                                ColorStateList.valueOf(
                                    getResources()
                                        .getColor(R.color.em_greenColor)
                                )
                            );
                        } else {
                            totalText.setTextColor(
                                ColorStateList.valueOf(
                                    getResources()
                                        .getColor(R.color.em_blackColor)
                                )
                            );
                        }
                        // Per-category income totals of the selected year
                        DatabaseRepository repository = viewModel.repository;
                        TransactionDaoImpl dao = (TransactionDaoImpl) repository.transactionDao;
                        // The query has three placeholders, bound from index 1: the type "Income",
                        // the selected year and viewModel.userId. The rows are sums of
                        // income_amount grouped and sorted by category name.
                        b.x.j query = b.x.j.i(
                            "SELECT transaction_category as incomeCategory, SUM(income_amount) as totalIncome FROM `transaction` WHERE transaction_type = ? AND transaction_year = ? AND user_id =? GROUP BY incomeCategory ORDER BY incomeCategory",
                            3
                        );
                        query.m(1, "Income");
                        query.j(2, selectedYear);
                        query.j(3, viewModel.userId);
                        // The category rows produced below are handed to YearlyExpenseObserver.
                        final Observer expenseObserver = new YearlyExpenseObserver(YearlyReportFragment.this);
                        // The table-name array names the "transaction" table. Each month-totals
                        // result adds one more category observer, and all observers of the current
                        // generation forward their results.
                        dao.database.e.b(
                            new String[]{"transaction"},
                            false,
                            new IncomeCategoryTotalCallable(dao, query)
                        )
                            .observe(
                                getViewLifecycleOwner(),
                                new Holder() {
                                    @Override
                                    public void onChanged(Object categories) {
                                        if (generation == observeGeneration) {
                                            expenseObserver.onChanged(categories);
                                        }
                                    }
                                }
                            );
                    }
                }
            );
    }

    /**
     * View.INVISIBLE hides an arrow but keeps the space it takes in the layout. The 2015 check
     * compares strings, which matches exactly when selectedYear is 2015.
     */
    public final void updateYearButtons() {
        if (selectedYear == currentYear) {
            nextYearButton.setVisibility(View.INVISIBLE);
        } else {
            nextYearButton.setVisibility(View.VISIBLE);
        }
        if (String.valueOf(selectedYear)
            .equals("2015")) {
            prevYearButton.setVisibility(View.INVISIBLE);
        } else {
            prevYearButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each branch tints the chosen card, resets the other two to white, and switches which views
     * are visible. The download button shows only in the line view.
     */
    public final void updateChartView() {
        if (chartType.equals("Line")) {
            lineChartCard.setBackgroundTintList(
                ColorStateList.valueOf(
                    getResources()
                        .getColor(R.color.em_colorPrimaryLightColor)
                )
            );
            barChartCard.setBackgroundTintList(
                ColorStateList.valueOf(
                    getResources()
                        .getColor(R.color.em_whiteColor)
                )
            );
            pieChartCard.setBackgroundTintList(
                ColorStateList.valueOf(
                    getResources()
                        .getColor(R.color.em_whiteColor)
                )
            );
            monthListView.setVisibility(View.VISIBLE);
            barChart.setVisibility(View.GONE);
            pieChart.setVisibility(View.GONE);
            pieButtonLayout.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
        } else if (chartType.equals("Bar")) {
            lineChartCard.setBackgroundTintList(
                ColorStateList.valueOf(
                    getResources()
                        .getColor(R.color.em_whiteColor)
                )
            );
            barChartCard.setBackgroundTintList(
                ColorStateList.valueOf(
                    getResources()
                        .getColor(R.color.em_colorPrimaryLightColor)
                )
            );
            pieChartCard.setBackgroundTintList(
                ColorStateList.valueOf(
                    getResources()
                        .getColor(R.color.em_whiteColor)
                )
            );
            monthListView.setVisibility(View.GONE);
            barChart.setVisibility(View.VISIBLE);
            pieChart.setVisibility(View.GONE);
            pieButtonLayout.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
            // The month count also sets where the x-axis range ends further down.
            int monthLength = monthNames.size();
            ArrayList<c.e.a.a.e.c_2> incomes = new ArrayList<>();
            ArrayList<c.e.a.a.e.c_2> expenses = new ArrayList<>();
            // Loops over monthlyTotals, not monthNames, adding one income value and one expense
            // value per month, keyed by the month number i starting at 1.
            for (int i = 1; i <= monthlyTotals.size(); i++) {
                incomes.add(
                    new c.e.a.a.e.c_2(
                        i,
                        monthlyTotals.get(i - 1).totalIncome
                    )
                );
                expenses.add(
                    new c.e.a.a.e.c_2(
                        i,
                        monthlyTotals.get(i - 1).totalExpense
                    )
                );
            }
            // The "INCOME" and "EXPENSE" labels are the names shown in the chart legend.
            c.e.a.a.e.b_2 incomeDataSet = new c.e.a.a.e.b_2(
                incomes,
                "INCOME"
            );
            incomeDataSet.x0(
                getResources()
                    .getColor(R.color.em_greenColor80)
            );
            c.e.a.a.e.b_2 expenseDataSet = new c.e.a.a.e.b_2(
                expenses,
                "EXPENSE"
            );
            expenseDataSet.x0(-65536);
            c.e.a.a.e.g_2<c.e.a.a.h.b.a_2> barData = new c.e.a.a.e.a_2(
                incomeDataSet,
                expenseDataSet
            );
            barData.j(new d_2());
            barData.i(false);
            c.e.a.a.d.e_2 l = barChart.getLegend();
            l.i = c.e.a.a.d.e_2.e_3.TOP;
            l.h = c.e.a.a.d.e_2.c_2.RIGHT;
            l.j = c.e.a.a.d.e_2.d_2.HORIZONTAL;
            l.k = false;
            l.c_4 = g_2.d(20.0f);
            l.b(0.0f);
            l.q = 0.0f;
            l.p = 12.0f;
            l.a(12.0f);
            l.d = Typeface.SERIF;
            l.m = c.e.a.a.d.e_2.b_2.CIRCLE;
            l.n = 8.0f;
            l.r = 4.0f;
            h_2 xAxis = barChart.getXAxis();
            xAxis.q = 1.0f;
            xAxis.r = true;
            xAxis.r = true;
            xAxis.v = true;
            xAxis.s = false;
            xAxis.h(monthNames.size());
            xAxis.H = h_2.a_2.BOTTOM;
            xAxis.g = new c.e.a.a.f.c_2(monthNames);
            i rAxis = barChart.getAxisRight();
            rAxis.a = false;
            i lAxis = barChart.getAxisLeft();
            lAxis.g = new d_2();
            lAxis.s = true;
            lAxis.J = 35.0f;
            lAxis.i(0.0f);
            c.e.a.a.d.c_2 description = barChart.getDescription();
            description.a = true;
            description.g = "Yearly Report";
            c.e.a.a.m.d_2 position = description.h;
            // Creates the position object when it is absent and otherwise updates the existing
            // one, so both paths end with coordinates 200 and 50.
            if (position == null) {
                description.h = c.e.a.a.m.d_2.b(200.0f, 50.0f);
            } else {
                position.c_4 = 200.0f;
                position.d = 50.0f;
            }
            description.a(14.0f);
            description.f = -16776961;
            description.d = Typeface.DEFAULT_BOLD;
            barChart.e(1000);
            barChart.setData(barData);
            barChart.getBarData().j = 0.3f;
            barChart.getXAxis().i(0.0f);
            barChart.getXAxis().h(
                0.0f + (
                    barChart.getBarData()
                        .n(
                            0.4f,
                            0
                        )
                ) * monthLength + 0.0f
            );
            barChart.v(0.0f, 0.4f, 0.0f);
            // At most four x-axis units are visible at once, so the user scrolls horizontally to
            // see the other months.
            barChart.setVisibleXRangeMaximum(4);
            barChart.t(0.0f);
            float left = 4.0f;
            float right = 4.0f;
            float top = 0.0f;
            float bottom = 12.0f;
            barChart.o(
                left,
                top,
                right,
                bottom
            );
            barChart.refreshDrawableState();
            barChart.invalidate();
        } else {
            // Reached for "Pie" and for any other chartType value.
            lineChartCard.setBackgroundTintList(
                ColorStateList.valueOf(
                    getResources()
                        .getColor(R.color.em_whiteColor)
                )
            );
            barChartCard.setBackgroundTintList(
                ColorStateList.valueOf(
                    getResources()
                        .getColor(R.color.em_whiteColor)
                )
            );
            pieChartCard.setBackgroundTintList(
                ColorStateList.valueOf(
                    getResources()
                        .getColor(R.color.em_colorPrimaryLightColor)
                )
            );
            monthListView.setVisibility(View.GONE);
            barChart.setVisibility(View.GONE);
            pieChart.setVisibility(View.VISIBLE);
            pieButtonLayout.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.GONE);
            // The pie view always starts on the income side; the expense side shows only after its
            // button is clicked.
            showIncomePieChart();
        }
    }

    /**
     * Draws the income pie, highlights the income button in green, resets the expense button to a
     * white fill with a 1-width stroke, and stores "pie_chart_income" in pendingValues.
     */
    public final void showIncomePieChart() {
        loadPieChart("pie_chart_income");
        incomeButton.setBackgroundTintList(
            ColorStateList.valueOf(
                getResources()
                    .getColor(R.color.em_greenColor)
            )
        );
        incomeButton.setTextColor(
            ColorStateList.valueOf(
                getResources()
                    .getColor(R.color.em_whiteColor)
            )
        );
        incomeButton.setStrokeWidth(0);
        expenseButton.setBackgroundTintList(
            ColorStateList.valueOf(
                getResources()
                    .getColor(R.color.em_whiteColor)
            )
        );
        expenseButton.setTextColor(
            ColorStateList.valueOf(
                getResources()
                    .getColor(R.color.em_colorPrimary)
            )
        );
        expenseButton.setStrokeWidth(1);
        AppUtils.pendingValues.put(
            "pie_chart_state",
            "pie_chart_income"
        );
        pieButtonLayout.setBackgroundColor(
            getResources()
                .getColor(R.color.em_greenColorRipple)
        );
        pieChart.setBackgroundColor(
            getResources()
                .getColor(R.color.em_greenColorRipple)
        );
    }

    /**
     * Any state other than "pie_chart_income" draws expense categories. Each slice's label carries
     * the category and its raw amount, for example "Food (250) ", while the slice itself shows a
     * percentage.
     */
    public final void loadPieChart(String state) {
        ArrayList<l> entries = new ArrayList<>();
        ArrayList<Integer> colours = new ArrayList<>();
        int colour;
        if (state.equals("pie_chart_income")) {
            for (CategoryIncomeReport entry : incomeCategories) {
                entries.add(
                    new l(
                        entry.totalIncome,
                        new StringBuilder().append(entry.incomeCategory)
                            .append(" (")
                            .append(entry.totalIncome)
                            .append(") ")
                            .toString()
                    )
                );
                // Random opaque RGB colour
                colour = (int) ((Math.random() * (Math.pow(
                    256,
                    3
                ) - 1))) | 0xff000000;
                colours.add(
                    colour
                );
            }
        } else {
            for (CategoryExpenseReport entry : expenseCategories) {
                entries.add(
                    new l(
                        entry.totalExpense,
                        new StringBuilder().append(entry.expenseCategory)
                            .append(" (")
                            .append(entry.totalExpense)
                            .append(") ")
                            .toString()
                    )
                );
                // Uses the same opaque random-colour rule as the income loop, so slice colours are
                // not stable between redraws.
                colour = (int) ((Math.random() * (Math.pow(
                    256,
                    3
                ) - 1))) | 0xff000000;
                colours.add(
                    colour
                );
            }
        }
        // The single data set gets the empty label, and the colours list is matched to the entries
        // by position, one colour per category.
        k dataSet = new k(
            entries,
            ""
        );
        dataSet.B0(2f);
        dataSet.v = g_2.d(10);
        dataSet.a = colours;
        c.e.a.a.e.g_2<f_2> data = new c.e.a.a.e.j(dataSet);
        data.j(new e_2(pieChart));
        data.k(-1);
        data.m(Typeface.DEFAULT_BOLD);
        data.l(14f);
        c.e.a.a.d.e_2 l = pieChart.getLegend();
        l.i = c.e.a.a.d.e_2.e_3.BOTTOM;
        l.h = c.e.a.a.d.e_2.c_2.LEFT;
        l.j = c.e.a.a.d.e_2.d_2.HORIZONTAL;
        l.k = false;
        l.q = 0f;
        l.p = 12f;
        l.a(12f);
        l.d = Typeface.SERIF;
        l.m = c.e.a.a.d.e_2.b_2.CIRCLE;
        l.n = 8f;
        l.r = 4f;
        l.x = true;
        c.e.a.a.d.c_2 description = pieChart.getDescription();
        description.a = true;
        description.b(10f);
        description.a(14f);
        description.f = -16776961;
        description.d = Typeface.DEFAULT_BOLD;
        // The same state string sets the chart's title, so it stays in step with the side that was
        // drawn.
        description.g = state.equals("pie_chart_income") ? "Income Report" : "Expense Report";
        pieChart.setDrawSlicesUnderHole(true);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleRadius(35f);
        pieChart.setTransparentCircleRadius(40f);
        float left = 12f;
        float right = 12f;
        float top = 0f;
        float bottom = 0f;
        pieChart.o(
            left,
            top,
            right,
            bottom
        );
        pieChart.setEntryLabelColor(-1);
        pieChart.setEntryLabelTextSize(12f);
        // Values are shown as percentages of the whole pie, while each label still carries the raw
        // amount built above.
        pieChart.setUsePercentValues(true);
        pieChart.setCenterTextRadiusPercent(20f);
        pieChart.e(1000);
        // The new data replaces whatever pie was shown before, and invalidate then redraws the
        // chart with it.
        pieChart.setData(data);
        pieChart.invalidate();
    }

    public interface ReportCallback {
    }

    /** The observer of the year's month totals; the month cards reach this fragment through it. */
    public abstract class Holder implements Observer {
        /**
         * Set at construction, so each anonymous Holder created in observeYearlyData points back
         * to the fragment instance that created it.
         */
        public YearlyReportFragment fragment = YearlyReportFragment.this;
    }
}
