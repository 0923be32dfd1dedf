package app.match.view;

import app.lifecycle.BaseView;

/***
 * 匹配规则的内容
 */
public interface MatchRulesContract extends BaseView {
}
