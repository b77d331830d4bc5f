/*
 * Mutable holder for one download: its URL, the name to save it under, and its kind. type has a
 * setter but no getter, so it is read only through the public field.
 */
package video.downloader.facebook.download.mymodel;

/**
 * One queued download: its URL in path, the file name to save it under, and "video" or "photo".
 */
public class Download_Model {

    public String path;
    public String name;
    public String type;

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
