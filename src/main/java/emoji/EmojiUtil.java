package emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.velvaza.emojilibrary.bean.EmojiBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The emoji panel's table and the emoji-to-picture text helper. The table is the 71 Unicode emoji
 * U+1F600..U+1F646 in code order; a bean's name is the emoji character itself (what the panel
 * inserts and what a message carries) and its res index is the position in that table. The panel
 * pages hold 28 cells (4 x 7) and the last cell of each page (positions 27, 55, 73) is the delete
 * key. Pictures are the emoji glyphs drawn into bitmaps.
 */
public class EmojiUtil {
    /**
     * 0x1F600 + 70 = 0x1F646, the last of the 71 table entries.
     */
    private static final int FIRST_CODE = 0x1F600;
    private static final int EMOJI_COUNT = 71;
    private static final int PAGE_SIZE = 28;
    /** Res index of the delete key's picture. */
    private static final int DELETE_INDEX = EMOJI_COUNT;

    /**
     * Keyed by index and size, e.g. "3:48x48", so each picture is drawn once per size.
     */
    private static final Map<String, Bitmap> bitmapCache = new HashMap<>();

    private static String emojiAt(int index) {
        // These emoji lie above U+FFFF, so each is a surrogate pair of two chars.
        return index == DELETE_INDEX ? "\u232B" : new String(Character.toChars(FIRST_CODE + index));
    }

    /** The panel's cells in order: the table's emoji, with a delete key closing every page. */
    public static List<EmojiBean> getEmojiList() {
        List<EmojiBean> list = new ArrayList<>();
        for (int i = 0; i < EMOJI_COUNT; i++) {
            list.add(bean(emojiAt(i), i));
            // At sizes 27 and 55 the next cell is a page's last, so the delete key goes there; the
            // last emoji adds one more, at 73, for 74 cells in all.
            if (list.size() % PAGE_SIZE == PAGE_SIZE - 1 || i == EMOJI_COUNT - 1) {
                // The delete key's name is empty; its picture comes from DELETE_INDEX.
                list.add(bean("", DELETE_INDEX));
            }
        }
        return list;
    }

    private static EmojiBean bean(String name, int index) {
        EmojiBean bean = new EmojiBean();
        bean.setEmojiName(name);
        bean.setResIndex(index);
        return bean;
    }

    /** The picture of table entry resIndex, w x h pixels. */
    public static Bitmap decodeBitmap(Resources res, int resIndex, int w, int h) {
        // Out-of-range indexes and non-positive sizes give null instead of throwing.
        if (resIndex < 0 || resIndex > DELETE_INDEX || w <= 0 || h <= 0) {
            return null;
        }
        String key = resIndex + ":" + w + "x" + h;
        Bitmap bitmap = bitmapCache.get(key);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // A glyph of about 80% of the cell height leaves a margin around it.
            paint.setTextSize(h * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so this baseline centres the glyph vertically in h.
            new Canvas(bitmap).drawText(emojiAt(resIndex), w / 2f, (h - fm.ascent - fm.descent) / 2f, paint);
            bitmapCache.put(key, bitmap);
        }
        return bitmap;
    }

    /** The text with every table emoji shown as its picture at the given text size. */
    public static SpannableString buildEmojiText(Context context, String text, float textSize) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        int size = Math.max(1, Math.round(textSize));
        for (int i = 0; i < EMOJI_COUNT; i++) {
            String emoji = emojiAt(i);
            // Each search resumes past the previous match, so repeated emoji all get a span.
            for (int at = spannable.toString().indexOf(emoji); at >= 0; at = spannable.toString().indexOf(emoji, at + emoji.length())) {
                Bitmap bitmap = decodeBitmap(context.getResources(), i, size, size);
                spannable.setSpan(new ImageSpan(context, bitmap), at, at + emoji.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /** Text to send: emoji travel as their characters, so only the surrounding blanks go. */
    public static String formatText(String text) {
        return text == null ? "" : text.trim();
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds: 10 dp at density 2.75 gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
