package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * Stand-in for kankan.wheel.widget.adapters.NumericWheelAdapter (android-wheel library, not served
 * by any registry): the numbers minValue..maxValue as wheel items.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context, 0);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        return Integer.toString(minValue + index);
    }
}
