// Replaces the missing framework: runs one command line and waits for it.
package com.cca.core.service.shell;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ShellExecutor2 {

    /**
     * Runs the command through the system shell (cmd /c on Windows, sh -c elsewhere), echoes its
     * merged output and returns the exit code, or -1 when it could not run.
     */
    public int run(String command) {
        boolean windows = System.getProperty("os.name", "").startsWith("Windows");
        ProcessBuilder pb = windows ? new ProcessBuilder("cmd", "/c", command) : new ProcessBuilder("sh", "-c", command);
        try {
            Process p = pb.redirectErrorStream(true).start();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                for (String line; (line = r.readLine()) != null; ) {
                    System.out.println(line);
                }
            }
            return p.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
