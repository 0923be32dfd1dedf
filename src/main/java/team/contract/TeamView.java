/*
 * Receives the loaded team entries together with the load type that produced them, or the load
 * type that failed.
 */
package team.contract;

import com.ralvadex.seeuchat.entity.team.TeamMultipleEntity;

import app.lifecycle.BaseView;

import java.util.ArrayList;

public interface TeamView extends BaseView {
    void showTeams(ArrayList<TeamMultipleEntity> dataList, int loadType);
    void showError(int loadType);
}
