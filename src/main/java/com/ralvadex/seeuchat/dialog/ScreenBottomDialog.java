/*
 * Shows a bottom sheet listing five filter choices, each an icon with a localized label, in a
 * vertical RecyclerView with dividers. The constructor builds the list once, onCreate() hands it
 * to ScreenAdapter, and a tap on a row closes the sheet and passes that row's label to the
 * ActionListener. The title is removed and the back icon hidden, so the list is the only content.
 */
package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.call.ScreenBean;
import com.lxj.xpopup.core.BottomPopupView;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.vip.adapter.ScreenAdapter;
import app.callback.ActionListener;

import java.util.ArrayList;
import com.lxj.xpopup.animator.PopupAnimator;

public class ScreenBottomDialog extends BottomPopupView {
    public ScreenAdapter adapter;
    public ArrayList<ScreenBean> screenList;
    public Context context;
    public ActionListener callback;

    public ScreenBottomDialog(Context context, ActionListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;

        // screenList is still null at this point in every new instance, so all five entries are
        // added; their order sets the row positions 0 to 4 used on click.
        if (screenList == null) {
            screenList = new ArrayList<>();
            screenList.add(new ScreenBean(R.drawable.screen_search_icon, context.getResources().getString(R.string.country)));
            screenList.add(new ScreenBean(R.drawable.screen_relationship_icon, context.getResources().getString(R.string.relationship)));
            screenList.add(new ScreenBean(R.drawable.screen_saly_icon, context.getResources().getString(R.string.sales)));
            screenList.add(new ScreenBean(R.drawable.screen_pork_icon, context.getResources().getString(R.string.pork_belly)));
            screenList.add(new ScreenBean(R.drawable.screen_grid_icon, context.getResources().getString(R.string.body_shape)));
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_screen_bottom;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        RecyclerView list = findViewById(R.id.recyclerView);

        // GONE frees the title's space, while INVISIBLE keeps the back icon's space so the header
        // does not shift.
        findViewById(R.id.title).setVisibility(View.GONE);
        findViewById(R.id.image_back).setVisibility(View.INVISIBLE);

        // 1 is DividerItemDecoration.VERTICAL, matching the vertical LinearLayoutManager below.
        list.addItemDecoration(new DividerItemDecoration(context, 1));
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ScreenAdapter(R.layout.item_screen, screenList);

        list.setAdapter(adapter);
        // 条目点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // dismiss() runs before the callback. The callback gets a localized name, not an id, so
                // it depends on the device language.
                dismiss();
                // position indexes screenList directly, so a tap on the third row, for example,
                // sends the sales label.
                callback.onSelect(screenList.get(position).name);
            }
        });
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }


    @Override
    public int getPopupWidth() {
        return 0;
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }


    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }
}
