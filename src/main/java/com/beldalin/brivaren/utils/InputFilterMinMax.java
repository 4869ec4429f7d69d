package com.beldalin.brivaren.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for number fields: an edit is refused when the resulting text is not a number
 * between min and max (inclusive). The empty field and a lone "." or "-" are let through so the
 * user can type a number step by step.
 */
public class InputFilterMinMax implements InputFilter {
    private final float min;
    private final float max;

    public InputFilterMinMax(float min, float max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.length() == 0 || ".".equals(result) || "-".equals(result)) {
            return null;
        }
        try {
            float value = Float.parseFloat(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        return "";
    }
}
