/*
 * Resolves and creates the app's storage folders and deletes folder trees. Paths sit on external
 * storage when it is mounted, otherwise in the app's cache directory, under a folder named after
 * the package. getSubDir adds one more level and supplies the db, group and cache folders used
 * elsewhere here.
 */
package com.welralio.core.util;

import android.os.Environment;

import com.welralio.core.startup.App;

import java.io.File;

public class StatisticsHelper {


    /**
     * The leading slash lets it be appended directly to a base path.
     */
    public static final String appDir = "/" + DeviceInfo.getAppPackageName(App.appContext);

    public static String getAppDir() {
        String dir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            dir = Environment.getExternalStorageDirectory().getPath() + appDir;
        else
            dir = App.appContext.getCacheDir().getAbsolutePath() + appDir;
        File file = new File(dir);
        if (!file.exists()) file.mkdirs();
        return dir;
    }

    public static String getSubDir(String name){
        File dir = new File(getAppDir() + "/" + name);
        if (!dir.exists()) dir.mkdirs();
        return dir.toString();
    }

    /**
     * 删除目录
     * @param dir 目录全路径
     * @return 删除成功返回true，否则false
     */
    public static boolean deleteDir(String dir){
        if(!dir.endsWith(File.separator))
            dir = dir + File.separator;
        File file = new File(dir);
        // Deletes depth first: files go through deleteFile and subfolders through deleteDir. The
        // first failure stops the walk and returns false, leaving the rest in place. The folder
        // itself is deleted only after all its children succeed. A missing path or a non-directory
        // returns false.
        if(file.exists() && file.isDirectory()){
            File[] files = file.listFiles();
            boolean isSuccess = true;
            for(int i = 0; i < files.length; i++){
                if(files[i].isFile()){
                    isSuccess = deleteFile(files[i].getAbsolutePath());
                    if(!isSuccess)
                        break;
                }else{
                    isSuccess = deleteDir(files[i].getAbsolutePath());
                    if(!isSuccess)
                        break;
                }
            }
            if(isSuccess) {
                return file.delete();
            }
        }
        return false;
    }

    /**
     * Returns false for anything that is not an existing regular file.
     */
    private static boolean deleteFile(String fileName){
        File file = new File(fileName);
        if(file.isFile() && file.exists()){
            return file.delete();
        }
        return false;
    }
}
