package video.downloader.facebook.download.mymodel;

import e.e.e.z.b;

import java.io.Serializable;
import java.util.List;

/**
 * Top media item with the same fields as Node plus the children. edge_sidecar_to_children is null
 * unless set, so check it before reading child nodes.
 */
public class ShortcodeMedia implements Serializable {

    @b("display_resources")
    private List<DisplayResource> display_resources;

    @b("edge_sidecar_to_children")
    private EdgeSidecarToChildren edge_sidecar_to_children;

    @b("video_url")
    private String video_url;

    @b("is_video")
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
