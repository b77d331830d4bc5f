package video.downloader.facebook.download.mymodel;

import e.e.e.z.b;

import java.io.Serializable;

/**
 * One entry of a children list, wrapping a single Node.
 */
public class Edge implements Serializable {

    @b("node")
    private Node node;

    public Node getNode() {
        return node;
    }
}
