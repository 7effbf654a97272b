/*
 * Box-open result for jabber:iq:box:openResult, made of an optional flow text, an Open element
 * whose opener and box details come from attributes, and a seriesType text. isFragmentSend,
 * isHistory and wallsType have no annotations, so parsing never sets them, and they keep false or
 * 0 until code assigns them.
 */
package com.talrera.bean.live;

import com.talrera.bean.im.NameSpace;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@NameSpace(desc = "jabber:iq:box:openResult")
@Root(strict = false)
public class OpenResult {

    @Element(required = false)
    public String flow;

    public boolean isFragmentSend;

    @Element(required = false)
    public Open open;

    /**
     * 序列类型，0不是
     */
    @Element(required = false)
    public String seriesType;

    @Override
    public String toString() {
        // seriesType is left out of this printout. Open has no toString of its own, so it prints
        // in the default Object form.
        return "OpenResult{" +
            "flow='" + flow + '\'' +
            ", open=" + open +
            ", isFragmentSend=" + isFragmentSend +
            '}';
    }

    @Root(strict = false)
    public static class Open implements Serializable {

        @Attribute(required = false)
        public String userid;

        @Attribute(required = false)
        public String nick;

        @Attribute(required = false)
        public String avatar;

        @Attribute(required = false)
        public String boxid;

        @Attribute(required = false)
        public String boxName;

        /**
         * special is text, so callers compare it with strings such as "0" rather than numbers.
         */
        @Attribute(required = false)
        public String special;//0表示拆失败蛋or启普通盒子，1隐藏|PM,2金蛋,3银蛋,4水晶盒子,5砖石盒子

        @Attribute(required = false)
        public String actId;

        public boolean isHistory;

        public int wallsType; // 壁橱类型：0:壁橱 1：共享壁橱

        @Attribute(required = false)
        public int orderType; // 壁橱类型：0：大厅隐藏蛋 ,其它待添加...

    }
}
