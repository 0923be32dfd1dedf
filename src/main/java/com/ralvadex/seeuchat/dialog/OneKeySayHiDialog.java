/*
 * Shows the users in a say-hi bundle as a grid. When the button is pressed, it passes their
 * account ids to a ResultListener, logs the click and closes. The constructor copies each entry's
 * accid into accIds in list order, and onCreate() only builds the grid and wires the button.
 */
package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.hot.OneKeySayHiBean;
import com.lxj.xpopup.core.CenterPopupView;

import app.chat.adapter.HotUserAdapter;
import app.util.AnalyticsEvents;
import app.callback.ResultListener;

import java.util.ArrayList;
import java.util.List;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.animator.PopupAnimator;

public class OneKeySayHiDialog extends CenterPopupView {

    public Context context;
    public ResultListener listener;
    public List<OneKeySayHiBean.DataBean.InfoBean> infoList;
    public List<String> accIds;

    /**
     * oneKeySayHiBean.data.info must be non-null. infoList holds that same list object, not a copy
     * of it.
     */
    public OneKeySayHiDialog(Context context, OneKeySayHiBean oneKeySayHiBean, ResultListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        infoList = oneKeySayHiBean.data.info;
        accIds = new ArrayList<>();
        for (int i = 0; i < oneKeySayHiBean.data.info.size(); i++) {
            accIds.add(oneKeySayHiBean.data.info.get(i).accid);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        RecyclerView rv = findViewById(R.id.rv_data);
        TextView tvSayHiBtn = findViewById(R.id.tv_sayHi_btn);

        // More than four users gives three columns, otherwise two. Five users fill rows of three,
        // while four users form a 2 by 2 grid.
        if (infoList.size() > 4) {
            rv.setLayoutManager(new GridLayoutManager(context, 3));
        }else {
            rv.setLayoutManager(new GridLayoutManager(context, 2));
        }

        rv.setAdapter(new HotUserAdapter(R.layout.item_hot_user, infoList));
        tvSayHiBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the button neither reports the event nor closes the popup.
                if(listener != null) {
                    listener.onResult(accIds);
                    AnalyticsEvents.reportEvent("hi_popup_button");
                    dismiss();
                }
            }
        });
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        // The popup is 80% as wide as the value XPopupUtils.getWindowWidth returns for this
        // context.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.8f);
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_one_key_say_hi;
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }
}
