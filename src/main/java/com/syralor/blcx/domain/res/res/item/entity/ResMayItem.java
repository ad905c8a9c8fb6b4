/*
 * Extends the resource entry with two extra integer settings, odds and time, each with a plain
 * getter and setter.
 */
package com.syralor.blcx.domain.res.res.item.entity;

/**
 * 资源类道具实体
 *
 */
public class ResMayItem extends ResItem {

    private int odds;
    private int time;


    public ResMayItem() {
    }

    public int getOdds() {
        return odds;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setOdds(int odds) {
        this.odds = odds;
    }
}
