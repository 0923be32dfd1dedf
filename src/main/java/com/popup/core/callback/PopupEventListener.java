package com.popup.core.callback;

import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Popup callback whose methods do nothing until overridden.
 */
public class PopupEventListener extends SimpleCallback {
}
