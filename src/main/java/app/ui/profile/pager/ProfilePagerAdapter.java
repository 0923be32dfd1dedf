/*
 * Supplies two fixed fragment pages to a profile view pager. The first page receives the video
 * list under "OneDetail". The second receives height, weight, education, profession and hobbies as
 * strings. Both fragments are created once in the constructor and kept in fragments, so getItem
 * hands back the same instances on every call.
 */
package app.ui.profile.pager;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.detail.profile.fragment.OneDetailFragment;
import com.ralvadex.seeuchat.detail.profile.fragment.TwoDetailFragment;
import com.ralvadex.seeuchat.entity.detail.profile.ProfileDetailBean;

import java.util.ArrayList;

public class ProfilePagerAdapter extends FragmentPagerAdapter {

    public ArrayList<BaseFragment> fragments =  new ArrayList<>();

    public ProfilePagerAdapter(FragmentManager fragmentManager, ArrayList<ProfileDetailBean.VideoDetailList> videos, String height, String weight, String education, String profession, String hobbies) {
        super(fragmentManager);
        OneDetailFragment oneDetailFragment = new OneDetailFragment();
        TwoDetailFragment twoDetailFragment = new TwoDetailFragment();

        Bundle bundle1 = new Bundle();
        // Stored as a Serializable, so the list and its elements must be serializable when the
        // arguments bundle is saved.
        bundle1.putSerializable("OneDetail", videos);
        oneDetailFragment.setArguments(bundle1);
        fragments.add(oneDetailFragment);


        Bundle bundle2 = new Bundle();
        bundle2.putString("height", height);
        bundle2.putString("weight", weight);
        bundle2.putString("education", education);
        bundle2.putString("profession", profession);
        bundle2.putString("hobbies", hobbies);
        twoDetailFragment.setArguments(bundle2);
        fragments.add(twoDetailFragment);
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:

                return fragments.get(0);
            case 1:

                return fragments.get(1);
        }
        // Any position other than 0 or 1 falls back to the first page.
        return fragments.get(0);
    }

    @Override
    public int getCount() {

        return 2;//只有两个页签
    }

    /**
     * This empty override skips FragmentPagerAdapter's own destroyItem. Pages that scroll away are
     * therefore never detached by this adapter.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
