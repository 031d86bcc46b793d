/*
 * Offers five report categories as cards and opens the report list for the one tapped. The
 * fragment is itself the click listener: onViewCreated registers it on each card bound in
 * onCreateView, and onClick records the category code under "REPORT_TYPE" in ImageUtility.cache
 * before navigating.
 */
package com.app.accountmanager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.imageutil.ImageUtility;

import com.app.mymanager.R;
import com.google.android.material.card.MaterialCardView;

public class ReportHistoryFragment extends Fragment implements View.OnClickListener{

    public MaterialCardView cardCtr, cardAtr, cardAsr, cardAatr, cardAasr;

    @Override
    public void onClick(View v) {
        // Cards are matched by reference. A view that is none of the five still navigates, leaving
        // whatever REPORT_TYPE was cached before.
        if(v == cardCtr){
            ImageUtility.cache.put(
                    "REPORT_TYPE",
                    "CTR"
            );
        }
        else if(v == cardAtr){
            ImageUtility.cache.put(
                    "REPORT_TYPE",
                    "ATR"
            );
        }
        else if (v == cardAsr){
            ImageUtility.cache.put(
                    "REPORT_TYPE",
                    "ASR"
            );
        }
        else if (v == cardAatr){
            ImageUtility.cache.put(
                    "REPORT_TYPE",
                    "AATR"
            );
        }
        else if (v == cardAasr){
            ImageUtility.cache.put(
                    "REPORT_TYPE",
                    "AASR"
            );
        }

        // The cache write comes first, so the code is already in place when the list screen opens.
        Navigation.findNavController(v).navigate(R.id.nav_report_list, null, null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.am_fragment_report_history, container, false);

        cardCtr = view.findViewById(R.id.cv_CTR);
        cardAtr = view.findViewById(R.id.cv_ATR);
        cardAsr = view.findViewById(R.id.cv_ASR);
        cardAatr = view.findViewById(R.id.cv_AATR);
        cardAasr = view.findViewById(R.id.cv_AASR);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Registering here relies on onCreateView having bound all five cards.
        cardCtr.setOnClickListener(this);
        cardAtr.setOnClickListener(this);
        cardAsr.setOnClickListener(this);
        cardAatr.setOnClickListener(this);
        cardAasr.setOnClickListener(this);
    }
}
