/* Stand-in for the QQ open SDK (not served by any registry here): only the members this app calls. */
package com.tencent.tauth;

public class UiError {

    public String errorMessage;
}
