/*
 * Tells a DiffUtil-driven list that two BaseRecords are the same entry when their accid matches,
 * and that an entry needs rebinding when its name differs.
 */
package app.diff.friend;

import androidx.annotation.NonNull;

import com.ralvadex.seeuchat.entity.BaseRecords;

import androidx.recyclerview.widget.DiffUtil;

public class BaseRecordsDiff extends DiffUtil.ItemCallback<BaseRecords> {
    @Override
    public boolean areContentsTheSame(@NonNull BaseRecords oldItem, @NonNull BaseRecords newItem) {
        // Only the name is compared, so changes to any other field leave the row as drawn.
        return oldItem.name.equals(newItem.name);
    }

    @Override
    public boolean areItemsTheSame(@NonNull BaseRecords oldItem, @NonNull BaseRecords newItem) {
        return oldItem.accid.equals(newItem.accid);
    }
}
