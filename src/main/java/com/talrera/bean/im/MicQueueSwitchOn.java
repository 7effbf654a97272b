/*
 * Holds the microphone-queue switch and mic status as int attributes, plus authorized.
 */
package com.talrera.bean.im;

import org.simpleframework.xml.Attribute;

public class MicQueueSwitchOn {
    public MicQueue micQueue;
    public int authorized;

    public static class MicQueue {
        @Attribute(required = false)
        public int switchOn;
        @Attribute(required = false)
        public int micStatus;
    }
}
