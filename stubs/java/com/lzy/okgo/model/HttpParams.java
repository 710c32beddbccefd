// Stand-in for OkGo's HttpParams: files to send as multipart parts; several files may share a key.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams {
    private final Map<String, List<File>> files = new LinkedHashMap<>();

    public void put(String key, File file) {
        if (!files.containsKey(key)) {
            files.put(key, new ArrayList<File>());
        }
        files.get(key).add(file);
    }

    public Map<String, List<File>> getFiles() {
        return files;
    }
}
