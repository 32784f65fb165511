// Stand-in for lidroid xUtils 2's ResponseInfo (no registry serves it): a successful reply, with the
// public fields the app reads.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
