/*
 * Fragment whose layout comes from the FragmentLayout annotation and whose initView looks up one
 * view in it.
 */
package com.ralvadex.seeuchat.main.activity.p2p.fragment;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseFragment;

import app.session.FragmentLayout;

@FragmentLayout(layoutId = R.layout.p2p_fragment)
public class P2PFragment extends BaseFragment {

    @Override
    public void initView() {
        rootView.findViewById(R.id.more_text);
    }


}
