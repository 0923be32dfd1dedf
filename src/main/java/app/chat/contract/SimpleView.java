package app.chat.contract;

import app.mvp.BaseView;

/**
 * View with no callbacks beyond BaseView.
 */
public interface SimpleView extends BaseView {
}
