/*
 * Gson model holding the edges list of a sidecar, where each Edge wraps one child Node.
 */
package video.downloader.facebook.download.mymodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EdgeSidecarToChildren implements Serializable {

    @SerializedName("edges")
    private List<Edge> edges;

    public List<Edge> getEdges() {
        return edges;
    }
}
