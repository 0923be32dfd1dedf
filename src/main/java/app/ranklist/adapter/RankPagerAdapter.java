/*
 * Supplies a ViewPager with four ranking tabs in fixed order: charm daily, charm weekly, rich
 * daily, rich weekly. The constructor builds all four fragment instances once, and getItem hands
 * back those same instances, so each tab keeps one fragment for the adapter's lifetime.
 */
package app.ranklist.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.main.fragment.ranklist.fragment.CharmDayFragment;
import com.ralvadex.seeuchat.main.fragment.ranklist.fragment.CharmWeekFragment;
import com.ralvadex.seeuchat.main.fragment.ranklist.fragment.RichDayFragment;
import com.ralvadex.seeuchat.main.fragment.ranklist.fragment.RichWeekFragment;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class RankPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

    public RankPagerAdapter(FragmentManager fm) {
        super(fm);
        // List order defines tab positions 0 to 3; getItem and getCount both rely on it.
        fragments.add(new CharmDayFragment());
        fragments.add(new CharmWeekFragment());
        fragments.add(new RichDayFragment());
        fragments.add(new RichWeekFragment());
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                return fragments.get(0);
            case 1:
                return fragments.get(1);
            case 2:
                return fragments.get(2);
            case 3:
                return fragments.get(3);
            // Any index outside 0 to 3 falls back to the charm daily fragment instead of throwing.
            default:
                return fragments.get(0);
        }
    }

    @Override
    public int getCount() {
        return 4;
    }

    // Fragments are kept alive; nothing is destroyed here.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
