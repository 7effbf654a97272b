/*
 * Static leakCanaryInstall hook; its empty body makes every call a no-op.
 */
package com.talrera.module.app;

public final class AppToolsKt {
    public static final void leakCanaryInstall() {
    }
}
