/*
 * Builds a name by appending the role id's decimal digits to the given game string.
 */
package com.syralor.blcx.common.utils;

/**
 * 角色工具
 */
public class RoleUtils {

    /**
     * 新角色的默认名字：游戏名加角色id，角色id唯一所以名字不重复
     */
    public static String buildRoleName(String game, long roleId) {
        return game + roleId;
    }
}
