/*
 * Cancel callback for the category delete confirmation; its constructor and onClick have empty
 * bodies.
 */
package app.report.listener;

import android.content.DialogInterface;

public class CategoryDeleteCancelListener implements DialogInterface.OnClickListener {

    public CategoryDeleteCancelListener(CategoryDeleteObserver owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
