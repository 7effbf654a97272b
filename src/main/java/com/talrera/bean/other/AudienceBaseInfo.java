/*
 * Serializable holder of an audience count plus a list of users; the count is its own field and is
 * not derived from the list size.
 */
package com.talrera.bean.other;

import java.io.Serializable;
import java.util.List;

public class AudienceBaseInfo implements Serializable {

    public int audience;
    public List<AudienceUser> list;

    public static class AudienceUser implements Serializable{
        public String avatar;
        public String username;
    }
}
