/*
 * Mutable holder for one locking flag, false until set.
 */
package com.talrera.compose.bean;

public class Lock {
    /**
     * 锁定状态
     */
    public boolean locking;
}
