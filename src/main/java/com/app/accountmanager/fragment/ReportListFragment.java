/*
 * Lists the stored PDF reports of one category for the current user. onCreateView binds the list
 * and the activity's action bar. onViewCreated reads REPORT_TYPE and USER_ID from
 * ImageUtility.cache, derives two name fragments and a label for each category, and keeps each
 * file in the Account_Manager_Reports folder of the app's files directory whose name contains both
 * fragments. The matches go to a ReportListAdapter together with a ReportItemImpl tied to this
 * fragment.
 */
package com.app.accountmanager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.imageutil.ImageUtility;
import app.adapter.ReportListAdapter;

import b.b.c.i;

import com.app.mymanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReportListFragment extends Fragment {

    public RecyclerView reportsList;
    public ReportListAdapter adapter;
    public b.b.c.a_2 actionBar;
    public String reportType;
    public long userId;
    public List<File> reportFiles;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.am_fragment_report_list, container, false);
        reportsList = view.findViewById(R.id.rv_pdf_report);
        actionBar = ((i) requireActivity()).s();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        reportType = (String) ImageUtility.cache.get("REPORT_TYPE");
        // USER_ID must be cached as a Long; a missing entry or a value of another type throws on
        // this cast.
        userId = (long) ImageUtility.cache.get("USER_ID");
        reportFiles = new ArrayList<>();

        File file = null;
        StringBuilder fileNameBuilder = new StringBuilder();
        String entityName = null, fileExtension = "";

        // There are two patterns. CTR and ATR put the whole suffix in entityName and leave
        // fileExtension empty, which every name contains; the other three split a fixed entity
        // part from the suffix. For user 42, CTR needs "_customer_txn_42.pdf", while ASR needs
        // both "_acc_summary_" and "_42.pdf". An unknown code leaves both null, and contains(null)
        // then throws once a file is checked.
        switch (reportType){
            case "CTR":
                entityName = fileNameBuilder.append("_customer_txn_").append(userId).append(".pdf").toString();
                actionBar.r("Customer Txn Reports");
                break;
            case "ATR":
                entityName = fileNameBuilder.append("_account_txn_").append(userId).append(".pdf").toString();
                actionBar.r("Account Txn Reports");
                break;
            case "ASR":
                fileExtension = fileNameBuilder.append("_").append(userId).append(".pdf").toString();
                actionBar.r("Account Summary Reports");
                entityName = "_acc_summary_";
                break;
            case "AATR":
                fileExtension = fileNameBuilder.append("_").append(userId).append(".pdf").toString();
                actionBar.r("All Accounts Txn Reports");
                entityName = "all_account_txn_";
                break;
            case "AASR":
                fileExtension = fileNameBuilder.append("_").append(userId).append(".pdf").toString();
                actionBar.r("All Accounts Summary Reports");
                entityName = "all_account_summary_";
                break;
            default:
                fileExtension = null;
                break;
        }

        // If the folder does not exist, no adapter is set at all. listFiles returns null if the
        // path is not a readable directory.
        file = new File(requireContext().getFilesDir(), "Account_Manager_Reports");
        if (file.exists()){
            File[] allFiles = file.listFiles();
            for (File reportFile : allFiles){
                if (reportFile.getName().contains(entityName) && reportFile.getName().contains(fileExtension)){
                    // Inserting at index 0 lists the matches in reverse of listFiles order, which
                    // is itself unspecified.
                    reportFiles.add(0, reportFile);
                }
            }
            adapter = new ReportListAdapter(reportFiles, new ReportItemImpl(this));
            reportsList.setAdapter(adapter);
        }
    }

    /** The listener ReportListAdapter hands to the view, share and delete clicks. */
    public static class ReportItemImpl implements ReportItemListener {
        public final ReportListFragment fragment;

        public ReportItemImpl(ReportListFragment fragment) {
            this.fragment = fragment;
        }
    }

    public interface ReportItemListener{

    }
}
