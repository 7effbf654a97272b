/* Stand-in for EasyHttp (not served by any registry here): only the members this app calls. */
package com.hjq.http.model;

/** The HTTP method of a download. */
public enum HttpMethod {
    GET
}
