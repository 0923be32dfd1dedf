/*
 * Binds team list rows of four view types, each registered to its own layout; the item type comes
 * from each TeamMultipleEntity. Type 1 loads a fixed image as a circle into iv_teammate. Types 2
 * and 3 load the same fixed image with rounded corners into iv_cover. Type 0 binds nothing beyond
 * its layout.
 */
package team.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.team.TeamMultipleEntity;

import com.blankj.utilcode.util.SizeUtils;

import image.loader.ImageLoader;

import java.util.List;

public class TeamMultipleAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<TeamMultipleEntity, BaseViewHolder> {

    public TeamMultipleAdapter(List<TeamMultipleEntity> data) {
        super(data);
        addItemType(0,R.layout.item_team_title);
        addItemType(1, R.layout.item_teammates);
        addItemType(2, R.layout.item_teams);
        addItemType(3, R.layout.item_team_desc);
    }

    @Override
    public void convert(BaseViewHolder holder, TeamMultipleEntity item) {
        int type = holder.getItemViewType();
        switch (type) {
            case 1:
                ImageLoader.getInstance().loadCircle((ImageView) holder.getView(R.id.iv_teammate), "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fcdn.syb.ren%2Fstatic%2Fupload%2Fupfile%2F2016%2F12%2F22%2F3da871e08aa8369f187ef14a762f10fb.jpg&refer=http%3A%2F%2Fcdn.syb.ren&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1618037160&t=2ef08315fbbba3fdf8af30e34d99be26");
                break;
            case 2:
                // The corner radius is 16dp converted to pixels for the current screen density.
                ImageLoader.getInstance().loadRoundedCorners((ImageView) holder.getView(R.id.iv_cover), "https://m.360buyimg.com/mobilecms/s750x750_jfs/t1/125308/25/18641/167081/5fb13d40Ec6579b1e/2f1f97c020c32475.jpg!q80.dpg.webp", SizeUtils.dp2px(16.0F));
                break;
            case 3:
                ImageLoader.getInstance().loadRoundedCorners((ImageView) holder.getView(R.id.iv_cover), "https://m.360buyimg.com/mobilecms/s750x750_jfs/t1/125308/25/18641/167081/5fb13d40Ec6579b1e/2f1f97c020c32475.jpg!q80.dpg.webp", SizeUtils.dp2px(16.0F));
                break;
        }
    }
}
