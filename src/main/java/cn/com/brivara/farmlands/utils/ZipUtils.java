/*
 * Extracts every entry of a zip file under a target directory and reports the outcome through
 * OnZipListener. Entries whose resolved path falls outside that directory are skipped. Any
 * exception deletes the source zip and calls onFail, while onSuccess runs only after all entries
 * have been read.
 */
package cn.com.brivara.farmlands.utils;

import com.tsy.sdk.myokhttp.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    /**
     * 将zip解压到指定路径
     * @param file zip文件
     * @param path 指定路径
     * @param listener 结果回调
     */
    public static void uncompressZip(File file, String path, OnZipListener listener) {
        try (FileInputStream inputStream = new FileInputStream(file);
             ZipInputStream zipInputStream = new ZipInputStream(inputStream)) {
            ZipEntry zipEntry = null;
            int size = 0;
            byte[] buffer = new byte[256];
            // The trailing separator makes the prefix test exact: with target /data/out, an entry
            // resolving to /data/out2/a does not pass.
            String targetPath = new File(path).getCanonicalPath() + File.separator;
            //读取zip中的内容
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                //遍历zip文件
                File entryFile = new File(path + "/" + zipEntry.getName());
                //跳过会解压到指定路径之外的条目
                if (!entryFile.getCanonicalPath().startsWith(targetPath)) {
                    zipInputStream.closeEntry();
                    continue;
                }
                //获得父目录
                File fatherFile = new File(entryFile.getParentFile().getPath());
                if (zipEntry.isDirectory()) { //判断是否文件夹
                    //创建文件夹
                    if (!entryFile.exists()){
                        entryFile.mkdirs();
                    }
                    zipInputStream.closeEntry();
                } else {
                    if (!fatherFile.exists()){
                        fatherFile.mkdirs();
                    }
                    try (FileOutputStream outputStream = new FileOutputStream(entryFile)) {
                        // Reads until the current entry ends and read returns -1; closeEntry then
                        // moves the stream on to the next entry.
                        while ((size = zipInputStream.read(buffer)) != -1) {
                            //写入文件
                            outputStream.write(buffer,0,size);
                        }
                    }
                    zipInputStream.closeEntry();
                }
            }

                //解压成功
                listener.onSuccess();
            } catch (Exception e) {
                // Deleting the zip here means a failed extraction can't be retried from the same
                // file.
                e.printStackTrace();
                file.delete();
                LogUtils.e("uncompressZip","文件"+file.toString()+"解压失败，原因："+e.toString());
                //解压失败
                listener.onFail();
            }
    }

    public interface OnZipListener{
        void onSuccess();
        void onFail();
    }
}
