package app.match.presenter;

import app.session.BasePresenter;
import app.match.view.MatchEmptyContract;
import app.match.view.MatchToggleView;

/**
 * Implements the toggle callbacks without storing the flags.
 */
public class MatchFlagPresenter extends BasePresenter<MatchEmptyContract> implements MatchToggleView {

    public MatchFlagPresenter(MatchEmptyContract view) {
        super(view);
    }

    // the flags are only unboxed, nothing else is done with them
    @Override
    public void setPeerLiked(Boolean aFlag) {
        // Unboxing throws on a null flag, so callers must pass non-null.
        aFlag.booleanValue();
    }

    @Override
    public void setSelfLiked(Boolean bFlag) {
        bFlag.booleanValue();
    }


}
