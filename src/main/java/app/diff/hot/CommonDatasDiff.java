/*
 * Lets DiffUtil track CommonDatas items by id and rebind an item when its title or its envelopePic
 * text differs.
 */
package app.diff.hot;

import androidx.annotation.NonNull;

import com.ralvadex.seeuchat.entity.hot.CommonDatas;

import androidx.recyclerview.widget.DiffUtil;

public class CommonDatasDiff extends DiffUtil.ItemCallback<CommonDatas> {
    @Override
    public boolean areContentsTheSame(@NonNull CommonDatas oldItem, @NonNull CommonDatas newItem) {
        // Both fields must match, so a change in either one rebinds the item.
        return oldItem.title.equals(newItem.title)&&oldItem.envelopePic.equals(newItem.envelopePic);
    }

    @Override
    public boolean areItemsTheSame(@NonNull CommonDatas oldItem, @NonNull CommonDatas newItem) {
        return oldItem.id==newItem.id;
    }
}
