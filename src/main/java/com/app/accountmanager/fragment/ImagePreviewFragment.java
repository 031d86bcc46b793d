/*
 * Shows the images attached to one transaction in a horizontal list that snaps one page at a time,
 * opening at a chosen image. The transaction and the start position come from ImageUtility.cache
 * under "TRANSACTION" and "imagePreviewPosition". onCreateView sets up the list and the
 * activity-scoped view model, and onViewCreated observes the transaction's images for the view's
 * lifetime. Each result replaces the adapter, scrolls to the start position and hides the progress
 * bar.
 */
package com.app.accountmanager.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.i;

import app.imageutil.ImageUtility;
import app.adapter.ImagePreviewAdapter;
import app.model.Image;
import app.model.Transaction;
import app.viewmodel.TransactionImageViewModel;

import com.app.mymanager.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewFragment extends Fragment {


    public TransactionImageViewModel imageViewModel;
    public List<Image> images;
    public RecyclerView imageRecyclerView;
    public Transaction transaction;
    public LinearLayoutManager layoutManager;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.am_fragment_image_preview, container, false);
        progressBar=v.findViewById(R.id.pb_image_loading_image_preview);
        androidx.fragment.app.FragmentActivity fragmentActivity=requireActivity();
        ViewModelProvider vp=new ViewModelProvider(fragmentActivity);
        imageViewModel=vp.get(TransactionImageViewModel.class);
        // Read once when the view is created; if the entry is missing, onViewCreated throws when
        // it reads transactionRowId.
        transaction=(Transaction) ImageUtility.cache.get("TRANSACTION");
        images=new ArrayList<>();
        imageRecyclerView=v.findViewById(R.id.rv_image_preview);
        v.getContext();
        // horizontal, not reversed
        layoutManager=new LinearLayoutManager(v.getContext(),0,false);
        imageRecyclerView.setLayoutManager(layoutManager);
        imageRecyclerView.setItemAnimator(new DefaultItemAnimator());
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((i) requireActivity()).s().f();
        // The row id is narrowed to int, so ids beyond the int range would wrap.
        imageViewModel.getTransactionImages((int) transaction.transactionRowId).observe(getViewLifecycleOwner(), new Observer() {
            @Override
            @SuppressLint("LongLogTag")
            public void onChanged(Object o) {
                List<Image> imageList = (List<Image>) o;
                images=imageList;
                ImagePreviewAdapter imagePreviewAdapter = new ImagePreviewAdapter(images);
                imageRecyclerView.setAdapter(imagePreviewAdapter);
                // Unboxing the cached Integer throws NullPointerException if no position was
                // stored, and each new result jumps back to this same position.
                imageRecyclerView.scrollToPosition((Integer) ImageUtility.cache.get("imagePreviewPosition"));
                progressBar.setVisibility(View.GONE);
                // attachToRecyclerView sets the list's fling listener and throws
                // IllegalStateException if another is already set, so this check keeps later
                // results from attaching a second snap helper.
                if (imageRecyclerView.getOnFlingListener() == null) {
                    PagerSnapHelper snapHelper = new PagerSnapHelper();
                    snapHelper.attachToRecyclerView(imageRecyclerView);
                }
            }
        });
    }

}
