/*
 * Shows a short notice with an avatar, a text, and an icon that hides itself three seconds after
 * it last appears. show and addNum set the shown flag and queue hideRunnable on hideHandler.
 * addNum removes the queued hide first, so repeated calls keep the notice up three seconds past
 * the latest one. The three set methods fill the avatar, text and icon for one kind of event and
 * make the view visible.
 */
package com.ralvadex.seeuchat.widget.match;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;

import image.loader.ImageLoader;

public class MatchGiftItemView extends LinearLayout {

    private Context context;
    private ImageView avatarView, iconView;
    private TextView descText;
    private boolean shown=false;
    /**
     * Tied to the looper of the thread that constructs the view; hideRunnable runs there.
     */
    Handler hideHandler = new Handler();
    private int placeholderRes;

    public MatchGiftItemView(Context context) {
        this(context, null);
    }

    public MatchGiftItemView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public MatchGiftItemView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context=context;
        initViews();
    }

    /**
     * removeCallbacks drops every queued run of hideRunnable, including the one show queues. A
     * burst of calls therefore hides the view three seconds after the last call, not the first.
     */
    public void addNum(){
        Log.i("TTT"," addNum "+isShowing());
        hideHandler.removeCallbacks(hideRunnable);
        if (!isShowing()){
            show();
        }
        hideHandler.postDelayed(hideRunnable, 3000);
    }

    /**
     * Clears the flag and hides the view while keeping its layout space (INVISIBLE rather than
     * GONE).
     */
    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            shown = false;
            setVisibility(INVISIBLE);
        }
    };


    private void initViews(){
        setOrientation(VERTICAL);
        // The view starts hidden and keeps its space until shown.
        setVisibility(View.INVISIBLE);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        // With a null parent, the inflater ignores the layout params of the inflated root. addView
        // then gives it the default params of this LinearLayout.
        View view= LayoutInflater.from(getContext()).inflate(R.layout.layout_match_gift_item_layout,null,false);
        addView(view);
        descText=view.findViewById(R.id.tv_desc);
        avatarView=view.findViewById(R.id.iv_avatar) ;
        iconView=view.findViewById(R.id.iv_icon) ;
        placeholderRes = R.drawable.img_head_detault;
    }

    public boolean isShowing() {
        return shown;
    }

    /**
     * Queues a hide without removing earlier ones, so a direct second call can hide the view three
     * seconds after the first call.
     */
    public void show() {
        shown = true;
        setVisibility(View.VISIBLE);
        hideHandler.postDelayed(hideRunnable, 3000);
        Log.i("TTT"," show ");
    }


    /**
     * Sets the view visible without setting shown or queuing a hide. isShowing stays false until
     * show or addNum runs.
     */
    public void  setBothSidesClick(String avatar){
        Log.i("TTT"," setBothSidesClick ");
        ImageLoader.getInstance().loadCirclePlaceholder(avatarView, avatar, placeholderRes);
        descText.setText(context.getResources().getString(R.string.match_handshake));
        setVisibility(View.VISIBLE);
        iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.match_icon_5));
    }

    public void setManLikeView(String avatar){
        Log.i("TTT"," setManLikeView ");
        ImageLoader.getInstance().loadCirclePlaceholder(avatarView, avatar, placeholderRes);
        descText.setText(context.getResources().getString(R.string.match_stared_you));
        setVisibility(View.VISIBLE);
        iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.match_male_heart));
    }

    public void setWomanLikeLikeView(String avatar){
        Log.i("TTT"," setWomanLikeLikeView ");
        ImageLoader.getInstance().loadCirclePlaceholder(avatarView, avatar, placeholderRes);
        descText.setText(context.getResources().getString(R.string.match_new_stared));
        setVisibility(View.VISIBLE);
        iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.match_stared));
    }
}
