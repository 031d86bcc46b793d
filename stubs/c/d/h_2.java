// Plain stand-in for the Facebook sign-in service's FacebookCallback.
package c.d;

import com.facebook.FacebookException;

public interface h_2<T> {
    default void onSuccess(T result) {
    }

    default void onCancel() {
    }

    default void onError(FacebookException error) {
    }
}
