// Stand-in for the short name of androidx.lifecycle.Observer: a real Observer whose onChanged
// hands on to the short-named a(T) that the code implements.
package b.r;

import androidx.lifecycle.Observer;

public interface r<T> extends Observer<T> {
    void a(T t);

    @Override
    default void onChanged(T t) {
        a(t);
    }
}
