/*
 * Shows up to six video thumbnails from a list passed in the fragment arguments and opens the
 * video player for a tapped slot. onCreateView takes the list from the arguments. initView then
 * either shows the empty-state views or, for each video, reveals a thumbnail and its overlay image
 * and loads the thumbnail from the entry's url. onViewClicked maps a tapped slot to its list
 * index. videoCount, set by initView, links the two: it caps the list at six and gates every
 * click.
 */
package com.ralvadex.seeuchat.detail.profile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.detail.profile.ProfileActivity;
import com.ralvadex.seeuchat.entity.detail.profile.ProfileDetailBean;

import app.session.FragmentLayout;
import image.loader.ImageLoader;

import java.util.ArrayList;

@FragmentLayout(layoutId = 2131493049)
public class OneDetailFragment extends BaseFragment {
	@BindView(R.id.video_one_cl)
	public ConstraintLayout mVideoOneCl;
	@BindView(R.id.video_two_cl)
	public ConstraintLayout mVideoTwoCl;
	@BindView(R.id.video_three_cl)
	public ConstraintLayout mVideoThreeCl;

	@BindView(R.id.video_one_iv)
	public ImageView mVideoOneIv;
	@BindView(R.id.video_two_iv)
	public ImageView mVideoTwoIv;
	@BindView(R.id.video_three_iv)
	public ImageView mVideoThreeIv;
	@BindView(R.id.video_four_iv)
	public ImageView mVideoFourIv;
	@BindView(R.id.video_five_iv)
	public ImageView mVideoFiveIv;
	@BindView(R.id.video_six_iv)
	public ImageView mVideoSixIv;

	@BindView(R.id.empty_iv)
	public ImageView mEmptyIv;
	@BindView(R.id.empty_tv)
	public TextView mEmptyTv;

	@BindView(R.id.video_one_top_iv)
	public ImageView mVideoOneTopIv;
	@BindView(R.id.video_two_top_iv)
	public ImageView mVideoTwoTopIv;
	@BindView(R.id.video_three_top_iv)
	public ImageView mVideoThreeTopIv;
	@BindView(R.id.video_four_top_iv)
	public ImageView mVideoFourTopIv;
	@BindView(R.id.video_five_top_iv)
	public ImageView mVideoFiveTopIv;
	@BindView(R.id.video_six_top_iv)
	public ImageView mVideoSixTopIv;

	/**
	 * List read from the arguments; it is null when the key is absent or holds null.
	 */
	public ArrayList<ProfileDetailBean.VideoDetailList> videoList = null;
	/**
	 * Number of slots filled by initView, from 0 to 6; it stays 0 until initView finds a non-empty
	 * list, so clicks before then or on an empty profile do nothing.
	 */
	public int videoCount = 0;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read before delegating to the base class, so the list is already set when the base class
		// builds the view.
		videoList = (ArrayList<ProfileDetailBean.VideoDetailList>) getArguments().getSerializable("OneDetail");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@OnClick({R.id.video_one_cl, R.id.video_two_cl, R.id.video_three_cl, R.id.video_four_cl, R.id.video_five_cl, R.id.video_six_cl})
	public void onViewClicked(View view) {
		// Slot n, counting from one, navigates only when videoCount is at least n, which keeps
		// index n-1 inside the list because videoCount never exceeds its size; for example, with
		// three videos, taps on slots four to six are ignored.
		switch (view.getId()) {
			case R.id.video_one_cl:
				// Same as videoCount > 0: the first slot needs just one video.
				if (videoCount != 0)
					((ProfileActivity) getActivity()).navigateWithString("/detail/video_play_activity", "video_url", videoList.get(0).url);
				break;
			case R.id.video_two_cl:
				if (videoCount > 1)
					((ProfileActivity) getActivity()).navigateWithString("/detail/video_play_activity", "video_url", videoList.get(1).url);
				break;
			case R.id.video_three_cl:
				if (videoCount > 2)
					((ProfileActivity) getActivity()).navigateWithString("/detail/video_play_activity", "video_url", videoList.get(2).url);
				break;
			case R.id.video_four_cl:
				if (videoCount > 3)
					((ProfileActivity) getActivity()).navigateWithString("/detail/video_play_activity", "video_url", videoList.get(3).url);
				break;
			case R.id.video_five_cl:
				if (videoCount > 4)
					((ProfileActivity) getActivity()).navigateWithString("/detail/video_play_activity", "video_url", videoList.get(4).url);
				break;
			case R.id.video_six_cl:
				if (videoCount > 5)
					((ProfileActivity) getActivity()).navigateWithString("/detail/video_play_activity", "video_url", videoList.get(5).url);
				break;
		}
	}

	@Override
	public void initView() {
		// For a missing or empty list only the placeholder views change; videoCount stays 0 and
		// the thumbnails are left untouched.
		if (videoList == null || videoList.size() == 0) {
			mEmptyTv.setVisibility(View.VISIBLE);
			mEmptyIv.setVisibility(View.VISIBLE);
			return;
		}
		// Lists longer than six are capped, so only the first six videos are shown.
		videoCount = Math.min(videoList.size(), 6);
		// Cases fall through so every slot up to the video count is shown.
		switch (videoCount) {
			// For example, a videoCount of 4 enters at case 4 and runs cases 4, 3, 2 and 1,
			// loading indices 3 down to 0; the only break comes after slot one.
			case 6:
				mVideoSixIv.setVisibility(View.VISIBLE);
				mVideoSixTopIv.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().loadImage(mVideoSixIv, videoList.get(5).url);
			case 5:
				mVideoFiveIv.setVisibility(View.VISIBLE);
				mVideoFiveTopIv.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().loadImage(mVideoFiveIv, videoList.get(4).url);
			case 4:
				mVideoFourIv.setVisibility(View.VISIBLE);
				mVideoFourTopIv.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().loadImage(mVideoFourIv, videoList.get(3).url);
			case 3:
				mVideoThreeIv.setVisibility(View.VISIBLE);
				mVideoThreeTopIv.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().loadImage(mVideoThreeIv, videoList.get(2).url);
			case 2:
				mVideoTwoIv.setVisibility(View.VISIBLE);
				mVideoTwoTopIv.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().loadImage(mVideoTwoIv, videoList.get(1).url);
			case 1:
				mVideoOneIv.setVisibility(View.VISIBLE);
				mVideoOneTopIv.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().loadImage(mVideoOneIv, videoList.get(0).url);
				break;
			// Reached only for a count outside 1 to 6, which the early return and the cap rule
			// out.
			default:
				break;
		}
	}
}
