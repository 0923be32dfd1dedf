/*
 * Shows a paged team list on top of BaseListActivity. The overrides here supply the adapter, the
 * diff callback and no decoration. initViews wires the row and back clicks, then starts a refresh.
 * Each page request goes from loadPage to the presenter, which answers through showTeams or
 * showError; these forward to the inherited handleListResult or onRequestFailed.
 */
package com.ralvadex.seeuchat.list.team;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseListActivity;
import com.ralvadex.seeuchat.entity.team.TeamMultipleEntity;

import androidx.recyclerview.widget.DiffUtil;

import app.session.FragmentLayout;
import app.team.diff.TeamDiffCallback;
import team.adapter.TeamMultipleAdapter;
import team.contract.TeamPresenter;
import team.contract.TeamView;
import team.presenter.TeamPresenterImpl;

import java.util.ArrayList;

@Route(path = "/list/team_activity")
@FragmentLayout(layoutId = 2131492923)
public class TeamListActivity extends BaseListActivity implements TeamView {

    /**
     * The presenter is built with this activity as its view when the field is initialised, so it
     * exists before initViews triggers the first load.
     */
    public TeamPresenter presenter = new TeamPresenterImpl(this);

    @Override
    public com.chad.library.adapter.base.BaseQuickAdapter createAdapter() {
        // The adapter starts with null data; rows arrive later through handleListResult.
        return new TeamMultipleAdapter(null);
    }

    @Override
    public DiffUtil.ItemCallback getItemListener() {
        return new TeamDiffCallback();
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Returning null means the list gets no item decoration.
        return null;
    }

    @Override
    public void initViews() {
        // The base setup runs first; adapter and mRefreshLayout used below are inherited fields.
        super.initViews();
        //item点击
        adapter.addChildClickViewIds(R.id.iv_call_mulit);
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_call_mulit) {
                    // The clicked position is not passed, so every row's call icon opens the same
                    // detail route.
                    ARouter.getInstance().build("/detail/team_activity").navigation();
                }
            }
        });
        //Back
        mTeamBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // autoRefresh starts the first load when the screen opens, without waiting for a pull
        // gesture.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void loadPage(int page) {
       presenter.loadPage(page);
    }

    @BindView(R.id.iv_team_back)
    public ImageView mTeamBackIv;

    @Override
    public void showError(int tag) {
        onRequestFailed(tag);
    }

    @Override
    public void showTeams(ArrayList<TeamMultipleEntity> entityList, int tag) {
        // Tag 2 is passed on as 2, and any other tag becomes 1; for example, tags 0 and 3 both
        // reach handleListResult as 1.
        if(tag!= 2){
            handleListResult(entityList,1);
        }else {
            handleListResult(entityList,2);

        }
    }
}
