package app.match.view;

import app.framework.mvp.BaseView;

/***
 * 匹配规则的内容
 */
public interface MatchRulesContract extends BaseView {
}
