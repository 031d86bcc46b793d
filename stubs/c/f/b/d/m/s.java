// Stand-in for the short name of Material's MaterialPickerOnPositiveButtonClickListener<S>:
// a(selection) = onPositiveButtonClick(selection).
package c.f.b.d.m;

public interface s<S> {
    void a(S selection);
}
