/*
 * Provides the widgets a bug-report form is built from: labels, text inputs, action buttons, and
 * option fields whose value lives in the button's tag. A subclass supplies each field's starting
 * value through fieldValue. addOptionField registers every option button in fieldButtons under its
 * key. collectMissingRequiredFields later walks FIELD_KEYS_AND_LABELS against that map to list the
 * labels still unset.
 */
package com.talrera.bugtags;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The form parts the reporter and the draft screen share: labels, text inputs, field buttons that
 * keep their value in the tag, option fields picked from a dialog, action buttons, and the check
 * of the required fields.
 */
abstract class LeweiBugtagsFormActivity extends Activity {
    /**
     * Each row is a field key and its label. The row order sets the order in which
     * collectMissingRequiredFields lists missing labels.
     */
    static final String[][] FIELD_KEYS_AND_LABELS = {
            {"status", "状态"},
            {"assignees", "处理人"},
            {"priority", "优先级"},
            {"severity", "严重程度"},
            {"testers", "测试人员"},
            {"defect_type", "缺陷类型"},
            {"operating_system", "操作系统"},
            {"developers", "开发人员"},
            {"reviewers", "审核人"},
            {"test_version", "测试版本"}
    };
    static final int PAGE_BACKGROUND_COLOR = 0xFFF5F6FA;
    static final int ACCENT_COLOR = 0xFF282438;
    static final int BUTTON_COLOR = 0xFF8057F6;

    /**
     * The map is keyed by field key and filled by addOptionField. A key never added here counts as
     * missing when the fields are checked.
     */
    final Map<String, Button> fieldButtons = new LinkedHashMap<>();

    /**
     * The value a field shows when the form opens.
     */
    abstract String fieldValue(String key);

    void addOptionField(LinearLayout parent, String key, String label,
                        String[] options, boolean required) {
        addWithTopMargin(parent, createLabel(label + (required ? "（必填）" : "（选填）")), 14);
        Button button = createFieldButton(fieldValue(key));
        // Options are merged at each click, not once, so the value chosen last always leads the
        // dialog's list even when it is not one of the given options.
        button.setOnClickListener(ignored -> showOptionDialog(label, button, mergeOptions(
                options, getButtonValue(button))));
        parent.addView(button, new LinearLayout.LayoutParams(-1, dp(48)));
        fieldButtons.put(key, button);
    }

    /**
     * Trimmed values are deduplicated in insertion order and blanks are dropped. For example,
     * options {"高", " 中", "", "高"} with current "低" give {"低", "高", "中"}.
     */
    String[] mergeOptions(String[] options, String currentValue) {
        Set<String> values = new LinkedHashSet<>();
        if (currentValue != null && !currentValue.trim().isEmpty()) {
            values.add(currentValue.trim());
        }
        for (String option : options) {
            if (option != null && !option.trim().isEmpty()) {
                values.add(option.trim());
            }
        }
        return values.toArray(new String[0]);
    }

    void addWithTopMargin(LinearLayout parent, View child, int topDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = dp(topDp);
        parent.addView(child, params);
    }

    EditText createTextInput(String hint, boolean multiline) {
        EditText input = new EditText(this);
        input.setTextSize(16);
        input.setTextColor(0xFF282438);
        input.setHintTextColor(0xFF9993A3);
        input.setHint(hint);
        input.setPadding(dp(14), dp(8), dp(14), dp(8));
        input.setBackground(createRoundedBackground(Color.WHITE, 0xFFE2DFEA, 1, 12));
        input.setInputType(multiline ? InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        return input;
    }

    TextView createLabel(String text) {
        TextView label = new TextView(this);
        label.setText(text);
        label.setTextSize(14);
        label.setTextColor(0xFF5D5668);
        return label;
    }

    Button createSecondaryButton(String text) {
        Button button = createActionButton(text);
        button.setTextColor(BUTTON_COLOR);
        button.setBackground(createRoundedBackground(0xFFFAF9FF, 0xFFE3DDFE, 1, 13));
        return button;
    }

    Button createFieldButton(String value) {
        Button button = new Button(this);
        button.setAllCaps(false);
        button.setTextSize(16);
        button.setTextColor(0xFF282438);
        button.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        button.setPadding(dp(14), 0, dp(14), 0);
        button.setBackground(createRoundedBackground(Color.WHITE, 0xFFE2DFEA, 1, 12));
        setButtonValue(button, value);
        return button;
    }

    Button createActionButton(String text) {
        Button button = new Button(this);
        button.setText(text);
        button.setAllCaps(false);
        button.setTextSize(16);
        button.setTextColor(Color.WHITE);
        button.setBackground(createRoundedBackground(BUTTON_COLOR, BUTTON_COLOR, 0, 13));
        button.setLayoutParams(new LinearLayout.LayoutParams(-1, dp(52)));
        return button;
    }

    GradientDrawable createRoundedBackground(
            int fillColor, int strokeColor, int strokeDp, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(dp(radiusDp));
        if (strokeDp > 0) {
            drawable.setStroke(dp(strokeDp), strokeColor);
        }
        return drawable;
    }

    /**
     * The tag keeps the trimmed value while the text shows "请选择" when it is empty. Readers must
     * use getButtonValue, not the text.
     */
    void setButtonValue(Button button, String value) {
        String cleaned = value == null ? "" : value.trim();
        button.setTag(cleaned);
        button.setText(cleaned.isEmpty() ? "请选择" : cleaned);
    }

    String getButtonValue(Button button) {
        Object value = button.getTag();
        // A missing or non-String tag reads as "".
        return value instanceof String ? ((String) value).trim() : "";
    }

    void showOptionDialog(final String title, final Button button, final String[] options) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setItems(options, (dialog, which) -> setButtonValue(button, options[which]))
                .setNeutralButton("清空", (dialog, which) -> setButtonValue(button, ""))
                .show();
    }

    /**
     * Converts dp to pixels with rounding. At density 2.75, dp(48) = 132.
     */
    int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * The placeholders "未设置" and "-空-" count as no value, just like null or blank.
     */
    boolean hasValue(String value) {
        return value != null && !value.trim().isEmpty()
                && !"未设置".equals(value) && !"-空-".equals(value);
    }

    /**
     * Every key of the table is checked, and the missing labels are joined with "、". For example,
     * an unset status and priority give "状态、优先级", and the result is "" when all are set.
     */
    String collectMissingRequiredFields() {
        StringBuilder missing = new StringBuilder();
        for (String[] field : FIELD_KEYS_AND_LABELS) {
            Button button = fieldButtons.get(field[0]);
            if (!hasValue(button == null ? "" : getButtonValue(button))) {
                if (missing.length() > 0) {
                    missing.append("、");
                }
                missing.append(field[1]);
            }
        }
        return missing.toString();
    }
}
