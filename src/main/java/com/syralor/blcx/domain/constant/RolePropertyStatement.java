/*
 * Binds values to a PreparedStatement's parameters in call order, keeping its own position so
 * callers never pass indexes.
 */
package com.syralor.blcx.domain.constant;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * 预编译sql
 */
public class RolePropertyStatement {

    private PreparedStatement stmt;
    /**
     * Pre-incremented, so the first call binds parameter 1, JDBC's first index.
     */
    private int index = 0;

    public RolePropertyStatement(PreparedStatement stmt){
        this.stmt = stmt;
    }

    /** string */
    public void setStatement(String value) throws SQLException {
        stmt.setString(++index, value);
    }

    public void setStatement(int value) throws SQLException{
        stmt.setInt(++index, value);
    }

    /** BigInteger */
    public void setStatement(BigInteger value) throws SQLException{
        // A null BigInteger is bound as SQL null.
        stmt.setBigDecimal(++index, value != null ? new BigDecimal(value) : null);
    }
}
