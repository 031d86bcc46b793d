/*
 * Builds five kinds of report file and writes each one to a File the caller supplies. Every public
 * static method follows the same path. It sums amounts into two totals and a net balance, and
 * settles a date range where the report has one. Then it opens a FileOutputStream on the file,
 * fills a header, a label : value summary and a detail grid that ends in a Total row, and passes
 * these to the document before calling close(). Each call gets its data from a string-keyed Map or
 * a list, and all calls share the static colour and style fields. Any exception is caught inside
 * the method, which closes the stream quietly, deletes the file and prints the trace, so callers
 * never see an exception.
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

import c.g.e.e_2;
import c.g.e.h0;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.io.IOUtils;

/**
 * Holds no instance state. The static final colour and style fields are the only shared values,
 * and they are read by every writer and assigned by none, so separate calls share nothing else.
 */
public class ReportBuilder {

    /**
     * Three colour values, each built from three ints. colorRed and colorGreen feed the style
     * fields below. colorMaroon goes to dateFont and is passed to y, z and A on every data row
     * except the last.
     */
    public static final e_2 colorMaroon = new e_2(136, 14, 79);
    public static final e_2 colorGreen = new e_2(33, 118, 20);
    public static final e_2 colorRed = new e_2(241, 43, 14);

    /**
     * Each style is built from o.a_2.TIMES_ROMAN, a float size, an int (1 or 0) and an optional
     * colour, with null where no colour is wanted. All five writers share these objects, so
     * changing one changes every report.
     */
    public static final o titleFont = new o(o.a_2.TIMES_ROMAN, 23.0F, 1, null);
    public static final o headingFont = new o(o.a_2.TIMES_ROMAN, 20.0F, 1, null);
    public static final o subheadingFont = new o(o.a_2.TIMES_ROMAN, 18.0F, 1, null);
    public static final o tableHeaderFont = new o(o.a_2.TIMES_ROMAN, 15.0F, 1, null);
    public static final o nameFont = new o(o.a_2.TIMES_ROMAN, 21.0F, 1, null);
    /**
     * The fields named debit* carry colorRed and the ones named credit* carry colorGreen. In every
     * writer below, the red debit* fields set the Credit(-) figures and the green credit* fields
     * set the Payment(+) figures, so check each use before changing a colour.
     */
    public static final o debitTotalFont = new o(o.a_2.TIMES_ROMAN, 15.0F, 1, colorRed);
    public static final o creditTotalFont = new o(o.a_2.TIMES_ROMAN, 15.0F, 1, colorGreen);
    public static final o debitAmountFont = new o(o.a_2.TIMES_ROMAN, 14.0F, 1, colorRed);
    public static final o creditAmountFont = new o(o.a_2.TIMES_ROMAN, 14.0F, 1, colorGreen);
    public static final o indexFont = new o(o.a_2.TIMES_ROMAN, 14.0F, 0, null);
    public static final o dateFont = new o(o.a_2.TIMES_ROMAN, 16.0F, 0, colorMaroon);
    public static final o labelFont = new o(o.a_2.TIMES_ROMAN, 18.0F, 0, null);
    public static final o debitValueFont = new o(o.a_2.TIMES_ROMAN, 18.0F, 0, colorRed);
    /**
     * owedFont and receivableFont differ from debitValueFont and creditValueFont only in passing 1
     * where those pass 0. They are used for the repeated balance amount: owedFont when the net
     * balance is negative and receivableFont when it is positive.
     */
    public static final o owedFont = new o(o.a_2.TIMES_ROMAN, 18.0F, 1, colorRed);
    public static final o creditValueFont = new o(o.a_2.TIMES_ROMAN, 18.0F, 0, colorGreen);
    public static final o receivableFont = new o(o.a_2.TIMES_ROMAN, 18.0F, 1, colorGreen);

