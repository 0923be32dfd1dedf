package app.util3;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.device.context.AppContextHolder;

/**
 * DrawableUtil 工具类，用于处理与 Drawable 相关的工具功能。
 */
public class DrawableUtil {

    /**
     * 获取带边界的 Drawable 对象。
     */
    public static Drawable getBoundedDrawable(int drawableId, int x, int y, int w, int h) {
        // 获取资源管理器
        Resources resources = AppContextHolder.getContext().getResources();
        // 获取 Drawable 对象
        Drawable drawable = resources.getDrawable(drawableId, null);
        // 设置 Drawable 的边界
        drawable.setBounds(x, y, w, h);
        // The bounds set above are left, top, right, bottom, so w and h are edges: 10, 10, 40, 40
        // draws 30 by 30.
        return drawable;
    }
}
