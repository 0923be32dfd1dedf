/*
 * DiffUtil callback that keys HotRecords by accid and rebinds a row only when its showSayhi flag
 * flips.
 */
package app.diff.hot;

import androidx.annotation.NonNull;

import com.ralvadex.seeuchat.entity.hot.HotRecords;

import androidx.recyclerview.widget.DiffUtil;

public class HotRecordsDiff extends DiffUtil.ItemCallback<HotRecords> {
    @Override
    public boolean areContentsTheSame(@NonNull HotRecords oldItem, @NonNull HotRecords newItem) {
        // A change to the name or to any other field alone does not rebind the row.
        return oldItem.showSayhi==newItem.showSayhi;
    }

    @Override
    public boolean areItemsTheSame(@NonNull HotRecords oldItem, @NonNull HotRecords newItem) {
        return oldItem.accid.equals(newItem.accid);
    }
}
