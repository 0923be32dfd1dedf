/*
 * Connects the search screen's three views to SearchFriendListActivity. The constructor first lets
 * the base binding handle the shared list views, then looks up each view by id in the source view
 * and stores it in the activity's field. unbind clears these fields before the base clears its
 * own.
 */
package com.ralvadex.seeuchat.list.search.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseListActivity_ViewBinding;

public class SearchFriendListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  public SearchFriendListActivity target;

  public SearchFriendListActivity_ViewBinding(SearchFriendListActivity target, View source) {
    super(target, source);
    this.target = target;

    // A missing id or a view of another type makes the lookup fail with an error naming the field.
    target.mFriendSearchEt = Utils.findRequiredViewAsType(source, R.id.friend_search_et, "field 'mFriendSearchEt'", EditText.class);
    target.mFriendSearchCancelTv = Utils.findRequiredViewAsType(source, R.id.friend_search_cancel_tv, "field 'mFriendSearchCancelTv'", TextView.class);
    target.mFriendSearchCloseIv = Utils.findRequiredViewAsType(source, R.id.friend_search_close_iv, "field 'mFriendSearchCloseIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchFriendListActivity target = this.target;
    // A second unbind finds target already null and throws, so a binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFriendSearchEt = null;
    target.mFriendSearchCancelTv = null;
    target.mFriendSearchCloseIv = null;

    super.unbind();
  }
}
