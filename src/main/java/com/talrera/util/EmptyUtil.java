/*
 * A final class with no members, so nothing can extend it.
 */
package com.talrera.util;

public final class EmptyUtil {
}
