package app.diff.hot;

import androidx.annotation.NonNull;

import com.ralvadex.seeuchat.entity.hot.HotRecords;

import d.u.a.e_2;

public class HotRecordsDiff extends e_2.f_2<HotRecords> {
    @Override
    public boolean a(@NonNull HotRecords oldItem, @NonNull HotRecords newItem) {
        // Only showSayhi is compared, so other field changes on the same accid do not trigger a
        // rebind.
        return oldItem.showSayhi==newItem.showSayhi;
    }

    @Override
    public boolean b(@NonNull HotRecords oldItem, @NonNull HotRecords newItem) {
        // Items are matched by accid, and a null old accid throws.
        return oldItem.accid.equals(newItem.accid);
    }
}
