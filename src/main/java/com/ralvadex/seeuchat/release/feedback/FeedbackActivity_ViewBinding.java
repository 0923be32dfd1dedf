/*
 * Connects the layout to FeedbackActivity. The constructor finds each required view under source
 * and casts it into the activity's field, and for twelve views it installs a click listener that
 * forwards to onViewClicked. Three views, the description, the counter and the title, are bound
 * without listeners, and the back icon gets a listener but no field. unbind reverses this once: it
 * nulls the activity's fields, removes every installed listener and drops its own references, and
 * a second call throws.
 */
package com.ralvadex.seeuchat.release.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;
import com.talvivel.lib_common.weight.SquareImageView;

/**
 * Implements Unbinder so that the owner can release these bindings with unbind.
 */
public class FeedbackActivity_ViewBinding implements Unbinder
{
    /**
     * Set by the constructor and cleared by unbind, so null afterwards marks the bindings as
     * released.
     */
    public FeedbackActivity target;

    /**
     * Each click-bound view is kept here so that unbind can remove its listener after the
     * activity's fields are nulled.
     */
    public View accountProblemView;
    public View productSuggestionView;
    public View rechargeProblemView;
    public View otherProblemView;
    public View saveView;
    public View picOneView;
    public View delPicOneView;
    public View picTwoView;
    public View delPicTwoView;
    public View picThreeView;
    public View delPicThreeView;
    /**
     * The back icon has no field in the activity, so this is the only reference unbind can use to
     * remove its listener.
     */
    public View backView;

