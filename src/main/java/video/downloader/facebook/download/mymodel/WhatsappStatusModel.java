/*
 * Row for one status file, filled once by the constructor. name and filename are read through the
 * public fields, while the URI and the path also have getters.
 */
package video.downloader.facebook.download.mymodel;

import android.net.Uri;

/**
 * One status file: a display name, its file URI, its absolute path and its file name.
 */
public class WhatsappStatusModel {

    public String name;
    public Uri uri;
    public String path;
    public String filename;

    public WhatsappStatusModel(String name, Uri uri, String path, String filename) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.filename = filename;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }
}
