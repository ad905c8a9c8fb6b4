/*
 * Converts one stored mall row into the detail message sent to the client. The row's resId picks
 * the parser wrapper and the repeated field that gets filled: 1 ChapterGift, 2 DailyShop, 3 or 4
 * SEquip, 5 LuckDraw, 6 Charge, 7 Coin. Each wrapper is built from the whole row, and its data
 * list is copied entry by entry into sub-messages in list order. A row with null content, or with
 * any other resId, yields an empty detail instead of an error.
 */
package com.syralor.blcx.domain.model.game.roleMall;

import com.syralor.blcx.cmd.CmdMallInfo;
import com.syralor.blcx.domain.model.game.roleMall.data.RoleMallChapterGift;
import com.syralor.blcx.domain.model.game.roleMall.data.RoleMallCharge;
import com.syralor.blcx.domain.model.game.roleMall.data.RoleMallCoin;
import com.syralor.blcx.domain.model.game.roleMall.data.RoleMallDailyShop;
import com.syralor.blcx.domain.model.game.roleMall.data.RoleMallLuckDraw;
import com.syralor.blcx.domain.model.game.roleMall.data.RoleMallSEquip;
import com.syralor.blcx.domain.model.game.roleMall.detail.ChapterGiftDetail;
import com.syralor.blcx.domain.model.game.roleMall.detail.ChargeDetail;
import com.syralor.blcx.domain.model.game.roleMall.detail.CoinDetail;
import com.syralor.blcx.domain.model.game.roleMall.detail.DailyShopDetail;
import com.syralor.blcx.domain.model.game.roleMall.detail.LuckDrawDetail;
import com.syralor.blcx.domain.model.game.roleMall.detail.SEquipDetail;

import java.util.List;

public class RoleMallSwitch {
    /*
     * 根据resId，将RoleMall表里面的content解析并转换成消息类里面对应的明细列表
     */
    public static CmdMallInfo.CmdMallDetail switchDetail(RoleMall roleMall) {
        // resId is read once and compared with fixed codes, so at most one of the branches below
        // runs for a given row.
        long id = roleMall.getResId();

        // The builder starts empty, so every path that matches no branch still returns a valid,
        // empty detail.
        CmdMallInfo.CmdMallDetail.Builder builder = CmdMallInfo.CmdMallDetail.newBuilder();

        //系统礼包
        if (id == 1 && roleMall.getContent() != null) {
            // The content null check in the condition runs before the wrapper is built from the
            // row; each gift entry keeps only its resId and state.
            List<ChapterGiftDetail> cache = new RoleMallChapterGift(roleMall).data;
            for (ChapterGiftDetail chapterGiftDetail : cache) {
                CmdMallInfo.CmdMallChapterGiftDetail.Builder detailBuilder = CmdMallInfo.CmdMallChapterGiftDetail.newBuilder();
                detailBuilder.setResId(chapterGiftDetail.getResId());
                detailBuilder.setState(chapterGiftDetail.getState());
                builder.addCmdMallChapterGiftDetail(detailBuilder.build());
            }
        }
        //日常商品
        if (id == 2 && roleMall.getContent() != null) {
            List<DailyShopDetail> cache = new RoleMallDailyShop(roleMall).data;
            for (DailyShopDetail dailyShopDetail : cache) {
                // Daily shop entries carry the most fields: ids, buy count, ad time and the
                // original, discount and final numbers are copied one to one.
                CmdMallInfo.CmdMallDailyShopDetail.Builder detailBuilder = CmdMallInfo.CmdMallDailyShopDetail.newBuilder();
                detailBuilder.setResId(dailyShopDetail.getResId());
                detailBuilder.setRewardId(dailyShopDetail.getRewardId());
                detailBuilder.setBuyCount(dailyShopDetail.getBuyCount());
                detailBuilder.setAdTime(dailyShopDetail.getAdTime());
                detailBuilder.setOriginal(dailyShopDetail.getOriginal());
                detailBuilder.setDiscount(dailyShopDetail.getDiscount());
                detailBuilder.setFinalNumber(dailyShopDetail.getFinalNumber());
                builder.addCmdMallDailyShopDetail(detailBuilder.build());
            }
        }
        //金币抽奖、钻石抽奖
        if ((id == 3 || id == 4) && roleMall.getContent() != null) {
            // resId 3 and 4 share the SEquip layout and fill the same repeated field, so the
            // detail itself does not record which of the two ids it came from.
            List<SEquipDetail> cache = new RoleMallSEquip(roleMall).data;
            for (SEquipDetail sEquipDetail : cache) {
                CmdMallInfo.CmdMallSEquipDetail.Builder detailBuilder = CmdMallInfo.CmdMallSEquipDetail.newBuilder();
                detailBuilder.setResId(sEquipDetail.getResId());
                detailBuilder.setBuyCount(sEquipDetail.getBuyCount());
                detailBuilder.setBigPrizeCount(sEquipDetail.getBigPrizeCount());
                detailBuilder.setUltimatePrizeCount(sEquipDetail.getUltimatePrizeCount());
                builder.addCmdMallSEquipDetail(detailBuilder.build());
            }
        }
        //幸运抽奖
        if (id == 5 && roleMall.getContent() != null) {
            // Luck draw entries copy the big-prize count and free time but have no ultimate-prize
            // count, unlike the SEquip branch.
            List<LuckDrawDetail> cache = new RoleMallLuckDraw(roleMall).data;
            for (LuckDrawDetail luckDrawDetail : cache) {
                CmdMallInfo.CmdMallLuckDrawDetail.Builder detailBuilder = CmdMallInfo.CmdMallLuckDrawDetail.newBuilder();
                detailBuilder.setResId(luckDrawDetail.getResId());
                detailBuilder.setBuyCount(luckDrawDetail.getBuyCount());
                detailBuilder.setBigPrizeCount(luckDrawDetail.getBigPrizeCount());
                detailBuilder.setFreeTime(luckDrawDetail.getFreeTime());
                builder.addCmdMallLuckDrawDetail(detailBuilder.build());
            }
        }
        //付费
        if (id == 6 && roleMall.getContent() != null) {
            List<ChargeDetail> cache = new RoleMallCharge(roleMall).data;
            for (ChargeDetail chargeDetail : cache) {
                CmdMallInfo.CmdMallChargeDetail.Builder detailBuilder = CmdMallInfo.CmdMallChargeDetail.newBuilder();
                // The charge entry's chargeId, not a resId, fills the message's resId field.
                detailBuilder.setResId(chargeDetail.getChargeId());
                detailBuilder.setState(chargeDetail.getState());
                builder.addCmdMallChargeDetail(detailBuilder.build());
            }
        }
        //代币
        if (id == 7 && roleMall.getContent() != null) {
            // Coin entries copy resId, buy count and free time.
            List<CoinDetail> cache = new RoleMallCoin(roleMall).data;
            for (CoinDetail coinDetail : cache) {
                CmdMallInfo.CmdMallCoinDetail.Builder detailBuilder = CmdMallInfo.CmdMallCoinDetail.newBuilder();
                detailBuilder.setResId(coinDetail.getResId());
                detailBuilder.setBuyCount(coinDetail.getBuyCount());
                detailBuilder.setFreeTime(coinDetail.getFreeTime());
                builder.addCmdMallCoinDetail(detailBuilder.build());
            }
        }
        // For a resId outside 1 to 7, nothing was added and the detail is empty.
        return builder.build();
    }
}
