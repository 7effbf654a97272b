/*
 * Response holder with a code, a message, and data listing audience entries together with a more
 * flag.
 */
package com.talrera.bean.live;

import com.talrera.bean.im.Audience;

import java.util.List;

public class RoomAudience {

    public int code;
    public String msg;
    public Data data;

    public static class Data {

        public boolean more;
        public List<Audience> audience;


    }
}
