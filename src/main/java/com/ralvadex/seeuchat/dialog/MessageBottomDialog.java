/*
 * Presents a bottom sheet menu of three localized actions (copy text, report and cancel) in a
 * vertical RecyclerView. The labels are built in the constructor and bound to a SpacedTextAdapter
 * in onCreate. A tap closes the sheet and hands the tapped label string to the listener. The
 * layout's title is hidden and its blank view is kept invisible.
 */
package com.ralvadex.seeuchat.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.seeuchat.R;
import com.lxj.xpopup.core.BottomPopupView;

import app.chat.adapter.SpacedTextAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import com.lxj.xpopup.animator.PopupAnimator;

public class MessageBottomDialog extends BottomPopupView {

    public Context context;
    public ArrayList<String> items;
    public com.ralvadex.seeuchat.dialog.MessageBottomDialog.OnMessageSelectListener listener;
    public SpacedTextAdapter adapter;

    public MessageBottomDialog(Context context, com.ralvadex.seeuchat.dialog.MessageBottomDialog.OnMessageSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        // items has no initializer, so this check always passes in the constructor and the list
        // always holds exactly these three labels in this order.
        if (items == null) {
            items = new ArrayList<>();
            items.add(context.getResources().getString(R.string.btn_copy_text));
            items.add(context.getResources().getString(R.string.report));
            items.add(context.getResources().getString(R.string.cancel));
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        RecyclerView contactRecyclerView = findViewById(R.id.rv_bottom_menu);
        // GONE removes the title from the layout, while INVISIBLE keeps the blank view's space in
        // place.
        findViewById(R.id.tv_bottom_menu_title).setVisibility(GONE);
        findViewById(R.id.v_blank).setVisibility(INVISIBLE);
        contactRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SpacedTextAdapter(R.layout.item_bottom_menu, items);
        adapter.setListener(new SpacedTextAdapter.TextClickListener() {
        });
        contactRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener receives the label text, not the position, so it has to compare
                // against the same string resources. It is called without a null check, so the
                // constructor needs a non-null listener.
                dismiss();
                listener.onMessageSelected(items.get(position));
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
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_menu_pop;
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    public interface OnMessageSelectListener {
        void onMessageSelected(String item);
    }
}
