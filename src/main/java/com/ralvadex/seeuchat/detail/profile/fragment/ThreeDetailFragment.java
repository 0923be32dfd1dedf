/*
 * Shows a profile's comma-separated hobbies as colored tags in a flow layout, or hides the layout
 * when there are none. onCreateView takes the string from the arguments, and initView splits it on
 * commas and hands the pieces to a tag adapter.
 */
package com.ralvadex.seeuchat.detail.profile.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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

@FragmentLayout(layoutId = 2131493050)
public class ThreeDetailFragment extends BaseFragment {
	@BindView(R.id.profile_interests_tfl)
	public TagFlowLayout mProfileInterestsTFL;

	public String hobbies;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Null when the "hobbies" key is absent; initView treats null and empty alike.
		hobbies = getArguments().getString("hobbies");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void initView() {
		if (!TextUtils.isEmpty(hobbies)) {
			// The split keeps blanks between commas, so "a,,b" gives three tags with an empty
			// middle one, while trailing empty pieces are dropped.
			setupInterestTags(hobbies.split(","));
		} else {
			mProfileInterestsTFL.setVisibility(View.GONE);
		}
	}

	public final void setupInterestTags(final String[] interestTags) {
		mProfileInterestsTFL.setAdapter(new TagAdapter<String>(interestTags) {

			@Override
			public View getView(FlowLayout parent, int position, String o) {
				// Each tag inflates its own TextView; passing false for attachToRoot leaves adding
				// it to the flow layout.
				TextView tv = (TextView) LayoutInflater.from(context)
						.inflate(2131493145, mProfileInterestsTFL, false);
				// Only the first five tags get their own background and text color; later
				// positions keep the inflated layout's styling.
				switch (position) {
					case 0:
						tv.setBackgroundResource(2131231756);
						tv.setTextColor(getResources().getColor(2131099768));
						break;
					case 1:
						tv.setBackgroundResource(2131231755);
						tv.setTextColor(getResources().getColor(2131099737));
						break;
					case 2:
						tv.setBackgroundResource(2131231762);
						tv.setTextColor(getResources().getColor(2131099763));
						break;
					case 3:
						tv.setBackgroundResource(2131231761);
						tv.setTextColor(getResources().getColor(2131099826));
						break;
					case 4:
						tv.setBackgroundResource(2131231763);
						tv.setTextColor(getResources().getColor(2131099814));
						break;
				}

				tv.setText(o);
				return tv;
			}
		});
	}
}
