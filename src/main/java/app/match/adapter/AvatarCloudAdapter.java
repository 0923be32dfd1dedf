/*
 * Supplies circular avatar views to a tag cloud, one view per HotRecords entry. A flag chooses
 * which image source each view is loaded from. The flag is read when createView builds a view, so
 * it must be set before the cloud creates its views.
 */
package app.match.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.hot.HotRecords;

import app.widget.adapter.TagCloudAdapter;
import image.loader.ImageLoader;

import java.util.List;

public class AvatarCloudAdapter extends TagCloudAdapter {
    private List<HotRecords> records;
    // 控制是否显示默认图片
    private boolean showDefaultImage = false;

    /**
     * Only the list reference is kept, and it must be non-null because getItemCount reads its
     * size. createView gets its own context from the caller.
     */
    public AvatarCloudAdapter(List<HotRecords> records, Context context) {
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public View createView(Context context, int position, ViewGroup parent) {
        //创建一个新的View
        View v = View.inflate(context, R.layout.click_record, null);
        //找见ImageView
        ImageView image = v.findViewById(R.id.svg_image);
        // With the flag on, the record's defaultHerdImage is loaded as a circle resource.
        // Otherwise headUrl is loaded. Both branches use icon_default_record as the fallback.
        if (showDefaultImage) {
            //显示默认图片
            ImageLoader.getInstance().loadCircleResource(image,records.get(position).defaultHerdImage ,R.drawable.icon_default_record);
        }else {
            ImageLoader.getInstance().loadCirclePlaceholder(image, records.get(position).headUrl, R.drawable.icon_default_record);
        }
        return v;
    }

    @Override
    public void decorateView(View view, int position, float offset) {
        Color.argb(0, 255, 255, 255);
    }

    public void setShowDefaultImage(boolean show) {
        this.showDefaultImage = show;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

}
