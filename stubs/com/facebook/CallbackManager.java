// Plain stand-in for the Facebook sign-in service's CallbackManager.
package com.facebook;

public interface CallbackManager {
}
