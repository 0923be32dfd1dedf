/*
 * Shows the About Us screen. The FragmentLayout annotation supplies the layout, and the route lets
 * other screens open it by path. initViews fills in the version label and makes the back arrow
 * close the screen.
 */
package com.ralvadex.seeuchat.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;

import app.session.FragmentLayout;

@Route(path = "/set/about_us_activity")
@FragmentLayout(layoutId = R.layout.activity_about_us)
public class AboutUsActivity extends BaseCallActivity {
    @BindView(R.id.version_tv)
    public TextView mVersionTv;
    @BindView(R.id.about_us_back_iv)
    public ImageView mAboutUsBackIv;

    @Override
    public void initViews() {
        //设置版本号
        mVersionTv.setText(com.blankj.utilcode.util.AppUtils.getAppVersionName());
        mAboutUsBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
