// Plain stand-in for the Facebook sign-in service's DefaultAudience.
package com.facebook.login;

public enum DefaultAudience {
    NONE, ONLY_ME, FRIENDS, EVERYONE
}
