/*
 * Picks one item at random, with a chance proportional to its weight; zero or negative weights are
 * never chosen. The list is kept by reference and re-read on every call.
 */
package com.syralor.blcx.service.item;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 权重随机，权重可为小数
 */
public class WeightRandom<T> {
    private final List<ItemWithWeight<T>> items;

    public WeightRandom(List<ItemWithWeight<T>> items) {
        this.items = items;
    }

    /**
     * 按权重抽取一个，没有正权重时返回null
     *
     * @param boxType 抽取方式（BoxType编号），只抽一个时各种随机方式结果相同
     */
    public T choose(int boxType) {
        double total = 0;
        for (ItemWithWeight<T> item : items) {
            total += Math.max(0, item.weight);
        }
        if (total <= 0) {
            return null;
        }
        // nextDouble(total) lies in [0, total). Subtracting each positive weight in order finds
        // the item whose span holds it: with weights 2 and 3 and a draw of 2.5, the steps give 0.5
        // and then -2.5, so the second item is chosen.
        double random = ThreadLocalRandom.current().nextDouble(total);
        T last = null;
        for (ItemWithWeight<T> item : items) {
            if (item.weight <= 0) {
                continue;
            }
            last = item.item;
            random -= item.weight;
            if (random < 0) {
                break;
            }
        }
        // If floating-point rounding keeps random from going below zero, last is left as the final
        // positive-weight item.
        return last;
    }

    public static class ItemWithWeight<T> {
        private final T item;
        private final double weight;

        public ItemWithWeight(T item, double weight) {
            this.item = item;
            this.weight = weight;
        }
    }
}
