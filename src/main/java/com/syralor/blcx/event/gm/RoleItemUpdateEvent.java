/*
 * Sets the count of one item for a role on GM request, keeping the role's cached item map, the
 * database and any open session in step. handle looks up the item by resId, then inserts, updates
 * or deletes it depending on whether it exists and whether number is positive. It then pushes a
 * delete or an update cache message to the role's session if one exists, and replies with a JSON
 * success status.
 */
package com.syralor.blcx.event.gm;

import com.cca.core.network.event.EventHandler;
import com.cca.core.service.json.JsonHelper;
import com.syralor.blcx.common.entity.gm.response.Common;
import com.syralor.blcx.common.entity.gm.response.Response;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.model.game.item.Item;
import com.syralor.blcx.domain.model.game.item.cmd.CmdItemBuild;
import com.syralor.blcx.domain.model.game.item.dao.ItemDao;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import java.util.Map;

public class RoleItemUpdateEvent extends EventHandler<RoleItemUpdateEvent.RoleItemUpdateMessage> {
    public static class RoleItemUpdateMessage extends GmMessage {
        public long roleId;
        public long resId;
        public int number;
    }

    @Override
    public Object handle(RoleItemUpdateEvent.RoleItemUpdateMessage message) {
        // The role's item map must already be cached, since it is dereferenced directly. It is
        // changed in place, so later cache reads see the result.
        Map<Long, Item> itemMap = CacheFactory.itemCache.get(message.roleId);
        Item item = itemMap.get(message.resId);
        boolean delete = false;
        if (item == null) {
            // A missing item with number 0 or below is a no-op: nothing is inserted and delete
            // stays false.
            if (message.number > 0) {
                item = new Item();
                item.setRoleId(message.roleId);
                item.setResId(message.resId);
                item.initNumber(message.number);
                itemMap.put(message.resId, item);
                ItemDao.instance.insert(item);
            }
        } else {
            // A non-positive number removes an existing item, e.g. number 0 deletes the row and
            // the cache entry. A positive number overwrites the count.
            if (message.number <= 0) {
                ItemDao.instance.delete(item);
                itemMap.remove(message.resId);
                delete = true;
            } else {
                item.initNumber(message.number);
                ItemDao.instance.update(item);
            }
        }
        Session session = GameSessionFactory.factory.getSession(message.roleId);
        if (session != null) {
            if (delete) {
                // The removed Item object is still held here, so it can describe to the client
                // what to drop.
                session.broadCaches(CmdItemBuild.instance.deleteCacheBuild(item).build());
            } else {
                // Otherwise the role's whole cached item map is sent, including in the no-op case
                // where nothing changed.
                session.broadCaches(CmdItemBuild.instance.updateCacheBuild(CacheFactory.itemCache.get(message.roleId)).build());
            }
        }
        Common common = new Common();
        common.setResult_code(0);
        common.setError_msg(true);
        Response response = new Response();
        response.setCommon(common);
        try {
            return JsonHelper.toJson(response);
        } catch (Exception e) {
            // Falls back to an empty JSON object if serialization fails.
            return "{}";
        }
    }
}
