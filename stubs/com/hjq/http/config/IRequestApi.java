/* Stand-in for EasyHttp (not served by any registry here): only the members this app calls. */
package com.hjq.http.config;

/**
 * A request: getApi is the path appended to the host. Its fields, except static, transient and
 * {@link com.hjq.http.annotation.HttpIgnore} ones, are sent as query parameters.
 */
public interface IRequestApi {
    String getApi();
}
