/*
 * Matches ChumInfoRecords rows by accid for DiffUtil, and treats a row as unchanged only when both
 * its name and its showSayhi flag are equal.
 */
package app.diff.friend;

import androidx.annotation.NonNull;

import com.ralvadex.seeuchat.entity.friend.ChumBean;

import androidx.recyclerview.widget.DiffUtil;

public class ChumInfoDiff extends DiffUtil.ItemCallback<ChumBean.ChumInfoRecords> {

    @Override
    public boolean areContentsTheSame(@NonNull ChumBean.ChumInfoRecords oldItem, @NonNull ChumBean.ChumInfoRecords newItem) {
        // A null name on the new item counts as changed content instead of reaching equals.
        return newItem != null && newItem.name != null && oldItem.name.equals(newItem.name) && oldItem.showSayhi == newItem.showSayhi;
    }

    @Override
    public boolean areItemsTheSame(@NonNull ChumBean.ChumInfoRecords oldItem, @NonNull ChumBean.ChumInfoRecords newItem) {
        // A null accid on the new item makes the two rows different entries, so DiffUtil handles
        // it as a removal plus an insertion.
        return newItem != null && newItem.accid != null && oldItem.accid.equals(newItem.accid);
    }
}
