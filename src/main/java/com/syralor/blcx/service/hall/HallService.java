/*
 * Builds the hall map from configuration and answers two questions about it: whether a cell can be
 * walked on, and which walkable cells may serve as monster refresh points. initHallMap must run
 * first, because it fills the width, height, blocked-cell index and refresh-point list that
 * checkCanMarch and randomCenterPoint read. Callers share one instance obtained through
 * getInstance.
 */
package com.syralor.blcx.service.hall;

import com.syralor.blcx.common.utils.RandomUtils;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.manager.HallResManager;
import com.syralor.blcx.domain.res.res.hall.HallConfigRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 大厅的玩法
 */
public class HallService {
    private static final Logger logger=LoggerFactory.getLogger(HallService.class);

    /**
     * The holder class creates the instance when getInstance first touches it, as part of the
     * holder's class initialisation.
     */
    private static class ServiceHolder{
        private static final HallService instance=new HallService();
    }

    public static HallService getInstance(){
        return ServiceHolder.instance;
    }

    /**
     * 大厅地图宽度
     */
    private int mapWidth;
    /**
     * 大厅地图高度
     */
    private int mapHeight;

    /**
     * 大厅地图中不能行走的格子列表
     */
    private Map<Integer,Set<Integer>> notWalkMap=new HashMap<>();

    /**
     * 大厅刷怪点列表
     */
    private List<Point> centerPointList=new ArrayList<>();

    /**
     * 初始化地图
     */
    public void initHallMap(){
        HallResManager hallResManager= ResManagerCollection.hallResManager;
        HallConfigRes hallConfig=hallResManager.getHallConfig();
        mapWidth=hallConfig.getMapMaxWidth();
        mapHeight=hallConfig.getMapMaxLength();
        //填充不能行走的格子列表
        hallConfig.getNotWalkArea().forEach(list->{
            // Each not-walk entry is read as an [x, y] pair and indexed as x to a set of blocked y
            // values, so repeated pairs collapse into one.
            notWalkMap.computeIfAbsent(list.get(0),key->new HashSet<>()).add(list.get(1));
        });
        /**填充大厅地图刷怪点列表*/
        int centerX=hallConfig.getRefreshCenterX(),centerY=hallConfig.getRefreshCenterY();
        //获取刷新大厅怪物的范围
        int length=hallConfig.getRefreshSideLength()/2;
        // Half the side length, integer-divided, gives a square around the centre clamped to the
        // map; for centre (10,10), side 5 and a 20x20 map, x and y each run from 8 to 12, and a
        // centre x of 1 gives a lower bound of 0.
        int minXIndex=centerX-length<0?0:centerX-length;
        int maxXIndex=centerX+length>=mapWidth? mapWidth -1:centerX+length;
        int minYIndex=centerY-length<0?0:centerY-length;
        int maxYIndex=centerY+length>=mapHeight? mapHeight -1:centerY+length;
        //将符合规则的点放入怪物刷新列表
        for (int i = minXIndex; i <= maxXIndex; i++) {
            for (int j = minYIndex; j <= maxYIndex; j++) {
                Point point=new Point(i,j);
                // Blocked cells inside the square are left out. The list is appended to and never
                // cleared here.
                if(checkCanMarch(point)){
                    centerPointList.add(point);
                }
            }
        }
    }

    /**
     * 获取n个刷新点
     */
    public List<Point> randomCenterPoint(int size){
        List<Point> pointList=new ArrayList<>();
        // Each round requests only the count still missing, until size points are gathered; an
        // empty refresh list or a size of zero or less returns an empty list.
        while(pointList.size()<size&&centerPointList.size()>0){
            pointList.addAll(RandomUtils.randomNotPutBack(centerPointList,i->1,size-pointList.size()));
        }
        return pointList;
    }

    /**
     * 验证坐标点是否能行走
     * @param point 验证的坐标点
     * @return 是否能行走
     */
    public boolean checkCanMarch(Point point){
        if(point.getX()<0||point.getX()>= mapWidth){
            return false;
        }
        if(point.getY()<0||point.getY()>= mapHeight){
            return false;
        }
        // A column with no blocked cells has no entry, so any in-bounds y there is walkable.
        Set<Integer> ySet=notWalkMap.get(point.getX());
        if(ySet==null){
            return true;
        }
        return !ySet.contains(point.getY());
    }
}
