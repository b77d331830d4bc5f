/*
 * Gson model of one child item inside a sidecar edge, holding its display resources, a video URL
 * and an is_video flag.
 */
package video.downloader.facebook.download.mymodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Node implements Serializable {

    @SerializedName("display_resources")
    private List<DisplayResource> display_resources;

    @SerializedName("video_url")
    private String video_url;

    /**
     * Stays false when the key is absent, since that is a boolean field's default.
     */
    @SerializedName("is_video")
    private boolean is_video;

    public List<DisplayResource> getDisplay_resources() {
        return display_resources;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean isIs_video() {
        return is_video;
    }
}
