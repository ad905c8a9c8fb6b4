/*
 * Persists FuBen records in the FuBen table, where each row is identified by roleId and resId. The
 * info column holds the FuBenRes serialized as JSON, and time is a Timestamp built from the
 * entity's millisecond time. Every query method takes a connection from getConnection, closes it
 * along with its statement and result set in finally, and logs any exception at info level instead
 * of throwing. On failure, callers therefore see the same value as "nothing found": false, 0, an
 * empty collection or null. Reads rebuild entities through model, and the insert and update
 * binders fill the placeholders of the SQL set in the constructor.
 */
package com.syralor.blcx.domain.model.game.fuBen.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.syralor.blcx.domain.db.GameCommonDao;
import com.syralor.blcx.domain.model.game.fuBen.FuBen;
import com.syralor.blcx.service.fuben.res.FuBenRes;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class FuBenDaoImpl extends GameCommonDao<FuBen>
{

	public FuBenDaoImpl()
	{
		// The placeholder order here must match insertPreparedStatement: roleId, resId, info,
		// time.
		INSERT_SQL = "INSERT INTO `FuBen`(`roleId`, `resId`, `info`, `time`) VALUES(?, ?, ?, ?)";
		// The two SET values come first and the WHERE key comes last, which is the order
		// updatePreparedStatement binds them in.
		UPDATE_SQL = "UPDATE `FuBen` SET `info` = ?, `time` = ? WHERE `roleId` = ? AND `resId` = ?";
		SELECT_LIST_SQL = "SELECT `roleId`, `resId`, `info`, `time` FROM `FuBen`";
	}

	protected final String FULL_FIELDS = "`roleId`, `resId`, `info`, `time`";

	protected final String SELECT_BY_KEY_SQL = "SELECT `roleId`, `resId`, `info`, `time` FROM `FuBen` WHERE `roleId` = ? AND `resId` = ?";

	protected final String DELETE_BY_KEY_SQL = "DELETE FROM `FuBen` WHERE `roleId` = ? AND `resId` = ?";

	protected final String SELECT_BY_ROLEID_SQL = "SELECT `roleId`, `resId`, `info`, `time` FROM `FuBen` WHERE `roleId` = ?";

	protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `FuBen` WHERE `roleId` = ?";

	@Override
	public boolean delete(FuBen db)
	{
		Connection conn = getConnection();
		PreparedStatement stmt = null;

		boolean flag = false;
		try
		{
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, db.getRoleId());
			stmt.setLong(2, db.getResId());

			int count = stmt.executeUpdate();
			// True only when a row with this roleId and resId was actually removed; a missing row
			// and a database error both give false.
			if (count > 0)
			{
				flag = true;
			}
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

			int count = stmt.executeUpdate();
			if (count > 0)
			{
				flag = true;
			}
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

	public int deleteByRoleId(long roleId)
	{
		Connection conn = getConnection();
		PreparedStatement stmt = null;

		int count = 0;
		try
		{
			stmt = conn.prepareStatement(DELETE_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);

			// The number of rows removed; a failed statement also leaves 0, so the result does not
			// tell failure apart from no matching rows.
			count = stmt.executeUpdate();
		}
		catch (Exception e)
		{
			logger.info("", e);
		}
		finally
		{
			close(conn, stmt);
		}
		return count;
	}

	public int deleteByRoleIdInResId(long roleId, List<Long> list)
	{
		int count = 0;
		// This guard is needed because with an empty list the builder would end in "IN(", and
		// setCharAt would turn that bracket into ")", giving invalid SQL.
		if (!list.isEmpty())
		{
			Connection conn = getConnection();
			PreparedStatement stmt = null;

			try
			{
				StringBuilder sql = new StringBuilder(
						"DELETE FROM `FuBen` WHERE `roleId` = ? AND `resId` IN(");
				for (int i = 0, len = list.size(); i < len; ++i)
				{
					// The resIds are written into the SQL text and only roleId is bound; for [5,
					// 7] the text becomes "... IN(5,7," before the last comma is replaced.
					sql.append(list.get(i)).append(",");
				}
				// Replaces the trailing comma with the closing bracket, so "IN(5,7," becomes
				// "IN(5,7)".
				sql.setCharAt(sql.length() - 1, ')');
				stmt = conn.prepareStatement(sql.toString());
				stmt.setLong(1, roleId);

				count = stmt.executeUpdate();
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
		return count;
	}

	public HashMap<Long, FuBen> selectHashMap(long roleId)
	{
		HashMap<Long, FuBen> map = new HashMap<Long, FuBen>();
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
				FuBen db = model(rs);
				// The map is keyed by resId; if two rows share a resId, the one read later
				// replaces the earlier one.
				map.put(db.getResId(), db);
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

	public ConcurrentHashMap<Long, FuBen> selectConcurrentHashMap(
			long roleId)
	{
		// Same query and keying as selectHashMap, but the returned map can be shared across
		// threads.
		ConcurrentHashMap<Long, FuBen> map = new ConcurrentHashMap<Long, FuBen>();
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
				FuBen db = model(rs);
				map.put(db.getResId(), db);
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

	@Override
	protected void insertPreparedStatement(PreparedStatement stmt, FuBen db)
			throws Exception
	{
		stmt.setLong(1, db.getRoleId());
		stmt.setLong(2, db.getResId());
		Object info = db.getInfo();
		// A null info is stored as SQL NULL rather than as a JSON string.
		stmt.setString(3, info != null ? toJson(info) : null);
		stmt.setTimestamp(4, new Timestamp(db.getTime()));
	}

	@Override
	protected void updatePreparedStatement(PreparedStatement stmt, FuBen db)
			throws Exception
	{
		Object info = db.getInfo();
		stmt.setString(1, info != null ? toJson(info) : null);
		stmt.setTimestamp(2, new Timestamp(db.getTime()));
		stmt.setLong(3, db.getRoleId());
		stmt.setLong(4, db.getResId());
	}

	public FuBen selectByKey(long roleId, long resId)
	{
		FuBen db = null;
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
			stmt.setLong(1, roleId);
			stmt.setLong(2, resId);
			rs = stmt.executeQuery();
			// Only the first matching row is used; null is returned when no row matches or the
			// query fails.
			if (rs.next())
			{
				db = model(rs);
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
		return db;
	}

	public List<FuBen> selectListByRoleId(long roleId)
	{
		List<FuBen> list = new ArrayList<FuBen>();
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
				list.add(model(rs));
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
		return list;
	}

	@Override
	protected FuBen model(ResultSet rs) throws Exception
	{
		FuBen db = new FuBen();
		db.setRoleId(rs.getLong("roleId"));
		db.setResId(rs.getLong("resId"));
		String infoString = rs.getString("info");
		// A NULL info column leaves the entity's info unset instead of parsing it.
		if (infoString != null)
		{
			db.setInfo(readJsonValue(infoString, new TypeReference<FuBenRes>() {}));
		}
		Timestamp time = rs.getTimestamp("time");
		// A NULL time column leaves the entity's time at whatever value a new FuBen starts with.
		if (time != null)
		{
			db.setTime(time.getTime());
		}
		return db;
	}
}
