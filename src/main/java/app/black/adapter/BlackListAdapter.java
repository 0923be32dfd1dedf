/*
 * Binds each blacklist row from a BlackListRecords entry: a round avatar loaded from the entry's
 * head url, and the user's name.
 */
package app.black.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.black.BlackListRecords;

import java.util.List;

import image.loader.ImageLoader;

/**
 * The rows of the blacklist: the blocked user's avatar and name; the row's release button
 * (item_black_list_release_tv) is handled by BlackListActivity.
 */
public class BlackListAdapter extends BaseQuickAdapter<BlackListRecords, BaseViewHolder> {

    public final Context context;

    public BlackListAdapter(Context context, int layoutResId, List<BlackListRecords> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, BlackListRecords item) {
        ImageView head = helper.getView(R.id.item_black_list_head_iv);
        // A null head url is replaced by an empty string so the loader always receives a string;
        // ic_default_avatar is passed as the placeholder.
        ImageLoader.getInstance().loadCirclePlaceholder(head, item.headUrl == null ? "" : item.headUrl,
                R.drawable.ic_default_avatar);
        helper.setText(R.id.item_black_list_name_tv, item.name);
    }
}
