/*
 * Refreshes the server JSON data files from an SVN repository into the project's resource folder
 * and, when it exists, the compiled output folder. main empties a fixed temporary directory, runs
 * svn checkout into it and strips the checked-out .svn metadata. It then uses XCOPY to copy
 * everything into src\main\resources\res\json, and from there into target\classes\res\json.
 * deleteFile is the recursive helper used for the clearing, and every path and command uses
 * Windows syntax.
 */
package com.syralor.blcx.tools;

import com.cca.core.service.shell.ShellExecutor2;

import java.io.File;
import java.nio.file.FileSystems;

/**
 * run:执行一次这个更新数据表以及拷贝到target下
 */
public class JsonTrunkSvnUpdate {
    public static void main(String[] args) {
        String svnUrl = "http://127.0.0.1/svn/blcx/doc/trunk/数据配置/json/sever";
        String tempDir = "F:\\blcx_trunk_svn";
        // The classpath root of ProtoTools is the target\classes directory in a build run, so the
        // suffix strip below yields the project root.
        String rootPath = new File(ProtoTools.class.getResource( "/" ).getFile() ).getPath() + File.separator;
        String gameRootPath = rootPath;
        String target = "target\\classes\\";
        if (gameRootPath.endsWith(target)) {
            gameRootPath = gameRootPath.substring(0, gameRootPath.length() - target.length());
        }
        String jsonDir = gameRootPath + "src\\main\\resources\\res\\json";
        String targetJsonDir = gameRootPath + "target\\classes\\res\\json";
        String svnSystemDir = FileSystems.getDefault().getPath(tempDir,".svn").toString();
        if (!new File(jsonDir).exists()) new File(jsonDir).mkdirs();
        File tempDirFile = new File(tempDir);
        // The .svn tree is removed completely. Then the rest of the temporary directory is
        // emptied, but the directory itself is kept because deleteRoot is false.
        if(tempDirFile.exists()) {
            File svnDir = new File(svnSystemDir);
            if(svnDir.exists()){
                deleteFile(svnDir,true);
            }
            deleteFile(tempDirFile,false);
        }
        tempDirFile.mkdirs();
        // 第一步,从远程更新
        String checkoutCmd = String.format("svn checkout %s %s",svnUrl,tempDir);
        new ShellExecutor2().run(checkoutCmd);
        // 第二步，删除.svn
        File svnDir = new File(svnSystemDir);
        if(svnDir.exists()){
            deleteFile(svnDir,true);
        }
        // 第三步，拷贝到开发目录
        String cpCmd = "XCOPY /y /q "+tempDir + "\\*  "+jsonDir+"  /S";
        System.out.println(cpCmd);
        new ShellExecutor2().run(cpCmd);

        // 第四步，拷贝到target目录
        if (new File(targetJsonDir).exists()) {
            cpCmd = "XCOPY /y /q "+jsonDir + "\\*  "+targetJsonDir+"  /S";
            System.out.println(cpCmd);
            new ShellExecutor2().run(cpCmd);
        }
    }

    /**
     * Deletes depth-first, so each directory is already empty when its own delete runs. With
     * deleteRoot false, only the contents go. The results of delete are ignored.
     */
    private static void deleteFile(File file,boolean deleteRoot) {
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0, len = files.length; i < len; i++) {
                    deleteFile(files[i],true);
                }
            }
            if(deleteRoot)
                file.delete();
        }
    }
}
