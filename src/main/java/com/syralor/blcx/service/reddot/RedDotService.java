/*
 * Keeps one counter per RedDotType and pushes red-dot cache updates to clients. initRedSystem must
 * run first: it finds each concrete RedDotCalServiceImpl class under this service's package,
 * builds it and registers it by its type. Until then getRedDotCalServiceByType returns null.
 * updateRedDotCache turns each given type into a cache-update command for an online role.
 */
package com.syralor.blcx.service.reddot;

import com.cca.core.network.cmd.ProtoCmd;
import com.cca.core.service.util.ResolverUtils;
import com.syralor.blcx.domain.model.game.reddot.RedDotType;
import com.syralor.blcx.domain.model.game.reddot.cmd.CmdRedDotBuild;
import com.syralor.blcx.service.reddot.impl.RedDotCalServiceImpl;
import com.syralor.blcx.session.GameSessionFactory;
import com.syralor.blcx.session.Session;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RedDotService {

	private static final Logger logger = LoggerFactory.getLogger(RedDotService.class);
	
	private static class ServiceHolder {
        /**
         * Lazy singleton: the holder class, and so the instance, is created on the first
         * getInstance call.
         */
        private static RedDotService instance = new RedDotService();
    }

    public static RedDotService getInstance() {
        return ServiceHolder.instance;
    }

    private static final Map<RedDotType, RedDotCalServiceImpl> RED_DOT_CAL_MAP = new HashMap<>();

    public void initRedSystem() {
        Set<Class<?>> classes = ResolverUtils.find(RedDotService.class.getPackageName(),
                candidate -> !Modifier.isAbstract(candidate.getModifiers()) &&
                         RedDotCalServiceImpl.class.isAssignableFrom(candidate));
        for (Class<?> clazz : classes) {
            // 构造实例
            try {
                // Needs a public no-argument constructor; a class that fails to build is logged
                // and skipped. If two classes report the same type, only the one put last is kept.
                RedDotCalServiceImpl redDotCalService = (RedDotCalServiceImpl) clazz.getConstructor().newInstance();
                // 存储入map
                RED_DOT_CAL_MAP.put(redDotCalService.getType(), redDotCalService);
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
    }

    public RedDotCalServiceImpl getRedDotCalServiceByType(RedDotType redDotType) {
        return RED_DOT_CAL_MAP.get(redDotType);
    }

    public void updateRedDotCache(long roleId, RedDotType redDotType){
        updateRedDotCache(roleId, List.of(redDotType));
    }
    public void updateRedDotCache(long roleId, List<RedDotType> redDotTypeList){
        Session session = GameSessionFactory.factory.getSession(roleId);
        // Offline roles get nothing; for an online role all commands go out in one broadCaches
        // call.
        if(session != null) {
            List<ProtoCmd.CmdCache> cmdCacheList = new ArrayList<>();
            for (RedDotType redDotType : redDotTypeList) {
                cmdCacheList.add(CmdRedDotBuild.instance.updateCacheBuild(redDotType.getRedDotType(roleId)).build());
            }
            session.broadCaches(cmdCacheList);
        }
    }
}
