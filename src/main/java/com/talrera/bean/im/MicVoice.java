/*
 * Carries an authorized value and a micVoice string.
 */
package com.talrera.bean.im;

public class MicVoice {
    public int authorized;
    public String micVoice;
}
