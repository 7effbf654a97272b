/*
 * attachDataSource copies the items and shows the first one's text. A tap calls showDropDown. It
 * builds one ListPopupWindow anchored to this view, sets a fresh adapter over the items, widens
 * the popup to fit them and shows it. onItemClick stores the position, shows that item's text,
 * closes the popup and then tells the listener.
 */
package com.talrera.view.weiget.spinner.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down picker: shows the selected item's text, and a tap opens the list of the attached
 * items below it. Picking one shows it and tells the listener.
 */
public class NiceSpinner extends AppCompatTextView {

    /**
     * References are copied in, so later changes to the caller's list appear only after another
     * attachDataSource.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * Stays 0 even when there are no items.
     */
    private int selectedIndex;
    private OnSpinnerItemSelectedListener onSpinnerItemSelectedListener;
    private ListPopupWindow popup;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, @Nullable AttributeSet attrs) {
        // Uses the default TextView style, so the picker looks like plain text.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        // Set here, so a later setOnClickListener from outside would replace it and taps would no
        // longer open the list.
        setOnClickListener(this::showDropDown);
    }

    /**
     * Replaces the items and selects the first one.
     */
    public <T> void attachDataSource(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        selectedIndex = 0;
        // An empty or null list shows empty text.
        setText(items.isEmpty() ? "" : String.valueOf(items.get(0)));
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        onSpinnerItemSelectedListener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private void showDropDown(View view) {
        // With no items a tap does nothing.
        if (items.isEmpty()) {
            return;
        }
        // The popup is made once and reused on later taps.
        if (popup == null) {
            popup = new ListPopupWindow(getContext());
            popup.setAnchorView(this);
            popup.setModal(true);
            popup.setOnItemClickListener(this::onItemClick);
        }
        // A new adapter on each show picks up the current items; rows show each item's toString.
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items);
        popup.setAdapter(adapter);
        // As wide as the picker, or as its widest item.
        int widest = getWidth();
        // A throwaway parent lets getView build rows with layout params for measuring.
        FrameLayout parent = new FrameLayout(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, parent);
            // Measuring unbounded gives each row's natural, unwrapped width.
            row.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            widest = Math.max(widest, row.getMeasuredWidth());
        }
        // For example, a 200-pixel picker with rows of 150 and 260 gets a 260-pixel popup.
        popup.setContentWidth(widest);
        popup.show();
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        setText(String.valueOf(items.get(position)));
        // popup is not null here because only its rows call this.
        popup.dismiss();
        if (onSpinnerItemSelectedListener != null) {
            onSpinnerItemSelectedListener.onItemSelected(this, view, position, id);
        }
    }
}
