package video.downloader.facebook.download.mymodel;

/**
 * Answer of APIServices.getGame(); no field of it is read.
 */
public class GameModel {
}
