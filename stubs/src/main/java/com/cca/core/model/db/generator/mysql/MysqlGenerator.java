// Stand-in for the missing framework's table generator: writes the entity base class XxxImpl of one table.
package com.cca.core.model.db.generator.mysql;

import com.cca.core.model.db.generator.DbConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Types;
import java.util.List;

/**
 * Writes baseDir/<entityPackage>/<Table>Impl.java: protected fields with the column comments,
 * getters and setters, as the project's XxxImpl classes. JSON columns come out as String, to be
 * retyped by hand; the DAO (daoPackage, superDao) is written by hand.
 */
public class MysqlGenerator {

    private static final Logger logger = LoggerFactory.getLogger(MysqlGenerator.class);
    private final MysqlTableDao dao;
    private final String baseDir, entityPackage;

    public MysqlGenerator(MysqlTableDao dao, String baseDir, String entityPackage, String daoPackage, String superDao) {
        this.dao = dao;
        this.baseDir = baseDir;
        this.entityPackage = entityPackage;
    }

    public void generate(String tableName) {
        try {
            List<MysqlTableDao.Column> cols = dao.columns(tableName);
            String cls = Character.toUpperCase(tableName.charAt(0)) + tableName.substring(1) + "Impl";
            StringBuilder f = new StringBuilder(), m = new StringBuilder();
            for (MysqlTableDao.Column c : cols.subList(1, cols.size())) {
                String t = javaType(c.type()), n = c.name(), u = Character.toUpperCase(n.charAt(0)) + n.substring(1);
                f.append("    /** ").append(c.comment() == null || c.comment().isEmpty() ? n : c.comment()).append(" */\n")
                        .append("    protected ").append(t).append(' ').append(n).append(";\n\n");
                m.append("    public ").append(t).append(" get").append(u).append("() {\n        return ").append(n).append(";\n    }\n\n")
                        .append("    public void set").append(u).append('(').append(t).append(' ').append(n).append(") {\n        this.")
                        .append(n).append(" = ").append(n).append(";\n    }\n\n");
            }
            String comment = cols.get(0).comment();
            String src = "package " + entityPackage + ";\n\n/**\n * " + (comment == null || comment.isEmpty() ? tableName : comment)
                    + "\n */\npublic abstract class " + cls + " {\n" + f + m.substring(0, Math.max(0, m.length() - 1)) + "}\n";
            Path out = Paths.get(baseDir, entityPackage.split("\\.")).resolve(cls + ".java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src, StandardCharsets.UTF_8);
            logger.info("wrote " + out);
        } catch (Exception e) {
            logger.error(tableName, e);
        }
    }

    private static String javaType(int type) {
        switch (type) {
            case Types.BIGINT:
                return "long";
            case Types.INTEGER: case Types.SMALLINT: case Types.TINYINT:
                return "int";
            case Types.BIT: case Types.BOOLEAN:
                return "boolean";
            case Types.DOUBLE: case Types.FLOAT: case Types.REAL: case Types.DECIMAL: case Types.NUMERIC:
                return "double";
            case Types.DATE: case Types.TIME: case Types.TIMESTAMP:
                return DbConfig.dateType == 1 ? "long" : "java.util.Date";
            default:
                return "String";
        }
    }
}
