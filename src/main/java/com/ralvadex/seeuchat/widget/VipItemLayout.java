/*
 * Shows three selectable cards inflated from one layout and keeps at most one of them enlarged and
 * styled as selected. A tap on a card reaches onClick, which maps the card's id to index 0, 1 or 2
 * and passes it to selectItem. selectItem calls animateItem twice: first to shrink and restyle the
 * card stored in selectedIndex, then to grow and restyle the new card. It then notifies the
 * registered listener and only after that stores the new index. bindViews fills all view fields
 * once during construction, so they are bound before any click can arrive.
 */
package com.ralvadex.seeuchat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvadex.seeuchat.R;

public class VipItemLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Kept so animateItem can resolve color resources.
     */
    public Context context;
    public ConstraintLayout firstItemLayout;
    public TextView firstTitle;
    public TextView firstSubtitle;
    public TextView firstBadge;
    public TextView firstCheck;
    public TextView firstDetail;
    public TextView firstDiscountText;
    public TextView firstPrice;
    public ImageView firstIcon;
    public ConstraintLayout secondItemLayout;
    public TextView secondSubtitle;
    public TextView secondTitle;
    public TextView secondDetail;
    public TextView secondTag;
    public TextView secondPrice;
    public ImageView secondIcon;
    public TextView secondCheck;
    public TextView secondBadge;
    public ConstraintLayout thirdItemLayout;
    public TextView thirdTitle;
    public TextView thirdSubtitle;
    public TextView thirdBadge;
    public TextView thirdCheck;
    public TextView thirdDetail;
    public TextView thirdTag;
    public TextView thirdPrice;
    public ImageView thirdIcon;

    /**
     * Index of the currently enlarged card. The value -1 means none, so the first selectItem call
     * has no card to shrink.
     */
    public int selectedIndex = -1;
    public VipItemLayout.OnVipItemClickListener listener;

    public VipItemLayout(Context context) {
        this(context, null);
    }

    public VipItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this LinearLayout
     * and bindViews finds them through the returned root.
     */
    public VipItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.vip_item_layout,this,true);
        bindViews(view);
    }


    /**
     * Looks up the three card containers and their child views by id. Only the three containers
     * are registered as click targets; child views get no listener of their own.
     */
    public final void bindViews(View v) {
        firstItemLayout = v.findViewById(R.id.item_1_layout);
        firstTitle = v.findViewById(R.id.first_title);
        firstSubtitle = v.findViewById(R.id.first_subtitle);
        firstPrice = v.findViewById(R.id.first_price);
        firstIcon = v.findViewById(R.id.first_icon);
        firstBadge = v.findViewById(R.id.first_badge);
        // The first card has a discount text where the other two have a tag view. selectItem
        // passes it to animateItem in the same itemTag slot, so it takes the same colors.
        firstDiscountText = v.findViewById(R.id.first_discount_text);
        firstDetail = v.findViewById(R.id.first_detail);
        firstCheck = v.findViewById(R.id.first_check);

        secondItemLayout = v.findViewById(R.id.item_2_layout);
        secondTitle = v.findViewById(R.id.second_title);
        secondSubtitle = v.findViewById(R.id.second_subtitle);
        secondPrice = v.findViewById(R.id.second_price);
        secondIcon = v.findViewById(R.id.second_icon);
        secondBadge = v.findViewById(R.id.second_badge);
        secondTag = v.findViewById(R.id.second_tag);
        secondDetail = v.findViewById(R.id.second_detail);
        secondCheck = v.findViewById(R.id.second_check);

        thirdItemLayout = v.findViewById(R.id.item_3_layout);
        thirdTitle = v.findViewById(R.id.third_title);
        thirdSubtitle = v.findViewById(R.id.third_subtitle);
        thirdPrice = v.findViewById(R.id.third_price);
        thirdIcon = v.findViewById(R.id.third_icon);
        thirdBadge = v.findViewById(R.id.third_badge);
        thirdTag = v.findViewById(R.id.third_tag);
        thirdDetail = v.findViewById(R.id.third_detail);
        thirdCheck = v.findViewById(R.id.third_check);

        firstItemLayout.setOnClickListener(this);
        secondItemLayout.setOnClickListener(this);
        thirdItemLayout.setOnClickListener(this);
    }

    /**
     * Called with the index passed to selectItem after both animations have started, while
     * selectedIndex still holds the previous index.
     */
    public interface OnVipItemClickListener {
        void onItemSelected(int position);
    }

    public void setOnVipItemClickListener(VipItemLayout.OnVipItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Any id other than the three card containers falls through the switch and changes nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_1_layout:
                selectItem(0);
                break;
            case R.id.item_2_layout:
                selectItem(1);
                break;
            case R.id.item_3_layout:
                selectItem(2);
                break;
        }
    }

    /**
     * Example: card 1 is selected and card 2 is tapped. Card 1 scales from 1.1 to 1.0 about its
     * center and takes the unselected colors. Card 2 scales from 1.0 to 1.1, pinned at its right
     * edge, and takes the selected colors. The listener gets 2 and selectedIndex becomes 2.
     * Tapping the already selected card runs both calls on the same view; the second
     * startAnimation replaces the first, so the card regrows from 1.0 and ends with selected
     * styling. A position outside 0..2 animates nothing but is still reported and stored.
     */
    public final void selectItem(int position) {
        // Shrink the previously selected item back, then enlarge the new one
        switch (selectedIndex) {
            // The horizontal pivot anchors each card at its own side: 0 is the left edge for the
            // first card, 0.5 the center for the middle card, 1 the right edge for the third. A
            // vertical pivot of 0.5 scales about the vertical center.
            case 0:
                animateItem(firstItemLayout, firstSubtitle, firstPrice, firstDiscountText, firstBadge,
                        firstTitle, firstCheck, firstDetail, 1.1f, 1f, 0f, 0.5f);
                break;
            case 1:
                animateItem(secondItemLayout, secondSubtitle, secondPrice, secondTag, secondBadge,
                        secondTitle, secondCheck, secondDetail, 1.1f, 1f, 0.5f, 0.5f);
                break;
            case 2:
                animateItem(thirdItemLayout, thirdSubtitle, thirdPrice, thirdTag, thirdBadge,
                        thirdTitle, thirdCheck, thirdDetail, 1.1f, 1f, 1f, 0.5f);
                break;
        }

        // Each card grows about the same pivot it shrinks about, so it stays anchored at one point
        // both ways.
        switch (position) {
            case 0:
                animateItem(firstItemLayout, firstSubtitle, firstPrice, firstDiscountText, firstBadge,
                        firstTitle, firstCheck, firstDetail, 1f, 1.1f, 0f, 0.5f);
                break;
            case 1:
                animateItem(secondItemLayout, secondSubtitle, secondPrice, secondTag, secondBadge,
                        secondTitle, secondCheck, secondDetail, 1f, 1.1f, 0.5f, 0.5f);
                break;
            case 2:
                animateItem(thirdItemLayout, thirdSubtitle, thirdPrice, thirdTag, thirdBadge,
                        thirdTitle, thirdCheck, thirdDetail, 1f, 1.1f, 1f, 0.5f);
                break;
        }

        if (listener != null) {
            listener.onItemSelected(position);
        }

        // Stored after the callback, so a listener that reads selectedIndex sees the previous
        // card. The next selectItem reads this value to pick the card to shrink.
        selectedIndex = position;
    }

    /**
     * Scales item from start to end over 500 ms and restyles its children. A start of exactly 1f
     * selects the selected styling and any other start the unselected styling, so a caller growing
     * a card must pass 1f. itemBadge is only read for its id.
     */
    public final void animateItem(View item, TextView itemSubtitle, TextView itemPrice, TextView itemTag,
                             TextView itemBadge, TextView itemTitle, TextView tvCheck, TextView itemDetail,
                             float start, float end, float pivotXValue, float pivotYValue) {
        // AnimationSet(true) makes the child share the set's interpolator. Fill-after on both the
        // child and the set keeps the card at the end scale after the run, instead of letting it
        // return to its laid-out size.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation animation = new ScaleAnimation(start, end, start, end,
                Animation.RELATIVE_TO_SELF, pivotXValue,
                Animation.RELATIVE_TO_SELF, pivotYValue);

        animation.setDuration(500);
        animation.setFillAfter(true);
        animationSet.addAnimation(animation);
        animationSet.setFillAfter(true);
        item.startAnimation(animationSet);

        // Starting from normal size means the item is becoming the selected one
        if (start == 1f) {
            itemTitle.setBackgroundResource(R.drawable.bg_vip_item_top_selected);
            // A check view whose trimmed text is blank is hidden. Otherwise it is marked selected,
            // so any selector drawables or colors on it show their selected state.
            if (!TextUtils.isEmpty(tvCheck.getText().toString().trim())) {
                tvCheck.setSelected(true);
            } else {
                tvCheck.setVisibility(GONE);
            }

            itemDetail.setTextColor(context.getResources().getColor(R.color.font_color_10));
            itemSubtitle.setTextColor(context.getResources().getColor(R.color.font_color_selected));
            itemPrice.setTextColor(context.getResources().getColor(R.color.font_color_selected));
            itemTag.setTextColor(context.getResources().getColor(R.color.font_color_selected));
            itemBadge.getId();
        } else {
            itemTitle.setBackgroundResource(R.drawable.bg_vip_item_top_unselected);
            // Same blank-text rule as the selected branch. A check hidden here stays GONE, because
            // neither branch makes it visible again.
            if (!TextUtils.isEmpty(tvCheck.getText().toString().trim())) {
                tvCheck.setSelected(false);
            } else {
                tvCheck.setVisibility(GONE);
            }

            itemDetail.setTextColor(context.getResources().getColor(R.color.font_color_90));
            itemSubtitle.setTextColor(context.getResources().getColor(R.color.font_color_90));
            itemPrice.setTextColor(context.getResources().getColor(R.color.font_color_11));
            itemTag.setTextColor(context.getResources().getColor(R.color.font_color_90));

            String discount = null;
            // Only a badge whose id is one of the three listed gets a non-empty discount and the
            // dimmed color. For any other id discount stays null and the badge keeps its color.
            switch (itemBadge.getId()) {
                case R.id.first_discount_text:
                    discount = "399";
                    break;

                case R.id.second_tag:
                    discount = "799";
                    break;

                case R.id.third_tag:
                    discount = "1399";
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(discount)) {
                itemBadge.setTextColor(context.getResources().getColor(R.color.font_color_90));
            }
        }
    }

}
