/*
 * Holds a room's chip count as a number of fragments against a total. Its plain getters and
 * setters do no checks, so neither value is kept within the other.
 */
package com.talrera.bean.chip;

public final class RoomChipInfo {
    private int fragmentNum;
    private int total;

    public final int getFragmentNum() {
        return this.fragmentNum;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setFragmentNum(int fragmentNum) {
        this.fragmentNum = fragmentNum;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
