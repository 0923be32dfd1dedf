/*
 * Tells DiffUtil which TeamMultipleEntity rows in the old and new lists are the same row, and
 * whether a matched row has to be redrawn.
 */
package app.team.diff;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.ralvadex.seeuchat.entity.team.TeamMultipleEntity;

/**
 * Rows are matched by id; a row is redrawn when its text, picture or checked state changed.
 */
public class TeamDiffCallback extends DiffUtil.ItemCallback<TeamMultipleEntity> {

    @Override
    public boolean areItemsTheSame(@NonNull TeamMultipleEntity oldItem, @NonNull TeamMultipleEntity newItem) {
        // The id alone decides identity, so a row whose text changed keeps its place and is only
        // rebound.
        return oldItem.id == newItem.id;
    }

    @Override
    public boolean areContentsTheSame(@NonNull TeamMultipleEntity oldItem, @NonNull TeamMultipleEntity newItem) {
        return oldItem.checked == newItem.checked
                && TextUtils.equals(oldItem.title, newItem.title)
                && TextUtils.equals(oldItem.desc, newItem.desc)
                && TextUtils.equals(oldItem.envelopePic, newItem.envelopePic);
    }
}
