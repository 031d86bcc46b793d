package app.util;

/**
 * Small text, view and date helpers shared by the sub-apps. The code imports this one class under
 * several package names; those imports point here.
 */
public final class StringUtils {

    private StringUtils() {
    }

    // ---- Expense Manager (names as its callers use them) ----

    /** LayoutInflater.from(parent's context).inflate(layout, root, attach) */
    public static android.view.View inflate(android.view.ViewGroup parent, int layout,
                                            android.view.ViewGroup root, boolean attach) {
        return android.view.LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    // ---- backup and restore ----

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    /** Gson's fromJson: the restore reads back what the backup wrote with Gson. */
    public static <T> T fromJson(String json, Class<T> type) {
        return new com.google.gson.Gson().fromJson(json, type);
    }

    /** builder + a + b as a string. */
    public static String appendAndBuild(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    /** Shows builder + value in the view. */
    public static void appendAndSetText(StringBuilder builder, int value, android.widget.TextView view) {
        view.setText(builder.append(value).toString());
    }

    public static void appendIntAndSetText(StringBuilder builder, int value, android.widget.TextView view) {
        view.setText(builder.append(value).toString());
    }

    public static void appendYearTo(StringBuilder builder, int year, android.widget.TextView view) {
        view.setText(builder.append(year).toString());
    }

    /** Shows builder + the amount formatted by format in the view. */
    public static void appendFormattedAndSetText(java.text.NumberFormat format, long amount,
                                                 StringBuilder builder, android.widget.TextView view) {
        view.setText(builder.append(format.format(amount)).toString());
    }

    public static void formatAmount(java.text.NumberFormat format, long amount, StringBuilder builder,
                                    android.widget.TextView view) {
        view.setText(builder.append(format.format(amount)).toString());
    }

    public static void setFormattedText(java.text.NumberFormat format, long amount, StringBuilder builder,
                                        android.widget.TextView view) {
        view.setText(builder.append(format.format(amount)).toString());
    }

    /** Sets the view's text colour from a colour resource. */
    public static void setTextColorRes(android.widget.TextView view, int colorRes) {
        view.setTextColor(view.getResources().getColor(colorRes));
    }

    /** Shows prefix + the plain digits of amount (no grouping: the PDF export parses it back). */
    public static void setAmountText(String prefix, long amount, android.widget.TextView view) {
        view.setText(prefix + amount);
    }

    public static void setPrefixedText(String prefix, long amount, android.widget.TextView view) {
        view.setText(prefix + amount);
    }

    /** builder + value + suffix as a string. */
    public static String formatLabel(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** The text typed into an input layout. */
    public static String getText(com.google.android.material.textfield.TextInputLayout layout) {
        return layout.getEditText().getText().toString();
    }

    public static String getTextValue(com.google.android.material.textfield.TextInputLayout layout) {
        return layout.getEditText().getText().toString();
    }

    public static String getInputText(com.google.android.material.textfield.TextInputLayout layout) {
        return layout.getEditText().getText().toString();
    }

    /** Sets a bottom sheet's state (3 = expanded) and returns the behaviour of the second sheet. */
    public static com.google.android.material.bottomsheet.BottomSheetBehavior<android.widget.FrameLayout> prepareBehavior(
            android.widget.FrameLayout sheet, int state, android.widget.FrameLayout sheet2) {
        com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet).setState(state);
        return com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet2);
    }

    public static com.google.android.material.bottomsheet.BottomSheetBehavior<android.widget.FrameLayout> layoutParamsOf(
            android.widget.FrameLayout sheet, int state, android.widget.FrameLayout sheet2) {
        return prepareBehavior(sheet, state, sheet2);
    }

    public static com.google.android.material.bottomsheet.BottomSheetBehavior<android.widget.FrameLayout> behaviorWithState(
            android.widget.FrameLayout sheet, int state, android.widget.FrameLayout sheet2) {
        return prepareBehavior(sheet, state, sheet2);
    }

    // ---- Personal Notes / Remind Me ----

    /**
     * (calendar's field + base) * unit1 * unit2, e.g. (minute + hour * 60) * 60 * 1000: the
     * milliseconds since midnight, to the minute.
     */
    public static long toMillis(java.util.Calendar calendar, int field, int base, int unit1, int unit2) {
        return (long) (calendar.get(field) + base) * unit1 * unit2;
    }

    // ---- Remind Me ----

    /** Same as toMillis. */
    public static long timeMillis(java.util.Calendar calendar, int field, int base, int unit1, int unit2) {
        return toMillis(calendar, field, base, unit1, unit2);
    }

    /** Same as toMillis. */
    public static long computeMillis(java.util.Calendar calendar, int field, int base, int unit1, int unit2) {
        return toMillis(calendar, field, base, unit1, unit2);
    }

    /** The text typed into an input layout, without leading and trailing blanks. */
    public static String inputText(com.google.android.material.textfield.TextInputLayout layout) {
        return layout.getEditText().getText().toString().trim();
    }

    public static String textOf(com.google.android.material.textfield.TextInputLayout layout) {
        return inputText(layout);
    }

    /** Adds the view's text to the list. */
    public static void addText(android.widget.TextView view, java.util.List<String> list) {
        list.add(view.getText().toString());
    }

    /** Sets the view's text colour from a colour resource. */
    public static void setTextColor(android.widget.TextView view, int colorRes) {
        setTextColorRes(view, colorRes);
    }

    /** Colours the view's text with a colour resource resolved through the fragment. */
    public static void setTextColor(androidx.fragment.app.Fragment fragment, int colorRes, android.widget.TextView view) {
        view.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), colorRes));
    }

    /** Colours the card's background with a colour resource resolved through the fragment. */
    public static void setCardColor(androidx.fragment.app.Fragment fragment, int colorRes,
                                    com.google.android.material.card.MaterialCardView card) {
        card.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), colorRes));
    }

    /**
     * Fills the shape with a colour resource resolved through the fragment. The shape is made
     * mutable first: shapes inflated from one resource share their state, so recolouring one label
     * would otherwise recolour every label (and the next screen's) too.
     */
    public static void setDrawableColor(androidx.fragment.app.Fragment fragment, int colorRes,
                                        android.graphics.drawable.GradientDrawable drawable) {
        drawable.mutate();
        drawable.setColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), colorRes));
    }

    // ---- Account Manager (names as its callers use them) ----

    /** The sheet's behaviour set to state (BottomSheetBehavior.STATE_*), as prepareBehavior. */
    public static com.google.android.material.bottomsheet.BottomSheetBehavior<android.widget.FrameLayout> c(
            android.widget.FrameLayout sheet, int state, android.widget.FrameLayout sheet2) {
        return prepareBehavior(sheet, state, sheet2);
    }

    /** new StringBuilder(start) */
    public static StringBuilder B(String start) {
        return new StringBuilder(start);
    }
}
