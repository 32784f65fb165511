// Stand-in for lidroid xUtils 2's RequestParams (no registry serves it): the form fields of a
// request, in the order they were added. A null value is sent as an empty one.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<String[]> bodyParams = new ArrayList<>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value == null ? "" : value});
    }

    /** The fields as name/value pairs; used by HttpUtils to encode the body. */
    public List<String[]> getBodyParams() {
        return bodyParams;
    }
}
