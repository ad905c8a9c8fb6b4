/*
 * Abstract record of one code use, holding a row id, the id of the role that used it, the code
 * text and the use time as a long. Only plain getters and setters are defined, and being abstract
 * it is used through subclasses.
 */
package com.syralor.blcx.domain.model.game.code;

/**
 * 兑换码使用记录
 */
public abstract class CodeImpl {
    /** id */
    protected long id;

    /** 角色id */
    protected long roleId;

    /** 兑换码 */
    protected String code;

    /** 使用时间 */
    protected long useTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }
}
