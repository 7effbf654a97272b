/*
 * Carries a single reservation count as a public int, defaulting to zero.
 */
package com.talrera.bean.other;

public class ReserveCountInfo {
    public int reserveCount;
}
