/*
 * Save button handler for a status item. It copies the status file into the adapter's
 * SaveFilePath, registers a trimmed name with the media scanner and renames the copy to that
 * trimmed name. It then hides the row's download button. Every step after the copy runs only if
 * the copy succeeds.
 */
package app.click.adapter;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import video.downloader.facebook.download.adapter.WhatsappStatusAdapter;
import video.downloader.facebook.download.mymodel.WhatsappStatusModel;
import video.downloader.facebook.download.util.Utils;

public final class WhatsappSaveListener implements View.OnClickListener {
    public final WhatsappStatusAdapter adapter;
    public final WhatsappStatusAdapter.ViewHolder holder;
    public final WhatsappStatusModel model;

    public WhatsappSaveListener(WhatsappStatusAdapter whatsappStatusAdapter, WhatsappStatusModel whatsappStatusModel, WhatsappStatusAdapter.ViewHolder viewHolder) {
        this.adapter = whatsappStatusAdapter;
        this.model = whatsappStatusModel;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        WhatsappStatusAdapter whatsappStatusAdapter = this.adapter;
        WhatsappStatusModel whatsappStatusModel = this.model;
        WhatsappStatusAdapter.ViewHolder viewHolder = this.holder;
        Utils.createFileFolder(whatsappStatusAdapter.context);
        String path = whatsappStatusModel.getPath();
        // Last path segment: "/s/abc.jpg" gives "abc.jpg". A path with no slash gives the whole
        // string, because lastIndexOf returns -1 and the substring starts at 0.
        String string = path.substring(path.lastIndexOf("/") + 1);
        try {
            // A failed copy ends here, so the save button stays for another try.
            FileUtils.copyFileToDirectory(new File(path), new File(whatsappStatusAdapter.SaveFilePath));
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
            return;
        }
        // the copied file is renamed without the first 12 characters of its name; a name of 12
        // characters or fewer is kept whole
        String string2 = string.length() > 12 ? string.substring(12) : string;
        // Plain concatenation here, unlike the two-argument File calls, so SaveFilePath needs a
        // trailing separator to name a file inside the folder.
        File file = new File(whatsappStatusAdapter.SaveFilePath + string2);
        String mimeType = whatsappStatusModel.getUri().toString().endsWith(".mp4") ? "video/*" : "image/*";
        // scanFile runs asynchronously and the empty callback ignores its result.
        MediaScannerConnection.scanFile(whatsappStatusAdapter.context, new String[]{file.getAbsolutePath()}, new String[]{mimeType}, new MediaScannerConnection.OnScanCompletedListener(){

            @Override
            public final void onScanCompleted(String scannedPath, Uri uri) {
            }
        });
        // The copy kept the original name, so the rename goes from that name to the trimmed one;
        // the rename's boolean result is not checked.
        new File(whatsappStatusAdapter.SaveFilePath, string).renameTo(new File(whatsappStatusAdapter.SaveFilePath, string2));
        // The button is hidden whether or not the rename worked.
        viewHolder.btn_download.setVisibility(View.GONE);
    }
}
