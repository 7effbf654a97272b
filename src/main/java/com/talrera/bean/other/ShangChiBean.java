/*
 * Serializable prize-pool state with a list of prize entries, plus static helpers that turn an int
 * type code into a colour, a label and small and large drawable ids. Three helpers share one
 * grouping: -1 and -2, then 1 to 3, then 4 to 6, then every other value. getTypeString instead
 * gives each code its own label. getTypeColor reads resources through App.mContext, so that
 * context must be set before it is called.
 */
package com.talrera.bean.other;

import com.dravitor.wheretogo.R;
import com.talrera.module.app.App;

import java.io.Serializable;
import java.util.List;

public class ShangChiBean implements Serializable {

    public int leftNum;
    public int poolNum;
    public List<LotteryVos> list;//奖励列表
    public int poolStock;//示例：总gc池2598
    public int poolSize;//示例：共享gc池36件/总
    public String lotteryDesc;
    public String suiteDesc;//新版(ichiban)说明
    public int lotteryNum;//gc兑换次数/总

    /**
     * Non-static inner class that implements Serializable itself; serializing an entry also writes
     * its enclosing ShangChiBean through the implicit outer reference.
     */
    public class LotteryVos implements java.io.Serializable {
        public String probability;//1：SSR，2：S，3：A，4：B，5：C
        public int rewardType;//类型：1实物，2红包 3礼品卡
        public int prizeType;
        public String fontColor;//名字字体颜色
        public String dollName;//奖品图标名称
        public String bgImg;//方块背景
        public String loRewName;//尚弛之主奖品名称
        public String point;//x1
        public int totalStock;//库存
        public int stock; //剩余库存
        public String dollId;  //奖品Id
        public String dollImg;// 图片 url

    }

    /**
     * Returns a resolved colour int, not a resource id. Example: type 5 falls in the 4 to 6 group
     * and yields bm; -1 and -2 both yield fk; 0 or 7 fall through to ct.
     */
    public static int getTypeColor(int type) {
        switch (type) {
            case -1:
                return App.mContext.getResources().getColor(R.color.fk);
            case -2:
                return App.mContext.getResources().getColor(R.color.fk);
            case 1:
            case 2:
            case 3:
                return App.mContext.getResources().getColor(R.color.gb);
            case 4:
            case 5:
            case 6:
                return App.mContext.getResources().getColor(R.color.bm);
            default:
                return App.mContext.getResources().getColor(R.color.ct);
        }
    }

    /**
     * -1 gives First and -2 gives Last; other values index the alphabet at type - 1, so 1 gives A
     * and 26 gives Z. Type 0, values below -2 and values above 26 fall outside the array and throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String getTypeString(int type) {
        if (type == -1) {
            return "First";
        } else if (type == -2) {
            return "Last";
        } else {
            String[] str = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
            return str[type - 1];
        }
    }

    /**
     * Returns a small-icon drawable id with the same groups as getTypeColor: -1 and -2 give t0, 1
     * to 3 give t2, 4 to 6 give t4, anything else t6.
     */
    public static int getTypeIcon(int type) {
        switch (type) {
            case -1:
                return R.drawable.t0;
            case -2:
                return R.drawable.t0;
            case 1:
            case 2:
            case 3:
                return R.drawable.t2;
            case 4:
            case 5:
            case 6:
                return R.drawable.t4;
            default:
                return R.drawable.t6;
        }
    }

    /**
     * Large-icon counterpart of getTypeIcon with the same groups: -1 and -2 give sz, 1 to 3 give
     * t1, 4 to 6 give t3, anything else t5.
     */
    public static int getTypeIconBig(int type) {
        switch (type) {
            case -1:
                return R.drawable.sz;
            case -2:
                return R.drawable.sz;
            case 1:
            case 2:
            case 3:
                return R.drawable.t1;
            case 4:
            case 5:
            case 6:
                return R.drawable.t3;
            default:
                return R.drawable.t5;
        }
    }
}
