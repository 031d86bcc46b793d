package app.common.code.util;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom-sheet helper of the reminder list's more-options sheet.
 */
public final class Outlines {

    private Outlines() {
    }

    /**
     * The sheet's behaviour, put in the given state (3 = BottomSheetBehavior.STATE_EXPANDED). The
     * third argument is the same sheet view and is not used again.
     */
    public static <V extends View> BottomSheetBehavior<V> behaviorWithState(V sheet, int state, V unused) {
        BottomSheetBehavior<V> behavior = BottomSheetBehavior.from(sheet);
        behavior.setState(state);
        return behavior;
    }
}
