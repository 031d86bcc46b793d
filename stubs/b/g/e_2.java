// Stand-in for androidx.collection.LongSparseArray<E> (short name b.g.e_2), used by the DAOs' relation loading:
// hands on to the real androidx.collection.LongSparseArray. f = get, h = isEmpty, i = keyAt, j = put, k = size,
// l = valueAt.
package b.g;

import androidx.collection.LongSparseArray;

public class e_2<E> extends LongSparseArray<E> {

    public e_2(int initialCapacity) {
        super(initialCapacity);
    }

    /** get(key) */
    public E f(long key) {
        return get(key);
    }

    /** isEmpty() */
    public boolean h() {
        return isEmpty();
    }

    /** keyAt(index) */
    public long i(int index) {
        return keyAt(index);
    }

    /** put(key, value) */
    public void j(long key, E value) {
        put(key, value);
    }

    /** size() */
    public int k() {
        return size();
    }

    /** valueAt(index) */
    public E l(int index) {
        return valueAt(index);
    }
}
