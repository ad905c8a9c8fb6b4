/*
 * Turns a box resource into reward items and handles the work around opening it. Opening is handed
 * to the BoxType looked up from the box's configured type, repeated once per box. boxUse wraps
 * that in one GoodsService: it first deducts the boxes, then grants the rolled items, then
 * completes. hangingCoinBox computes coin rewards from the role's highest chapter. The two
 * broRewardShow methods convert a list of items into a reward broadcast, which is pushed to the
 * role's session when the role is online.
 */
package com.syralor.blcx.service.item;

import com.syralor.blcx.cmd.CmdCommonBro;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.domain.model.game.chapter.dao.ChapterDao;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.ChapterResManager;
import com.syralor.blcx.domain.res.res.chapter.ChapterRefRes;
import com.syralor.blcx.domain.res.res.item.BoxContentRes;
import com.syralor.blcx.domain.res.res.item.BoxRes;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.service.goods.GoodsService;
import com.syralor.blcx.service.item.box.BoxType;
import com.syralor.blcx.service.item.box.OpenBoxParam;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ItemService {

    /**
     * Rolls the contents of number boxes without touching the role's inventory and joins the rolls
     * into one list; a number of 0 or less yields an empty list. The goods list is passed as null,
     * so this suits only box types that do not read a selection. resId must be a key of boxMap,
     * otherwise boxRes is null and the type lookup throws.
     */
    public static List<ResItem> justCount(Role role, long resId, int number) {
        BoxRes boxRes = ResCollection.boxMap.get(resId);
        BoxType boxType = BoxType.getBoxType(boxRes.getBoxType());
        OpenBoxParam openBoxParam = new OpenBoxParam(resId, role.getId(), null);
        List<ResItem> list = new ArrayList<>();
        for (int i = 0; i < number; i++) {
            list.addAll(boxType.openBox(openBoxParam));
        }
        return list;
    }

    /**
     * Deducts number boxes, opens them and grants the results through one GoodsService. It returns
     * false as soon as either the deduction or the grant reports failure, and true after
     * complete(ctx).
     */
    public static boolean boxUse(Role role, long resId, int number, CmdGameInfo.CmdGoodsList cl, GameMessageContext<?> ctx) {
        ResItem consumeItem = new ResItem();
        consumeItem.setResId(resId);
        consumeItem.setNumber(number);
        GoodsService gs = new GoodsService(role);
        // The deduction runs before any roll, so when it fails nothing is opened and no reward
        // list is built.
        gs.consume(2, consumeItem);
        if (!gs.isResult()) {
            return false;
        }
        BoxRes boxRes = ResCollection.boxMap.get(resId);
        BoxType boxType = BoxType.getBoxType(boxRes.getBoxType());
        // The same param object, including the client's selection cl, is reused for every box, so
        // a selectable box opened three times yields the chosen items three times.
        OpenBoxParam openBoxParam = new OpenBoxParam(resId, role.getId(), cl);
        List<ResItem> list = new ArrayList<>();
        for (int i = 0; i < number; i++) {
            list.addAll(boxType.openBox(openBoxParam));
        }
        // All rolls are granted in a single call, and the list can hold several items with the
        // same resId.
        gs.gain(1, list);
        if (!gs.isResult()) {
            return false;
        }
        // This line is reached only when both the deduction and the grant succeeded.
        gs.complete(ctx);
        return true;
    }

    /**
     * Appends to the caller's list and returns that same list. Each content row of the box becomes
     * one item whose count is the row's num times the coinPatrol of the role's highest chapter;
     * for example, num 2 with coinPatrol 150 gives 300. Quality is left unset. A chapter config
     * entry must exist for the id that selectMaxId returns.
     */
    public static List<ResItem> hangingCoinBox(List<ResItem> list, long resId, Role role) {
        BoxRes boxRes = ResCollection.boxMap.get(resId);
        List<Long> contentIds = boxRes.getContentIds();
        long chapterMaxID = ChapterDao.instance.selectMaxId(role.getId());
        ChapterResManager chapterResManager = ResManagerCollection.chapterResManager;
        ChapterRefRes refRes = chapterResManager.getChapterRefMap().get(chapterMaxID);
        int coinPatrol = refRes.getCoinPatrol();
        for (Map.Entry<Long, BoxContentRes> entry : ResCollection.boxContentMap.entrySet()) {
            BoxContentRes value = entry.getValue();
            if (contentIds.contains(value.getContentId())) {
                int time = value.getNum();
                ResItem resItem = new ResItem();
                resItem.setResId(value.getResId());
                resItem.setNumber(time * coinPatrol);
                list.add(resItem);
            }
        }
        return list;
    }

    /**
     * Builds one reward entry per item, converting the count to a string for the message. The
     * message is pushed only if the role has a live session; an offline role gets nothing and no
     * error is raised.
     */
    public static void broRewardShow(long roleId, List<ResItem> resItems) {
        List<CmdGameInfo.CmdGoodsReward> cmdGoodsRewards = new ArrayList<>();
        for (ResItem resItem : resItems) {
            CmdGameInfo.CmdGoodsReward.Builder builder = CmdGameInfo.CmdGoodsReward.newBuilder();
            builder.setResId(resItem.getResId());
            builder.setNumber(resItem.getNumber().toString());
            builder.setQuality(resItem.getQuality());
            cmdGoodsRewards.add(builder.build());
        }
        Session session = GameSessionFactory.factory.getSession(roleId);
        if (session != null) {
            CmdCommonBro.CmdGoodsRewardBroMsg.Builder cmdGoodsRewardBroBuilder = CmdCommonBro.CmdGoodsRewardBroMsg.newBuilder();
            cmdGoodsRewardBroBuilder.addAllTlGoodsReward(cmdGoodsRewards);
            session.broadcast(782054035, cmdGoodsRewardBroBuilder.build());
        }
    }

    /**
     * Sends the same broadcast as broRewardShow but starts from protocol goods, whose number is
     * already in message form and is copied as it is. An empty list still sends a message with no
     * entries when the session exists.
     */
    public static void broRewardShow1(long roleId, List<CmdGameInfo.CmdGoods> cmdGoodsList) {
        List<CmdGameInfo.CmdGoodsReward> cmdGoodsRewards = new ArrayList<>();
        for (CmdGameInfo.CmdGoods cmdGoods : cmdGoodsList) {
            CmdGameInfo.CmdGoodsReward.Builder builder = CmdGameInfo.CmdGoodsReward.newBuilder();
            builder.setResId(cmdGoods.getResId());
            builder.setNumber(cmdGoods.getNumber());
            builder.setQuality(cmdGoods.getQuality());
            cmdGoodsRewards.add(builder.build());
        }
        Session session = GameSessionFactory.factory.getSession(roleId);
        if (session != null) {
            CmdCommonBro.CmdGoodsRewardBroMsg.Builder cmdGoodsRewardBroBuilder = CmdCommonBro.CmdGoodsRewardBroMsg.newBuilder();
            cmdGoodsRewardBroBuilder.addAllTlGoodsReward(cmdGoodsRewards);
            session.broadcast(782054035, cmdGoodsRewardBroBuilder.build());
        }
    }

}
