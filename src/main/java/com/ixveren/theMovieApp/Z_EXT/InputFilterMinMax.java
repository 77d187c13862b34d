package com.ixveren.theMovieApp.Z_EXT;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects edits that would leave an integer outside the bounds. The bounds are inclusive and may
 * be given in either order.
 */
public class InputFilterMinMax implements InputFilter {
    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Returning null accepts the edit unchanged; a leading minus is let through without a
            // range check.
            if (source.length() != 0 && source.charAt(0) == '-'){
                return null;
            }

            try {
                // The candidate is the existing text with dstart..dend replaced by the new text. For
                // example, "3" typed at the start of "12" is checked as 312.
                int input = Integer.parseInt(dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length()));
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) { }

            // Returning "" drops the inserted text. Text that is not a number, including empty,
            // ends up here.
            return "";
        }

    private boolean isInRange(int bound1, int bound2, int value) {
        return bound2 > bound1 ? value >= bound1 && value <= bound2 : value >= bound2 && value <= bound1;
    }
}
