/*
 * Switches the main screen among four tabs, each backed by one fragment that is created lazily on
 * first selection and cached in fragments. selectTab hides every other visible cached fragment,
 * then shows the selected one if it is already added, or adds it otherwise. It records the tab in
 * currentTab and an icon resource in tabIconRes. resetTab returns to tab 0 through the same path.
 */
package app.main.tabs;

import androidx.fragment.app.Fragment;

import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.main.fragment.im.ImFragment;
import com.ralvadex.seeuchat.main.fragment.match.MatchFragment;
import com.ralvadex.seeuchat.main.fragment.me.MeFragment;
import com.ralvadex.seeuchat.main.fragment.newhot.NewHotFragment;

import app.session.BasePresenter;

public class MainTabPresenter extends BasePresenter<MainFragmentView> implements TabNavigator{

    public Fragment[] fragments = new Fragment[4];
    public int currentTab;
    public int tabIconRes;

    public MainTabPresenter(MainFragmentView view){
        super(view);
    }

    public final void showOrAddFragment(Fragment fragment) {
        if (fragment.isAdded()) {
            getView().showFragment(fragment);
        } else {
            getView().addFragment(fragment);
        }
    }

    @Override
    public void selectTab(int tab) {
        // Only fragments that exist and are visible get hidden, so tabs never opened stay null.
        for (int i = 0; i < fragments.length; ++i) {
            if (tab != i && fragments[i] != null) {
                hideVisibleFragment(fragments[i]);
            }
        }

        // tab must be 0 to 3, because the array has four slots and an index outside them throws.
        Fragment fragment = fragments[tab];
        if (fragment != null) {
            showOrAddFragment(fragment);
            setCurrentTab(tab);
        } else {
            createFragment(tab);
            setCurrentTab(tab);
        }
    }

    public final void hideVisibleFragment(Fragment fragment) {
        if (fragment != null && fragment.isVisible()) {
            getView().hideFragment(fragment);
        }
    }

    /**
     * Tab 0 maps to NewHotFragment, 1 to MatchFragment, 2 to ImFragment and 3 to MeFragment. The
     * new fragment is cached before it is added.
     */
    public final void createFragment(int tab) {
        BaseFragment fragment = null;
        switch (tab) {
            case 0:
                fragment = new NewHotFragment();
                break;
            case 1:
                fragment = new MatchFragment();
                break;
            case 2:
                fragment = new ImFragment();
                break;
            case 3:
                fragment = new MeFragment();
                break;
            default:
                break;
        }
        fragments[tab] = fragment;
        showOrAddFragment(fragment);
    }

    /**
     * Each tab index picks its own fixed icon resource id; an index outside 0 to 3 leaves the
     * previous id in place.
     */
    public final void setCurrentTab(int tab){
        currentTab = tab;
        switch (tab){
            case 0:
                tabIconRes = 2131296840;
                break;
            case 1:
                tabIconRes = 2131296842;
                break;
            case 2:
                tabIconRes = 2131296841;
                break;
            case 3:
                tabIconRes = 2131296843;
                break;
        }
    }

    @Override
    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    public void resetTab() {
        currentTab = 0;
        selectTab(currentTab);
    }

    @Override
    public int getTabIconRes() {
        return tabIconRes;
    }


}
