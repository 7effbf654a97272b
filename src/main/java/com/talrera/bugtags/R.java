package com.talrera.bugtags;

public final class R {
    private R() {
    }

    public static final class style {
        private style() {
        }

        public static final int LeweiBugtagsReportStartingTheme = 2131886398;
        public static final int LeweiBugtagsTheme = 2131886399;
    }
}
