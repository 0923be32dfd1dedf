/*
 * Feeds a three-page fragment pager with the history, recent message and visitors fragments. They
 * are created once in the constructor and kept for the adapter's life, and the empty destroyItem
 * stops pages from being detached when they leave the pager's range.
 */
package app.chat.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.main.fragment.im.fragment.HistoryFragment;
import com.ralvadex.seeuchat.main.fragment.im.fragment.RecentMsgFragment;
import com.ralvadex.seeuchat.main.fragment.im.fragment.VisitorsListFragment;

import java.util.ArrayList;

public class ImHomePagerAdapter extends FragmentPagerAdapter {
    public ArrayList<BaseFragment> fragments;

    public ImHomePagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<BaseFragment>();
        fragments.add(new HistoryFragment());
        fragments.add(new RecentMsgFragment());
        fragments.add(new VisitorsListFragment());
    }

    @Override
    public Fragment getItem(int groupPos) {
        // Positions 0 to 2 map to the list entry with the same index; any other position falls
        // back to the recent message fragment.
        switch (groupPos) {
            case 0:
                return fragments.get(0);
            case 1:
                return fragments.get(1);
            case 2:
                return fragments.get(2);
            default:
                return fragments.get(1);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