    /**
     * Writes the report for one account from data. It reads the keys transactionList (a List of
     * TransactionView), account (Account2), and startDate and endDate (Long). The view v is used
     * only for its Resources, to decode the logo. Totals are summed and dates settled before the
     * stream is opened. A failure at that early stage still runs file.delete(), which removes any
     * file already at that path.
     */
    public static void writeAccountReport(View v, File file, Map<String, Object> data){
        // Declared outside the try so the catch can reach it. It is still null when the failure
        // comes before the stream is opened, and IOUtils.closeQuietly accepts null.
        FileOutputStream out = null;
        try{
            // The casts are unchecked. An element of the wrong type fails as ClassCastException
            // only when the loop reads it. A missing key yields null, which throws
            // NullPointerException at the for-each. Either way the catch deletes the file.
            List<TransactionView> transactionList = (List<TransactionView>) data.get("transactionList");
            Account2 account = (Account2) data.get("account");
            long creditTotal = 0, debitTotal = 0;
            // Only the exact, case-sensitive type string "Credit" adds to creditTotal. Any other
            // type adds to debitTotal, and a null type throws. Example: Credit -500, another type
            // 300 and Credit -200 give creditTotal -700 and debitTotal 300.
            for(TransactionView transaction : transactionList){
                Transaction temp = transaction.getTransaction();
                if(temp.getType().equals("Credit")){
                    creditTotal = creditTotal + temp.getAmount();
                }else{
                    debitTotal = debitTotal + temp.getAmount();
                }
            }
            // The two sums are added, not subtracted, and the sign of the result alone picks the
            // balance branch below. With creditTotal -700 and debitTotal 300 the result is -400.
            // That takes the negative branch, which prints Rs 400.
            long finalBalence = creditTotal + debitTotal;

            // A date of 0 means none was chosen, so the first and last transaction dates are used
            long startDate = (Long) data.get("startDate");
            // Unboxing throws NullPointerException when either key is missing, and the catch then
            // deletes the file. A caller who wants the fallback must store 0L under the key, not
            // leave the key out.
            long endDate = (Long) data.get("endDate");
            // A 0 date falls back to the ends of the list, which comes newest first, so the last
            // element is the earliest. With a 0 date and an empty list this throws
            // IndexOutOfBoundsException, which the catch below swallows.
            startDate = (startDate == 0) ? transactionList.get(transactionList.size()-1).getTransaction().getTransactionDate() : startDate;
            endDate = (endDate == 0) ? transactionList.get(0).getTransaction().getTransactionDate() : endDate;
            // Both ends are formatted only for the title text. transactionList is not filtered by
            // them, so every element is counted, totalled and listed whatever range is shown.
            String sDate = ImageUtility.formatDate(startDate);
            String eDate = ImageUtility.formatDate(endDate);

            // Read once here, so the Report Generated At line shows the moment of this call,
            // formatted by ImageUtility.formatDateTime.
            long reportDate = System.currentTimeMillis();
            String date = ImageUtility.formatDateTime(reportDate);

            // Calls on document keep a fixed order. e gets four floats, then b3.E receives the
            // document and the new stream, then a() is called, then the finished tables go to b,
            // and close() comes last. Keep new tables between a() and close().
            k document = new k();
            document.e(20f, 20f, 50f, 20f);
            // The assignment inside the call stores the stream in out for the catch.
            // FileOutputStream creates the file or truncates an existing one, so an older report
            // at the same path is replaced. getAbsoluteFile resolves a relative path against the
            // working directory.
            b3.E(document, out = new FileOutputStream(file.getAbsoluteFile()));
            document.a();

            // Two entries, one for each cell added to headerTable: the logo, then the title.
            float[] headerTableColumns = new float[]{2f, 8f};
            d2 headerTable = new d2(headerTableColumns);
            headerTable.F(100);

            // The bundled drawable is decoded on each call and re-encoded as JPEG at quality 10 on
            // Android's 0 to 100 scale. This keeps the byte array small at the cost of detail, and
            // the bytes then go to r.R. If decoding returns null, compress throws and the catch
            // deletes the file.
            Bitmap bmp = BitmapFactory.decodeResource(v.getResources(), R.drawable.am_logo_jpg);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 10, stream);
            r logo = r.R(stream.toByteArray());
            logo.X(100f, 100f);
            logo.x(0);

            // logoCell and titleTextCell get the same x(0), c0(2) and T(1) settings. The title
            // also gets U(0) and d0(5).
            z1 logoCell = new z1(logo);
            logoCell.x(0);
            logoCell.c0(2);
            logoCell.T(1);
            headerTable.a(logoCell);

            z1 titleTextCell = new z1(new i0("My Manager", titleFont));
            titleTextCell.x(0);
            titleTextCell.c0(2);
            titleTextCell.T(1);
            titleTextCell.U(0);
            titleTextCell.d0(5);

            headerTable.a(titleTextCell);

            // Three entries: label, a narrow 0.2 colon column, and value. Every summary line below
            // adds exactly three cells in that order (label, ":", value), and the title and
            // generated-at lines each get T(3).
            float[] bodyTableColumns = new float[]{4f, 0.2f, 4f};
            d2 bodyTable = new d2(bodyTableColumns);
            bodyTable.F(100);

            // The range in the title shows the settled dates, meaning the given ones or the
            // fallback ones when 0 was passed.
            z1 reportTypeCell = new z1(new i0("Account Transaction Report (" + sDate + " - " + eDate + ")", headingFont));
            reportTypeCell.c0(1);
            reportTypeCell.T(3);
            reportTypeCell.x(0);
            reportTypeCell.d0(1);
            reportTypeCell.U(1);
            reportTypeCell.b0(50f);
            reportTypeCell.W(10f);
            bodyTable.a(reportTypeCell);

            z1 reportDateCell = new z1(new i0("Report Generated At : " + date, dateFont));
            reportDateCell.c0(1);
            reportDateCell.T(3);
            reportDateCell.x(0);
            reportDateCell.d0(1);
            reportDateCell.U(1);
            reportDateCell.W(32f);
            bodyTable.a(reportDateCell);

            // Label, colon and value cells all use labelFont and get only x(0), so their look
            // comes from the font alone.
            z1 accountNameCell = new z1(new i0("Account Name", labelFont));
            accountNameCell.x(0);
            bodyTable.a(accountNameCell);

            z1 colonCell = new z1(new i0(":", labelFont));
            colonCell.x(0);
            bodyTable.a(colonCell);

            // A missing account key leaves account null, so this getter call throws
            // NullPointerException and the catch deletes the file.
            z1 accountNamevalueCell = new z1(new i0(account.getAccountName(), labelFont));
            accountNamevalueCell.x(0);
            bodyTable.a(accountNamevalueCell);

            z1 accountOwnerNameCell = new z1(new i0("Account Owner Name", labelFont));
            accountOwnerNameCell.x(0);
            bodyTable.a(accountOwnerNameCell);

            z1 colonCell1 = new z1(new i0(":", labelFont));
            colonCell1.x(0);
            bodyTable.a(colonCell1);

            z1 accountOwnerNameValueCell = new z1(new i0(account.getAccountOwnerName(), labelFont));
            accountOwnerNameValueCell.x(0);
            bodyTable.a(accountOwnerNameValueCell);

            z1 accountOwnerNumberCell = new z1(new i0("Account Owner Number", labelFont));
            accountOwnerNumberCell.x(0);
            bodyTable.a(accountOwnerNumberCell);

            z1 colonCell2 = new z1(new i0(":", labelFont));
            colonCell2.x(0);
            bodyTable.a(colonCell2);

            z1 accountOwnerNumberValueCell = new z1(new i0(account.getAccountNumber(), labelFont));
            accountOwnerNumberValueCell.x(0);
            bodyTable.a(accountOwnerNumberValueCell);

            z1 totalTransactionCell = new z1(new i0("Number of transactions", labelFont));
            totalTransactionCell.x(0);
            bodyTable.a(totalTransactionCell);

            z1 colonCell3 = new z1(new i0(":", labelFont));
            colonCell3.x(0);
            bodyTable.a(colonCell3);

            // The list size, so it always equals the number of data rows built in the detail grid
            // below.
            z1 totalTransactionValueCell = new z1(new i0(String.valueOf(transactionList.size()), labelFont));
            totalTransactionValueCell.x(0);
            bodyTable.a(totalTransactionValueCell);

            z1 totalReceiptCell = new z1(new i0("Total Credit(-)", labelFont));
            totalReceiptCell.x(0);
            bodyTable.a(totalReceiptCell);

            z1 colonCell4 = new z1(new i0(":", labelFont));
            colonCell4.x(0);
            bodyTable.a(colonCell4);

            // Math.abs prints only the magnitude after "Rs" and the label carries the sign, so
            // creditTotal -700 prints as Rs 700. NumberFormat.getInstance uses the device's
            // default locale, so grouping follows it; 1234567 prints as 1,234,567 in an English
            // locale.
            z1 totalReceiptValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(creditTotal)), debitValueFont));
            totalReceiptValueCell.x(0);
            bodyTable.a(totalReceiptValueCell);

            z1 totalPaymentCell = new z1(new i0("Total Payment(+)", labelFont));
            totalPaymentCell.x(0);
            bodyTable.a(totalPaymentCell);

            z1 colonCell5 = new z1(new i0(":", labelFont));
            colonCell5.x(0);
            bodyTable.a(colonCell5);

            // debitTotal, the sum of every non-Credit amount, is shown beside Total Payment(+),
            // also as an absolute value.
            z1 totalPaymentValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(debitTotal)), creditValueFont));
            totalPaymentValueCell.x(0);
            bodyTable.a(totalPaymentValueCell);

            z1 totalBalanceCell = new z1(new i0("Final Balance", labelFont));
            totalBalanceCell.x(0);
            bodyTable.a(totalBalanceCell);

            z1 colonCell6 = new z1(new i0(":", labelFont));
            colonCell6.x(0);
            bodyTable.a(colonCell6);

            // Declared without a value because each branch assigns it twice. The first cell, for
            // the Final Balance value, is added inside the branch. The second is finished and
            // added after the branches.
            z1 totalBalanceValueCell;

            // Negative balance: the value is printed with debitValueFont, then a line reading
            // "<owner name> will get : Rs n" follows in owedFont. Example: -400 prints Rs 400 on
            // both lines.
            if(finalBalence < 0){
                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), debitValueFont));
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.W(10f);
                bodyTable.a(totalBalanceValueCell);

                z1 owedLabelCell = new z1(new i0(account.getAccountOwnerName() + " will get", subheadingFont));
                owedLabelCell.x(0);
                owedLabelCell.U(2);
                bodyTable.a(owedLabelCell);

                z1 owedColonCell = new z1(new i0(":", subheadingFont));
                owedColonCell.x(0);
                bodyTable.a(owedColonCell);

                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), owedFont));
                totalBalanceValueCell.x(0);
            }else if(finalBalence > 0){
                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), creditValueFont));
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.W(10f);
                bodyTable.a(totalBalanceValueCell);

                z1 owedLabelCell = new z1(new i0(account.getAccountOwnerName() + " will pay", subheadingFont));
                owedLabelCell.x(0);
                owedLabelCell.U(2);
                bodyTable.a(owedLabelCell);

                z1 owedColonCell = new z1(new i0(":", subheadingFont));
                owedColonCell.x(0);
                bodyTable.a(owedColonCell);

                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), receivableFont));
                totalBalanceValueCell.x(0);
            }else{
                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), labelFont));
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.W(10f);
                bodyTable.a(totalBalanceValueCell);

                totalBalanceValueCell = new z1(new i0("All transactions are settled.", subheadingFont));
                totalBalanceValueCell.c0(1);
                totalBalanceValueCell.T(3);
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.U(5);
            }
            // Shared tail for all three branches. The second cell assigned in each branch gets
            // W(24f) and is added here, so any new branch must leave its final cell in
            // totalBalanceValueCell.
            totalBalanceValueCell.W(24f);
            bodyTable.a(totalBalanceValueCell);

            // Six widths for S. NO, NAME, NUMBER, DATE, CREDIT(-) and PAYMENT(+). Six header cells
            // follow, and each data row adds six cells.
            float[] detailTableColumns = new float[]{1f, 4f, 4f, 4f, 4f, 4f};
            d2 detailTable = new d2(detailTableColumns);
            detailTable.F(100);

            // Every header cell uses tableHeaderFont and w(e_2.c_4) and gets C/y and F/B. Only the
            // first also gets D/z and only the last gets E/A. The data rows repeat this for their
            // first and last cells.
            z1 requestIdCell = new z1(new i0("S. NO", tableHeaderFont));
            requestIdCell.x(0);
            requestIdCell.C(0.1f);
            requestIdCell.y(e_2.d);
            requestIdCell.F(0.1f);
            requestIdCell.B(e_2.d);
            requestIdCell.D(0.1f);
            requestIdCell.z(e_2.d);
            requestIdCell.w(e_2.c_4);
            requestIdCell.U(2);
            requestIdCell.d0(5);
            requestIdCell.V(8f);
            detailTable.a(requestIdCell);

            z1 requestDateCell = new z1(new i0("NAME", tableHeaderFont));
            requestDateCell.x(0);
            requestDateCell.C(0.1f);
            requestDateCell.y(e_2.d);
            requestDateCell.F(0.1f);
            requestDateCell.B(e_2.d);
            requestDateCell.w(e_2.c_4);
            requestDateCell.U(2);
            requestDateCell.d0(5);
            requestDateCell.V(8f);

            detailTable.a(requestDateCell);

            z1 customerCell = new z1(new i0("NUMBER", tableHeaderFont));
            customerCell.x(0);
            customerCell.C(0.1f);
            customerCell.y(e_2.d);
            customerCell.F(0.1f);
            customerCell.B(e_2.d);
            customerCell.w(e_2.c_4);
            customerCell.U(2);
            customerCell.d0(5);
            customerCell.V(8f);

            detailTable.a(customerCell);

            z1 commentsCell = new z1(new i0("DATE", tableHeaderFont));
            commentsCell.x(0);
            commentsCell.C(0.1f);
            commentsCell.y(e_2.d);
            commentsCell.F(0.1f);
            commentsCell.B(e_2.d);
            commentsCell.w(e_2.c_4);
            commentsCell.U(2);
            commentsCell.d0(5);
            commentsCell.V(8f);

            detailTable.a(commentsCell);

            z1 statusCell = new z1(new i0("CREDIT(-)", tableHeaderFont));
            statusCell.x(0);
            statusCell.C(0.1f);
            statusCell.y(e_2.d);
            statusCell.F(0.1f);
            statusCell.B(e_2.d);
            statusCell.w(e_2.c_4);
            statusCell.U(2);
            statusCell.d0(5);
            statusCell.V(8f);

            detailTable.a(statusCell);

            z1 remarksCell = new z1(new i0("PAYMENT(+)", tableHeaderFont));
            remarksCell.x(0);
            remarksCell.C(0.1f);
            remarksCell.y(e_2.d);
            remarksCell.F(0.1f);
            remarksCell.B(e_2.d);
            remarksCell.E(0.1f);
            remarksCell.A(e_2.d);
            remarksCell.w(e_2.c_4);
            remarksCell.U(2);
            remarksCell.d0(5);
            remarksCell.V(8f);

            detailTable.a(remarksCell);

            // Called once, after all six header cells and before any data row is added.
            detailTable.D(1);

            // Declared outside the loop because each type branch assigns it and the shared code
            // after the branch finishes it and adds it.
            z1 cell;
            // One row per transaction, in list order. S. NO is i+1, so numbering starts at 1. An
            // empty list adds no rows.
            for(int i=0; i<transactionList.size(); i++){
                TransactionView details = transactionList.get(i);
                Transaction transction = details.getTransaction();

                z1 displayIdCell = new z1(new i0(String.valueOf(i+1), indexFont));
                displayIdCell.V(8f);
                displayIdCell.x(0);
                // Only the last row passes e_2.d to y; earlier rows pass colorMaroon. Both cases
                // set C(0.1f). Example: with three transactions, i = 0 and 1 get colorMaroon and i
                // = 2 gets e_2.d. The same test is repeated on every cell of the row.
                if(i != transactionList.size() - 1){
                    displayIdCell.C(0.1f);
                    displayIdCell.y(colorMaroon);
                }else{
                    displayIdCell.C(0.1f);
                    displayIdCell.y(e_2.d);
                }
                displayIdCell.D(0.1f);
                displayIdCell.z(colorMaroon);
                displayIdCell.U(2);
                displayIdCell.d0(5);
                detailTable.a(displayIdCell);

                // The note of the TransactionView goes in the second column, in indexFont like all
                // row text.
                z1 commentsCellTest = new z1(new i0(details.getNote(), indexFont));
                commentsCellTest.V(8f);
                commentsCellTest.x(0);
                if(i != transactionList.size() - 1){
                    commentsCellTest.C(0.1f);
                    commentsCellTest.y(colorMaroon);
                }else{
                    commentsCellTest.C(0.1f);
                    commentsCellTest.y(e_2.d);
                }
                commentsCellTest.U(2);
                commentsCellTest.d0(5);
                detailTable.a(commentsCellTest);

                // Joins "+", getCustomerName() and getType() with one space between the last two.
                // By Java string concatenation, a null part prints as the text null.
                z1 displayIdCell2 = new z1(new i0(("+" + details.getCustomerName() + " " + details.getType()), indexFont));
                displayIdCell2.V(8f);
                displayIdCell2.x(0);
                if(i != transactionList.size() - 1){
                    displayIdCell2.C(0.1f);
                    displayIdCell2.y(colorMaroon);
                }else{
                    displayIdCell2.C(0.1f);
                    displayIdCell2.y(e_2.d);
                }
                displayIdCell2.U(2);
                displayIdCell2.d0(5);
                detailTable.a(displayIdCell2);

                // The row date is the transaction's own date, formatted with the same
                // ImageUtility.formatDate as the title range.
                z1 dOrderDateCell = new z1(new i0(ImageUtility.formatDate(transction.getTransactionDate()), indexFont));
                dOrderDateCell.V(8f);
                dOrderDateCell.x(0);
                if(i != transactionList.size() - 1){
                    dOrderDateCell.C(0.1f);
                    dOrderDateCell.y(colorMaroon);
                }else{
                    dOrderDateCell.C(0.1f);
                    dOrderDateCell.y(e_2.d);
                }
                dOrderDateCell.U(2);
                dOrderDateCell.d0(5);
                detailTable.a(dOrderDateCell);

                // A Credit row puts its absolute amount in CREDIT(-) and an empty string in
                // PAYMENT(+); any other type does the reverse. Example: Credit -500 shows 500
                // under CREDIT(-), and 300 of another type shows 300 under PAYMENT(+).
                if(transction.getType().equals("Credit")){
                    z1 customerNameCell = new z1(new i0(NumberFormat.getInstance().format(Math.abs(transction.getAmount())), debitAmountFont));
                    customerNameCell.V(8f);
                    customerNameCell.x(0);
                    if(i != transactionList.size() - 1){
                        customerNameCell.C(0.1f);
                        customerNameCell.y(colorMaroon);
                    }else{
                        customerNameCell.C(0.1f);
                        customerNameCell.y(e_2.d);
                    }
                    customerNameCell.U(2);
                    customerNameCell.d0(5);
                    detailTable.a(customerNameCell);

                    // The trailing cell of the row also gets E/A with colorMaroon, like the last
                    // header cell. Its d0(5) and add come after the branch.
                    cell = new z1(new i0("", indexFont));
                    cell.V(8f);
                    cell.x(0);
                    if(i != transactionList.size() - 1){
                        cell.C(0.1f);
                        cell.y(colorMaroon);
                    }else{
                        cell.C(0.1f);
                        cell.y(e_2.d);
                    }
                    cell.E(0.1f);
                    cell.A(colorMaroon);
                    cell.U(2);
                }else{
                    z1 customerNameCell = new z1(new i0("", indexFont));
                    customerNameCell.V(8f);
                    customerNameCell.x(0);
                    if(i != transactionList.size() - 1){
                        customerNameCell.C(0.1f);
                        customerNameCell.y(colorMaroon);
                    }else{
                        customerNameCell.C(0.1f);
                        customerNameCell.y(e_2.d);
                    }

                    customerNameCell.U(2);
                    customerNameCell.d0(5);
                    detailTable.a(customerNameCell);

                    cell = new z1(new i0(NumberFormat.getInstance().format(Math.abs(transction.getAmount())), creditAmountFont));
                    cell.V(8f);
                    cell.x(0);
                    if(i != transactionList.size() - 1){
                        cell.C(0.1f);
                        cell.y(colorMaroon);
                    }else{
                        cell.C(0.1f);
                        cell.y(e_2.d);
                    }
                    cell.E(0.1f);
                    cell.A(colorMaroon);
                    cell.U(2);
                }

                // Done once after the branch, so the last cell is finished the same way whichever
                // column held the amount.
                cell.d0(5);

                detailTable.a(cell);
            }

            // The label gets c0(1) and T(4). Add the two total cells that follow and 4 + 2 equals
            // the six widths. Every writer keeps this relation (2 + 2 in the four-column grid, 3 +
            // 2 in the five-column grid), so change the T value whenever a column is added or
            // removed.
            z1 totalCell = new z1(new i0("Total", tableHeaderFont));
            totalCell.c0(1);
            totalCell.T(4);
            totalCell.w(e_2.c_4);
            totalCell.V(10);
            totalCell.x(0);
            totalCell.C(0.1f);
            totalCell.y(e_2.d);
            totalCell.D(0.1f);
            totalCell.z(e_2.d);
            totalCell.U(2);
            totalCell.d0(5);
            detailTable.a(totalCell);

            // Reuses creditTotal and debitTotal from the first pass, so the Total row always
            // matches the Total Credit(-) and Total Payment(+) summary lines.
            z1 totalDebitCell = new z1(new i0(NumberFormat.getInstance().format(Math.abs(creditTotal)), debitTotalFont));
            totalDebitCell.w(e_2.c_4);
            totalDebitCell.V(8f);
            totalDebitCell.x(0);
            totalDebitCell.C(0.1f);
            totalDebitCell.y(e_2.d);
            totalDebitCell.U(2);
            totalDebitCell.d0(5);
            detailTable.a(totalDebitCell);

            z1 totalCreditCell = new z1(new i0(NumberFormat.getInstance().format(Math.abs(debitTotal)), creditTotalFont));
            totalCreditCell.w(e_2.c_4);
            totalCreditCell.V(8f);
            totalCreditCell.x(0);
            totalCreditCell.C(0.1f);
            totalCreditCell.y(e_2.d);
            totalCreditCell.U(2);
            totalCreditCell.d0(5);
            detailTable.a(totalCreditCell);

            // The tables are passed only here, after every cell exists, in header, summary and
            // detail order. close() follows at once.
            document.b(headerTable);
            document.b(bodyTable);
            document.b(detailTable);
            document.close();
        }catch (Exception e){
            IOUtils.closeQuietly(out);
            file.delete();
            e.printStackTrace();
        }
    }

    /**
     * Writes the report for one customer of one account. It reads the data keys transactionList (a
     * List of Transaction), customer, account, startDate and endDate. The flow matches
     * writeAccountReport, except that the header also carries the account name and owner. The
     * detail grid has four columns: S. NO, DATE, CREDIT(-) and PAYMENT(+).
     */
    public static void writeCustomerReport(View v, File file, Map<String, Object> data){
        // Same role as in writeAccountReport: it stays null until the stream is opened, so an
        // early failure passes null to closeQuietly.
        FileOutputStream out = null;
        try{
            long creditTotal = 0, debitTotal = 0;

            List<Transaction> transactionList = (List<Transaction>) data.get("transactionList");
            Customer customer = (Customer) data.get("customer");
            Account2 account = (Account2) data.get("account");

            // Uses an explicit iterator but the same rule as the account report: only the exact
            // type "Credit" adds to creditTotal and all else to debitTotal. A missing
            // transactionList key throws here, at iterator().
            Iterator<Transaction> transactionIterator = transactionList.iterator();
            while (transactionIterator.hasNext()) {
                Transaction transaction = transactionIterator.next();
                if (transaction.getType().equals("Credit")) {
                    creditTotal = creditTotal + transaction.getAmount();
                }else{
                    debitTotal = debitTotal + transaction.getAmount();
                }
            }
            // Example: Credit -250 and -50 plus one other type of 100 give creditTotal -300,
            // debitTotal 100 and a balance of -200. That takes the negative branch, which here
            // reads "will pay".
            long finalBalence = creditTotal + debitTotal;

            // A date of 0 means none was chosen, so the first and last transaction dates are used
            long startDate = (Long) data.get("startDate");
            long endDate = (Long) data.get("endDate");
            // Same fallback as writeAccountReport, over the newest-first list. It throws on an
            // empty list when a date is 0.
            startDate = (startDate == 0) ? transactionList.get(transactionList.size()-1).getTransactionDate() : startDate;
            endDate = (endDate == 0) ? transactionList.get(0).getTransactionDate() : endDate;
            // As in the account report, the range only labels the title; no transaction is dropped
            // for falling outside it.
            String sDate = ImageUtility.formatDate(startDate);
            String eDate = ImageUtility.formatDate(endDate);

            long reportDate = System.currentTimeMillis();
            String date = ImageUtility.formatDateTime(reportDate);

            k document = new k();
            document.e(20f, 20f, 50f, 20f);
            b3.E(document, out = new FileOutputStream(file.getAbsoluteFile()));
            document.a();

            float[] headerTableColumns = new float[]{3f, 4f, 8f};
            d2 headerTable = new d2(headerTableColumns);
            headerTable.F(100);

            // Same logo path as the other writers: a fresh decode, JPEG at quality 10, bytes to
            // r.R, then 100 by 100 through X.
            Bitmap bmp = BitmapFactory.decodeResource(v.getResources(), R.drawable.am_logo_jpg);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 10, stream);
            r logo = r.R(stream.toByteArray());
            logo.X(100f, 100f);
            logo.x(0);

            z1 logoCell = new z1(logo);
            logoCell.x(0);
            logoCell.c0(2);
            logoCell.T(1);
            headerTable.a(logoCell);

            z1 titleTextCell = new z1(new i0("My Manager", titleFont));
            titleTextCell.x(0);
            titleTextCell.c0(2);
            titleTextCell.T(1);
            titleTextCell.U(0);
            titleTextCell.d0(5);

            headerTable.a(titleTextCell);

            // The account name uses nameFont with U(2) and d0(6). A missing account key makes this
            // call throw NullPointerException, which the catch turns into a deleted file.
            z1 accopuntNameCell = new z1(new i0(account.getAccountName(), nameFont));
            accopuntNameCell.x(0);
            accopuntNameCell.U(2);
            accopuntNameCell.d0(6);
            headerTable.a(accopuntNameCell);

            // Puts the owner name, a newline, then "+" and the account number into one cell
            // string, so both appear in the same cell.
            z1 accopuntNumberCell = new z1(new i0(account.getAccountOwnerName() + "\n+" + account.getAccountNumber(), subheadingFont));
            accopuntNumberCell.x(0);
            accopuntNumberCell.U(2);
            accopuntNumberCell.d0(4);
            accopuntNumberCell.b0(10f);
            headerTable.a(accopuntNumberCell);

            float[] bodyTableColumns = new float[]{4f, 0.2f, 4f};
            d2 bodyTable = new d2(bodyTableColumns);
            bodyTable.F(100);

            // Unlike the account report, this title cell gets b0(50f) but no W(10f), and the
            // generated-at cell gets b0(10f) as well as W(32f).
            z1 reportTypeCell = new z1(new i0("Customer Transaction Report (" + sDate + " - " + eDate + ")", headingFont));
            reportTypeCell.c0(1);
            reportTypeCell.T(3);
            reportTypeCell.x(0);
            reportTypeCell.d0(1);
            reportTypeCell.U(1);
            reportTypeCell.b0(50f);
            bodyTable.a(reportTypeCell);

            z1 reportDateCell = new z1(new i0("Report Generated At : " + date, dateFont));
            reportDateCell.c0(1);
            reportDateCell.T(3);
            reportDateCell.x(0);
            reportDateCell.d0(1);
            reportDateCell.U(1);
            reportDateCell.b0(10f);
            reportDateCell.W(32f);
            bodyTable.a(reportDateCell);

            z1 customerNameCell = new z1(new i0("Customer Name", labelFont));
            customerNameCell.x(0);
            bodyTable.a(customerNameCell);

            z1 colonCell1 = new z1(new i0(":", labelFont));
            colonCell1.x(0);
            bodyTable.a(colonCell1);

            // The summary names the customer rather than the account. A missing customer key
            // leaves customer null and this call throws.
            z1 customerNameValueCell = new z1(new i0(customer.getCustomerName(), labelFont));
            customerNameValueCell.x(0);
            bodyTable.a(customerNameValueCell);

            z1 customerNumberCell = new z1(new i0("Customer Number", labelFont));
            customerNumberCell.x(0);
            bodyTable.a(customerNumberCell);

            z1 colonCell2 = new z1(new i0(":", labelFont));
            colonCell2.x(0);
            bodyTable.a(colonCell2);

            // Joins "+", the country code, a space and the mobile number. A null part prints as
            // null.
            z1 customerNumberValueCell = new z1(new i0(("+" + customer.getCountryCode() + " " + customer.getMobileNumber()), labelFont));
            customerNumberValueCell.x(0);
            bodyTable.a(customerNumberValueCell);

            z1 totalTransactionCell = new z1(new i0("Number of transactions", labelFont));
            totalTransactionCell.x(0);
            bodyTable.a(totalTransactionCell);

            z1 colonCell3 = new z1(new i0(":", labelFont));
            colonCell3.x(0);
            bodyTable.a(colonCell3);

            // Counts every Transaction in the list, which equals the number of data rows below.
            z1 totalTransactionValueCell = new z1(new i0(String.valueOf(transactionList.size()), labelFont));
            totalTransactionValueCell.x(0);
            bodyTable.a(totalTransactionValueCell);

            z1 totalDabitCell = new z1(new i0("Total Credit(-)", labelFont));
            totalDabitCell.x(0);
            bodyTable.a(totalDabitCell);

            z1 colonCell4 = new z1(new i0(":", labelFont));
            colonCell4.x(0);
            bodyTable.a(colonCell4);

            z1 totalDabitValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(creditTotal)), debitValueFont));
            totalDabitValueCell.x(0);
            bodyTable.a(totalDabitValueCell);

            z1 totalPaymentCell = new z1(new i0("Total Payment(+)", labelFont));
            totalPaymentCell.x(0);
            bodyTable.a(totalPaymentCell);

            z1 colonCell5 = new z1(new i0(":", labelFont));
            colonCell5.x(0);
            bodyTable.a(colonCell5);

            z1 totalCreditValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(debitTotal)), creditValueFont));
            totalCreditValueCell.x(0);
            bodyTable.a(totalCreditValueCell);

            z1 totalBalanceCell = new z1(new i0("Final Balance", labelFont));
            totalBalanceCell.x(0);
            bodyTable.a(totalBalanceCell);

            z1 colonCell6 = new z1(new i0(":", labelFont));
            colonCell6.x(0);
            bodyTable.a(colonCell6);

            // As in the account report, each branch assigns twice: the first cell is added inside
            // the branch and the second gets W(24f) and is added after it.
            z1 totalBalanceValueCell;

            // Negative balance reads "<customer name> will pay" and positive reads "will get", the
            // reverse wording of the account report. Both print the absolute value, so -200 shows
            // Rs 200 twice.
            if(finalBalence < 0){
                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), debitValueFont));
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.W(10f);
                bodyTable.a(totalBalanceValueCell);

                z1 owedLabelCell = new z1(new i0(customer.getCustomerName() + " will pay", subheadingFont));
                owedLabelCell.x(0);
                owedLabelCell.U(2);
                bodyTable.a(owedLabelCell);

                z1 owedColonCell = new z1(new i0(":", subheadingFont));
                owedColonCell.x(0);
                bodyTable.a(owedColonCell);

                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), owedFont));
                totalBalanceValueCell.x(0);
            }else if(finalBalence > 0){
                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), creditValueFont));
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.W(10f);
                bodyTable.a(totalBalanceValueCell);

                z1 owedLabelCell = new z1(new i0(customer.getCustomerName() + " will get", subheadingFont));
                owedLabelCell.x(0);
                owedLabelCell.U(2);
                bodyTable.a(owedLabelCell);

                z1 owedColonCell = new z1(new i0(":", subheadingFont));
                owedColonCell.x(0);
                bodyTable.a(owedColonCell);

                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), receivableFont));
                totalBalanceValueCell.x(0);
            }else{
                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), labelFont));
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.W(10f);
                bodyTable.a(totalBalanceValueCell);

                totalBalanceValueCell = new z1(new i0("All transactions are settled.", subheadingFont));
                totalBalanceValueCell.c0(1);
                totalBalanceValueCell.T(3);
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.U(5);
            }
            totalBalanceValueCell.W(24f);
            bodyTable.a(totalBalanceValueCell);

            // Four widths for the four header cells and the four cells each row adds: index, date
            // and the two amount columns.
            float[] detailTableColumns = new float[]{1.5f, 3.8f, 4f, 4f};
            d2 detailTable = new d2(detailTableColumns);
            detailTable.F(100);

            z1 requestIdCell = new z1(new i0("S. NO", tableHeaderFont));
            requestIdCell.x(0);
            requestIdCell.C(0.1f);
            requestIdCell.y(e_2.d);
            requestIdCell.F(0.1f);
            requestIdCell.B(e_2.d);
            requestIdCell.D(0.1f);
            requestIdCell.z(e_2.d);
            requestIdCell.w(e_2.c_4);
            requestIdCell.U(2);
            requestIdCell.d0(5);
            requestIdCell.V(8f);
            detailTable.a(requestIdCell);

            z1 requestDateCell = new z1(new i0("DATE", tableHeaderFont));
            requestDateCell.x(0);
            requestDateCell.C(0.1f);
            requestDateCell.y(e_2.d);
            requestDateCell.F(0.1f);
            requestDateCell.B(e_2.d);
            requestDateCell.w(e_2.c_4);
            requestDateCell.U(2);
            requestDateCell.d0(5);
            requestDateCell.V(8f);

            detailTable.a(requestDateCell);

            z1 customerCell = new z1(new i0("CREDIT(-)", tableHeaderFont));
            customerCell.x(0);
            customerCell.C(0.1f);
            customerCell.y(e_2.d);
            customerCell.F(0.1f);
            customerCell.B(e_2.d);
            customerCell.w(e_2.c_4);
            customerCell.U(2);
            customerCell.d0(5);
            customerCell.V(8f);

            detailTable.a(customerCell);

            z1 commentsCell = new z1(new i0("PAYMENT(+)", tableHeaderFont));
            commentsCell.x(0);
            commentsCell.C(0.1f);
            commentsCell.y(e_2.d);
            commentsCell.F(0.1f);
            commentsCell.B(e_2.d);
            commentsCell.E(0.1f);
            commentsCell.A(e_2.d);
            commentsCell.w(e_2.c_4);
            commentsCell.U(2);
            commentsCell.d0(5);
            commentsCell.V(8f);

            detailTable.a(commentsCell);

            detailTable.D(1);

            // One row per Transaction, numbered from 1. The last row takes e_2.d through y and
            // every earlier row takes colorMaroon.
            for(int i=0; i<transactionList.size(); i++){
                Transaction details = transactionList.get(i);

                z1 displayIdCell = new z1(new i0(String.valueOf(i+1), indexFont));
                displayIdCell.V(8f);
                displayIdCell.x(0);
                if(i != transactionList.size() - 1){
                    displayIdCell.C(0.1f);
                    displayIdCell.y(colorMaroon);
                }else{
                    displayIdCell.C(0.1f);
                    displayIdCell.y(e_2.d);
                }
                displayIdCell.D(0.1f);
                displayIdCell.z(colorMaroon);
                displayIdCell.U(2);
                displayIdCell.d0(5);
                detailTable.a(displayIdCell);

                z1 dOrderDateCell = new z1(new i0(ImageUtility.formatDate(details.getTransactionDate()), indexFont));
                dOrderDateCell.V(8f);
                dOrderDateCell.x(0);
                if(i != transactionList.size() - 1){
                    dOrderDateCell.C(0.1f);
                    dOrderDateCell.y(colorMaroon);
                }else{
                    dOrderDateCell.C(0.1f);
                    dOrderDateCell.y(e_2.d);
                }
                dOrderDateCell.U(2);
                dOrderDateCell.d0(5);
                detailTable.a(dOrderDateCell);

                z1 cell;
                // Credit rows fill CREDIT(-) and leave PAYMENT(+) empty in creditAmountFont. Other
                // types leave CREDIT(-) empty in debitAmountFont and put the absolute amount in
                // PAYMENT(+).
                if(details.getType().equals("Credit")){
                    z1 amountCell = new z1(new i0(NumberFormat.getInstance().format(Math.abs(details.getAmount())), debitAmountFont));
                    amountCell.V(8f);
                    amountCell.x(0);
                    if(i != transactionList.size() - 1){
                        amountCell.C(0.1f);
                        amountCell.y(colorMaroon);
                    }else{
                        amountCell.C(0.1f);
                        amountCell.y(e_2.d);
                    }
                    amountCell.U(2);
                    amountCell.d0(5);
                    detailTable.a(amountCell);

                    cell = new z1(new i0("", creditAmountFont));
                    cell.V(8f);
                    cell.x(0);
                    if(i != transactionList.size() - 1){
                        cell.C(0.1f);
                        cell.y(colorMaroon);
                    }else{
                        cell.C(0.1f);
                        cell.y(e_2.d);
                    }
                    cell.E(0.1f);
                    cell.A(colorMaroon);
                    cell.U(2);
                }else{
                    z1 amountCell = new z1(new i0("", debitAmountFont));
                    amountCell.V(8f);
                    amountCell.x(0);
                    if(i != transactionList.size() - 1){
                        amountCell.C(0.1f);
                        amountCell.y(colorMaroon);
                    }else{
                        amountCell.C(0.1f);
                        amountCell.y(e_2.d);
                    }
                    amountCell.U(2);
                    amountCell.d0(5);
                    detailTable.a(amountCell);

                    cell = new z1(new i0(NumberFormat.getInstance().format(Math.abs(details.getAmount())), creditAmountFont));
                    cell.V(8f);
                    cell.x(0);
                    if(i != transactionList.size() - 1){
                        cell.C(0.1f);
                        cell.y(colorMaroon);
                    }else{
                        cell.C(0.1f);
                        cell.y(e_2.d);
                    }
                    cell.E(0.1f);
                    cell.A(colorMaroon);
                    cell.U(2);
                }

                cell.d0(5);
                detailTable.a(cell);
            }

            // T(2) here plus the two total cells that follow equals the four widths of this grid.
            z1 totalCell = new z1(new i0("Total", tableHeaderFont));
            totalCell.c0(1);
            totalCell.T(2);
            totalCell.w(e_2.c_4);
            totalCell.V(10);
            totalCell.x(0);
            totalCell.C(0.1f);
            totalCell.y(e_2.d);
            totalCell.D(0.1f);
            totalCell.z(e_2.d);
            totalCell.U(2);
            totalCell.d0(5);
            detailTable.a(totalCell);

            // Reuses the first-pass totals, so these always agree with the summary lines above.
            z1 totalDebitCell = new z1(new i0(NumberFormat.getInstance().format(Math.abs(creditTotal)), debitTotalFont));
            totalDebitCell.w(e_2.c_4);
            totalDebitCell.V(8f);
            totalDebitCell.x(0);
            totalDebitCell.C(0.1f);
            totalDebitCell.y(e_2.d);
            totalDebitCell.U(2);
            totalDebitCell.d0(5);
            detailTable.a(totalDebitCell);

            z1 totalCreditCell = new z1(new i0(NumberFormat.getInstance().format(Math.abs(debitTotal)), creditTotalFont));
            totalCreditCell.w(e_2.c_4);
            totalCreditCell.V(8f);
            totalCreditCell.x(0);
            totalCreditCell.C(0.1f);
            totalCreditCell.y(e_2.d);
            totalCreditCell.U(2);
            totalCreditCell.d0(5);
            detailTable.a(totalCreditCell);

            // Same ending as the account report: three tables in header, summary and detail order,
            // then close().
            document.b(headerTable);
            document.b(bodyTable);
            document.b(detailTable);
            document.close();
        }catch (Exception e){
            IOUtils.closeQuietly(out);
            file.delete();
            e.printStackTrace();
        }
    }

    /**
     * Writes one report over every TransactionDetails in data.transactionList, grouped by
     * getCustomerName(). After the shared header and summary it adds a header strip and a detail
     * grid for each group. Unlike the other dated reports, the fallback dates come from a full
     * scan for the minimum and maximum, so list order does not affect them. Groups appear in the
     * order each key is first seen.
     */
    public static void writeOverallReport(View v, File file, Map<String, Object> data){
        FileOutputStream out = null;
        try{
            long creditTotal = 0, debitTotal = 0;
            List<TransactionDetails> transactionList = (List<TransactionDetails>) data.get("transactionList");
            long startDate;
            long endDate;
            Iterator<TransactionDetails> transactionIterator = transactionList.iterator();
            // Same split as the other dated reports, using only the exact type "Credit". These
            // grand totals cover every group.
            while (transactionIterator.hasNext()) {
                TransactionDetails trnsctn = transactionIterator.next();
                Transaction transaction = trnsctn.getTransaction();
                if (transaction.getType().equals("Credit")) {
                    creditTotal = creditTotal + transaction.getAmount();
                }else{
                    debitTotal = debitTotal + transaction.getAmount();
                }
            }
            // The grand balance drives only the summary; each group's Total row sums its own
            // transactions again inside the group loop.
            long finalBalence = creditTotal + debitTotal;

            // Seeded from the first element. On an empty list, get(0) throws
            // IndexOutOfBoundsException whatever dates were passed, and the catch deletes the
            // file. endDate starts at 0, so any positive date replaces it.
            startDate = transactionList.get(0).getTransaction().getTransactionDate();
            endDate = 0;
            Map<String, List<TransactionDetails>> transactionsByAccount = new LinkedHashMap<>();
            List<TransactionDetails> tempList;

            // Find the earliest and latest transaction dates and group the transactions by account
            for(TransactionDetails details : transactionList){
                // Running maximum and minimum over every transaction. Example: dates 300, 100 and
                // 200 leave startDate 100 and endDate 300.
                if(details.getTransaction().getTransactionDate() > endDate){
                    endDate = details.getTransaction().getTransactionDate();
                }
                if(details.getTransaction().getTransactionDate() < startDate){
                    startDate = details.getTransaction().getTransactionDate();
                }
                // The first sighting of a name stores a new list holding this element, and later
                // sightings append to it. LinkedHashMap accepts a null key, so transactions with a
                // null name form one group. Each stored list therefore has at least one element,
                // which the group header code relies on when it calls get(0).
                if(transactionsByAccount.get(details.getCustomerName()) == null){
                    tempList = new ArrayList<>();
                    tempList.add(details);
                    transactionsByAccount.put(details.getCustomerName(), tempList);
                }else{
                    tempList = transactionsByAccount.get(details.getCustomerName());
                    tempList.add(details);
                }
            }

            // A given date of 0 means none was chosen
            long startDateInput = (Long) data.get("startDate");
            // A nonzero value from data overrides the scanned one. A missing key throws
            // NullPointerException on unboxing before the stream is opened.
            startDate = startDateInput != 0 ? startDateInput : startDate;
            long endDateInput = (Long) data.get("endDate");
            endDate = endDateInput != 0 ? endDateInput : endDate;
            // The range only labels the title; every transaction still appears in its group.
            String sDate = ImageUtility.formatDate(startDate);
            String eDate = ImageUtility.formatDate(endDate);

            long reportDate = System.currentTimeMillis();
            String date = ImageUtility.formatDateTime(reportDate);

            k document = new k();
            document.e(20f, 20f, 50f, 20f);
            // Opened only after grouping and date settling succeed, so failures in those steps
            // never reach the stream.
            b3.E(document, out = new FileOutputStream(file.getAbsoluteFile()));
            document.a();

            float[] headerTableColumns = new float[]{2f, 8f};
            d2 headerTable = new d2(headerTableColumns);
            headerTable.F(100);

            Bitmap bmp = BitmapFactory.decodeResource(v.getResources(), R.drawable.am_logo_jpg);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 10, stream);
            r logo = r.R(stream.toByteArray());
            logo.X(100f, 100f);
            logo.x(0);

            z1 logoCell = new z1(logo);
            logoCell.x(0);
            logoCell.c0(2);
            logoCell.T(1);
            headerTable.a(logoCell);

            z1 titleTextCell = new z1(new i0("My Manager", titleFont));
            titleTextCell.x(0);
            titleTextCell.c0(2);
            titleTextCell.T(1);
            titleTextCell.U(0);
            titleTextCell.d0(5);

            headerTable.a(titleTextCell);

            float[] bodyTableColumns = new float[]{4f, 0.2f, 4f};
            d2 bodyTable = new d2(bodyTableColumns);
            bodyTable.F(100);

            z1 reportTypeCell = new z1(new i0("Overall Transaction Report (" + sDate + " - " + eDate + ")", headingFont));
            reportTypeCell.c0(1);
            reportTypeCell.T(3);
            reportTypeCell.x(0);
            reportTypeCell.d0(1);
            reportTypeCell.U(1);
            reportTypeCell.b0(50f);
            reportTypeCell.W(10f);
            bodyTable.a(reportTypeCell);

            z1 reportDateCell = new z1(new i0("Report Generated At : " + date, dateFont));
            reportDateCell.c0(1);
            reportDateCell.T(3);
            reportDateCell.x(0);
            reportDateCell.d0(1);
            reportDateCell.U(1);
            reportDateCell.W(32f);
            bodyTable.a(reportDateCell);

            // The overall summary has no account lines. The count is the whole list, so it equals
            // the sum of all group row counts.
            z1 totalTransactionCell = new z1(new i0("Number of transactions", labelFont));
            totalTransactionCell.x(0);
            bodyTable.a(totalTransactionCell);

            z1 colonCell3 = new z1(new i0(":", labelFont));
            colonCell3.x(0);
            bodyTable.a(colonCell3);

            z1 totalTransactionValueCell = new z1(new i0(String.valueOf(transactionList.size()), labelFont));
            totalTransactionValueCell.x(0);
            bodyTable.a(totalTransactionValueCell);

            z1 totalDabitCell = new z1(new i0("Total Credit(-)", labelFont));
            totalDabitCell.x(0);
            bodyTable.a(totalDabitCell);

            z1 colonCell4 = new z1(new i0(":", labelFont));
            colonCell4.x(0);
            bodyTable.a(colonCell4);

            z1 totalDabitValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(creditTotal)), debitValueFont));
            totalDabitValueCell.x(0);
            bodyTable.a(totalDabitValueCell);

            z1 totalPaymentCell = new z1(new i0("Total Payment(+)", labelFont));
            totalPaymentCell.x(0);
            bodyTable.a(totalPaymentCell);

            z1 colonCell5 = new z1(new i0(":", labelFont));
            colonCell5.x(0);
            bodyTable.a(colonCell5);

            z1 totalCreditValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(debitTotal)), creditValueFont));
            totalCreditValueCell.x(0);
            bodyTable.a(totalCreditValueCell);

            z1 totalBalanceCell = new z1(new i0("Final Balance", labelFont));
            totalBalanceCell.x(0);
            bodyTable.a(totalBalanceCell);

            z1 colonCell6 = new z1(new i0(":", labelFont));
            colonCell6.x(0);
            bodyTable.a(colonCell6);

            z1 totalBalanceValueCell;

            // Overall wording is "You will get" for a negative balance and "You will pay" for a
            // positive one. The amount prints as an absolute value in both.
            if(finalBalence < 0){
                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), debitValueFont));
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.W(10f);
                bodyTable.a(totalBalanceValueCell);

                z1 owedLabelCell = new z1(new i0("You will get", subheadingFont));
                owedLabelCell.x(0);
                owedLabelCell.U(2);
                bodyTable.a(owedLabelCell);

                z1 owedColonCell = new z1(new i0(":", subheadingFont));
                owedColonCell.x(0);
                bodyTable.a(owedColonCell);

                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), owedFont));
                totalBalanceValueCell.x(0);
            }else if(finalBalence > 0){
                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), creditValueFont));
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.W(10f);
                bodyTable.a(totalBalanceValueCell);

                z1 owedLabelCell = new z1(new i0("You will pay", subheadingFont));
                owedLabelCell.x(0);
                owedLabelCell.U(2);
                bodyTable.a(owedLabelCell);

                z1 owedColonCell = new z1(new i0(":", subheadingFont));
                owedColonCell.x(0);
                bodyTable.a(owedColonCell);

                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), receivableFont));
                totalBalanceValueCell.x(0);
            }else{
                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), labelFont));
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.W(10f);
                bodyTable.a(totalBalanceValueCell);

                totalBalanceValueCell = new z1(new i0("All transactions are settled.", subheadingFont));
                totalBalanceValueCell.c0(1);
                totalBalanceValueCell.T(3);
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.U(5);
            }
            totalBalanceValueCell.W(24f);
            bodyTable.a(totalBalanceValueCell);

            // The header and summary are passed before the loop because each group's tables are
            // passed as soon as they are built. The file order is therefore header, summary, then
            // each group in first-seen order.
            document.b(headerTable);
            document.b(bodyTable);

            z1 accountHeaderCell;
            d2 accountHeaderTable;
            float[] accountHeaderTableColumns;
            // Walks keys in first-seen order and reuses tempList, the same variable that held
            // lists during grouping.
            for(String key : transactionsByAccount.keySet()){
                tempList = transactionsByAccount.get(key);

                // A fresh three-column strip for each group. It starts with an empty cell given
                // c0(1), T(3) and W(15f), then three text cells.
                accountHeaderTableColumns = new float[]{1f, 1f, 1f};
                accountHeaderTable = new d2(accountHeaderTableColumns);
                accountHeaderTable.F(100);
                accountHeaderCell = new z1();
                accountHeaderCell.c0(1);
                accountHeaderCell.T(3);
                accountHeaderCell.x(0);
                accountHeaderCell.W(15f);
                accountHeaderTable.a(accountHeaderCell);

                // All three header texts read the group's first element, which always exists. The
                // Account text repeats getCustomerName(), the grouping key.
                accountHeaderCell = new z1(new i0("Account : " + tempList.get(0).getCustomerName(), subheadingFont));
                accountHeaderCell.x(0);
                accountHeaderCell.W(10f);
                accountHeaderTable.a(accountHeaderCell);

                accountHeaderCell = new z1(new i0("Owner : " + tempList.get(0).getAccountName(), subheadingFont));
                accountHeaderCell.x(0);
                accountHeaderCell.W(10f);
                accountHeaderTable.a(accountHeaderCell);

                // Puts "+" in front of getAccountOwnerName() for the Number text.
                accountHeaderCell = new z1(new i0("Number : +" + tempList.get(0).getAccountOwnerName(), subheadingFont));
                accountHeaderCell.x(0);
                accountHeaderCell.W(10f);
                accountHeaderTable.a(accountHeaderCell);

                document.b(accountHeaderTable);

                // A new detail grid for each group with the same six header cells as the account
                // report, so the column headings repeat for every group.
                float[] detailTableColumns = new float[]{1f, 4f, 4f, 4f, 4f, 4f};
                d2 detailTable = new d2(detailTableColumns);
                detailTable.F(100);

                z1 requestIdCell = new z1(new i0("S. NO", tableHeaderFont));
                requestIdCell.x(0);
                requestIdCell.C(0.1f);
                requestIdCell.y(e_2.d);
                requestIdCell.F(0.1f);
                requestIdCell.B(e_2.d);
                requestIdCell.D(0.1f);
                requestIdCell.z(e_2.d);
                requestIdCell.w(e_2.c_4);
                requestIdCell.U(2);
                requestIdCell.d0(5);
                requestIdCell.V(8f);
                detailTable.a(requestIdCell);

                z1 requestDateCell = new z1(new i0("NAME", tableHeaderFont));
                requestDateCell.x(0);
                requestDateCell.C(0.1f);
                requestDateCell.y(e_2.d);
                requestDateCell.F(0.1f);
                requestDateCell.B(e_2.d);
                requestDateCell.w(e_2.c_4);
                requestDateCell.U(2);
                requestDateCell.d0(5);
                requestDateCell.V(8f);

                detailTable.a(requestDateCell);

                z1 customerCell = new z1(new i0("NUMBER", tableHeaderFont));
                customerCell.x(0);
                customerCell.C(0.1f);
                customerCell.y(e_2.d);
                customerCell.F(0.1f);
                customerCell.B(e_2.d);
                customerCell.w(e_2.c_4);
                customerCell.U(2);
                customerCell.d0(5);
                customerCell.V(8f);

                detailTable.a(customerCell);

                z1 commentsCell = new z1(new i0("DATE", tableHeaderFont));
                commentsCell.x(0);
                commentsCell.C(0.1f);
                commentsCell.y(e_2.d);
                commentsCell.F(0.1f);
                commentsCell.B(e_2.d);
                commentsCell.w(e_2.c_4);
                commentsCell.U(2);
                commentsCell.d0(5);
                commentsCell.V(8f);

                detailTable.a(commentsCell);

                z1 statusCell = new z1(new i0("CREDIT(-)", tableHeaderFont));
                statusCell.x(0);
                statusCell.C(0.1f);
                statusCell.y(e_2.d);
                statusCell.F(0.1f);
                statusCell.B(e_2.d);
                statusCell.w(e_2.c_4);
                statusCell.U(2);
                statusCell.d0(5);
                statusCell.V(8f);

                detailTable.a(statusCell);

                z1 remarksCell = new z1(new i0("PAYMENT(+)", tableHeaderFont));
                remarksCell.x(0);
                remarksCell.C(0.1f);
                remarksCell.y(e_2.d);
                remarksCell.F(0.1f);
                remarksCell.B(e_2.d);
                remarksCell.E(0.1f);
                remarksCell.A(e_2.d);
                remarksCell.w(e_2.c_4);
                remarksCell.U(2);
                remarksCell.d0(5);
                remarksCell.V(8f);

                detailTable.a(remarksCell);

                detailTable.D(1);

                // Per-group sums restart at 0 for each group and cover only its rows. Example: a
                // group with Credit -100 and another type 40 shows 100 and 40 in its Total row,
                // whatever the grand totals are.
                z1 cell; long accountCreditTotal = 0, accountDebitTotal = 0;
                // i is local to the group, so S. NO restarts at 1 in each group. The last-row test
                // uses the group's size, not the full list's.
                for(int i=0; i<tempList.size(); i++){
                    TransactionDetails details = tempList.get(i);
                    Transaction transction = details.getTransaction();

                    z1 displayIdCell = new z1(new i0(String.valueOf(i+1), indexFont));
                    displayIdCell.V(8f);
                    displayIdCell.x(0);
                    if(i != tempList.size() - 1){
                        displayIdCell.C(0.1f);
                        displayIdCell.y(colorMaroon);
                    }else{
                        displayIdCell.C(0.1f);
                        displayIdCell.y(e_2.d);
                    }
                    displayIdCell.D(0.1f);
                    displayIdCell.z(colorMaroon);
                    displayIdCell.U(2);
                    displayIdCell.d0(5);
                    detailTable.a(displayIdCell);

                    z1 commentsCellTest = new z1(new i0(details.getNote(), indexFont));
                    commentsCellTest.V(8f);
                    commentsCellTest.x(0);
                    if(i != tempList.size() - 1){
                        commentsCellTest.C(0.1f);
                        commentsCellTest.y(colorMaroon);
                    }else{
                        commentsCellTest.C(0.1f);
                        commentsCellTest.y(e_2.d);
                    }
                    commentsCellTest.U(2);
                    commentsCellTest.d0(5);
                    detailTable.a(commentsCellTest);

                    // Joins "+", getType(), a space and getPublicId(). A null part prints as null.
                    z1 displayIdCell2 = new z1(new i0(("+" + details.getType() + " " + details.getPublicId()), indexFont));
                    displayIdCell2.V(8f);
                    displayIdCell2.x(0);
                    if(i != tempList.size() - 1){
                        displayIdCell2.C(0.1f);
                        displayIdCell2.y(colorMaroon);
                    }else{
                        displayIdCell2.C(0.1f);
                        displayIdCell2.y(e_2.d);
                    }
                    displayIdCell2.U(2);
                    displayIdCell2.d0(5);
                    detailTable.a(displayIdCell2);

                    z1 dOrderDateCell = new z1(new i0(ImageUtility.formatDate(transction.getTransactionDate()), indexFont));
                    dOrderDateCell.V(8f);
                    dOrderDateCell.x(0);
                    if(i != tempList.size() - 1){
                        dOrderDateCell.C(0.1f);
                        dOrderDateCell.y(colorMaroon);
                    }else{
                        dOrderDateCell.C(0.1f);
                        dOrderDateCell.y(e_2.d);
                    }
                    dOrderDateCell.U(2);
                    dOrderDateCell.d0(5);
                    detailTable.a(dOrderDateCell);

                    if(transction.getType().equals("Credit")){
                        z1 customerNameCell = new z1(new i0(NumberFormat.getInstance().format(Math.abs(transction.getAmount())), debitAmountFont));
                        customerNameCell.V(8f);
                        customerNameCell.x(0);
                        if(i != tempList.size() - 1){
                            customerNameCell.C(0.1f);
                            customerNameCell.y(colorMaroon);
                        }else{
                            customerNameCell.C(0.1f);
                            customerNameCell.y(e_2.d);
                        }
                        customerNameCell.U(2);
                        customerNameCell.d0(5);
                        detailTable.a(customerNameCell);

                        cell = new z1(new i0("", indexFont));
                        cell.V(8f);
                        cell.x(0);
                        if(i != tempList.size() - 1){
                            cell.C(0.1f);
                            cell.y(colorMaroon);
                        }else{
                            cell.C(0.1f);
                            cell.y(e_2.d);
                        }
                        cell.E(0.1f);
                        cell.A(colorMaroon);
                        cell.U(2);

                        // Added in the Credit branch, so the per-group split uses the same exact
                        // "Credit" test as the first pass.
                        accountCreditTotal = accountCreditTotal + transction.getAmount();
                    }else{
                        z1 customerNameCell = new z1(new i0("", indexFont));
                        customerNameCell.V(8f);
                        customerNameCell.x(0);
                        if(i != tempList.size() - 1){
                            customerNameCell.C(0.1f);
                            customerNameCell.y(colorMaroon);
                        }else{
                            customerNameCell.C(0.1f);
                            customerNameCell.y(e_2.d);
                        }

                        customerNameCell.U(2);
                        customerNameCell.d0(5);
                        detailTable.a(customerNameCell);

                        cell = new z1(new i0(NumberFormat.getInstance().format(Math.abs(transction.getAmount())), creditAmountFont));
                        cell.V(8f);
                        cell.x(0);
                        if(i != tempList.size() - 1){
                            cell.C(0.1f);
                            cell.y(colorMaroon);
                        }else{
                            cell.C(0.1f);
                            cell.y(e_2.d);
                        }
                        cell.E(0.1f);
                        cell.A(colorMaroon);
                        cell.U(2);

                        // Every non-Credit amount adds here, mirroring the first pass's else
                        // branch.
                        accountDebitTotal = accountDebitTotal + transction.getAmount();
                    }

                    cell.d0(5);

                    detailTable.a(cell);
                }

                // T(4) plus the two per-group total cells equals the six widths, as in the account
                // report.
                z1 totalCell = new z1(new i0("Total", tableHeaderFont));
                totalCell.c0(1);
                totalCell.T(4);
                totalCell.w(e_2.c_4);
                totalCell.V(10);
                totalCell.x(0);
                totalCell.C(0.1f);
                totalCell.y(e_2.d);
                totalCell.D(0.1f);
                totalCell.z(e_2.d);
                totalCell.U(2);
                totalCell.d0(5);
                detailTable.a(totalCell);

                z1 totalDebitCell = new z1(new i0(NumberFormat.getInstance().format(Math.abs(accountCreditTotal)), debitTotalFont));
                totalDebitCell.w(e_2.c_4);
                totalDebitCell.V(8f);
                totalDebitCell.x(0);
                totalDebitCell.C(0.1f);
                totalDebitCell.y(e_2.d);
                totalDebitCell.U(2);
                totalDebitCell.d0(5);
                detailTable.a(totalDebitCell);

                z1 totalCreditCell = new z1(new i0(NumberFormat.getInstance().format(Math.abs(accountDebitTotal)), creditTotalFont));
                totalCreditCell.w(e_2.c_4);
                totalCreditCell.V(8f);
                totalCreditCell.x(0);
                totalCreditCell.C(0.1f);
                totalCreditCell.y(e_2.d);
                totalCreditCell.U(2);
                totalCreditCell.d0(5);
                detailTable.a(totalCreditCell);

                // Passed at the end of each pass, so each group's header strip and detail grid sit
                // next to each other in the file.
                document.b(detailTable);
            }

            // close() runs once after the last group. An empty list never gets this far because
            // get(0) has already thrown.
            document.close();
        }catch (Exception e){
            IOUtils.closeQuietly(out);
            file.delete();
            e.printStackTrace();
        }
    }

    /**
     * Lists one row per AccountSummary and splits by the sign of getTotalAmount() instead of by a
     * type string. It uses no dates, so no date lookup can fail. An empty list gives zero totals,
     * the settled message, and a grid holding only the header and Total rows.
     */
    public static void writeAllAccountsReport(View v, File file, List<AccountSummary> reportList){
        FileOutputStream out = null;
        try{
            long creditTotal = 0, debitTotal = 0;
            Iterator<AccountSummary> transactionIterator = reportList.iterator();
            while (transactionIterator.hasNext()) {
                AccountSummary accountSummary = transactionIterator.next();

                // Negative totals go to creditTotal; zero and positive totals go to debitTotal.
                // Example: -300, 200 and 0 give creditTotal -300, debitTotal 200 and a balance of
                // -100, printed as Rs 100 beside "You will get".
                if (accountSummary.getTotalAmount() < 0){
                    creditTotal = creditTotal + accountSummary.getTotalAmount();
                }else{
                    debitTotal = debitTotal + accountSummary.getTotalAmount();
                }
            }
            long finalBalence = creditTotal + debitTotal;

            long reportDate = System.currentTimeMillis();
            String date = ImageUtility.formatDateTime(reportDate);

            k document = new k();
            document.e(20f, 20f, 50f, 20f);
            b3.E(document, out = new FileOutputStream(file.getAbsoluteFile()));
            document.a();

            float[] headerTableColumns = new float[]{2f, 8f};
            d2 headerTable = new d2(headerTableColumns);
            headerTable.F(100);

            Bitmap bmp = BitmapFactory.decodeResource(v.getResources(), R.drawable.am_logo_jpg);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 10, stream);
            r logo = r.R(stream.toByteArray());
            logo.X(100f, 100f);
            logo.x(0);

            // Unlike the dated reports, the logo and title cells here get no c0 or T calls.
            z1 logoCell = new z1(logo);
            logoCell.x(0);
            headerTable.a(logoCell);

            z1 titleTextCell = new z1(new i0("My Manager", titleFont));
            titleTextCell.x(0);
            titleTextCell.U(0);
            titleTextCell.d0(5);
            headerTable.a(titleTextCell);

            float[] bodyTableColumns = new float[]{4f, 0.2f, 4f};
            d2 bodyTable = new d2(bodyTableColumns);
            bodyTable.F(100);

            z1 reportTypeCell = new z1(new i0("All Account Report ", headingFont));
            reportTypeCell.c0(1);
            reportTypeCell.T(3);
            reportTypeCell.x(0);
            reportTypeCell.d0(1);
            reportTypeCell.U(1);
            reportTypeCell.b0(50f);
            reportTypeCell.W(10f);
            bodyTable.a(reportTypeCell);

            z1 reportDateCell = new z1(new i0("Report Generated At : " + date, dateFont));
            reportDateCell.c0(1);
            reportDateCell.T(3);
            reportDateCell.x(0);
            reportDateCell.d0(1);
            reportDateCell.U(1);
            reportDateCell.W(32f);
            bodyTable.a(reportDateCell);

            z1 totalTransactionCell = new z1(new i0("Number of customers", labelFont));
            totalTransactionCell.x(0);
            bodyTable.a(totalTransactionCell);

            z1 colonCell3 = new z1(new i0(":", labelFont));
            colonCell3.x(0);
            bodyTable.a(colonCell3);

            // The count is the list size, shown under the "Number of customers" label and equal to
            // the number of data rows.
            z1 totalTransactionValueCell = new z1(new i0(String.valueOf(reportList.size()), labelFont));
            totalTransactionValueCell.x(0);
            bodyTable.a(totalTransactionValueCell);

            z1 totalDabitCell = new z1(new i0("Total Credit(-)", labelFont));
            totalDabitCell.x(0);
            bodyTable.a(totalDabitCell);

            z1 colonCell4 = new z1(new i0(":", labelFont));
            colonCell4.x(0);
            bodyTable.a(colonCell4);

            z1 totalDabitValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(creditTotal)), debitValueFont));
            totalDabitValueCell.x(0);
            bodyTable.a(totalDabitValueCell);

            z1 totalPaymentCell = new z1(new i0("Total Payment(+)", labelFont));
            totalPaymentCell.x(0);
            bodyTable.a(totalPaymentCell);

            z1 colonCell5 = new z1(new i0(":", labelFont));
            colonCell5.x(0);
            bodyTable.a(colonCell5);

            z1 totalCreditValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(debitTotal)), creditValueFont));
            totalCreditValueCell.x(0);
            bodyTable.a(totalCreditValueCell);

            z1 totalBalanceCell = new z1(new i0("Final Balance", labelFont));
            totalBalanceCell.x(0);
            bodyTable.a(totalBalanceCell);

            z1 colonCell6 = new z1(new i0(":", labelFont));
            colonCell6.x(0);
            bodyTable.a(colonCell6);

            z1 totalBalanceValueCell;

            // Same branch layout as the dated reports: two cells each for the negative and
            // positive cases, and the common W(24f) and add after the branches.
            if(finalBalence < 0){
                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), debitValueFont));
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.W(10f);
                bodyTable.a(totalBalanceValueCell);

                z1 owedLabelCell = new z1(new i0("You will get", subheadingFont));
                owedLabelCell.x(0);
                owedLabelCell.U(2);
                bodyTable.a(owedLabelCell);

                z1 owedColonCell = new z1(new i0(":", subheadingFont));
                owedColonCell.x(0);
                bodyTable.a(owedColonCell);

                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), owedFont));
                totalBalanceValueCell.x(0);
            }else if(finalBalence > 0){
                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), creditValueFont));
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.W(10f);
                bodyTable.a(totalBalanceValueCell);

                z1 owedLabelCell = new z1(new i0("You will pay", subheadingFont));
                owedLabelCell.x(0);
                owedLabelCell.U(2);
                bodyTable.a(owedLabelCell);

                z1 owedColonCell = new z1(new i0(":", subheadingFont));
                owedColonCell.x(0);
                bodyTable.a(owedColonCell);

                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), receivableFont));
                totalBalanceValueCell.x(0);
            }else{
                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), labelFont));
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.W(10f);
                bodyTable.a(totalBalanceValueCell);

                totalBalanceValueCell = new z1(new i0("All transactions are settled.", subheadingFont));
                totalBalanceValueCell.c0(1);
                totalBalanceValueCell.T(3);
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.U(2);
            }
            totalBalanceValueCell.W(24f);
            bodyTable.a(totalBalanceValueCell);

            // Six widths for S. NO, NAME, OWNER, NUMBER, CREDIT(-) and PAYMENT(+). The first width
            // is 2f here, not 1f.
            float[] detailTableColumns = new float[]{2f, 4f, 4f, 4f, 4f, 4f};
            d2 detailTable = new d2(detailTableColumns);
            detailTable.F(100);

            // Header and Total cells in this writer and the next wrap their text in h0, while data
            // rows use i0.
            z1 requestIdCell = new z1(new h0("S. NO", tableHeaderFont));
            requestIdCell.x(0);
            requestIdCell.C(0.1f);
            requestIdCell.y(e_2.d);
            requestIdCell.F(0.1f);
            requestIdCell.B(e_2.d);
            requestIdCell.D(0.1f);
            requestIdCell.z(e_2.d);
            requestIdCell.w(e_2.c_4);
            requestIdCell.U(2);
            requestIdCell.d0(5);
            requestIdCell.V(8f);
            detailTable.a(requestIdCell);

            z1 requestDateCell = new z1(new h0("NAME", tableHeaderFont));
            requestDateCell.x(0);
            requestDateCell.C(0.1f);
            requestDateCell.y(e_2.d);
            requestDateCell.F(0.1f);
            requestDateCell.B(e_2.d);
            requestDateCell.w(e_2.c_4);
            requestDateCell.U(2);
            requestDateCell.d0(5);
            requestDateCell.V(8f);
            detailTable.a(requestDateCell);

            z1 customerCell = new z1(new h0("OWNER", tableHeaderFont));
            customerCell.x(0);
            customerCell.C(0.1f);
            customerCell.y(e_2.d);
            customerCell.F(0.1f);
            customerCell.B(e_2.d);
            customerCell.w(e_2.c_4);
            customerCell.U(2);
            customerCell.d0(5);
            customerCell.V(8f);
            detailTable.a(customerCell);

            z1 accountNoCell = new z1(new h0("NUMBER", tableHeaderFont));
            accountNoCell.x(0);
            accountNoCell.C(0.1f);
            accountNoCell.y(e_2.d);
            accountNoCell.F(0.1f);
            accountNoCell.B(e_2.d);
            accountNoCell.w(e_2.c_4);
            accountNoCell.U(2);
            accountNoCell.d0(5);
            accountNoCell.V(8f);
            detailTable.a(accountNoCell);

            z1 creditNameCell = new z1(new h0("CREDIT(-)", tableHeaderFont));
            creditNameCell.x(0);
            creditNameCell.C(0.1f);
            creditNameCell.y(e_2.d);
            creditNameCell.F(0.1f);
            creditNameCell.B(e_2.d);
            creditNameCell.w(e_2.c_4);
            creditNameCell.U(2);
            creditNameCell.d0(5);
            creditNameCell.V(8f);
            detailTable.a(creditNameCell);

            z1 remarksCell = new z1(new h0("PAYMENT(+)", tableHeaderFont));
            remarksCell.x(0);
            remarksCell.C(0.1f);
            remarksCell.y(e_2.d);
            remarksCell.F(0.1f);
            remarksCell.B(e_2.d);
            remarksCell.E(0.1f);
            remarksCell.A(e_2.d);
            remarksCell.w(e_2.c_4);
            remarksCell.U(2);
            remarksCell.d0(5);
            remarksCell.V(8f);
            detailTable.a(remarksCell);

            detailTable.D(1);

            // One row per summary. C(0.1f) is set before the last-row test, so only the argument
            // to y differs between the last row and the rest.
            for(int i=0; i<reportList.size(); i++){
                AccountSummary details = reportList.get(i);

                z1 displayIdCell = new z1(new i0(String.valueOf(i+1), indexFont));
                displayIdCell.x(0);
                displayIdCell.V(8f);
                displayIdCell.C(0.1f);
                if(i != reportList.size() - 1){
                    displayIdCell.y(colorMaroon);
                }else{
                    displayIdCell.y(e_2.d);
                }
                displayIdCell.D(0.1f);
                displayIdCell.z(colorMaroon);
                displayIdCell.U(2);
                displayIdCell.d0(5);
                detailTable.a(displayIdCell);

                // The name, owner and "+" with the number all come from getAccount(). A null
                // account throws here and the catch deletes the file.
                z1 nameCell = new z1(new i0(details.getAccount().getAccountName(), indexFont));
                nameCell.x(0);
                nameCell.V(8f);
                nameCell.C(0.1f);
                if(i != reportList.size() - 1){
                    nameCell.y(colorMaroon);
                }else{
                    nameCell.y(e_2.d);
                }
                nameCell.U(2);
                nameCell.d0(5);
                detailTable.a(nameCell);

                z1 accountNameCell = new z1(new i0(details.getAccount().getAccountOwnerName(), indexFont));
                accountNameCell.x(0);
                accountNameCell.V(8f);
                accountNameCell.C(0.1f);
                if(i != reportList.size() - 1){
                    accountNameCell.y(colorMaroon);
                }else{
                    accountNameCell.y(e_2.d);
                }
                accountNameCell.U(2);
                accountNameCell.d0(5);
                detailTable.a(accountNameCell);

                z1 customerNoCell = new z1(new i0(("+" + details.getAccount().getAccountNumber()), indexFont));
                customerNoCell.x(0);
                customerNoCell.V(8f);
                customerNoCell.C(0.1f);
                if(i != reportList.size() - 1){
                    customerNoCell.y(colorMaroon);
                }else{
                    customerNoCell.y(e_2.d);
                }
                customerNoCell.U(2);
                customerNoCell.d0(5);
                detailTable.a(customerNoCell);

                z1 cell;
                // Zero takes the else branch and prints 0 under PAYMENT(+), matching the totals
                // loop, which put zero into debitTotal.
                if(details.getTotalAmount() < 0){
                    z1 customerNameCell = new z1(new i0(NumberFormat.getInstance().format(Math.abs(details.getTotalAmount())), debitAmountFont));
                    customerNameCell.x(0);
                    customerNameCell.V(8f);
                    customerNameCell.C(0.1f);
                    if(i != reportList.size() - 1){
                        customerNameCell.y(colorMaroon);
                    }else{
                        customerNameCell.y(e_2.d);
                    }
                    customerNameCell.U(2);
                    customerNameCell.d0(5);
                    detailTable.a(customerNameCell);

                    cell = new z1(new i0("", creditAmountFont));
                    cell.x(0);
                    cell.V(8f);
                    cell.C(0.1f);
                    if(i != reportList.size() - 1){
                        cell.y(colorMaroon);
                    }else{
                        cell.y(e_2.d);
                    }
                    cell.E(0.1f);
                    cell.A(colorMaroon);
                    cell.U(2);
                }else{
                    z1 customerNameCell = new z1(new i0("", debitAmountFont));
                    customerNameCell.x(0);
                    customerNameCell.V(8f);
                    customerNameCell.C(0.1f);
                    if(i != reportList.size() - 1){
                        customerNameCell.y(colorMaroon);
                    }else{
                        customerNameCell.y(e_2.d);
                    }
                    customerNameCell.U(2);
                    customerNameCell.d0(5);
                    detailTable.a(customerNameCell);

                    cell = new z1(new i0(NumberFormat.getInstance().format(Math.abs(details.getTotalAmount())), creditAmountFont));
                    cell.x(0);
                    cell.V(8f);
                    cell.C(0.1f);
                    if(i != reportList.size() - 1){
                        cell.y(colorMaroon);
                    }else{
                        cell.y(e_2.d);
                    }
                    cell.E(0.1f);
                    cell.A(colorMaroon);
                    cell.U(2);
                }

                cell.d0(5);
                detailTable.a(cell);
            }

            // T(4) plus the two total cells equals the six widths.
            z1 totalCell = new z1(new h0("Total", tableHeaderFont));
            totalCell.x(0);
            totalCell.c0(1);
            totalCell.T(4);
            totalCell.w(e_2.c_4);
            totalCell.V(10);
            totalCell.C(0.1f);
            totalCell.y(e_2.d);
            totalCell.D(0.1f);
            totalCell.z(e_2.d);
            totalCell.U(2);
            totalCell.d0(5);
            detailTable.a(totalCell);

            // These total cells use Y, W and b0 where the dated reports use V. The last one also
            // gets E/A, as the last header cell does.
            z1 totalDebitCell = new z1(new h0(NumberFormat.getInstance().format(Math.abs(creditTotal)), debitTotalFont));
            totalDebitCell.x(0);
            totalDebitCell.w(e_2.c_4);
            totalDebitCell.Y(8f);
            totalDebitCell.W(10f);
            totalDebitCell.b0(10f);
            totalDebitCell.C(0.1f);
            totalDebitCell.y(e_2.d);
            totalDebitCell.U(2);
            totalDebitCell.d0(5);
            detailTable.a(totalDebitCell);

            z1 totalCreditCell = new z1(new h0(NumberFormat.getInstance().format(Math.abs(debitTotal)), creditTotalFont));
            totalCreditCell.x(0);
            totalCreditCell.w(e_2.c_4);
            totalCreditCell.Y(8f);
            totalCreditCell.W(10f);
            totalCreditCell.b0(10f);
            totalCreditCell.C(0.1f);
            totalCreditCell.y(e_2.d);
            totalCreditCell.E(0.1f);
            totalCreditCell.A(e_2.d);
            totalCreditCell.U(2);
            totalCreditCell.d0(5);
            detailTable.a(totalCreditCell);

            document.b(headerTable);
            document.b(bodyTable);
            document.b(detailTable);
            document.close();
        }catch (Exception e){
            // Same recovery as the other writers: close quietly, delete the file, print the trace
            // and return normally.
            IOUtils.closeQuietly(out);
            file.delete();
            e.printStackTrace();
        }
    }

    /**
     * Lists one row per CustomerRecord and takes the account as a parameter instead of a map
     * entry. The flow matches writeAllAccountsReport: sign-split totals, open the file, header,
     * summary, a five-column grid, then the Total row. A null account or list throws inside the
     * try and ends in a deleted file.
     */
    public static void writeAllCustomersReport(View v, File file, List<CustomerRecord> customerList, Account2 account){
        FileOutputStream out = null;
        try{
            long creditTotal = 0, debitTotal = 0;
            Iterator<CustomerRecord> transactionIterator = customerList.iterator();
            while (transactionIterator.hasNext()) {
                CustomerRecord cgrt = transactionIterator.next();

                // Negative balances go to creditTotal; zero and positive ones go to debitTotal.
                // Example: -120, 80 and 80 give creditTotal -120, debitTotal 160 and a balance of
                // 40, printed as "You will pay : Rs 40".
                if (cgrt.getBalance() < 0){
                    creditTotal = creditTotal + cgrt.getBalance();
                }else{
                    debitTotal = debitTotal + cgrt.getBalance();
                }
            }
            long finalBalence = creditTotal + debitTotal;

            long reportDate = System.currentTimeMillis();
            String date = ImageUtility.formatDateTime(reportDate);

            k document = new k();
            document.e(20f, 20f, 50f, 20f);
            // As in the other writers, the stream is opened only after the totals are summed, so a
            // bad element in customerList fails before the file is touched.
            b3.E(document, out = new FileOutputStream(file.getAbsoluteFile()));
            document.a();

            float[] headerTableColumns = new float[]{2f, 8f};
            d2 headerTable = new d2(headerTableColumns);
            headerTable.F(100);

            Bitmap bmp = BitmapFactory.decodeResource(v.getResources(), R.drawable.am_logo_jpg);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 10, stream);
            r logo = r.R(stream.toByteArray());
            logo.X(100f, 100f);
            logo.x(0);

            z1 logoCell = new z1(logo);
            logoCell.x(0);
            headerTable.a(logoCell);

            z1 titleTextCell = new z1(new i0("My Manager", titleFont));
            titleTextCell.x(0);
            titleTextCell.U(0);
            titleTextCell.d0(5);
            headerTable.a(titleTextCell);

            float[] bodyTableColumns = new float[]{4f, 0.2f, 4f};
            d2 bodyTable = new d2(bodyTableColumns);
            bodyTable.F(100);

            z1 reportTypeCell = new z1(new i0("All Customer Report ", headingFont));
            reportTypeCell.c0(1);
            reportTypeCell.T(3);
            reportTypeCell.x(0);
            reportTypeCell.d0(1);
            reportTypeCell.U(1);
            reportTypeCell.b0(50f);
            reportTypeCell.W(10f);
            bodyTable.a(reportTypeCell);

            z1 reportDateCell = new z1(new i0("Report Generated At : " + date, dateFont));
            reportDateCell.c0(1);
            reportDateCell.T(3);
            reportDateCell.x(0);
            reportDateCell.d0(1);
            reportDateCell.U(1);
            reportDateCell.W(32f);
            bodyTable.a(reportDateCell);

            z1 customerNameCell = new z1(new i0("Account Name", labelFont));
            customerNameCell.x(0);
            bodyTable.a(customerNameCell);

            z1 colonCell1 = new z1(new i0(":", labelFont));
            colonCell1.x(0);
            bodyTable.a(colonCell1);

            // The summary opens with the account name, owner name, and "+" with the account
            // number, then the customer count and the totals.
            z1 customerNameValueCell = new z1(new i0(account.getAccountName(), labelFont));
            customerNameValueCell.x(0);
            bodyTable.a(customerNameValueCell);

            z1 customerNumberCell = new z1(new i0("Owner name", labelFont));
            customerNumberCell.x(0);
            bodyTable.a(customerNumberCell);

            z1 colonCell2 = new z1(new i0(":", labelFont));
            colonCell2.x(0);
            bodyTable.a(colonCell2);

            z1 ownerNameValueCell = new z1(new i0(account.getAccountOwnerName(), labelFont));
            ownerNameValueCell.x(0);
            bodyTable.a(ownerNameValueCell);

            z1 ownerNumberCell = new z1(new i0("Owner number", labelFont));
            ownerNumberCell.x(0);
            bodyTable.a(ownerNumberCell);

            z1 colonCell3 = new z1(new i0(":", labelFont));
            colonCell3.x(0);
            bodyTable.a(colonCell3);

            z1 ownerNumberValueCell = new z1(new i0(("+" + account.getAccountNumber()), labelFont));
            ownerNumberValueCell.x(0);
            bodyTable.a(ownerNumberValueCell);

            z1 customerCountCell = new z1(new i0("Number of customers", labelFont));
            customerCountCell.x(0);
            bodyTable.a(customerCountCell);

            z1 colonCell4 = new z1(new i0(":", labelFont));
            colonCell4.x(0);
            bodyTable.a(colonCell4);

            z1 customerCountValueCell = new z1(new i0(String.valueOf(customerList.size()), labelFont));
            customerCountValueCell.x(0);
            bodyTable.a(customerCountValueCell);

            z1 totalDabitCell = new z1(new i0("Total Credit(-)", labelFont));
            totalDabitCell.x(0);
            bodyTable.a(totalDabitCell);

            z1 colonCell5 = new z1(new i0(":", labelFont));
            colonCell5.x(0);
            bodyTable.a(colonCell5);

            z1 totalDabitValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(creditTotal)), debitValueFont));
            totalDabitValueCell.x(0);
            bodyTable.a(totalDabitValueCell);

            z1 totalPaymentCell = new z1(new i0("Total Payment(+)", labelFont));
            totalPaymentCell.x(0);
            bodyTable.a(totalPaymentCell);

            z1 colonCell6 = new z1(new i0(":", labelFont));
            colonCell6.x(0);
            bodyTable.a(colonCell6);

            z1 totalCreditValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(debitTotal)), creditValueFont));
            totalCreditValueCell.x(0);
            bodyTable.a(totalCreditValueCell);

            z1 totalBalanceCell = new z1(new i0("Final Balance", labelFont));
            totalBalanceCell.x(0);
            bodyTable.a(totalBalanceCell);

            z1 colonCell7 = new z1(new i0(":", labelFont));
            colonCell7.x(0);
            bodyTable.a(colonCell7);

            z1 totalBalanceValueCell;
            
            // Here each branch adds its own final cell with W(24f) inside the branch, and no add
            // follows the branches. A new branch must therefore add its own closing cell.
            if(finalBalence < 0){
                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), debitValueFont));
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.W(10f);
                bodyTable.a(totalBalanceValueCell);

                z1 owedLabelCell = new z1(new i0("You will get", subheadingFont));
                owedLabelCell.x(0);
                owedLabelCell.U(2);
                bodyTable.a(owedLabelCell);

                z1 owedColonCell = new z1(new i0(":", subheadingFont));
                owedColonCell.x(0);
                bodyTable.a(owedColonCell);

                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), owedFont));
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.W(24f);
                bodyTable.a(totalBalanceValueCell);
            }else if(finalBalence > 0){
                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), creditValueFont));
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.W(10f);
                bodyTable.a(totalBalanceValueCell);

                z1 owedLabelCell = new z1(new i0("You will pay", subheadingFont));
                owedLabelCell.x(0);
                owedLabelCell.U(2);
                bodyTable.a(owedLabelCell);

                z1 owedColonCell = new z1(new i0(":", subheadingFont));
                owedColonCell.x(0);
                bodyTable.a(owedColonCell);

                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), receivableFont));
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.W(24f);
                bodyTable.a(totalBalanceValueCell);
            }else{
                totalBalanceValueCell = new z1(new i0("Rs " + NumberFormat.getInstance().format(Math.abs(finalBalence)), labelFont));
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.W(10f);
                bodyTable.a(totalBalanceValueCell);

                totalBalanceValueCell = new z1(new i0("All transactions are settled.", subheadingFont));
                totalBalanceValueCell.c0(1);
                totalBalanceValueCell.T(3);
                totalBalanceValueCell.x(0);
                totalBalanceValueCell.U(2);
                totalBalanceValueCell.W(24f);
                bodyTable.a(totalBalanceValueCell);
            }

            // Five widths for S. NO, NAME, NUMBER, CREDIT(-) and PAYMENT(+). Five header cells
            // follow and each row adds five cells.
            float[] detailTableColumns = new float[]{1.5f, 4f, 4f, 4f, 4f};
            d2 detailTable = new d2(detailTableColumns);
            detailTable.F(100);

            z1 requestIdCell = new z1(new h0("S. NO", tableHeaderFont));
            requestIdCell.x(0);
            requestIdCell.C(0.1f);
            requestIdCell.y(e_2.d);
            requestIdCell.F(0.1f);
            requestIdCell.B(e_2.d);
            requestIdCell.D(0.1f);
            requestIdCell.z(e_2.d);
            requestIdCell.w(e_2.c_4);
            requestIdCell.U(2);
            requestIdCell.d0(5);
            requestIdCell.V(8f);
            detailTable.a(requestIdCell);

            z1 requestDateCell = new z1(new h0("NAME", tableHeaderFont));
            requestDateCell.x(0);
            requestDateCell.C(0.1f);
            requestDateCell.y(e_2.d);
            requestDateCell.F(0.1f);
            requestDateCell.B(e_2.d);
            requestDateCell.w(e_2.c_4);
            requestDateCell.U(2);
            requestDateCell.d0(5);
            requestDateCell.V(8f);
            detailTable.a(requestDateCell);

            z1 customerCell = new z1(new h0("NUMBER", tableHeaderFont));
            customerCell.x(0);
            customerCell.C(0.1f);
            customerCell.y(e_2.d);
            customerCell.F(0.1f);
            customerCell.B(e_2.d);
            customerCell.w(e_2.c_4);
            customerCell.U(2);
            customerCell.d0(5);
            customerCell.V(8f);
            detailTable.a(customerCell);

            z1 creditNameCell = new z1(new h0("CREDIT(-)", tableHeaderFont));
            creditNameCell.x(0);
            creditNameCell.C(0.1f);
            creditNameCell.y(e_2.d);
            creditNameCell.F(0.1f);
            creditNameCell.B(e_2.d);
            creditNameCell.w(e_2.c_4);
            creditNameCell.U(2);
            creditNameCell.d0(5);
            creditNameCell.V(8f);
            detailTable.a(creditNameCell);

            z1 remarksCell = new z1(new h0("PAYMENT(+)", tableHeaderFont));
            remarksCell.x(0);
            remarksCell.C(0.1f);
            remarksCell.y(e_2.d);
            remarksCell.F(0.1f);
            remarksCell.B(e_2.d);
            remarksCell.E(0.1f);
            remarksCell.A(e_2.d);
            remarksCell.w(e_2.c_4);
            remarksCell.U(2);
            remarksCell.d0(5);
            remarksCell.V(8f);
            detailTable.a(remarksCell);

            detailTable.D(1);

            // One row per CustomerRecord, numbered from 1. The last row takes e_2.d through y and
            // the earlier rows take colorMaroon.
            for(int i=0; i<customerList.size(); i++){
                CustomerRecord cstmrRcrd = customerList.get(i);

                z1 displayIdCell = new z1(new i0(String.valueOf(i+1), indexFont));
                displayIdCell.x(0);
                displayIdCell.V(8f);
                displayIdCell.C(0.1f);
                if(i != customerList.size() - 1){
                    displayIdCell.y(colorMaroon);
                }else{
                    displayIdCell.y(e_2.d);
                }
                displayIdCell.D(0.1f);
                displayIdCell.z(colorMaroon);
                displayIdCell.U(2);
                displayIdCell.d0(5);
                detailTable.a(displayIdCell);

                z1 amountDateCell = new z1(new i0(cstmrRcrd.getCustomer().getCustomerName(), indexFont));
                amountDateCell.x(0);
                amountDateCell.V(8f);
                amountDateCell.C(0.1f);
                if(i != customerList.size() - 1){
                    amountDateCell.y(colorMaroon);
                }else{
                    amountDateCell.y(e_2.d);
                }
                amountDateCell.U(2);
                amountDateCell.d0(5);
                detailTable.a(amountDateCell);

                // "+", the country code, a space and the mobile number: the same shape as the
                // customer number in writeCustomerReport's summary.
                z1 amuntNoCell = new z1(new i0(("+" + cstmrRcrd.getCustomer().getCountryCode() + " " + cstmrRcrd.getCustomer().getMobileNumber()), indexFont));
                amuntNoCell.x(0);
                amuntNoCell.V(8f);
                amuntNoCell.C(0.1f);
                if(i != customerList.size() - 1){
                    amuntNoCell.y(colorMaroon);
                }else{
                    amuntNoCell.y(e_2.d);
                }
                amuntNoCell.U(2);
                amuntNoCell.d0(5);
                detailTable.a(amuntNoCell);

                z1 cell;
                // The same sign split as the totals loop. A negative balance prints its magnitude
                // under CREDIT(-), and zero prints 0 under PAYMENT(+).
                if(cstmrRcrd.getBalance() < 0){
                    z1 amountCell = new z1(new i0(NumberFormat.getInstance().format(Math.abs(cstmrRcrd.getBalance())), debitAmountFont));
                    amountCell.x(0);
                    amountCell.V(8f);
                    amountCell.C(0.1f);
                    if(i != customerList.size() - 1){
                        amountCell.y(colorMaroon);
                    }else{
                        amountCell.y(e_2.d);
                    }
                    amountCell.U(2);
                    amountCell.d0(5);
                    detailTable.a(amountCell);

                    cell = new z1(new i0("", creditAmountFont));
                    cell.x(0);
                    cell.V(8f);
                    cell.C(0.1f);
                    if(i != customerList.size() - 1){
                        cell.y(colorMaroon);
                    }else{
                        cell.y(e_2.d);
                    }
                    cell.E(0.1f);
                    cell.A(colorMaroon);
                    cell.U(2);
                }else{
                    z1 amountCell = new z1(new i0("", debitAmountFont));
                    amountCell.x(0);
                    amountCell.V(8f);
                    amountCell.C(0.1f);
                    if(i != customerList.size() - 1){
                        amountCell.y(colorMaroon);
                    }else{
                        amountCell.y(e_2.d);
                    }
                    amountCell.U(2);
                    amountCell.d0(5);
                    detailTable.a(amountCell);

                    cell = new z1(new i0(NumberFormat.getInstance().format(Math.abs(cstmrRcrd.getBalance())), creditAmountFont));
                    cell.x(0);
                    cell.V(8f);
                    cell.C(0.1f);
                    if(i != customerList.size() - 1){
                        cell.y(colorMaroon);
                    }else{
                        cell.y(e_2.d);
                    }
                    cell.E(0.1f);
                    cell.A(colorMaroon);
                    cell.U(2);
                }

                cell.d0(5);
                detailTable.a(cell);
            }

            z1 totalCell = new z1(new h0("Total", tableHeaderFont));
            totalCell.x(0);
            totalCell.c0(1);
            // T(3) plus the two total cells that follow equals the five widths of this grid.
            totalCell.T(3);
            totalCell.w(e_2.c_4);
            totalCell.V(10);
            totalCell.C(0.1f);
            totalCell.y(e_2.d);
            totalCell.D(0.1f);
            totalCell.z(e_2.d);
            totalCell.U(2);
            totalCell.d0(5);
            detailTable.a(totalCell);

            z1 totalDebitCell = new z1(new h0(NumberFormat.getInstance().format(Math.abs(creditTotal)), debitTotalFont));
            totalDebitCell.x(0);
            totalDebitCell.w(e_2.c_4);
            totalDebitCell.Y(8f);
            totalDebitCell.W(10f);
            totalDebitCell.b0(10f);
            totalDebitCell.C(0.1f);
            totalDebitCell.y(e_2.d);
            totalDebitCell.U(2);
            totalDebitCell.d0(5);
            detailTable.a(totalDebitCell);

            z1 totalCreditCell = new z1(new h0(NumberFormat.getInstance().format(Math.abs(debitTotal)), creditTotalFont));
            totalCreditCell.x(0);
            totalCreditCell.w(e_2.c_4);
            totalCreditCell.Y(8f);
            totalCreditCell.W(10f);
            totalCreditCell.b0(10f);
            totalCreditCell.C(0.1f);
            totalCreditCell.y(e_2.d);
            totalCreditCell.E(0.1f);
            totalCreditCell.A(e_2.d);
            totalCreditCell.U(2);
            totalCreditCell.d0(5);
            detailTable.a(totalCreditCell);

            // The three tables are passed in header, summary and detail order, then close() ends
            // the document, as in the other single-grid writers.
            document.b(headerTable);
            document.b(bodyTable);
            document.b(detailTable);
            document.close();
        }catch (Exception e){
            IOUtils.closeQuietly(out);
            file.delete();
            e.printStackTrace();
        }
    }
}
