/*
 * Stand-in for the wheel widget's list adapter (kankan.wheel.widget.adapters.ListWheelAdapter):
 * shows each list element's toString.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

import java.util.List;

public class ListWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final List<T> items;

    public ListWheelAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items.get(index).toString();
    }
}
