/*
 * Supplies the two pages of the hot tab to a ViewPager. Both fragments are created once in the
 * constructor and reused for every request. Position 0 maps to the first fragment and position 1
 * to the second.
 */
package f.o.a.k.g.f.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.main.fragment.hot.HotFragment;
import com.ralvadex.seeuchat.main.fragment.newhot.fragments.HotListFragment;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager for the hot tab: the recommended list, then the hot lists by country.
 */
public class HotPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<BaseFragment> fragments;


    public HotPagerAdapter(FragmentManager fm) {
        super(fm);

        // The list order must match the positions used in getItem.
        fragments = new ArrayList<>();
        fragments.add(new HotListFragment());
        fragments.add(new HotFragment());
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 1 falls back to the first fragment.
        switch (position) {
            case 0:
                return fragments.get(0);

            case 1:
                return fragments.get(1);

            default:
                return fragments.get(0);
        }
    }

    /**
     * The superclass is not called, so fragments stay attached when they are swiped off screen.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept alive and never destroyed
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the size of the fragments list.
        return 2;
    }
}
