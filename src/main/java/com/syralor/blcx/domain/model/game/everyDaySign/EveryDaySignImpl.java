/*
 * Holds one role's daily sign-in state: accumulated sign days, a reward-state map, the sign time
 * and the reward day, exposed through plain getters and setters.
 */
package com.syralor.blcx.domain.model.game.everyDaySign;

import java.util.HashMap;
import java.util.Map;

/**
 * 每日一签
 */
public abstract class EveryDaySignImpl {
  //　角色id
  protected long roleId;
  //　累积签到天数
  protected int signDays;
  //　领取奖励情况
  protected Map<Integer, Integer> rewardState;
  //　签到时间
  protected long signTime;
  //　奖励领取天数
  protected int rewardDay;

  public long getRoleId() {
    return roleId;
  }

  public void setRoleId(long roleId) {
    this.roleId = roleId;
  }

  public int getSignDays() {
    return signDays;
  }

  public void setSignDays(int signDays) {
    this.signDays = signDays;
  }

  /**
   * Creates an empty map on first access, so callers always get a non-null map they can write
   * into; setting null only makes the next call create a fresh one.
   */
  public Map<Integer, Integer> getRewardState() {
    if (rewardState == null) {
      Map<Integer, Integer> map = new HashMap<>();
      rewardState = map;
    }
    return rewardState;
  }

  public void setRewardState(Map<Integer, Integer> rewardState) {
    this.rewardState = rewardState;
  }

  public long getSignTime() {
    return signTime;
  }

  public void setSignTime(long signTime) {
    this.signTime = signTime;
  }

  public int getRewardDay() {
    return rewardDay;
  }

  public void setRewardDay(int rewardDay) {
    this.rewardDay = rewardDay;
  }
}
