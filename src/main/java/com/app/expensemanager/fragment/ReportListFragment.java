/*
 * Lists the saved PDF reports of one type for one user. onViewCreated reads REPORT_TYPE and
 * USER_ID from AppUtils.pendingValues and builds a file-name pattern from them. It then collects
 * the matching files from the Expense_Manager_Reports folder under the app's internal files
 * directory into reportFiles. A ReportListAdapter shows them, and its ReportItemHandler leads back
 * to this fragment.
 */
package com.app.expensemanager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.a_2;
import b.b.c.i;

import app.util.AppUtils;
import app.category.adapter.ReportListAdapter;
import com.app.mymanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReportListFragment extends Fragment {

    public RecyclerView reportList;
    public String reportType;
    public long userId;
    public a_2 actionBarController;
    public List<File> reportFiles;

    public ReportListAdapter reportAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This makes onPrepareOptionsMenu get called, which clears any menu items on this screen.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.em_fragment_report_list,
                container,
                false);

        reportList = root.findViewById(R.id.rv_pdf_report);

        actionBarController = ((i) requireActivity()).s();

        return root;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull  Menu menu) {
        menu.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view,
                     Bundle savedInstanceState) {
        reportType = (String) AppUtils.pendingValues.get("REPORT_TYPE");
        // USER_ID must be stored as a Long; the cast unboxes it.
        userId = (long) AppUtils.pendingValues.get("USER_ID");

        reportFiles = new ArrayList<>();

        String pattern = null;

        switch (reportType) {
            case "MONTHLY":
                // Example: user 42 gives "_monthly_report_42.pdf", which the contains check below
                // matches anywhere in a file name.
                pattern = "_monthly_report_" + userId + ".pdf";
                actionBarController.r("Monthly Txn Reports");
                break;
            case "YEARLY":
                pattern = "_yearly_report_" + userId + ".pdf";
                actionBarController.r("Yearly Txn Reports");
                break;
            default:
        }

        File expenseManagerFileDir = new File(requireContext().getFilesDir(),
                "Expense_Manager_Reports");

        // If the folder does not exist, no adapter is set and the list shows nothing.
        if(expenseManagerFileDir.exists()) {
            File [] files = expenseManagerFileDir.listFiles();

            // Newest matches go first
            for(File finalDoc : files) {
                if(finalDoc.getName().contains(pattern)) {
                    // Inserting at index 0 puts each match before those found earlier, which
                    // reverses the order listFiles returned them in.
                    reportFiles.add(0, finalDoc);
                }
            }

            reportAdapter = new ReportListAdapter(reportFiles,
                    new ReportItemHandler(this)
            );

            reportList.setAdapter(reportAdapter);

        }
    }

    public interface ReportItemListener {

    }

    /** The report list's link back to this fragment (open, share and delete read it through its fragment field). */
    public static class ReportItemHandler implements ReportItemListener {
        /**
         * Final, so a handler stays bound to the fragment it was created with.
         */
        public final ReportListFragment fragment;

        public ReportItemHandler(ReportListFragment fragment) {
            this.fragment = fragment;
        }
    }

}
