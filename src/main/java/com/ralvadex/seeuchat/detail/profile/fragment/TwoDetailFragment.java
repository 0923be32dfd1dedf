/*
 * Shows a profile's basic details and interests as two tag rows inside a fragment. onCreateView
 * copies height, weight, education, profession and hobbies from the argument bundle into public
 * fields. initView later turns those fields into tags: the four details go through
 * showProfileInformation into setupInformationTags, and hobbies are split on commas for
 * setupInterestTags. A tag row with nothing to show is hidden rather than bound.
 */
package com.ralvadex.seeuchat.detail.profile.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import com.ralvadex.seeuchat.R;

import com.ralvadex.seeuchat.base.BaseFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.session.FragmentLayout;

@FragmentLayout(layoutId = 2131493051)
public class TwoDetailFragment extends BaseFragment {
   /**
    * Set only from the argument bundle in onCreateView; a missing key leaves the field null, which
    * TextUtils.isEmpty treats the same as an empty string.
    */
   public String height;
   public String weight;
   public String education;
   public String profession;
   /**
    * Comma-separated list, so "a,b,c" becomes three interest tags.
    */
   public String hobbies;
    @BindView(R.id.profile_information_tfl)
    public TagFlowLayout mProfileInformationTFL;
    @BindView(R.id.profile_interests_tfl_2)
    public TagFlowLayout mProfileInterestsTFL;


    // 身高、体重、学历、职业中非空的各显示为一个标签，全空时隐藏
    public final void showProfileInformation(String height, String weight, String education, String profession) {
        String[] information = null;
        // The first pass only counts non-empty values so the array is sized exactly, and the
        // second pass fills it in the same order. For example, if height and education are set but
        // weight and profession are empty, length is 2, with the height tag at index 0 and
        // education at index 1.
        int length = 0;
        if (!TextUtils.isEmpty(height)) {
            ++length;
        }
        if (!TextUtils.isEmpty(weight)) {
            ++length;
        }
        if (!TextUtils.isEmpty(education)) {
            ++length;
        }
        if (!TextUtils.isEmpty(profession)) {
            ++length;
        }

        if (length != 0) {
            information = new String[length];
            int index = 0;
            if (!TextUtils.isEmpty(height)) {
                // Height and weight each get a string resource appended, while education and
                // profession are shown exactly as given.
                information[index] = height + getResources().getString(2131820945);
                ++index;
            }
            if (!TextUtils.isEmpty(weight)) {
                information[index] = weight + getResources().getString(2131821455);
                ++index;
            }
            if (!TextUtils.isEmpty(education)) {
                information[index] = education;
                ++index;
            }
            if (!TextUtils.isEmpty(profession)) {
                // No increment is needed here because profession is always the last slot filled.
                information[index] = profession;
            }
            setupInformationTags(information);
        } else {
            mProfileInformationTFL.setVisibility(View.GONE);
        }
    }

    public final void setupInformationTags(String[] information) {
        mProfileInformationTFL.setAdapter(new TagAdapter<String>(information) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with attachToRoot false, so the view is returned unattached and the
                // TagFlowLayout places it itself.
                TextView informationTv = (TextView) LayoutInflater.from(context)
                        .inflate(2131493146, mProfileInformationTFL, false);
                Log.i("TTT", "aaaaaaaaaa----------" + s);
                informationTv.setText(s);
                return informationTv;
            }
        });
    }


    public final void setupInterestTags(String[] interests) {
        mProfileInterestsTFL.setAdapter(new TagAdapter<String>(interests) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView interestTv = (TextView) LayoutInflater.from(context)
                        .inflate(2131493145, mProfileInterestsTFL, false);
                // Only positions 0 to 4 get their own background and text color; a sixth or later
                // interest keeps the layout's default styling.
                switch (position) {
                    case 0: {
                        interestTv.setBackgroundResource(2131231756);
                        interestTv.setTextColor(getResources().getColor(2131099768));
                        break;
                    }
                    case 1: {
                        interestTv.setBackgroundResource(2131231755);
                        interestTv.setTextColor(getResources().getColor(2131099737));
                        break;
                    }
                    case 2: {
                        interestTv.setBackgroundResource(2131231762);
                        interestTv.setTextColor(getResources().getColor(2131099763));
                        break;
                    }
                    case 3: {
                        interestTv.setBackgroundResource(2131231761);
                        interestTv.setTextColor(getResources().getColor(2131099826));
                        break;
                    }
                    case 4: {
                        interestTv.setBackgroundResource(2131231763);
                        interestTv.setTextColor(getResources().getColor(2131099814));
                        break;
                    }
                }
                interestTv.setText(s);
                return interestTv;
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // Arguments must be set before the fragment is shown; getString returns null for any key
       // that is absent.
       Bundle bundle = getArguments();
        height = bundle.getString("height");
        weight = bundle.getString("weight");
        education = bundle.getString("education");
        profession = bundle.getString("profession");
        hobbies = getArguments().getString("hobbies");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        Log.i("TTT","aaaaaaaaaa"+height);
        // Depends on the fields stored in onCreateView. When all four details are empty, only the
        // information tag row is hidden and the interests row is handled separately below.
        showProfileInformation(height, weight, education, profession);
        if (!TextUtils.isEmpty(hobbies)) {
            // String.split drops trailing empty strings, so "a,b," yields two tags, but "a,,b"
            // yields three with an empty middle tag.
            setupInterestTags(hobbies.split(","));
        } else {
            mProfileInterestsTFL.setVisibility(View.GONE);
        }
    }
}
