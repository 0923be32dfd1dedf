/*
 * Supplies three fixed tabs, the like, chum and fans list fragments. They are created once with
 * the adapter and reused, because destroyItem never releases them.
 */
package app.friend.list.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.list.friend.fragment.ChumListFragment;
import com.ralvadex.seeuchat.list.friend.fragment.FansListFragment;
import com.ralvadex.seeuchat.list.friend.fragment.LikeListFragment;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FriendPagerAdapter extends FragmentPagerAdapter {

    /**
     * The order here sets the tab order: index 0 is likes, 1 is chums and 2 is fans.
     */
    public ArrayList<BaseFragment> fragments = new ArrayList<>();

    public FriendPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(new LikeListFragment());
        fragments.add(new ChumListFragment());
        fragments.add(new FansListFragment());
    }

    @Override
    public Fragment getItem(int i) {
        // Any index outside 0 to 2 falls back to the first fragment instead of throwing.
        switch (i) {
            case 0:
                return fragments.get(0);
            case 1:
                return fragments.get(1);
            case 2:
                return fragments.get(2);
            default:
                return fragments.get(0);
        }
    }

    @Override
    public int getCount() {
        // Must match the three fragments added in the constructor.
        return 3;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Does not call super, so pages are never destroyed
    }
}
