/*
 * Per-connection game session owned by a role id. Going offline stamps and persists the role's
 * last offline time, notifies friends of the online-state change and logs the logout. A read-idle
 * timeout closes the connection, and slow command handling is logged with its timing. broadCaches
 * packs one or more cache updates into a single successful ServerCmdData and writes and flushes it
 * at once.
 */
package com.syralor.blcx.session;

import com.cca.core.network.cmd.ProtoCmd;
import com.cca.core.network.session.tcp.AbstractTcpSession;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.collection.LogCollection;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.domain.model.game.role.dao.RoleDao;
import com.syralor.blcx.service.friends.FriendUpdateType;
import com.syralor.blcx.service.friends.FriendsNoticeService;

import io.netty.channel.Channel;

import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Session extends AbstractTcpSession<Long>{
    private Logger logger = LoggerFactory.getLogger(getClass());
    public Session() {
        super();
    }

    public Session(Channel parent, SocketChannel socket) {
		 super(parent, socket);
	}

	@Override
	public void offline() {
		Role role = CacheFactory.roleCache.get(getOwner());
		// A session whose owner has no cached role skips all offline handling.
		if(role == null){
			return ;
		}
		// The timestamp is set before the DAO update so the persisted role carries it.
		role.setLastOfflineTime(System.currentTimeMillis());
		RoleDao.instance.update(role);
		FriendsNoticeService.getInstance().addNoticeFriendRole(role.getId(), FriendUpdateType.ONLINE_STATE);
		LogCollection.loginOut(role, this.getIp());
	}

	@Override
	public void outCommand(ProtoCmd.ClientCmdData cmdData) {
		logger.info("角色【"+getOwner()+"】非法协议:"+cmdData);
	}

	@Override
	public void frequent(ProtoCmd.ClientCmdData cmdData) {
		
		
	}

	/**
	 * 读空闲
	 */
	@Override
	public void idle() {
		logger.info("角色【"+getOwner()+"】读空闲，关闭Session");
		this.close();
	}

	@Override
	public void timeoutWarning(int messageId, Class<?> handlerClass, MessageLite req, MessageLite appendReq, long time) {
		logger.error("运行效率警告: 命令["+messageId+"]\n"
				+ "处理类["+handlerClass+"]\n"
				+ "命令信息["+req.getClass().getSimpleName()+"]\n"
				+ "附加信息["+appendReq+"]\n"
				+ "=========>响应时间超过了["+time / 1000d+"]秒\n"
				+ "玩家ID:"+this.getOwner());
	}
	
	/**
	 * One shared empty payload, reused for every cache push.
	 */
	private static final ByteString emptyByteString = ByteString.copyFrom(new byte[0]);
    /** 
     * 向当前会话推送缓存数据
     * @param cmdCache 
     */  
	public void broadCaches(ProtoCmd.CmdCache cmdCache) {
		List<ProtoCmd.CmdCache> cmdCaches = new ArrayList<ProtoCmd.CmdCache>();
		cmdCaches.add(cmdCache);
		// A single cache is wrapped in a list so both overloads build the same message.
		broadCaches(cmdCaches);
	}
    
    public  void broadCaches(List<ProtoCmd.CmdCache> cmdCaches) {
		ProtoCmd.ServerCmdData.Builder cmdData = ProtoCmd.ServerCmdData.newBuilder();
		// The frame carries client index 0, a true result and empty data, so the cache list is its
		// only content.
		cmdData.setClientIndex(0);
		cmdData.setResult(true);
		cmdData.setData(emptyByteString);
		cmdData.setCompress(false);
		cmdData.addAllCmdCaches(cmdCaches);
		writeAndFlush(cmdData.build());
	}
    
    

}
