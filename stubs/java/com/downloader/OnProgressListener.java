// Stand-in for PRDownloader (not served here): a download listener.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