    /**
     * source is the view tree that is searched. findRequiredView throws when an id is missing, and
     * castView throws when the view has a different type. A layout lacking any of these ids
     * therefore fails here rather than later.
     */
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so an error message shows what
        // needed the view.
        view = Utils.findRequiredView(source, R.id.feedback_account_problem_tv, "field 'mFeedbackAccountProblemTv' and method 'onViewClicked'");
        target.mFeedbackAccountProblemTv = Utils.castView(view, R.id.feedback_account_problem_tv, "field 'mFeedbackAccountProblemTv'", TextView.class);
        accountProblemView = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances and sets it
        // again on a later main-thread post. A second tap on any of these views before then is
        // ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on, and onViewClicked picks its action by the view's
                // id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback_product_suggestion_tv, "field 'mFeedbackProductSuggestionTv' and method 'onViewClicked'");
        target.mFeedbackProductSuggestionTv = Utils.castView(view, R.id.feedback_product_suggestion_tv, "field 'mFeedbackProductSuggestionTv'", TextView.class);
        productSuggestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback_recharge_problem_tv, "field 'mFeedbackRechargeProblemTv' and method 'onViewClicked'");
        target.mFeedbackRechargeProblemTv = Utils.castView(view, R.id.feedback_recharge_problem_tv, "field 'mFeedbackRechargeProblemTv'", TextView.class);
        rechargeProblemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback_other_problem_tv, "field 'mFeedbackOtherProblemTv' and method 'onViewClicked'");
        target.mFeedbackOtherProblemTv = Utils.castView(view, R.id.feedback_other_problem_tv, "field 'mFeedbackOtherProblemTv'", TextView.class);
        otherProblemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No listener is needed for this view, so the lookup and the cast are done in one call.
        target.mFeedbackDescEt = Utils.findRequiredViewAsType(source, R.id.feedback_desc_et, "field 'mFeedbackDescEt'", EditText.class);
        // Clicks on the save view also pass through the Throttle.checkTime1 check in
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.feedback_save_tv, "field 'mFeedbackSaveTv' and method 'onViewClicked'");
        target.mFeedbackSaveTv = Utils.castView(view, R.id.feedback_save_tv, "field 'mFeedbackSaveTv'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFeedbackCountTv = Utils.findRequiredViewAsType(source, R.id.feedback_count_tv, "field 'mFeedbackCountTv'", TextView.class);
        // The three picture slots and their delete icons follow the same pattern, with each slot
        // paired with its own icon.
        view = Utils.findRequiredView(source, R.id.edit_pic_siv_one, "field 'mEditPicSiv_One' and method 'onViewClicked'");
        target.mEditPicSiv_One = Utils.castView(view, R.id.edit_pic_siv_one, "field 'mEditPicSiv_One'", SquareImageView.class);
        picOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_del_pic_siv_one_iv, "field 'mEditDelPicSiv_OneIv' and method 'onViewClicked'");
        target.mEditDelPicSiv_OneIv = Utils.castView(view, R.id.edit_del_pic_siv_one_iv, "field 'mEditDelPicSiv_OneIv'", ImageView.class);
        delPicOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_pic_siv_two, "field 'mEditPicSiv_Two' and method 'onViewClicked'");
        target.mEditPicSiv_Two = Utils.castView(view, R.id.edit_pic_siv_two, "field 'mEditPicSiv_Two'", SquareImageView.class);
        picTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_del_pic_siv_two_iv, "field 'mEditDelPicSiv_TwoIv' and method 'onViewClicked'");
        target.mEditDelPicSiv_TwoIv = Utils.castView(view, R.id.edit_del_pic_siv_two_iv, "field 'mEditDelPicSiv_TwoIv'", ImageView.class);
        delPicTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_pic_siv_three, "field 'mEditPicSiv_Three' and method 'onViewClicked'");
        target.mEditPicSiv_Three = Utils.castView(view, R.id.edit_pic_siv_three, "field 'mEditPicSiv_Three'", SquareImageView.class);
        picThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_del_pic_siv_three_iv, "field 'mEditDelPicSiv_ThreeIv' and method 'onViewClicked'");
        target.mEditDelPicSiv_ThreeIv = Utils.castView(view, R.id.edit_del_pic_siv_three_iv, "field 'mEditDelPicSiv_ThreeIv'", ImageView.class);
        delPicThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        // Bound for the click only, so the description names just the method.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the bindings, and may be called only once.
     */
    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second call finds target null and throws instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this object no longer leads back to the activity after
        // unbind.
        this.target = null;

        // Nulling the activity's fields leaves it holding no view from the released layout, and
        // using them afterwards throws a NullPointerException.
        target.mFeedbackAccountProblemTv = null;
        target.mFeedbackProductSuggestionTv = null;
        target.mFeedbackRechargeProblemTv = null;
        target.mFeedbackOtherProblemTv = null;
        target.mFeedbackDescEt = null;
        target.mFeedbackSaveTv = null;
        target.mFeedbackCountTv = null;
        target.mEditPicSiv_One = null;
        target.mEditDelPicSiv_OneIv = null;
        target.mEditPicSiv_Two = null;
        target.mEditDelPicSiv_TwoIv = null;
        target.mEditPicSiv_Three = null;
        target.mEditDelPicSiv_ThreeIv = null;
        target.mCommonTitleTv = null;

        // Listeners are removed through the held views, because the activity's fields are already
        // null and the back icon never had a field. Each reference is then dropped.
        accountProblemView.setOnClickListener(null);
        accountProblemView = null;
        productSuggestionView.setOnClickListener(null);
        productSuggestionView = null;
        rechargeProblemView.setOnClickListener(null);
        rechargeProblemView = null;
        otherProblemView.setOnClickListener(null);
        otherProblemView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        picOneView.setOnClickListener(null);
        picOneView = null;
        delPicOneView.setOnClickListener(null);
        delPicOneView = null;
        picTwoView.setOnClickListener(null);
        picTwoView = null;
        delPicTwoView.setOnClickListener(null);
        delPicTwoView = null;
        picThreeView.setOnClickListener(null);
        picThreeView = null;
        delPicThreeView.setOnClickListener(null);
        delPicThreeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
