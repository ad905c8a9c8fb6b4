/*
 * Holds one role's id together with a set of integer ids in alreadyPlay; the DAO stores that set
 * as JSON text keyed by roleId.
 */
package com.syralor.blcx.domain.model.game.clientOpenAni;

import java.util.Set;

/**
 * ClientOpenAni模型抽象实现
 * 如需自定义其他业务逻辑方法.请在子类中实现
 */
public abstract class ClientOpenAniImpl {
    protected long roleId;
    protected Set<Integer> alreadyPlay;

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public Set<Integer> getAlreadyPlay() {
        return alreadyPlay;
    }

    public void setAlreadyPlay(Set<Integer> alreadyPlay) {
        this.alreadyPlay = alreadyPlay;
    }
}
