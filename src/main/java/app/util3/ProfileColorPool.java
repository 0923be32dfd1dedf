/*
 * Hands out a background drawable and a name color to each user ID from two fixed sets of five
 * resource IDs, and records each grant so that release can return it to the free list. The free
 * lists start null and are filled lazily by the refill methods on the first acquire or release.
 * reset refills both lists but leaves the per-user maps untouched. Callers share one instance
 * through getInstance.
 */
package app.util3;

import com.talvivel.lib_common.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileColorPool {

    /**
     * 用户背景图
     */
    public int[] drawableIds = {R.drawable.shape_profile_ffedd2,
        R.drawable.shape_profile_e9e3fc, R.drawable.shape_profile_d4eaff,
        R.drawable.shape_profile_ffe3e3, R.drawable.shape_profile_ffd5f0};

    /**
     * 未被选用-用户背景图
     */
    public ArrayList<Integer> freeDrawables;

    /**
     * 被选用的-用户背景图
     */
    public HashMap<Integer, Integer> drawableByUser = new HashMap<>();

    /**
     * 用户名颜色
     */
    public int[] colorIds = new int[] {R.color.color_FF771D, R.color.color_9F3EFF,
        R.color.color_3EA5FF, R.color.color_EF4444, R.color.color_FF3EB8};

    /**
     * 未被选用-用户名颜色
    */
    public ArrayList<Integer> freeColors;

    /**
     * 被选用-用户名颜色
     */
    public HashMap<Integer, Integer> colorByUser = new HashMap<>();

    // 单例模式的内部类，用于创建单例实例
    public static class InstanceHolder {
        /**
         * The holder class is initialized, and the instance created, on the first call to
         * getInstance.
         */
        public static final ProfileColorPool INSTANCE = new ProfileColorPool();
        public static ProfileColorPool get() {
            return INSTANCE;
        }
    }

    public ProfileColorPool() {
    }

    public static ProfileColorPool getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 获取一个未被使用的用户背景图
     *
     * @param userId 用户的 ID
     * @return 未被使用的用户背景图的资源 ID
     */
    public Integer acquireDrawable(int userId) {
        // With force false, the list is built only while it is null, so IDs already taken stay out
        // of the pool.
        refillDrawables(false);
        // After five grants with no release, every later user gets the shared fallback, which is
        // not recorded, so release returns nothing for that user.
        if (freeDrawables.size() == 0) {
            return R.drawable.shape_profile_normal;
        }
        // Grants are taken from the front, following array order, and released IDs are appended at
        // the end, so they are reused last.
        int idx = 0;
        Integer drawableId = freeDrawables.get(idx);
        freeDrawables.remove(idx);
        // A second acquire for the same user replaces the map entry, so the first ID leaves the
        // pool until a forced refill.
        drawableByUser.put(userId, drawableId);
        return drawableId;
    }

    /**
     * 获取一个未被使用的用户名颜色
     *
     * @param userId 用户的 ID
     * @return 未被使用的用户名颜色的资源 ID
     */
    public Integer acquireColor(int userId) {
        refillColors(false);
        if (freeColors.size() == 0) {
            return R.color.color_9DABBB;
        }
        int idx = 0;
        Integer colorId = freeColors.get(idx);
        freeColors.remove(idx);
        colorByUser.put(userId, colorId);
        return colorId;
    }

    /**
     * 填充未被选用-用户背景图
     * @param force 是否强制重新填充
     */
    public void refillDrawables(boolean force) {
        if (null == freeDrawables || force) {
            freeDrawables = new ArrayList<>();
            for (int i = 0; i < drawableIds.length; i++) {
                freeDrawables.add(drawableIds[i]);
            }
        }
    }

    /**
     * 填充未被选用-用户名颜色
     *
     * @param force 是否强制重新填充
     */
    public void refillColors(boolean force) {
        if (null == freeColors || force) {
            freeColors = new ArrayList<>();
            for (int i = 0; i < colorIds.length; i++) {
                freeColors.add(colorIds[i]);
            }
        }
    }

    /**
     * 重置用户背景图和用户名颜色
     */
    public void reset() {
        // The maps are kept, so a later release for a user granted before the reset still appends
        // that user's ID.
        refillDrawables(true);
        refillColors(true);
    }

    /**
     * 释放用户的背景图和用户名颜色
     *
     * @param userId 用户的 ID
     */
    public void release(int userId) {
        // 释放背景图
        refillDrawables(false);
        Integer drawableId = drawableByUser.remove(userId);
        if (drawableId != null) {
            freeDrawables.add(drawableId);
        }

        // 释放用户名颜色
        refillColors(false);
        Integer colorId = colorByUser.remove(userId);
        if (colorId != null) {
            freeColors.add(colorId);
        }
    }
}
