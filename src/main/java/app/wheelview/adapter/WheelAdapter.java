package app.wheelview.adapter;

/**
 * The items of one wheel of a picker: how many there are and the item at an index.
 */
public interface WheelAdapter {

    /**
     * The number of items; the index given to getItem stays below this count.
     */
    int getCount();

    Object getItem(int index);
}
