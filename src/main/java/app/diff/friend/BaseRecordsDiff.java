package app.diff.friend;

import androidx.annotation.NonNull;

import com.ralvadex.seeuchat.entity.BaseRecords;

import d.u.a.e_2;

public class BaseRecordsDiff extends e_2.f_2<BaseRecords> {
    @Override
    public boolean a(@NonNull BaseRecords oldItem, @NonNull BaseRecords newItem) {
        // Contents count as the same when the names match. A null old name throws.
        return oldItem.name.equals(newItem.name);
    }

    @Override
    public boolean b(@NonNull BaseRecords oldItem, @NonNull BaseRecords newItem) {
        // Items count as the same when the accid matches.
        return oldItem.accid.equals(newItem.accid);
    }
}
