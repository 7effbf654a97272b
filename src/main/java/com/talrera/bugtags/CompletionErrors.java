/*
 * Wraps any throwable in a new CompletionException and returns it without throwing.
 */
package com.talrera.bugtags;

import java.util.concurrent.CompletionException;

public final class CompletionErrors {
    public static CompletionException fail(Throwable error) {
        return new CompletionException(error);
    }
}
