/*
 * A bottom-anchored dialog for typing a message, with an emoji panel that takes turns with the
 * soft keyboard. The constructor inflates the views and wires their listeners, then sizes the
 * window. A chosen emoji is inserted as its name at the cursor and the whole text is rebuilt as
 * spans. Send passes the trimmed, non-empty text to SendListener and closes the dialog. The
 * keyboard counts as open when KeyboardUtil reports a nonzero height for the activity, and dismiss
 * closes it and then notifies the listener.
 */
package app.emoji;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.velvaza.emojilibrary.bean.EmojiBean;
import com.velvaza.emojilibrary.emoji.EmojiLayout;
import com.ralvadex.seeuchat.R;

import app.util3.KeyboardUtil;
import emoji.EmojiUtil;

public class EmojiInputDialog extends Dialog {
    private ImageView emojiButton,sendButton;
    private EditText input;
    /**
     * Its window token is the one dismiss uses to close the keyboard.
     */
    private View anchorView;
    private EmojiLayout emojiLayout;
    private InputMethodManager imm;
    /**
     * Measured by KeyboardUtil to decide whether the keyboard is up.
     */
    private Activity activity;

    private Context context;
    /**
     * Called without a null check when text is sent, so it has to be set before the user can press
     * send with text.
     */
    private SendListener listener;
    public EmojiInputDialog(@NonNull Context context, int themeResId,Activity activity, View anchorView) {
        super(context, themeResId);
        this.context = context;
        this.activity=activity;
        this.anchorView = anchorView;

        initViews();
        configureWindow();
    }

    private void configureWindow() {
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setCancelable(true);
        // SOFT_INPUT_STATE_VISIBLE opens the keyboard when the dialog appears, together with the
        // focus requested in initViews.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void initViews() {
        setContentView(R.layout.dialog_emoji_view);
        input = findViewById(R.id.edit_message);
        emojiButton = findViewById(R.id.btn_add_emotion);
        sendButton = findViewById(R.id.btn_send);
        emojiLayout = findViewById(R.id.emoji_layout);

        Handler handler = new Handler();
        imm= (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        input.requestFocus();

        emojiLayout.setSelectListener(new EmojiLayout.OnEmojiSelectListener() {
            @Override
            public void onDeleteClick() {
                // Sends a single DEL key-down event, so the EditText removes the character before
                // the cursor or the current selection, just as the delete key would.
                input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }

            @Override
            public void onEmojiClick(EmojiBean emoji) {
                // The emoji name goes into the plain string at the cursor, and EmojiUtil then
                // turns the full string into spans sized to the input's text. For example, with
                // the cursor at 2 and a 4-character name, the cursor ends up at 6, right after the
                // insertion.
                int index = input.getSelectionStart();
                StringBuilder builder=new StringBuilder(input.getText().toString());
                builder.insert(index,emoji.getEmojiName());
                SpannableString spEmoji= EmojiUtil.buildEmojiText(getContext(),builder.toString(),input.getTextSize());
                input.setText(spEmoji);
                input.setSelection(index+emoji.getEmojiName().length());
            }
        });
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The repeat count of zero makes a held back key close the dialog only once.
                // Returning false lets the default back handling run as well.
                if(keyCode== KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
                    dismiss();
                }

                return false;
            }
        });
        input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text field while the panel is open swaps the panel for the keyboard.
                if (emojiLayout.isShown()) {
                    emojiLayout.setVisibility(View.GONE);
                    postShowKeyboard();
                }
            }
        });
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiLayout.isShown()) {
                    emojiLayout.setVisibility(View.GONE);
                    postShowKeyboard();
                }else {
                    // When the keyboard is up it is hidden before the panel appears, so the two
                    // never show at the same time.
                    if(isKeyboardShown()){
                       flashKeyboard();
                        emojiLayout.setVisibility(View.VISIBLE);
                    }else{
                        emojiLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();

                // Whitespace-only input is trimmed to empty and is not sent.
                if (!TextUtils.isEmpty(text)) {
                    listener.onSend(text);
                    emojiLayout.setVisibility(View.GONE);
                    imm.showSoftInput(input, InputMethodManager.SHOW_FORCED);
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    input.setText("");
                    dismiss();

                }
                // Runs whether or not anything was sent, so the field is always cleared on a send
                // tap.
                input.setText(null);

            }
        });


    }
    private boolean isKeyboardShown(){
        return KeyboardUtil.getKeyboardHeight(activity)!=0;
    }
    // Requests the keyboard and hides it again right away.
    public void flashKeyboard(){
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    @Override
    public void show() {
        super.show();

    }

    @Override
    public void dismiss() {
        // The keyboard is closed through anchorView's token only while KeyboardUtil still reports
        // a height, and the listener is told after that.
        super.dismiss();
        Log.d("Dialog","软键盘是否弹起"+isKeyboardShown());
        if(isKeyboardShown()){
            imm.hideSoftInputFromWindow(anchorView.getWindowToken(),0);
        }
        if (listener != null) {
            listener.dismiss();
        }
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    private void postShowKeyboard() {
        input.requestFocus();
        // Posted so the request runs after the focus and visibility changes have been processed.
        input.post(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(input, 0);
            }
        });

    }


    public interface SendListener {
        void onSend(String content);
        void dismiss();
    }
}
