package app.match.view;

import app.lifecycle.BaseView;

/**
 * 匹配没有内容的view
 */
public interface MatchEmptyContract extends BaseView {
}
