/*
 * Checks, under Robolectric, that the toast layout inflates through its view binding on an
 * AppCompatActivity taken through setup(). It compares the bound text view's id with R's, its
 * class, the layout id's entry name, and the s10_5 dimension in density units.
 */
package com.talrera.compose.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.talrera.compose.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The aapt-built resources serve the hand-written R's pinned ids, under the app's AppCompat theme. */
@RunWith(RobolectricTestRunner.class)
public class DialogToastViewBindingTest {

    @Test
    public void toastLayoutInflatesThroughItsBindingWithPinnedIds() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialogToastViewBinding binding = DialogToastViewBinding.inflate(activity.getLayoutInflater());

        // A null support action bar shows the theme in force gives this activity no action bar.
        assertNull(activity.getSupportActionBar());
        assertEquals(R.id.tv_toast, binding.tvToast.getId());
        // An AppCompatTextView here shows the view came through the AppCompat inflation the
        // activity's layout inflater supplies.
        assertTrue(binding.tvToast instanceof AppCompatTextView);
        assertEquals("dialog_toast_view",
                activity.getResources().getResourceEntryName(R.layout.dialog_toast_view));
        // getDimension returns pixels, so dividing by density turns it back into density units: at
        // density 2, 21 px / 2 = 10.5. The 0.01 delta absorbs float rounding.
        assertEquals(10.5f, activity.getResources().getDimension(R.dimen.s10_5)
                / activity.getResources().getDisplayMetrics().density, 0.01f);
    }
}
