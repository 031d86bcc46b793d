// Plain stand-in for the Facebook sign-in service's LoggingBehavior.
package c.d;

public enum y {
    REQUESTS, APP_EVENTS
}
