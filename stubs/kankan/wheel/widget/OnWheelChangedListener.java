package kankan.wheel.widget;

/**
 * Stand-in for kankan.wheel.widget.OnWheelChangedListener (android-wheel library, not served by any
 * registry): told when the wheel's current item changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
