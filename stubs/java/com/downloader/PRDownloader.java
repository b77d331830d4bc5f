// Stand-in for PRDownloader (not served here): downloads a URL into a file, listeners called on the main thread.
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public class PRDownloader {
    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
