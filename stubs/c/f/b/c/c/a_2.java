// Stand-in for a short-named holder of Play services statics (Preconditions, Tasks, the ads
// error logger).
package c.f.b.c.c;

import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class a_2 {
    private a_2() {
    }

    /** Preconditions.checkNotNull(Object, Object) */
    public static <T> T o(T reference, String message) {
        if (reference == null) throw new NullPointerException(message);
        return reference;
    }

    /** the ads SDK's error log */
    public static void c3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    /** Tasks.forResult(T) */
    public static <T> Task<T> I(T result) {
        return Task.forResult(result);
    }

    /** Tasks.forException(Exception) */
    public static <T> Task<T> H(Exception error) {
        return Task.forException(error);
    }

    /** ApiExceptionUtil.fromStatus(Status) */
    public static ApiException J(Status status) {
        return new ApiException(status);
    }
}
