package com.talrera.bugtags;

/**
 * Watcher for the person dropdown search field. Only onTextChanged acts; the other two callbacks
 * are required by the interface.
 */
class LeweiBugtagsReporterActivity$7 implements android.text.TextWatcher {
    final /* synthetic */ LeweiBugtagsReporterActivity this$0;
    final /* synthetic */ android.widget.LinearLayout val$dropdown;
    final /* synthetic */ String[] val$isOther;
    final /* synthetic */ String[] val$items;
    final /* synthetic */ LeweiBugtagsReporterActivity.OnPersonPicked val$onPicked;
    final /* synthetic */ android.widget.Button val$trigger;

    LeweiBugtagsReporterActivity$7(final com.talrera.bugtags.LeweiBugtagsReporterActivity this$0, final android.widget.LinearLayout dropdown, final String[] items, final String[] isOther, final android.widget.Button trigger, final com.talrera.bugtags.LeweiBugtagsReporterActivity.OnPersonPicked onPicked) {
        this.this$0 = this$0;
        this.val$dropdown = dropdown;
        this.val$items = items;
        this.val$isOther = isOther;
        this.val$trigger = trigger;
        this.val$onPicked = onPicked;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The current pick is read from the trigger on every keystroke rather than captured once.
        // A person chosen after this watcher was attached still shows as selected in the filtered
        // list.
        this.this$0.filterPersonItems(this.val$dropdown, val$items, val$isOther, s.toString(), this.this$0.selectedPersonOf(this.val$trigger), this.val$onPicked);
    }

    public void afterTextChanged(android.text.Editable s) {
    }
}
