/*
 * Builds a monthly or a yearly income-expense report and writes it into a file the caller gives,
 * using values read from a string-keyed map. Each writer method first reads and parses its inputs
 * from the map, then opens an output stream on the file and fills a series of tables in a fixed
 * order. The order is a logo and title header, a label-colon-value summary, and a body table with
 * one row per entry and a totals row. An income category table and an expense category table with
 * percentages follow, each only when its list is non-empty. Both category tables get their three
 * heading cells from createHeaders. The style constants below are shared by both writers and by
 * createHeaders, and no other state survives between calls.
 */
package app.pdf.report;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import app.category.model.CategoryExpenseReport;
import app.category.model.CategoryIncomeReport;
import app.category.model.DailyTotal;
import app.category.model.MonthlyReport;

import c.g.e.e_2;
import c.g.e.i0;
import c.g.e.k;
import c.g.e.o;
import c.g.e.r;
import c.g.e.x0.b3;
import c.g.e.x0.d2;
import c.g.e.x0.z1;

import com.app.mymanager.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.commons.io.IOUtils;

/**
 * All members are static, so callers use the writers and createHeaders without an instance, and
 * two calls share only the constant styles below.
 */
public class PdfReportWriter2 {

    /**
     * Maroon is used in two ways: as the color of reportInfoFont, and as the argument passed to
     * y(...) for every body row except the last in the transaction and category tables.
     */
    public static final e_2 maroonColor = new e_2(136, 14, 79);
    /**
     * Green marks income and positive balances: it is the color of incomeFont, incomeValueFont,
     * positiveBalanceFont and incomeItemFont.
     */
    public static final e_2 greenColor = new e_2(33, 118, 20);
    /**
     * Red marks expense and negative balances: it is the color of expenseFont, expenseValueFont,
     * negativeBalanceFont and expenseItemFont.
     */
    public static final e_2 redColor = new e_2(241, 43, 14);

    /**
     * Used only for the fixed app name text beside the logo. Every font constant here uses the
     * same first argument and differs only in size, the 0 or 1 third argument and the color
     * argument.
     */
    public static final o titleFont = new o(o.a_2.TIMES_ROMAN, 23.0f, 1, null);
    /**
     * Used for the main report heading and for the two category section headings.
     */
    public static final o headingFont = new o(o.a_2.TIMES_ROMAN, 20.0f, 1, null);
    /**
     * Used for the summary balance amount only when that balance is exactly zero; a non-zero
     * balance uses negativeBalanceFont or positiveBalanceFont instead.
     */
    public static final o balanceFont = new o(o.a_2.TIMES_ROMAN, 18.0f, 1, null);
    /**
     * Used for every column heading, the Total label cells, the fixed 100.0 % cells, and the
     * totals-row balance when the balance is zero.
     */
    public static final o labelFont = new o(o.a_2.TIMES_ROMAN, 15.0f, 1, null);
    /**
     * Used for the totals-row expense amounts in the transaction and expense category tables, and
     * for the totals-row balance when it is below zero.
     */
    public static final o expenseFont = new o(o.a_2.TIMES_ROMAN, 15.0f, 1, redColor);
    /**
     * Used for the totals-row income amounts in the transaction and income category tables, and
     * for the totals-row balance when it is above zero.
     */
    public static final o incomeFont = new o(o.a_2.TIMES_ROMAN, 15.0f, 1, greenColor);
    /**
     * Used only for the line that shows when the report was generated.
     */
    public static final o reportInfoFont = new o(o.a_2.TIMES_ROMAN, 16.0f, 0, maroonColor);
    /**
     * Used for the summary labels (Year, Month, Income, Expense, Balance), the colon cells between
     * label and value, and the year and month values.
     */
    public static final o yearFont = new o(o.a_2.TIMES_ROMAN, 18.0f, 0, null);
    /**
     * Used for the summary expense amount, which is printed as an absolute value after an "Rs "
     * prefix.
     */
    public static final o expenseValueFont = new o(o.a_2.TIMES_ROMAN, 18.0f, 0, redColor);
    /**
     * Used for the summary income amount, printed after an "Rs " prefix.
     */
    public static final o incomeValueFont = new o(o.a_2.TIMES_ROMAN, 18.0f, 0, greenColor);
    /**
     * Summary balance font when the balance is below zero; the amount itself is printed without
     * its sign, so this red color is what shows it is negative.
     */
    public static final o negativeBalanceFont = new o(o.a_2.TIMES_ROMAN, 18.0f, 1, redColor);
    /**
     * Summary balance font when the balance is above zero.
     */
    public static final o positiveBalanceFont = new o(o.a_2.TIMES_ROMAN, 18.0f, 1, greenColor);
    /**
     * Body text with no color argument: day numbers or month names, category names, category
     * values and percentages, and a row balance of exactly zero.
     */
    public static final o itemFont = new o(o.a_2.TIMES_ROMAN, 14.0f, 0, null);
    /**
     * Body expense amounts and any row balance below zero.
     */
    public static final o expenseItemFont = new o(o.a_2.TIMES_ROMAN, 14.0f, 0, redColor);
    /**
     * Body income amounts and any row balance above zero.
     */
    public static final o incomeItemFont = new o(o.a_2.TIMES_ROMAN, 14.0f, 0, greenColor);

    /* header row shared by the category tables */
    public static List<z1> createHeaders(){

        // Returns a new list of exactly three heading cells, CATEGORY, VALUE and PERCENTAGE (%),
        // in the column order the category tables use. Fresh cells are built on every call, so the
        // income and expense tables each receive their own cell objects.
        List<z1> headers = new ArrayList<>(3);

        // Unlike the other cells in this file, these cells get Float.NaN as the first i0 argument
        // and are set up partly by direct field writes (h, s, r_2, p, q, g, t.g) rather than only
        // by method calls.
        z1 cell = new z1(new i0(Float.NaN, "CATEGORY", labelFont));
        cell.h = 0;
        cell.C(0.1f);
        cell.s = e_2.d;
        cell.F(0.1f);
        cell.r_2 = e_2.d;
        // Only the first heading cell gets the D call with field p, and only the last gets the E
        // call with field q. The body and totals rows in both writers follow the same first-column
        // and last-column pattern.
        cell.D(0.1f);
        cell.p = e_2.d;
        cell.g = e_2.c_4;
        // t.g is 0 for the text column and 2 for the VALUE and PERCENTAGE columns, the same 0 and
        // 2 split the body rows make through U(0) and U(2).
        cell.t.g = 0;
        cell.d0(5);
        cell.V(8);
        headers.add(cell);

        // The middle cell gets neither the D nor the E call, like every middle-column cell
        // elsewhere in this file.
        cell = new z1(new i0(Float.NaN, "VALUE", labelFont));
        cell.h = 0;
        cell.C(0.1f);
        cell.s = e_2.d;
        cell.F(0.1f);
        cell.r_2 = e_2.d;
        cell.g = e_2.c_4;
        cell.t.g = 2;
        cell.d0(5);
        cell.V(8);
        headers.add(cell);

        cell = new z1(new i0(Float.NaN, "PERCENTAGE (%)", labelFont));
        cell.h = 0;
        cell.C(0.1f);
        cell.s = e_2.d;
        cell.F(0.1f);
        cell.r_2 = e_2.d;
        cell.E(0.1f);
        cell.q = e_2.d;
        cell.g = e_2.c_4;
        cell.t.g = 2;
        cell.d0(5);
        cell.V(8);
        headers.add(cell);

        // Callers add these cells to a table built with three width entries, so the count here
        // must stay equal to that array length.
        return headers;

    }

