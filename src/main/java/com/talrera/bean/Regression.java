/*
 * Holds a serializable reward set: an id, a title and a list of RewardListBean entries, each a
 * condition, a type and a number kept as strings.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class Regression implements Serializable{

    private static final long serialVersionUID = -3660282920474012790L;

    private String id;
    private String title;
    private List<RewardListBean> rewardList;

    public String getId() {
        return id;
    }

    public List<RewardListBean> getRewardList() {
        return rewardList;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRewardList(List<RewardListBean> rewardList) {
        this.rewardList = rewardList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static, so it holds no outer Regression reference, and Serializable itself, since
     * serializing a Regression with a non-empty rewardList would otherwise fail on its elements.
     */
    public static class RewardListBean implements Serializable {
        /**
         * useCondition : 5
         * type : coin
         * num : 200
         */

        private String useCondition;
        /**
         * All three values stay strings, even numeric ones such as num 200, so callers parse them
         * before any arithmetic.
         */
        private String type;
        private String num;

        public String getNum() {
            return num;
        }

        public String getType() {
            return type;
        }

        public String getUseCondition() {
            return useCondition;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUseCondition(String useCondition) {
            this.useCondition = useCondition;
        }
    }
}
