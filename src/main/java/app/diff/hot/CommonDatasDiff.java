package app.diff.hot;

import androidx.annotation.NonNull;

import com.ralvadex.seeuchat.entity.hot.CommonDatas;

import d.u.a.e_2;

public class CommonDatasDiff extends e_2.f_2<CommonDatas> {
    @Override
    public boolean a(@NonNull CommonDatas oldItem, @NonNull CommonDatas newItem) {
        // Changes to the title or cover image trigger a rebind. Either field being null on the old
        // item throws.
        return oldItem.title.equals(newItem.title)&&oldItem.envelopePic.equals(newItem.envelopePic);
    }

    @Override
    public boolean b(@NonNull CommonDatas oldItem, @NonNull CommonDatas newItem) {
        // Items are matched by their numeric id.
        return oldItem.id==newItem.id;
    }
}
