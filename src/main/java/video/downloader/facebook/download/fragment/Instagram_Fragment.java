/*
 * Lets the user paste or auto-detect an Instagram post link, fetches the post's JSON with the
 * stored login cookies, saves its photos and videos into the Insta folder and previews the last
 * saved file. A click on the download button, or an instagram.com link found in the clipboard on
 * resume, runs GetInstagramData, which checks the host and calls callDownload; that drops the
 * query, appends ?__a=1 and hands the request to CommonClassForAPI with instaObserver.
 * instaObserver.onNext parses the answer, queues in strings each item whose file is not yet on
 * disk, and starts DownloadServerImages for a multi-item post or DownloadFileAsync for a single
 * one. The tasks write the files, then onPostExecute clears the queue and URL fields, registers
 * the file with the media scanner and shows it. The queue, VideoUrl, PhotoUrl, str_path and
 * str_name are shared between the observer and the tasks, and the static Utils.download_data keeps
 * "Already Downloaded" to one toast per click.
 */
package video.downloader.facebook.download.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderView;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.click.fragment.InstaLoginClickListener;
import app.click.fragment.InstaDismissListener;
import app.click.fragment.DialogDismissButtonListener;
import app.click.fragment.InstaPlayListener;
import app.click.fragment.InstaNativeAdListener;
import app.click.fragment.InstaInfoListener;
import app.click.fragment.InstagramBackKeyListener;
import app.click.fragment.InstagramLoginClickListener;
import app.click.fragment.InstagramShareClickListener;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.adapter.Insta_InfoAdapter;
import video.downloader.facebook.download.api.CommonClassForAPI;
import video.downloader.facebook.download.mymodel.DisplayResource;
import video.downloader.facebook.download.mymodel.Download_Model;
import video.downloader.facebook.download.mymodel.Edge;
import video.downloader.facebook.download.mymodel.EdgeSidecarToChildren;
import video.downloader.facebook.download.mymodel.ResponseModel;
import video.downloader.facebook.download.util.MyApplication;
import video.downloader.facebook.download.util.SharePrefs;
import video.downloader.facebook.download.util.Utils;

import static video.downloader.facebook.download.util.Utils.RootDirectoryInsta;
import static video.downloader.facebook.download.util.Utils.download_data;

/**
 * The click, dismiss, key and ad listener objects built in initViews, internet and
 * admob_small_nativ receive this fragment itself as a constructor argument, and the inner
 * AsyncTask classes read and write its fields directly.
 */
public class Instagram_Fragment extends Fragment {
    public ClipboardManager clipboardManager;
    public EditText et_text;
    /**
     * Set by a download task each time a file is fully written, so when onPostExecute runs they
     * name the last file saved; onPostExecute uses them for media scanning and the preview.
     */
    public String str_path, str_name;
    /**
     * PhotoUrl holds the last photo URL picked in onNext and is reset to "" once a download starts
     * or ends; videopath is the full local path of the file last shown in the preview.
     */
    public String PhotoUrl = "", videopath = "";
    public ImageView img_view, img_play;
    public CommonClassForAPI commonClassForAPI;

    public FrameLayout native_small;
    public CardView cardads;
    public NativeAd nativeAd;
    public Dialog Dprogdialog;
    public TextView Dtv_prog;
    public RoundCornerProgressBar Dseekbar;
    public LinearLayout dialog_img;
    public Switch switch_login;
    public TextView tvLogin;
    public LinearLayout lllogin;
    public TextView tvViewStories;
    public TextView tv_name;
    /**
     * textToPaste holds the clipboard text read in onResume; gettext is the trimmed link for which
     * a login toast was already shown, so repeated failures for the same link stay quiet.
     */
    public String textToPaste = "", gettext = "";
    /**
     * Download queue of items whose files are not yet on disk: filled by onNext, read by the
     * background tasks, and cleared at the start of each onNext and in each onPostExecute.
     */
    public ArrayList<Download_Model> strings = new ArrayList<>();
    /**
     * An empty value means no video is pending; onNext fills it, and it is reset after a download
     * starts and in onPostExecute.
     */
    public String VideoUrl = "";
    /**
     * Assigned in onAttach and used for toasts, dialogs, preferences and system services, so
     * everything here depends on the fragment being attached first.
     */
    public Context context;

