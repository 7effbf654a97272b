package com.talrera.bean.other;

/**
 * One report category; the list marks the picked one.
 */
public class ReportInfo {

    public String content;
    private boolean selected;

    public ReportInfo(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
