/*
 * Button callback for the category delete error dialog; its constructor and onClick have empty
 * bodies.
 */
package app.report.listener;

import android.content.DialogInterface;

public class CategoryErrorOkListener implements DialogInterface.OnClickListener {
    public CategoryErrorOkListener(CategoryDeleteObserver owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
