package app.nearby.diff;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.ralvadex.seeuchat.entity.nearby.NearbyRecords;

/**
 * The same person is the same row; a row is redrawn when what it shows changed.
 */
public class NearbyDiffCallback extends DiffUtil.ItemCallback<NearbyRecords> {

    @Override
    public boolean areItemsTheSame(@NonNull NearbyRecords oldItem, @NonNull NearbyRecords newItem) {
        return TextUtils.equals(oldItem.accid, newItem.accid);
    }

    @Override
    public boolean areContentsTheSame(@NonNull NearbyRecords oldItem, @NonNull NearbyRecords newItem) {
        return oldItem.online == newItem.online && oldItem.showSayhi == newItem.showSayhi
                && TextUtils.equals(oldItem.name, newItem.name) && TextUtils.equals(oldItem.headUrl, newItem.headUrl);
    }
}
