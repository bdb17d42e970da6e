// Stand-in for OkGo (com.lzy.okgo): not served on Maven Central here. Bytes transferred of a request or response body.
package com.lzy.okgo.model;

public class Progress {

    public final long currentSize;
    /** -1 when the length is unknown. */
    public final long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}
