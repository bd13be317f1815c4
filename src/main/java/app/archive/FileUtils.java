/*
 * Reports whether a path exists on disk; any exception during the check counts as absent.
 */
package app.archive;

import java.io.File;

public final class FileUtils {

    // 判断指定路径下文件是否存在
    public static boolean exists(String path){
        boolean flag = false;
        try {
            File f = new File(path);
            if(f.exists()){
                flag = true;
            }
        } catch (Exception e) {
        }
        return flag;
    }

}
