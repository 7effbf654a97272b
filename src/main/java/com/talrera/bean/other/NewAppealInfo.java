/*
 * Pairs a list of selectable appeal reasons with the details of one appeal. AppealCatalog items
 * carry a reason id and a private selected flag, while AppealInfoVo holds the appeal record, whose
 * selectedId refers to one of those reasons.
 */
package com.talrera.bean.other;

import java.util.List;

public class NewAppealInfo {

    public List<AppealCatalog> appealCatalog;

    public AppealInfoVo infoVo;

    public static class AppealCatalog {
        public String reasonId; //原因id
        public String reasonName; //原因名字

        /**
         * selected starts false, and setSelected changes only this item, so keeping one reason
         * chosen is left to the caller.
         */
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static class AppealInfoVo {
        public String appealReason; //申述原因 两段文字拼接在一起了
        public String appealUserRemark; //用户补充说明
        public String dollId; //公仔id
        public String dollName; //公仔名字
        public String fileIds; //图片拼接
        public String gameId; //抓取id
        public String icon; //娃娃封面
        public String machineId; //房间id
        public String selectedId; //原因id
        public long time; //申述时间
        public int status; //申述状态
    }
}