    /**
     * Writes the monthly report for the map's values to theFile. It reads pdf_year and pdf_month
     * as strings shown unchanged, and pdf_income, pdf_expense and pdf_balance as decimal strings
     * parsed to long. It also reads pdf_transaction_list (MonthlyReport items) and the two
     * category lists. view is used only to reach the app resources for the logo. Success shows
     * only as the written file.
     */
    public static void writeMonthlyReport(View view,
                                           File theFile,
                                           Map<String, Object> data) {

        String year = (String) data.get("pdf_year");
        String month = (String) data.get("pdf_month");
        // Parsing runs before the try block, so a missing or non-numeric amount throws
        // NumberFormatException, and a non-String value throws ClassCastException, straight to the
        // caller before theFile is opened or touched.
        long income = Long.parseLong((String) data.get("pdf_income"));
        long expense = Long.parseLong((String) data.get("pdf_expense"));
        // balance is read from the map and not recomputed from income minus expense, unlike the
        // per-row balances in the body table, so the summary and totals rows print whatever the
        // caller sent.
        long balance = Long.parseLong((String) data.get("pdf_balance"));
        //noinspection unchecked
        List<MonthlyReport> transactionList = (List<MonthlyReport>) data.get("pdf_transaction_list");
        //noinspection unchecked
        List<CategoryIncomeReport> incomeList = (List<CategoryIncomeReport>) data.get("pdf_category_income_list");
        //noinspection unchecked
        List<CategoryExpenseReport> expenseList = (List<CategoryExpenseReport>) data.get("pdf_category_expense_list");
        // Captured once, before the document is started, so the printed time is the moment this
        // method began rather than when the file was finished.
        String timestamp = DateUtility.formatTimestamp(System.currentTimeMillis());
        // Declared outside the try so the catch can test whether the stream was opened and the
        // finally can close it; it stays null if the FileOutputStream constructor is never reached
        // or throws.
        FileOutputStream out = null;

        try{

            // Start-up order: the document object is created and given the four e(...) values, the
            // stream is opened, b3.E binds the document and stream, and a() is called. Only after
            // that are tables added with b(...), and close() is the last call inside the try.
            k document = new k();
            document.e(20, 20, 50, 20);
            // The FileOutputStream is opened on theFile here, so the file is created or truncated
            // before any table is built. A later failure deletes it again.
            out = new FileOutputStream(theFile.getAbsoluteFile());
            // b3.E receives both the document and the open stream, so the stream must exist before
            // this call. Any failure from here on reaches the catch with out already set.
            b3.E(document, out);
            document.a();

            /* header table */
            float[] cellWidths = new float[]{2f, 8f};
            // Two entries in cellWidths and exactly two cells added below, logo first and title
            // second; adding a cell here means adding an entry to the array.
            d2 headerTable = new d2(cellWidths);
            // F(100) is called on every table this file builds, including the single-column
            // heading tables.
            headerTable.F(100);

            // If decodeResource cannot decode the drawable it returns null, and the compress call
            // below then throws NullPointerException, which the catch handles by deleting the
            // partly written file.
            Bitmap emIconBitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.em_logo_jpg);
            ByteArrayOutputStream emIconBAOS = new ByteArrayOutputStream();
            // JPEG quality 10 on Android's 0 to 100 scale keeps the logo bytes small at the cost
            // of image quality. The compressed bytes, not the bitmap, are what r.R receives.
            emIconBitmap.compress(Bitmap.CompressFormat.JPEG, 10, emIconBAOS);
            r emIconImage = r.R(emIconBAOS.toByteArray());
            emIconImage.X(100, 100);
            emIconImage.x(0);
            z1 em_logo_cell = new z1(emIconImage);
            em_logo_cell.x(0);
            headerTable.a(em_logo_cell);

            // The app name is fixed text, not read from the map, and the cell gets U(0) like the
            // other text-column cells.
            z1 header_cell = new z1(new i0("My Manager", titleFont));
            header_cell.x(0);
            header_cell.U(0);
            header_cell.d0(5);
            headerTable.a(header_cell);

            /* monthly report table */
            cellWidths = new float[]{4f, 0.2f, 4f};
            // Three columns: label, colon and value. The heading and timestamp cells call T(3),
            // the same number as the columns, and every later row adds exactly three cells, so
            // each label, colon and value group must stay together in that order.
            d2 monthlyReportTable = new d2(cellWidths);
            monthlyReportTable.F(100);

            z1 report_heading = new z1(new i0("Income-Expense Monthly Report", headingFont));
            report_heading.c0(1);
            report_heading.T(3);
            report_heading.x(0);
            report_heading.d0(1);
            report_heading.U(1);
            report_heading.b0(50);
            monthlyReportTable.a(report_heading);

            // The timestamp text comes from DateUtility.formatTimestamp, called before the try;
            // this cell alone takes W(32).
            z1 timestamp_cell = new z1(new i0("Report Generated At : " + timestamp, reportInfoFont));
            timestamp_cell.c0(1);
            timestamp_cell.T(3);
            timestamp_cell.x(0);
            timestamp_cell.d0(1);
            timestamp_cell.U(1);
            timestamp_cell.W(32);
            monthlyReportTable.a(timestamp_cell);

            /* year-month field */
            z1 yearCell = new z1(new i0("Year", yearFont));
            // Label cells take X(100) and value cells X(8), while colon cells take neither; the
            // same settings repeat for every summary row.
            yearCell.x(0);
            yearCell.X(100);
            monthlyReportTable.a(yearCell);

            z1 colonCell = new z1(new i0(":", yearFont));
            colonCell.x(0);
            monthlyReportTable.a(colonCell);

            // year and month are inserted as the raw strings from the map, with no parsing or
            // validation.
            z1 yearValueCell = new z1(new i0(year, yearFont));
            yearValueCell.x(0);
            yearValueCell.X(8);
            monthlyReportTable.a(yearValueCell);

            z1 monthCell = new z1(new i0("Month", yearFont));
            monthCell.x(0);
            monthCell.X(100);
            monthlyReportTable.a(monthCell);

            colonCell = new z1(new i0(":", yearFont));
            colonCell.x(0);
            monthlyReportTable.a(colonCell);

            z1 monthValueCell = new z1(new i0(month, yearFont));
            monthValueCell.x(0);
            monthValueCell.X(8);
            monthlyReportTable.a(monthValueCell);
            /* year-month */

            /* income-expense-balance */
            z1 incomeCell = new z1(new i0("Income", yearFont));
            incomeCell.x(0);
            incomeCell.X(100);
            monthlyReportTable.a(incomeCell);

            colonCell = new z1(new i0(":", yearFont));
            colonCell.x(0);
            monthlyReportTable.a(colonCell);

            // NumberFormat.getInstance() uses the default locale, so grouping depends on the
            // device. For example, 1234567 prints as "Rs 1,234,567" under an English (US) locale
            // and with other separators elsewhere. getInstance() is called again for every amount
            // in this file.
            z1 incomeValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(income), incomeValueFont));
            incomeValueCell.x(0);
            incomeValueCell.X(8);
            monthlyReportTable.a(incomeValueCell);

            z1 expenseCell = new z1(new i0("Expense", yearFont));
            expenseCell.x(0);
            expenseCell.X(100);
            monthlyReportTable.a(expenseCell);

            colonCell = new z1(new i0(":", yearFont));
            colonCell.x(0);
            monthlyReportTable.a(colonCell);

            // Math.abs removes any sign from the expense, so -4500 and 4500 both print as "Rs
            // 4,500" under an English (US) locale.
            z1 expenseValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(expense)), expenseValueFont));
            expenseValueCell.x(0);
            expenseValueCell.X(8);
            monthlyReportTable.a(expenseValueCell);

            z1 balanceCell = new z1(new i0("Balance", yearFont));
            balanceCell.x(0);
            balanceCell.X(100);
            monthlyReportTable.a(balanceCell);

            colonCell = new z1(new i0(":", yearFont));
            colonCell.x(0);
            monthlyReportTable.a(colonCell);

            z1 balanceValueCell;
            // The sign only picks the font, and all three branches print Math.abs(balance). A
            // balance of -300 prints as "Rs 300" in negativeBalanceFont, so the red color alone
            // shows the sign. sign is used again for the totals row further down.
            int sign = Long.signum(balance);

            if(sign < 0){
                balanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(balance)), negativeBalanceFont));
            }else if(sign > 0){
                balanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(balance)), positiveBalanceFont));
            }else{
                balanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(balance)), balanceFont));
            }

            balanceValueCell.x(0);
            balanceValueCell.X(8);
            // Only this value cell takes W(24), following the timestamp cell's W(32); the other
            // summary cells take no W call.
            balanceValueCell.W(24);
            monthlyReportTable.a(balanceValueCell);
            /* income-expense-balance */

            /* monthly transaction table section starts below */
            cellWidths = new float[]{2f, 3f, 3f, 3f};
            // Four entries for DATE, INCOME(+), EXPENSE(-) and BALANCE. The heading row, each body
            // row and the totals row all add exactly four cells in that order.
            d2 monthlyTransactionTable = new d2(cellWidths);
            monthlyTransactionTable.F(100);

            // Heading cells pass e_2.d to y, B and z and e_2.c_4 to w. Only the first column adds
            // the D and z calls and only the last adds E and A, the same pattern as the body and
            // totals rows.
            z1 monthCol_heading = new z1(new i0("DATE", labelFont));
            monthCol_heading.x(0);
            monthCol_heading.C(0.1f);
            monthCol_heading.y(e_2.d);
            monthCol_heading.F(0.1f);
            monthCol_heading.B(e_2.d);
            monthCol_heading.D(0.1f);
            monthCol_heading.z(e_2.d);
            monthCol_heading.w(e_2.c_4);
            // U(0) on the first column and U(2) on the three number columns, the same split the
            // body rows keep.
            monthCol_heading.U(0);
            monthCol_heading.d0(5);
            monthCol_heading.V(8);
            monthlyTransactionTable.a(monthCol_heading);

            z1 incomeCol_heading = new z1(new i0("INCOME(+)", labelFont));
            incomeCol_heading.x(0);
            incomeCol_heading.C(0.1f);
            incomeCol_heading.y(e_2.d);
            incomeCol_heading.F(0.1f);
            incomeCol_heading.B(e_2.d);
            incomeCol_heading.w(e_2.c_4);
            incomeCol_heading.U(2);
            incomeCol_heading.d0(5);
            incomeCol_heading.V(8);
            monthlyTransactionTable.a(incomeCol_heading);

            z1 expenseCol_heading = new z1(new i0("EXPENSE(-)", labelFont));
            expenseCol_heading.x(0);
            expenseCol_heading.C(0.1f);
            expenseCol_heading.y(e_2.d);
            expenseCol_heading.F(0.1f);
            expenseCol_heading.B(e_2.d);
            expenseCol_heading.w(e_2.c_4);
            expenseCol_heading.U(2);
            expenseCol_heading.d0(5);
            expenseCol_heading.V(8);
            monthlyTransactionTable.a(expenseCol_heading);

            z1 balanceCol_heading = new z1(new i0("BALANCE", labelFont));
            balanceCol_heading.x(0);
            balanceCol_heading.C(0.1f);
            balanceCol_heading.y(e_2.d);
            balanceCol_heading.F(0.1f);
            balanceCol_heading.B(e_2.d);
            balanceCol_heading.E(0.1f);
            balanceCol_heading.A(e_2.d);
            balanceCol_heading.w(e_2.c_4);
            balanceCol_heading.U(2);
            balanceCol_heading.d0(5);
            balanceCol_heading.V(8);
            monthlyTransactionTable.a(balanceCol_heading);

            // One body row per entry, in list order. An empty list leaves only the heading and
            // totals rows. A null list throws NullPointerException here, inside the try, so the
            // catch deletes the file.
            for(int i = 0; i < transactionList.size(); i++){

                MonthlyReport report = transactionList.get(i);

                int day = report.getDay();
                long totalIncome = report.getTotalIncome();
                long totalExpense = report.getTotalExpense();
                // The row balance is recomputed from the row's own totals. For example, income 500
                // and expense 700 give -200, which prints with its minus sign in expenseItemFont.
                // This differs from the summary, which prints absolute amounts.
                long totalBalance = totalIncome - totalExpense;

                // The monthly rows show the row's day number under the DATE heading above.
                z1 dateCell = new z1(new i0(String.valueOf(day), itemFont));
                dateCell.x(0);
                dateCell.C(0.1f);
                // Every row except the last passes maroonColor to y, and the last row passes
                // e_2.d, the same argument the heading and totals cells use. With a one-entry
                // list, that single row counts as the last.
                if(i != transactionList.size() - 1){
                    dateCell.y(maroonColor);
                }else{
                    dateCell.y(e_2.d);
                }
                dateCell.F(0.1f);
                dateCell.B(e_2.d);
                dateCell.D(0.1f);
                dateCell.z(e_2.d);
                dateCell.U(0);
                dateCell.d0(5);
                dateCell.V(8);
                monthlyTransactionTable.a(dateCell);

                // The row income and expense are formatted as stored, with no Math.abs, through a
                // formatter obtained per cell.
                z1 incomeCell2 = new z1(new i0(NumberFormat.getInstance().format(report.getTotalIncome()), incomeItemFont));
                incomeCell2.x(0);
                incomeCell2.C(0.1f);
                if(i != transactionList.size() - 1){
                    incomeCell2.y(maroonColor);
                }else{
                    incomeCell2.y(e_2.d);
                }
                incomeCell2.F(0.1f);
                incomeCell2.B(e_2.d);
                incomeCell2.U(2);
                incomeCell2.d0(5);
                incomeCell2.V(8);
                monthlyTransactionTable.a(incomeCell2);

                z1 expenseCell2 = new z1(new i0(NumberFormat.getInstance().format(report.getTotalExpense()), expenseItemFont));
                expenseCell2.x(0);
                expenseCell2.C(0.1f);
                if(i != transactionList.size() - 1){
                    expenseCell2.y(maroonColor);
                }else{
                    expenseCell2.y(e_2.d);
                }
                expenseCell2.F(0.1f);
                expenseCell2.B(e_2.d);
                expenseCell2.U(2);
                expenseCell2.d0(5);
                expenseCell2.V(8);
                monthlyTransactionTable.a(expenseCell2);

                // Same three-way rule as the summary but on the row's own balance, and the number
                // keeps its sign: -200 prints as "-200", 0 prints as "0" in itemFont.
                if(totalBalance < 0){
                    balanceCell = new z1(new i0(NumberFormat.getInstance().format(totalBalance), expenseItemFont));
                }else if(totalBalance > 0){
                    balanceCell = new z1(new i0(NumberFormat.getInstance().format(totalBalance), incomeItemFont));
                }else{
                    balanceCell = new z1(new i0(NumberFormat.getInstance().format(totalBalance), itemFont));
                }

                balanceCell.x(0);
                balanceCell.C(0.1f);
                // Same last-row rule as the other three cells in the row, so every cell of one row
                // gets the same y argument.
                if(i != transactionList.size() - 1){
                    balanceCell.y(maroonColor);
                }else{
                    balanceCell.y(e_2.d);
                }
                balanceCell.F(0.1f);
                balanceCell.B(e_2.d);
                balanceCell.E(0.1f);
                balanceCell.A(e_2.d);
                balanceCell.U(2);
                balanceCell.d0(5);
                balanceCell.V(8);
                monthlyTransactionTable.a(balanceCell);

            }

            /* total month income-expense-balance */
            z1 totalCell = new z1(new i0("Total", labelFont));
            // The totals row prints the map's income, Math.abs(expense) and balance, not sums of
            // the rows above, so it agrees with the body only when the caller's figures do.
            totalCell.x(0);
            totalCell.C(0.1f);
            totalCell.y(e_2.d);
            totalCell.F(0.1f);
            totalCell.B(e_2.d);
            totalCell.D(0.1f);
            totalCell.z(e_2.d);
            totalCell.w(e_2.c_4);
            // Total is the only cell in this table with U(1), and every totals cell uses V(10)
            // where heading and body cells use V(8).
            totalCell.U(1);
            totalCell.d0(5);
            totalCell.V(10);
            monthlyTransactionTable.a(totalCell);

            z1 totalIncomeCell = new z1(new i0(NumberFormat.getInstance().format(income), incomeFont));
            totalIncomeCell.x(0);
            totalIncomeCell.C(0.1f);
            totalIncomeCell.y(e_2.d);
            totalIncomeCell.F(0.1f);
            totalIncomeCell.B(e_2.d);
            totalIncomeCell.w(e_2.c_4);
            totalIncomeCell.U(2);
            totalIncomeCell.d0(5);
            totalIncomeCell.V(10);
            monthlyTransactionTable.a(totalIncomeCell);

            // Math.abs again, so the totals expense matches the summary's unsigned amount, for
            // example 4500 for a stored -4500.
            z1 totalExpenseCell = new z1(new i0(NumberFormat.getInstance().format(Math.abs(expense)), expenseFont));
            totalExpenseCell.x(0);
            totalExpenseCell.C(0.1f);
            totalExpenseCell.y(e_2.d);
            totalExpenseCell.F(0.1f);
            totalExpenseCell.B(e_2.d);
            totalExpenseCell.w(e_2.c_4);
            totalExpenseCell.U(2);
            totalExpenseCell.d0(5);
            totalExpenseCell.V(10);
            monthlyTransactionTable.a(totalExpenseCell);

            z1 totalBalanceCell;

            if(sign < 0){
                // The totals balance keeps its sign. For example, -300 prints as "-300" in
                // expenseFont, whereas the summary above printed "Rs 300". The branch reuses sign
                // computed for the summary.
                totalBalanceCell = new z1(new i0(NumberFormat.getInstance().format(balance), expenseFont));
            }else if(sign > 0){
                totalBalanceCell = new z1(new i0(NumberFormat.getInstance().format(balance), incomeFont));
            }else{
                totalBalanceCell = new z1(new i0(NumberFormat.getInstance().format(balance), labelFont));
            }

            totalBalanceCell.x(0);
            totalBalanceCell.C(0.1f);
            totalBalanceCell.y(e_2.d);
            totalBalanceCell.F(0.1f);
            totalBalanceCell.B(e_2.d);
            totalBalanceCell.E(0.1f);
            totalBalanceCell.A(e_2.d);
            totalBalanceCell.w(e_2.c_4);
            totalBalanceCell.U(2);
            totalBalanceCell.d0(5);
            totalBalanceCell.V(10);
            monthlyTransactionTable.a(totalBalanceCell);

            /* add the tables to the document */
            document.b(headerTable);
            document.b(monthlyReportTable);
            document.b(monthlyTransactionTable);

            /* income category table */
            if(incomeList.size() != 0) {

                // Three entries matching the three cells from createHeaders and the three cells in
                // each body and totals row.
                cellWidths = new float[]{2f, 4f, 4f};
                d2 incomeCategoryTable = new d2(cellWidths);
                incomeCategoryTable.F(100);

                // Fresh heading cells for this table only; the expense section calls createHeaders
                // again for its own set.
                List<z1> headerCells = createHeaders();

                for (z1 headerCell : headerCells) {
                    incomeCategoryTable.a(headerCell);
                }

                incomeCategoryTable.D(1);

                for (int i = 0; i < incomeList.size(); i++) {

                    CategoryIncomeReport report = incomeList.get(i);
                    // Each category's share of total income as a float percentage. For example, a
                    // category total of 250 out of an income of 1000 gives 25.0, which the
                    // percentage cell below prints as "25.0 %".
                    float incomePercentage = ((float) report.getTotalIncome()/(float) income) * 100;

                    // The category name comes unchanged from getIncomeCategory, and it sits in the
                    // first column with U(0).
                    z1 categoryCell = new z1(new i0(report.getIncomeCategory(), itemFont));
                    categoryCell.x(0);
                    categoryCell.C(0.1f);
                    // Same last-row rule as the transaction table: maroonColor for y on every
                    // entry except the final one.
                    if (i != incomeList.size() - 1) {
                        categoryCell.y(maroonColor);
                    } else {
                        categoryCell.y(e_2.d);
                    }
                    categoryCell.F(0.1f);
                    categoryCell.B(e_2.d);
                    categoryCell.D(0.1f);
                    categoryCell.z(e_2.d);
                    categoryCell.U(0);
                    categoryCell.d0(5);
                    categoryCell.V(8);
                    incomeCategoryTable.a(categoryCell);

                    z1 categoryValueCell;

                    // The category value is formatted with the default-locale NumberFormat, like
                    // the other amounts, and without Math.abs.
                    categoryValueCell = new z1(new i0(NumberFormat.getInstance().format(report.getTotalIncome()), itemFont));
                    categoryValueCell.x(0);
                    categoryValueCell.C(0.1f);
                    if (i != incomeList.size() - 1) {
                        categoryValueCell.y(maroonColor);
                    } else {
                        categoryValueCell.y(e_2.d);
                    }
                    categoryValueCell.F(0.1f);
                    categoryValueCell.B(e_2.d);
                    categoryValueCell.U(2);
                    categoryValueCell.d0(5);
                    categoryValueCell.V(8);
                    incomeCategoryTable.a(categoryValueCell);

                    // String.format with "%.1f" rounds half-up to one decimal in the default
                    // locale's decimal mark. For example, shares of 1/3 and 2/3 print as "33.3 %"
                    // and "66.7 %", so the printed shares need not add up to exactly 100.
                    z1 categoryPercentageCell = new z1(new i0(String.format("%.1f", incomePercentage) + " %", itemFont));
                    categoryPercentageCell.x(0);
                    categoryPercentageCell.C(0.1f);
                    if (i != incomeList.size() - 1) {
                        categoryPercentageCell.y(maroonColor);
                    } else {
                        categoryPercentageCell.y(e_2.d);
                    }
                    categoryPercentageCell.F(0.1f);
                    categoryPercentageCell.B(e_2.d);
                    categoryPercentageCell.E(0.1f);
                    categoryPercentageCell.A(e_2.d);
                    categoryPercentageCell.U(2);
                    categoryPercentageCell.d0(5);
                    categoryPercentageCell.V(8);
                    incomeCategoryTable.a(categoryPercentageCell);

                }

                /* total row */
                z1 totalCategoryIncomeCell = new z1(new i0("Total", labelFont));
                // The Total row is styled like the transaction table's totals row: U(1) on the
                // label, V(10) on every cell, and e_2.c_4 for w.
                totalCategoryIncomeCell.x(0);
                totalCategoryIncomeCell.C(0.1f);
                totalCategoryIncomeCell.y(e_2.d);
                totalCategoryIncomeCell.F(0.1f);
                totalCategoryIncomeCell.B(e_2.d);
                totalCategoryIncomeCell.D(0.1f);
                totalCategoryIncomeCell.z(e_2.d);
                totalCategoryIncomeCell.w(e_2.c_4);
                totalCategoryIncomeCell.U(1);
                totalCategoryIncomeCell.d0(5);
                totalCategoryIncomeCell.V(10);
                incomeCategoryTable.a(totalCategoryIncomeCell);

                // This is the map's income value, not a sum of the category values listed above
                // it.
                z1 totalCategoryIncomeValue = new z1(new i0(NumberFormat.getInstance().format(income), incomeFont));
                totalCategoryIncomeValue.x(0);
                totalCategoryIncomeValue.C(0.1f);
                totalCategoryIncomeValue.y(e_2.d);
                totalCategoryIncomeValue.F(0.1f);
                totalCategoryIncomeValue.B(e_2.d);
                totalCategoryIncomeValue.w(e_2.c_4);
                totalCategoryIncomeValue.U(2);
                totalCategoryIncomeValue.d0(5);
                totalCategoryIncomeValue.V(10);
                incomeCategoryTable.a(totalCategoryIncomeValue);

                // Fixed text, not computed from the row percentages above, so it reads 100.0 %
                // even when the rounded rows add up to something else.
                z1 totalCategoryIncomePercent = new z1(new i0("100.0 %", labelFont));
                totalCategoryIncomePercent.x(0);
                totalCategoryIncomePercent.C(0.1f);
                totalCategoryIncomePercent.y(e_2.d);
                totalCategoryIncomePercent.F(0.1f);
                totalCategoryIncomePercent.B(e_2.d);
                totalCategoryIncomePercent.E(0.1f);
                totalCategoryIncomePercent.A(e_2.d);
                totalCategoryIncomePercent.w(e_2.c_4);
                totalCategoryIncomePercent.U(2);
                totalCategoryIncomePercent.d0(5);
                totalCategoryIncomePercent.V(10);
                incomeCategoryTable.a(totalCategoryIncomePercent);

                /* Income Category Report */
                float[] ctgrReportWidth = new float[]{1};
                // Single-column table that holds only the section heading. It is built after the
                // category table but added to the document before it, so the heading comes first.
                d2 ctgrReportTable = new d2(ctgrReportWidth);
                ctgrReportTable.F(100);

                z1 incomeCategoryReport = new z1(new i0("Income Category Report", headingFont));
                incomeCategoryReport.b0(50);
                incomeCategoryReport.W(15);
                incomeCategoryReport.x(0);
                incomeCategoryReport.d0(1);
                incomeCategoryReport.U(1);
                ctgrReportTable.a(incomeCategoryReport);

                // Heading table first, then the category table; swapping these two calls would put
                // the heading under the data.
                document.b(ctgrReportTable);
                document.b(incomeCategoryTable);

            }
            /* Income category table end */

            /* Expense Category table */
            if(expenseList.size() != 0) {

                // Same three entries as the income table, matching createHeaders and the three
                // cells per row.
                cellWidths = new float[]{2f, 4f, 4f};
                d2 expenseCategoryTable = new d2(cellWidths);
                expenseCategoryTable.F(100);

                List<z1> headerCells = createHeaders();

                for (z1 headerCell : headerCells) {
                    expenseCategoryTable.a(headerCell);
                }

                /* now insert the category name, total expense from each category & the corresponding percentage value */
                for (int i = 0; i < expenseList.size(); i++) {

                    CategoryExpenseReport report = expenseList.get(i);
                    // expense is printed elsewhere through Math.abs, so it may be stored as a
                    // negative number. A positive category value then gives a negative quotient:
                    // 200 / -800 * 100 = -25.0. The Math.abs at printing time below turns that
                    // back into "25.0 %".
                    float expensePercentage = ((float) report.getTotalExpense() / (float) expense) * 100;

                    // The category name comes unchanged from getExpenseCategory.
                    z1 categoryCell = new z1(new i0(report.getExpenseCategory(), itemFont));
                    categoryCell.x(0);
                    categoryCell.C(0.1f);
                    // Same last-row rule: maroonColor for y on every entry except the final one,
                    // which passes e_2.d.
                    if (i != expenseList.size() - 1) {
                        categoryCell.y(maroonColor);
                    } else {
                        categoryCell.y(e_2.d);
                    }
                    categoryCell.F(0.1f);
                    categoryCell.B(e_2.d);
                    categoryCell.D(0.1f);
                    categoryCell.z(e_2.d);
                    categoryCell.U(0);
                    categoryCell.d0(5);
                    categoryCell.V(8);
                    expenseCategoryTable.a(categoryCell);

                    z1 categoryValueCell;

                    // The category expense value is printed as stored, without Math.abs, unlike
                    // the total in this table's last row.
                    categoryValueCell = new z1(new i0(NumberFormat.getInstance().format(report.getTotalExpense()), itemFont));
                    categoryValueCell.x(0);
                    categoryValueCell.C(0.1f);
                    if (i != expenseList.size() - 1) {
                        categoryValueCell.y(maroonColor);
                    } else {
                        categoryValueCell.y(e_2.d);
                    }
                    categoryValueCell.F(0.1f);
                    categoryValueCell.B(e_2.d);
                    categoryValueCell.U(2);
                    categoryValueCell.d0(5);
                    categoryValueCell.V(8);
                    expenseCategoryTable.a(categoryValueCell);

                    // Math.abs is applied to the float share before rounding, so -25.04 prints as
                    // "25.0 %" and 12.35 as "12.4 %".
                    z1 categoryPercentageCell = new z1(new i0(String.format("%.1f", Math.abs(expensePercentage)) + " %", itemFont));
                    categoryPercentageCell.x(0);
                    categoryPercentageCell.C(0.1f);
                    if (i != expenseList.size() - 1) {
                        categoryPercentageCell.y(maroonColor);
                    } else {
                        categoryPercentageCell.y(e_2.d);
                    }
                    categoryPercentageCell.F(0.1f);
                    categoryPercentageCell.B(e_2.d);
                    categoryPercentageCell.E(0.1f);
                    categoryPercentageCell.A(e_2.d);
                    categoryPercentageCell.U(2);
                    categoryPercentageCell.d0(5);
                    categoryPercentageCell.V(8);
                    expenseCategoryTable.a(categoryPercentageCell);

                }

                /* total row */
                z1 totalCategoryExpenseCell = new z1(new i0("Total", labelFont));
                // The totals row matches the income section's: U(1) on the label and V(10) on
                // every cell.
                totalCategoryExpenseCell.x(0);
                totalCategoryExpenseCell.C(0.1f);
                totalCategoryExpenseCell.y(e_2.d);
                totalCategoryExpenseCell.F(0.1f);
                totalCategoryExpenseCell.B(e_2.d);
                totalCategoryExpenseCell.D(0.1f);
                totalCategoryExpenseCell.z(e_2.d);
                totalCategoryExpenseCell.w(e_2.c_4);
                totalCategoryExpenseCell.U(1);
                totalCategoryExpenseCell.d0(5);
                totalCategoryExpenseCell.V(10);
                expenseCategoryTable.a(totalCategoryExpenseCell);

                // Math.abs(expense), the same unsigned figure shown in the summary and in the
                // transaction totals row.
                z1 totalCategoryExpenseValue = new z1(new i0(NumberFormat.getInstance().format(Math.abs(expense)), expenseFont));
                totalCategoryExpenseValue.x(0);
                totalCategoryExpenseValue.C(0.1f);
                totalCategoryExpenseValue.y(e_2.d);
                totalCategoryExpenseValue.F(0.1f);
                totalCategoryExpenseValue.B(e_2.d);
                totalCategoryExpenseValue.w(e_2.c_4);
                totalCategoryExpenseValue.U(2);
                totalCategoryExpenseValue.d0(5);
                totalCategoryExpenseValue.V(10);
                expenseCategoryTable.a(totalCategoryExpenseValue);

                // Fixed text, independent of the rounded row percentages.
                z1 totalCategoryExpensePercent = new z1(new i0("100.0 %", labelFont));
                totalCategoryExpensePercent.x(0);
                totalCategoryExpensePercent.C(0.1f);
                totalCategoryExpensePercent.y(e_2.d);
                totalCategoryExpensePercent.F(0.1f);
                totalCategoryExpensePercent.B(e_2.d);
                totalCategoryExpensePercent.E(0.1f);
                totalCategoryExpensePercent.A(e_2.d);
                totalCategoryExpensePercent.w(e_2.c_4);
                totalCategoryExpensePercent.U(2);
                totalCategoryExpensePercent.d0(5);
                totalCategoryExpensePercent.V(10);
                expenseCategoryTable.a(totalCategoryExpensePercent);

                /* Expense Category Report */
                float[] ctgrReportWidth = new float[]{1};
                // Plays the same role as ctgrReportTable in the income section: a one-column table
                // carrying only the section heading.
                d2 headerReportTable = new d2(ctgrReportWidth);
                headerReportTable.F(100);

                z1 expenseCategoryReport = new z1(new i0("Expense Category Report", headingFont));
                expenseCategoryReport.b0(50);
                expenseCategoryReport.W(15);
                expenseCategoryReport.x(0);
                expenseCategoryReport.d0(1);
                expenseCategoryReport.U(1);
                headerReportTable.a(expenseCategoryReport);

                // Heading table before data table, the same order the income section uses.
                document.b(headerReportTable);
                document.b(expenseCategoryTable);

            }
            /* expense category report end */

            document.close();

        }catch(Exception e){

            // Every exception thrown inside the try ends here. It is printed, the method
            // returns normally, and a file already opened at theFile is deleted so no partial
            // content is left behind.
            e.printStackTrace();
            // The file is deleted only when the stream was opened. If the FileOutputStream
            // constructor itself threw, out is still null and theFile is left as it was.
            if(out != null){
                theFile.delete();
            }
        }finally{
            // Runs on every path, including after a successful document.close(). closeQuietly
            // accepts null and ignores any IOException from close, so nothing thrown here replaces
            // the outcome of the try.
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * Writes the yearly report to theFile. It takes the same keys as the monthly report except
     * pdf_month, and pdf_transaction_list holds DailyTotal items. Parsing errors are thrown, while
     * errors during writing are printed and delete the file.
     */
    public static void writeYearlyReport(View view,
                                          File theFile,
                                          Map<String, Object> data) {

        // The yearly summary reads no month key, so year is the only raw text the caller supplies
        // to the summary table.
        String year = (String) data.get("pdf_year");
        long income = Long.parseLong((String) data.get("pdf_income"));
        long expense = Long.parseLong((String) data.get("pdf_expense"));
        // As in the monthly writer, balance is taken from the map and not recomputed from income
        // minus expense.
        long balance = Long.parseLong((String) data.get("pdf_balance"));
        //noinspection unchecked
        List<DailyTotal> transactionList = (List<DailyTotal>) data.get("pdf_transaction_list");
        //noinspection unchecked
        List<CategoryIncomeReport> incomeList = (List<CategoryIncomeReport>) data.get("pdf_category_income_list");
        //noinspection unchecked
        List<CategoryExpenseReport> expenseList = (List<CategoryExpenseReport>) data.get("pdf_category_expense_list");
        // Taken before the document is started, so the printed time is when this method began.
        String timestamp = DateUtility.formatTimestamp(System.currentTimeMillis());
        // Declared outside the try so the finally can close it; it stays null when the stream was
        // never opened.
        FileOutputStream out = null;

        try{

            // Same start-up order as the monthly writer: e(...) on the new document, then the
            // stream, then b3.E with both, then a(). Tables are added with b(...) only after that.
            k document = new k();
            document.e(20, 20, 50, 20);
            // Opening the stream creates or truncates theFile before any table is built.
            out = new FileOutputStream(theFile.getAbsoluteFile());
            b3.E(document, out);
            document.a();

            /* header table */
            float[] cellWidths = new float[]{2f, 8f};
            d2 headerTable = new d2(cellWidths);
            headerTable.F(100);

            // Same logo handling as the monthly writer. A null bitmap from decodeResource makes
            // compress throw NullPointerException, and the catch deletes the file.
            Bitmap emIconBitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.em_logo_jpg);
            ByteArrayOutputStream emIconBAOS = new ByteArrayOutputStream();
            // JPEG quality 10 on the 0 to 100 scale, identical to the monthly logo, keeps the
            // embedded bytes small.
            emIconBitmap.compress(Bitmap.CompressFormat.JPEG, 10, emIconBAOS);
            r emIconImage = r.R(emIconBAOS.toByteArray());
            emIconImage.X(100, 100);
            emIconImage.x(0);
            z1 em_logo_cell = new z1(emIconImage);
            em_logo_cell.x(0);
            headerTable.a(em_logo_cell);

            z1 header_cell = new z1(new i0("My Manager", titleFont));
            header_cell.x(0);
            header_cell.U(0);
            header_cell.d0(5);
            headerTable.a(header_cell);

            /* yearly report table */
            cellWidths = new float[]{4f, 0.2f, 4f};
            // Label, colon and value: three cells per row, with T(3) on the heading and timestamp
            // cells matching the column count.
            d2 yearlyReportTable = new d2(cellWidths);
            yearlyReportTable.F(100);

            z1 report_heading = new z1(new i0("Income-Expense Yearly Report", headingFont));
            report_heading.c0(1);
            report_heading.T(3);
            report_heading.x(0);
            report_heading.d0(1);
            report_heading.U(1);
            report_heading.b0(50);
            yearlyReportTable.a(report_heading);

            // The timestamp cell carries W(32), like its monthly counterpart.
            z1 timestamp_cell = new z1(new i0("Report Generated At : " + timestamp, reportInfoFont));
            timestamp_cell.c0(1);
            timestamp_cell.T(3);
            timestamp_cell.x(0);
            timestamp_cell.d0(1);
            timestamp_cell.U(1);
            timestamp_cell.W(32);
            yearlyReportTable.a(timestamp_cell);

            /* year field */
            z1 yearCell = new z1(new i0("Year", yearFont));
            yearCell.x(0);
            yearCell.X(100);
            yearlyReportTable.a(yearCell);

            z1 colonCell = new z1(new i0(":", yearFont));
            colonCell.x(0);
            yearlyReportTable.a(colonCell);

            // Named monthValueCell but holds the year string; this summary has a single date row
            // where the monthly one has two.
            z1 monthValueCell = new z1(new i0(year, yearFont));
            monthValueCell.x(0);
            monthValueCell.X(8);
            yearlyReportTable.a(monthValueCell);
            /* year */

            /* income-expense-balance */
            z1 incomeCell = new z1(new i0("Income", yearFont));
            incomeCell.x(0);
            incomeCell.X(100);
            yearlyReportTable.a(incomeCell);

            colonCell = new z1(new i0(":", yearFont));
            colonCell.x(0);
            yearlyReportTable.a(colonCell);

            // Default-locale grouping, so 250000 prints as "Rs 250,000" under an English (US)
            // locale.
            z1 incomeValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(income), incomeValueFont));
            incomeValueCell.x(0);
            incomeValueCell.X(8);
            yearlyReportTable.a(incomeValueCell);

            z1 expenseCell = new z1(new i0("Expense", yearFont));
            expenseCell.x(0);
            expenseCell.X(100);
            yearlyReportTable.a(expenseCell);

            colonCell = new z1(new i0(":", yearFont));
            colonCell.x(0);
            yearlyReportTable.a(colonCell);

            // Math.abs prints the expense unsigned whatever sign the map's value has.
            z1 expenseValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(expense)), expenseValueFont));
            expenseValueCell.x(0);
            expenseValueCell.X(8);
            yearlyReportTable.a(expenseValueCell);

            z1 balanceCell = new z1(new i0("Balance", yearFont));
            balanceCell.x(0);
            balanceCell.X(100);
            yearlyReportTable.a(balanceCell);

            colonCell = new z1(new i0(":", yearFont));
            colonCell.x(0);
            yearlyReportTable.a(colonCell);

            z1 balanceValueCell;

            // Compares balance to zero directly instead of through Long.signum, with the same
            // outcome: the font follows the sign and the amount prints unsigned. For example, 1200
            // prints as "Rs 1,200" in positiveBalanceFont and -1200 as "Rs 1,200" in
            // negativeBalanceFont.
            if(balance < 0){
                balanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(balance)), negativeBalanceFont));
            }else if(balance > 0){
                balanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(balance)), positiveBalanceFont));
            }else{
                balanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(balance)), balanceFont));
            }

            balanceValueCell.x(0);
            balanceValueCell.X(8);
            balanceValueCell.W(24);
            yearlyReportTable.a(balanceValueCell);
            /* income-expense-balance */

            /* yearly transaction table section starts below */
            cellWidths = new float[]{2f, 3f, 3f, 3f};
            // Four entries for MONTH, INCOME(+), EXPENSE(-) and BALANCE; each heading, body and
            // totals row adds exactly four cells in that order.
            d2 yearlyTransactionTable = new d2(cellWidths);
            yearlyTransactionTable.F(100);

            // Same heading styling as the monthly DATE column: D and z only on the first column, E
            // and A only on the last, and e_2.c_4 passed to w.
            z1 monthCol_heading = new z1(new i0("MONTH", labelFont));
            monthCol_heading.x(0);
            monthCol_heading.C(0.1f);
            monthCol_heading.y(e_2.d);
            monthCol_heading.F(0.1f);
            monthCol_heading.B(e_2.d);
            monthCol_heading.D(0.1f);
            monthCol_heading.z(e_2.d);
            monthCol_heading.w(e_2.c_4);
            monthCol_heading.U(0);
            monthCol_heading.d0(5);
            monthCol_heading.V(8);
            yearlyTransactionTable.a(monthCol_heading);

            z1 incomeCol_heading = new z1(new i0("INCOME(+)", labelFont));
            incomeCol_heading.x(0);
            incomeCol_heading.C(0.1f);
            incomeCol_heading.y(e_2.d);
            incomeCol_heading.F(0.1f);
            incomeCol_heading.B(e_2.d);
            incomeCol_heading.w(e_2.c_4);
            incomeCol_heading.U(2);
            incomeCol_heading.d0(5);
            incomeCol_heading.V(8);
            yearlyTransactionTable.a(incomeCol_heading);

            z1 expenseCol_heading = new z1(new i0("EXPENSE(-)", labelFont));
            expenseCol_heading.x(0);
            expenseCol_heading.C(0.1f);
            expenseCol_heading.y(e_2.d);
            expenseCol_heading.F(0.1f);
            expenseCol_heading.B(e_2.d);
            expenseCol_heading.w(e_2.c_4);
            expenseCol_heading.U(2);
            expenseCol_heading.d0(5);
            expenseCol_heading.V(8);
            yearlyTransactionTable.a(expenseCol_heading);

            z1 balanceCol_heading = new z1(new i0("BALANCE", labelFont));
            balanceCol_heading.x(0);
            balanceCol_heading.C(0.1f);
            balanceCol_heading.y(e_2.d);
            balanceCol_heading.F(0.1f);
            balanceCol_heading.B(e_2.d);
            balanceCol_heading.E(0.1f);
            balanceCol_heading.A(e_2.d);
            balanceCol_heading.w(e_2.c_4);
            balanceCol_heading.U(2);
            balanceCol_heading.d0(5);
            balanceCol_heading.V(8);
            yearlyTransactionTable.a(balanceCol_heading);

            // One body row per DailyTotal, in list order. An empty list leaves the heading and
            // totals rows only, and a null list throws inside the try, so the file is deleted.
            for(int i = 0; i < transactionList.size(); i++){

                DailyTotal report = transactionList.get(i);

                // The value from getDay is used as the month number and passed to
                // DateUtility.getMonthName, whose result is the first-column text. The row balance
                // is still income minus expense: 3000 - 1200 = 1800, printed in incomeItemFont.
                int month = report.getDay();
                long totalIncome = report.getTotalIncome();
                long totalExpense = report.getTotalExpense();
                long totalBalance = totalIncome - totalExpense;

                z1 dateCell = new z1(new i0(DateUtility.getMonthName(month), itemFont));
                dateCell.x(0);
                dateCell.C(0.1f);
                // Every row except the last passes maroonColor to y, and the last passes e_2.d; a
                // one-entry list makes its only row the last.
                if(i != transactionList.size() - 1){
                    dateCell.y(maroonColor);
                }else{
                    dateCell.y(e_2.d);
                }
                dateCell.F(0.1f);
                dateCell.B(e_2.d);
                dateCell.D(0.1f);
                dateCell.z(e_2.d);
                dateCell.U(0);
                dateCell.d0(5);
                dateCell.V(8);
                yearlyTransactionTable.a(dateCell);

                // Row income and expense are formatted as stored, without Math.abs.
                z1 incomeCell2 = new z1(new i0(NumberFormat.getInstance().format(report.getTotalIncome()), incomeItemFont));
                incomeCell2.x(0);
                incomeCell2.C(0.1f);
                if(i != transactionList.size() - 1){
                    incomeCell2.y(maroonColor);
                }else{
                    incomeCell2.y(e_2.d);
                }
                incomeCell2.F(0.1f);
                incomeCell2.B(e_2.d);
                incomeCell2.U(2);
                incomeCell2.d0(5);
                incomeCell2.V(8);
                yearlyTransactionTable.a(incomeCell2);

                z1 expenseCell2 = new z1(new i0(NumberFormat.getInstance().format(report.getTotalExpense()), expenseItemFont));
                expenseCell2.x(0);
                expenseCell2.C(0.1f);
                if(i != transactionList.size() - 1){
                    expenseCell2.y(maroonColor);
                }else{
                    expenseCell2.y(e_2.d);
                }
                expenseCell2.F(0.1f);
                expenseCell2.B(e_2.d);
                expenseCell2.U(2);
                expenseCell2.d0(5);
                expenseCell2.V(8);
                yearlyTransactionTable.a(expenseCell2);

                // Signed row balance with the same three-way font rule as the monthly body: below
                // zero red, above zero green, zero plain.
                if(totalBalance < 0){
                    balanceCell = new z1(new i0(NumberFormat.getInstance().format(totalBalance), expenseItemFont));
                }else if(totalBalance > 0){
                    balanceCell = new z1(new i0(NumberFormat.getInstance().format(totalBalance), incomeItemFont));
                }else{
                    balanceCell = new z1(new i0(NumberFormat.getInstance().format(totalBalance), itemFont));
                }

                balanceCell.x(0);
                balanceCell.C(0.1f);
                if(i != transactionList.size() - 1){
                    balanceCell.y(maroonColor);
                }else{
                    balanceCell.y(e_2.d);
                }
                balanceCell.F(0.1f);
                balanceCell.B(e_2.d);
                balanceCell.E(0.1f);
                balanceCell.A(e_2.d);
                balanceCell.U(2);
                balanceCell.d0(5);
                balanceCell.V(8);
                yearlyTransactionTable.a(balanceCell);

            }

            /* total year income-expense-balance */
            z1 totalCell = new z1(new i0("Total", labelFont));
            // The yearly totals row prints the map's income, Math.abs(expense) and balance, not
            // sums of the monthly rows above.
            totalCell.x(0);
            totalCell.C(0.1f);
            totalCell.y(e_2.d);
            totalCell.F(0.1f);
            totalCell.B(e_2.d);
            totalCell.D(0.1f);
            totalCell.z(e_2.d);
            totalCell.w(e_2.c_4);
            totalCell.U(1);
            totalCell.d0(5);
            totalCell.V(10);
            yearlyTransactionTable.a(totalCell);

            z1 totalIncomeCell = new z1(new i0(NumberFormat.getInstance().format(income), incomeFont));
            totalIncomeCell.x(0);
            totalIncomeCell.C(0.1f);
            totalIncomeCell.y(e_2.d);
            totalIncomeCell.F(0.1f);
            totalIncomeCell.B(e_2.d);
            totalIncomeCell.w(e_2.c_4);
            totalIncomeCell.U(2);
            totalIncomeCell.d0(5);
            totalIncomeCell.V(10);
            yearlyTransactionTable.a(totalIncomeCell);

            // Unsigned expense, matching the yearly summary amount.
            z1 totalExpenseCell = new z1(new i0(NumberFormat.getInstance().format(Math.abs(expense)), expenseFont));
            totalExpenseCell.x(0);
            totalExpenseCell.C(0.1f);
            totalExpenseCell.y(e_2.d);
            totalExpenseCell.F(0.1f);
            totalExpenseCell.B(e_2.d);
            totalExpenseCell.w(e_2.c_4);
            totalExpenseCell.U(2);
            totalExpenseCell.d0(5);
            totalExpenseCell.V(10);
            yearlyTransactionTable.a(totalExpenseCell);

            z1 totalBalanceCell;

            // The totals balance keeps its sign, so -750 prints as "-750" in expenseFont, while
            // the summary printed "Rs 750".
            if(balance < 0){
                totalBalanceCell = new z1(new i0(NumberFormat.getInstance().format(balance), expenseFont));
            }else if(balance > 0){
                totalBalanceCell = new z1(new i0(NumberFormat.getInstance().format(balance), incomeFont));
            }else{
                totalBalanceCell = new z1(new i0(NumberFormat.getInstance().format(balance), labelFont));
            }

            totalBalanceCell.x(0);
            totalBalanceCell.C(0.1f);
            totalBalanceCell.y(e_2.d);
            totalBalanceCell.F(0.1f);
            totalBalanceCell.B(e_2.d);
            totalBalanceCell.E(0.1f);
            totalBalanceCell.A(e_2.d);
            totalBalanceCell.w(e_2.c_4);
            totalBalanceCell.U(2);
            totalBalanceCell.d0(5);
            totalBalanceCell.V(10);
            yearlyTransactionTable.a(totalBalanceCell);

            /* add the tables to the document */
            document.b(headerTable);
            // The three main tables are added in build order before either category list is
            // checked.
            document.b(yearlyReportTable);
            document.b(yearlyTransactionTable);

            /* income category table */
            if(incomeList.size() != 0) {

                // Reached only when incomeList is non-empty. Three entries match the three cells
                // from createHeaders and the three cells in each row.
                cellWidths = new float[]{2f, 4f, 4f};
                d2 incomeCategoryTable = new d2(cellWidths);
                incomeCategoryTable.F(100);

                // A fresh set of heading cells, separate from the one the expense section
                // requests.
                List<z1> headerCells = createHeaders();

                for (z1 headerCell : headerCells) {
                    incomeCategoryTable.a(headerCell);
                }

                incomeCategoryTable.D(1);

                for (int i = 0; i < incomeList.size(); i++) {

                    CategoryIncomeReport report = incomeList.get(i);
                    // Share of total income. For example, a category total of 1200 out of an
                    // income of 4800 gives 25.0, printed below as "25.0 %".
                    float incomePercentage = ((float) report.getTotalIncome() / (float) income) * 100;

                    z1 categoryCell = new z1(new i0(report.getIncomeCategory(), itemFont));
                    categoryCell.x(0);
                    categoryCell.C(0.1f);
                    // Same last-row rule as the yearly body table.
                    if (i != incomeList.size() - 1) {
                        categoryCell.y(maroonColor);
                    } else {
                        categoryCell.y(e_2.d);
                    }
                    categoryCell.F(0.1f);
                    categoryCell.B(e_2.d);
                    categoryCell.D(0.1f);
                    categoryCell.z(e_2.d);
                    categoryCell.U(0);
                    categoryCell.d0(5);
                    categoryCell.V(8);
                    incomeCategoryTable.a(categoryCell);

                    z1 categoryValueCell;

                    categoryValueCell = new z1(new i0(NumberFormat.getInstance().format(report.getTotalIncome()), itemFont));
                    categoryValueCell.x(0);
                    categoryValueCell.C(0.1f);
                    if (i != incomeList.size() - 1) {
                        categoryValueCell.y(maroonColor);
                    } else {
                        categoryValueCell.y(e_2.d);
                    }
                    categoryValueCell.F(0.1f);
                    categoryValueCell.B(e_2.d);
                    categoryValueCell.U(2);
                    categoryValueCell.d0(5);
                    categoryValueCell.V(8);
                    incomeCategoryTable.a(categoryValueCell);

                    // One decimal, rounded half-up in the default locale, so the row shares need
                    // not add up to the 100.0 % in the totals row.
                    z1 categoryPercentageCell = new z1(new i0(String.format("%.1f", incomePercentage) + " %", itemFont));
                    categoryPercentageCell.x(0);
                    categoryPercentageCell.C(0.1f);
                    if (i != incomeList.size() - 1) {
                        categoryPercentageCell.y(maroonColor);
                    } else {
                        categoryPercentageCell.y(e_2.d);
                    }
                    categoryPercentageCell.F(0.1f);
                    categoryPercentageCell.B(e_2.d);
                    categoryPercentageCell.E(0.1f);
                    categoryPercentageCell.A(e_2.d);
                    categoryPercentageCell.U(2);
                    categoryPercentageCell.d0(5);
                    categoryPercentageCell.V(8);
                    incomeCategoryTable.a(categoryPercentageCell);

                }

                /* total row */
                z1 totalCategoryIncomeCell = new z1(new i0("Total", labelFont));
                // Totals styling as in every other totals row: U(1) on the label and V(10) on each
                // cell.
                totalCategoryIncomeCell.x(0);
                totalCategoryIncomeCell.C(0.1f);
                totalCategoryIncomeCell.y(e_2.d);
                totalCategoryIncomeCell.F(0.1f);
                totalCategoryIncomeCell.B(e_2.d);
                totalCategoryIncomeCell.D(0.1f);
                totalCategoryIncomeCell.z(e_2.d);
                totalCategoryIncomeCell.w(e_2.c_4);
                totalCategoryIncomeCell.U(1);
                totalCategoryIncomeCell.d0(5);
                totalCategoryIncomeCell.V(10);
                incomeCategoryTable.a(totalCategoryIncomeCell);

                // The map's income value, not a sum of the category rows.
                z1 totalCategoryIncomeValue = new z1(new i0(NumberFormat.getInstance().format(income), incomeFont));
                totalCategoryIncomeValue.x(0);
                totalCategoryIncomeValue.C(0.1f);
                totalCategoryIncomeValue.y(e_2.d);
                totalCategoryIncomeValue.F(0.1f);
                totalCategoryIncomeValue.B(e_2.d);
                totalCategoryIncomeValue.w(e_2.c_4);
                totalCategoryIncomeValue.U(2);
                totalCategoryIncomeValue.d0(5);
                totalCategoryIncomeValue.V(10);
                incomeCategoryTable.a(totalCategoryIncomeValue);

                // Fixed text, not derived from the rows.
                z1 totalCategoryIncomePercent = new z1(new i0("100.0 %", labelFont));
                totalCategoryIncomePercent.x(0);
                totalCategoryIncomePercent.C(0.1f);
                totalCategoryIncomePercent.y(e_2.d);
                totalCategoryIncomePercent.F(0.1f);
                totalCategoryIncomePercent.B(e_2.d);
                totalCategoryIncomePercent.E(0.1f);
                totalCategoryIncomePercent.A(e_2.d);
                totalCategoryIncomePercent.w(e_2.c_4);
                totalCategoryIncomePercent.U(2);
                totalCategoryIncomePercent.d0(5);
                totalCategoryIncomePercent.V(10);
                incomeCategoryTable.a(totalCategoryIncomePercent);

                /* Income Category Report */
                float[] ctgrReportWidth = new float[]{1};
                // One-column heading table, built after the category table but added before it.
                d2 ctgrReportTable = new d2(ctgrReportWidth);
                ctgrReportTable.F(100);

                z1 incomeCategoryReport = new z1(new i0("Income Category Report", headingFont));
                incomeCategoryReport.b0(50);
                incomeCategoryReport.W(15);
                incomeCategoryReport.x(0);
                incomeCategoryReport.d0(1);
                incomeCategoryReport.U(1);
                ctgrReportTable.a(incomeCategoryReport);

                // Heading first, then data; this keeps the section title above its table.
                document.b(ctgrReportTable);
                document.b(incomeCategoryTable);

            }
            /* Income category table end */

            /* Expense Category table */
            if(expenseList.size() != 0) {

                // Reached only when expenseList is non-empty; same three column entries as the
                // income table.
                cellWidths = new float[]{2f, 4f, 4f};
                d2 expenseCategoryTable = new d2(cellWidths);
                expenseCategoryTable.F(100);

                List<z1> headerCells = createHeaders();

                for (z1 headerCell : headerCells) {
                    expenseCategoryTable.a(headerCell);
                }

                /* now insert the category name, total expense from each category & the corresponding percentage value */
                for (int i = 0; i < expenseList.size(); i++) {

                    CategoryExpenseReport report = expenseList.get(i);
                    // With a negative stored expense the quotient is negative: 300 / -1200 * 100 =
                    // -25.0. The Math.abs when printing restores "25.0 %".
                    float expensePercentage = ((float) report.getTotalExpense() / (float) expense) * 100;

                    z1 categoryCell = new z1(new i0(report.getExpenseCategory(), itemFont));
                    categoryCell.x(0);
                    categoryCell.C(0.1f);
                    if (i != expenseList.size() - 1) {
                        categoryCell.y(maroonColor);
                    } else {
                        categoryCell.y(e_2.d);
                    }
                    categoryCell.F(0.1f);
                    categoryCell.B(e_2.d);
                    categoryCell.D(0.1f);
                    categoryCell.z(e_2.d);
                    categoryCell.U(0);
                    categoryCell.d0(5);
                    categoryCell.V(8);
                    expenseCategoryTable.a(categoryCell);

                    z1 categoryValueCell;

                    // The category expense value is printed as stored, without Math.abs.
                    categoryValueCell = new z1(new i0(NumberFormat.getInstance().format(report.getTotalExpense()), itemFont));
                    categoryValueCell.x(0);
                    categoryValueCell.C(0.1f);
                    if (i != expenseList.size() - 1) {
                        categoryValueCell.y(maroonColor);
                    } else {
                        categoryValueCell.y(e_2.d);
                    }
                    categoryValueCell.F(0.1f);
                    categoryValueCell.B(e_2.d);
                    categoryValueCell.U(2);
                    categoryValueCell.d0(5);
                    categoryValueCell.V(8);
                    expenseCategoryTable.a(categoryValueCell);

                    // Math.abs before rounding, so the printed share carries no sign.
                    z1 categoryPercentageCell = new z1(new i0(String.format("%.1f", Math.abs(expensePercentage)) + " %", itemFont));
                    categoryPercentageCell.x(0);
                    categoryPercentageCell.C(0.1f);
                    if (i != expenseList.size() - 1) {
                        categoryPercentageCell.y(maroonColor);
                    } else {
                        categoryPercentageCell.y(e_2.d);
                    }
                    categoryPercentageCell.F(0.1f);
                    categoryPercentageCell.B(e_2.d);
                    categoryPercentageCell.E(0.1f);
                    categoryPercentageCell.A(e_2.d);
                    categoryPercentageCell.U(2);
                    categoryPercentageCell.d0(5);
                    categoryPercentageCell.V(8);
                    expenseCategoryTable.a(categoryPercentageCell);

                }

                /* total row */
                z1 totalCategoryExpenseCell = new z1(new i0("Total", labelFont));
                totalCategoryExpenseCell.x(0);
                totalCategoryExpenseCell.C(0.1f);
                totalCategoryExpenseCell.y(e_2.d);
                totalCategoryExpenseCell.F(0.1f);
                totalCategoryExpenseCell.B(e_2.d);
                totalCategoryExpenseCell.D(0.1f);
                totalCategoryExpenseCell.z(e_2.d);
                totalCategoryExpenseCell.w(e_2.c_4);
                totalCategoryExpenseCell.U(1);
                totalCategoryExpenseCell.d0(5);
                totalCategoryExpenseCell.V(10);
                expenseCategoryTable.a(totalCategoryExpenseCell);

                // Math.abs(expense), matching the yearly summary and the yearly totals row.
                z1 totalCategoryExpenseValue = new z1(new i0(NumberFormat.getInstance().format(Math.abs(expense)), expenseFont));
                totalCategoryExpenseValue.x(0);
                totalCategoryExpenseValue.C(0.1f);
                totalCategoryExpenseValue.y(e_2.d);
                totalCategoryExpenseValue.F(0.1f);
                totalCategoryExpenseValue.B(e_2.d);
                totalCategoryExpenseValue.w(e_2.c_4);
                totalCategoryExpenseValue.U(2);
                totalCategoryExpenseValue.d0(5);
                totalCategoryExpenseValue.V(10);
                expenseCategoryTable.a(totalCategoryExpenseValue);

                z1 totalCategoryExpensePercent = new z1(new i0("100.0 %", labelFont));
                totalCategoryExpensePercent.x(0);
                totalCategoryExpensePercent.C(0.1f);
                totalCategoryExpensePercent.y(e_2.d);
                totalCategoryExpensePercent.F(0.1f);
                totalCategoryExpensePercent.B(e_2.d);
                totalCategoryExpensePercent.E(0.1f);
                totalCategoryExpensePercent.A(e_2.d);
                totalCategoryExpensePercent.w(e_2.c_4);
                totalCategoryExpensePercent.U(2);
                totalCategoryExpensePercent.d0(5);
                totalCategoryExpensePercent.V(10);
                expenseCategoryTable.a(totalCategoryExpensePercent);

                /* Expense Category Report */
                float[] ctgrReportWidth = new float[]{1};
                // The same role as the income section's heading table: one column holding only the
                // title cell.
                d2 headerReportTable = new d2(ctgrReportWidth);
                headerReportTable.F(100);

                z1 expenseCategoryReport = new z1(new i0("Expense Category Report", headingFont));
                expenseCategoryReport.b0(50);
                expenseCategoryReport.W(15);
                expenseCategoryReport.x(0);
                expenseCategoryReport.d0(1);
                expenseCategoryReport.U(1);
                headerReportTable.a(expenseCategoryReport);

                // Heading table before data table, the same order as the income section.
                document.b(headerReportTable);
                document.b(expenseCategoryTable);

            }
            /* expense category report end */

            document.close();

        }catch(Exception e){

            // Failures after the file is opened are printed and the file is deleted. No exception
            // reaches the caller.
            e.printStackTrace();
            // This delete has no check on out, so it runs even when the FileOutputStream
            // constructor itself threw; File.delete then returns false if no file exists, and the
            // result is not checked.
            theFile.delete();
        }finally{
            // Runs on every path; closeQuietly accepts a null stream and ignores any IOException
            // from close.
            IOUtils.closeQuietly(out);
        }
    }

}
