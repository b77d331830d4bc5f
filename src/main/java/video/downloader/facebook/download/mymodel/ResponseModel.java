package video.downloader.facebook.download.mymodel;

import e.e.e.z.b;

import java.io.Serializable;

/**
 * Top-level response object; graphql and every nested getter can return null.
 */
public class ResponseModel implements Serializable {

    @b("graphql")
    private Graphql graphql;

    public Graphql getGraphql() {
        return graphql;
    }
}
