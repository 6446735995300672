/*
 * Bundles an HTTP response object with header and parameter maps into one SerializableBase value.
 * The constructor stores the three references without copying them, and the class declares no
 * accessors.
 */
package com.welralio.core.request;

import com.welralio.core.entity.serializable.SerializableBase;
import com.welralio.core.http.BaseHttpResponse;

import java.util.Map;

public class RequestParams extends SerializableBase {
    private BaseHttpResponse request;
    private Map<String, String> headers;
    private Map<String, String> params;

    public RequestParams(BaseHttpResponse request, Map<String, String> headers, Map<String, String> params) {
        this.request = request;
        this.headers = headers;
        this.params = params;
    }
}