    /**
     * Becomes true once the no-internet dialog has been shown; internet() builds a new dialog only
     * while it is false.
     */
    public boolean check = false;

    // Builds the small native ad loader and requests an ad
    public void admob_small_nativ() {
        Context context = this.context;
        String adUnitId = MyApplication.get_Admob_native_Id();
        // The loaded ad is passed to InstaNativeAdListener, which is given this fragment.
        InstaNativeAdListener nativeAdListener = new InstaNativeAdListener(this);
        // If loading fails, the whole ad card is hidden so no empty frame stays on screen; cardads
        // therefore has to be bound before this method runs, as init does.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(@NotNull LoadAdError error) {
                super.onAdFailedToLoad(error);
                cardads.setVisibility(View.GONE);
            }
        };
        // Uses the context stored in onAttach, so the request can only be made once the fragment
        // is attached.
        new AdLoader.Builder(context, adUnitId).forNativeAd(nativeAdListener).withAdListener(adListener).build()
                .loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
    }

    /**
     * Registers the headline, body, call-to-action and icon views by id, fills them from the ad,
     * and only then calls setNativeAd so the SDK sees the registered assets. A missing body or
     * call to action turns its view INVISIBLE, which keeps its space in the layout, while a
     * missing icon turns GONE and gives its space up.
     */
    public static void populateUnifiedNativeAdView(NativeAd nativeAd,
                                                   NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    private void GetInstagramData() {
        try {
            // Makes sure the download folders exist before the answer arrives and files are
            // checked or written in them.
            Utils.createFileFolder(context);

            // Without a connection the no-internet dialog appears, and its try-again button calls
            // this method again.
            if (isNetworkAvailable()) {
                URL url = new URL(et_text.getText().toString());
                String host = url.getHost();
                if (host.equals("www.instagram.com")) {
                    callDownload(et_text.getText().toString());
                } else {
                    Utils.setToast(context, getResources().getString(R.string.enter_valid_url));
                }
            } else {
                internet();
            }
        } catch (MalformedURLException e) {
            // a link without its scheme passes the pattern check but is no URL
            Utils.setToast(context, getResources().getString(R.string.enter_valid_url));
        } catch (Exception e) {
            // Any other failure, such as getResources on a detached fragment, is only logged.
            e.printStackTrace();
        }
    }


    public String videoname(String url) {
        String without = StringUtils.substringBeforeLast(url, "?");
        return StringUtils.substringAfterLast(without, "/");
    }

    public String photoname(String url) {
        String without = StringUtils.substringBeforeLast(url, "?");
        return StringUtils.substringAfterLast(without, "/");
    }

    /**
     * Looks the type up from the URL's extension; when MimeTypeMap knows no type for it, the
     * result is null.
     */
    public String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return null;
    }

    /**
     * Clears the field first, so a clipboard with no instagram.com link leaves it empty. Both
     * branches read the first clip item and copy its text only when it contains "instagram.com"; a
     * first item without text makes getText() null, and the exception is caught and logged.
     */
    private void PasteText() {
        try {
            et_text.setText("");
            if (clipboardManager.hasPrimaryClip()) {
                if (!clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    String text = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                    if (text.contains("instagram.com")) {
                        et_text.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    }
                } else {
                    ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                    if (item.getText().toString().contains("instagram.com")) {
                        et_text.setText(item.getText().toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One observer per fragment instance receives every API answer; it is disposed in onDestroy.
     */
    private final DisposableObserver<JsonObject> instaObserver = new DisposableObserver<JsonObject>() {
        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable e) {
            try {
                if (!gettext.equals("")) {
                    if (!gettext.equals(et_text.getText().toString().trim())) {
                        gettext = et_text.getText().toString().trim();
                        Toast.makeText(context, "Login with Instagram", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    gettext = et_text.getText().toString().trim();
                    Toast.makeText(context, "Login with Instagram", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception error) {
                error.printStackTrace();
            }
            e.printStackTrace();
        }

        @Override
        public void onNext(JsonObject response) {
            try {
                // Each answer queues its own items; what an earlier answer left unsent goes.
                strings.clear();
                // Gson needs the reflected Type of ResponseModel to map the JSON text onto the
                // model classes.
                Type type = new TypeToken<ResponseModel>() {
                }.getType();
                Download_Model downloadModel;
                ResponseModel imageVideoUrl = new Gson().fromJson(response.toString(), type);
                Toast toast;
                // A null sidecar sends the answer down the single-item branch further below.
                EdgeSidecarToChildren edge_sidecar_to_children = imageVideoUrl.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                if (edge_sidecar_to_children != null) {
                    List<Edge> edges = edge_sidecar_to_children.getEdges();
                    // For each child, a video contributes its video_url and a photo the src of the
                    // last display_resources entry; after the loop VideoUrl and PhotoUrl hold the
                    // last video and photo seen.
                    for (int i = 0; i < edges.size(); i++) {
                        if (edges.get(i).getNode().isIs_video()) {
                            VideoUrl = edges.get(i).getNode().getVideo_url();
                            // Items whose file name already exists in RootDirectoryInsta are not
                            // queued, so reopening the same link queues only the files still
                            // missing.
                            if (!new File(RootDirectoryInsta, videoname(VideoUrl)).exists()) {
                                downloadModel = new Download_Model();
                                downloadModel.setPath(VideoUrl);
                                downloadModel.setName(videoname(VideoUrl));
                                downloadModel.setType("video");
                                strings.add(downloadModel);
                            }
                        } else {
                            List<DisplayResource> display_resources = edges.get(i).getNode().getDisplay_resources();
                            // The chosen photo name is also stored in the static Utils.path.
                            PhotoUrl = display_resources.get(display_resources.size() - 1).getSrc();
                            Utils.path = photoname(PhotoUrl);
                            if (!new File(RootDirectoryInsta, photoname(PhotoUrl)).exists()) {
                                downloadModel = new Download_Model();
                                downloadModel.setPath(PhotoUrl);
                                downloadModel.setType("photo");
                                downloadModel.setName(photoname(PhotoUrl));
                                strings.add(downloadModel);
                            }
                        }
                    }
                    // The whole batch starts only while the display folder is empty. Otherwise
                    // the queue decides: any item not yet saved starts the batch, and an empty
                    // queue is "Already Downloaded".
                    if (Utils.RootDirectoryInstaShow.listFiles().length == 0) {
                        if (isNetworkAvailable()) {
                            // DownloadServerImages ignores these arguments and downloads every
                            // queued item from strings.
                            new DownloadServerImages().execute(VideoUrl, Utils.RootDirectoryInsta, videoname(VideoUrl));
                        } else {
                            toast = Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    } else {
                        // An empty VideoUrl means no video was found, since the field is reset to
                        // "" after each started download and in onPostExecute.
                        if (VideoUrl.equals("")) {
                            if (!strings.isEmpty()) {
                                if (isNetworkAvailable()) {
                                    new DownloadServerImages().execute(PhotoUrl, RootDirectoryInsta, photoname(PhotoUrl));
                                    // Cleared right after the start, so a following answer does
                                    // not see a stale photo URL.
                                    PhotoUrl = "";
                                } else {
                                    Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Utils.download_data is false right after a click and becomes
                                // true after the first "Already Downloaded" toast or finished
                                // download, so further answers return here silently.
                                if (Utils.download_data) {
                                    return;
                                }
                                Utils.download_data = true;
                                PhotoUrl = "";
                                Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        } else if (strings.isEmpty()) {
                            // Same one-toast rule as the photo case; reached when a video URL is
                            // set but every queued candidate was already on disk.
                            if (Utils.download_data) {
                                return;
                            }
                            Utils.download_data = true;
                            VideoUrl = "";
                            Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                        } else {
                            if (isNetworkAvailable()) {
                                new DownloadServerImages().execute(VideoUrl, RootDirectoryInsta, videoname(VideoUrl));
                                VideoUrl = "";
                            } else {
                                Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    // A single post queues at most one item, built by the same name and existence
                    // rules as a carousel child.
                    if (imageVideoUrl.getGraphql().getShortcode_media().isIs_video()) {
                        VideoUrl = imageVideoUrl.getGraphql().getShortcode_media().getVideo_url();
                        if (!new File(RootDirectoryInsta, videoname(VideoUrl)).exists()) {
                            downloadModel = new Download_Model();
                            downloadModel.setPath(VideoUrl);
                            downloadModel.setType("video");
                            downloadModel.setName(videoname(VideoUrl));
                            strings.add(downloadModel);
                        }
                    } else {
                        List<DisplayResource> display_resources = imageVideoUrl.getGraphql().getShortcode_media().getDisplay_resources();
                        PhotoUrl = display_resources.get(display_resources.size() - 1).getSrc();
                        Utils.path = photoname(PhotoUrl);
                        if (!new File(RootDirectoryInsta, photoname(PhotoUrl)).exists()) {
                            downloadModel = new Download_Model();
                            downloadModel.setPath(PhotoUrl);
                            downloadModel.setType("photo");
                            downloadModel.setName(photoname(PhotoUrl));
                            strings.add(downloadModel);
                        }
                    }
                    if (Utils.RootDirectoryInstaShow.listFiles().length == 0) {
                        if (isNetworkAvailable()) {
                            // DownloadFileAsync downloads only strings.get(0) and, like the batch
                            // task, does not read the arguments given here.
                            new DownloadFileAsync().execute(VideoUrl, Utils.RootDirectoryInsta, videoname(VideoUrl));
                        } else {
                            toast = Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    } else {
                        if (VideoUrl.equals("")) {
                            // Decides by the file itself rather than the queue; for one item this
                            // matches whether the queue is empty, since the item was queued only
                            // when this file was missing.
                            if (!new File(RootDirectoryInsta, photoname(PhotoUrl)).exists()) {
                                if (isNetworkAvailable()) {
                                    new DownloadFileAsync().execute(PhotoUrl, RootDirectoryInsta, photoname(PhotoUrl));
                                    PhotoUrl = "";
                                } else {
                                    Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (Utils.download_data) {
                                    return;
                                }
                                Utils.download_data = true;
                                PhotoUrl = "";
                                Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        } else if (new File(RootDirectoryInsta, videoname(VideoUrl)).exists()) {
                            if (Utils.download_data) {
                                return;
                            }
                            Utils.download_data = true;
                            VideoUrl = "";
                            Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                        } else {
                            if (isNetworkAvailable()) {
                                new DownloadFileAsync().execute(VideoUrl, RootDirectoryInsta, videoname(VideoUrl));
                                VideoUrl = "";
                            } else {
                                Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Downloads every queued item in order on a background thread, showing a horizontal
     * ProgressDialog whose maximum is the queue size and whose progress is the index of the item
     * being read; with 3 items, the second one shows 1 of 3. The first failure stops the batch and
     * files already written stay on disk.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadServerImages extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog;
        /**
         * Kept as fields across loop iterations; the finally block closes them after each item.
         */
        public HttpURLConnection connection;
        public OutputStream output;
        public InputStream input;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(context);
            dialog.setMessage("Downloading, Please Wait...");
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMax(strings.size());
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... sUrl) {
            try {

                // Items are fetched one at a time, in queue order; returning a message from inside
                // the loop ends the batch at that item.
                for (int i = 0; i < strings.size(); i++) {

                    try {
                        URL url = new URL(strings.get(i).getPath());
                        connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                        connection.connect();
                        // expect HTTP 200 OK, so we don't mistakenly save error report
                        // instead of the file
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            // Returned before any file is opened, so a non-200 item leaves no file
                            // behind and counts as missing next time.
                            return "Server returned HTTP " + connection.getResponseCode()
                                    + " " + connection.getResponseMessage();
                        }
                        // might be -1: server did not report the length
                        int fileLength = connection.getContentLength();
                        // download the file
                        input = connection.getInputStream();
                        // The path is built by plain concatenation, so it matches the
                        // File(RootDirectoryInsta, name) existence checks only when the folder
                        // string ends with a separator; false means any old file of that name is
                        // overwritten.
                        output = new FileOutputStream(Utils.RootDirectoryInsta + strings.get(i).getName(), false);
                        byte data[] = new byte[4096];
                        int count;
                        while ((count = input.read(data)) != -1) {
                            // allow canceling
                            if (isCancelled()) {
                                // A cancelled download deletes its partial file and returns null.
                                input.close();
                                new File(Utils.RootDirectoryInsta + strings.get(i).getName()).delete();
                                return null;
                            }
                            // publishing the progress....
                            if (fileLength > 0) {// only if total length is known
                                // Publishes the item index, not a byte count, so the bar moves per
                                // item and not within a file; nothing is published when the length
                                // is -1.
                                publishProgress(i);
                            }
                            output.write(data, 0, count);
                        }
                    } catch (Exception e) {
                        // a cut transfer leaves no partial file for the "already downloaded" checks
                        new File(Utils.RootDirectoryInsta + strings.get(i).getName()).delete();
                        return e.toString();
                    } finally {
                        try {
                            if (output != null)
                                output.close();
                            if (input != null)
                                input.close();
                        } catch (IOException ignored) {
                        }
                        if (connection != null)
                            connection.disconnect();
                    }
                    // Updated only after an item completes, so at the end these name the last file
                    // the batch saved.
                    str_path = Utils.RootDirectoryInsta;
                    str_name = strings.get(i).getName();
                }
            } catch (Exception e) {
            }
            // Null means success; onPostExecute treats any non-null string as an error message.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // Progress values are item indexes, matching the maximum set from strings.size() in
            // onPreExecute.
            dialog.setProgress(progress[0]);
        }


        @Override
        protected void onPostExecute(String result) {
            // The queue and both URLs are reset on success and failure alike, so the next answer
            // starts from an empty queue.
            if (strings.size() != 0) {
                strings.clear();
                PhotoUrl = "";
                VideoUrl = "";

            }
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
            }
            // Set before the result check, so after any finished or failed batch a repeated
            // "already downloaded" answer stays quiet until the next click.
            download_data = true;
            // A failed batch is told, and no earlier file is registered or previewed for it.
            if (result != null) {
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // A name containing ".mp4" is announced to the media scanner. Anything else is
                // handed to the media scanner as image/jpeg. If no file completed, str_name may still
                // be null, and the catch swallows the resulting exception.
                if (str_name.contains(".mp4")) {
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(str_path + str_name))));
                } else {
                    addImageGallery(new File(str_path + str_name));
                }
                // The preview shows the last saved file: Glide loads it from its local path into
                // img_view, tv_name shows its name, and the play icon appears only for names
                // containing ".mp4".
                if (!str_name.equals("")) {
                    dialog_img.setVisibility(View.VISIBLE);
                    videopath = str_path + str_name;
                    if (!TextUtils.isEmpty(videopath))
                        Glide.with(context).load(videopath).into(img_view);
                    tv_name.setText(str_name);
                    if (str_name.contains(".mp4")) {
                        img_play.setVisibility(View.VISIBLE);
                    } else {
                        img_play.setVisibility(View.GONE);
                    }
                } else {
                    dialog_img.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @SuppressLint("StaticFieldLeak")
    public class DownloadFileAsync extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progDownloading();
        }

        @Override
        protected String doInBackground(String... sUrl) {
            int count;
            // Local variables here, unlike DownloadServerImages, so the finally block closes only
            // this one transfer's streams.
            HttpURLConnection connection = null;
            OutputStream output = null;
            InputStream input = null;
            try {
                // Reads the first queue entry; the URL, folder and name passed to execute() are
                // not read.
                URL url = new URL(strings.get(0).getPath());
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                // download the file
                input = connection.getInputStream();
                // Concatenated with the folder in the same way as the batch task, replacing any
                // existing file of that name.
                output = new FileOutputStream(Utils.RootDirectoryInsta + strings.get(0).getName(), false);
                byte data[] = new byte[4096];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    // allow canceling
                    if (isCancelled()) {
                        input.close();
                        new File(Utils.RootDirectoryInsta + strings.get(0).getName()).delete();
                        return null;
                    }
                    // total is a long so total * 100 cannot overflow for large files; 50000 of
                    // 200000 bytes gives 25.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    // Bytes are written after the progress update, so the percentage counts bytes
                    // read rather than bytes written.
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // a cut transfer leaves no partial file for the "already downloaded" checks
                if (output != null)
                    new File(Utils.RootDirectoryInsta + strings.get(0).getName()).delete();
                // The error text goes back to onPostExecute, which shows it in a toast.
                return e.toString();
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
                if (connection != null)
                    connection.disconnect();
            }
            // Reached only after a complete transfer, so str_path and str_name never name a
            // partial file.
            str_path = Utils.RootDirectoryInsta;
            str_name = strings.get(0).getName();
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Dseekbar and Dtv_prog were bound by progDownloading, which onPreExecute calls before
            // any progress can arrive.
            Dseekbar.setProgress(progress[0]);
            Dtv_prog.setText(progress[0] + "%");
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (strings.size() != 0) {
                    strings.clear();
                    PhotoUrl = "";
                    VideoUrl = "";

                }
                // Dismissed inside the try so a failure closing the dialog does not stop the
                // result handling below.
                if (Dprogdialog != null && Dprogdialog.isShowing()) {
                    Dprogdialog.dismiss();
                }
            } catch (Exception e) {
            }
            // Set before the result check, so a repeated "already downloaded" answer stays quiet
            // until the next click.
            download_data = true;
            // On error a toast shows the message and no file is registered or previewed.
            if (result != null) {
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Same failure, media registration and preview rules as
                // DownloadServerImages.onPostExecute.
                if (str_name.contains(".mp4")) {
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(str_path + str_name))));
                } else {
                    addImageGallery(new File(str_path + str_name));
                }
                if (!str_name.equals("")) {
                    dialog_img.setVisibility(View.VISIBLE);
                    videopath = str_path + str_name;
                    if (!TextUtils.isEmpty(videopath))
                        Glide.with(context).load(videopath).into(img_view);
                    tv_name.setText(str_name);
                    if (str_name.contains(".mp4")) {
                        img_play.setVisibility(View.VISIBLE);
                    } else {
                        img_play.setVisibility(View.GONE);
                    }
                } else {
                    dialog_img.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The ContentValues only carry the path and type into scanFile; nothing is inserted through
     * them. Every file routed here is declared as image/jpeg, and no completion callback is
     * passed.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        MediaScannerConnection.scanFile(context, new String[]{values.getAsString(MediaStore.Images.Media.DATA)}, new String[]{values.getAsString(MediaStore.Images.Media.MIME_TYPE)}, null);
    }


    private void callDownload(String url) {
        url = getUrlWithoutParameters(url);
        url += "?__a=1";
        try {
            // Checks the network again through Utils before the request; no connection shows the
            // same dialog as GetInstagramData.
            if (new Utils(context).isNetworkAvailable()) {
                // When the API singleton is null the request is silently skipped and no toast
                // appears.
                if (commonClassForAPI != null) {
                    commonClassForAPI.callResult(instaObserver, url, "ds_user_id=" + SharePrefs.getInstance(context).getString(SharePrefs.USERID) + "; sessionid=" + SharePrefs.getInstance(context).getString(SharePrefs.SESSIONID));
                }
            } else {
                internet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the URI from scheme, authority and path with the query set to null, keeping any
     * fragment. A string that fails to parse shows the invalid-URL toast and yields "".
     */
    private String getUrlWithoutParameters(String url) {
        try {
            URI uri = new URI(url);
            return new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.setToast(context, getResources().getString(R.string.enter_valid_url));
            return "";
        }
    }


    /**
     * True only when an active network exists and reports itself connected; it calls getContext(),
     * so it needs the fragment to be attached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shows the help dialog: inflates its layout, gives the window a transparent background so the
     * layout's own shape shows, wires the close button to dismiss it, and fills the image slider
     * with an adapter that also receives the dialog.
     */
    public void dialog_Info() {
        View view = getLayoutInflater().inflate(R.layout.dialog_info, null);

        SliderView sliderView = view.findViewById(R.id.imageSlider);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        builder.setCancelable(true);

        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        view.findViewById(R.id.btn_close).setOnClickListener(new DialogDismissButtonListener(alertDialog));
        Insta_InfoAdapter adapter = new Insta_InfoAdapter(getContext(), alertDialog);

        sliderView.setSliderAdapter(adapter);
        sliderView.setIndicatorAnimation(IndicatorAnimations.SWAP);

    }

    /**
     * Binds the views the rest of the code relies on; it must run before initViews, which uses
     * dialog_img, switch_login and tvLogin bound here.
     */
    private void init(View view) {
        et_text = view.findViewById(R.id.et_text);
        switch_login = view.findViewById(R.id.SwitchLogin);
        tvLogin = view.findViewById(R.id.tvLogin);
        lllogin = view.findViewById(R.id.lllogin);
        tvViewStories = view.findViewById(R.id.tvViewStories);
        tv_name = view.findViewById(R.id.txtname);
        img_view = view.findViewById(R.id.img);
        dialog_img = view.findViewById(R.id.dialog);
        img_play = view.findViewById(R.id.play);
        cardads = view.findViewById(R.id.cardads);
        native_small = view.findViewById(R.id.adsfrmlay);
        // Called after cardads is bound, because the ad failure callback hides that card.
        admob_small_nativ();
        // The API client comes from a shared singleton; callDownload skips the request when it is
        // null.
        commonClassForAPI = CommonClassForAPI.getInstance();

    }

    /**
     * Wires the buttons and sets the login switch from saved preferences; it needs init to have
     * run and the context to be attached for the clipboard service.
     */
    private void initViews(View view) {
        clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        view.findViewById(R.id.imInfo).setOnClickListener(new InstaInfoListener(this));
        dialog_img.setOnClickListener(new InstaPlayListener(this));

        view.findViewById(R.id.shareimg).setOnClickListener(new InstagramShareClickListener(this));
        // An empty field asks for a URL, text that does not match Patterns.WEB_URL gets the
        // invalid-URL toast, and a match resets download_data and gettext so this click may toast
        // once, then starts GetInstagramData.
        view.findViewById(R.id.login_btn1).setOnClickListener(v -> {
            String s = et_text.getText().toString();
            if (s.equals("")) {
                Utils.setToast(context, getResources().getString(R.string.enter_url));
            } else if (Patterns.WEB_URL.matcher(s).matches()) {
                Utils.download_data = false;
                gettext = "";
                GetInstagramData();
            } else {
                Utils.setToast(context, getResources().getString(R.string.enter_valid_url));
            }
        });
        view.findViewById(R.id.tv_paste).setOnClickListener(v -> PasteText());
        // When a login is stored, the login prompts are hidden and the switch shown on.
        if (SharePrefs.getInstance(context).getBoolean(SharePrefs.ISINSTALOGIN)) {
            layoutCondition();
            switch_login.setChecked(true);
        } else {
            switch_login.setChecked(false);
        }
        tvLogin.setOnClickListener(new InstagramLoginClickListener(this));
        view.findViewById(R.id.RLLoginInstagram).setOnClickListener(new InstaLoginClickListener(this));
    }


    /**
     * Shows the no-internet dialog at most once while check stays false, and only if the activity
     * is not finishing. Its try-again button dismisses it and retries GetInstagramData once a
     * connection is back, and otherwise shows a toast.
     */
    public void internet() {
        try {
            if (!check) {
                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_nointernet);
                dialog.findViewById(R.id.tryagain).setOnClickListener(v -> {
                    if (isNetworkAvailable()) {
                        try {
                            if (!getActivity().isFinishing()) {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        GetInstagramData();
                    } else {
                        Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });
                // Dismissal is handled by InstaDismissListener, which receives this fragment.
                dialog.setOnDismissListener(new InstaDismissListener(this));

                try {
                    if (!getActivity().isFinishing()) {
                        if (!dialog.isShowing()) {
                            dialog.show();
                            check = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                 // The key listener is attached after showing; it receives both this fragment and
                 // the dialog.
                 dialog.setOnKeyListener(new InstagramBackKeyListener(this,dialog));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh non-cancelable, full-width progress dialog for each single download and binds
     * Dseekbar and Dtv_prog, which onProgressUpdate then fills with percent values.
     */
    public void progDownloading() {
        Dprogdialog = new Dialog(getContext());
        Dprogdialog.setContentView(R.layout.dialog_download_prog);
        Dprogdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Dprogdialog.setCancelable(false);
        Dprogdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Dseekbar = Dprogdialog.findViewById(R.id.seekbar);
        Dtv_prog = Dprogdialog.findViewById(R.id.tv_prog);
        Dprogdialog.show();
    }


    /**
     * Hides the login prompt, the login row and the stories link once a login is stored.
     */
    public void layoutCondition() {
        tvLogin.setVisibility(View.GONE);
        lllogin.setVisibility(View.GONE);
        tvViewStories.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 100 with RESULT_OK re-reads the stored login state; other results
            // leave the switch and layout as they were.
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                if (SharePrefs.getInstance(context).getBoolean(SharePrefs.ISINSTALOGIN)) {
                    switch_login.setChecked(true);
                    layoutCondition();
                } else {
                    switch_login.setChecked(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view1 = inflater.inflate(R.layout.insta_fragment, container, false);

        view1.findViewById(R.id.cardads).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view1.findViewById(R.id.cardimgll).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init(view1);
        Utils.createFileFolder(context);
        initViews(view1);
        PasteText();
        return view1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) nativeAd.destroy();
        instaObserver.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        new Handler().postDelayed(() -> {
            try {
                if (clipboardManager.hasPrimaryClip()) {
                    ClipData clip = clipboardManager.getPrimaryClip();
                    ClipDescription clipDescription = clip.getDescription();

                    if (clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        textToPaste = clip.getItemAt(0).getText().toString();
                    }

                    // Gets the clipboard as text.
                    textToPaste = clip.getItemAt(0).coerceToText(context).toString();

                    if (!TextUtils.isEmpty(textToPaste)) {
                        if (textToPaste.contains("instagram.com")) {
                            et_text.setText(textToPaste);
                            GetInstagramData();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 200);
    }

}
