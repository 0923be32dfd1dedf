package app.ranklist.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.rich.RichListData;

import com.blankj.utilcode.util.SizeUtils;
import image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 方式一：通过继承 BaseQuickAdapter 来实现
 */
public class RichListAdapter extends  BaseQuickAdapter<RichListData, BaseViewHolder> {
	    //保存当前的年份
	    public int currentYear = 2021;

	    /**
	     * Keeps a copy of the current year so ages are computed against the device clock at
	     * construction, not the field's initial value.
	     */
	    public RichListAdapter(Context ctx,int layoutResId, ArrayList<RichListData> data) {
	        super(layoutResId, data);
	        // Read once here; an adapter kept alive across a new year keeps computing ages with
	        // the old year.
	        currentYear = Calendar.getInstance().get(Calendar.YEAR);

	        SizeUtils.dp2px(9.0F);
	        SizeUtils.dp2px(11.0F);
	    }
	    @Override
	    public void convert(BaseViewHolder helper, RichListData item) {
	        //设置姓名
			Log.i("HHH","wowuyul;alala");
			// Age is currentYear minus the first four characters of birthday, e.g. 2024 - 1998
			// gives 26; a birthday shorter than four characters shows no age, and one not starting
			// with digits throws while binding.
			String age = item.birthday.length() >= 4 ? String.valueOf(currentYear-Integer.parseInt(item.birthday.substring(0,4))) : "";
			helper.setText(R.id.item_name,item.name)
	            //设置年龄 城市
	            .setText(R.id.item_age,age+" | "+item.state)
	            //设置距离
	            .setText(R.id.item_distance,"+"+item.totalCount);
	        //设置头像
	       ImageLoader.getInstance().loadCircle((ImageView)helper.getView(R.id.item_icon),item.headUrl);
	    }
}
