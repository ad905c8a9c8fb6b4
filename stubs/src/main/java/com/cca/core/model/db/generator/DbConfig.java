// Stand-in for the missing framework's table-generator settings (used by tools/GameDbTools, LogDbTools).
package com.cca.core.model.db.generator;

import java.util.ArrayList;
import java.util.List;

public class DbConfig {

    /** Columns the maker's DAO generator made select-by methods for; this entity-only stand-in keeps them unused. */
    public static List<String> byFields = new ArrayList<>();

    /** 1: date and time columns become long milliseconds; otherwise java.util.Date. */
    public static int dateType;

    public static void setDateType(int type) {
        dateType = type;
    }

    /** First letter lower-cased: "RoleAttribute" gives "roleAttribute". */
    public static String toLowerCase(String name) {
        return name.isEmpty() ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
