// Stand-in for PRDownloader (not served here): a failed download.
package com.downloader;

/**
 * Empty here, while PRDownloader's Error tells server errors from connection errors.
 */
public class Error {
}
