/*
 * Loads the game's static JSON data from res/<game>/ under CoreConfig.rootPath, handing the work
 * to JsonDataManager or ResJsonDataManager. The three load entry points share one lock and the
 * jsonLoading flag. A call that sees the flag set returns false at once. Any other call waits on
 * the lock, sets the flag while loading and clears it afterwards. Exceptions are logged and turned
 * into a false result.
 */
package com.syralor.blcx.domain.res;

import com.cca.core.service.json.loader.GeneralJsonLoader;
import com.cca.core.service.json.loader.JsonDataManager;
import com.syralor.blcx.config.CoreConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 静态数据加载管理器
 *
 */
public class ResLoaderManager {

    static Logger logger = LoggerFactory.getLogger(ResLoaderManager.class);

    /**
     * Set to true once the lock is held and cleared just after it is released. It is read before
     * locking, so a concurrent caller gives up instead of queueing.
     */
    public static boolean jsonLoading = false;

    public static ReentrantLock loadingJsonLock = new ReentrantLock();

    /**
     * 获取资源文件完整地址
     */
    public static String getJsonFullPath() {
        // rootPath is joined to "res" with no separator added, so it must end with one for the
        // path to be well formed.
        return CoreConfig.rootPath + getJsonPath();
    }

    public static String getJsonPath() {
        // Relative path with a trailing separator; for example, game "g1" gives res/g1/ on
        // Unix-style systems.
        return "res" + File.separator + CoreConfig.game + File.separator;
    }

    /**
     * 获取通用json数据加载器
     */
    public static GeneralJsonLoader getGeneralJsonLoader() {
        GeneralJsonLoader loader = new GeneralJsonLoader(true);
        return loader;
    }

    /**
     * Loads every data field of ResCollection with the general loader. Returns false if another
     * load is running or if the load throws.
     */
    public static boolean loadAll(boolean refresh) {
        boolean result = false;
        long startTime = System.currentTimeMillis();
        if (jsonLoading) {
            return result;
        }

        loadingJsonLock.lock();
        try {
            jsonLoading = true;
            logger.info("加载JSON=============");
            result = JsonDataManager.loadAll(ResCollection.class, getJsonFullPath(), getGeneralJsonLoader());
        } catch (Exception e) {
            logger.error("", e);
            return result;
        } finally {
            // Runs after the catch's return too, so the lock is released, the flag is cleared and
            // the time is logged even on failure.
            loadingJsonLock.unlock();
            jsonLoading = false;
            logger.info(String.format("加载JSON需要【%s】毫秒=============", System.currentTimeMillis() - startTime));
        }
        return result;
    }

    /**
     * 获取默认json数据加载器
     */
    public static DefaultJsonLoader getDefaultJsonLoader() {
        DefaultJsonLoader loader = new DefaultJsonLoader();
        return loader;
    }

    /**
     * Loads JSON into the given manager instance, using the fields of resManagerClazz and the
     * default loader. The locking and failure rules match the ResCollection overload.
     */
    public static boolean loadAll(Class<?> resManagerClazz, Object instance) {
        boolean result = false;
        long startTime = System.currentTimeMillis();
        if (jsonLoading) {
            return result;
        }

        loadingJsonLock.lock();
        try {
            jsonLoading = true;
            logger.info("加载JSON=============");
            result = ResJsonDataManager.loadAll(resManagerClazz, instance, getJsonFullPath(), getDefaultJsonLoader());
        } catch (Exception e) {
            logger.error("", e);
            return result;
        } finally {
            loadingJsonLock.unlock();
            jsonLoading = false;
            logger.info(String.format("加载JSON需要【%s】毫秒=============", System.currentTimeMillis() - startTime));
        }
        return result;
    }

    /**
     * Reloads only the named files. Each name is looked up as a field of ResCollection, and names
     * with no matching field are dropped. If none match, it returns false without taking the lock.
     */
    public static boolean loadItems(List<String> jsonFiles) {
        boolean result = false;
        long startTime = System.currentTimeMillis();
        if (jsonLoading) {
            return result;
        }
        int len = jsonFiles.size();
        List<Field> fields = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            Field filed = JsonDataManager.getFiled(ResCollection.class, jsonFiles.get(i));
            if (filed != null) {
                fields.add(filed);
            }
        }
        if (fields.isEmpty()) {
            return result;
        }
        loadingJsonLock.lock();
        try {
            jsonLoading = true;
            logger.info("加载JSON=============");
            result = JsonDataManager.load(fields, getJsonFullPath(), getGeneralJsonLoader());
        } catch (Exception e) {
            logger.error("", e);
            return result;
        } finally {
            loadingJsonLock.unlock();
            jsonLoading = false;
            logger.info(String.format("加载JSON需要【%s】毫秒=============", System.currentTimeMillis() - startTime));
        }
        return result;
    }
}
