/*
 * Plain holder of a folder's name, image, path and item count, all kept as strings in public
 * fields that also have matching getters and setters.
 */
package video.downloader.facebook.download.mymodel;

public class Folder_Item {

    public String Foldername;
    public String FolderImage;
    public String FolderPath;
    /**
     * The count is text, so callers have to parse it before doing arithmetic.
     */
    public String TotalItem;


    public String getFolderImage() {
        return FolderImage;
    }

    public String getFolderPath() {

        return FolderPath;
    }

    public String getFoldername() {

        return Foldername;
    }

    public String getTotalItem() {

        return TotalItem;
    }

    public void setFolderImage(String folderImage) {
        FolderImage = folderImage;
    }

    public void setFolderPath(String folderPath) {
        FolderPath = folderPath;
    }

    public void setFoldername(String foldername) {
        Foldername = foldername;
    }

    public void setTotalItem(String totalItem) {
        TotalItem = totalItem;
    }
}
