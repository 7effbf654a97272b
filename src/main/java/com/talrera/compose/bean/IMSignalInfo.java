/*
 * Holds one public integer code, supplied by the constructor.
 */
package com.talrera.compose.bean;

public class IMSignalInfo {
    public int code;

    public IMSignalInfo(int code) {
        this.code = code;
    }
}
