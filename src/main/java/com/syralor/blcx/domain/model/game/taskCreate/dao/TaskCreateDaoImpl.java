/*
 * Reads and writes rows of the TaskCreate table, where roleId and type together pick one record,
 * and maps each row to a TaskCreate whose extendData column holds TaskExtendData as JSON. The
 * constructor sets the inherited insert, update and list SQL. insertPreparedStatement and
 * updatePreparedStatement bind their parameters, and model builds an object from each result row.
 * Each method that runs a statement takes a connection from getConnection and closes it in
 * finally. Exceptions are logged at info level and turned into false, zero, null or an empty
 * collection instead of being thrown.
 */
package com.syralor.blcx.domain.model.game.taskCreate.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.taskCreate.TaskCreate;
import com.syralor.blcx.domain.model.game.taskCreate.TaskExtendData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 任务发布记录的数据访问
 * @CreateClass TaskCreate
 */
public abstract class TaskCreateDaoImpl extends GameCommonDao<TaskCreate> {

    /**
     * The column order here fixes the parameter positions of INSERT_SQL (roleId 1, type 2, time 3,
     * extendData 4), so insertPreparedStatement must follow the same order.
     */
    protected final String FULL_FIELDS = "`roleId`, `type`, `time`, `extendData`";

    /**
     * Used by selectByKey; its WHERE clause binds roleId at position 1 and type at position 2.
     */
    protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `TaskCreate` WHERE `roleId` = ? AND `type` = ?";

    /**
     * Shared by delete and deleteByKey, so both bind the key in the same order.
     */
    protected final String DELETE_BY_KEY_SQL = "DELETE FROM `TaskCreate` WHERE `roleId` = ? AND `type` = ?";

    protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `TaskCreate` WHERE `roleId` = ?";

    protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `TaskCreate` WHERE `roleId` = ?";


    /**
     * UPDATE_SQL puts the key columns last, so updatePreparedStatement binds time and extendData
     * at 1 and 2 and roleId and type at 3 and 4.
     */
    public TaskCreateDaoImpl(){
        INSERT_SQL = "INSERT INTO `TaskCreate`(" + FULL_FIELDS + ") VALUES(?, ?, ?, ?)";
        UPDATE_SQL = "UPDATE `TaskCreate` SET `time` = ?, `extendData` = ? WHERE `roleId` = ? AND `type` = ?";
        SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `TaskCreate`";

    }

