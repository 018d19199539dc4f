/*
 * Holds one HTTP request's URL, method (GET until set) and named parameters, and renders the
 * parameters as a form-encoded string. The pairs follow the order in which keys were first added,
 * since the map is a LinkedHashMap.
 */
package com.renlalia;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestPackage {
    private String url;
    private String method = "GET";
    private Map<String, String> params = new LinkedHashMap<>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParam(String key, String value) {
        // Setting an existing key again replaces its value but keeps its first position.
        params.put(key, value);
    }

    // key=value pairs joined by '&', keys and values URL-encoded as UTF-8
    public String getEncodedParams() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The '&' goes before every pair but the first: a=1 then b=x y gives a=1&b=x+y.
            if (sb.length() > 0) {
                sb.append("&");
            }
            try {
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                sb.append("=");
                sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }
}
