/*
 * Writes five kinds of ledger report to PDF files on Android: an overall report with one block per
 * account, a single-account report, a single-customer report, a list of all accounts, and a list
 * of all customers of one account. Each public static method runs the same pipeline. It sums the
 * entries into signed credit and payment totals, opens a FileOutputStream on the target file and
 * wraps it in k0 and n, and registers a fresh PageFooterEvent under "EndPdfPage". It then builds a
 * logo header table, a label-colon-value summary table and a bordered entry table closed by a
 * totals row. Every method calls writeTotalPageCount on that same n instance after handing all
 * tables to document and before document.close(). That lets the one template placed beside each
 * page's "Page N of" text receive the count. The five color fields are shared by all methods.
 */
package app.report;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import app.imageutil.ImageUtility;
import app.model.Account2;
import app.model.AccountSummary;
import app.model.Customer;
import app.model.CustomerRecord;
import app.model.Transaction;
import app.model.TransactionDetails;
import app.model.TransactionView;

import c.g.b.e.e_2;
import c.g.c.f.h_2;
import c.g.c.k.d_2;
import c.g.c.m.k0;
import c.g.c.m.n;
import c.g.d.h.c_2;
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.io.IOUtils;

/**
 * Builds the PDF reports. Each public write* method renders one report into the given file. Every
 * method catches all exceptions, prints them and deletes the file, so a failed write leaves no
 * report behind.
 */
public class ReportPdfWriter {

    /**
     * Public, static and not final, so a reassignment by any caller changes every report written
     * afterwards, in every method here. Each color is built from three integers in the 0 to 255
     * range. colorPrimary is used in one place per report: the "Report Generated At" line under
     * the title.
     */
    public static h_2 colorPrimary = new h_2(136, 14, 79);
    /**
     * Marks everything on the credit side. That covers the Total Credit(-) value, the amounts in
     * the balance branch taken when the balance is negative, the credit-column total, and the
     * credit position of every data row through the H0 calls.
     */
    public static h_2 colorCredit = new h_2(241, 43, 14);
    /**
     * Counterpart of colorCredit for the payment side. It colors the Total Payment(+) value, the
     * positive-balance branch, the payment-column total and the payment position of every data
     * row.
     */
    public static h_2 colorPayment = new h_2(33, 118, 20);
    /**
     * Used in the entry tables only. It is passed wrapped in c.g.d.g.b_2 with width 0.1f to l0 for
     * every data row except the last, and to the m0 and n0 calls made on the first and last cell
     * of each data row.
     */
    public static h_2 colorLightBlue = new h_2(150, 211, 227);
    /**
     * Used for the header cells, for the l0 value of the last data row, and for the whole totals
     * row, always with width 0.1f.
     */
    public static h_2 colorBlack = new h_2(0, 0, 0);


    /**
     * Builds the overall report from three map entries. "transactionList" holds a
     * List<TransactionDetails>. "startDate" and "endDate" hold Long values, where 0 means the
     * range comes from the data. After the shared header and summary, the method adds an info
     * table and an entry table with its own totals row for each distinct account name. The
     * transactions are split into groups in one pass, so the list may arrive in any order and rows
     * keep their list order inside each group.
     */
    public static void writeOverallReport(View view, File file, Map<String, Object> map) {

        // These two locals are applied to almost every cell below through D0 and s0, so changing
        // either value restyles all tables of this report at once. Cells that pass w.CENTER
        // directly are the exceptions.
        b0 textAlignmentVerticalTable = b0.MIDDLE;
        w textAlignmentHorizontalTable = w.RIGHT;

        FileOutputStream fos = null;
        try {
            // The cast is unchecked. A list of another element type fails only later, with a
            // ClassCastException inside the loops. A missing key yields null and the for loop
            // below throws a NullPointerException. Either exception ends in the catch block.
            List<TransactionDetails> transactionDetailsList = (List<TransactionDetails>) map.get("transactionList");

            // Only an exact, case-sensitive match of "Credit" counts as credit, and any other type
            // string is added to totalPayment. A null type makes equals throw. The same test is
            // repeated per row further down, so the per-account totals always split rows the same
            // way these overall totals do.
            long totalCredit = 0, totalPayment = 0;
            for (TransactionDetails i : transactionDetailsList) {
                Transaction transaction = i.getTransaction();
                if (transaction.getType().equals("Credit"))
                    totalCredit += transaction.getAmount();
                else
                    totalPayment += transaction.getAmount();
            }
            // The balance is the plain signed sum, and the displayed values strip the sign with
            // Math.abs. For example, a credit of -500 and a payment of 300 give totalCredit -500,
            // totalPayment 300 and a balance of -200. The summary then shows Total Credit(-) Rs
            // 500 and Total Payment(+) Rs 300, and takes the balance < 0 branch with Rs 200.
            long balance = totalCredit + totalPayment;

            // Seeding the minimum from the first element means an empty list throws
            // IndexOutOfBoundsException here. That happens before fos is opened, so the catch
            // block finds fos still null.
            long startDate = transactionDetailsList.get(0).getTransaction().getTransactionDate();
            // Starting the maximum at 0 lets any positive date replace it in the loop. If every
            // transaction date is 0 or negative, endDate stays 0 unless the map supplies one.
            long endDate = 0;

            // transactions grouped by account name, in list order
            Map<String, List<TransactionDetails>> groups = new LinkedHashMap<>();

            // One pass does three jobs: it widens the start and end dates to the earliest and
            // latest transaction, and it files each row under its account name. For dates 5, 2 and
            // 9 in that order, startDate goes from 5 to 2 and endDate goes from 0 to 5 and then to
            // 9.
            for (TransactionDetails transactionDetails : transactionDetailsList) {
                if (transactionDetails.getTransaction().getTransactionDate() > endDate)
                    endDate = transactionDetails.getTransaction().getTransactionDate();
                if (transactionDetails.getTransaction().getTransactionDate() < startDate)
                    startDate = transactionDetails.getTransaction().getTransactionDate();
                // The first row seen for a name creates that name's list, and later rows are
                // appended to it. Because groups is a LinkedHashMap, accounts appear in the PDF in
                // the order of their first transaction. A null account name is a valid key here
                // and groups under null.
                if (groups.get(transactionDetails.getAccountName()) == null) {
                    List<TransactionDetails> transactionDetailsList1 = new ArrayList<>();
                    transactionDetailsList1.add(transactionDetails);
                    groups.put(transactionDetails.getAccountName(), transactionDetailsList1);
                } else
                    groups.get(transactionDetails.getAccountName()).add(transactionDetails);
            }
            // Both entries must be present and be Long values. A missing key unboxes null and
            // throws, and an Integer value fails the cast. A nonzero value overrides the dates
            // derived in the loop. With startDate 0 and a nonzero endDate, the title uses the
            // earliest transaction date as its start and the given end.
            long optionStartDate = (long) map.get("startDate");
            if (optionStartDate != 0) startDate = optionStartDate;
            long optionEndDate = (long) map.get("endDate");
            if (optionEndDate != 0) endDate = optionEndDate;
            // sd and ed appear only in the title. pd is taken from the clock at the moment of the
            // call and printed in the "Report Generated At" line.
            String sd = ImageUtility.formatDate(startDate);
            String ed = ImageUtility.formatDate(endDate);
            String pd = ImageUtility.formatDateTime(System.currentTimeMillis());

            // "Times-Bold" is one of the standard base PDF font names, so no font file is loaded.
            // The single bold10 object is reused for every bold cell of this document.
            c.g.c.j.f_2 bold10 = c.g.c.j.g_2.c("Times-Bold");
            // new FileOutputStream(file) creates the file or truncates an existing one. From here
            // on, a failure leaves fos non-null for the catch block, which closes it before
            // deleting the file.
            fos = new FileOutputStream(file);
            k0  writer = new k0(fos);
            n pdfDocument = new n(writer);
            // A fresh PageFooterEvent is made per document and registered on pdfDocument under
            // "EndPdfPage" before document is built. The same event object is later passed
            // pdfDocument in writeTotalPageCount. Its pageCountTemplate therefore belongs to this
            // document alone.
            PageFooterEvent event = new PageFooterEvent();
            pdfDocument.c("EndPdfPage", event);
            c.g.d.b_2 document = new c.g.d.b_2(pdfDocument, d_2.f);
            document.A0(20f, 20f, 50f, 20f);

            // The logo header table. Its array has three entries, and this method adds two cells
            // to it, imageCell and nameCell.
            j table = new j(a0.a(new float[]{1.2f, 2.5f, 4f}));
            table.E0(a0.b(100));
            // BitmapFactory.decodeResource returns null when the resource cannot be decoded. In
            // that case bitmap.compress throws a NullPointerException, and the catch block deletes
            // the file.
            Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.am_logo_jpg);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Bitmap.compress takes a JPEG quality from 0 to 100, so 10 means heavy compression:
            // the logo embedded in each report stays small but shows visible artifacts. The
            // resource is decoded and re-encoded on every call.
            bitmap.compress(Bitmap.CompressFormat.JPEG,10, stream);
            e_2 pdfAImageXObject = c.g.b.e.f_2.a(stream.toByteArray());
            c.g.d.h.h_2 image = new c.g.d.h.h_2(pdfAImageXObject);
            image.x0(100);
            image.w0(100);

            c_2 imageCell = new c_2();
            imageCell.G0(image);
            imageCell.k0(null);
            table.F0(imageCell);

            c_2 nameCell = new c_2();
            nameCell.k0(null);
            nameCell.F0(new i("  My Manager"));
            nameCell.D0(textAlignmentVerticalTable);
            nameCell.r0(23f);
            nameCell.p0(bold10);

            table.F0(nameCell);

            // Cells are added to this table in threes: a label, a ":" and a value. That matches
            // the three entries of {4f, 0.2f, 4f}, where the middle one is the narrow colon. The
            // title and timestamp cells are built with (1, 3), the same 3 as the entry count.
            j reportInfoTable = new j(a0.a(new float[]{4f, 0.2f, 4f}));
            reportInfoTable.E0(a0.b(100));

            // For example, sd "01/01" and ed "31/01" give "Overall Transaction Report (01/01 -
            // 31/01)". The exact date text depends on ImageUtility.formatDate.
            c_2 titleCell = new c_2(1, 3);
            titleCell.F0(new i("Overall Transaction Report (" + sd + " - " + ed + ")"));
            titleCell.k0(null);
            titleCell.s0(w.CENTER);
            titleCell.r0(20f);
            titleCell.p0(bold10);
            titleCell.C0(50f);
            titleCell.z0(0);

            reportInfoTable.F0(titleCell);

            c_2 cell2 = new c_2(1, 3);
            cell2.F0(new i("Report Generated At : " + pd));
            cell2.k0(null);
            cell2.s0(w.CENTER);
            cell2.r0(16f);
            cell2.z0(32f);
            cell2.q0(colorPrimary);
            reportInfoTable.F0(cell2);

            // The count is the size of the whole input list across all accounts, not the number of
            // groups.
            c_2 numCell = new c_2();
            numCell.F0(new i("Number of transactions"));

            numCell.k0(null);
            numCell.r0(18f);

            reportInfoTable.F0(numCell);

            numCell = new c_2();
            numCell.F0(new i(":"));

            numCell.k0(null);
            numCell.r0(18f);

            reportInfoTable.F0(numCell);

            numCell = new c_2();
            numCell.F0(new i(String.valueOf(transactionDetailsList.size())));

            numCell.k0(null);
            numCell.r0(18f);

            reportInfoTable.F0(numCell);

            c_2 cell = new c_2();
            cell.F0(new i("Total Credit(-)"));

            cell.k0(null);
            cell.r0(18f);

            reportInfoTable.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);

