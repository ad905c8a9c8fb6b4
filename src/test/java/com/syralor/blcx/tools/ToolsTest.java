/*
 * Runs two tools inside the test JVM. The first is GameDbTools, checked on the Java source it
 * writes for the Item table. The second is OperateConstant.main, whose printed JSON is checked
 * entry by entry against the class's public constants and their DA names.
 */
package com.syralor.blcx.tools;

import com.cca.core.service.json.JsonHelper;
import com.fasterxml.jackson.databind.JsonNode;
import com.syralor.blcx.GameClient;
import com.syralor.blcx.config.CoreConfig;
import com.syralor.blcx.domain.constant.OperateConstant;
import com.syralor.blcx.service.annotation.DA;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.jupiter.api.Assertions.*;

/** Command-line tools run in this JVM. */
class ToolsTest {

    @Test
    void gameDbToolsWritesTheEntityOfAGameTableUnderTheRootPath() throws Exception {
        // Runs first, because the paths below are built on CoreConfig.rootPath.
        GameClient.server();
        Path out = Paths.get(CoreConfig.rootPath, "src/main/java/com/syralor/blcx/domain/model/game/item/ItemImpl.java");
        // Deleted first, so the read below sees only what the tool writes.
        Files.deleteIfExists(out);
        // the tool reads the settings where a Windows checkout keeps them, under its root
        Path settings = Paths.get(CoreConfig.rootPath, "src/main/resources/config/db-game.properties");
        Files.createDirectories(settings.getParent());
        Files.copy(Paths.get(CoreConfig.rootPath, "config/db-game.properties"), settings, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        GameDbTools.makeGameTable("Item");
        String src = Files.readString(out);
        assertTrue(src.startsWith("package com.syralor.blcx.domain.model.game.item;"), src);
        assertTrue(src.contains("protected long roleId;") && src.contains("protected long resId;") && src.contains("public void setNumber("), src);
        // The generated file is removed so the source tree is left as found.
        Files.delete(out);
    }

    @Test
    void operateConstantMainPrintsEachItemSourceWithItsCodeAndName() throws Exception {
        PrintStream saved = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Output is written and read back as UTF-8 so the DA names keep their characters; the
        // finally block restores System.out even if main throws.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            OperateConstant.main(new String[0]);
        } finally {
            System.setOut(saved);
        }
        JsonNode list = JsonHelper.MAPPER.readTree(buf.toString("UTF-8"));
        assertTrue(list.size() > 0);
        for (JsonNode e : list) {
            // Each entry's code must name a public field, since getField finds no other kind and
            // throws on a missing name.
            java.lang.reflect.Field f = OperateConstant.class.getField(e.path("code").asText());
            assertEquals(f.getInt(null), e.path("type").asInt());
            assertEquals(f.getAnnotation(DA.class).value(), e.path("name").asText());
        }
    }
}
