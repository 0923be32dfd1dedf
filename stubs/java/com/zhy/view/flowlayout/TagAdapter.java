// Stand-in for FlowLayout's TagAdapter (com.zhy.view.flowlayout, not served): the tags' data and
// the view made for each.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * Unlike the library's TagAdapter, this one has no notifyDataChanged and no selection state.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public TagAdapter(T[] datas) {
        this(datas == null ? null : Arrays.asList(datas));
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
