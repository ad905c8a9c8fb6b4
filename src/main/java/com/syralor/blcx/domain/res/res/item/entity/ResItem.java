/*
 * Describes one resource entry: an id, a quality and an amount kept as BigInteger, which overloads
 * can set or increase from Integer, BigInteger or text.
 */
package com.syralor.blcx.domain.res.res.item.entity;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * 资源类道具实体
 *
 */
public class ResItem {

    private long resId;

    /**
     * Starts at zero so addNumber can accumulate without an earlier set.
     */
    private BigInteger number = BigInteger.ZERO;

    private int quality;

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public long getResId() {
        return resId;
    }

    public void setResId(long resId) {
        this.resId = resId;
    }

    public BigInteger getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = BigInteger.valueOf(number);
    }

    public void setNumber(BigInteger number) {
        this.number = number;
    }

    /**
     * Goes through BigDecimal and truncates toward zero, so "2.9" gives 2 and "1e3" gives 1000.
     */
    public void setNumber(String number) {
        this.number = new BigDecimal(number).toBigInteger();
    }

    public void addNumber(Integer number) {
        this.number = this.number.add(BigInteger.valueOf(number));
    }

    public void addNumber(BigInteger number) {
        this.number = this.number.add(number);
    }

    /**
     * Parses with BigInteger directly, so decimal text such as "2.9" throws here.
     */
    public void addNumber(String number) {
        this.number = this.number.add(new BigInteger(number));
    }
}
