/*
 * Lets the user choose between monthly and yearly reports. A click on either card stores the
 * choice under REPORT_TYPE in AppUtils.pendingValues and then opens the report list screen, where
 * ReportListFragment reads that key.
 */
package com.app.expensemanager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.util.AppUtils;
import com.app.mymanager.R;

import com.google.android.material.card.MaterialCardView;

public class ReportHistoryFragment extends Fragment implements View.OnClickListener {

    public MaterialCardView monthlyCard, yearlyCard;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.em_fragment_report_history,
                container, false);

        monthlyCard = root.findViewById(R.id.cv_monthly);
        yearlyCard = root.findViewById(R.id.cv_yearly);

        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This makes the fragment's onPrepareOptionsMenu get called; it clears the menu so no menu
        // items show on this screen.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                     Bundle savedInstanceState) {
        monthlyCard.setOnClickListener(this);
        yearlyCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view == monthlyCard) {
            AppUtils.pendingValues.put("REPORT_TYPE", "MONTHLY");
        } else if (view == yearlyCard) {
            AppUtils.pendingValues.put("REPORT_TYPE", "YEARLY");
        }

        // The key is stored before navigating so the destination can read it when its view is
        // created. No arguments are passed.
        Navigation.findNavController(view).navigate(R.id.nav_report_list,
                null, null);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull  Menu menu) {
        menu.clear();
    }



}
