/*
 * Shows a notice that slides in from the start edge through a locked DrawerLayout and slides back
 * three seconds after the latest show. show opens the drawer, makes the avatar, text and icon
 * visible, and queues hideRunnable. hideRunnable closes the drawer and hides those children again.
 * When the drawer finishes opening, the listener fades the children in. The three set methods only
 * bind the avatar, text and icon for one kind of event; show has to be called for them to appear.
 */
package com.ralvadex.seeuchat.widget.match;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ralvadex.seeuchat.R;

import image.loader.ImageLoader;
import app.util.AnimationHelper;

public class MatchLikeItemView extends RelativeLayout {

    private Context context;
    private ImageView avatarView, iconView;
    private TextView labelText;
    private DrawerLayout drawerLayout;
    private boolean shown=false;
    /**
     * Tied to the looper of the thread that constructs the view; hideRunnable runs there.
     */
    Handler hideHandler=new Handler();
    private int placeholderRes;

    public MatchLikeItemView(Context context) {
        this(context, null);
    }

    public MatchLikeItemView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public MatchLikeItemView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context=context;
        initViews(LayoutInflater.from(context).inflate(R.layout.layout_match_like_item_layout,this,true));
    }

    private void initViews(View view){
        drawerLayout=view.findViewById(R.id.drawerLayout);
        labelText=view.findViewById(R.id.tv_desc);
        avatarView=view.findViewById(R.id.iv_avatar) ;
        iconView=view.findViewById(R.id.iv_icon) ;
        // The three children start GONE and are shown only by show.
        avatarView.setVisibility(View.GONE);
        labelText.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        placeholderRes = R.drawable.img_head_detault;
        // The transparent scrim keeps the content behind from dimming while the drawer is open.
        drawerLayout.setScrimColor(android.graphics.Color.TRANSPARENT);
        // Locked closed so the user cannot swipe the drawer; it moves only through openDrawer and
        // closeDrawer in this class.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // Fades in the avatar and text with 200 and the icon with 500 once the drawer has
                // fully opened.
                AnimationHelper.fadeIn(avatarView,200);
                AnimationHelper.fadeIn(labelText,200);
                AnimationHelper.fadeIn(iconView,500);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }
        });
    }

    public boolean isShowing() {
        return shown;
    }

    Runnable hideRunnable = new Runnable() {
        @SuppressLint("WrongConstant")
        @Override
        public void run() {
            // Clears the flag and slides the drawer back, then hides the three children so they
            // fade in again on the next open.
            shown = false;
            drawerLayout.closeDrawer(Gravity.START);
            avatarView.setVisibility(View.GONE);
            labelText.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
        }
    };

    @SuppressLint("WrongConstant")
    public void show() {
        shown = true;
        drawerLayout.openDrawer(Gravity.START);
        // Removing the queued hide first means repeated calls keep the notice open for three
        // seconds after the latest call.
        hideHandler.removeCallbacks(hideRunnable);
        if (isShowing()){
            avatarView.setVisibility(View.VISIBLE);
            labelText.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
        }
        hideHandler.postDelayed(hideRunnable, 3000);
    }

    /**
     * Only binds the content; nothing appears until show is called.
     */
    public void  setBothSidesClick(String avatar){
        Log.i("TTT"," setBothSidesClick ");
        ImageLoader.getInstance().loadCirclePlaceholder(avatarView, avatar, placeholderRes);
        labelText.setText(context.getResources().getString(R.string.match_handshake));
        iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.match_icon_5));
    }

    public void setManLikeView(String avatar){
        Log.i("TTT"," setManLikeView ");
        ImageLoader.getInstance().loadCirclePlaceholder(avatarView, avatar, placeholderRes);
        labelText.setText(context.getResources().getString(R.string.match_stared_you));
        iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.match_male_heart));
    }

    public void setWomanLikeLikeView(String avatar){
        Log.i("TTT"," setWomanLikeLikeView ");
        ImageLoader.getInstance().loadCirclePlaceholder(avatarView, avatar, placeholderRes);
        labelText.setText(context.getResources().getString(R.string.match_new_stared));
        iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.match_stared));
    }
}
