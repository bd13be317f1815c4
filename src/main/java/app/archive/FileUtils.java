package app.archive;

import java.io.File;

public final class FileUtils {

    // 判断指定路径下文件是否存在
    public static boolean exists2(String ccPath){
        // Any exception, such as a null path, reports false.
        boolean flag = false;
        try {
            File f = new File(ccPath);
            if(f.exists()){
                flag = true;
            }
        } catch (Exception e) {
        }
        return flag;
    }

}
