/*
 * Adapts a List to WheelAdapter: the count is the list size, and an index outside the list yields
 * an empty string instead of throwing.
 */
package app.picker.adapter;

import app.wheelview.adapter.WheelAdapter;

import java.util.List;

public class ListWheelAdapter<T> implements WheelAdapter {

    public List<T> items;

    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

}
