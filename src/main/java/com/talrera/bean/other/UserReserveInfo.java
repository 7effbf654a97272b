/*
 * Response with a code, a message and a Data payload describing a reserved room and doll.
 */
package com.talrera.bean.other;

import java.io.Serializable;

public class UserReserveInfo {
    public int code;
    public String msg;
    public Data data;

    /**
     * Static nested class, so Data can be created and serialized without an outer UserReserveInfo;
     * hasReserved defaults to false.
     */
    public static class Data implements Serializable{
        public String roomId;
        public String dollId;
        public String dollName;
        public boolean hasReserved;
    }
}
