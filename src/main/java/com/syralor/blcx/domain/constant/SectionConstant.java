/*
 * Fixed id ranges that split ids by kind of inventory entry: role properties, items, equipment,
 * runes and heroes.
 */
package com.syralor.blcx.domain.constant;

/**
 * 库存编号区间
 */
public class SectionConstant {

    /**
     * The ranges below leave no gaps: each end is one less than the next begin, e.g. ITEM ends at
     * 199999 and EQUIP begins at 200000.
     */
    public long begin;
    public long end;
    public String description;

    private SectionConstant(long begin, long end, String description){
        this.begin = begin;
        this.end = end;
        this.description = description;
    }

    // 角色属性编号区间
    public static final SectionConstant ROLE_PROPERTY = new SectionConstant(1l, 99999l, "");

    // 物品编号区间
    public static final SectionConstant ITEM = new SectionConstant(100000l,199999l,"");

    // 装备编号区间
    public static final SectionConstant EQUIP = new SectionConstant(200000l,299999l,"");

    // 符文编号区间
    public static final SectionConstant RUNE = new SectionConstant(300000l,399999l,"");

    // 英雄编号区间
    public static final SectionConstant HERO = new SectionConstant(400000l,499999l,"");

}
