/*
 * Builds and publishes every resource manager at startup. For each static field whose type carries
 * ResManagerAnnotation, it creates an instance with the public no-arg constructor, loads its JSON
 * through ResLoaderManager, runs initData and only then stores it in the field. A failure stops
 * the scan with a RuntimeException naming the field, and fields set earlier keep their managers.
 */
package com.syralor.blcx.domain.res;

import com.syralor.blcx.domain.res.manager.ChapterResManager;
import com.syralor.blcx.domain.res.manager.HallResManager;
import com.syralor.blcx.domain.res.manager.RankResManager;
import com.syralor.blcx.domain.res.manager.RechargeResManager;
import com.syralor.blcx.domain.res.manager.SystemResManager;
import com.syralor.blcx.domain.res.manager.TaskResManager;
import com.syralor.blcx.domain.res.manager.base.ResManager;
import com.syralor.blcx.domain.res.manager.base.ResManagerAnnotation;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 静态资源管理器集合
 */
public class ResManagerCollection {

    private static final Logger logger = LoggerFactory.getLogger(ResManagerCollection.class);

    //章节资源管理器
    public static ChapterResManager chapterResManager;

    //任务资源管理类
    public static TaskResManager taskResManager;

    //系统资源管理器
    public static SystemResManager systemResManager;

    //排行榜资源管理器
    public static RankResManager rankResManager;

    //主城资源管理器
    public static HallResManager hallResManager;

    //充值资源管理器
    public static RechargeResManager rechargeResManager1;

    //充值资源管理器
    public static RechargeResManager rechargeResManager;


    /**
     * The two RechargeResManager fields each get their own instance, loaded separately.
     * getDeclaredFields guarantees no order, so no manager's initData can rely on another field
     * already being set.
     */
    public static void loadAll() {
        Class<ResManagerCollection> clazz = ResManagerCollection.class;
        for (Field field : clazz.getDeclaredFields()) {
            Class<?> type = field.getType();
            if (type.getAnnotation(ResManagerAnnotation.class) != null) {
                try {
                    Constructor<?> constructor = type.getConstructor();
                    ResManager resManager = (ResManager) constructor.newInstance();
                    // Loading comes before initData so that the derived lookups are built from the
                    // freshly loaded fields.
                    ResLoaderManager.loadAll(resManager.getClass(), resManager);
                    resManager.initData();
                    // A null target works because every annotated field here is static.
                    field.set(null, resManager);
                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                    throw new RuntimeException("ResManagerCollection初始化报错，报错字段：" + field.getName());
                }
            }
        }
    }


}