            reportInfoTable.F0(cell);

            cell = new c_2();
            // NumberFormat.getInstance() uses the device's default locale. A credit total of -1500
            // therefore prints as "Rs 1,500" under a locale that groups thousands with commas, and
            // with other separators elsewhere.
            cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(totalCredit))));

            cell.k0(null);
            cell.r0(18f);
            cell.q0(colorCredit);

            reportInfoTable.F0(cell);

            cell = new c_2();
            cell.F0(new i("Total Payment(+)"));

            cell.k0(null);
            cell.r0(18f);

            reportInfoTable.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);

            reportInfoTable.F0(cell);

            cell = new c_2();
            cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(totalPayment))));

            cell.k0(null);
            cell.r0(18f);
            cell.q0(colorPayment);

            reportInfoTable.F0(cell);

            cell = new c_2();
            cell.F0(new i("Final Balance"));

            cell.k0(null);
            cell.r0(18f);

            reportInfoTable.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);

            reportInfoTable.F0(cell);

            // A three-way split on the sign of balance. The first value cell always completes the
            // "Final Balance" row. In the negative and positive branches, three more cells then
            // form a second row: a bold message, ":" and the amount again. A balance of -200 shows
            // Rs 200 twice in colorCredit with "You will get".
            if (balance < 0) {
                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(10f);
                cell.q0(colorCredit);

                reportInfoTable.F0(cell);

                cell = new c_2();
                cell.F0(new i(("You will get")));

                cell.k0(null);
                cell.r0(18f);
                cell.s0(textAlignmentHorizontalTable);
                cell.p0(bold10);

                reportInfoTable.F0(cell);

                cell = new c_2();
                cell.F0(new i(":"));

                cell.k0(null);
                cell.r0(18f);
                cell.p0(bold10);

                reportInfoTable.F0(cell);

                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(24f);
                cell.q0(colorCredit);
                cell.p0(bold10);

                reportInfoTable.F0(cell);
            }
            else if (balance <= 0) {
                // Reached only when balance is exactly 0, because every negative value took the
                // first branch. The value cell gets no color call, and the message cell below is
                // built with (1, 3) instead of the three-cell row of the other branches.
                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(10f);

                reportInfoTable.F0(cell);

                cell = new c_2(1, 3);
                cell.F0(new i("All transactions can be settled."));

                cell.k0(null);
                cell.r0(18f);
                cell.s0(w.CENTER);
                cell.p0(bold10);
                cell.z0(24f);

                reportInfoTable.F0(cell);
            } else {
                // Positive balance. For example, a credit of -200 and a payment of 500 give 300,
                // so Rs 300 appears in colorPayment next to "You will pay". This wording is the
                // reverse of the negative branch.
                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(10f);
                cell.q0(colorPayment);

                reportInfoTable.F0(cell);

                cell = new c_2();
                cell.F0(new i(("You will pay")));

                cell.k0(null);
                cell.r0(18f);
                cell.s0(textAlignmentHorizontalTable);
                cell.p0(bold10);

                reportInfoTable.F0(cell);

                cell = new c_2();
                cell.F0(new i(":"));

                cell.k0(null);
                cell.r0(18f);
                cell.p0(bold10);

                reportInfoTable.F0(cell);

                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(24f);
                cell.q0(colorPayment);
                cell.p0(bold10);

                reportInfoTable.F0(cell);
            }

            // The tables are handed to document in reading order: the logo header, then the
            // summary, then the per-account blocks added inside the loop below.
            document.z0(table);
            document.z0(reportInfoTable);

            // one info table and one transaction table per account
            for (String accountName : groups.keySet()) {
                // Each group list was created holding one element, so it is never empty and get(0)
                // cannot throw. The account name, owner and number printed for the block come from
                // the group's first transaction. A later row in the same group carrying a
                // different owner or number does not change the printed values.
                List<TransactionDetails> accountTransactionList = groups.get(accountName);

                // One three-cell table per account. The first cell added holds no content and is
                // built with (1, 3), and the three cells after it hold the account, owner and
                // number texts.
                j accountInfoTable = new j(a0.a(new float[]{1f, 1f, 1f}));
                accountInfoTable.E0(a0.b(100));

                cell = new c_2(1, 3);
                cell.y0(15f);
                cell.k0(null);
                accountInfoTable.F0(cell);

                cell = new c_2();
                cell.F0(new i("Account : " + accountTransactionList.get(0).getAccountName()));
                cell.k0(null);
                cell.r0(18f);
                cell.z0(10f);
                cell.p0(bold10);
                accountInfoTable.F0(cell);

                cell = new c_2();
                cell.F0(new i("Owner : " + accountTransactionList.get(0).getAccountOwnerName()));
                cell.k0(null);
                cell.r0(18f);
                cell.z0(10f);
                cell.p0(bold10);
                accountInfoTable.F0(cell);

                cell = new c_2();
                // A "+" is prepended to the stored account number as is. Nothing here checks
                // whether the stored value already starts with one.
                cell.F0(new i("Number : +" + accountTransactionList.get(0).getAccountNumber()));
                cell.k0(null);
                cell.r0(18f);
                cell.z0(10f);
                cell.p0(bold10);
                accountInfoTable.F0(cell);

                document.z0(accountInfoTable);

                // Six entries, one per header cell below. The narrow 0.5f first entry goes with
                // the "S. NO" serial column.
                j transactionListTable = new j(a0.a(new float[]{0.5f, 4f, 4f, 4f, 4f, 4f}));
                transactionListTable.E0(a0.b(100));

                // The six header cells are built in column order: S. NO, NAME, NUMBER, DATE,
                // CREDIT(-), PAYMENT(+). Each gets l0 and o0 in colorBlack. Only the first also
                // gets m0, and only the last also gets n0. Data and totals rows follow the same
                // first-m0, last-n0 pattern, so keep it when adding or moving a column.
                c_2 cellHeader[] = new c_2[6];
                cell = new c_2();
                cell.r0(15f);
                cell.k0(null);
                cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.m0(new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.p0(bold10);
                cell.j0(new c.g.c.f.f_2(0.9f));
                cell.F0(new i("S. NO"));

                cell.s0(textAlignmentHorizontalTable);
                cell.D0(textAlignmentVerticalTable);
                cell.y0(8f);
                cellHeader[0] = cell;

                cell = new c_2();
                cell.r0(15f);
                cell.k0(null);
                cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.p0(bold10);
                cell.j0(new c.g.c.f.f_2(0.9f));
                cell.F0(new i("NAME"));

                cell.s0(textAlignmentHorizontalTable);
                cell.D0(textAlignmentVerticalTable);
                cell.y0(8f);
                cellHeader[1] = cell;

                cell = new c_2();
                cell.r0(15f);
                cell.k0(null);
                cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.p0(bold10);
                cell.j0(new c.g.c.f.f_2(0.9f));
                cell.F0(new i("NUMBER"));
                cell.s0(textAlignmentHorizontalTable);
                cell.D0(textAlignmentVerticalTable);
                cell.y0(8f);
                cellHeader[2] = cell;

                cell = new c_2();
                cell.r0(15f);
                cell.k0(null);
                cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.p0(bold10);
                cell.j0(new c.g.c.f.f_2(0.9f));
                cell.F0(new i("DATE"));
                cell.s0(textAlignmentHorizontalTable);
                cell.D0(textAlignmentVerticalTable);
                cell.y0(8f);
                cellHeader[3] = cell;

                cell = new c_2();
                cell.r0(15f);
                cell.k0(null);
                cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.p0(bold10);
                cell.j0(new c.g.c.f.f_2(0.9f));
                cell.F0(new i("CREDIT(-)"));
                cell.s0(textAlignmentHorizontalTable);
                cell.D0(textAlignmentVerticalTable);
                cell.y0(8f);
                cellHeader[4] = cell;

                cell = new c_2();
                cell.r0(15f);
                cell.k0(null);
                cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.p0(bold10);
                cell.j0(new c.g.c.f.f_2(0.9f));
                cell.F0(new i("PAYMENT(+)"));
                cell.s0(textAlignmentHorizontalTable);
                cell.D0(textAlignmentVerticalTable);
                cell.y0(8f);
                cellHeader[5] = cell;

                // Header cells go in through G0 while data and totals cells go in through F0. The
                // loop bound 6 must match the length of cellHeader.
                for (int i = 0; i < 6; i++) {
                    transactionListTable.G0(cellHeader[i]);
                    transactionListTable.E0(a0.b(100));
                }

                // These totals restart at zero for every account and are summed from the group's
                // rows only. The same "Credit" test is used as above, so the per-account credit
                // totals across all blocks add up to the overall totalCredit, and likewise for
                // payments.
                long totalAccountCredit = 0, totalAccountPayment = 0;
                for (int i = 0; i < accountTransactionList.size(); i++) {
                    TransactionDetails transactionDetails = accountTransactionList.get(i);
                    Transaction transaction = transactionDetails.getTransaction();

                    cell = new c_2();
                    cell.y0(8f);
                    cell.r0(14f);
                    cell.k0(null);
                    // The last row of the group (i == size - 1) gets colorBlack and every earlier
                    // row gets colorLightBlue. For a group of three rows, i = 0 and 1 take
                    // colorLightBlue and i = 2 takes colorBlack. A one-row group gets colorBlack
                    // on its only row.
                    cell.l0((i != accountTransactionList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                    cell.m0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    cell.s0(textAlignmentHorizontalTable);
                    // The serial number is i + 1, so it starts at 1 and restarts in each account's
                    // table, because i indexes the group and not the whole input list.
                    cell.F0(new i(String.valueOf(i + 1)));
                    cell.D0(textAlignmentVerticalTable);
                    transactionListTable.F0(cell);

                    cell = new c_2();
                    cell.y0(8f);
                    cell.r0(14f);
                    cell.k0(null);
                    cell.l0((i != accountTransactionList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                    cell.s0(textAlignmentHorizontalTable);
                    cell.F0(new i(transactionDetails.getCustomerName()));
                    cell.D0(textAlignmentVerticalTable);
                    transactionListTable.F0(cell);

                    cell = new c_2();
                    cell.y0(8f);
                    cell.r0(14f);
                    cell.k0(null);
                    cell.l0((i != accountTransactionList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                    cell.s0(textAlignmentHorizontalTable);
                    // Builds the contact text as "+", the country code, a space, then the mobile
                    // number. A country code of 44 and a mobile number of 12345 give "+44 12345".
                    // A null part prints as "null".
                    cell.F0(new i("+" + transactionDetails.getCountryCode() + " " + transactionDetails.getMobileNumber()));
                    cell.D0(textAlignmentVerticalTable);
                    transactionListTable.F0(cell);

                    cell = new c_2();
                    cell.y0(8f);
                    cell.r0(14f);
                    cell.k0(null);
                    cell.l0((i != accountTransactionList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                    cell.s0(textAlignmentHorizontalTable);
                    cell.F0(new i(ImageUtility.formatDate(transaction.getTransactionDate())));
                    cell.D0(textAlignmentVerticalTable);
                    transactionListTable.F0(cell);

                    // Both branches add exactly two cells: the amount in one and an empty
                    // paragraph in the other. Each row therefore holds six cells like the header.
                    // A credit fills the CREDIT(-) cell and leaves PAYMENT(+) empty, and every
                    // other type does the reverse.
                    if (transaction.getType().equals("Credit")) {
                        totalAccountCredit += transaction.getAmount();
                        cell = new c_2();
                        cell.p0(bold10);
                        cell.y0(8f);
                        cell.r0(14f);
                        cell.k0(null);
                        cell.l0((i != accountTransactionList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                        cell.s0(textAlignmentHorizontalTable);
                        // Math.abs drops the sign before formatting, so a credit of -750 prints as
                        // "750" in the credit column, with no currency prefix in the entry table.
                        i amountParagraph = new i(NumberFormat.getInstance().format(Math.abs(transaction.getAmount())));
                        amountParagraph.D0(textAlignmentVerticalTable);
                        cell.F0(amountParagraph);
                        transactionListTable.F0(cell);

                        cell = new c_2();
                        cell.p0(bold10);
                        cell.y0(8f);
                        cell.r0(14f);
                        cell.k0(null);
                        cell.l0((i != accountTransactionList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                        cell.n0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                        cell.s0(textAlignmentHorizontalTable);
                        // The last cell of each data row also gets n0 in colorLightBlue, mirroring
                        // the m0 call on the row's first cell.
                        cell.F0(new i(""));
                        cell.D0(textAlignmentVerticalTable);
                        transactionListTable.F0(cell);
                    }
                    else {
                        // Any type other than "Credit" is counted here, which matches the split
                        // used for the overall totals.
                        totalAccountPayment += transaction.getAmount();

                        cell = new c_2();
                        cell.p0(bold10);
                        cell.y0(8f);
                        cell.r0(14f);
                        cell.k0(null);
                        cell.l0((i != accountTransactionList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                        cell.s0(textAlignmentHorizontalTable);
                        i emptyParagraph = new i("");
                        emptyParagraph.D0(textAlignmentVerticalTable);
                        cell.F0(emptyParagraph);
                        transactionListTable.F0(cell);

                        cell = new c_2();
                        cell.p0(bold10);
                        cell.y0(8f);
                        cell.r0(14f);
                        cell.k0(null);
                        cell.l0((i != accountTransactionList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                        cell.n0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                        cell.s0(textAlignmentHorizontalTable);
                        cell.F0(new i(NumberFormat.getInstance().format(Math.abs(transaction.getAmount()))));
                        cell.D0(textAlignmentVerticalTable);
                        transactionListTable.F0(cell);
                    }

                    // The arguments 4 and 5 are the zero-based positions of the credit and payment
                    // cells among the six cells just added for row i. i counts data rows only,
                    // starting at 0, since the header cells went in through G0. Both calls run for
                    // every row, whichever branch filled the amount.
                    transactionListTable.H0(i, 4).q0(colorCredit);
                    transactionListTable.H0(i, 5).q0(colorPayment);

                }

                // The second argument 4 plus the two total cells that follow equals the six header
                // cells. Keep that sum in step with the column count if columns change.
                cell = new c_2(1,4);
                cell.j0(new c.g.c.f.f_2(0.9f));
                cell.y0(10f);
                cell.r0(15f);
                cell.k0(null);
                cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.m0(new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.s0(textAlignmentHorizontalTable);
                cell.F0(new i("Total"));
                cell.D0(textAlignmentVerticalTable);
                cell.p0(bold10);
                transactionListTable.F0(cell);

                cell = new c_2();
                cell.q0(colorCredit);
                cell.j0(new c.g.c.f.f_2(0.9f));
                cell.p0(bold10);
                cell.B0(8f);
                cell.z0(10f);
                cell.C0(10f);
                cell.r0(15f);
                cell.k0(null);
                cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.s0(textAlignmentHorizontalTable);
                // The per-account totals print without a sign and without "Rs". A group with
                // credits of -100 and -250 shows 350.
                cell.F0(new i(NumberFormat.getInstance().format(Math.abs(totalAccountCredit))));
                cell.D0(textAlignmentVerticalTable);
                transactionListTable.F0(cell);

                cell = new c_2();
                cell.q0(colorPayment);
                cell.j0(new c.g.c.f.f_2(0.9f));
                cell.p0(bold10);
                cell.B0(8f);
                cell.z0(10f);
                cell.C0(10f);
                cell.r0(15f);
                cell.k0(null);
                cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.s0(textAlignmentHorizontalTable);
                cell.F0(new i(NumberFormat.getInstance().format(Math.abs(totalAccountPayment))));
                cell.D0(textAlignmentVerticalTable);
                transactionListTable.F0(cell);

                // Each account's entry table is handed to document right after its info table, so
                // blocks follow the group order of the LinkedHashMap.
                document.z0(transactionListTable);
            }

            // Runs after the last table has been handed to document and before close. Every method
            // in this class keeps that order, so the shared template is written once with the
            // value writer.M() returns at that point.
            event.writeTotalPageCount(pdfDocument);
            document.close();

        } catch (Exception ex) {
            // Only Exception and its subclasses are caught. An Error such as OutOfMemoryError from
            // decoding the logo passes through, and then the file is neither closed here nor
            // deleted.
            ex.printStackTrace();
            // IOUtils.closeQuietly accepts a null stream and ignores errors while closing. This
            // covers the case where the exception came before fos was opened, for example from an
            // empty list or a missing map key.
            IOUtils.closeQuietly(fos);
            // The boolean result of delete is ignored, and the method returns normally either way.
            // A caller can check file.exists() afterwards to tell whether a report was written.
            file.delete();
        }

    }

    /**
     * Builds the report for one account from four map entries. "transactionList" is a
     * List<TransactionView>, "account" is an Account2, and "startDate" and "endDate" are Long
     * values where 0 means the range comes from the list ends. Unlike writeOverallReport, there is
     * no grouping: the summary shows the account's details and a single entry table lists every
     * row.
     */
    public static void writeAccountReport(View view, File file, Map<String, Object> map) {

        b0 textAlignmentVerticalTable = b0.MIDDLE;
        w textAlignmentHorizontalTable = w.RIGHT;

        FileOutputStream fos = null;
        try {
            // Both casts are unchecked. A missing "account" entry leaves account2 null, and the
            // first getAccountName call throws inside the try.
            List<TransactionView> transactionViewList = (List<TransactionView>) map.get("transactionList");
            Account2 account2 = (Account2) map.get("account");

            // The same exact "Credit" test as the other transaction reports. These two totals also
            // feed the totals row at the bottom, since this method keeps no separate running sums
            // in its row loop.
            long totalCredit = 0, totalPayment = 0;
            for (TransactionView transactionView : transactionViewList) {
                Transaction transaction = transactionView.getTransaction();
                if (transaction.getType().equals("Credit"))
                    totalCredit += transaction.getAmount();
                else
                    totalPayment += transaction.getAmount();
            }
            // For example, credits of -400 and -100 and a payment of 200 give a balance of -300.
            // The summary then shows "<owner name> will get" with Rs 300 in colorCredit.
            long balance = totalCredit + totalPayment;

            // With sDate 0, an empty list calls get(-1) and throws IndexOutOfBoundsException. If
            // both dates are nonzero, an empty list still produces a report: a count of 0, both
            // totals 0, the settled message, and an entry table holding only the header and a
            // totals row of 0 and 0.
            long sDate = (long) map.get("startDate");
            // The rows come newest first, so the last one holds the earliest date.
            if (sDate == 0) sDate = transactionViewList.get(transactionViewList.size() - 1).getTransaction().getTransactionDate();
            // Unlike writeOverallReport, which searches for the minimum and maximum, this method
            // takes the end date straight from element 0 and the start date from the last element.
            // Out-of-order input therefore gives a title range that may not cover every row.
            long eDate = (long) map.get("endDate");
            if (eDate == 0)
                eDate = transactionViewList.get(0).getTransaction().getTransactionDate();
            String sd = ImageUtility.formatDate(sDate);
            String ed = ImageUtility.formatDate(eDate);
            String pd = ImageUtility.formatDateTime(System.currentTimeMillis());

            c.g.c.j.f_2 bold10 = c.g.c.j.g_2.c("Times-Bold");
            // The same setup order as writeOverallReport: open the stream, wrap it, register a new
            // PageFooterEvent under "EndPdfPage", then build document from pdfDocument.
            fos = new FileOutputStream(file);
            k0  writer = new k0(fos);
            n pdfDocument = new n(writer);
            PageFooterEvent event = new PageFooterEvent();
            pdfDocument.c("EndPdfPage", event);
            c.g.d.b_2 document = new c.g.d.b_2(pdfDocument, d_2.f);
            document.A0(20f, 20f, 50f, 20f);

            j table = new j(a0.a(new float[]{1.2f, 2.5f, 4f}));
            table.E0(a0.b(100));
            Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.am_logo_jpg);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, stream);
            e_2 pdfAImageXObject = c.g.b.e.f_2.a(stream.toByteArray());
            c.g.d.h.h_2 image = new c.g.d.h.h_2(pdfAImageXObject);
            image.x0(100);
            image.w0(100);

            c_2 imageCell = new c_2();
            imageCell.G0(image);
            imageCell.k0(null);
            table.F0(imageCell);

            c_2 nameCell = new c_2();
            nameCell.k0(null);
            nameCell.F0(new i("  My Manager"));
            nameCell.D0(textAlignmentVerticalTable);
            nameCell.r0(23f);
            nameCell.p0(bold10);

            table.F0(nameCell);

            j summaryTable = new j(a0.a(new float[]{4f, 0.2f, 4f}));
            summaryTable.E0(a0.b(100));

            c_2 titleCell = new c_2(1, 3);
            // The title reads "Account Transaction Report (" + sd + " - " + ed + ")". The dates
            // come from the map or the list ends as decided above.
            titleCell.F0(new i("Account Transaction Report (" + sd + " - " + ed + ")"));
            titleCell.k0(null);
            titleCell.s0(w.CENTER);
            titleCell.r0(20f);
            titleCell.p0(bold10);
            titleCell.C0(50f);
            titleCell.z0(0);

            summaryTable.F0(titleCell);

            c_2 cell2 = new c_2(1, 3);
            cell2.F0(new i("Report Generated At : " + pd));
            cell2.k0(null);
            cell2.s0(w.CENTER);
            cell2.r0(16f);
            cell2.z0(32f);
            cell2.q0(colorPrimary);
            summaryTable.F0(cell2);

            c_2 cell = new c_2();
            cell.F0(new i("Account Name"));
            cell.k0(null);
            cell.r0(18f);
            summaryTable.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));
            cell.k0(null);
            cell.r0(18f);
            summaryTable.F0(cell);

            cell = new c_2();
            // The three identity rows come from account2 rather than from the transactions, so
            // they show the account passed in even when the list is empty.
            cell.F0(new i(account2.getAccountName()));

            cell.k0(null);
            cell.r0(18f);
            summaryTable.F0(cell);

            cell = new c_2();
            cell.F0(new i("Account Owner Name"));
            cell.k0(null);
            cell.r0(18f);
            summaryTable.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));
            cell.k0(null);
            cell.r0(18f);
            summaryTable.F0(cell);

            cell = new c_2();
            cell.F0(new i(account2.getAccountOwnerName()));

            cell.k0(null);
            cell.r0(18f);
            summaryTable.F0(cell);

            cell = new c_2();
            cell.F0(new i("Account Owner Number"));
            cell.k0(null);
            cell.r0(18f);
            summaryTable.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));
            cell.k0(null);
            cell.r0(18f);
            summaryTable.F0(cell);

            cell = new c_2();
            // As in the other reports, "+" is prefixed to the stored account number with no space.
            // The customer numbers in the rows insert a space after the country code.
            cell.F0(new i("+" + account2.getAccountNumber()));

            cell.k0(null);
            cell.r0(18f);
            summaryTable.F0(cell);

            cell = new c_2();
            cell.F0(new i("Number of transactions"));
            cell.k0(null);
            cell.r0(18f);
            summaryTable.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));
            cell.k0(null);
            cell.r0(18f);
            summaryTable.F0(cell);

            cell = new c_2();
            // Counts rows in the list after any filtering the caller has done. The date entries of
            // the map do not filter rows here; they only change the title.
            cell.F0(new i(String.valueOf(transactionViewList.size())));

            cell.k0(null);
            cell.r0(18f);
            summaryTable.F0(cell);

            cell = new c_2();
            cell.F0(new i("Total Credit(-)"));

            cell.k0(null);
            cell.r0(18f);
            summaryTable.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);
            summaryTable.F0(cell);

            cell = new c_2();
            cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(totalCredit))));

            cell.k0(null);
            cell.r0(18f);
            cell.q0(colorCredit);
            summaryTable.F0(cell);

            cell = new c_2();
            cell.F0(new i("Total Payment(+)"));

            cell.k0(null);
            cell.r0(18f);
            summaryTable.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);
            summaryTable.F0(cell);

            cell = new c_2();
            cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(totalPayment))));

            cell.k0(null);
            cell.r0(18f);
            cell.q0(colorPayment);
            summaryTable.F0(cell);

            cell = new c_2();
            cell.F0(new i("Final Balance"));

            cell.k0(null);
            cell.r0(18f);
            summaryTable.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);
            summaryTable.F0(cell);

            // The message names the account owner, so an owner name of "Sam" gives "Sam will get"
            // when the balance is negative. A null owner name prints as "null will get".
            if (balance < 0) {
                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(10f);
                cell.q0(colorCredit);

                summaryTable.F0(cell);

                cell = new c_2();
                cell.F0(new i((account2.getAccountOwnerName() + " will get")));

                cell.k0(null);
                cell.r0(18f);
                cell.s0(textAlignmentHorizontalTable);
                cell.p0(bold10);

                summaryTable.F0(cell);

                cell = new c_2();
                cell.F0(new i(":"));

                cell.k0(null);
                cell.r0(18f);
                cell.p0(bold10);

                summaryTable.F0(cell);

                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(24f);
                cell.q0(colorCredit);
                cell.p0(bold10);

                summaryTable.F0(cell);
            }
            else if (balance <= 0) {
                // Only a balance of exactly 0 lands here. The message differs slightly from
                // writeOverallReport, which says "can be settled" instead of "are settled".
                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(10f);

                summaryTable.F0(cell);

                cell = new c_2(1, 3);
                cell.F0(new i("All transactions are settled."));

                cell.k0(null);
                cell.r0(18f);
                cell.s0(w.CENTER);
                cell.p0(bold10);
                cell.z0(24f);

                summaryTable.F0(cell);
            } else {
                // Positive balance. For example, a credit of -100 and payments of 250 and 50 give
                // 200, shown in colorPayment with "<owner name> will pay".
                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(10f);
                cell.q0(colorPayment);

                summaryTable.F0(cell);

                cell = new c_2();
                cell.F0(new i((account2.getAccountOwnerName() + " will pay")));

                cell.k0(null);
                cell.r0(18f);
                cell.s0(textAlignmentHorizontalTable);
                cell.p0(bold10);

                summaryTable.F0(cell);

                cell = new c_2();
                cell.F0(new i(":"));

                cell.k0(null);
                cell.r0(18f);
                cell.p0(bold10);

                summaryTable.F0(cell);

                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(24f);
                cell.q0(colorPayment);
                cell.p0(bold10);

                summaryTable.F0(cell);
            }

            // The same six-entry layout and header set as the per-account tables of
            // writeOverallReport. This table is built once, for the whole list.
            j transactionListTable = new j(a0.a(new float[]{0.5f, 4f, 4f, 4f, 4f, 4f}));
            transactionListTable.E0(a0.b(100));

            c_2 cellHeader[] = new c_2[6];
            cell = new c_2();
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.m0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.p0(bold10);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.F0(new i("S. NO"));

            cell.s0(textAlignmentHorizontalTable);
            cell.D0(textAlignmentVerticalTable);
            cell.y0(8f);
            cellHeader[0] = cell;

            cell = new c_2();
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.p0(bold10);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.F0(new i("NAME"));

            cell.s0(textAlignmentHorizontalTable);
            cell.D0(textAlignmentVerticalTable);
            cell.y0(8f);
            cellHeader[1] = cell;

            cell = new c_2();
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.p0(bold10);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.F0(new i("NUMBER"));
            cell.s0(textAlignmentHorizontalTable);
            cell.D0(textAlignmentVerticalTable);
            cell.y0(8f);
            cellHeader[2] = cell;

            cell = new c_2();
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.p0(bold10);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.F0(new i("DATE"));
            cell.s0(textAlignmentHorizontalTable);
            cell.D0(textAlignmentVerticalTable);
            cell.y0(8f);
            cellHeader[3] = cell;

            cell = new c_2();
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.p0(bold10);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.F0(new i("CREDIT(-)"));
            cell.s0(textAlignmentHorizontalTable);
            cell.D0(textAlignmentVerticalTable);
            cell.y0(8f);
            cellHeader[4] = cell;

            cell = new c_2();
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.p0(bold10);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.F0(new i("PAYMENT(+)"));
            cell.s0(textAlignmentHorizontalTable);
            cell.D0(textAlignmentVerticalTable);
            cell.y0(8f);
            cellHeader[5] = cell;

            // Header cells go in through G0, and the bound 6 matches cellHeader.length.
            for (int i = 0; i < 6; i++) {
                transactionListTable.G0(cellHeader[i]);
                transactionListTable.E0(a0.b(100));
            }

            // transaction is declared outside the loop and reassigned for each row. No value
            // carries over between iterations.
            Transaction transaction;
            for (int i = 0; i < transactionViewList.size(); i++) {
                TransactionView transactionView = transactionViewList.get(i);
                transaction = transactionView.getTransaction();

                cell = new c_2();
                cell.y0(8f);
                cell.r0(14f);
                cell.k0(null);
                // The last row of the list gets colorBlack, and every other row gets
                // colorLightBlue. With five rows, only i = 4 gets colorBlack.
                cell.l0((i != transactionViewList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.m0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                cell.s0(textAlignmentHorizontalTable);
                // Serials run 1..size over the whole list, in list order.
                cell.F0(new i(String.valueOf(i + 1)));
                cell.D0(textAlignmentVerticalTable);
                transactionListTable.F0(cell);

                cell = new c_2();
                cell.y0(8f);
                cell.r0(14f);
                cell.k0(null);
                cell.l0((i != transactionViewList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.s0(textAlignmentHorizontalTable);
                cell.F0(new i(transactionView.getCustomerName()));
                cell.D0(textAlignmentVerticalTable);
                transactionListTable.F0(cell);

                cell = new c_2();
                cell.y0(8f);
                cell.r0(14f);
                cell.k0(null);
                cell.l0((i != transactionViewList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.s0(textAlignmentHorizontalTable);
                // The customer's contact comes from the TransactionView row itself, so different
                // rows can show different customers.
                cell.F0(new i("+" + transactionView.getCountryCode() + " " + transactionView.getMobileNumber()));
                cell.D0(textAlignmentVerticalTable);
                transactionListTable.F0(cell);

                cell = new c_2();
                cell.y0(8f);
                cell.r0(14f);
                cell.k0(null);
                cell.l0((i != transactionViewList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.s0(textAlignmentHorizontalTable);
                cell.F0(new i(ImageUtility.formatDate(transaction.getTransactionDate())));
                cell.D0(textAlignmentVerticalTable);
                transactionListTable.F0(cell);

                // The same two-cells-per-branch rule as in writeOverallReport, so each row holds
                // six cells. No totals accumulate here; the totals row reuses totalCredit and
                // totalPayment from the top of the method.
                if (transaction.getType().equals("Credit")) {
                    cell = new c_2();
                    cell.p0(bold10);
                    cell.y0(8f);
                    cell.r0(14f);
                    cell.k0(null);
                    cell.l0((i != transactionViewList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                    cell.s0(textAlignmentHorizontalTable);
                    i amountParagraph = new i(NumberFormat.getInstance().format(Math.abs(transaction.getAmount())));
                    amountParagraph.D0(textAlignmentVerticalTable);
                    cell.F0(amountParagraph);
                    transactionListTable.F0(cell);

                    cell = new c_2();
                    cell.p0(bold10);
                    cell.y0(8f);
                    cell.r0(14f);
                    cell.k0(null);
                    cell.l0((i != transactionViewList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                    cell.n0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    cell.s0(textAlignmentHorizontalTable);
                    cell.F0(new i(""));
                    cell.D0(textAlignmentVerticalTable);
                    transactionListTable.F0(cell);
                }
                else {
                    // Every non-"Credit" type lands here and fills the PAYMENT(+) cell, matching
                    // how totalPayment was summed.
                    cell = new c_2();
                    cell.p0(bold10);
                    cell.y0(8f);
                    cell.r0(14f);
                    cell.k0(null);
                    cell.l0((i != transactionViewList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                    cell.s0(textAlignmentHorizontalTable);
                    i emptyParagraph = new i("");
                    emptyParagraph.D0(textAlignmentVerticalTable);
                    cell.F0(emptyParagraph);
                    transactionListTable.F0(cell);

                    cell = new c_2();
                    cell.p0(bold10);
                    cell.y0(8f);
                    cell.r0(14f);
                    cell.k0(null);
                    cell.l0((i != transactionViewList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                    cell.n0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    cell.s0(textAlignmentHorizontalTable);
                    cell.F0(new i(NumberFormat.getInstance().format(Math.abs(transaction.getAmount()))));
                    cell.D0(textAlignmentVerticalTable);
                    transactionListTable.F0(cell);
                }
                // Positions 4 and 5 are the zero-based places of the credit and payment cells
                // among the six cells added for row i.
                transactionListTable.H0(i, 4).q0(colorCredit);
                transactionListTable.H0(i, 5).q0(colorPayment);

            }

            // 4 plus the two total cells gives the six columns of the header.
            cell = new c_2(1, 4);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.y0(10f);
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.m0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.s0(textAlignmentHorizontalTable);
            cell.F0(new i("Total"));
            cell.D0(textAlignmentVerticalTable);
            cell.p0(bold10);
            transactionListTable.F0(cell);

            cell = new c_2();
            cell.q0(colorCredit);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.p0(bold10);
            cell.B0(8f);
            cell.z0(10f);
            cell.C0(10f);
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.s0(textAlignmentHorizontalTable);
            // totalCredit here equals the summary's Total Credit(-) value, without the "Rs"
            // prefix. Both come from the same loop at the top.
            cell.F0(new i(NumberFormat.getInstance().format(Math.abs(totalCredit))));
            cell.D0(textAlignmentVerticalTable);
            transactionListTable.F0(cell);

            cell = new c_2();
            cell.q0(colorPayment);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.p0(bold10);
            cell.B0(8f);
            cell.z0(10f);
            cell.C0(10f);
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.s0(textAlignmentHorizontalTable);
            cell.F0(new i(NumberFormat.getInstance().format(Math.abs(totalPayment))));
            cell.D0(textAlignmentVerticalTable);
            transactionListTable.F0(cell);

            // The three tables are handed to document only after all of them are built, unlike
            // writeOverallReport, which hands them over as it goes.
            document.z0(table);
            document.z0(summaryTable);
            document.z0(transactionListTable);
            // Must come after the last z0 call and before close, as in every write method here.
            event.writeTotalPageCount(pdfDocument);
            document.close();

        } catch (Exception ex) {
            // A failure anywhere above, including a bad cast or a null account, ends here with the
            // stream closed and the file removed.
            ex.printStackTrace();
            IOUtils.closeQuietly(fos);
            file.delete();
        }

    }

    /**
     * Builds the report for one customer of one account from five map entries. "transactionList"
     * is a List<Transaction>, "customer" a Customer, "account" an Account2, and
     * "startDate"/"endDate" are Long values with 0 meaning derive from the list ends. The header
     * shows the account next to the logo, the summary shows the customer, and the entry table has
     * four cells per row because every row belongs to the same customer.
     */
    public static void writeCustomerReport(View view, File file, Map<String, Object> map) {

        w textAlignmentHorizontalTable = w.RIGHT;
        b0 textAlignmentVerticalTable = b0.MIDDLE;

        FileOutputStream fos = null;
        try {
            // The list elements are plain Transaction objects, so each row holds no customer or
            // account fields. Those come only from the customer and account entries.
            List<Transaction> transactionCustomerList = (List<Transaction>) map.get("transactionList");
            Customer customer = (Customer) map.get("customer");
            Account2 account = (Account2) map.get("account");

            // The loop variable is named i but holds a Transaction. It is unrelated to the
            // paragraph type i used for text further down, and the loop bodies never use both.
            long totalCustomerCredit = 0, totalCustomerPayment = 0;
            for (Transaction i : transactionCustomerList) {
                if (i.getType().equals("Credit"))
                    totalCustomerCredit += i.getAmount();
                else
                    totalCustomerPayment += i.getAmount();
            }
            // The balance wording in this report is the reverse of the other four for the same
            // sign. For example, a credit of -800 and a payment of 300 give -500, which prints
            // "<customer name> will pay" in colorCredit, where the other reports would say "get".
            long balance = totalCustomerCredit + totalCustomerPayment;

            // The same fallbacks as writeAccountReport: the last element supplies the start date
            // and the first supplies the end date. An empty list with a 0 date throws.
            long sDate = (long) map.get("startDate");
            // The rows come newest first, so the last one holds the earliest date.
            if (sDate == 0) sDate = transactionCustomerList.get(transactionCustomerList.size() - 1).getTransactionDate();
            long eDate = (long) map.get("endDate");
            if (eDate == 0)
                eDate = transactionCustomerList.get(0).getTransactionDate();
            String sd = ImageUtility.formatDate(sDate);
            String ed = ImageUtility.formatDate(eDate);
            String pd = ImageUtility.formatDateTime(System.currentTimeMillis());

            c.g.c.j.f_2 bold10 = c.g.c.j.g_2.c("Times-Bold");
            fos = new FileOutputStream(file);
            k0  writer = new k0(fos);
            n pdfDocument = new n(writer);
            PageFooterEvent event = new PageFooterEvent();
            pdfDocument.c("EndPdfPage", event);
            c.g.d.b_2 document = new c.g.d.b_2(pdfDocument, d_2.f);
            document.A0(20, 20, 50, 20);

            j table = new j(a0.a(new float[]{1.2f, 2.5f, 4f}));
            table.E0(a0.b(100));
            Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.am_logo_jpg);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, stream);
            e_2 pdfAImageXObject = c.g.b.e.f_2.a(stream.toByteArray());
            c.g.d.h.h_2 image = new c.g.d.h.h_2(pdfAImageXObject);
            image.x0(100);
            image.w0(100);

            // This header table receives four cells instead of two. Both imageCell and nameCell
            // are built with (2, 1), and the account name and owner cells follow.
            c_2 imageCell = new c_2(2, 1); //1.Table.row,2.Table.Column
            imageCell.G0(image);
            imageCell.k0(null);
            table.F0(imageCell);

            c_2 nameCell = new c_2(2, 1);
            nameCell.k0(null);
            nameCell.F0(new i("  My Manager"));
            nameCell.D0(textAlignmentVerticalTable);
            nameCell.r0(23f);
            nameCell.p0(bold10);

            table.F0(nameCell);

            // The account name cell uses b0.BOTTOM and the owner cell below uses b0.TOP, instead
            // of the MIDDLE value held in textAlignmentVerticalTable.
            nameCell = new c_2();
            nameCell.k0(null);
            nameCell.F0(new i(account.getAccountName()));
            nameCell.s0(textAlignmentHorizontalTable);
            nameCell.D0(b0.BOTTOM);
            nameCell.r0(21f);
            nameCell.p0(bold10);
            table.F0(nameCell);

            nameCell = new c_2();
            nameCell.k0(null);
            // The "\n" puts two lines in one cell: the owner name, then "+" and the account
            // number. An owner "Sam" with number 12345 gives "Sam" over "+12345".
            nameCell.F0(new i(account.getAccountOwnerName()+"\n+" + account.getAccountNumber()));
            nameCell.s0(textAlignmentHorizontalTable);
            nameCell.D0(b0.TOP);
            nameCell.r0(18f);
            nameCell.p0(bold10);

            table.F0(nameCell);

            j reportInfo1Table = new j(a0.a(new float[]{4f, 0.2f, 4f}));
            reportInfo1Table.E0(a0.b(100));

            // From here, cells go in as label, ":", value triples, the same as the summary tables
            // of the other reports. The first two cells are built with (1, 3).
            c_2 cell = new c_2(1, 3);
            cell.F0(new i("Customer Transaction Report (" + sd + " - " + ed + ")"));
            cell.k0(null);
            cell.s0(w.CENTER);
            cell.r0(20f);
            cell.p0(bold10);
            cell.C0(50f);
            cell.z0(0);

            reportInfo1Table.F0(cell);

            cell = new c_2(1, 3);
            cell.F0(new i("Report Generated At : " + pd));
            cell.k0(null);
            cell.s0(w.CENTER);
            cell.r0(16f);
            cell.z0(32f);
            cell.q0(colorPrimary);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Customer Name"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            // A null customer entry throws here inside the try, after the stream was opened, so
            // the catch block closes the stream and deletes the file.
            cell.F0(new i(customer.getCustomerName()));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Customer Number"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            // Formats the contact as "+", the country code, a space, then the number, the same
            // shape used in the entry rows of the other reports.
            cell.F0(new i("+" + customer.getCountryCode() + " " + customer.getMobileNumber()));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Number of transactions"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            // The number of list entries. It counts credits and payments alike.
            cell.F0(new i(String.valueOf(transactionCustomerList.size())));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Total Credit(-)"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(totalCustomerCredit))));

            cell.k0(null);
            cell.r0(18f);
            cell.q0(colorCredit);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Total Payment(+)"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(totalCustomerPayment))));

            cell.k0(null);
            cell.r0(18f);
            cell.q0(colorPayment);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Final Balance"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            // Negative balance: the amount takes colorCredit, and the message names the customer
            // with "will pay".
            if (balance < 0) {
                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(10f);
                cell.q0(colorCredit);

                reportInfo1Table.F0(cell);

                cell = new c_2();
                // Note the word order set by the code: a negative balance prints "will pay" here,
                // while writeAccountReport prints "will get" for the same sign.
                cell.F0(new i((customer.getCustomerName() + " will pay")));

                cell.k0(null);
                cell.r0(18f);
                cell.s0(textAlignmentHorizontalTable);
                cell.p0(bold10);

                reportInfo1Table.F0(cell);

                cell = new c_2();
                cell.F0(new i(":"));

                cell.k0(null);
                cell.r0(18f);
                cell.p0(bold10);

                reportInfo1Table.F0(cell);

                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(24f);
                cell.q0(colorCredit);
                cell.p0(bold10);

                reportInfo1Table.F0(cell);
            }
            else if (balance <= 0) {
                // Exact zero only. It prints the same "All transactions are settled." text as
                // writeAccountReport.
                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(10f);

                reportInfo1Table.F0(cell);

                cell = new c_2(1, 3);
                cell.F0(new i("All transactions are settled."));

                cell.k0(null);
                cell.r0(18f);
                cell.s0(w.CENTER);
                cell.p0(bold10);
                cell.z0(24f);

                reportInfo1Table.F0(cell);
            } else {
                // Positive balance. For example, a credit of -100 and a payment of 400 give 300 in
                // colorPayment with "<customer name> will get".
                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(10f);
                cell.q0(colorPayment);

                reportInfo1Table.F0(cell);

                cell = new c_2();
                cell.F0(new i((customer.getCustomerName() + " will get")));

                cell.k0(null);
                cell.r0(18f);
                cell.s0(textAlignmentHorizontalTable);
                cell.p0(bold10);

                reportInfo1Table.F0(cell);

                cell = new c_2();
                cell.F0(new i(":"));

                cell.k0(null);
                cell.r0(18f);
                cell.p0(bold10);

                reportInfo1Table.F0(cell);

                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(24f);
                cell.q0(colorPayment);
                cell.p0(bold10);

                reportInfo1Table.F0(cell);
            }

            // Four entries for S. NO, DATE, CREDIT(-) and PAYMENT(+). The customer's name and
            // number appear once in the summary, not per row.
            j transactionListTable = new j(a0.a(new float[]{1.5f, 3.8f, 4f, 4f}));
            transactionListTable.E0(a0.b(100));

            // As in the six-cell layouts, only the first header cell gets m0 and only the last
            // gets n0.
            c_2 cellHeader[] = new c_2[4];
            cell = new c_2();
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.m0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.p0(bold10);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.F0(new i("S. NO"));

            cell.s0(textAlignmentHorizontalTable);
            cell.D0(textAlignmentVerticalTable);
            cell.y0(8f);
            cellHeader[0] = cell;

            cell = new c_2();
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.p0(bold10);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.F0(new i("DATE"));

            cell.s0(textAlignmentHorizontalTable);
            cell.D0(textAlignmentVerticalTable);
            cell.y0(8f);
            cellHeader[1] = cell;

            cell = new c_2();
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.p0(bold10);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.F0(new i("CREDIT(-)"));
            cell.s0(textAlignmentHorizontalTable);
            cell.D0(textAlignmentVerticalTable);
            cell.y0(8f);
            cellHeader[2] = cell;

            cell = new c_2();
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.p0(bold10);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.F0(new i("PAYMENT(+)"));
            cell.s0(textAlignmentHorizontalTable);
            cell.D0(textAlignmentVerticalTable);
            cell.y0(8f);
            cellHeader[3] = cell;

            // The bound 4 must match the length of cellHeader.
            for (int i = 0; i < 4; i++) {
                transactionListTable.G0(cellHeader[i]);
                transactionListTable.E0(a0.b(100));
            }

            Transaction transaction;
            // One row per transaction in list order. The serial is i + 1, and the last row (i ==
            // size - 1) gets colorBlack in its l0 calls.
            for (int i = 0; i < transactionCustomerList.size(); i++) {
                transaction = transactionCustomerList.get(i);
                cell = new c_2();
                cell.y0(8f);
                cell.r0(14f);
                cell.k0(null);
                cell.l0((i != transactionCustomerList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.m0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                cell.s0(textAlignmentHorizontalTable);
                cell.F0(new i(String.valueOf(i + 1)));
                cell.D0(textAlignmentVerticalTable);
                transactionListTable.F0(cell);

                cell = new c_2();
                cell.y0(8f);
                cell.r0(14f);
                cell.k0(null);
                cell.l0((i != transactionCustomerList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.s0(textAlignmentHorizontalTable);
                // The date is the only descriptive cell per row in this report, so rows differ
                // only by date and amount.
                cell.F0(new i(ImageUtility.formatDate(transaction.getTransactionDate())));
                cell.D0(textAlignmentVerticalTable);
                transactionListTable.F0(cell);

                // Each branch adds two cells, giving four per row to match the header.
                if (transaction.getType().equals("Credit")) {
                    cell = new c_2();
                    cell.p0(bold10);
                    cell.y0(8f);
                    cell.r0(14f);
                    cell.k0(null);
                    cell.l0((i != transactionCustomerList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                    cell.s0(textAlignmentHorizontalTable);
                    i amountParagraph = new i(NumberFormat.getInstance().format(Math.abs(transaction.getAmount())));
                    amountParagraph.D0(textAlignmentVerticalTable);
                    cell.F0(amountParagraph);
                    transactionListTable.F0(cell);

                    cell = new c_2();
                    cell.p0(bold10);
                    cell.y0(8f);
                    cell.r0(14f);
                    cell.k0(null);
                    cell.l0((i != transactionCustomerList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                    cell.n0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    cell.s0(textAlignmentHorizontalTable);
                    cell.F0(new i(""));
                    cell.D0(textAlignmentVerticalTable);
                    transactionListTable.F0(cell);
                }
                else {
                    cell = new c_2();
                    cell.p0(bold10);
                    cell.y0(8f);
                    cell.r0(14f);
                    cell.k0(null);
                    cell.l0((i != transactionCustomerList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                    cell.s0(textAlignmentHorizontalTable);
                    i emptyParagraph = new i("");
                    emptyParagraph.D0(textAlignmentVerticalTable);
                    cell.F0(emptyParagraph);
                    transactionListTable.F0(cell);

                    cell = new c_2();
                    cell.p0(bold10);
                    cell.y0(8f);
                    cell.r0(14f);
                    cell.k0(null);
                    cell.l0((i != transactionCustomerList.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                    cell.n0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    cell.s0(textAlignmentHorizontalTable);
                    cell.F0(new i(NumberFormat.getInstance().format(Math.abs(transaction.getAmount()))));
                    cell.D0(textAlignmentVerticalTable);
                    transactionListTable.F0(cell);
                }
                // Positions 2 and 3 are the zero-based places of the credit and payment cells in
                // this four-cell row. They shift with any added or removed column before them.
                transactionListTable.H0(i, 2).q0(colorCredit);
                transactionListTable.H0(i, 3).q0(colorPayment);

            }

            // 2 plus the two total cells equals the four columns.
            cell = new c_2(1, 2);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.y0(10f);
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.m0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.s0(textAlignmentHorizontalTable);
            cell.F0(new i("Total"));
            cell.D0(textAlignmentVerticalTable);
            cell.p0(bold10);
            transactionListTable.F0(cell);

            cell = new c_2();
            cell.q0(colorCredit);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.p0(bold10);
            cell.B0(8f);
            cell.z0(10f);
            cell.C0(10f);
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.s0(textAlignmentHorizontalTable);
            // Equals the summary's credit total without the sign or "Rs". Both come from the loop
            // at the top.
            cell.F0(new i(NumberFormat.getInstance().format(Math.abs(totalCustomerCredit))));
            cell.D0(textAlignmentVerticalTable);
            transactionListTable.F0(cell);

            cell = new c_2();
            cell.q0(colorPayment);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.p0(bold10);
            cell.B0(8f);
            cell.z0(10f);
            cell.C0(10f);
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.s0(textAlignmentHorizontalTable);
            cell.F0(new i(NumberFormat.getInstance().format(Math.abs(totalCustomerPayment))));
            cell.D0(textAlignmentVerticalTable);
            transactionListTable.F0(cell);

            // The header table, then the summary, then the entries, all handed over after
            // construction.
            document.z0(table);
            document.z0(reportInfo1Table);
            document.z0(transactionListTable);
            // The total count must be written before close, as in the other methods.
            event.writeTotalPageCount(pdfDocument);
            document.close();
        } catch (Exception ex) {
            // Same recovery as the other reports: print, close whatever stream exists, delete the
            // file.
            ex.printStackTrace();
            IOUtils.closeQuietly(fos);
            file.delete();
        }

    }

    /**
     * Lists every account in the given order, one row per AccountSummary, with that summary's
     * getTotalAmount in the credit or payment column by sign. No map and no date range are
     * involved; the title only carries the generation time. An empty list works: it yields a count
     * of 0, the settled message, and a table with only the header and a totals row.
     */
    public static void writeAllAccountsReport(View view, File file, List<AccountSummary> list) {

        b0 textAlignmentVerticalTable = b0.MIDDLE;
        w textAlignmentHorizontalTable = w.RIGHT;

        FileOutputStream fos = null;
        try {

            // Here the split is by sign, not by a type string. Negative totals go to totalCredit,
            // and zero or positive totals go to totalPayment. For summaries -300, 200 and 0,
            // totalCredit is -300 and totalPayment is 200.
            long totalCredit = 0, totalPayment = 0;
            for (AccountSummary accountSummary : list) {
                if (accountSummary.getTotalAmount() < 0)
                    totalCredit += accountSummary.getTotalAmount();
                else
                    totalPayment += accountSummary.getTotalAmount();
            }
            // Continuing the example above, the balance is -100. The summary shows Rs 100 in
            // colorCredit with "You will get".
            long balance = totalCredit + totalPayment;
            // Only pd is formatted, since this report has no start or end date.
            String pd = ImageUtility.formatDateTime(System.currentTimeMillis());

            c.g.c.j.f_2 bold10 = c.g.c.j.g_2.c("Times-Bold");

            fos = new FileOutputStream(file);
            k0  writer = new k0(fos);
            n pdfDocument = new n(writer);
            PageFooterEvent event = new PageFooterEvent();
            pdfDocument.c("EndPdfPage", event);
            c.g.d.b_2 document = new c.g.d.b_2(pdfDocument, d_2.f);
            document.A0(20, 20, 50, 20);

            j table = new j(a0.a(new float[]{1.2f, 2.5f, 4f}));
            table.E0(a0.b(100));
            Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.am_logo_jpg);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, stream);
            e_2 pdfAImageXObject = c.g.b.e.f_2.a(stream.toByteArray());
            c.g.d.h.h_2 image = new c.g.d.h.h_2(pdfAImageXObject);
            image.x0(100);
            image.w0(100);

            // Two header cells, both built with (2, 1). There is no account cell, unlike
            // writeCustomerReport.
            c_2 imageCell = new c_2(2, 1); //1.Table.row,2.Table.Column
            imageCell.G0(image);
            imageCell.k0(null);
            table.F0(imageCell);

            c_2 nameCell = new c_2(2, 1);
            nameCell.k0(null);
            nameCell.F0(new i("  My Manager"));
            nameCell.D0(textAlignmentVerticalTable);
            nameCell.r0(23f);
            nameCell.p0(bold10);

            table.F0(nameCell);

            j reportInfo1Table = new j(a0.a(new float[]{4f, 0.2f, 4f}));
            reportInfo1Table.E0(a0.b(100));

            // The title text keeps its trailing space. There is no date range in it.
            c_2 cell = new c_2(1, 3);
            cell.F0(new i("All Account Report "));
            cell.k0(null);
            cell.s0(w.CENTER);
            cell.r0(20f);
            cell.p0(bold10);
            cell.C0(50f);
            cell.z0(0);

            reportInfo1Table.F0(cell);

            cell = new c_2(1, 3);
            cell.F0(new i("Report Generated At : " + pd));
            cell.k0(null);
            cell.s0(w.CENTER);
            cell.r0(16f);
            cell.z0(32f);
            cell.q0(colorPrimary);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Number of accounts"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            // The number of summaries in the list as passed. Nothing here removes duplicates or
            // zero-total accounts.
            cell.F0(new i(String.valueOf(list.size())));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Total Credit(-)"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            // The absolute sum of all negative account totals, for example 300 for the summaries
            // -300, 200 and 0.
            cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(totalCredit))));

            cell.k0(null);
            cell.r0(18f);
            cell.q0(colorCredit);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Total Payment(+)"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(totalPayment))));

            cell.k0(null);
            cell.r0(18f);
            cell.q0(colorPayment);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Final Balance"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            // Negative overall balance: "You will get" in colorCredit, the same wording as
            // writeOverallReport.
            if (balance < 0) {
                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(10f);
                cell.q0(colorCredit);

                reportInfo1Table.F0(cell);

                cell = new c_2();
                cell.F0(new i(("You will get")));

                cell.k0(null);
                cell.r0(18f);
                cell.s0(textAlignmentHorizontalTable);
                cell.p0(bold10);

                reportInfo1Table.F0(cell);

                cell = new c_2();
                cell.F0(new i(":"));

                cell.k0(null);
                cell.r0(18f);
                cell.p0(bold10);

                reportInfo1Table.F0(cell);

                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(24f);
                cell.q0(colorCredit);
                cell.p0(bold10);

                reportInfo1Table.F0(cell);
            }
            else if (balance <= 0) {
                // Exact zero only. The message here speaks of accounts instead of transactions.
                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(10f);

                reportInfo1Table.F0(cell);

                cell = new c_2(1, 3);
                cell.F0(new i("All accounts are settled."));

                cell.k0(null);
                cell.r0(18f);
                cell.s0(w.CENTER);
                cell.p0(bold10);
                cell.z0(24f);

                reportInfo1Table.F0(cell);
            } else {
                // Positive overall balance. For summaries -100 and 400, the balance is 300, shown
                // with "You will pay" in colorPayment.
                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(10f);
                cell.q0(colorPayment);

                reportInfo1Table.F0(cell);

                cell = new c_2();
                cell.F0(new i(("You will pay")));

                cell.k0(null);
                cell.r0(18f);
                cell.s0(textAlignmentHorizontalTable);
                cell.p0(bold10);

                reportInfo1Table.F0(cell);

                cell = new c_2();
                cell.F0(new i(":"));

                cell.k0(null);
                cell.r0(18f);
                cell.p0(bold10);

                reportInfo1Table.F0(cell);

                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(24f);
                cell.q0(colorPayment);
                cell.p0(bold10);

                reportInfo1Table.F0(cell);
            }

            // Six entries for S. NO, NAME, OWNER, NUMBER, CREDIT(-) and PAYMENT(+). The first
            // entry is 1f, wider than the 0.5f of the transaction tables.
            j transactionListTable = new j(a0.a(new float[]{1f, 4f, 4f, 4f, 4f, 4f}));
            transactionListTable.E0(a0.b(100));

            c_2 cellHeader[] = new c_2[6];
            cell = new c_2();
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.m0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.p0(bold10);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.F0(new i("S. NO"));

            cell.s0(textAlignmentHorizontalTable);
            cell.D0(textAlignmentVerticalTable);
            cell.y0(8f);
            cellHeader[0] = cell;

            cell = new c_2();
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.p0(bold10);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.F0(new i("NAME"));

            cell.s0(textAlignmentHorizontalTable);
            cell.D0(textAlignmentVerticalTable);
            cell.y0(8f);
            cellHeader[1] = cell;

            cell = new c_2();
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.p0(bold10);
            cell.j0(new c.g.c.f.f_2(0.9f));
            // OWNER takes the place held by DATE in the transaction tables. The credit and payment
            // positions stay at 4 and 5.
            cell.F0(new i("OWNER"));

            cell.s0(textAlignmentHorizontalTable);
            cell.D0(textAlignmentVerticalTable);
            cell.y0(8f);
            cellHeader[2] = cell;

            cell = new c_2();
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.p0(bold10);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.F0(new i("NUMBER"));
            cell.s0(textAlignmentHorizontalTable);
            cell.D0(textAlignmentVerticalTable);
            cell.y0(8f);
            cellHeader[3] = cell;

            cell = new c_2();
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.p0(bold10);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.F0(new i("CREDIT(-)"));
            cell.s0(textAlignmentHorizontalTable);
            cell.D0(textAlignmentVerticalTable);
            cell.y0(8f);
            cellHeader[4] = cell;

            cell = new c_2();
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.p0(bold10);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.F0(new i("PAYMENT(+)"));
            cell.s0(textAlignmentHorizontalTable);
            cell.D0(textAlignmentVerticalTable);
            cell.y0(8f);
            cellHeader[5] = cell;

            for (int i = 0; i < 6; i++) {
                transactionListTable.G0(cellHeader[i]);
                transactionListTable.E0(a0.b(100));
            }

            // One row per summary in list order, with serials from 1.
            for (int i = 0; i < list.size(); i++) {
                AccountSummary accountSummary = list.get(i);

                cell = new c_2();
                cell.y0(8f);
                cell.r0(14f);
                cell.k0(null);
                // The last summary gets colorBlack in every l0 call of its row, and earlier rows
                // get colorLightBlue.
                cell.l0((i != list.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.m0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                cell.s0(textAlignmentHorizontalTable);
                cell.F0(new i(String.valueOf(i + 1)));
                cell.D0(textAlignmentVerticalTable);
                transactionListTable.F0(cell);

                cell = new c_2();
                cell.y0(8f);
                cell.r0(14f);
                cell.k0(null);
                cell.l0((i != list.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.s0(textAlignmentHorizontalTable);
                // A summary whose getAccount() returns null throws here and aborts the whole
                // report.
                cell.F0(new i((accountSummary.getAccount().getAccountName())));
                cell.D0(textAlignmentVerticalTable);
                transactionListTable.F0(cell);

                cell = new c_2();
                cell.y0(8f);
                cell.r0(14f);
                cell.k0(null);
                cell.l0((i != list.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.s0(textAlignmentHorizontalTable);
                cell.F0(new i(accountSummary.getAccount().getAccountOwnerName()));
                cell.D0(textAlignmentVerticalTable);
                transactionListTable.F0(cell);

                cell = new c_2();
                cell.y0(8f);
                cell.r0(14f);
                cell.k0(null);
                cell.l0((i != list.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.s0(textAlignmentHorizontalTable);
                // "+" is joined to the account number with no space.
                cell.F0(new i("+" + accountSummary.getAccount().getAccountNumber()));
                cell.D0(textAlignmentVerticalTable);
                transactionListTable.F0(cell);

                // Uses the same sign test as the totals loop. A negative total fills CREDIT(-),
                // and zero or positive fills PAYMENT(+), so an account with a total of 0 shows "0"
                // under PAYMENT(+).
                if (accountSummary.getTotalAmount() < 0) {
                    cell = new c_2();
                    cell.p0(bold10);
                    cell.y0(8f);
                    cell.r0(14f);
                    cell.k0(null);
                    cell.l0((i != list.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                    cell.s0(textAlignmentHorizontalTable);
                    // Math.abs removes the sign, so -300 prints as "300".
                    i amountParagraph = new i(NumberFormat.getInstance().format(Math.abs(accountSummary.getTotalAmount())));
                    amountParagraph.D0(textAlignmentVerticalTable);
                    cell.F0(amountParagraph);
                    transactionListTable.F0(cell);

                    cell = new c_2();
                    cell.p0(bold10);
                    cell.y0(8f);
                    cell.r0(14f);
                    cell.k0(null);
                    cell.l0((i != list.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                    cell.n0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    cell.s0(textAlignmentHorizontalTable);
                    cell.F0(new i(""));
                    cell.D0(textAlignmentVerticalTable);
                    transactionListTable.F0(cell);
                }
                else {
                    // The zero-or-positive side. Both branches add two cells, keeping six per row.
                    cell = new c_2();
                    cell.p0(bold10);
                    cell.y0(8f);
                    cell.r0(14f);
                    cell.k0(null);
                    cell.l0((i != list.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                    cell.s0(textAlignmentHorizontalTable);
                    i emptyParagraph = new i("");
                    emptyParagraph.D0(textAlignmentVerticalTable);
                    cell.F0(emptyParagraph);
                    transactionListTable.F0(cell);

                    cell = new c_2();
                    cell.p0(bold10);
                    cell.y0(8f);
                    cell.r0(14f);
                    cell.k0(null);
                    cell.l0((i != list.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                    cell.n0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    cell.s0(textAlignmentHorizontalTable);
                    // Shows the total unchanged apart from Math.abs, which has no effect on values
                    // of zero or more.
                    cell.F0(new i(NumberFormat.getInstance().format(Math.abs(accountSummary.getTotalAmount()))));
                    cell.D0(textAlignmentVerticalTable);
                    transactionListTable.F0(cell);
                }
                // Positions 4 and 5 again, since OWNER replaced DATE without moving the amount
                // columns.
                transactionListTable.H0(i, 4).q0(colorCredit);
                transactionListTable.H0(i, 5).q0(colorPayment);

            }

            // 4 plus the two total cells gives six, matching the header.
            cell = new c_2(1, 4);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.y0(10f);
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.m0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.s0(textAlignmentHorizontalTable);
            cell.F0(new i("Total"));
            cell.D0(textAlignmentVerticalTable);
            cell.p0(bold10);
            transactionListTable.F0(cell);

            cell = new c_2();
            cell.q0(colorCredit);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.p0(bold10);
            cell.B0(8f);
            cell.z0(10f);
            cell.C0(10f);
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.s0(textAlignmentHorizontalTable);
            // For summaries -300, 200 and 0 this prints 300, and the payment cell below prints
            // 200.
            cell.F0(new i(NumberFormat.getInstance().format(Math.abs(totalCredit))));
            cell.D0(textAlignmentVerticalTable);
            transactionListTable.F0(cell);

            cell = new c_2();
            cell.q0(colorPayment);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.p0(bold10);
            cell.B0(8f);
            cell.z0(10f);
            cell.C0(10f);
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.s0(textAlignmentHorizontalTable);
            cell.F0(new i(NumberFormat.getInstance().format(Math.abs(totalPayment))));
            cell.D0(textAlignmentVerticalTable);
            transactionListTable.F0(cell);

            // Tables are handed to document in reading order once all are built.
            document.z0(table);
            document.z0(reportInfo1Table);
            document.z0(transactionListTable);

            // Same ordering rule: after the last table and before close.
            event.writeTotalPageCount(pdfDocument);
            document.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            IOUtils.closeQuietly(fos);
            file.delete();
        }

    }

    /**
     * Lists the customers of one account, one row per CustomerRecord with its getBalance split
     * into credit or payment by sign. The account is passed as a parameter instead of through a
     * map, and there is no date range. An empty list produces a count of 0, a settled summary and
     * a table with only the header and a totals row.
     */
    public static void writeAllCustomersReport(View view, File file, List<CustomerRecord> list, Account2 account) {

        b0 textAlignmentVerticalTable = b0.MIDDLE;
        w textAlignmentHorizontalTable = w.RIGHT;

        FileOutputStream fos = null;
        try {

            // Sign-based split as in writeAllAccountsReport. A balance below zero is credit, and
            // zero or above is payment. For balances -50, -20 and 70, totalCredit is -70 and
            // totalPayment is 70.
            long totalCredit = 0, totalPayment = 0;
            for (CustomerRecord customerRecord : list) {
                if (customerRecord.getBalance() < 0)
                    totalCredit += customerRecord.getBalance();
                else
                    totalPayment += customerRecord.getBalance();
            }
            // Continuing the example, the balance is 0, so the exact-zero branch prints "All
            // transactions are settled."
            long balance = totalCredit + totalPayment;
            String pd = ImageUtility.formatDateTime(System.currentTimeMillis());

            c.g.c.j.f_2 bold10 = c.g.c.j.g_2.c("Times-Bold");

            fos = new FileOutputStream(file);
            k0  writer = new k0(fos);
            n pdfDocument = new n(writer);
            PageFooterEvent event = new PageFooterEvent();
            pdfDocument.c("EndPdfPage", event);
            c.g.d.b_2 document = new c.g.d.b_2(pdfDocument, d_2.f);
            document.A0(20, 20, 50, 20);

            j table = new j(a0.a(new float[]{1.2f, 2.5f, 4f}));
            table.E0(a0.b(100));
            Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.am_logo_jpg);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, stream);
            e_2 pdfAImageXObject = c.g.b.e.f_2.a(stream.toByteArray());
            c.g.d.h.h_2 image = new c.g.d.h.h_2(pdfAImageXObject);
            image.x0(100);
            image.w0(100);

            c_2 imageCell = new c_2(2, 1); //1.Table.row,2.Table.Column
            imageCell.G0(image);
            imageCell.k0(null);
            table.F0(imageCell);

            c_2 nameCell = new c_2(2, 1);
            nameCell.k0(null);
            nameCell.F0(new i("  My Manager"));
            nameCell.D0(textAlignmentVerticalTable);
            nameCell.r0(23f);
            nameCell.p0(bold10);

            table.F0(nameCell);

            // Declared ahead of first use because the header cells above use their own imageCell
            // and nameCell names.
            c_2 cell;

            // The summary takes label, ":", value triples. The account details come first, then
            // the customer count and the totals.
            j reportInfo1Table = new j(a0.a(new float[]{4f, 0.2f, 4f}));
            reportInfo1Table.E0(a0.b(100));

            cell = new c_2(1, 3);
            cell.F0(new i("All Customer Report "));
            cell.k0(null);
            cell.s0(w.CENTER);
            cell.r0(20f);
            cell.p0(bold10);
            cell.C0(50f);
            cell.z0(0);

            reportInfo1Table.F0(cell);

            cell = new c_2(1, 3);
            cell.F0(new i("Report Generated At : " + pd));
            cell.k0(null);
            cell.s0(w.CENTER);
            cell.r0(16f);
            cell.z0(32f);
            cell.q0(colorPrimary);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Account Name"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            // A null account throws here, after the stream is open, and the catch block removes
            // the file.
            cell.F0(new i(account.getAccountName()));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Owner name"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            // The owner row reads from the account parameter, not from any CustomerRecord.
            cell.F0(new i(account.getAccountOwnerName()));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Owner number"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            // The account number gets a "+" prefix and no space, as in the other reports.
            cell.F0(new i("+" + account.getAccountNumber()));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Number of customers"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            // The number of records in the list as given.
            cell.F0(new i(String.valueOf(list.size())));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Total Credit(-)"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(totalCredit))));

            cell.k0(null);
            cell.r0(18f);
            cell.q0(colorCredit);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Total Payment(+)"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(totalPayment))));

            cell.k0(null);
            cell.r0(18f);
            cell.q0(colorPayment);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i("Final Balance"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            cell = new c_2();
            cell.F0(new i(":"));

            cell.k0(null);
            cell.r0(18f);
            reportInfo1Table.F0(cell);

            // Negative sum of balances: "You will get" in colorCredit. This matches
            // writeAllAccountsReport and is the opposite of the customer-named wording in
            // writeCustomerReport.
            if (balance < 0) {
                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(10f);
                cell.q0(colorCredit);

                reportInfo1Table.F0(cell);

                cell = new c_2();
                // The message does not name the account owner, unlike writeAccountReport.
                cell.F0(new i(("You will get")));

                cell.k0(null);
                cell.r0(18f);
                cell.s0(textAlignmentHorizontalTable);
                cell.p0(bold10);

                reportInfo1Table.F0(cell);

                cell = new c_2();
                cell.F0(new i(":"));

                cell.k0(null);
                cell.r0(18f);
                cell.p0(bold10);

                reportInfo1Table.F0(cell);

                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(24f);
                cell.q0(colorCredit);
                cell.p0(bold10);

                reportInfo1Table.F0(cell);
            }
            else if (balance <= 0) {
                // Exact zero only, as in the other reports.
                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(10f);

                reportInfo1Table.F0(cell);

                cell = new c_2(1, 3);
                // The text speaks of transactions even though this report lists customer balances.
                cell.F0(new i("All transactions are settled."));

                cell.k0(null);
                cell.r0(18f);
                cell.s0(w.CENTER);
                cell.p0(bold10);
                cell.z0(24f);

                reportInfo1Table.F0(cell);
            } else {
                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(10f);
                cell.q0(colorPayment);

                reportInfo1Table.F0(cell);

                cell = new c_2();
                // Positive sum of balances. For balances -30 and 100, the total of 70 shows in
                // colorPayment with "You will pay".
                cell.F0(new i(("You will pay")));

                cell.k0(null);
                cell.r0(18f);
                cell.s0(textAlignmentHorizontalTable);
                cell.p0(bold10);

                reportInfo1Table.F0(cell);

                cell = new c_2();
                cell.F0(new i(":"));

                cell.k0(null);
                cell.r0(18f);
                cell.p0(bold10);

                reportInfo1Table.F0(cell);

                cell = new c_2();
                cell.F0(new i("Rs " + NumberFormat.getInstance().format(Math.abs(balance))));

                cell.k0(null);
                cell.r0(18f);
                cell.z0(24f);
                cell.q0(colorPayment);
                cell.p0(bold10);

                reportInfo1Table.F0(cell);
            }

            // Five entries for S. NO, NAME, NUMBER, CREDIT(-) and PAYMENT(+), with no DATE or
            // OWNER column.
            j transactionListTable = new j(a0.a(new float[]{1.5f, 4f, 4f, 4f, 4f}));
            transactionListTable.E0(a0.b(100));

            // The array length 5 must match the loop bound that adds the headers.
            c_2 cellHeader[] = new c_2[5];
            cell = new c_2();
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.m0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.p0(bold10);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.F0(new i("S. NO"));

            cell.s0(textAlignmentHorizontalTable);
            cell.D0(textAlignmentVerticalTable);
            cell.y0(8f);
            cellHeader[0] = cell;

            cell = new c_2();
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.p0(bold10);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.F0(new i("NAME"));

            cell.s0(textAlignmentHorizontalTable);
            cell.D0(textAlignmentVerticalTable);
            cell.y0(8f);
            cellHeader[1] = cell;

            cell = new c_2();
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.p0(bold10);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.F0(new i("NUMBER"));
            cell.s0(textAlignmentHorizontalTable);
            cell.D0(textAlignmentVerticalTable);
            cell.y0(8f);
            cellHeader[2] = cell;

            cell = new c_2();
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.p0(bold10);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.F0(new i("CREDIT(-)"));
            cell.s0(textAlignmentHorizontalTable);
            cell.D0(textAlignmentVerticalTable);
            cell.y0(8f);
            cellHeader[3] = cell;

            cell = new c_2();
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.o0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.p0(bold10);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.F0(new i("PAYMENT(+)"));
            cell.s0(textAlignmentHorizontalTable);
            cell.D0(textAlignmentVerticalTable);
            cell.y0(8f);
            cellHeader[4] = cell;

            // Header cells go in through G0. The bound 5 equals cellHeader.length.
            for (int i = 0; i < 5; i++) {
                transactionListTable.G0(cellHeader[i]);
                transactionListTable.E0(a0.b(100));
            }

            // One row per record in list order, numbered from 1.
            for (int i = 0; i < list.size(); i++) {
                CustomerRecord customerRecord = list.get(i);

                cell = new c_2();
                cell.y0(8f);
                cell.r0(14f);
                cell.k0(null);
                // With four records, rows i = 0 to 2 get colorLightBlue and i = 3 gets colorBlack.
                cell.l0((i != list.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.m0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                cell.s0(textAlignmentHorizontalTable);
                cell.F0(new i(String.valueOf(i + 1)));
                cell.D0(textAlignmentVerticalTable);
                transactionListTable.F0(cell);

                cell = new c_2();
                cell.y0(8f);
                cell.r0(14f);
                cell.k0(null);
                cell.l0((i != list.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.s0(textAlignmentHorizontalTable);
                // A record whose getCustomer() returns null throws here and ends the report in the
                // catch block.
                cell.F0(new i((customerRecord.getCustomer().getCustomerName())));
                cell.D0(textAlignmentVerticalTable);
                transactionListTable.F0(cell);

                cell = new c_2();
                cell.y0(8f);
                cell.r0(14f);
                cell.k0(null);
                cell.l0((i != list.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                cell.s0(textAlignmentHorizontalTable);
                // The contact shape is the same as elsewhere: "+code number", with a space after
                // the code.
                cell.F0(new i("+" + customerRecord.getCustomer().getCountryCode() + " " + customerRecord.getCustomer().getMobileNumber()));
                cell.D0(textAlignmentVerticalTable);
                transactionListTable.F0(cell);

                // The same sign test as the totals loop, so each record's amount lands in the
                // column whose total it was added to.
                if (customerRecord.getBalance() < 0) {
                    cell = new c_2();
                    cell.p0(bold10);
                    cell.y0(8f);
                    cell.r0(14f);
                    cell.k0(null);
                    cell.l0((i != list.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                    cell.s0(textAlignmentHorizontalTable);
                    i amountParagraph = new i(NumberFormat.getInstance().format(Math.abs(customerRecord.getBalance())));
                    amountParagraph.D0(textAlignmentVerticalTable);
                    cell.F0(amountParagraph);
                    transactionListTable.F0(cell);

                    cell = new c_2();
                    cell.p0(bold10);
                    cell.y0(8f);
                    cell.r0(14f);
                    cell.k0(null);
                    cell.l0((i != list.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                    cell.n0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    cell.s0(textAlignmentHorizontalTable);
                    cell.F0(new i(""));
                    cell.D0(textAlignmentVerticalTable);
                    transactionListTable.F0(cell);
                }
                else {
                    cell = new c_2();
                    cell.p0(bold10);
                    cell.y0(8f);
                    cell.r0(14f);
                    cell.k0(null);
                    cell.l0((i != list.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                    cell.s0(textAlignmentHorizontalTable);
                    i emptyParagraph = new i("");
                    emptyParagraph.D0(textAlignmentVerticalTable);
                    cell.F0(emptyParagraph);
                    transactionListTable.F0(cell);

                    cell = new c_2();
                    cell.p0(bold10);
                    cell.y0(8f);
                    cell.r0(14f);
                    cell.k0(null);
                    cell.l0((i != list.size() - 1) ? new c.g.d.g.b_2(colorLightBlue, 0.1f) : new c.g.d.g.b_2(colorBlack, 0.1f));
                    cell.n0(new c.g.d.g.b_2(colorLightBlue, 0.1f));
                    cell.s0(textAlignmentHorizontalTable);
                    cell.F0(new i(NumberFormat.getInstance().format(Math.abs(customerRecord.getBalance()))));
                    cell.D0(textAlignmentVerticalTable);
                    transactionListTable.F0(cell);
                }
                // Positions 3 and 4 are the zero-based places of the credit and payment cells in
                // this five-cell row.
                transactionListTable.H0(i, 3).q0(colorCredit);
                transactionListTable.H0(i, 4).q0(colorPayment);

            }

            // 3 plus the two total cells gives five, matching the header.
            cell = new c_2(1, 3);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.y0(10f);
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.m0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.s0(textAlignmentHorizontalTable);
            cell.F0(new i("Total"));
            cell.D0(textAlignmentVerticalTable);
            cell.p0(bold10);
            transactionListTable.F0(cell);

            cell = new c_2();
            cell.q0(colorCredit);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.p0(bold10);
            cell.B0(8f);
            cell.z0(10f);
            cell.C0(10f);
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.s0(textAlignmentHorizontalTable);
            // The absolute sum of the negative balances. For balances -50, -20 and 70 it prints
            // 70, the same as the payment total.
            cell.F0(new i(NumberFormat.getInstance().format(Math.abs(totalCredit))));
            cell.D0(textAlignmentVerticalTable);
            transactionListTable.F0(cell);

            cell = new c_2();
            cell.q0(colorPayment);
            cell.j0(new c.g.c.f.f_2(0.9f));
            cell.p0(bold10);
            cell.B0(8f);
            cell.z0(10f);
            cell.C0(10f);
            cell.r0(15f);
            cell.k0(null);
            cell.l0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.n0(new c.g.d.g.b_2(colorBlack, 0.1f));
            cell.s0(textAlignmentHorizontalTable);
            cell.F0(new i(NumberFormat.getInstance().format(Math.abs(totalPayment))));
            cell.D0(textAlignmentVerticalTable);
            transactionListTable.F0(cell);

            // The header, summary and list tables are handed to document in that order.
            document.z0(table);
            document.z0(reportInfo1Table);
            document.z0(transactionListTable);
            // Fills the page count template before close, as in every report here.
            event.writeTotalPageCount(pdfDocument);
            document.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            IOUtils.closeQuietly(fos);
            // As in the other methods, the delete result is not checked.
            file.delete();
        }

    }

    /**
     * Footer handler shared by all five report methods. The method a runs for events registered
     * under "EndPdfPage" and draws "Page N of" on the page in the event, then places
     * pageCountTemplate next to that text. writeTotalPageCount later writes one number into that
     * same template. One instance serves exactly one document, and each write method creates its
     * own.
     */
    public static class PageFooterEvent implements c.g.c.i.b_2 {

        /**
         * One template per PageFooterEvent instance, built from the four numbers 0, 0, 20 and 20.
         * Every page places this same object, and writeTotalPageCount writes into it once, so the
         * pages share whatever it holds at that point.
         */
        public c.g.c.m.z0.a_2 pageCountTemplate = new c.g.c.m.z0.a_2(new c.g.c.k.f_2(0, 0, 20, 20));

        /**
         * Reads the document from event.c and the page from event.b, then draws the footer on that
         * page. Other handler work on the same page stays unaffected, because the canvas objects
         * made here are local.
         */
        @Override
        public void a(c.g.c.i.c_2 event) {
            n writer = event.c;
            c.g.c.m.a0 page = event.b;
            // pdfPageNumber is the value writer.S returns for this page, printed as the N in "Page
            // N of".
            int pdfPageNumber = writer.S(page);
            c.g.c.k.f_2 pageSize = page.q();
            c.g.c.m.s0.b_2 pdfCanvas = new c.g.c.m.s0.b_2(page.p(), page.s(), writer);
            c.g.d.e_2<c.g.d.a_2> canvas = new c.g.d.a_2(pdfCanvas, pageSize);
            // The three appended strings join into one text. For pdfPageNumber 3 it reads "Page 3
            // of", and the count that follows it comes from the template placed below.
            i pageNumber = new i();
            pageNumber.F0("Page ");
            pageNumber.F0(String.valueOf(pdfPageNumber));
            pageNumber.F0(" of");
            // The text is placed at x 300 and y 25 with w.RIGHT.
            canvas.x0(pageNumber, 300, 25, w.RIGHT);
            // The template goes at x 304.5, 4.5 units past the 300 used for the text. Its y of 22,
            // plus the 3 that writeTotalPageCount uses inside the template, comes to the 25 used
            // for the "Page N of" text.
            pdfCanvas.c(pageCountTemplate, 304.5f, 22);
            // release the canvas
            pdfCanvas.b = null;
            pdfCanvas.c_4 = null;
            pdfCanvas.d = null;
            pdfCanvas.e = null;
        }


        /**
         * Writes the value of writer.M() as text into pageCountTemplate at x 0 and y 3 with
         * w.LEFT. It must run after the last table is handed to document and before
         * document.close(), and every write method here calls it in exactly that place.
         */
        public void writeTotalPageCount(n writer) {
            c.g.d.a_2 canvas = new c.g.d.a_2(pageCountTemplate, writer);
            // Concatenating with "" turns the number returned by writer.M() into a String.
            canvas.y0("" + writer.M(), 0, 3, w.LEFT);
        }

    }
}
