/*
 * Declares a final class with no members, so it holds no constants.
 */
package com.talrera.analytics;

public final class AnalyticsConstants {
}
