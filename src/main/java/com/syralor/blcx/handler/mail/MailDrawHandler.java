/*
 * Claims the attachments of one mail: MailService.getReward does the work, and on success the
 * reply lists each attached goods entry while the role's item and equip caches are queued as cache
 * updates. A false result ends the request with an error and no reply.
 */
package com.syralor.blcx.handler.mail;

import com.cca.core.annotation.HandlerAnnotation;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.cmd.CmdMailMsg;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.equip.cmd.CmdEquipBuild;
import com.syralor.blcx.domain.model.game.item.cmd.CmdItemBuild;
import com.syralor.blcx.domain.model.game.mail.Mail;
import com.syralor.blcx.domain.res.res.item.entity.ResItem;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameMessageContext;
import com.syralor.blcx.handler.validate.MailDrawHandlerValidate;
import com.syralor.blcx.service.mail.MailService;

import java.util.List;
import java.util.Map;

/**
 * @Description 邮件领取奖励
 */
@HandlerAnnotation(messageId = 134371016,validate = MailDrawHandlerValidate.class )
public class MailDrawHandler extends GameBaseHandler<CmdMailMsg.CmdMailDrawReqMsg> {

    @Override
    public void handle(GameMessageContext<CmdMailMsg.CmdMailDrawReqMsg> context) {
        CmdMailMsg.CmdMailDrawReqMsg reqMsg=context.getMessage();
        long roleId = context.getRole().getId();
        long mailId=reqMsg.getId();
        CmdMailMsg.CmdMailDrawRspMsg.Builder rsp=CmdMailMsg.CmdMailDrawRspMsg.newBuilder();
        boolean reward = MailService.getReward(roleId,mailId,context);
        if (!reward){
            context.error("领取失败");
            return;
        }
        // The mail is looked up again after getReward succeeded and used without a null check, so
        // it must still be in the map.
        Mail mail = MailService.getMailMap(roleId).get(mailId);
        List<ResItem> goodsList = mail.getGoodsList();
        // A mail with a null goods list still gets a reply, just with no reward entries.
        if (goodsList != null) {
            for (ResItem resItem : goodsList) {
                CmdGameInfo.CmdGoodsReward.Builder goodsRewardBuild =CmdGameInfo.CmdGoodsReward.newBuilder();
                goodsRewardBuild.setResId(resItem.getResId());
                // The number is sent as its toString text, so a count of 5 goes out as "5".
                goodsRewardBuild.setNumber(resItem.getNumber().toString());
                goodsRewardBuild.setQuality(resItem.getQuality());
                rsp.addTlGoodsReward(goodsRewardBuild.build());
            }
        }
        // Both role cache maps are cast to raw Map and passed whole to their builders, so the
        // client gets item and equip caches after every successful claim.
        context.addCmdCache(CmdItemBuild.instance.updateCacheBuild((Map) CacheFactory.itemCache.get(roleId)));
        context.addCmdCache(CmdEquipBuild.instance.updateCacheBuild((Map) CacheFactory.equipCaChe.get(roleId)));
        context.addCmdMessage(context.getMessageId(),rsp);
    }

}
