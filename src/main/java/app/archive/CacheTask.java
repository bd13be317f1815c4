package app.archive;

/**
 * Implementations receive either setFileName with the extracted path or onFailure.
 */
public abstract class CacheTask {
    // 在 Assets 中的文件名
    abstract public String getFileName();
    abstract public void setFileName(String fileName);   // 解压完成后传入解压目录的完整路径
    // 任务失败
    abstract public void onFailure();

    /**
     *  获取 压缩包的文件名 去掉 .zip  .7z
     */
    public final String getBaseName() {
        String filename = getFileName();
        // Removes every ".zip" or ".7z" occurrence in the name.
        return filename.replace(".zip", "").replace(".7z","");
    }
}
