/*
 * Shows a fixed team detail screen, reachable by the router path on the class, with its layout
 * chosen by the FragmentLayout annotation. When the base class calls initViews, the top picture is
 * loaded with rounded corners and the back image is set to close the screen.
 */
package com.ralvadex.seeuchat.detail.team;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.session.FragmentLayout;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import image.loader.ImageLoader;

import com.blankj.utilcode.util.SizeUtils;

@Route(path = "/detail/team_activity")
@FragmentLayout(layoutId = 2131492918)
public class TeamDetailActivity extends BaseCallActivity {

    @BindView(R.id.synchysis_type_pic)
    public ImageView mSynchysisTypePic;


    @BindView(R.id.detail_team_iv)
    public ImageView mDetailTeamIv;


    @Override
    public void initViews() {
        // The picture address is fixed here, so every visit shows the same image; corners are
        // rounded by SizeUtils.dp2px(16.0F).
        ImageLoader.getInstance().loadRoundedCorners(mSynchysisTypePic,"https://m.360buyimg.com/mobilecms/s750x750_jfs/t1/125308/25/18641/167081/5fb13d40Ec6579b1e/2f1f97c020c32475.jpg!q80.dpg.webp", SizeUtils.dp2px(16.0F));
        // Tapping the back image just finishes this activity and returns no result to the caller.
        mDetailTeamIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
