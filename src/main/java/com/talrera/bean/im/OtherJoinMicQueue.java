/*
 * Holds another user's microphone-queue entry and an authorized value.
 */
package com.talrera.bean.im;

import org.simpleframework.xml.Attribute;

public class OtherJoinMicQueue {
    public MicQueue micQueue;
    public int authorized;
    public static class MicQueue {
        @Attribute(required = false)
        public int switchOn;
        @Attribute(required = false)
        public int micStatus;
        /**
         * Typed as an int here, while other classes hold username as a string.
         */
        @Attribute(required = false)
        public int username;
    }
}
