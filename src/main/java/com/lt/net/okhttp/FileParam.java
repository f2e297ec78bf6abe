/*
 * Describes one file part for getUploadFiles: the form field name, the name sent for the file, and
 * the file itself.
 */
package com.lt.net.okhttp;

import java.io.File;

/**
 * 上传文件参数：表单名为空时用 "file"，文件名为空时用文件本身的名字
 */
public class FileParam {

    private final String name;
    private final String fileName;
    private final File file;

    public FileParam(String name, String fileName, File file) {
        this.name = name == null || name.length() == 0 ? "file" : name;
        // Only null falls back to the file's own name, and an empty fileName is kept. A null file
        // with a null fileName throws NullPointerException.
        this.fileName = fileName == null ? file.getName() : fileName;
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public File getFile() {
        return file;
    }

}
