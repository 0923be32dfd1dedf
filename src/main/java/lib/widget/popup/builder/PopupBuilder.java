/*
 * Wraps a single XPopup.Builder made from the given context. Each setter forwards its option to
 * that builder and returns this, so calls chain. asCustom ends the chain: it hands the popup view
 * to the builder and returns a BasePopupView, not this wrapper.
 */
package lib.widget.popup.builder;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Popup options collected before a custom popup is attached; over XPopup.Builder. Callers show
 * the popup themselves.
 */
public class PopupBuilder {

    /**
     * The one builder every method writes to; it is public, so outside code can also set options
     * this wrapper does not forward.
     */
    public XPopup.Builder builder;

    public PopupBuilder(Context context) {
        // Created once per wrapper, so options pile up on the same builder across calls.
        builder = new XPopup.Builder(context);
    }

    public PopupBuilder dismissOnTouchOutside(Boolean dismiss) {
        builder.dismissOnTouchOutside(dismiss);
        return this;
    }

    public PopupBuilder dismissOnBackPressed(Boolean dismiss) {
        builder.dismissOnBackPressed(dismiss);
        return this;
    }

    /**
     * Cancelable: both the back key and a touch outside close the popup.
     */
    public PopupBuilder setCancelable(boolean cancelable) {
        // Both options go to the same builder the single setters use, so a single setter called
        // after this can make the two differ.
        builder.dismissOnBackPressed(cancelable);
        builder.dismissOnTouchOutside(cancelable);
        return this;
    }

    public PopupBuilder isDestroyOnDismiss(boolean destroy) {
        builder.isDestroyOnDismiss(destroy);
        return this;
    }

    public PopupBuilder enableDrag(boolean enable) {
        builder.enableDrag(enable);
        return this;
    }

    public PopupBuilder hasShadowBg(Boolean hasShadow) {
        builder.hasShadowBg(hasShadow);
        return this;
    }

    public PopupBuilder hasStatusBar(boolean hasStatusBar) {
        builder.hasStatusBar(hasStatusBar);
        return this;
    }

    public PopupBuilder shadowBgColor(int color) {
        builder.shadowBgColor(color);
        return this;
    }

    public PopupBuilder setPopupCallback(XPopupCallback callback) {
        builder.setPopupCallback(callback);
        return this;
    }

    public BasePopupView asCustom(BasePopupView popupView) {
        // The returned popup is configured with the options set so far; no further option can be
        // chained after this call.
        return builder.asCustom(popupView);
    }
}
