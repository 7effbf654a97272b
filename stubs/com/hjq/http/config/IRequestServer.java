/* Stand-in for EasyHttp (not served by any registry here): only the members this app calls. */
package com.hjq.http.config;

/** The default server: its host serves every IRequestApi that is not itself an IRequestHost. */
public interface IRequestServer extends IRequestHost {
}
