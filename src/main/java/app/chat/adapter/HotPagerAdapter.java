/*
 * Feeds a fragment pager from a list built once in the constructor. The list holds a single
 * HotFragment, so the pager shows one page, and the adapter does not detach a page when it leaves
 * the pager's range.
 */
package app.chat.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.main.fragment.hot.HotFragment;

import java.util.ArrayList;

public class HotPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<BaseFragment> fragments;

    public HotPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<BaseFragment>();
        fragments.add(new HotFragment());
    }

    @Override
    public Fragment getItem(int groupPos) {
        switch (groupPos) {
            case 0:
                return fragments.get(0);
            default:
                return fragments.get(1);
        }
    }

    @Override
    public int getCount() {
        // The count comes from the list size, so with one fragment the pager asks getItem for
        // position 0 only.
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
