package com.talrera.bugtags;

/**
 * Re-runs the option filter on every keystroke. It always passes the same captured item arrays and
 * selection set, so each call starts from the full lists and the whole current query.
 */
class LeweiBugtagsReporterActivity$6 implements android.text.TextWatcher {
    final /* synthetic */ LeweiBugtagsReporterActivity this$0;
    final /* synthetic */ android.widget.LinearLayout val$itemsLayout;
    final /* synthetic */ String[] val$isOther;
    final /* synthetic */ String[] val$items;
    final /* synthetic */ java.util.Set val$selected;

    LeweiBugtagsReporterActivity$6(final com.talrera.bugtags.LeweiBugtagsReporterActivity this$0, final android.widget.LinearLayout itemsLayout, final String[] items, final String[] isOther, final java.util.Set selected) {
        this.this$0 = this$0;
        this.val$itemsLayout = itemsLayout;
        this.val$items = items;
        this.val$isOther = isOther;
        this.val$selected = selected;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The full text is passed, not the changed range, so deletions and pastes are handled the
        // same as typing.
        this.this$0.filterOptionItems(this.val$itemsLayout, val$items, val$isOther, s.toString(), this.val$selected);
    }

    public void afterTextChanged(android.text.Editable s) {
    }
}
