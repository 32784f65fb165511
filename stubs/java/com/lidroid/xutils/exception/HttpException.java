// Stand-in for lidroid xUtils 2's HttpException (no registry serves it): the failure handed to
// RequestCallBack.onFailure (a non-2xx reply, a timeout or an I/O error).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
