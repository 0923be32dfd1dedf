/*
 * Opens EmojiInputDialog on a Robolectric activity and clicks the second cell of the first emoji
 * grid found. It checks that the input then holds one emoji character covered by one ImageSpan.
 * Clicking send must pass that exact text to the listener once and close the dialog.
 */
package app.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.seeuchat.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Picking an emoji in the panel puts it in the input as a picture, and send hands it on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmojiInputDialogTest {

    @Test
    public void pickedEmojiIsShownAsPictureAndSent() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        View anchor = new View(activity);
        EmojiInputDialog dialog = new EmojiInputDialog(activity, 0, activity, anchor);
        final List<String> sent = new ArrayList<>();
        dialog.setListener(new EmojiInputDialog.SendListener() {
            @Override
            public void onSend(String content) {
                sent.add(content);
            }

            @Override
            public void dismiss() {
            }
        });
        dialog.show();
        // Runs pending main-thread work so the emoji grid has its children before it is searched.
        ShadowLooper.idleMainLooper();

        RecyclerView firstPage = findGrid(dialog.findViewById(R.id.emoji_layout));
        // Child 1 is the second cell, and the test expects it to hold the code point built below.
        firstPage.getChildAt(1).performClick();
        EditText input = dialog.findViewById(R.id.edit_message);
        // This code point is above U+FFFF, so Character.toChars gives two chars and the input's
        // length is 2.
        String picked = new String(Character.toChars(0x1F601));
        assertEquals(picked, input.getText().toString());
        // One ImageSpan over both chars: the emoji is drawn as a single picture, not as two
        // glyphs.
        assertEquals(1, input.getText().getSpans(0, input.length(), ImageSpan.class).length);

        dialog.findViewById(R.id.btn_send).performClick();
        assertEquals(1, sent.size());
        assertEquals(picked, sent.get(0));
        // Sending also dismisses the dialog.
        assertTrue(!dialog.isShowing());
    }

    /**
     * Searches depth-first, checking the view itself first, and returns the first RecyclerView
     * found, or null when there is none.
     */
    private static RecyclerView findGrid(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView grid = findGrid(group.getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }
}
