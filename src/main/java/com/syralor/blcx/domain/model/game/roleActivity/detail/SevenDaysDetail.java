/*
 * Holds seven-days activity state: a day count, a nullable speed, box data, and nested quest data
 * keyed first by an integer and then by a long id. It is parsed from activity JSON. Its accessors
 * are hand-written rather than Lombok-generated. The getters return the stored maps themselves, so
 * changing a returned map changes this detail.
 */
package com.syralor.blcx.domain.model.game.roleActivity.detail;

import java.util.Map;

/**
 * 数据结构
 */
public class SevenDaysDetail {
    /**
     * 天数
     */
    private int days;
    /**
     * 追赶等级
     */
    private Integer speed;
    /**
     * 八件套数据
     */
    private Map<Integer, Integer> boxData;
    /**
     * 任务数据
     */
    private Map<Integer, Map<Long, SevenDaysQuestOfDay>> questData;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    /**
     * speed is a boxed Integer and can be null, for instance when no value was set, so unboxing it
     * without a check can throw.
     */
    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public Map<Integer, Integer> getBoxData() {
        return boxData;
    }

    public void setBoxData(Map<Integer, Integer> boxData) {
        this.boxData = boxData;
    }

    /**
     * Each outer entry maps long ids to SevenDaysQuestOfDay values. An inner map must be created
     * and set before adding to it, because nothing here creates one.
     */
    public Map<Integer, Map<Long, SevenDaysQuestOfDay>> getQuestData() {
        return questData;
    }

    public void setQuestData(Map<Integer, Map<Long, SevenDaysQuestOfDay>> questData) {
        this.questData = questData;
    }
}
