// Stand-in for the missing framework's table reader: a table's columns through JDBC metadata.
package com.cca.core.model.db.generator.mysql;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MysqlTableDao {

    /** One column: name, java.sql.Types code, comment. */
    public record Column(String name, int type, String comment) {
    }

    private final String url, username, password;

    public MysqlTableDao(String driverClassName, String jdbcUrl, String username, String password) {
        try {
            Class.forName(driverClassName);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(driverClassName, e);
        }
        this.url = jdbcUrl;
        this.username = username;
        this.password = password;
    }

    /** The table's comment (index 0, may be empty) and its columns in order. */
    public List<Column> columns(String table) throws SQLException {
        List<Column> list = new ArrayList<>();
        try (Connection c = DriverManager.getConnection(url, username, password)) {
            try (PreparedStatement ps = c.prepareStatement(
                    "SELECT TABLE_COMMENT FROM information_schema.TABLES WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = ?")) {
                ps.setString(1, table);
                try (ResultSet rs = ps.executeQuery()) {
                    if (!rs.next()) {
                        throw new SQLException("no table " + table);
                    }
                    list.add(new Column(table, 0, rs.getString(1)));
                }
            }
            DatabaseMetaData md = c.getMetaData();
            try (ResultSet rs = md.getColumns(c.getCatalog(), null, table, null)) {
                while (rs.next()) {
                    list.add(new Column(rs.getString("COLUMN_NAME"), rs.getInt("DATA_TYPE"), rs.getString("REMARKS")));
                }
            }
        }
        return list;
    }
}
