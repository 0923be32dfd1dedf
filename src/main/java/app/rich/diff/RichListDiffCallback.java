package app.rich.diff;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.ralvadex.seeuchat.entity.rich.RichListData;

/**
 * The same person is the same row; a row is redrawn when what it shows changed.
 */
public class RichListDiffCallback extends DiffUtil.ItemCallback<RichListData> {

    @Override
    public boolean areItemsTheSame(@NonNull RichListData oldItem, @NonNull RichListData newItem) {
        // accid identifies the person. A changed rank keeps the same row and only redraws it.
        return TextUtils.equals(oldItem.accid, newItem.accid);
    }

    @Override
    public boolean areContentsTheSame(@NonNull RichListData oldItem, @NonNull RichListData newItem) {
        // Rank and count are compared as well as name and picture, so a change in either redraws
        // the row.
        return oldItem.rownum == newItem.rownum && oldItem.totalCount == newItem.totalCount
                && TextUtils.equals(oldItem.name, newItem.name) && TextUtils.equals(oldItem.headUrl, newItem.headUrl);
    }
}
