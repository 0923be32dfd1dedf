/*
 * Supplies four list fragments to a view pager, in the order HotGlobalListFragment,
 * HotIndiaListFragment, HotIndonesiaListFragment, HotPakistanListFragment, from a list built once
 * in the constructor. getItem hands back these same instances by position. destroyItem is
 * overridden with an empty body, so the base class's detach step is skipped when a page leaves the
 * pager.
 */
package app.hot.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.main.fragment.hot.fragments.HotGlobalListFragment;
import com.ralvadex.seeuchat.main.fragment.hot.fragments.HotIndiaListFragment;
import com.ralvadex.seeuchat.main.fragment.hot.fragments.HotIndonesiaListFragment;
import com.ralvadex.seeuchat.main.fragment.hot.fragments.HotPakistanListFragment;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class HotPagerAdapter extends FragmentPagerAdapter {
    /**
     * Index in this list is the page position; getCount and getItem assume it holds exactly four
     * entries.
     */
    public ArrayList<BaseFragment> fragments;

    public HotPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        fragments.add(new HotGlobalListFragment());
        fragments.add(new HotIndiaListFragment());
        fragments.add(new HotIndonesiaListFragment());
        fragments.add(new HotPakistanListFragment());
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return fragments.get(0);
            case 1:
                return fragments.get(1);
            case 2:
                return fragments.get(2);
            case 3:
                return fragments.get(3);
        }
        // Any position outside 0 to 3 falls back to the first fragment.
        return fragments.get(0);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
