/*
 * Unpacks every entry of a zip file on disk into a target directory, creating folders as needed.
 * Each entry's canonical path must lie inside the target, or unpacking stops with an IOException.
 * Directory entries are just created. File entries first get their parent folders from the last
 * backslash or slash in the name, then are copied in 1 KB chunks. Any IOException is logged and
 * rethrown with the prefixed message. The ZipFile is closed in every case, and files already
 * written stay on disk.
 */
package app.archive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtils {

    public static void unzip(String filename, String path) throws IOException
    {
        InputStream in;
        FileOutputStream out;
        ZipFile zis = null;

        try {
            zis = new ZipFile(filename);
            Enumeration<? extends ZipEntry> emu = zis.entries();
            String destDirPath = path;
            String outputFilename;
            //创建目标文件夹
            File dir = new File(destDirPath);
            dir.mkdirs();
            while (emu.hasMoreElements()) {
                ZipEntry ze = emu.nextElement();
                outputFilename = ze.getName();
                // An entry whose name leads outside the target folder stops the unpacking.
                if (!(new File(dir, outputFilename).getCanonicalPath() + File.separator).startsWith(dir.getCanonicalPath() + File.separator)) {
                    throw new IOException("解压失败：" + outputFilename);
                }
                in = null;
                out = null;
                if (ze.isDirectory()) {
                    String tempDirPath = ze.getName();
                    // Directory entry names end in "/", so the last character is dropped: "img/"
                    // becomes "<target>/img".
                    File tempFile = new File(destDirPath + File.separator + tempDirPath.substring(0, tempDirPath.length() - 1));
                    tempFile.mkdirs();
                    continue;
                } else {
                    // Both separators are checked because entry names may use either one; each
                    // match creates the folder part before it.
                    int pos = outputFilename.lastIndexOf("\\");
                    if (pos != -1) {
                        new File(destDirPath + File.separator + outputFilename.substring(0, outputFilename.lastIndexOf("\\"))).mkdirs();
                    }
                    pos = outputFilename.lastIndexOf("/");
                    if (pos != -1) {
                        new File(destDirPath + File.separator + outputFilename.substring(0, outputFilename.lastIndexOf("/"))).mkdirs();
                    }
                    // The entry name, checked above, is appended to the target directory as given.
                    File outputFile = new File(destDirPath + File.separator + ze.getName());

                    try {
                        in = zis.getInputStream(ze);
                        out = new FileOutputStream(outputFile);

                        byte[] buffer = new byte[1024];
                        int i;
                        while ((i = in.read(buffer)) != -1) {
                            out.write(buffer, 0, i);
                        }
                        out.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw new IOException("解压失败：" + e.toString());
                    } finally {
                        if (in != null)
                            try {
                                in.close();
                            } catch (IOException e) {
                            }

                        if (out != null)
                            try {
                                out.close();
                            } catch (IOException e) {
                            }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Failures from the inner catch pass through here too, so their message carries the
            // prefix twice.
            throw new IOException("解压失败：" + e.toString());
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
