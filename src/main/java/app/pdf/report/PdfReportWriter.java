/*
 * Builds income-expense PDF reports, one static method for a month and one for a year, each
 * writing straight to the file it is given. Both methods take the same path: read totals and lists
 * from the params map, open a FileOutputStream on the file, register a PageFooter under
 * "EndPdfPage", then build a logo table, a label/colon/value summary table, a four-column row
 * table with a totals row, and an income or expense category section for each non-empty category
 * list. The tables go to the document in that fixed order. After the last section, writeTotalPages
 * fills the footer template that each page placed, and only then is the document closed. Any
 * exception inside the build deletes the partial file, and the public static color fields are
 * shared by every report.
 */
package app.pdf.report;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import app.category.model.CategoryExpenseReport;
import app.category.model.CategoryIncomeReport;
import app.category.model.DailyTotal;
import app.category.model.MonthlyReport;

import c.g.b.e.e_2;
import c.g.c.f.h_2;
import c.g.c.j.f_2;
import c.g.c.j.g_2;
import c.g.c.k.d_2;
import c.g.c.m.k0;
import c.g.c.m.n;
import c.g.d.h.i;
import c.g.d.h.j;
import c.g.d.n.a0;
import c.g.d.n.b0;
import c.g.d.n.w;

import com.app.mymanager.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.NumberFormat;
import java.util.List;
import java.util.Map;
import org.apache.commons.io.IOUtils;

/**
 * Each call creates its own PageFooter, streams and document objects, so two reports written one
 * after the other share nothing except the static color fields declared here.
 */
public class PdfReportWriter {

    //USER DEFINED COLORS
    public static h_2 colorMaroon = new h_2(136, 14, 79);
    /**
     * colorRed marks expense amounts and negative balances, and colorGreen marks income amounts
     * and positive balances. The same two values are used in the summary, the row table, the
     * totals rows and the category footers, so changing either one recolors all of them together.
     */
    public static h_2 colorRed = new h_2(241, 43, 14);
    public static h_2 colorGreen = new h_2(33, 118, 20);
    /**
     * colorLightBlue only appears inside the b_2 border objects of body cells and is never passed
     * to q0. It separates ordinary rows, while the last row of each table gets colorBlack instead.
     */
    public static h_2 colorLightBlue = new h_2(150, 211, 227);

    /**
     * colorBlack is the zero-balance color and is also used for header, footer and last-row
     * borders. These fields are public and non-final, so reassigning one from anywhere changes
     * every report written afterwards.
     */
    public static h_2 colorBlack = new h_2(0, 0, 0);

