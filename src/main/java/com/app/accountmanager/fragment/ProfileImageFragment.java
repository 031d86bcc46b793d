/*
 * Shows a single profile picture full screen, either the account's or the customer's, both taken
 * from ImageUtility.cache. onCreateView binds the views and reads the cached Account2 and
 * Customer. onViewCreated picks the image name using the "profileImage" entry, resolves it to a
 * file through ImageUtility.createTxnImageFile and loads it with Glide.
 */
package com.app.accountmanager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.imageutil.ImageUtility;
import app.model.Account2;
import app.model.Customer;

import b.b.c.i;

import com.app.mymanager.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Objects;

public class ProfileImageFragment extends Fragment {

    public ImageView profileImageView, closeButton;
    public Account2 account;
    public Customer customer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.am_fragment_profile_image, container, false);
        profileImageView = (ImageView) view.findViewById(R.id.iv_profile_image);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        account = (Account2) ImageUtility.cache.get("ACCOUNT");
        customer = (Customer) ImageUtility.cache.get("CUSTOMER");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((i)requireActivity()).s().f();
        String fileName;
        // Only the exact value "ACCOUNT" selects the account image; anything else shows the
        // customer's. The entry must be present, or toString throws.
        if (ImageUtility.cache.get("profileImage").toString().equals("ACCOUNT")) {
            fileName = account.accountImage;
        } else {
            fileName = customer.customerImage;
        }
        File file = ImageUtility.createTxnImageFile(requireContext(), fileName);
        // Glide.with(view) ties the load to that view's lifecycle.
        Glide.with(profileImageView)
                .load(file.getAbsolutePath())
                .into(profileImageView);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing behaves like a back press.
                Objects.requireNonNull(requireActivity()).onBackPressed();
            }
        });
    }
}
