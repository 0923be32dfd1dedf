/*
 * Header for a matched user: it shows avatar, name, region text with a flag, and an unread-message
 * badge. It reports actions through OnGoToImListener. Tapping the badge calls onImClick. Tapping
 * the more button opens a profile sheet whose chat option calls onChatClick and whose screen
 * option opens a second sheet. Any choice in that second sheet opens a success dialog that carries
 * the name shown here. setData and setMessageNum are the entry points that fill the header.
 */
package com.ralvadex.seeuchat.widget.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.SeeUApplication;
import com.ralvadex.seeuchat.dialog.ScreenBottomDialog;
import com.ralvadex.seeuchat.entity.match.GoMatchInfoBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.talvivel.lib_common.weight.dialog.ProfileBottomDialog;
import com.talvivel.lib_common.weight.dialog.SuccessDialog;

import app.callback.ActionListener;
import app.util3.NetworkUtil;
import image.loader.ImageLoader;
import app.util.CountryFlagMapper;

public class MatchSuccessHeadLayout extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private ImageView avatarView,stateIcon,moreButton;
    private TextView nameText,badgeText, infoText,stateText;
    private OnGoToImListener listener;
    private RelativeLayout badgeContainer;



    public MatchSuccessHeadLayout(Context context) {
        this(context,null);
    }

    public MatchSuccessHeadLayout(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public MatchSuccessHeadLayout(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        this.context=context;
        initViews(LayoutInflater.from(context).inflate(R.layout.layout_match_success_head,this,true));
    }

    private void initViews(View view){
        avatarView=view.findViewById(R.id.iv_head) ;
        stateText= view.findViewById(R.id.tv_state) ;
        nameText=view.findViewById(R.id.tv_name) ;
        stateIcon= view.findViewById(R.id.iv_state_icon) ;
        badgeContainer= view.findViewById(R.id.rl_badge_container) ;
        moreButton= view.findViewById(R.id.iv_more) ;
        badgeText=view.findViewById(R.id.tv_badge) ;
        infoText=view.findViewById(R.id.tv_info_text) ;
        // Puts a preset image in the avatar until setData replaces it with the user's own.
        ImageLoader.getInstance().loadCirclePlaceholder(avatarView, "http://203.0.113.10:8080/profile/upload/sample/photo.png", R.drawable.img_head_detault);

        moreButton.setOnClickListener(this);
        badgeContainer.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.iv_more){
            showProfileDialog();
        }else if (v.getId()==R.id.rl_badge_container){
            if (listener!=null){
                listener.onImClick();
            }
        }
    }

    /**
     * The avatar uses headerlogo as its placeholder. The flag is looked up from the same state
     * string that is shown as text.
     */
    public void setData(GoMatchInfoBean.DataBean.UserInfoBean userInfoBean){
        ImageLoader.getInstance().loadCirclePlaceholder(avatarView, userInfoBean.headUrl, R.mipmap.headerlogo);
        nameText.setText(userInfoBean.name);
        stateText.setText(userInfoBean.state);
        stateIcon.setImageResource(CountryFlagMapper.getFlagResId(userInfoBean.state));
        int type = userInfoBean.type;
    }

    /**
     * Any value other than exactly "0", such as "3" or "00", shows the badge with that text. "0"
     * hides the whole container.
     */
    public void setMessageNum(String num){
        if (badgeText!=null&&!num.equals("0")){
            badgeText.setVisibility(VISIBLE);
            badgeContainer.setVisibility(VISIBLE);
            badgeText.setText(num);
        }else {
            badgeContainer.setVisibility(GONE);
        }
    }


   /**
    * The sheet can be dragged and is destroyed on dismiss. asCustom applies the builder's options
    * to the popup before it is shown.
    */
   private void showProfileDialog() {
         XPopup.Builder builder =
                 new XPopup.Builder(context);
         builder
                 .enableDrag(true)
                 .isDestroyOnDismiss(true);
         BasePopupView popupView =new ProfileBottomDialog(context, new ActionListener() {
             @Override
             public void onSelect(String content) {
             // The chosen text is matched against string resources. Chat needs a listener and an
             // available network, and any other text does nothing.
             if (content.equals(getResources().getString(R.string.profile_chat_text)) && NetworkUtil.isNetworkAvailable()) {
                 if (listener != null) {
                     listener.onChatClick();
                 }
             } else if (content.equals(getResources().getString(R.string.profile_screen_text))) {
                 showScreenDialog();
             }
         }
             @Override
             public void onCancel() {
             }
         });
         builder.asCustom(popupView);
         popupView.show();
     }

    public void setOnGoToImListener(OnGoToImListener listener) {
        this.listener = listener;
    }

     /**
      * onChatClick comes from the profile sheet's chat option; onImClick comes from a tap on the
      * badge.
      */
     public interface OnGoToImListener {
        void onChatClick();
        void onImClick();
     }

      /**
       * The builder here is made with the application instance, while the sheet itself uses the
       * view's context. Any selection leads to the success dialog.
       */
      private void showScreenDialog() {
        XPopup.Builder builder =
                new XPopup.Builder(SeeUApplication.getInstance());
        builder
                .dismissOnBackPressed(true)
                .isDestroyOnDismiss(true).setPopupCallback(new SimpleCallback(){
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                    }
                });
        BasePopupView popupView =new ScreenBottomDialog(context, new ActionListener() {
            @Override
            public void onSelect(String content) {
                showSuccessDialog();
            }

            @Override
            public void onCancel() {
            }
        });
        builder.asCustom(popupView);
        popupView.show();
    }

    private void showSuccessDialog() {
        XPopup.Builder builder =
                new XPopup.Builder(context);
        builder
                .isDestroyOnDismiss(true);
        // The name is trimmed and a single space is put before it, so "  name  " becomes " name".
        // A null text passes a lone space.
        BasePopupView popupView =new SuccessDialog(context, nameText.getText()!=null? " "+nameText.getText().toString().trim():" ",new ActionListener() {
            @Override
            public void onSelect(String content) {

            }

            @Override
            public void onCancel() {
            }
        });
        builder.asCustom(popupView);
        popupView.show();
    }


}
