/*
 * Stores string values on disk, one file per key, inside an ACache folder under the app cache
 * directory. get builds a fresh instance each time, so the directory is the only shared state. put
 * writes or deletes a key's file, getAsString reads it back whole, and clear empties the folder.
 */
package com.zenlezo.funCircle.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 简单磁盘缓存, 每个key一个文件 (cacheDir/ACache)
 */
public class ACache {

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context ctx) {
        return new ACache(new File(ctx.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        File file = new File(dir, key);
        // A null value removes the entry, so getAsString then returns null for that key.
        if (value == null) {
            file.delete();
            return;
        }
        FileOutputStream out = null;
        try {
            // Opening the stream truncates any earlier content, so a put fully replaces the old
            // value.
            out = new FileOutputStream(file);
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.e("ACache", "写入失败:" + key);
        } finally {
            close(out);
        }
    }

    public String getAsString(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            // read may return fewer bytes than asked, so the loop continues until the buffer is
            // full or the stream ends; n then trims the string to what was actually read.
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            return new String(data, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
