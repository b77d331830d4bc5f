/*
 * Root Gson model of the parsed JSON; its graphql key leads down to ShortcodeMedia.
 */
package video.downloader.facebook.download.mymodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseModel implements Serializable {

    @SerializedName("graphql")
    private Graphql graphql;

    public Graphql getGraphql() {
        return graphql;
    }
}
