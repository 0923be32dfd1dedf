/*
 * Shows a centered popup with three fixed profile cards. Each card has a remote thumbnail, name,
 * status, country label, flag and a favorite icon. All content comes from literals set in
 * onCreate. Tapping a thumbnail sends that card's name to callback.onSelect and closes the popup.
 * Tapping a favorite icon switches it to the chosen drawable once. The close button only
 * dismisses.
 */
package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import app.util3.DisplayUtil;
import image.loader.ImageLoader;
import app.callback.ActionListener;
import com.lxj.xpopup.util.XPopupUtils;

public class HotDialog extends CenterPopupView {

    /**
     * One flag per card, false until that card's favorite icon is first tapped. Nothing here
     * resets them, so each card only goes from unchosen to chosen.
     */
    public boolean firstFavorited;
    public boolean secondFavorited;
    public boolean thirdFavorited;
    /**
     * The constructor does not set this field, so the owner must assign it before a thumbnail is
     * tapped; the thumbnail handlers call onSelect on it without a null check.
     */
    public ActionListener callback;

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_hot;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Each card's six views are found by ids ending in _1, _2 or _3, so the layout must define
        // all eighteen. A missing id gives null, which fails at the first setText or listener call
        // on it.
        ImageView thumb1 = (ImageView) findViewById(R.id.iv_thumb_1);
        TextView name1= (TextView) findViewById(R.id.tv_name_1);
        TextView desc1 = (TextView) findViewById(R.id.tv_desc_1);
        TextView country1 = (TextView) findViewById(R.id.tv_country_1);
        ImageView flag1 = (ImageView) findViewById(R.id.iv_country_1);
        ImageView favorite1 = (ImageView) findViewById(R.id.iv_favorite_1);


        ImageView thumb2 = (ImageView) findViewById(R.id.iv_thumb_2);
        TextView name2= (TextView) findViewById(R.id.tv_name_2);
        TextView desc2 = (TextView) findViewById(R.id.tv_desc_2);
        TextView country2 = (TextView) findViewById(R.id.tv_country_2);
        ImageView flag2 = (ImageView) findViewById(R.id.iv_country_2);
        ImageView favorite2 = (ImageView) findViewById(R.id.iv_favorite_2);


        ImageView thumb3 = (ImageView) findViewById(R.id.iv_thumb_3);
        TextView name3= (TextView) findViewById(R.id.tv_name_3);
        TextView desc3 = (TextView) findViewById(R.id.tv_desc_3);
        TextView country3 = (TextView) findViewById(R.id.tv_country_3);
        ImageView flag3 = (ImageView) findViewById(R.id.iv_country_3);
        ImageView favorite3 = (ImageView) findViewById(R.id.iv_favorite_3);


        name1.setText("Kubra Khan");
        country1.setText("India");
        desc1.setText("online");
        flag1.setImageResource(R.drawable.ic_ind);
        // Every card starts with the unchosen drawable, which matches the false flags of a fresh
        // instance.
        favorite1.setImageResource(R.drawable.ic_unchosen);
        // Thumbnails load from remote addresses with corners rounded by DisplayUtil.dp(10), i.e.
        // 10 dp in pixels.
        ImageLoader.getInstance().loadRoundedCorners(
                thumb1,
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fcdn.syb.ren%2Fstatic%2Fupload%2Fupfile%2F2016%2F12%2F22%2F3da871e08aa8369f187ef14a762f10fb.jpg&refer=http%3A%2F%2Fcdn.syb.ren&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1618037160&t=2ef08315fbbba3fdf8af30e34d99be26",
                DisplayUtil.dp(10.0F));
        thumb1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is identified to the listener by its display name string, not by an
                // index, so the listener receives the same text shown in the card.
                callback.onSelect("Kubra Khan");
                dismiss();
            }
        });
        favorite1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check makes the tap a one-way switch: a second tap finds the flag already
                // true and does nothing.
                if (!firstFavorited) {
                    firstFavorited = true;
                    favorite1.setImageResource(R.drawable.ic_chosen);
                }
            }
        });
        

        // The second card follows the same steps as the first: literal texts, a flag drawable, the
        // unchosen icon, a rounded thumbnail and two click handlers.
        name2.setText("Kristina Asmus");
        country2.setText("Russia");
        desc2.setText("online");
        flag2.setImageResource(R.drawable.ic_rus);
        favorite2.setImageResource(R.drawable.ic_unchosen);
        ImageLoader.getInstance().loadRoundedCorners(
                thumb2,
                "https://pics6.baidu.com/feed/cdbf6c81800a19d8ca7b1555679cbc8da71e46d6.jpeg?token=dcefbda158a1d09c69e787a9f8b3bd9e&s=ED8BA3575F0242C41AB4A8EB0300E061",
                DisplayUtil.dp(10.0F));
        thumb2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSelect("Kristina Asmus");
                dismiss();
            }
        });
        favorite2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same one-way switch as the first card, tracked by secondFavorited.
                if (!secondFavorited) {
                    secondFavorited = true;
                    favorite2.setImageResource(R.drawable.ic_chosen);
                }
            }
        });


        // The third card repeats the pattern, and its favorite state is held in thirdFavorited.
        name3.setText("Kubra Khan");
        country3.setText("Canada");
        desc3.setText("online");
        flag3.setImageResource(R.drawable.ic_can);
        favorite3.setImageResource(R.drawable.ic_unchosen);
        ImageLoader.getInstance().loadRoundedCorners(
                thumb3,
                "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1338941347,2795034546&fm=26&gp=0.jpg",
                DisplayUtil.dp(10.0F));
        thumb3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSelect("Kubra Khan");
                dismiss();
            }
        });
        favorite3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same one-way switch, tracked by thirdFavorited.
                if (!thirdFavorited) {
                    thirdFavorited = true;
                    favorite3.setImageResource(R.drawable.ic_chosen);
                }
            }
        });


        // Close only dismisses; the callback is not notified, so the owner sees no onSelect on
        // this path.
        findViewById(R.id.close_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        int screenWidth = XPopupUtils.getWindowWidth(getContext());
        // Caps the popup at 90% of the window width, truncated to an int: a 1440 px window gives
        // 1296 px.
        return (int) (screenWidth*0.9f);
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    /**
     * Passes the given context to the superclass; it is protected, so only subclasses or
     * same-package code can call it.
     */
    protected HotDialog(Context context) {
        super(context);
    }
}
