/*
 * View contract adding no callbacks beyond BaseView.
 */
package app.chat.contract;

import app.lifecycle.BaseView;

public interface SimpleView extends BaseView {
}
