/*
 * Gson model of one shortcode_media object: its display resources, video URL and is_video flag,
 * plus edge_sidecar_to_children, whose Edges each wrap a Node with the same media fields for each
 * child item.
 */
package video.downloader.facebook.download.mymodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShortcodeMedia implements Serializable {

    @SerializedName("display_resources")
    private List<DisplayResource> display_resources;

    /**
     * Stays null when the JSON has no such key, so callers check it before reading edges.
     */
    @SerializedName("edge_sidecar_to_children")
    private EdgeSidecarToChildren edge_sidecar_to_children;

    @SerializedName("video_url")
    private String video_url;

    @SerializedName("is_video")
    private boolean is_video;

    public List<DisplayResource> getDisplay_resources() {
        return display_resources;
    }

    public EdgeSidecarToChildren getEdge_sidecar_to_children() {
        return edge_sidecar_to_children;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean isIs_video() {
        return is_video;
    }
}
