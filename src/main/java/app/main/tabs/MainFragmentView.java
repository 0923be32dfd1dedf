/*
 * View operations the tab presenter uses to show, hide and add fragments.
 */
package app.main.tabs;

import androidx.fragment.app.Fragment;

import app.lifecycle.BaseView;

public interface MainFragmentView extends BaseView{

    void showFragment(Fragment fragment);

    void hideFragment(Fragment fragment);

    void addFragment(Fragment fragment);
}
