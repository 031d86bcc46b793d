/*
 * Builds and shows a bottom sheet that offers two image sources for a new transaction. Each click
 * creates a new BottomSheetDialog from am_image_picker_dialog and stores it in pickerDialog,
 * replacing any earlier one. The sheet's container is set to skip the collapsed state and to be
 * hideable. The two image views inside it get the gallery and camera listeners, which receive the
 * same fragment.
 */
package app.accountmanager.listeners;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.util.StringUtils;

import com.app.accountmanager.fragment.AddTransactionFragment;
import com.app.mymanager.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ImagePickerClickListener implements View.OnClickListener {

    public final AddTransactionFragment fragment;

    public ImagePickerClickListener(AddTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View clickedView)
    {
        AddTransactionFragment fragment=this.fragment;
        Context context=fragment.requireContext();
        // The dialog is kept on the fragment, so code that holds the fragment, such as the gallery
        // and camera listeners, can reach the sheet that is currently open.
        fragment.pickerDialog = new BottomSheetDialog(context);
        fragment.pickerDialog.setContentView(R.layout.am_image_picker_dialog);

        FrameLayout dialogParent=(FrameLayout) fragment.pickerDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior=StringUtils.c(dialogParent, 3, dialogParent);

        bottomSheetBehavior.setSkipCollapsed(true);
        BottomSheetBehavior.from(dialogParent).setHideable(true);

        // thumbnailLeft is the gallery view and thumbnailRight the camera view. Both lookups
        // succeed only because setContentView ran first.
        fragment.thumbnailLeft=fragment.pickerDialog.findViewById(R.id.iv_gallery);
        fragment.thumbnailRight=fragment.pickerDialog.findViewById(R.id.iv_camera);

        fragment.thumbnailLeft.setOnClickListener(new AddTransactionGalleryClickListener(fragment));
        fragment.thumbnailRight.setOnClickListener(new AddTransactionCameraClickListener(fragment));
        
        fragment.pickerDialog.show();
    }
        
}