    /**
     * 按主键删除记录
     */
    @Override public boolean delete(TaskCreate t) {
        // Returns true only when at least one row was removed; a row that does not exist and a
        // failed statement both give false.
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try{
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);		
            stmt.setLong(1, t.getRoleId());
            stmt.setInt(2, t.getType());
            int count = stmt.executeUpdate();		
            flag = count > 0;
        }catch(Exception e){
            logger.info("", e);
        }finally{	
            close(conn, stmt);
        }
        return flag;		
    }

    /**
     * Same statement as delete, taking the key values directly instead of reading them from a
     * TaskCreate.
     */
    public boolean deleteByKey(long roleId, int type){
        Connection conn = getConnection();	
        PreparedStatement stmt = null;
        boolean flag = false;
        try{
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);		
            stmt.setLong(1, roleId);
            stmt.setInt(2, type);
            int count = stmt.executeUpdate();		
            flag = count > 0;
        }catch(Exception e){
            logger.info("", e);
        }finally{	
            close(conn, stmt);
        }
        return flag;
    }

    /**
     * Returns the number of rows removed for the role; 0 means either that no rows matched or that
     * the statement failed.
     */
    public int deleteByRoleId(long roleId) {
        Connection conn = getConnection();	
        PreparedStatement stmt = null;
        int count = 0;
        try{
            stmt = conn.prepareStatement(DELETE_BY_ROLEID_SQL);		
            stmt.setLong(1, roleId);
            count = stmt.executeUpdate();
        }catch (Exception e) {
            logger.info("", e);
        }finally{	
            close(conn, stmt);
        }
        return count;
    }

    public int deleteByRoleIdInType(long roleId, List<Integer> list) {
        int count = 0;
        // An empty list skips the query and returns 0 without opening a connection, because IN()
        // needs at least one value.
        if(!list.isEmpty()){
            Connection conn = getConnection();	
            PreparedStatement stmt = null;
            try{
                // The type values are written into the SQL as literals and only roleId is a bound
                // parameter; the values are Integers, so no quoting is needed.
                StringBuilder sql = new StringBuilder("DELETE FROM `TaskCreate` WHERE `roleId` = ? AND `type` IN(");
                int len = list.size();
                for(int i = 0; i < len; i++){
                    sql.append(list.get(i)).append(",");
                }
                // Replaces the trailing comma with the closing bracket, e.g. [3, 5] builds
                // "IN(3,5," which becomes "IN(3,5)".
                sql.setCharAt(sql.length() - 1, ')');
                stmt = conn.prepareStatement(sql.toString());		
                stmt.setLong(1, roleId);
                count = stmt.executeUpdate();
            }catch (Exception e) {
                logger.info("", e);
            }finally{	
                close(conn, stmt);
            }
        }

        return count;
    }


    /**
     * 获取角色下的所有记录，按type转换为HashMap
     */
    public HashMap<Integer, TaskCreate> selectHashMap(long roleId) {
        HashMap<Integer, TaskCreate> map = new HashMap<>();
        Connection conn = getConnection();	
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
            stmt.setLong(1, roleId);
            rs = stmt.executeQuery();
            while(rs.next()) {
                TaskCreate t = model(rs);		
                // If two rows share a type, the row read later replaces the earlier one in the
                // map.
                map.put(t.getType(), t);
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt, rs);
        }
        return map;
    }

    /**
     * 获取角色下的所有记录，按type转换为ConcurrentHashMap
     */
    public ConcurrentHashMap<Integer, TaskCreate> selectConcurrentHashMap(long roleId) {
        // Same query and mapping as selectHashMap, returned as a ConcurrentHashMap; an error
        // yields an empty map.
        ConcurrentHashMap<Integer, TaskCreate> map = new ConcurrentHashMap<>();
        Connection conn = getConnection();	
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
            stmt.setLong(1, roleId);
            rs = stmt.executeQuery();
            while(rs.next()) {
                TaskCreate t = model(rs);		
                map.put(t.getType(), t);
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt, rs);
        }
        return map;
    }

    /**
     * 设置插入语句的参数
     */
    @Override protected void insertPreparedStatement(PreparedStatement stmt, TaskCreate t) throws Exception {


        stmt.setLong(1, t.getRoleId());

        stmt.setInt(2, t.getType());

        // new Timestamp takes milliseconds since the epoch, so time is held in milliseconds.
        stmt.setTimestamp(3, new Timestamp(t.getTime()));
            Object extendDataJsonObj = t.getExtendData();
        // A null extendData is stored as SQL NULL; otherwise the inherited toJson writes it as a
        // JSON string.
        stmt.setString(4, extendDataJsonObj != null ? toJson(extendDataJsonObj) : null);
        
        
    }



    /**
     * 设置更新语句的参数
     */
    @Override protected void updatePreparedStatement(PreparedStatement stmt, TaskCreate t) throws Exception {
            

        // The binding order follows UPDATE_SQL: the new values first, then the key for the WHERE
        // clause.
        stmt.setTimestamp(1, new Timestamp(t.getTime()));

        Object extendDataJsonObj = t.getExtendData();
        stmt.setString(2, extendDataJsonObj != null ? toJson(extendDataJsonObj) : null);

        stmt.setLong(3, t.getRoleId());
        stmt.setInt(4, t.getType());
    }

    /**
     * Returns null both when no row matches and when the query fails, so callers cannot tell the
     * two apart.
     */
    public TaskCreate selectByKey(long roleId, int type){
        TaskCreate t = null;
        Connection conn = getConnection();	
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try{
            stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
            stmt.setLong(1, roleId);
            stmt.setInt(2, type);
            rs = stmt.executeQuery();
            if(rs.next()){
                t = model(rs);
            }
        }catch(Exception e){
            logger.info("", e);
        }finally{	
            close(conn, stmt, rs);
        }
        return t;
    }

    /**
     * 获取角色下的所有记录
     */
    public List<TaskCreate> selectListByRoleId(long roleId){
        // An empty list is returned when the role has no rows or the query fails.
        List<TaskCreate> list = new ArrayList<TaskCreate>();
        Connection conn = getConnection();	
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try{
            stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
            stmt.setLong(1, roleId);
            rs = stmt.executeQuery();

            while(rs.next()) {
                list.add(model(rs));
            }
        }catch(Exception e){
            logger.info("", e);
        }finally{	
            close(conn, stmt, rs);
        }
        return list;
    }

    /**
     * 从结果集加载所有字段
     */
    @Override
    protected TaskCreate model(ResultSet rs) throws Exception {
        // Columns are read by name, not by position, so the order in FULL_FIELDS does not matter
        // here.
        TaskCreate t = new TaskCreate();


        t.setRoleId(rs.getLong("roleId"));

        t.setType(rs.getInt("type"));

        Timestamp time_timestamp = rs.getTimestamp("time");
        // A NULL time column leaves time at whatever value TaskCreate holds after construction.
        if(time_timestamp != null){
                        t.setTime(time_timestamp.getTime());
        }

        String extendDataString = rs.getString("extendData");
        // A NULL extendData column leaves extendData unset; otherwise the JSON is read into a
        // TaskExtendData holding the groupTaskProcessMap.
        if(extendDataString != null){
            t.setExtendData(readJsonValue(extendDataString, new TypeReference<TaskExtendData>() {}));
            }
        
        
        return t; 
    }

}
