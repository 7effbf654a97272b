package com.talrera.bean.address;

/**
 * Base of items that a list marks as picked.
 */
public class BaseCheck {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
