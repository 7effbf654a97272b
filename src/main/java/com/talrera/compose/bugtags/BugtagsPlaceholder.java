/*
 * Declares an empty final class with no fields or methods.
 */
package com.talrera.compose.bugtags;

public final class BugtagsPlaceholder {
}
