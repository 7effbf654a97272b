/* Stand-in for EasyHttp (not served by any registry here): only the members this app calls. */
package com.hjq.http.config;

/** The scheme and host (with any leading path) that a request's api path is appended to. */
public interface IRequestHost {
    String getHost();
}
