/*
 * View callbacks for a page of entries or an error, each with its request tag.
 */
package app.hot.view;

import com.ralvadex.seeuchat.entity.hot.CommonDatas;

import app.lifecycle.BaseView;

import java.util.ArrayList;

public interface HotListView extends BaseView {

    void showError(int tag);

    void showPage(ArrayList<CommonDatas> datas, int tag);
}
