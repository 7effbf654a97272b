/* Stand-in for the Meizu push SDK (not served by any registry here): only the members g_2 calls.
 * A holder of the object that calls are handed on to. */
package com.meizu.cloud.pushsdk.d;

class h<T> {

    private final T target;

    h(T target) {
        this.target = target;
    }

    T b() {
        return target;
    }
}
