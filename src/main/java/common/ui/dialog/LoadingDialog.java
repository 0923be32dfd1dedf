package common.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The window of the loading dialogs (LoadingDialogs), themed by the style given.
 */
public class LoadingDialog extends Dialog {

    /**
     * The theme resource decides the window's look; this class adds nothing more.
     */
    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
