/*
 * Shows the images handed over in AppUtils.pendingValues as a horizontal gallery that swipes one
 * page at a time, opening at a given position.
 */
package com.app.expensemanager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.i;

import app.util.AppUtils;
import app.category.adapter.ImagePreviewAdapter;
import app.category.model.Image;

import com.app.mymanager.R;

import java.util.List;

public class ImagePreviewFragment extends Fragment
{
    public ProgressBar loadingBar;
    public RecyclerView imageRecycler;
    public LinearLayoutManager layoutManager;
    public List<Image> imageList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.em_fragment_image_preview, container, false);
        this.loadingBar = view.findViewById(R.id.pb_image_loading_image_preview);
        this.imageRecycler = view.findViewById(R.id.rv_image_preview);
        // Horizontal and not reversed, so position 0 is the leftmost page.
        this.layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.imageRecycler.setLayoutManager(layoutManager);
        this.imageRecycler.setItemAnimator(new DefaultItemAnimator());
        // The caller must store both "image_list_preview" and "image_preview_position" before
        // navigating here; the position is unboxed, and a missing entry throws
        // NullPointerException.
        this.imageList = (List<Image>) AppUtils.pendingValues.get("image_list_preview");
        RecyclerView.Adapter<?> fAdapter = new ImagePreviewAdapter(this.imageList);
        this.imageRecycler.setAdapter(fAdapter);
        this.imageRecycler.scrollToPosition((Integer)AppUtils.pendingValues.get("image_preview_position"));
        // Snaps each fling to a single item, so the list behaves like pages.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(imageRecycler);
        // The adapter is set synchronously above, so the bar is hidden before the view is
        // returned.
        loadingBar.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((i)requireActivity()).s().f();
    }
}
