/*
 * Binds each string of the list into item_spacedText, with three leading spaces in the text itself
 * to indent it.
 */
package app.chat.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvadex.seeuchat.R;

import java.util.ArrayList;

public class SpacedTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SpacedTextAdapter(int layoutResId, ArrayList<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ((TextView) helper.getView(R.id.item_spacedText)).setText("   " + item);
    }

    public void setListener(TextClickListener listener) {

    }

    public interface TextClickListener {

    }
}
