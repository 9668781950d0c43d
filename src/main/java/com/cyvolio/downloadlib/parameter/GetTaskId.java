/*
 * Value holder for one task's ID, directory, file name and URL; getFile joins directory and name,
 * and the URL constructor first copies the referenced local file into the directory.
 */
package com.cyvolio.downloadlib.parameter;

import java.io.File;

import app.download2.FileUtil;

public class GetTaskId {

    /**
     * No constructor sets taskId, so it stays 0 unless assigned directly.
     */
    public long taskId;
    public File directory;
    public String fileName;
    public String url;

    public GetTaskId(File directory) {
        this.directory = directory;
    }

    public String getUrl() {
        return url;
    }

    public long getTaskId() {
        return taskId ;
    }

    public File getDirectory() {
        return directory;
    }

    public File getFile() {
        File file = new File(getDirectory(),getFileName());
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public GetTaskId(String url, File directory) {
        super();

        // Strip the "file://" prefix and copy the source file into the target directory
        File file = new File(url.substring( 7));
        FileUtil.copyFile(file, new File(directory, file.getName()));

        fileName = file.getName();
        this.directory = directory;
        this.url = url;
    }

    public GetTaskId(File directory, String fileName, String url) {
        this.directory = directory;
        this.fileName = fileName;
        this.url = url;
    }
}
