/*
 * Maps backpack Item rows, identified by roleId and resId, to and from the `Item` table through
 * JDBC. The constructor fills the insert, update and list SQL that GameCommonDao pairs with
 * insertPreparedStatement, updatePreparedStatement and model, while the methods here add key- and
 * role-scoped selects and deletes. Each method takes a connection from getConnection, runs one
 * statement and closes the statement, connection and any result set in finally. Exceptions are
 * logged at info level and the method returns its starting value instead: false, 0, an empty
 * collection or null.
 */
package com.syralor.blcx.domain.model.game.item.dao;

import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.item.Item;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 背包
 * 
 *
 */
public abstract class ItemDaoImpl extends GameCommonDao<Item>
{

	// |---------------------------------------------------------------------------------------------|
	// |----------|--------------------------|-------------|-------------|-------------------|------|
	// | roleId * | 角色ID                   | long        |             |                   | 主角 |
	// | resId *  | 资源ID                   | long        |             |                   |      |
	// | number   | 数量                     | int+MAX     |             |                   |      |
	// |----------|--------------------------|-------------|-------------|-------------------|------|


	protected final String FULL_FIELDS = "`roleId`, `resId`, `number`";
	/**
	 * The (roleId, resId) pair identifies one item; every by-key statement binds roleId first,
	 * then resId.
	 */
	protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `Item` WHERE `roleId` = ? AND `resId` = ?";
	protected final String DELETE_BY_KEY_SQL = "DELETE FROM `Item` WHERE `roleId` = ? AND `resId` = ?";
	protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `Item` WHERE `roleId` = ?";
	protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `Item` WHERE `roleId` = ?";
	
	public ItemDaoImpl()
	{
		INSERT_SQL = "INSERT INTO `Item`(" + FULL_FIELDS + ") VALUES(?, ?, ?)";
		// Only number is changed; the placeholders bind number first, then the two key columns,
		// matching updatePreparedStatement.
		UPDATE_SQL = "UPDATE `Item` SET `number` = ? WHERE `roleId` = ? AND `resId` = ?";
		SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `Item`";
	}

