/*
 * Creates a new raw, uncompleted CompletableFuture for the caller to complete.
 */
package com.talrera.bugtags;

import java.util.concurrent.CompletableFuture;

public final class FutureFactory {
    public static CompletableFuture newFuture() {
        return new CompletableFuture();
    }
}
