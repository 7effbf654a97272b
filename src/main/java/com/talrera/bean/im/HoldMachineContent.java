/*
 * Holds details of a held machine: the machine, the user, the time left, the amount, the effect
 * and an isHttpSend flag.
 */
package com.talrera.bean.im;

import org.simpleframework.xml.Attribute;

public class HoldMachineContent {
    /**
     * Has no XML annotation, unlike the attributes of its nested class.
     */
    public HoldMachine holdMachine;

    public static class HoldMachine {
        @Attribute(required = false)
        public String machineId;
        @Attribute(required = false)
        public String username;
        @Attribute(required = false)
        public int leftTime;
        @Attribute(required = false)
        public String amount;
        @Attribute(required = false)
        public String effect;
        @Attribute(required = false)
        public boolean isHttpSend;
    }

}
