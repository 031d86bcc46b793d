// Plain stand-in for the in-app update service's InstallState.
package com.google.android.play.core.install;

/**
 * Lacks the library's install error code and package name.
 */
public class InstallState {
    public final int status;
    public final long downloaded;
    public final long total;

    public InstallState(int status, long downloaded, long total) {
        this.status = status;
        this.downloaded = downloaded;
        this.total = total;
    }

    /** installStatus() */
    public int c() {
        return status;
    }

    /** bytesDownloaded() */
    public long a() {
        return downloaded;
    }

    /** totalBytesToDownload() */
    public long e() {
        return total;
    }
}
