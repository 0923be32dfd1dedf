/*
 * Tab button showing one icon that swaps between a default and a selected drawable taken from XML
 * attributes. The constructor inflates the layout, finds the icon view and reads both drawables.
 * setSelected then shows the selected or the default drawable.
 */
package com.talvivel.lib_common.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvivel.lib_common.R;

public class TabItemView extends LinearLayout {

    public ImageView iconView;
    public Drawable selectIcon;
    public Drawable defaultIcon;


    public TabItemView(Context context) {
        // With null attrs, obtainStyledAttributes finds no icons, so both drawables stay null.
        this(context, null);

    }

    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated with no parent and then added, so the layout root's own layout parameters are
        // not applied and addView gives it defaults.
        addView(LayoutInflater.from(context).inflate(R.layout.tab_item_view_lay, null));
        iconView = (ImageView) findViewById(R.id.mTabIv);
        readAttributes(attrs);
    }

    public final void readAttributes(AttributeSet attrs) {
        final TypedArray attrArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.TabItemView);
        // 读取图片
        Drawable tmpIcon = attrArray.getDrawable(R.styleable.TabItemView_default_icon);
        // Only the default icon is shown right away; a missing attribute leaves its field null.
        if (tmpIcon != null) {
            defaultIcon = tmpIcon;
            iconView.setImageDrawable(tmpIcon);
        }

        tmpIcon = attrArray.getDrawable(R.styleable.TabItemView_select_icon);
        if (tmpIcon != null) {
            selectIcon = tmpIcon;
        }
        attrArray.recycle();
    }

    @Override
    public void setSelected(boolean selected) {
        // A drawable whose attribute was missing is null here, which clears the image.
        if (selected) {
            iconView.setImageDrawable(selectIcon);
        } else {
            iconView.setImageDrawable(defaultIcon);
        }
    }
}
