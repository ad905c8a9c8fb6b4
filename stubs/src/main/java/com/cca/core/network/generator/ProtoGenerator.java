// Stand-in for the missing framework's proto generator: runs protoc over protoRootPath into srcRootPath.
package com.cca.core.network.generator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the Cmd classes are generated; handlers and validators are written by hand. The protoc
 * binary is the system property "protoc", else "protoc" on the PATH.
 */
public class ProtoGenerator {

    public static void generate(ProtoConfig config) {
        File[] protos = new File(config.protoRootPath).listFiles((d, n) -> n.endsWith(".proto"));
        if (protos == null || protos.length == 0) {
            System.err.println("no .proto files in " + config.protoRootPath);
            return;
        }
        new File(config.srcRootPath).mkdirs();
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("protoc", "protoc"),
                "-I" + config.protoRootPath, "--java_out=" + config.srcRootPath));
        for (File f : protos) {
            cmd.add(f.getPath());
        }
        try {
            int code = new ProcessBuilder(cmd).inheritIO().start().waitFor();
            System.out.println("protoc exit " + code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