	@Override
	public boolean delete(Item model)
	{
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try
		{
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, model.getRoleId());
			stmt.setLong(2, model.getResId());		
			int result = stmt.executeUpdate();
			// True when at least one row was removed; a missing row and a failed statement both
			// give false.
			flag = (result > 0 ? true : false);
		}
		catch (Exception e)
		{
			logger.info("", e);
		}
		finally
		{
			close(conn, stmt);
		}
		return flag;
	}

	/**
	 * Same statement as delete, but takes the key values directly, so the caller needs no Item
	 * instance.
	 */
	public boolean deleteByKey(long roleId, long resId)
	{
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try
		{
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, roleId);
			stmt.setLong(2, resId);
			int result = stmt.executeUpdate();
			flag = (result > 0 ? true : false);
		}
		catch (Exception e)
		{
			logger.info("", e);
		}
		finally
		{
			close(conn, stmt);
		}
		return flag;
	}

	/**
	 * Removes all item rows of the role and returns the affected row count, which is 0 when the
	 * role has none or the statement fails.
	 */
	public int deleteByRoleId(long roleId)
	{
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		int result = 0;
		try
		{
			stmt = conn.prepareStatement(DELETE_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);
			result = stmt.executeUpdate();
		}
		catch (Exception e)
		{
			logger.info("", e);
		}
		finally
		{
			close(conn, stmt);
		}
		return result;
	}

	/**
	 * Deletes the listed resource IDs of one role in a single statement. An empty list returns 0
	 * without opening a connection, which also keeps the builder from producing an empty IN().
	 */
	public int deleteByRoleIdInResId(long roleId, List<Long> resIdList)
	{
		int result = 0;
		if (!resIdList.isEmpty())
		{
			Connection conn = getConnection();
			PreparedStatement stmt = null;
			try
			{
				StringBuilder sb = new StringBuilder("DELETE FROM `Item` WHERE `roleId` = ? AND `resId` IN(");
				int size = resIdList.size();
				for (int i = 0; i < size; i++)
				{
					// Resource IDs are appended as numeric literals; only roleId is a bound
					// parameter.
					sb.append(resIdList.get(i)).append(",");
				}
				// The loop leaves a trailing comma, and replacing it closes the list: resIds [5,
				// 9] build "...IN(5,9," which becomes "...IN(5,9)".
				sb.setCharAt(sb.length() - 1, ')');
				stmt = conn.prepareStatement(sb.toString());
				stmt.setLong(1, roleId);
				result = stmt.executeUpdate();
			}
			catch (Exception e)
			{
				logger.info("", e);
			}
			finally
			{
				close(conn, stmt);
			}
		}
		return result;
	}

	/**
	 * Works like deleteByRoleIdInResId but takes the resIds from the given Items; the roleId
	 * argument, not each Item's own roleId, restricts the delete.
	 */
	public int deleteList(long roleId, List<Item> modelList)
	{
		int result = 0;
		if (!modelList.isEmpty())
		{
			Connection conn = getConnection();
			PreparedStatement stmt = null;
			try
			{
				StringBuilder sb = new StringBuilder("DELETE FROM `Item` WHERE `roleId` = ? AND `resId` IN(");
				int size = modelList.size();
				for (int i = 0; i < size; i++)
				{
					sb.append(modelList.get(i).getResId()).append(",");
				}
				sb.setCharAt(sb.length() - 1, ')');
				stmt = conn.prepareStatement(sb.toString());
				stmt.setLong(1, roleId);
				result = stmt.executeUpdate();
			}
			catch (Exception e)
			{
				logger.info("", e);
			}
			finally
			{
				close(conn, stmt);
			}
		}
		return result;
	}

	/**
	 * Loads all items of a role into a map keyed by resId; a later row with the same resId would
	 * replace the earlier one.
	 */
	public HashMap<Long, Item> selectHashMap(long roleId)
	{
		HashMap<Long, Item> map = new HashMap<>();
		Connection conn = getConnection();
    	PreparedStatement stmt = null;
    	ResultSet rs = null;
    	try
    	{
    		stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);
    		rs = stmt.executeQuery();
    		while (rs.next())
    		{
    			Item item = model(rs);
    			map.put(item.getResId(), item);
    		}
    	}
    	catch (Exception e)
    	{
    		logger.info("", e);
    	}
    	finally
    	{
    		close(conn, stmt, rs);
    	}
    	return map;
	}

	/**
	 * Same query and keying as selectHashMap, but the result is a ConcurrentHashMap.
	 */
	public ConcurrentHashMap<Long, Item> selectConcurrentHashMap(long roleId)
	{
		ConcurrentHashMap<Long, Item> map = new ConcurrentHashMap<>();
		Connection conn = getConnection();
    	PreparedStatement stmt = null;
    	ResultSet rs = null;
    	try
    	{
    		stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
    		stmt.setLong(1, roleId);
    		rs = stmt.executeQuery();
    		while (rs.next())
    		{
    			Item item = model(rs);
    			map.put(item.getResId(), item);
    		}
    	}
    	catch (Exception e)
    	{
    		logger.info("", e);
    	}
    	finally
    	{
    		close(conn, stmt, rs);
    	}
    	return map;
	}



	/**
	 * Binds values in FULL_FIELDS order to fill the three placeholders of INSERT_SQL.
	 */
	@Override
	protected void insertPreparedStatement(PreparedStatement stmt, Item model) throws Exception
	{
		stmt.setLong(1, model.getRoleId());
		stmt.setLong(2, model.getResId());
		stmt.setInt(3, model.getNumber());
	}

	@Override
	protected void updatePreparedStatement(PreparedStatement stmt, Item model) throws Exception
	{
		stmt.setInt(1, model.getNumber());
		stmt.setLong(2, model.getRoleId());
		stmt.setLong(3, model.getResId());
	}

	/**
	 * Returns null both when no row matches and when the query fails.
	 */
	public Item selectByKey(long roleId, long resId)
	{
		Item result = null;
		Connection conn = getConnection();
    	PreparedStatement stmt = null;
    	ResultSet rs = null;
    	try
    	{
    		stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
    		stmt.setLong(1, roleId);
			stmt.setLong(2, resId);
    		rs = stmt.executeQuery();
    		// Only the first row is read.
    		if (rs.next())
    		{
    			result = model(rs);
    		}
    	}
    	catch (Exception e)
    	{
    		logger.info("", e);
    	}
    	finally
    	{
    		close(conn, stmt, rs);
    	}
    	return result;
	}

	/**
	 * Returns the role's items in result-set order; the list is empty when there are no rows or
	 * the query fails.
	 */
	public List<Item> selectListByRoleId(long roleId)
	{
		List<Item> result = new ArrayList<>();
    	Connection conn = getConnection();
    	PreparedStatement stmt = null;
    	ResultSet rs = null;
    	try
    	{
    		stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
    		stmt.setLong(1, roleId);
    		rs = stmt.executeQuery();
    		while (rs.next())
    		{
    			result.add(model(rs));
    		}
    	}
    	catch (Exception e)
    	{
    		logger.info("", e);
    	}
    	finally
    	{
    		close(conn, stmt, rs);
    	}
    	return result;
	}


	/**
	 * Row mapper used by every select in this class; it reads columns by name, so each query must
	 * return roleId, resId and number.
	 */
	@Override
	protected Item model(ResultSet rs) throws Exception
	{
		Item model = new Item();
		model.setRoleId(rs.getLong("roleId"));
		model.setResId(rs.getLong("resId"));
		model.initNumber(rs.getInt("number"));
		return model;
	}
}
