/*
 * Declares an empty public final class with no fields or methods.
 */
package com.talrera.bugtags;

public final class EmptyHolderNorth {
}
