/*
 * Displays one row with an icon, a title, a second text line and an arrow, inflated from a layout
 * into itself. bind fills the texts and icon, stores a position and a listener, and makes the row
 * clickable. A click then reports the stored position to the listener's onCount.
 */
package com.talvivel.lib_common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvivel.lib_common.R;

import app.callback.CountListener;

public class RowView extends LinearLayout implements View.OnClickListener{
    public Context context;
    public TextView title;
    public TextView instructions;
    public ImageView arrow;
    public ImageView icon;
    /**
     * -1 means unbound, and onClick reports nothing until bind stores a real position.
     */
    public int position = -1;
    public CountListener listener;
    public RowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be set before initViews, which inflates through this context.
        this.context = context;
        initViews();
    }

    public RowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();

    }
    public RowView(Context context) {
        super(context);
        this.context = context;
        initViews();

    }

    /**
     * drawableId -1 hides the icon instead of setting it. The row becomes clickable only when
     * accessable is true and listener is non-null, and the arrow is hidden when listener is null.
     * bind only hides views and only adds the click listener, so a later bind keeps what an
     * earlier one did.
     */
    public void bind(int drawableId, String h, String k, boolean accessable, int position, CountListener listener) {
        this.listener = listener;
        this.position = position;

        title.setText(h);
        instructions.setText(k);
        if (drawableId != -1) {
            icon.setBackgroundResource(drawableId);
        } else {
            icon.setVisibility(GONE);
        }
        if (accessable && listener != null) {
            setOnClickListener(this);
        }
        if (this.listener == null) {
            arrow.setVisibility(INVISIBLE);
        }

    }

    public final void initViews() {

        // Inflating with this as root attaches the layout's views directly to the row.
        LayoutInflater.from(context).inflate(R.layout.widget_general_row,
                this);

        title = (TextView) this
                .findViewById(R.id.mRowViewTv);
        icon = (ImageView) this.findViewById(R.id.mRowViewIv);
        instructions = (TextView) this
                .findViewById(R.id.mRowViewInstructionsTv);
        arrow = ((ImageView) findViewById(R.id.mRowViewArrowIv));

    }

    /**
     * Sets the title only when icon is non-null, that is, after initViews has found it.
     */
    public void setText(String text) {
        if (icon != null) {
            title.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        if(listener != null && position != -1) {
            listener.onCount(position);
        }
    }
}
