/*
 * Gson model for one picture size; its src field maps the JSON src key and is read-only from
 * outside.
 */
package video.downloader.facebook.download.mymodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One size of a picture; src stays null unless set.
 */
public class DisplayResource implements Serializable {

    @SerializedName("src")
    private String src;

    public String getSrc() {
        return src;
    }
}
