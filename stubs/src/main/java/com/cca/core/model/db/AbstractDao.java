// Replaces the missing framework: base DAO running INSERT_SQL, UPDATE_SQL and SELECT_LIST_SQL.
package com.cca.core.model.db;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.type.TypeReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Subclasses set the three SQL strings and bind or map the columns. Like the subclasses, SQL
 * errors are logged and swallowed: the methods then return false or an empty list.
 */
public abstract class AbstractDao<T> {

    protected Logger logger = LoggerFactory.getLogger(getClass());

    protected String INSERT_SQL;
    protected String UPDATE_SQL;
    protected String SELECT_LIST_SQL;

    public abstract Connection getConnection();

    protected abstract T model(ResultSet rs) throws Exception;

    protected abstract void insertPreparedStatement(PreparedStatement stmt, T m) throws Exception;

    protected abstract void updatePreparedStatement(PreparedStatement stmt, T m) throws Exception;

    public abstract boolean delete(T t);

    public boolean insert(T t) {
        return write(Collections.singletonList(t), true);
    }

    /** One batch in one transaction: all rows or none. */
    public boolean insert(List<T> list) {
        return write(list, true);
    }

    public boolean update(T t) {
        return write(Collections.singletonList(t), false);
    }

    public boolean update(List<T> list) {
        return write(list, false);
    }

    private boolean write(List<T> list, boolean insert) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        Connection conn = null;
        PreparedStatement stmt = null;
        boolean batch = list.size() > 1;
        try {
            conn = getConnection();
            stmt = conn.prepareStatement(insert ? INSERT_SQL : UPDATE_SQL);
            if (!batch) {
                bind(stmt, list.get(0), insert);
                return stmt.executeUpdate() > 0;
            }
            conn.setAutoCommit(false);
            for (T t : list) {
                bind(stmt, t, insert);
                stmt.addBatch();
            }
            stmt.executeBatch();
            conn.commit();
            return true;
        } catch (Exception e) {
            logger.info("", e);
            if (batch && conn != null) {
                try {
                    conn.rollback();
                } catch (Exception e2) {
                    logger.info("", e2);
                }
            }
            return false;
        } finally {
            if (batch && conn != null) {
                try {
                    conn.setAutoCommit(true);
                } catch (Exception e) {
                    logger.info("", e);
                }
            }
            close(conn, stmt);
        }
    }

    private void bind(PreparedStatement stmt, T t, boolean insert) throws Exception {
        if (insert) {
            insertPreparedStatement(stmt, t);
        } else {
            updatePreparedStatement(stmt, t);
        }
    }

    /** Every row of SELECT_LIST_SQL. */
    public List<T> selectList() {
        List<T> list = new ArrayList<>();
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            conn = getConnection();
            stmt = conn.prepareStatement(SELECT_LIST_SQL);
            rs = stmt.executeQuery();
            while (rs.next()) {
                list.add(model(rs));
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt, rs);
        }
        return list;
    }

    public void close(Connection conn, Statement stmt) {
        close(conn, stmt, null);
    }

    /** Closes whichever is not null: result set, statement, then connection. */
    public void close(Connection conn, Statement stmt, ResultSet rs) {
        for (AutoCloseable c : new AutoCloseable[]{rs, stmt, conn}) {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {
                    logger.error("", e);
                }
            }
        }
    }

    public String toJson(Object o) throws Exception {
        return JsonHelper.toJson(o);
    }

    public <R> R readJsonValue(String json, TypeReference<R> type) throws Exception {
        return JsonHelper.MAPPER.readValue(json, type);
    }
}
