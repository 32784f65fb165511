// Stand-in for lidroid xUtils 2's HttpRequest (no registry serves it): only its nested HttpMethod
// enum, which the app passes to HttpUtils.send.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
