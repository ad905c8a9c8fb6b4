/*
 * Defines the ways a box can be opened, with each constant turning one box config entry into a
 * list of reward items. Each strategy finds the box in boxMap and keeps the rows of boxContentMap
 * whose contentId is in the box's content id list. The strategies differ in how they use those
 * rows: give all of them, draw by weight with or without replacement, let the client pick, or
 * scale counts by the role's chapter progress. The numeric type from config maps to a constant
 * through a table that is filled once when the class loads.
 */
package com.syralor.blcx.service.item.box;

import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.common.utils.RandomUtils;
import com.syralor.blcx.domain.model.game.chapter.dao.ChapterDao;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.ChapterResManager;
import com.syralor.blcx.domain.res.res.chapter.ChapterRefRes;
import com.syralor.blcx.domain.res.res.item.BoxContentRes;
import com.syralor.blcx.domain.res.res.item.BoxRes;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum BoxType {

    /**
     * 全部奖励
     */
    ALL_REWARD_BOX(1) {
        // Gives every content row of the box once, with its configured num and quality. Rows come
        // out in the iteration order of boxContentMap.
        @Override
        public List<ResItem> openBox(OpenBoxParam param) {
            List<ResItem> list = new ArrayList<>();
            long resId = param.getResId();
            List<Long> contentIds = ResCollection.boxMap.get(resId).getContentIds();
            for (Map.Entry<Long, BoxContentRes> entry : ResCollection.boxContentMap.entrySet()) {
                BoxContentRes value = entry.getValue();
                if (contentIds.contains(value.getContentId())) {
                    ResItem resItem = new ResItem();
                    resItem.setResId(value.getResId());
                    resItem.setNumber(value.getNum());
                    resItem.setQuality(value.getQuality());
                    list.add(resItem);
                }
            }
            return list;
        }
    },
    /**
     * 随机不放回
     */
    RANDOM_NOT_REPEAT_BOX(2) {
        // Rows with fixed == 1 are always given, and each one uses up one of the box's number
        // slots. The remaining slots are drawn by weight from the other rows without replacement.
        // For example, a number of 5 with 2 fixed rows draws 3 random rows.
        @Override
        public List<ResItem> openBox(OpenBoxParam param) {
            List<ResItem> list = new ArrayList<>();
            long resId = param.getResId();
            BoxRes boxRes = ResCollection.boxMap.get(resId);
            int size = boxRes.getNumber();
            List<Long> contentIds = boxRes.getContentIds();
            List<BoxContentRes> randomList = new ArrayList<>();
            for (Map.Entry<Long, BoxContentRes> entry : ResCollection.boxContentMap.entrySet()) {
                BoxContentRes value = entry.getValue();
                if (contentIds.contains(value.getContentId())) {
                    if (value.getFixed() == 1) {
                        ResItem resItem = new ResItem();
                        resItem.setResId(value.getResId());
                        resItem.setNumber(value.getNum());
                        resItem.setQuality(value.getQuality());
                        list.add(resItem);
                        size--;
                    } else {
                        randomList.add(value);
                    }
                }
            }
            List<BoxContentRes> random = RandomUtils.randomNotPutBack(randomList, BoxContentRes::getWeight, size);
            for (BoxContentRes boxContentRes : random) {
                ResItem resItem = new ResItem();
                resItem.setResId(boxContentRes.getResId());
                resItem.setQuality(boxContentRes.getQuality());
                resItem.setNumber(boxContentRes.getNum());
                list.add(resItem);
            }
            return list;
        }
    },
    /**
     * 随机放回
     */
    RANDOM_REPEAT_BOX(3) {
        // Handles fixed rows the same way as RANDOM_NOT_REPEAT_BOX, but the remaining slots are
        // drawn with replacement, so one row can be picked several times.
        @Override
        public List<ResItem> openBox(OpenBoxParam param) {
            List<ResItem> list = new ArrayList<>();
            long resId = param.getResId();
            BoxRes boxRes = ResCollection.boxMap.get(resId);
            int size = boxRes.getNumber();
            List<Long> contentIds = boxRes.getContentIds();
            List<BoxContentRes> randomList = new ArrayList<>();
            for (Map.Entry<Long, BoxContentRes> entry : ResCollection.boxContentMap.entrySet()) {
                BoxContentRes value = entry.getValue();
                if (contentIds.contains(value.getContentId())) {
                    if (value.getFixed() == 1) {
                        ResItem resItem = new ResItem();
                        resItem.setResId(value.getResId());
                        resItem.setNumber(value.getNum());
                        resItem.setQuality(value.getQuality());
                        list.add(resItem);
                        size--;
                    } else {
                        randomList.add(value);
                    }
                }
            }
            List<BoxContentRes> random = RandomUtils.randomPutBack(randomList, BoxContentRes::getWeight, size);
            Map<Long, Integer> randomContentNumMap = new HashMap<>();
            // Groups the picks by row id, so each picked row yields one item whose count is num
            // times its picks; for example, a row with num 10 drawn 3 times gives a single item of
            // 30.
            random.forEach(boxContentRes -> randomContentNumMap.merge(boxContentRes.getId(), 1, Integer::sum));
            // The HashMap has no fixed order, so the random items follow the fixed ones in no
            // defined sequence.
            for (Map.Entry<Long, Integer> entry : randomContentNumMap.entrySet()) {
                // Looks the row up again by its getId, which relies on boxContentMap being keyed
                // by that same id.
                BoxContentRes boxContentRes = ResCollection.boxContentMap.get(entry.getKey());
                int num = entry.getValue();
                ResItem resItem = new ResItem();
                resItem.setResId(boxContentRes.getResId());
                resItem.setQuality(boxContentRes.getQuality());
                resItem.setNumber(boxContentRes.getNum() * num);
                list.add(resItem);
            }
            return list;
        }
    },
    /**
     * 可选择箱子
     */
    CAN_SELECT_BOX(4) {
        // Grants one item per entry the client sent, taking the resId from the request but the
        // quality and count from the matching content row. Requests that match no row of this box
        // are skipped, and repeating a resId in the request grants that row again.
        @Override
        public List<ResItem> openBox(OpenBoxParam param) {
            List<ResItem> list = new ArrayList<>();
            CmdGameInfo.CmdGoodsList cmdGoodsList = param.getCmdGoodsList();
            List<Long> contentIds = ResCollection.boxMap.get(param.getResId()).getContentIds();
            for (CmdGameInfo.CmdGoods goods : cmdGoodsList.getTlCmdGoodsList()) {
                BoxContentRes content = findBoxContent(contentIds, goods.getResId());
                if (content == null) {
                    continue;
                }
                ResItem resItem = new ResItem();
                resItem.setResId(content.getResId());
                resItem.setQuality(content.getQuality());
                resItem.setNumber(content.getNum());
                list.add(resItem);
            }
            return list;
        }
    },
    /**
     * 挂机产出箱
     */
    HANG_COIN_BOX(5) {
        // Each content row of the box becomes one item whose count is num times the coinPatrol of
        // the chapter config keyed by the role's highest chapter id, and quality is not set. For
        // example, num 3 and coinPatrol 200 give 600.
        @Override
        public List<ResItem> openBox(OpenBoxParam param) {
            List<ResItem> list = new ArrayList<>();
            BoxRes boxRes = ResCollection.boxMap.get(param.getResId());
            List<Long> contentIds = boxRes.getContentIds();
            long chapterMaxID = ChapterDao.instance.selectMaxId(param.getRoleId());
            ChapterResManager chapterResManager = ResManagerCollection.chapterResManager;
            ChapterRefRes refRes = chapterResManager.getChapterRefMap().get(chapterMaxID);
            int coinPatrol = refRes.getCoinPatrol();
            for (Map.Entry<Long, BoxContentRes> entry : ResCollection.boxContentMap.entrySet()) {
                BoxContentRes value = entry.getValue();
                if (contentIds.contains(value.getContentId())) {
                    int time = value.getNum();
                    ResItem resItem = new ResItem();
                    resItem.setResId(value.getResId());
                    // This is an int multiplication, so a very large product overflows without an
                    // error.
                    resItem.setNumber(time * coinPatrol);
                    list.add(resItem);
                }
            }
            return list;
        }
    },
    ;

    /**
     * Numeric id used in box config to select this strategy.
     */
    private final int type;
    /**
     * Maps each config type to its constant; it is filled by the static block below, which Java
     * runs after all constants exist.
     */
    private static final Map<Integer, BoxType> BOX_TYPE_MAP = new HashMap<>();

    BoxType(int type) {
        this.type = type;
    }

    static {
        for (BoxType boxType : values()) {
            BOX_TYPE_MAP.put(boxType.getType(), boxType);
        }
    }

    /**
     * Returns null for a type that no constant declares, and the callers shown call openBox on the
     * result directly.
     */
    public static BoxType getBoxType(int type) {
        return BOX_TYPE_MAP.get(type);
    }

    /**
     * Returns the first row, in boxContentMap's iteration order, that both belongs to the box and
     * grants resId, or null when none does. If several rows of a box share a resId, only the first
     * one found is used.
     */
    private static BoxContentRes findBoxContent(List<Long> contentIds, long resId) {
        for (BoxContentRes value : ResCollection.boxContentMap.values()) {
            if (contentIds.contains(value.getContentId()) && value.getResId() == resId) {
                return value;
            }
        }
        return null;
    }

    /**
     * Each constant supplies its own opening rule. The param carries the box id and role id, plus
     * the client's choice for selectable boxes.
     */
    public abstract List<ResItem> openBox(OpenBoxParam param);

    public int getType() {
        return type;
    }
}
