package kankan.wheel.widget;

/**
 * Stand-in for kankan.wheel.widget.OnWheelScrollListener (android-wheel library, not served by any
 * registry): told when a drag of the wheel starts and when it ends.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
