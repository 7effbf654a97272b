/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.talrera.module.common;

public final class CommonUtils {
}
