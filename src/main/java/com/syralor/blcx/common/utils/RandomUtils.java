/*
 * Weighted random picks: both methods sum the non-negative weights, then walk the list subtracting
 * each weight from a random number below that sum.
 */
package com.syralor.blcx.common.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.ToIntFunction;

/**
 * 权重随机工具，权重小于等于0的元素不会被选中
 */
public class RandomUtils {

    /**
     * 随机放回：按权重抽取count次，可重复
     */
    public static <T> List<T> randomPutBack(List<T> list, ToIntFunction<T> weight, int count) {
        List<T> result = new ArrayList<>();
        int total = totalWeight(list, weight);
        // Returns an empty list when count is not positive, the list is empty or every weight is 0
        // or less.
        for (int i = 0; i < count && total > 0; i++) {
            result.add(list.get(randomIndex(list, weight, total)));
        }
        return result;
    }

    /**
     * 随机不放回：按权重抽取最多count个不同元素，不修改传入的列表
     */
    public static <T> List<T> randomNotPutBack(List<T> list, ToIntFunction<T> weight, int count) {
        List<T> pool = new ArrayList<>(list);
        List<T> result = new ArrayList<>();
        // Each pick is removed from the copy and the total is recomputed, so the loop ends early
        // once no positive weight remains.
        while (result.size() < count) {
            int total = totalWeight(pool, weight);
            if (total <= 0) {
                break;
            }
            result.add(pool.remove(randomIndex(pool, weight, total)));
        }
        return result;
    }

    private static <T> int totalWeight(List<T> list, ToIntFunction<T> weight) {
        int total = 0;
        for (T t : list) {
            total += Math.max(0, weight.applyAsInt(t));
        }
        return total;
    }

    private static <T> int randomIndex(List<T> list, ToIntFunction<T> weight, int total) {
        // Weights 2, 0, 3 give a total of 5. Draws 0 and 1 pick index 0, draws 2 to 4 pick index
        // 2, and the zero weight is never chosen.
        int random = ThreadLocalRandom.current().nextInt(total);
        for (int i = 0; i < list.size(); i++) {
            random -= Math.max(0, weight.applyAsInt(list.get(i)));
            if (random < 0) {
                return i;
            }
        }
        return list.size() - 1;
    }
}
