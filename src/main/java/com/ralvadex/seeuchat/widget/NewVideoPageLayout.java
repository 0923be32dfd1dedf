/*
 * Inflates one layout resource into this RelativeLayout and passes the inflated root to
 * bindLayout.
 */
package com.ralvadex.seeuchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class NewVideoPageLayout extends RelativeLayout {


    public NewVideoPageLayout(Context context) {
        this(context, null);
    }

    public NewVideoPageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewVideoPageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the inflated views become children of this layout and the
        // returned root is this view.
        View rootView = LayoutInflater.from(context).inflate(2131493179, this, true);
        bindLayout(rootView);
    }



    public final void bindLayout(View rootView){

    }
}
