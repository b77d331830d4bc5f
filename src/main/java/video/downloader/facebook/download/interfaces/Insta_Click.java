/*
 * Callback through which a saved-file grid reports the tapped position.
 */
package video.downloader.facebook.download.interfaces;

/**
 * Receives the position of a tapped saved file.
 */
public interface Insta_Click {
    void onClick(int i);
}
