/*
 * Mutable flag holder; isChanage stays false unless true is passed in.
 */
package com.talrera.module.base;

public class FlushRoom {
    public boolean isChanage = false;

    public FlushRoom(){
    }

    public FlushRoom(boolean is){
        isChanage = is;
    }


}