    /**
     * Writes the month report to path_abs. params must hold "pdf_year" and "pdf_month" as Strings,
     * "pdf_income", "pdf_expense" and "pdf_balance" as decimal Strings readable by Long.parseLong,
     * and three lists under "pdf_transaction_list" (MonthlyReport), "pdf_category_income_list" and
     * "pdf_category_expense_list". view is used only to reach the resources that hold the logo.
     * The method returns nothing.
     */
    public static void writeMonthlyReport(View view, File path_abs, Map<String, Object> params) {

        //ALIGNMENTS
        w alignCenter = w.CENTER;
        // These alignment locals are read by every cell below, so changing one here moves all text
        // that uses it at once.
        w alignLeft = w.LEFT;
        w alignRight = w.RIGHT;
        b0 hAlign_Middle = b0.MIDDLE;

        //DYNAMIC DATA
        String year = (String) params.get("pdf_year");
        // year and month are printed exactly as passed and are never parsed or checked against the
        // row days. A value that is not a String throws ClassCastException here, before the try
        // block, so the error reaches the caller and no file is opened.
        String month = (String) params.get("pdf_month");
        // The three totals are parsed before the try block. A missing key (parseLong(null)) or a
        // non-numeric text such as "12,500" throws NumberFormatException straight to the caller,
        // and the output file is never touched. "12500" parses to 12500.
        long sum_income = Long.parseLong((String) params.get("pdf_income"));
        long sum_expense = Long.parseLong((String) params.get("pdf_expense"));
        // sum_balance is taken as given and is not recomputed from income and expense. Its sign
        // alone picks the summary and footer balance colors further down.
        long sum_balance = Long.parseLong((String) params.get("pdf_balance"));

        //GET DATA FROM PDF_PARAMS
        List<MonthlyReport> monthlyReportList = (List<MonthlyReport>) params.get("pdf_transaction_list");
        // These list casts are unchecked. A list holding the wrong element type fails only when
        // get() runs inside the loops in the try block, where the error is caught and the file
        // deleted. A null list fails at its size() call, which is also inside the try.
        List<CategoryIncomeReport> categoryIncomeReportList = (List<CategoryIncomeReport>) params.get("pdf_category_income_list");
        List<CategoryExpenseReport> categoryExpenseReportList = (List<CategoryExpenseReport>) params.get("pdf_category_expense_list");

        // From here on every exception is caught below, printed, and the file at path_abs is
        // deleted, so a failed report leaves no file.
        FileOutputStream memoryStream = null;
        // memoryStream stays null until the FileOutputStream constructor succeeds. If anything
        // fails before that, the catch hands null to IOUtils.closeQuietly, which accepts null, and
        // then still deletes path_abs.
        try {

            //DEFINE BOLD FONT STYLE
            f_2 bold = g_2.c("Times-Bold");

            // dest is the same File object as path_abs. Opening a FileOutputStream on it creates
            // or truncates the file immediately. An earlier report at that path is therefore gone
            // even if the build later fails and the catch deletes the new file.
            File dest = path_abs;

            //OPEN FILE STREAM, THEN WRITER & PDFDOC
            memoryStream = new FileOutputStream(dest);
            // The writer wraps the file stream and pdfDocument wraps the writer. The stream itself
            // is closed by this method's own code only in the catch block.
            k0 writer = new k0(memoryStream);
            // pdfDocument is the object passed to PageFooter.writeTotalPages near the end, and the
            // document built below is layered on top of it.
            n pdfDocument = new n(writer);

            //REPORT GENERATION DATE TIME
            String generatedDate = DateUtility.formatTimestamp(System.currentTimeMillis());

            //PAGE FOOTER EVENT FOR TOTAL NO OF PAGES
            PageFooter event = new PageFooter();
            // event is kept in a local rather than created inline, because the same instance whose
            // pageTemplate each page places must later receive writeTotalPages.
            pdfDocument.c("EndPdfPage", event);

            //CREATE DOCUMENT
            c.g.d.b_2 document = new c.g.d.b_2(pdfDocument, d_2.f);

            document.A0(20, 20, 50, 20);

            //COLUMN WIDTHS FOR LOGO HEADER TABLE
            float firstTableWidth[] = {1.2f, 5};
            // Two width entries, 1.2 and 5, summing to 6.2, match the two cells passed in below:
            // the logo cell first and the title cell second.
            j firstTable = new j(a0.a(firstTableWidth));
            firstTable.E0(a0.b(100));

            //BITMAP - FOR LOADING ICON
            Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.em_logo_jpg);
            // decodeResource returns null when the drawable cannot be decoded. In that case the
            // compress call throws NullPointerException inside the try, so the file is deleted and
            // nothing is written.
            ByteArrayOutputStream s = new ByteArrayOutputStream();
            // On Android's 0-100 JPEG quality scale, 10 keeps the embedded logo small at the cost
            // of visible detail. Raising it increases the size of every report file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, s);

            // The compressed JPEG bytes in s, not the original resource, are what the image object
            // is built from.
            e_2 pdfImageXObject_Jpg = c.g.b.e.f_2.a(s.toByteArray());

            c.g.d.h.h_2 image = new c.g.d.h.h_2(pdfImageXObject_Jpg);
            image.x0(100f);
            image.w0(100f);

            c.g.d.h.c_2 imageCell = new c.g.d.h.c_2(2, 1);
            imageCell.G0(image);
            imageCell.k0(null);
            firstTable.F0(imageCell);

            c.g.d.h.c_2 headerTextCell = new c.g.d.h.c_2(2, 1);
            headerTextCell.k0(null);
            // Both reports use this same title text, including its leading space.
            headerTextCell.F0(new i(" My Manager"));
            headerTextCell.D0(hAlign_Middle);
            headerTextCell.r0(23);
            // bold is the single font object created at the start of the try ("Times-Bold", one of
            // the standard PDF font names). It is reused for every bold cell in this report.
            headerTextCell.p0(bold);
            firstTable.F0(headerTextCell);

            // Three width entries match the label, colon and value cells that are passed in groups
            // of three below. The colon column takes 0.2 of the 8.2 total, about 2.4%.
            float secondTableWidth[] = {4, 0.2f, 4};
            j secondTable = new j(a0.a(secondTableWidth));
            secondTable.E0(a0.b(100));

            c.g.d.h.c_2 reportHeadingCell = new c.g.d.h.c_2(1, 3);
            reportHeadingCell.F0(new i("Income-Expense Monthly Report"));
            reportHeadingCell.k0(null);
            reportHeadingCell.s0(alignCenter);
            reportHeadingCell.r0(20);
            reportHeadingCell.p0(bold);
            reportHeadingCell.C0(50);
            reportHeadingCell.z0(0);
            reportHeadingCell.q0(colorBlack);

            secondTable.F0(reportHeadingCell);
            c.g.d.h.c_2 generatedAtTextCell = new c.g.d.h.c_2(1, 3);
            // Shows the time taken from System.currentTimeMillis() just before the document was
            // set up, as formatted by DateUtility.formatTimestamp. It is the moment of writing,
            // not the period the report covers.
            generatedAtTextCell.F0(new i("Report Generated At : " + generatedDate));
            generatedAtTextCell.k0(null);
            generatedAtTextCell.s0(alignCenter);
            generatedAtTextCell.r0(16);
            generatedAtTextCell.z0(32);
            // This line is the only text in each report that uses colorMaroon.
            generatedAtTextCell.q0(colorMaroon);
            secondTable.F0(generatedAtTextCell);

            //SUMMARY TABLE ===========================
            //year
            c.g.d.h.c_2 summaryYearTextCell = new c.g.d.h.c_2();
            // Each summary row is three cells in a fixed order: label, colon, value. Adding or
            // removing one cell would push every later cell into the wrong column of this
            // three-column table. The monthly summary has five such triples, fifteen cells in all.
            summaryYearTextCell.F0(new i("Year"));
            summaryYearTextCell.k0(null);
            summaryYearTextCell.r0(18);
            summaryYearTextCell.A0(100);
            summaryYearTextCell.q0(colorBlack);
            secondTable.F0(summaryYearTextCell);

            //include colon
            c.g.d.h.c_2 summaryYearColonTextCell = new c.g.d.h.c_2();
            summaryYearColonTextCell.F0(new i(":"));
            summaryYearColonTextCell.k0(null);
            summaryYearColonTextCell.r0(18);
            summaryYearColonTextCell.q0(colorBlack);
            secondTable.F0(summaryYearColonTextCell);

            //value
            c.g.d.h.c_2 summaryYearValueTextCell = new c.g.d.h.c_2();
            // The year text is placed as the caller formatted it; no conversion happens here.
            summaryYearValueTextCell.F0(new i(year));
            summaryYearValueTextCell.k0(null);
            summaryYearValueTextCell.r0(18);
            summaryYearValueTextCell.A0(8);
            summaryYearValueTextCell.q0(colorBlack);
            secondTable.F0(summaryYearValueTextCell);


            // The month row appears only in the monthly summary; the yearly summary goes straight
            // from year to income.
            c.g.d.h.c_2 summaryMonthTextCell = new c.g.d.h.c_2();
            summaryMonthTextCell.F0(new i("Month"));
            summaryMonthTextCell.k0(null);
            summaryMonthTextCell.r0(18);
            summaryMonthTextCell.A0(100);
            summaryMonthTextCell.q0(colorBlack);
            secondTable.F0(summaryMonthTextCell);

            //include colon
            c.g.d.h.c_2 summaryMonthColonTextCell = new c.g.d.h.c_2();
            summaryMonthColonTextCell.F0(new i(":"));
            summaryMonthColonTextCell.k0(null);
            summaryMonthColonTextCell.r0(18);
            summaryMonthColonTextCell.q0(colorBlack);
            secondTable.F0(summaryMonthColonTextCell);

            //value
            c.g.d.h.c_2 summaryMonthValueTextCell = new c.g.d.h.c_2();
            summaryMonthValueTextCell.F0(new i(month));
            summaryMonthValueTextCell.k0(null);
            summaryMonthValueTextCell.r0(18);
            summaryMonthValueTextCell.A0(8);
            summaryMonthValueTextCell.q0(colorBlack);
            secondTable.F0(summaryMonthValueTextCell);

            //total income
            c.g.d.h.c_2 summaryIncomeTextCell = new c.g.d.h.c_2();
            summaryIncomeTextCell.F0(new i("Income"));
            summaryIncomeTextCell.k0(null);
            summaryIncomeTextCell.r0(18);
            summaryIncomeTextCell.A0(100);
            summaryIncomeTextCell.q0(colorBlack);
            secondTable.F0(summaryIncomeTextCell);

            //include colon
            c.g.d.h.c_2 summaryIncomeColonTextCell = new c.g.d.h.c_2();
            summaryIncomeColonTextCell.F0(new i(":"));
            summaryIncomeColonTextCell.k0(null);
            summaryIncomeColonTextCell.r0(18);
            summaryIncomeColonTextCell.q0(colorBlack);
            secondTable.F0(summaryIncomeColonTextCell);

            //value
            c.g.d.h.c_2 summaryIncomeValueTextCell = new c.g.d.h.c_2();
            // Here the raw long is concatenated, so 1234567 prints as "Rs 1234567" with no
            // grouping. The totals row of the transaction table formats the same value with
            // NumberFormat as "1,234,567" in an English locale.
            summaryIncomeValueTextCell.F0(new i("Rs " + sum_income));
            summaryIncomeValueTextCell.k0(null);
            summaryIncomeValueTextCell.r0(18);
            summaryIncomeValueTextCell.q0(colorGreen);
            summaryIncomeValueTextCell.A0(8);
            secondTable.F0(summaryIncomeValueTextCell);

            //total expense
            c.g.d.h.c_2 summaryExpenseTextCell = new c.g.d.h.c_2();
            summaryExpenseTextCell.F0(new i("Expense"));
            summaryExpenseTextCell.k0(null);
            summaryExpenseTextCell.r0(18);
            summaryExpenseTextCell.A0(100);
            summaryExpenseTextCell.q0(colorBlack);
            secondTable.F0(summaryExpenseTextCell);

            //include colon
            c.g.d.h.c_2 summaryExpenseColonTextCell = new c.g.d.h.c_2();
            summaryExpenseColonTextCell.F0(new i(":"));
            summaryExpenseColonTextCell.k0(null);
            summaryExpenseColonTextCell.r0(18);
            summaryExpenseColonTextCell.q0(colorBlack);
            secondTable.F0(summaryExpenseColonTextCell);

            //value
            c.g.d.h.c_2 summaryExpenseValueTextCell = new c.g.d.h.c_2();
            // Math.abs drops any minus sign the caller stored with the expense total, so -1200 and
            // 1200 both print as "Rs 1200". Income is printed as given.
            summaryExpenseValueTextCell.F0(new i("Rs " + Math.abs(sum_expense)));
            summaryExpenseValueTextCell.k0(null);
            summaryExpenseValueTextCell.r0(18);
            summaryExpenseValueTextCell.q0(colorRed);
            summaryExpenseValueTextCell.A0(8);
            secondTable.F0(summaryExpenseValueTextCell);

            //balance
            c.g.d.h.c_2 summaryBalanceTextCell = new c.g.d.h.c_2();
            summaryBalanceTextCell.F0(new i("Balance"));
            summaryBalanceTextCell.k0(null);
            summaryBalanceTextCell.r0(18);
            summaryBalanceTextCell.A0(100);
            summaryBalanceTextCell.q0(colorBlack);
            secondTable.F0(summaryBalanceTextCell);

            //include colon
            c.g.d.h.c_2 summaryBalanceColonTextCell = new c.g.d.h.c_2();
            summaryBalanceColonTextCell.F0(new i(":"));
            summaryBalanceColonTextCell.k0(null);
            summaryBalanceColonTextCell.r0(18);
            summaryBalanceColonTextCell.q0(colorBlack);
            secondTable.F0(summaryBalanceColonTextCell);

            //balance
            if (sum_balance < 0) {
                //value
                c.g.d.h.c_2 summaryBalanceValueTextCell = new c.g.d.h.c_2();
                // All three branches build the same cell from Math.abs of the balance, so its text
                // never shows a sign. They differ only in the color passed to secondTable.q0
                // afterwards. For example, income 4000, expense 5000 and balance -1000 print "Rs
                // 1000" and take this red branch.
                summaryBalanceValueTextCell.F0(new i("Rs " + Math.abs(sum_balance)));
                summaryBalanceValueTextCell.k0(null);
                summaryBalanceValueTextCell.r0(18);
                summaryBalanceValueTextCell.z0(24);
                summaryBalanceValueTextCell.A0(8);
                summaryBalanceValueTextCell.p0(bold);
                secondTable.F0(summaryBalanceValueTextCell);
                // In this table, q0 is called on secondTable after its last cell rather than on
                // the value cell, as the other summary value cells do.
                secondTable.q0(colorRed);
            } else if (sum_balance > 0) {
                //value
                c.g.d.h.c_2 summaryBalanceValueTextCell = new c.g.d.h.c_2();
                summaryBalanceValueTextCell.F0(new i("Rs " + Math.abs(sum_balance)));
                summaryBalanceValueTextCell.k0(null);
                summaryBalanceValueTextCell.r0(18);
                summaryBalanceValueTextCell.z0(24);
                summaryBalanceValueTextCell.A0(8);
                summaryBalanceValueTextCell.p0(bold);
                secondTable.F0(summaryBalanceValueTextCell);
                // A positive balance, for example 2500, takes colorGreen.
                secondTable.q0(colorGreen);
            } else {
                //value
                c.g.d.h.c_2 summaryBalanceValueTextCell = new c.g.d.h.c_2();
                summaryBalanceValueTextCell.F0(new i("Rs " + Math.abs(sum_balance)));
                summaryBalanceValueTextCell.k0(null);
                summaryBalanceValueTextCell.r0(18);
                summaryBalanceValueTextCell.z0(24);
                summaryBalanceValueTextCell.A0(8);
                summaryBalanceValueTextCell.p0(bold);
                secondTable.F0(summaryBalanceValueTextCell);
                // A balance of exactly 0 takes colorBlack and prints "Rs 0".
                secondTable.q0(colorBlack);
            }


            //TRANSACTION TABLE ==============================

            //TABLE HEADER SETUP
            float fourColumnWidth[] = {2, 3, 3, 3};
            // Four width entries match the four cells of every row: day, income, expense, balance.
            // The day column gets 2 of the 11 total and each amount column gets 3.
            j fourColumnTable = new j(a0.a(fourColumnWidth));
            fourColumnTable.E0(a0.b(100));
            // headerCells gathers the four header cells so the loop below can pass them in column
            // order. Its length must match the width array above.
            c.g.d.h.c_2[] headerCells = new c.g.d.h.c_2[4];

            //date
            c.g.d.h.c_2 d = new c.g.d.h.c_2();
            d.r0(15);
            d.k0(null);
            // Only the first header cell calls m0 and only the last one calls n0. The body rows
            // follow the same pattern with light-blue borders, so these two calls belong to the
            // outermost cells of each row.
            d.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            d.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            d.m0(new c.g.d.g.b_2(colorBlack, 0.1f));
            d.p0(bold);
            d.j0(new c.g.c.f.f_2(0.9f));
            d.F0(new i("DATE"));
            d.s0(alignLeft);
            d.D0(hAlign_Middle);
            d.y0(8);
            headerCells[0] = d;

            //income
            c.g.d.h.c_2 e = new c.g.d.h.c_2();
            e.r0(15);
            e.k0(null);
            e.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            e.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            e.p0(bold);
            e.j0(new c.g.c.f.f_2(0.9f));
            e.F0(new i("INCOME(+)"));
            e.s0(alignRight);
            e.D0(hAlign_Middle);
            e.y0(8);
            headerCells[1] = e;

            //expense
            c.g.d.h.c_2 f = new c.g.d.h.c_2();
            f.r0(15);
            f.k0(null);
            f.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            f.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            f.p0(bold);
            f.j0(new c.g.c.f.f_2(0.9f));
            f.F0(new i("EXPENSE(-)"));
            f.s0(alignRight);
            f.D0(hAlign_Middle);
            f.y0(8);
            headerCells[2] = f;

            //balance
            c.g.d.h.c_2 g = new c.g.d.h.c_2();
            g.r0(15);
            g.k0(null);
            g.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            g.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            g.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
            g.p0(bold);
            g.j0(new c.g.c.f.f_2(0.9f));
            g.F0(new i("BALANCE"));
            g.s0(alignRight);
            g.D0(hAlign_Middle);
            g.y0(8);
            headerCells[3] = g;

            // Header cells go through G0, while body and totals cells go through F0. The loop
            // bound 4 must stay equal to headerCells.length and to the number of width entries.
            for (int i = 0; i < 4; i++) {
                fourColumnTable.G0(headerCells[i]);
                fourColumnTable.E0(a0.b(100));
            }

            //TABLE CONTENT SETUP
            for (int j = 0; j < monthlyReportList.size(); j++) {
                // balance is computed per row from that row's own totals and is not read from the
                // list, so it always equals income minus expense for the row. For example, 5000 -
                // 1200 = 3800.
                long balance = monthlyReportList.get(j).getTotalIncome() - monthlyReportList.get(j).getTotalExpense();
                //bottom border: black on last row, light blue otherwise
                c.g.d.h.c_2 d_content = new c.g.d.h.c_2();
                d_content.y0(8);
                d_content.r0(14);
                d_content.k0(null);

                // The last-row test compares j with size() - 1. With a one-row list, j = 0 is both
                // the first and the last row, so that single row gets the black variant.
                if (j != monthlyReportList.size() - 1) {
                    d_content.l0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                } else {
                    d_content.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                }
                // In each row, only the day cell calls m0 and only the balance cell calls n0, both
                // with colorLightBlue.
                d_content.m0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                d_content.s0(alignLeft);
                // getDay is printed through String.valueOf, so a day of 7 shows as "7" with no
                // month and no padding.
                d_content.F0(new i(String.valueOf(monthlyReportList.get(j).getDay())));
                d_content.D0(hAlign_Middle);
                fourColumnTable.F0(d_content);

                c.g.d.h.c_2 e_content = new c.g.d.h.c_2();
                // Income and expense row cells use the bold font; day and balance cells do not.
                e_content.p0(bold);
                e_content.y0(8);
                e_content.r0(14);
                e_content.k0(null);

                if (j != monthlyReportList.size() - 1) {
                    e_content.l0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                } else {
                    e_content.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                }
                e_content.s0(alignRight);

                // NumberFormat.getInstance() follows the device's default locale, so 1234567
                // becomes "1,234,567" in an English locale and "1.234.567" in a German one.
                c.g.d.h.b_2<i> income_content = new i(NumberFormat.getInstance().format(monthlyReportList.get(j).getTotalIncome()));
                // For the income value, D0 is called on the text element before it is placed in
                // the cell. The neighbouring cells call D0 on the cell itself.
                income_content.D0(hAlign_Middle);
                e_content.F0(income_content);

                fourColumnTable.F0(e_content);

                c.g.d.h.c_2 f_content = new c.g.d.h.c_2();
                f_content.p0(bold);
                f_content.y0(8);
                f_content.r0(14);
                f_content.k0(null);

                if (j != monthlyReportList.size() - 1) {
                    f_content.l0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                } else {
                    f_content.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                }
                f_content.s0(alignRight);
                // Row expenses are formatted as given, without Math.abs, unlike the summary and
                // totals. A negative row expense therefore shows its minus sign here.
                f_content.F0(new i(NumberFormat.getInstance().format(monthlyReportList.get(j).getTotalExpense())));
                f_content.D0(hAlign_Middle);
                fourColumnTable.F0(f_content);

                c.g.d.h.c_2 g_content = new c.g.d.h.c_2();
                g_content.y0(8);
                g_content.r0(14);
                g_content.k0(null);

                if (j != monthlyReportList.size() - 1) {
                    g_content.l0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                } else {
                    g_content.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                }
                g_content.s0(alignRight);

                // The row balance keeps its sign in the text. For example, income 1000 and expense
                // 1500 print "-500".
                g_content.F0(new i(NumberFormat.getInstance().format(balance)));
                g_content.n0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                g_content.D0(hAlign_Middle);
                fourColumnTable.F0(g_content);

                //change color for content
                fourColumnTable.H0(j, 1).q0(colorGreen);
                fourColumnTable.H0(j, 2).q0(colorRed);


                // The balance cell follows the same sign rule as the summary: negative is red,
                // positive is green, zero is black. For example, 3800 turns green.
                if (balance < 0) {
                    fourColumnTable.H0(j, 3).q0(colorRed);
                } else if (balance > 0) {
                    fourColumnTable.H0(j, 3).q0(colorGreen);
                } else {
                    fourColumnTable.H0(j, 3).q0(colorBlack);
                }

            }

            //include table footer
            c.g.d.h.c_2 totalFooterCell = new c.g.d.h.c_2();
            // The totals row is built after the loop. With an empty transaction list, the table
            // still holds the header row and this row, and nothing in between.
            totalFooterCell.j0(new c.g.c.f.f_2(0.9f));
            totalFooterCell.y0(10);
            totalFooterCell.r0(15);
            totalFooterCell.k0(null);
            totalFooterCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            totalFooterCell.m0(new c.g.d.g.b_2(colorBlack, 0.1f));
            totalFooterCell.s0(alignRight);
            totalFooterCell.F0(new i("Total"));
            totalFooterCell.D0(hAlign_Middle);
            totalFooterCell.p0(bold);

            fourColumnTable.F0(totalFooterCell);

            //total income
            c.g.d.h.c_2 totalIncomeFooterCell = new c.g.d.h.c_2();
            totalIncomeFooterCell.q0(colorGreen);
            totalIncomeFooterCell.j0(new c.g.c.f.f_2(0.9f));
            totalIncomeFooterCell.p0(bold);
            totalIncomeFooterCell.B0(8);
            totalIncomeFooterCell.z0(10);
            totalIncomeFooterCell.C0(10);
            totalIncomeFooterCell.r0(15);
            totalIncomeFooterCell.k0(null);
            totalIncomeFooterCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            totalIncomeFooterCell.s0(alignRight);
            // The totals row shows sum_income from params. The row values are never summed in this
            // method.
            totalIncomeFooterCell.F0(new i(NumberFormat.getInstance().format(sum_income)));
            totalIncomeFooterCell.D0(hAlign_Middle);

            fourColumnTable.F0(totalIncomeFooterCell);


            //total expense
            c.g.d.h.c_2 totalExpenseFooterCell = new c.g.d.h.c_2();
            totalExpenseFooterCell.q0(colorRed);
            totalExpenseFooterCell.j0(new c.g.c.f.f_2(0.9f));
            totalExpenseFooterCell.p0(bold);
            totalExpenseFooterCell.B0(8);
            totalExpenseFooterCell.z0(10);
            totalExpenseFooterCell.C0(10);
            totalExpenseFooterCell.r0(15);
            totalExpenseFooterCell.k0(null);
            totalExpenseFooterCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            totalExpenseFooterCell.s0(alignRight);
            // Math.abs hides the sign of the expense total here too, matching the summary.
            totalExpenseFooterCell.F0(new i(NumberFormat.getInstance().format(Math.abs(sum_expense))));
            totalExpenseFooterCell.D0(hAlign_Middle);

            fourColumnTable.F0(totalExpenseFooterCell);

            //total balance
            c.g.d.h.c_2 totalBalanceFooterCell = new c.g.d.h.c_2();

            // The color is chosen from the sign of sum_balance, but the text keeps the sign. A
            // balance of -1000 therefore prints "-1,000" in red, where the summary shows "Rs
            // 1000".
            if (sum_balance < 0) {
                totalBalanceFooterCell.q0(colorRed);
            } else if (sum_balance > 0) {
                totalBalanceFooterCell.q0(colorGreen);
            } else {
                totalBalanceFooterCell.q0(colorBlack);
            }

            totalBalanceFooterCell.j0(new c.g.c.f.f_2(0.9f));
            totalBalanceFooterCell.p0(bold);
            totalBalanceFooterCell.B0(8);
            totalBalanceFooterCell.z0(10);
            totalBalanceFooterCell.C0(10);
            totalBalanceFooterCell.r0(15);
            totalBalanceFooterCell.k0(null);
            totalBalanceFooterCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            totalBalanceFooterCell.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
            totalBalanceFooterCell.s0(alignRight);
            totalBalanceFooterCell.F0(new i(NumberFormat.getInstance().format(sum_balance)));
            totalBalanceFooterCell.D0(hAlign_Middle);

            fourColumnTable.F0(totalBalanceFooterCell);


            //ADD TABLES TO DOC
            document.z0(firstTable);
            document.z0(secondTable);
            document.z0(fourColumnTable);


            //CATEGORY TABLE ====================================================================

            //HEADER
            c.g.d.h.c_2[] categoryHeaderCell = new c.g.d.h.c_2[3];

            // These three header cells are built once and handed to both the income and the
            // expense category tables, so any change to them shows in both sections.
            c.g.d.h.c_2 categoryReportHeaderCell = new c.g.d.h.c_2();
            categoryReportHeaderCell.r0(15);
            categoryReportHeaderCell.k0(null);
            categoryReportHeaderCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            categoryReportHeaderCell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            categoryReportHeaderCell.m0(new c.g.d.g.b_2(colorBlack, 0.1f));
            categoryReportHeaderCell.p0(bold);
            categoryReportHeaderCell.j0(new c.g.c.f.f_2(0.9f));
            categoryReportHeaderCell.F0(new i("CATEGORY"));
            categoryReportHeaderCell.s0(alignLeft);
            categoryReportHeaderCell.D0(hAlign_Middle);
            categoryReportHeaderCell.y0(8);
            categoryHeaderCell[0] = categoryReportHeaderCell;

            //category value
            c.g.d.h.c_2 categoryReportValueCell = new c.g.d.h.c_2();
            categoryReportValueCell.r0(15);
            categoryReportValueCell.k0(null);
            categoryReportValueCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            categoryReportValueCell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            categoryReportValueCell.p0(bold);
            categoryReportValueCell.j0(new c.g.c.f.f_2(0.9f));
            categoryReportValueCell.F0(new i("VALUE"));
            categoryReportValueCell.s0(alignRight);
            categoryReportValueCell.D0(hAlign_Middle);
            categoryReportValueCell.y0(8);
            categoryHeaderCell[1] = categoryReportValueCell;

            //percentage
            c.g.d.h.c_2 categoryReportPercentageCell = new c.g.d.h.c_2();
            categoryReportPercentageCell.r0(15);
            categoryReportPercentageCell.k0(null);
            categoryReportPercentageCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            categoryReportPercentageCell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            categoryReportPercentageCell.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
            categoryReportPercentageCell.p0(bold);
            categoryReportPercentageCell.j0(new c.g.c.f.f_2(0.9f));
            categoryReportPercentageCell.F0(new i("PERCENTAGE (%)"));
            categoryReportPercentageCell.s0(alignRight);
            categoryReportPercentageCell.D0(hAlign_Middle);
            categoryReportPercentageCell.y0(8);
            categoryHeaderCell[2] = categoryReportPercentageCell;

            //INCOME CATEGORY TABLE ========================================
            if (categoryIncomeReportList.size() != 0) {

                // This block runs only when the income category list has entries; otherwise
                // neither its heading nor its table is added. The widths {2, 4, 4} give the name,
                // value and percentage columns.
                float categoryTableWidth[] = {2, 4, 4};
                j categoryTable = new j(a0.a(categoryTableWidth));
                categoryTable.E0(a0.b(100));

                //add header to table
                for (int i = 0; i < 3; i++) {
                    // The same header cell objects are passed here and again for the expense
                    // table.
                    categoryTable.G0(categoryHeaderCell[i]);
                    categoryTable.E0(a0.b(100));
                }

                //category content
                for (int i = 0; i < categoryIncomeReportList.size(); i++) {
                    CategoryIncomeReport financialCategoryIncome = categoryIncomeReportList.get(i);
                    // The share is computed in float. (float) 1500 / 6000 = 0.25, and times 100
                    // gives 25.0, shown later as "25.0 %". The cast comes before the division;
                    // without it, the long division 1500 / 6000 would give 0.
                    float incomeCategoryOfPercentage = ((float)financialCategoryIncome.getTotalIncome() / sum_income) * 100;

                    //cateogry name
                    c.g.d.h.c_2 categoryNameCell = new c.g.d.h.c_2();
                    categoryNameCell.y0(8);
                    categoryNameCell.r0(14);
                    categoryNameCell.k0(null);

                    // The same last-row rule as the transaction rows applies: only i == size() - 1
                    // gets the black variant.
                    if (i != categoryIncomeReportList.size() - 1) {
                        categoryNameCell.l0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    } else {
                        categoryNameCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                    }
                    categoryNameCell.m0(new c.g.d.g.b_2(colorLightBlue, 0.1f));

                    categoryNameCell.s0(alignLeft);
                    // The category name is placed exactly as getIncomeCategory returns it.
                    categoryNameCell.F0(new i(financialCategoryIncome.getIncomeCategory()));
                    categoryNameCell.D0(hAlign_Middle);
                    categoryTable.F0(categoryNameCell);

                    //cateogry content
                    c.g.d.h.c_2 categoryValueCell = new c.g.d.h.c_2();
                    categoryValueCell.y0(8);
                    categoryValueCell.r0(14);
                    categoryValueCell.k0(null);

                    if (i != categoryIncomeReportList.size() - 1) {
                        categoryValueCell.l0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    } else {
                        categoryValueCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                    }
                    categoryValueCell.s0(alignRight);

                    // Monthly category values go through String.valueOf with no grouping, so 12000
                    // prints as "12000". The yearly report formats the same values with
                    // NumberFormat.
                    c.g.d.h.b_2<i> categoryIncomeValue = new i(String.valueOf(financialCategoryIncome.getTotalIncome()));
                    categoryIncomeValue.D0(hAlign_Middle);
                    categoryValueCell.F0(categoryIncomeValue);

                    categoryTable.F0(categoryValueCell);

                    //category percentage
                    c.g.d.h.c_2 categoryPercentageCell = new c.g.d.h.c_2();
                    categoryPercentageCell.y0(8);
                    categoryPercentageCell.r0(14);
                    categoryPercentageCell.k0(null);

                    if (i != categoryIncomeReportList.size() - 1) {
                        categoryPercentageCell.l0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    } else {
                        categoryPercentageCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                    }
                    categoryPercentageCell.n0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    categoryPercentageCell.s0(alignRight);
                    // "%.1f" rounds to one decimal in the default locale, so 66.666 becomes "66.7
                    // %". In some locales the separator is a comma, as in "66,7 %".
                    c.g.d.h.b_2<i> categoryPercentageValue = new i(String.format("%.1f", incomeCategoryOfPercentage) + " %");
                    categoryPercentageValue.D0(hAlign_Middle);
                    categoryPercentageCell.F0(categoryPercentageValue);

                    categoryTable.F0(categoryPercentageCell);
                }

                //table footer
                c.g.d.h.c_2 incomeCategoryTableFooter = new c.g.d.h.c_2();
                // The category footer follows the transaction table's totals pattern, except that
                // the "Total" label is centred.
                incomeCategoryTableFooter.j0(new c.g.c.f.f_2(0.9f));
                incomeCategoryTableFooter.y0(10);
                incomeCategoryTableFooter.r0(15);
                incomeCategoryTableFooter.k0(null);
                incomeCategoryTableFooter.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                incomeCategoryTableFooter.m0(new c.g.d.g.b_2(colorBlack, 0.1f));
                incomeCategoryTableFooter.s0(alignCenter);
                incomeCategoryTableFooter.F0(new i("Total"));
                incomeCategoryTableFooter.D0(hAlign_Middle);
                incomeCategoryTableFooter.p0(bold);

                categoryTable.F0(incomeCategoryTableFooter);

                //income
                c.g.d.h.c_2 incomeCategoryTableFooterValue = new c.g.d.h.c_2();
                incomeCategoryTableFooterValue.q0(colorGreen);
                incomeCategoryTableFooterValue.j0(new c.g.c.f.f_2(0.9f));
                incomeCategoryTableFooterValue.p0(bold);
                incomeCategoryTableFooterValue.B0(8);
                incomeCategoryTableFooterValue.z0(10);
                incomeCategoryTableFooterValue.C0(10);
                incomeCategoryTableFooterValue.r0(15);
                incomeCategoryTableFooterValue.k0(null);
                incomeCategoryTableFooterValue.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                incomeCategoryTableFooterValue.s0(alignRight);
                // This cell shows the raw "pdf_income" string from params through String.valueOf,
                // not the parsed sum_income. It therefore appears exactly as the caller wrote it.
                incomeCategoryTableFooterValue.F0(new i(String.valueOf(params.get("pdf_income"))));
                incomeCategoryTableFooterValue.D0(hAlign_Middle);

                categoryTable.F0(incomeCategoryTableFooterValue);

                c.g.d.h.c_2 incomeCategoryTableFooterPercentage = new c.g.d.h.c_2();
                incomeCategoryTableFooterPercentage.q0(colorBlack);
                incomeCategoryTableFooterPercentage.j0(new c.g.c.f.f_2(0.9f));
                incomeCategoryTableFooterPercentage.p0(bold);
                incomeCategoryTableFooterPercentage.B0(8);
                incomeCategoryTableFooterPercentage.z0(10);
                incomeCategoryTableFooterPercentage.C0(10);
                incomeCategoryTableFooterPercentage.r0(15);
                incomeCategoryTableFooterPercentage.k0(null);
                incomeCategoryTableFooterPercentage.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                incomeCategoryTableFooterPercentage.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
                incomeCategoryTableFooterPercentage.s0(alignRight);
                // The footer percentage is the fixed text "100.0 %" and is not computed from the
                // rows. Rounded row shares can add up to something else; for example, three rows
                // of 33.3 total 99.9.
                incomeCategoryTableFooterPercentage.F0(new i("100.0 %"));
                incomeCategoryTableFooterPercentage.D0(hAlign_Middle);

                categoryTable.F0(incomeCategoryTableFooterPercentage);

                //heading
                i incomeCategoryHeadingText = new i("Income Category Report");
                // The heading is a separate text element, not a table cell. It is passed to the
                // document just before its table, so it comes directly before that table.
                incomeCategoryHeadingText.s0(alignCenter);
                incomeCategoryHeadingText.r0(20);
                incomeCategoryHeadingText.p0(bold);
                incomeCategoryHeadingText.C0(50);
                incomeCategoryHeadingText.z0(15);

                document.z0(incomeCategoryHeadingText);

                //ADD TABLES TO DOC
                document.z0(categoryTable);
            }

            //==================================== EXPENSE CATEGORY TABLE ========================================
            if (categoryExpenseReportList.size() != 0) {
                // The expense section mirrors the income section and is also skipped when its list
                // is empty. It is added after the income section, so when both lists have entries
                // the expense table comes last.
                float categoryTableWidth[] = {2, 4, 4};
                j categoryTable = new j(a0.a(categoryTableWidth));
                categoryTable.E0(a0.b(100));

                //add header to table
                for (int i = 0; i < 3; i++) {
                    categoryTable.G0(categoryHeaderCell[i]);
                    categoryTable.E0(a0.b(100));
                }

                //category content
                for (int i = 0; i < categoryExpenseReportList.size(); i++) {
                    CategoryExpenseReport financialCategoryExpense = categoryExpenseReportList.get(i);
                    // The share divides by sum_expense as given. If the caller stores expenses as
                    // negative values, 300 / -1200 * 100 = -25.0, and the Math.abs in the
                    // percentage text turns it into "25.0 %".
                    float expenseCategoryOfPercentage = ((float)financialCategoryExpense.getTotalExpense() / sum_expense) * 100;

                    //cateogry name
                    c.g.d.h.c_2 categoryNameCell = new c.g.d.h.c_2();
                    categoryNameCell.y0(8);
                    categoryNameCell.r0(14);
                    categoryNameCell.k0(null);

                    if (i != categoryExpenseReportList.size() - 1) {
                        categoryNameCell.l0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    } else {
                        categoryNameCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                    }
                    categoryNameCell.m0(new c.g.d.g.b_2(colorLightBlue, 0.1f));

                    categoryNameCell.s0(alignLeft);
                    categoryNameCell.F0(new i(financialCategoryExpense.getExpenseCategory()));
                    categoryNameCell.D0(hAlign_Middle);
                    categoryTable.F0(categoryNameCell);

                    //cateogry content
                    c.g.d.h.c_2 categoryValueCell = new c.g.d.h.c_2();
                    categoryValueCell.y0(8);
                    categoryValueCell.r0(14);
                    categoryValueCell.k0(null);

                    if (i != categoryExpenseReportList.size() - 1) {
                        categoryValueCell.l0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    } else {
                        categoryValueCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                    }
                    categoryValueCell.s0(alignRight);

                    // Category expense values use String.valueOf without Math.abs. A negative
                    // value keeps its sign here, while its percentage does not.
                    c.g.d.h.b_2<i> categoryExpenseValue = new i(String.valueOf(financialCategoryExpense.getTotalExpense()));
                    categoryExpenseValue.D0(hAlign_Middle);
                    categoryValueCell.F0(categoryExpenseValue);

                    categoryTable.F0(categoryValueCell);

                    //category percentage
                    c.g.d.h.c_2 categoryPercentageCell = new c.g.d.h.c_2();
                    categoryPercentageCell.y0(8);
                    categoryPercentageCell.r0(14);
                    categoryPercentageCell.k0(null);

                    if (i != categoryExpenseReportList.size() - 1) {
                        categoryPercentageCell.l0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    } else {
                        categoryPercentageCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                    }
                    categoryPercentageCell.n0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    categoryPercentageCell.s0(alignRight);
                    c.g.d.h.b_2<i> categoryPercentageValue = new i(String.format("%.1f", Math.abs(expenseCategoryOfPercentage)) + " %");
                    categoryPercentageValue.D0(hAlign_Middle);
                    categoryPercentageCell.F0(categoryPercentageValue);

                    categoryTable.F0(categoryPercentageCell);
                }

                //table footer
                c.g.d.h.c_2 categoryTableFooter = new c.g.d.h.c_2();
                categoryTableFooter.j0(new c.g.c.f.f_2(0.9f));
                categoryTableFooter.y0(10);
                categoryTableFooter.r0(15);
                categoryTableFooter.k0(null);
                categoryTableFooter.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                categoryTableFooter.m0(new c.g.d.g.b_2(colorBlack, 0.1f));
                categoryTableFooter.s0(alignCenter);
                categoryTableFooter.F0(new i("Total"));
                categoryTableFooter.D0(hAlign_Middle);
                categoryTableFooter.p0(bold);

                categoryTable.F0(categoryTableFooter);

                c.g.d.h.c_2 categoryTableFooterExpense = new c.g.d.h.c_2();
                categoryTableFooterExpense.q0(colorRed);
                categoryTableFooterExpense.j0(new c.g.c.f.f_2(0.9f));
                categoryTableFooterExpense.p0(bold);
                categoryTableFooterExpense.B0(8);
                categoryTableFooterExpense.z0(10);
                categoryTableFooterExpense.C0(10);
                categoryTableFooterExpense.r0(15);
                categoryTableFooterExpense.k0(null);
                categoryTableFooterExpense.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                categoryTableFooterExpense.s0(alignRight);
                // The expense total uses Math.abs and String.valueOf, so -1200 prints "1200" with
                // no grouping.
                categoryTableFooterExpense.F0(new i(String.valueOf(Math.abs(sum_expense))));
                categoryTableFooterExpense.D0(hAlign_Middle);

                categoryTable.F0(categoryTableFooterExpense);

                c.g.d.h.c_2 categoryTableFooterExpensePercent = new c.g.d.h.c_2();
                categoryTableFooterExpensePercent.q0(colorBlack);
                categoryTableFooterExpensePercent.j0(new c.g.c.f.f_2(0.9f));
                categoryTableFooterExpensePercent.p0(bold);
                categoryTableFooterExpensePercent.B0(8);
                categoryTableFooterExpensePercent.z0(10);
                categoryTableFooterExpensePercent.C0(10);
                categoryTableFooterExpensePercent.r0(15);
                categoryTableFooterExpensePercent.k0(null);
                categoryTableFooterExpensePercent.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                categoryTableFooterExpensePercent.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
                categoryTableFooterExpensePercent.s0(alignRight);
                // As in the income section, the footer percentage is fixed text, not a computed
                // sum.
                categoryTableFooterExpensePercent.F0(new i("100.0 %"));
                categoryTableFooterExpensePercent.D0(hAlign_Middle);

                categoryTable.F0(categoryTableFooterExpensePercent);

                //heading
                i expenseCategoryHeadingText = new i("Expense Category Report");
                expenseCategoryHeadingText.s0(alignCenter);
                expenseCategoryHeadingText.r0(20);
                expenseCategoryHeadingText.p0(bold);
                expenseCategoryHeadingText.C0(50);
                expenseCategoryHeadingText.z0(15);

                document.z0(expenseCategoryHeadingText);

                //ADD TABLES TO DOC
                document.z0(categoryTable);
            }


            //WRITE TOTAL PAGE COUNT INTO FOOTER TEMPLATE
            event.writeTotalPages(pdfDocument);

            //CLOSE DOCUMENT
            document.close();

        } catch (Exception ex) {

            // closeQuietly swallows any IOException from close and accepts a null stream, so the
            // delete below always runs after a caught exception.
            IOUtils.closeQuietly(memoryStream);
            // The delete result is ignored. File.delete returns false, rather than throwing, when
            // the file cannot be removed.
            path_abs.delete();

            // Nothing is rethrown or returned here. A caller that needs to know the outcome must
            // check that the file exists.
            ex.printStackTrace();

        }

    }

    /**
     * Builds the yearly report with the same layout and failure handling as writeMonthlyReport,
     * reading the same param keys except "pdf_month". Its transaction list holds DailyTotal rows
     * labelled with month names. Every amount here, including the summary totals and the category
     * values, is formatted with NumberFormat.
     */
    public static void writeYearlyReport(View view, File path_abs, Map<String, Object> params) {

        //ALIGNMENTS
        w alignCenter = w.CENTER;
        w alignLeft = w.LEFT;
        w alignRight = w.RIGHT;
        b0 hAlign_Middle = b0.MIDDLE;

        //DYNAMIC DATA
        String year = (String) params.get("pdf_year");
        // Parsing again happens before the try block, so a bad or missing total throws to the
        // caller before the file is opened.
        long sum_income = Long.parseLong((String) params.get("pdf_income"));
        long sum_expense = Long.parseLong((String) params.get("pdf_expense"));
        long sum_balance = Long.parseLong((String) params.get("pdf_balance"));

        //GET DATA FROM PDF_PARAMS
        List<DailyTotal> dailyTotalList = (List<DailyTotal>) params.get("pdf_transaction_list");
        // The yearly method reads "pdf_transaction_list" as List<DailyTotal>, while the monthly
        // method reads the same key as List<MonthlyReport>. The caller must match the element type
        // to the method it calls.
        List<CategoryIncomeReport> categoryIncomeReportList = (List<CategoryIncomeReport>) params.get("pdf_category_income_list");
        List<CategoryExpenseReport> categoryExpenseReportList = (List<CategoryExpenseReport>) params.get("pdf_category_expense_list");


        // memoryStream is declared outside the try so the catch can close it. It is still null if
        // the failure comes before the stream opens.
        FileOutputStream memoryStream = null;
        try {

            //DEFINE BOLD FONT STYLE
            f_2 bold = g_2.c("Times-Bold");

            // As in the monthly report, opening the stream truncates any earlier file at path_abs
            // right away.
            File dest = path_abs;

            //OPEN FILE STREAM, THEN WRITER & PDFDOC
            memoryStream = new FileOutputStream(dest);
            k0 writer = new k0(memoryStream);
            n pdfDocument = new n(writer);

            //REPORT GENERATION DATE TIME
            String generatedDate = DateUtility.formatTimestamp(System.currentTimeMillis());

            //PAGE FOOTER EVENT FOR TOTAL NO OF PAGES
            PageFooter event = new PageFooter();
            // This PageFooter instance owns the template that every page of this report places.
            // writeTotalPages must be called on this same instance.
            pdfDocument.c("EndPdfPage", event);

            //CREATE DOCUMENT
            c.g.d.b_2 document = new c.g.d.b_2(pdfDocument, d_2.f);
            document.A0(20, 20, 50, 20);

            //COLUMN WIDTHS FOR LOGO HEADER TABLE
            float firstTableWidth[] = {1.2f, 5};
            j firstTable = new j(a0.a(firstTableWidth));
            firstTable.E0(a0.b(100));

            //BITMAP - FOR LOADING ICON
            Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.em_logo_jpg);
            ByteArrayOutputStream s = new ByteArrayOutputStream();
            // The logo is compressed with the same JPEG quality of 10 as in the monthly report.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, s);

            //ADD IMAGE
            e_2 pdfImageXObject_Jpg = c.g.b.e.f_2.a(s.toByteArray());

            c.g.d.h.h_2 image = new c.g.d.h.h_2(pdfImageXObject_Jpg);
            image.x0(100f);
            image.w0(100f);

            c.g.d.h.c_2 imageCell = new c.g.d.h.c_2(2, 1);
            imageCell.G0(image);
            imageCell.k0(null);
            firstTable.F0(imageCell);

            c.g.d.h.c_2 headerTextCell = new c.g.d.h.c_2(2, 1);
            headerTextCell.k0(null);
            headerTextCell.F0(new i(" My Manager"));
            headerTextCell.D0(hAlign_Middle);
            headerTextCell.r0(23);
            headerTextCell.p0(bold);

            firstTable.F0(headerTextCell);

            float secondTableWidth[] = {4, 0.2f, 4};
            j secondTable = new j(a0.a(secondTableWidth));
            secondTable.E0(a0.b(100));

            c.g.d.h.c_2 reportHeadingCell = new c.g.d.h.c_2(1, 3);
            // Only this heading text differs from the monthly report's title rows.
            reportHeadingCell.F0(new i("Income-Expense Yearly Report"));
            reportHeadingCell.k0(null);
            reportHeadingCell.s0(alignCenter);
            reportHeadingCell.r0(20);
            reportHeadingCell.p0(bold);
            reportHeadingCell.C0(50);
            reportHeadingCell.z0(0);
            reportHeadingCell.q0(colorBlack);

            secondTable.F0(reportHeadingCell);

            c.g.d.h.c_2 generatedAtTextCell = new c.g.d.h.c_2(1, 3);
            generatedAtTextCell.F0(new i("Report Generated At : " + generatedDate));
            generatedAtTextCell.k0(null);
            generatedAtTextCell.s0(alignCenter);
            generatedAtTextCell.r0(16);
            generatedAtTextCell.z0(32);
            generatedAtTextCell.q0(colorMaroon);
            secondTable.F0(generatedAtTextCell);

            //SUMMARY TABLE ===========================
            c.g.d.h.c_2 summaryYearTextCell = new c.g.d.h.c_2();
            summaryYearTextCell.F0(new i("Year"));
            summaryYearTextCell.k0(null);
            summaryYearTextCell.r0(18);
            summaryYearTextCell.A0(100);
            summaryYearTextCell.q0(colorBlack);
            secondTable.F0(summaryYearTextCell);

            c.g.d.h.c_2 summaryYearColonTextCell = new c.g.d.h.c_2();
            summaryYearColonTextCell.F0(new i(":"));
            summaryYearColonTextCell.k0(null);
            summaryYearColonTextCell.r0(18);
            summaryYearColonTextCell.q0(colorBlack);
            secondTable.F0(summaryYearColonTextCell);

            c.g.d.h.c_2 summaryYearValueTextCell = new c.g.d.h.c_2();
            summaryYearValueTextCell.F0(new i(year));
            summaryYearValueTextCell.k0(null);
            summaryYearValueTextCell.r0(18);
            summaryYearValueTextCell.A0(8);
            summaryYearValueTextCell.q0(colorBlack);
            secondTable.F0(summaryYearValueTextCell);

            // Without a month row, the yearly summary has four label/colon/value triples, twelve
            // cells in all, after the two heading cells.
            c.g.d.h.c_2 summaryIncomeTextCell = new c.g.d.h.c_2();
            summaryIncomeTextCell.F0(new i("Income"));
            summaryIncomeTextCell.k0(null);
            summaryIncomeTextCell.r0(18);
            summaryIncomeTextCell.A0(100);
            summaryIncomeTextCell.q0(colorBlack);
            secondTable.F0(summaryIncomeTextCell);

            c.g.d.h.c_2 summaryIncomeColonTextCell = new c.g.d.h.c_2();
            summaryIncomeColonTextCell.F0(new i(":"));
            summaryIncomeColonTextCell.k0(null);
            summaryIncomeColonTextCell.r0(18);
            summaryIncomeColonTextCell.q0(colorBlack);
            secondTable.F0(summaryIncomeColonTextCell);

            c.g.d.h.c_2 summaryIncomeValueTextCell = new c.g.d.h.c_2();
            // Unlike the monthly summary, the yearly summary formats totals with NumberFormat, so
            // 1234567 prints as "Rs 1,234,567" in an English locale.
            summaryIncomeValueTextCell.F0(new i("Rs " + NumberFormat.getInstance().format(sum_income)));
            summaryIncomeValueTextCell.k0(null);
            summaryIncomeValueTextCell.r0(18);
            summaryIncomeValueTextCell.q0(colorGreen);
            summaryIncomeValueTextCell.A0(8);
            secondTable.F0(summaryIncomeValueTextCell);

            c.g.d.h.c_2 summaryExpenseTextCell = new c.g.d.h.c_2();
            summaryExpenseTextCell.F0(new i("Expense"));
            summaryExpenseTextCell.k0(null);
            summaryExpenseTextCell.r0(18);
            summaryExpenseTextCell.A0(100);
            summaryExpenseTextCell.q0(colorBlack);
            secondTable.F0(summaryExpenseTextCell);

            c.g.d.h.c_2 summaryExpenseColonTextCell = new c.g.d.h.c_2();
            summaryExpenseColonTextCell.F0(new i(":"));
            summaryExpenseColonTextCell.k0(null);
            summaryExpenseColonTextCell.r0(18);
            summaryExpenseColonTextCell.q0(colorBlack);
            secondTable.F0(summaryExpenseColonTextCell);

            c.g.d.h.c_2 summaryExpenseValueTextCell = new c.g.d.h.c_2();
            // Math.abs drops the expense sign before formatting. For example, -98000 prints "Rs
            // 98,000".
            summaryExpenseValueTextCell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(sum_expense))));
            summaryExpenseValueTextCell.k0(null);
            summaryExpenseValueTextCell.r0(18);
            summaryExpenseValueTextCell.q0(colorRed);
            summaryExpenseValueTextCell.A0(8);
            secondTable.F0(summaryExpenseValueTextCell);

            c.g.d.h.c_2 summaryBalanceTextCell = new c.g.d.h.c_2();
            summaryBalanceTextCell.F0(new i("Balance"));
            summaryBalanceTextCell.k0(null);
            summaryBalanceTextCell.r0(18);
            summaryBalanceTextCell.A0(100);
            summaryBalanceTextCell.q0(colorBlack);
            secondTable.F0(summaryBalanceTextCell);

            c.g.d.h.c_2 summaryBalanceColonTextCell = new c.g.d.h.c_2();
            summaryBalanceColonTextCell.F0(new i(":"));
            summaryBalanceColonTextCell.k0(null);
            summaryBalanceColonTextCell.r0(18);
            summaryBalanceColonTextCell.q0(colorBlack);
            secondTable.F0(summaryBalanceColonTextCell);

            if (sum_balance < 0) {
                c.g.d.h.c_2 summaryBalanceValueTextCell = new c.g.d.h.c_2();
                // As in the monthly summary, the text shows Math.abs of the balance and only the
                // color set on secondTable carries the sign. For example, -1500 prints "Rs 1,500"
                // and takes the red branch.
                summaryBalanceValueTextCell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(sum_balance))));
                summaryBalanceValueTextCell.k0(null);
                summaryBalanceValueTextCell.r0(18);
                summaryBalanceValueTextCell.z0(24);
                summaryBalanceValueTextCell.A0(8);
                summaryBalanceValueTextCell.p0(bold);
                secondTable.F0(summaryBalanceValueTextCell);
                secondTable.q0(colorRed);
            } else if (sum_balance > 0) {
                c.g.d.h.c_2 summaryBalanceValueTextCell = new c.g.d.h.c_2();
                summaryBalanceValueTextCell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(sum_balance))));
                summaryBalanceValueTextCell.k0(null);
                summaryBalanceValueTextCell.r0(18);
                summaryBalanceValueTextCell.z0(24);
                summaryBalanceValueTextCell.A0(8);
                summaryBalanceValueTextCell.p0(bold);
                secondTable.F0(summaryBalanceValueTextCell);
                secondTable.q0(colorGreen);
            } else {
                c.g.d.h.c_2 summaryBalanceValueTextCell = new c.g.d.h.c_2();
                summaryBalanceValueTextCell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(sum_balance))));
                summaryBalanceValueTextCell.k0(null);
                summaryBalanceValueTextCell.r0(18);
                summaryBalanceValueTextCell.z0(24);
                summaryBalanceValueTextCell.A0(8);
                summaryBalanceValueTextCell.p0(bold);
                secondTable.F0(summaryBalanceValueTextCell);
                secondTable.q0(colorBlack);
            }


            //TRANSACTION TABLE ==============================
            //TABLE HEADER SETUP
            float fourColumnWidth[] = {2, 3, 3, 3};
            // The columns here are month, income, expense and balance, with widths 2, 3, 3 and 3
            // out of 11.
            j fourColumnTable = new j(a0.a(fourColumnWidth));
            fourColumnTable.E0(a0.b(100));
            c.g.d.h.c_2[] headerCells = new c.g.d.h.c_2[4];

            // The first header reads MONTH here instead of DATE.
            c.g.d.h.c_2 m = new c.g.d.h.c_2();
            m.r0(15);
            m.k0(null);
            m.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            m.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            m.m0(new c.g.d.g.b_2(colorBlack, 0.1f));
            m.p0(bold);
            m.j0(new c.g.c.f.f_2(0.9f));
            m.F0(new i("MONTH"));
            m.s0(alignLeft);
            m.D0(hAlign_Middle);
            m.y0(8);
            // The yearly header cells also call q0 with colorBlack, which the monthly header cells
            // do not.
            m.q0(colorBlack);
            headerCells[0] = m;

            c.g.d.h.c_2 e = new c.g.d.h.c_2();
            e.r0(15);
            e.k0(null);
            e.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            e.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            e.p0(bold);
            e.j0(new c.g.c.f.f_2(0.9f));
            e.F0(new i("INCOME(+)"));
            e.s0(alignRight);
            e.D0(hAlign_Middle);
            e.y0(8);
            e.q0(colorBlack);
            headerCells[1] = e;

            c.g.d.h.c_2 f = new c.g.d.h.c_2();
            f.r0(15);
            f.k0(null);
            f.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            f.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            f.p0(bold);
            f.j0(new c.g.c.f.f_2(0.9f));
            f.F0(new i("EXPENSE(-)"));
            f.s0(alignRight);
            f.D0(hAlign_Middle);
            f.y0(8);
            f.q0(colorBlack);
            headerCells[2] = f;

            c.g.d.h.c_2 g = new c.g.d.h.c_2();
            g.r0(15);
            g.k0(null);
            g.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            g.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            g.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
            g.p0(bold);
            g.j0(new c.g.c.f.f_2(0.9f));
            g.F0(new i("BALANCE"));
            g.s0(alignRight);
            g.D0(hAlign_Middle);
            g.y0(8);
            g.q0(colorBlack);
            headerCells[3] = g;

            // As in the monthly table, the header loop bound must match headerCells and the four
            // width entries.
            for (int i = 0; i < 4; i++) {
                fourColumnTable.G0(headerCells[i]);
                fourColumnTable.E0(a0.b(100));
            }

            //TABLE CONTENT SETUP
            for (int j = 0; j < dailyTotalList.size(); j++) {

                // The row balance is derived exactly as in the monthly report. For example, 80000
                // - 95000 = -15000 takes the red branch below.
                long balance = dailyTotalList.get(j).getTotalIncome() - dailyTotalList.get(j).getTotalExpense();
                //bottom border: black on last row, light blue otherwise
                c.g.d.h.c_2 d_content = new c.g.d.h.c_2();
                d_content.y0(8);
                d_content.r0(14);
                d_content.k0(null);

                if (j != dailyTotalList.size() - 1) {
                    d_content.l0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                } else {
                    d_content.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                }
                d_content.m0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                d_content.s0(alignLeft);
                // The first column shows the name that DateUtility.getMonthName returns for the
                // row's getDay value, where the monthly report prints the number itself.
                d_content.F0(new i(DateUtility.getMonthName(dailyTotalList.get(j).getDay())));
                d_content.D0(hAlign_Middle);
                // The month cell is explicitly set to colorBlack; the income, expense and balance
                // cells are recolored through H0 at the end of the loop.
                d_content.q0(colorBlack);
                fourColumnTable.F0(d_content);

                c.g.d.h.c_2 e_content = new c.g.d.h.c_2();
                e_content.p0(bold);
                e_content.y0(8);
                e_content.r0(14);
                e_content.k0(null);

                if (j != dailyTotalList.size() - 1) {
                    e_content.l0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                } else {
                    e_content.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                }
                e_content.s0(alignRight);

                c.g.d.h.b_2<i> income_content = new i(NumberFormat.getInstance().format(dailyTotalList.get(j).getTotalIncome()));
                income_content.D0(hAlign_Middle);
                e_content.F0(income_content);

                fourColumnTable.F0(e_content);

                c.g.d.h.c_2 f_content = new c.g.d.h.c_2();
                f_content.p0(bold);
                f_content.y0(8);
                f_content.r0(14);
                f_content.k0(null);

                if (j != dailyTotalList.size() - 1) {
                    f_content.l0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                } else {
                    f_content.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                }
                f_content.s0(alignRight);
                f_content.F0(new i(NumberFormat.getInstance().format(dailyTotalList.get(j).getTotalExpense())));
                f_content.D0(hAlign_Middle);
                fourColumnTable.F0(f_content);

                c.g.d.h.c_2 g_content = new c.g.d.h.c_2();
                g_content.y0(8);
                g_content.r0(14);
                g_content.k0(null);

                if (j != dailyTotalList.size() - 1) {
                    g_content.l0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                } else {
                    g_content.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                }

                g_content.s0(alignRight);

                g_content.F0(new i(NumberFormat.getInstance().format(balance)));
                g_content.n0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                g_content.D0(hAlign_Middle);
                fourColumnTable.F0(g_content);

                //change color for content
                fourColumnTable.H0(j, 1).q0(colorGreen);
                fourColumnTable.H0(j, 2).q0(colorRed);

                if (balance < 0) {
                    fourColumnTable.H0(j, 3).q0(colorRed);
                } else if (balance > 0) {
                    fourColumnTable.H0(j, 3).q0(colorGreen);
                } else {
                    fourColumnTable.H0(j, 3).q0(colorBlack);
                }
            }

            //include table content footer
            c.g.d.h.c_2 totalFooterCell = new c.g.d.h.c_2();
            // The totals row is built after the loop. An empty DailyTotal list leaves only the
            // header row and this row.
            totalFooterCell.j0(new c.g.c.f.f_2(0.9f));
            totalFooterCell.y0(10);
            totalFooterCell.r0(15);
            totalFooterCell.k0(null);
            totalFooterCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            totalFooterCell.m0(new c.g.d.g.b_2(colorBlack, 0.1f));
            totalFooterCell.s0(alignRight);
            totalFooterCell.F0(new i("Total"));
            totalFooterCell.D0(hAlign_Middle);
            totalFooterCell.p0(bold);

            fourColumnTable.F0(totalFooterCell);

            c.g.d.h.c_2 totalIncomeFooterCell = new c.g.d.h.c_2();
            totalIncomeFooterCell.q0(colorGreen);
            totalIncomeFooterCell.j0(new c.g.c.f.f_2(0.9f));
            totalIncomeFooterCell.p0(bold);
            totalIncomeFooterCell.B0(8);
            totalIncomeFooterCell.z0(10);
            totalIncomeFooterCell.C0(10);
            totalIncomeFooterCell.r0(15);
            totalIncomeFooterCell.k0(null);
            totalIncomeFooterCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            totalIncomeFooterCell.s0(alignRight);
            // The yearly totals row shows the params totals; the row values are not summed.
            totalIncomeFooterCell.F0(new i(NumberFormat.getInstance().format(sum_income)));
            totalIncomeFooterCell.D0(hAlign_Middle);

            fourColumnTable.F0(totalIncomeFooterCell);
            // The expense total shows Math.abs of sum_expense, formatted with NumberFormat.
            c.g.d.h.c_2 totalExpenseFooterCell = new c.g.d.h.c_2();
            totalExpenseFooterCell.q0(colorRed);
            totalExpenseFooterCell.j0(new c.g.c.f.f_2(0.9f));
            totalExpenseFooterCell.p0(bold);
            totalExpenseFooterCell.B0(8);
            totalExpenseFooterCell.z0(10);
            totalExpenseFooterCell.C0(10);
            totalExpenseFooterCell.r0(15);
            totalExpenseFooterCell.k0(null);
            totalExpenseFooterCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            totalExpenseFooterCell.s0(alignRight);
            totalExpenseFooterCell.F0(new i(NumberFormat.getInstance().format(Math.abs(sum_expense))));
            totalExpenseFooterCell.D0(hAlign_Middle);

            fourColumnTable.F0(totalExpenseFooterCell);
            c.g.d.h.c_2 totalBalanceFooterCell = new c.g.d.h.c_2();

            // The three branches repeat the full cell setup, differ only in the color, and each
            // passes the cell to the table itself. The text keeps the sign, so -15000 prints
            // "-15,000" in red.
            if (sum_balance < 0) {
                totalBalanceFooterCell.q0(colorRed);
                totalBalanceFooterCell.j0(new c.g.c.f.f_2(0.9f));
                totalBalanceFooterCell.p0(bold);
                totalBalanceFooterCell.B0(8);
                totalBalanceFooterCell.z0(10);
                totalBalanceFooterCell.C0(10);
                totalBalanceFooterCell.r0(15);
                totalBalanceFooterCell.k0(null);
                totalBalanceFooterCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                totalBalanceFooterCell.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
                totalBalanceFooterCell.s0(alignRight);
                totalBalanceFooterCell.F0(new i(NumberFormat.getInstance().format(sum_balance)));
                totalBalanceFooterCell.D0(hAlign_Middle);
                fourColumnTable.F0(totalBalanceFooterCell);
            } else if (sum_balance > 0) {
                totalBalanceFooterCell.q0(colorGreen);
                totalBalanceFooterCell.j0(new c.g.c.f.f_2(0.9f));
                totalBalanceFooterCell.p0(bold);
                totalBalanceFooterCell.B0(8);
                totalBalanceFooterCell.z0(10);
                totalBalanceFooterCell.C0(10);
                totalBalanceFooterCell.r0(15);
                totalBalanceFooterCell.k0(null);
                totalBalanceFooterCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                totalBalanceFooterCell.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
                totalBalanceFooterCell.s0(alignRight);
                totalBalanceFooterCell.F0(new i(NumberFormat.getInstance().format(sum_balance)));
                totalBalanceFooterCell.D0(hAlign_Middle);
                fourColumnTable.F0(totalBalanceFooterCell);
            } else {
                totalBalanceFooterCell.q0(colorBlack);
                totalBalanceFooterCell.j0(new c.g.c.f.f_2(0.9f));
                totalBalanceFooterCell.p0(bold);
                totalBalanceFooterCell.B0(8);
                totalBalanceFooterCell.z0(10);
                totalBalanceFooterCell.C0(10);
                totalBalanceFooterCell.r0(15);
                totalBalanceFooterCell.k0(null);
                totalBalanceFooterCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                totalBalanceFooterCell.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
                totalBalanceFooterCell.s0(alignRight);
                totalBalanceFooterCell.F0(new i(NumberFormat.getInstance().format(sum_balance)));
                totalBalanceFooterCell.D0(hAlign_Middle);
                fourColumnTable.F0(totalBalanceFooterCell);
            }

            //ADD TABLES TO DOC
            document.z0(firstTable);
            document.z0(secondTable);
            document.z0(fourColumnTable);


            //CATEGORY TABLE ====================================================================
            //HEADER
            c.g.d.h.c_2[] categoryHeaderCell = new c.g.d.h.c_2[3];

            // As in the monthly report, these three header cells are shared by the income and
            // expense category tables.
            c.g.d.h.c_2 categoryReportHeaderCell = new c.g.d.h.c_2();
            categoryReportHeaderCell.r0(15);
            categoryReportHeaderCell.k0(null);
            categoryReportHeaderCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            categoryReportHeaderCell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            categoryReportHeaderCell.m0(new c.g.d.g.b_2(colorBlack, 0.1f));
            categoryReportHeaderCell.p0(bold);
            categoryReportHeaderCell.j0(new c.g.c.f.f_2(0.9f));
            categoryReportHeaderCell.F0(new i("CATEGORY"));
            categoryReportHeaderCell.s0(alignLeft);
            categoryReportHeaderCell.D0(hAlign_Middle);
            categoryReportHeaderCell.y0(8);
            categoryHeaderCell[0] = categoryReportHeaderCell;

            //category value
            c.g.d.h.c_2 categoryReportValueCell = new c.g.d.h.c_2();
            categoryReportValueCell.r0(15);
            categoryReportValueCell.k0(null);
            categoryReportValueCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            categoryReportValueCell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            categoryReportValueCell.p0(bold);
            categoryReportValueCell.j0(new c.g.c.f.f_2(0.9f));
            categoryReportValueCell.F0(new i("VALUE"));
            categoryReportValueCell.s0(alignRight);
            categoryReportValueCell.D0(hAlign_Middle);
            categoryReportValueCell.y0(8);
            categoryHeaderCell[1] = categoryReportValueCell;

            //percentage
            c.g.d.h.c_2 categoryReportPercentageCell = new c.g.d.h.c_2();
            categoryReportPercentageCell.r0(15);
            categoryReportPercentageCell.k0(null);
            categoryReportPercentageCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            categoryReportPercentageCell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            categoryReportPercentageCell.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
            categoryReportPercentageCell.p0(bold);
            categoryReportPercentageCell.j0(new c.g.c.f.f_2(0.9f));
            categoryReportPercentageCell.F0(new i("PERCENTAGE (%)"));
            categoryReportPercentageCell.s0(alignRight);
            categoryReportPercentageCell.D0(hAlign_Middle);
            categoryReportPercentageCell.y0(8);
            categoryHeaderCell[2] = categoryReportPercentageCell;

            //INCOME CATEGORY TABLE ========================================
            if (categoryIncomeReportList.size() != 0) {

                // This block runs only when the income category list has entries; an empty list
                // adds neither heading nor table.
                float categoryTableWidth[] = {2, 4, 4};
                j categoryTable = new j(a0.a(categoryTableWidth));
                categoryTable.E0(a0.b(100));

                //add header to table
                for (int i = 0; i < 3; i++) {
                    categoryTable.G0(categoryHeaderCell[i]);
                    categoryTable.E0(a0.b(100));
                }

                //category content
                for (int i = 0; i < categoryIncomeReportList.size(); i++) {
                    CategoryIncomeReport financialCategoryIncome = categoryIncomeReportList.get(i);
                    // This computes the same float share as the monthly report. For example, 20000
                    // / 80000 * 100 = 25.0, which shows as "25.0 %".
                    float incomeCategoryOfPercentage = ((float) financialCategoryIncome.getTotalIncome() / sum_income) * 100;

                    //cateogry name
                    c.g.d.h.c_2 categoryNameCell = new c.g.d.h.c_2();
                    categoryNameCell.y0(8);
                    categoryNameCell.r0(14);
                    categoryNameCell.k0(null);

                    // Only the last category row, i == size() - 1, gets the black variant.
                    if (i != categoryIncomeReportList.size() - 1) {
                        categoryNameCell.l0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    } else {
                        categoryNameCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                    }
                    categoryNameCell.m0(new c.g.d.g.b_2(colorLightBlue, 0.1f));

                    categoryNameCell.s0(alignLeft);
                    categoryNameCell.F0(new i(financialCategoryIncome.getIncomeCategory()));
                    categoryNameCell.D0(hAlign_Middle);
                    categoryTable.F0(categoryNameCell);

                    //cateogry content
                    c.g.d.h.c_2 categoryValueCell = new c.g.d.h.c_2();
                    categoryValueCell.y0(8);
                    categoryValueCell.r0(14);
                    categoryValueCell.k0(null);

                    if (i != categoryIncomeReportList.size() - 1) {
                        categoryValueCell.l0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    } else {
                        categoryValueCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                    }
                    categoryValueCell.s0(alignRight);

                    // Yearly category values are grouped with NumberFormat, so 45000 shows as
                    // "45,000" in an English locale.
                    c.g.d.h.b_2<i> categoryIncomeValue = new i(NumberFormat.getInstance().format(financialCategoryIncome.getTotalIncome()));
                    categoryIncomeValue.D0(hAlign_Middle);
                    categoryValueCell.F0(categoryIncomeValue);

                    categoryTable.F0(categoryValueCell);

                    //category percentage
                    c.g.d.h.c_2 categoryPercentageCell = new c.g.d.h.c_2();
                    categoryPercentageCell.y0(8);
                    categoryPercentageCell.r0(14);
                    categoryPercentageCell.k0(null);

                    if (i != categoryIncomeReportList.size() - 1) {
                        categoryPercentageCell.l0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    } else {
                        categoryPercentageCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                    }
                    categoryPercentageCell.n0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    categoryPercentageCell.s0(alignRight);
                    // One-decimal rounding in the default locale, for example 66.666 shows as
                    // "66.7 %".
                    c.g.d.h.b_2<i> categoryPercentageValue = new i(String.format("%.1f", incomeCategoryOfPercentage) + " %");
                    categoryPercentageValue.D0(hAlign_Middle);
                    categoryPercentageCell.F0(categoryPercentageValue);

                    categoryTable.F0(categoryPercentageCell);
                }

                //table footer
                c.g.d.h.c_2 incomeCategoryTableFooter = new c.g.d.h.c_2();
                incomeCategoryTableFooter.j0(new c.g.c.f.f_2(0.9f));
                incomeCategoryTableFooter.y0(10);
                incomeCategoryTableFooter.r0(15);
                incomeCategoryTableFooter.k0(null);
                incomeCategoryTableFooter.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                incomeCategoryTableFooter.m0(new c.g.d.g.b_2(colorBlack, 0.1f));
                incomeCategoryTableFooter.s0(alignCenter);
                incomeCategoryTableFooter.F0(new i("Total"));
                incomeCategoryTableFooter.D0(hAlign_Middle);
                incomeCategoryTableFooter.p0(bold);

                categoryTable.F0(incomeCategoryTableFooter);

                //income
                c.g.d.h.c_2 incomeCategoryTableFooterValue = new c.g.d.h.c_2();
                incomeCategoryTableFooterValue.q0(colorGreen);
                incomeCategoryTableFooterValue.j0(new c.g.c.f.f_2(0.9f));
                incomeCategoryTableFooterValue.p0(bold);
                incomeCategoryTableFooterValue.B0(8);
                incomeCategoryTableFooterValue.z0(10);
                incomeCategoryTableFooterValue.C0(10);
                incomeCategoryTableFooterValue.r0(15);
                incomeCategoryTableFooterValue.k0(null);
                incomeCategoryTableFooterValue.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                incomeCategoryTableFooterValue.s0(alignRight);
                // Unlike the monthly report, this footer formats the parsed sum_income rather than
                // printing the raw param string.
                incomeCategoryTableFooterValue.F0(new i(NumberFormat.getInstance().format(sum_income)));
                incomeCategoryTableFooterValue.D0(hAlign_Middle);

                categoryTable.F0(incomeCategoryTableFooterValue);

                c.g.d.h.c_2 incomeCategoryTableFooterPercentage = new c.g.d.h.c_2();
                incomeCategoryTableFooterPercentage.q0(colorBlack);
                incomeCategoryTableFooterPercentage.j0(new c.g.c.f.f_2(0.9f));
                incomeCategoryTableFooterPercentage.p0(bold);
                incomeCategoryTableFooterPercentage.B0(8);
                incomeCategoryTableFooterPercentage.z0(10);
                incomeCategoryTableFooterPercentage.C0(10);
                incomeCategoryTableFooterPercentage.r0(15);
                incomeCategoryTableFooterPercentage.k0(null);
                incomeCategoryTableFooterPercentage.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                incomeCategoryTableFooterPercentage.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
                incomeCategoryTableFooterPercentage.s0(alignRight);
                // The footer percentage is fixed text, independent of the row shares.
                incomeCategoryTableFooterPercentage.F0(new i("100.0 %"));
                incomeCategoryTableFooterPercentage.D0(hAlign_Middle);

                categoryTable.F0(incomeCategoryTableFooterPercentage);

                //heading
                i incomeCategoryHeadingText = new i("Income Category Report");
                incomeCategoryHeadingText.s0(alignCenter);
                incomeCategoryHeadingText.r0(20);
                incomeCategoryHeadingText.p0(bold);
                incomeCategoryHeadingText.C0(50);
                incomeCategoryHeadingText.z0(15);

                document.z0(incomeCategoryHeadingText);

                //ADD TABLES TO DOC
                document.z0(categoryTable);

            }

            //EXPENSE CATEGORY TABLE ========================================
            if (categoryExpenseReportList.size() != 0) {

                // The expense section is built only when its list is non-empty and comes after the
                // income section.
                float categoryTableWidth[] = {2, 4, 4};
                j categoryTable = new j(a0.a(categoryTableWidth));
                categoryTable.E0(a0.b(100));

                //add header to table
                for (int i = 0; i < 3; i++) {
                    categoryTable.G0(categoryHeaderCell[i]);
                    categoryTable.E0(a0.b(100));
                }

                //category content
                for (int i = 0; i < categoryExpenseReportList.size(); i++) {
                    CategoryExpenseReport financialCategoryExpense = categoryExpenseReportList.get(i);
                    // The expense share divides by sum_expense as given. A negative total gives a
                    // negative share that Math.abs flips for display: 5000 / -20000 * 100 = -25.0,
                    // shown as "25.0 %".
                    float expenseCategoryOfPercentage = ((float) financialCategoryExpense.getTotalExpense() / sum_expense) * 100;

                    //cateogry name
                    c.g.d.h.c_2 categoryNameCell = new c.g.d.h.c_2();
                    categoryNameCell.y0(8);
                    categoryNameCell.r0(14);
                    categoryNameCell.k0(null);

                    if (i != categoryExpenseReportList.size() - 1) {
                        categoryNameCell.l0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    } else {
                        categoryNameCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                    }
                    categoryNameCell.m0(new c.g.d.g.b_2(colorLightBlue, 0.1f));

                    categoryNameCell.s0(alignLeft);
                    categoryNameCell.F0(new i(financialCategoryExpense.getExpenseCategory()));
                    categoryNameCell.D0(hAlign_Middle);
                    categoryTable.F0(categoryNameCell);

                    //cateogry content
                    c.g.d.h.c_2 categoryValueCell = new c.g.d.h.c_2();
                    categoryValueCell.y0(8);
                    categoryValueCell.r0(14);
                    categoryValueCell.k0(null);

                    if (i != categoryExpenseReportList.size() - 1) {
                        categoryValueCell.l0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    } else {
                        categoryValueCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                    }
                    categoryValueCell.s0(alignRight);

                    // Category expense values keep their sign, so NumberFormat prints -5000 as
                    // "-5,000".
                    c.g.d.h.b_2<i> expenseCategoryValue = new i(NumberFormat.getInstance().format(financialCategoryExpense.getTotalExpense()));
                    expenseCategoryValue.D0(hAlign_Middle);
                    categoryValueCell.F0(expenseCategoryValue);

                    categoryTable.F0(categoryValueCell);

                    //category percentage
                    c.g.d.h.c_2 categoryPercentageCell = new c.g.d.h.c_2();
                    categoryPercentageCell.y0(8);
                    categoryPercentageCell.r0(14);
                    categoryPercentageCell.k0(null);

                    if (i != categoryExpenseReportList.size() - 1) {
                        categoryPercentageCell.l0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    } else {
                        categoryPercentageCell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                    }
                    categoryPercentageCell.n0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    categoryPercentageCell.s0(alignRight);
                    c.g.d.h.b_2<i> expenseCategoryPercentageValue = new i(String.format("%.1f", Math.abs(expenseCategoryOfPercentage)) + " %");
                    expenseCategoryPercentageValue.D0(hAlign_Middle);
                    categoryPercentageCell.F0(expenseCategoryPercentageValue);

                    categoryTable.F0(categoryPercentageCell);

                }

                //table footer
                c.g.d.h.c_2 incomeCategoryTableFooter = new c.g.d.h.c_2();
                // Although named incomeCategory..., these footer cells belong to the expense
                // table. Its total is shown in colorRed with Math.abs of sum_expense.
                incomeCategoryTableFooter.j0(new c.g.c.f.f_2(0.9f));
                incomeCategoryTableFooter.y0(10);
                incomeCategoryTableFooter.r0(15);
                incomeCategoryTableFooter.k0(null);
                incomeCategoryTableFooter.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                incomeCategoryTableFooter.m0(new c.g.d.g.b_2(colorBlack, 0.1f));
                incomeCategoryTableFooter.s0(alignCenter);
                incomeCategoryTableFooter.F0(new i("Total"));
                incomeCategoryTableFooter.D0(hAlign_Middle);
                incomeCategoryTableFooter.p0(bold);

                categoryTable.F0(incomeCategoryTableFooter);

                //expense
                c.g.d.h.c_2 incomeCategoryTableFooterValue = new c.g.d.h.c_2();
                incomeCategoryTableFooterValue.q0(colorRed);
                incomeCategoryTableFooterValue.j0(new c.g.c.f.f_2(0.9f));
                incomeCategoryTableFooterValue.p0(bold);
                incomeCategoryTableFooterValue.B0(8);
                incomeCategoryTableFooterValue.z0(10);
                incomeCategoryTableFooterValue.C0(10);
                incomeCategoryTableFooterValue.r0(15);
                incomeCategoryTableFooterValue.k0(null);
                incomeCategoryTableFooterValue.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                incomeCategoryTableFooterValue.s0(alignRight);
                // Math.abs plus NumberFormat prints -20000 as "20,000".
                incomeCategoryTableFooterValue.F0(new i(NumberFormat.getInstance().format(Math.abs(sum_expense))));
                incomeCategoryTableFooterValue.D0(hAlign_Middle);

                categoryTable.F0(incomeCategoryTableFooterValue);

                c.g.d.h.c_2 incomeCategoryTableFooterPercentage = new c.g.d.h.c_2();
                incomeCategoryTableFooterPercentage.q0(colorBlack);
                incomeCategoryTableFooterPercentage.j0(new c.g.c.f.f_2(0.9f));
                incomeCategoryTableFooterPercentage.p0(bold);
                incomeCategoryTableFooterPercentage.B0(8);
                incomeCategoryTableFooterPercentage.z0(10);
                incomeCategoryTableFooterPercentage.C0(10);
                incomeCategoryTableFooterPercentage.r0(15);
                incomeCategoryTableFooterPercentage.k0(null);
                incomeCategoryTableFooterPercentage.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                incomeCategoryTableFooterPercentage.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
                incomeCategoryTableFooterPercentage.s0(alignRight);
                incomeCategoryTableFooterPercentage.F0(new i("100.0 %"));
                incomeCategoryTableFooterPercentage.D0(hAlign_Middle);

                categoryTable.F0(incomeCategoryTableFooterPercentage);

                //heading
                i incomeCategoryHeadingText = new i("Expense Category Report");
                // This is the heading for the expense section, passed to the document right before
                // the expense table.
                incomeCategoryHeadingText.s0(alignCenter);
                incomeCategoryHeadingText.r0(20);
                incomeCategoryHeadingText.p0(bold);
                incomeCategoryHeadingText.C0(50);
                incomeCategoryHeadingText.z0(15);

                document.z0(incomeCategoryHeadingText);

                //ADD TABLES TO DOC
                document.z0(categoryTable);

            }

            //WRITE TOTAL PAGE COUNT INTO FOOTER TEMPLATE
            event.writeTotalPages(pdfDocument);
            //CLOSE DOCUMENT
            document.close();

        } catch (Exception ex) {
            // This is the same cleanup as in the monthly report: quiet close, delete, then print
            // the stack trace. Nothing reaches the caller.
            IOUtils.closeQuietly(memoryStream);
            path_abs.delete();
            ex.printStackTrace();
        }

    }

    /**
     * Page handler registered under "EndPdfPage" by both report methods. Its single pageTemplate
     * is placed by a on every page beside the "Page ... of" label. writeTotalPages then writes the
     * total page count into that template once, after all content exists, so every page shows the
     * same final figure. A new instance per report keeps templates from mixing between reports.
     */
    public static class PageFooter implements c.g.c.i.b_2 {


        /**
         * This is one template object per PageFooter, created with c.g.c.k.f_2(0, 0, 20, 20). It
         * is placed on each page before anything is written into it, so the single write at the
         * end shows up everywhere it was placed.
         */
        public c.g.c.m.z0.a_2 pageTemplate = new c.g.c.m.z0.a_2(new c.g.c.k.f_2(0, 0, 20, 20));

        @Override
        public void a(c.g.c.i.c_2 pageEvent) {


            // The document and the current page are taken from fields c and b of the event object.
            // Both are needed: the document for S and the canvas, and the page for its size and
            // drawing targets.
            n pdfDocument = pageEvent.c;
            c.g.c.m.a0 page = pageEvent.b;

            // The label is built from three pieces in one text element: "Page ", the value S
            // returns for this page, and " of". A value of 3 gives "Page 3 of".
            int pageNum = pdfDocument.S(page);
            c.g.c.k.f_2 pageSize = page.q();
            // A fresh canvas is built for this page from page.p(), page.s() and the document on
            // every call. Nothing from an earlier page's canvas carries over.
            c.g.c.m.s0.b_2 pdfCanvas = new c.g.c.m.s0.b_2(page.p(), page.s(), pdfDocument);
            c.g.d.e_2<c.g.d.a_2> canvas = new c.g.d.a_2(pdfCanvas, pageSize);

            i p1 = new i();
            p1.F0("Page ");
            p1.F0(String.valueOf(pageNum));
            p1.F0(" of");

            // The label is drawn at x 300, y 25 with w.RIGHT, and the template is placed at x
            // 304.5, y 22, leaving a 4.5-unit gap. writeTotalPages writes at y 3 inside the
            // template, and 22 + 3 = 25 lines that text up with the label's y.
            canvas.x0(p1, 300, 25, w.RIGHT);

            //place the total-pages template next to the page label
            pdfCanvas.c(pageTemplate, 304.5f, 22);

            //clear canvas references
            pdfCanvas.b = null;
            pdfCanvas.c_4 = null;
            pdfCanvas.d = null;
            pdfCanvas.e = null;
        }

        /**
         * Both report methods call this after their last section and before document.close(). It
         * writes String.valueOf(pdfDocument.M()) once into pageTemplate at x 0, y 3 with w.LEFT.
         * Every page already placed that template, so the same text appears on all of them.
         */
        public void writeTotalPages(n pdfDocument) {
            // This canvas is built on pageTemplate instead of on a page, so what is drawn here
            // lands inside the shared template.
            c.g.d.a_2 canvas = new c.g.d.a_2(pageTemplate, pdfDocument);
            canvas.y0(String.valueOf(pdfDocument.M()), 0, 3, w.LEFT);
        }


    }

}
