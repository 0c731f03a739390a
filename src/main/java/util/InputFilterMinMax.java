/*
 * An Android input filter that keeps an edit only when the resulting text parses as a number
 * within the bounds, given in either order. It also keeps a non-negative number below a positive
 * lower bound, so users can type up toward the minimum one digit at a time. Returning null keeps
 * the edit; returning an empty string drops it.
 */
package util;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;

public class InputFilterMinMax implements InputFilter {

    private String TAG = getClass().getSimpleName();
    private Double min, max;

    public InputFilterMinMax(Double min, Double max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Double.parseDouble(min);
        this.max = Double.parseDouble(max);
    }



    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Builds the prospective text from dest before the edit, the inserted slice, and dest
            // after it. For example, dest "5" with "0" inserted at position 1 gives "50".
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            Double input = Double.parseDouble(result);
            if (isInRange(min, max, input) || isPartialBelowMin(min, max, input))
                return null;
        } catch (NumberFormatException nfe) {
            // Empty text, a lone "-" or a lone "." fails to parse and falls through to rejection,
            // so clearing the field entirely is also refused.
            Log.e(TAG, "filter: ", nfe.getCause());
        }
        return "";
    }

    private boolean isPartialBelowMin(Double a, Double b, Double c) {
        double lo = Math.min(a, b);
        // For example, with bounds 10 and 100, typing 5 is out of range, but 0 ≤ 5 < 10, so it is
        // kept; when the lower bound is 0 or negative this never applies.
        return lo > 0 && c >= 0 && c < lo;
    }

    private boolean isInRange(Double a, Double b, Double c) {
        // Orders the bounds first, so (100, 10) behaves like (10, 10 to 100 inclusive); both ends
        // are inclusive.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
