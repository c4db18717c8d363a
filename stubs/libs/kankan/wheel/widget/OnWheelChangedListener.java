/*
 * Stand-in for the android-wheel widget's change listener (kankan.wheel.widget.OnWheelChangedListener).
 */
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    /** The wheel's current item changed from oldValue to newValue. */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
