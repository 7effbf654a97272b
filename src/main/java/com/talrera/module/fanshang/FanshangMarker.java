/*
 * Declares an empty final class with no fields or methods.
 */
package com.talrera.module.fanshang;

public final class FanshangMarker {
}
