package lib.app.module.home.match.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.hot.HotRecords;
import com.ralvadex.seeuchat.widget.match.tagcloudlib.TagCloudView;

import java.util.List;

import image.loader.ImageLoader;

/**
 * The avatars on the match page's tag ball: the users of the loaded page, or, with default data
 * (the page failed to load), the built-in avatar drawables kept in defaultHerdImage.
 */
public class TagCloudAdapter extends TagCloudView.Adapter {

    public static final int AVATAR_DP = 44;

    public final List<HotRecords> records;
    public final Context context;
    public boolean defaultData;

    public TagCloudAdapter(List<HotRecords> records, Context context) {
        this.records = records;
        this.context = context;
    }

    public void setDefaultData(boolean defaultData) {
        this.defaultData = defaultData;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public View getView(Context context, int position, ViewGroup parent) {
        ImageView view = new ImageView(context);
        int size = (int) (AVATAR_DP * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        HotRecords record = records.get(position);
        if (defaultData && record.defaultHerdImage != 0) {
            ImageLoader.getInstance().loadCircleResource(view, record.defaultHerdImage, R.drawable.ic_default_avatar);
        } else {
            ImageLoader.getInstance().loadCirclePlaceholder(view, record.headUrl == null ? "" : record.headUrl,
                    R.drawable.ic_default_avatar);
        }
        return view;
    }
}
