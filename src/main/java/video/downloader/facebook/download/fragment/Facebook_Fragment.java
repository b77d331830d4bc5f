/*
 * Takes a Facebook link that is typed, pasted or picked up from the clipboard and turns it into a
 * saved file shown in a preview card. GetFacebookData checks that the link is a URL whose host
 * contains facebook.com and that a network is up, then callGetFacebookData fetches the page with
 * Jsoup off the main thread. The result is read from its og:video meta tag, or failing that its
 * og:image tag. A video URL opens the choice dialog in Download_Video_Audio. An image goes
 * straight to Download_IAV, which saves it with PRDownloader and fills the preview card when done.
 * The fields link, gettext, check and Utils.checkfb are shared across these calls so that the same
 * input does not raise the same dialog or toast twice. onAttach must store context before
 * onCreateView, because nearly every method reads it.
 */
package video.downloader.facebook.download.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderView;

import app.click.fragment.DialogDismissClickListener;
import app.click.fragment.DismissDialogClickListener;
import app.click.fragment.FacebookInfoCloseListener;
import app.click.fragment.EmptyCallback;
import app.click.fragment.FacebookAudioDownloadListener;
import app.click.fragment.FacebookBackKeyListener;
import app.click.fragment.FacebookDismissListener;
import app.click.fragment.FacebookFragmentHolder;
import app.click.fragment.FacebookInfoClickListener;
import app.click.fragment.FacebookNativeAdListener;
import app.click.fragment.FacebookOpenMediaClickListener;
import app.click.fragment.FacebookPlayClickListener;
import app.click.fragment.FacebookShareClickListener;
import app.click.fragment.FbDownloadClickListener;
import app.click.fragment.FragmentHolder;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.adapter.FB_InfoAdapter;
import video.downloader.facebook.download.util.MyApplication;
import video.downloader.facebook.download.util.Utils;

public class Facebook_Fragment extends Fragment {
    /**
     * Assigned in onAttach; every toast, dialog, clipboard lookup and Glide load reads this field
     * rather than calling getContext().
     */
    public Context context;
    public EditText et_text;
    public ImageView img_downloaded;
    public TextView tv_name;
    public ClipboardManager clipboardManager;
    /**
     * The preview card for the last saved file. Local Dialog variables named dialog in
     * NoImage_Download_Dailog and internet shadow it inside those methods.
     */
    public LinearLayout dialog;
    /**
     * Set to the saved file's path when a download completes; onResume shows the preview card only
     * while a file exists at this path.
     */
    public String videopath = "";
    /**
     * The trimmed input for which the no-image dialog was last shown; a repeat of the same input
     * returns silently. The download button clears it, but the onResume auto-fetch does not.
     */
    public String gettext = "";
    /**
     * The trimmed input for which the video choice dialog was last shown, kept and cleared the
     * same way as gettext.
     */
    public String link = "";
    public FrameLayout native_small;
    public CardView cardads;
    public LottieAnimationView lav_actionBar;
    public ImageView img_play;
    public NativeAd nativeAd;

    /**
     * Becomes true once the no-internet dialog is actually shown, and internet() does nothing
     * while it is true; nothing in this class sets it back.
     */
    public boolean check = false;

    public Facebook_Fragment() {
    }


    /**
     * Binds headline, body, call-to-action and icon views by ID, fills each from the ad, and
     * registers the ad last, after all asset views are set.
     */
    public static void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets may be missing, so check for null before using them.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the body's space in the layout, while a missing icon below uses GONE
            // and collapses it.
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

    /**
     * Works out the target folder for the given type (case-insensitive "Video", "Audio" or
     * "Image"), deletes any file with the same name there, then starts a PRDownloader request
     * whose callbacks update the progress dialog and the preview card.
     */
    public void Download_IAV(String url, String filename, String type) {
        File RootDirectoryFacebook = null;

        if (type.equalsIgnoreCase("Video")) {
            if (url.contains(".mp4")) {
                File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/Download/VideoDownloaderfb/Facebook_Saver/");
                if (!folder.exists()) {
                    // mkdir creates only the final directory, so its parent directories must
                    // already exist.
                    folder.mkdir();
                }

                RootDirectoryFacebook = folder;
                File file = new File(RootDirectoryFacebook.getAbsolutePath(), filename);


                // Removing an existing file of the same name means the download writes a fresh
                // file instead of meeting an old one.
                if (file.exists()) {
                    file.delete();
                }
            }
        } else if (type.equalsIgnoreCase("Audio")) {
            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/Download/VideoDownloaderfb/Facebook_Saver/");
            if (!folder.exists()) {
                folder.mkdir();
            }

            RootDirectoryFacebook = folder;
            File file = new File(RootDirectoryFacebook.getAbsolutePath(), filename);


            if (file.exists()) {
                file.delete();
            }
        } else if (type.equalsIgnoreCase("Image")) {
            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/Download/VideoDownloaderfb/Facebook_Saver/");
            if (!folder.exists()) {
                folder.mkdir();
            }

            RootDirectoryFacebook = folder;
            File file = new File(RootDirectoryFacebook.getAbsolutePath(), filename);


            if (file.exists()) {
                file.delete();
            }
        }

        DownloadRequest request = PRDownloader.download(url,
                RootDirectoryFacebook != null ? RootDirectoryFacebook.getAbsolutePath() : null, filename).build();
        // Start and progress events go to listener objects that hold this fragment; pause events
        // get a shared callback instance.
        request.setOnStartOrResumeListener(new FragmentHolder(this));
        request.setOnPauseListener(EmptyCallback.INSTANCE);
        request.setOnProgressListener(new FacebookFragmentHolder(this));
        request.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {

                // Completion builds the path from Utils.RootDirectoryFacebook plus filename, not
                // from the folder computed above. The media scan, the preview and videopath all
                // use that path, so the two locations must agree.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(Utils.RootDirectoryFacebook + filename))));
                dialog.setVisibility(View.VISIBLE);
                // progdialog must have been created by progDownloading before the download
                // finishes or fails; this handler and onError both read it.
                if (progdialog.isShowing()) {
                    progdialog.dismiss();
                }
                // getName keeps only the last path segment, so "x/1_n.jpg" is shown as "1_n.jpg".
                tv_name.setText(new File(filename).getName());
                videopath = Utils.RootDirectoryFacebook + filename;
                try {
                    if (context != null)
                        Glide.with(context)
                                .load(videopath)
                                .into(img_downloaded);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The play overlay appears only for names containing ".mp4"; a saved "1_n.jpg"
                // hides it.
                if (new File(filename).getName().contains(".mp4")) {
                    img_play.setVisibility(View.VISIBLE);
                } else {
                    img_play.setVisibility(View.GONE);
                }
            }


            @Override
            public void onError(Error error) {
                // A failure shows a toast and closes the progress dialog but leaves the preview
                // card as it was.
                Toast.makeText(context, "Something went wrong....", Toast.LENGTH_SHORT).show();
                if (progdialog.isShowing()) {
                    progdialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows the choice dialog for a found video. The close, watch, download and audio buttons each
     * get a listener holding dial and the og:video URL, so each can dismiss the dialog and act on
     * that same URL.
     */
    public void Download_Video_Audio(String iv_Full) {
        final LayoutInflater inflater = getLayoutInflater();
        final View mView = inflater.inflate(R.layout.dialog_videodown, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(mView);
        builder.setCancelable(true);
        final AlertDialog dial = builder.create();
        View.OnClickListener listener = new DismissDialogClickListener(dial);
        mView.findViewById(R.id.btn_close).setOnClickListener(listener);
        mView.findViewById(R.id.cl_watch).setOnClickListener(new FacebookPlayClickListener(this, dial, iv_Full));
        mView.findViewById(R.id.cl_sd).setOnClickListener(new FbDownloadClickListener(this, dial, iv_Full));
        mView.findViewById(R.id.cl_audio).setOnClickListener(new FacebookAudioDownloadListener(this, dial, iv_Full));
        dial.show();

    }


    /**
     * Requests one native ad for the unit ID from MyApplication. The loaded ad is handed to a
     * listener holding this fragment, and a load failure hides cardads so no empty frame stays on
     * screen.
     */
    public void admob_small_nativ() {
        Context context = this.context;
        String adUnitId = MyApplication.get_Admob_native_Id();
        FacebookNativeAdListener nativeAdListener = new FacebookNativeAdListener(this);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(@NotNull LoadAdError p0) {
                super.onAdFailedToLoad(p0);
                cardads.setVisibility(View.GONE);
            }
        };
        // Called from onCreateView after init, so cardads is already bound when the failure
        // callback hides it.
        new AdLoader.Builder(context, adUnitId).forNativeAd(nativeAdListener).withAdListener(adListener).build()
                .loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
    }

    /**
     * Shows the help dialog with an image slider; the dialog is shown before the adapter is
     * attached, and the adapter receives the dialog itself.
     */
    public void dialog_Info() {
        View mView = getLayoutInflater().inflate(R.layout.dialog_info, null);

        SliderView sliderView = mView.findViewById(R.id.imageSlider);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
        mBuilder.setView(mView);
        mBuilder.setCancelable(true);

        final AlertDialog mDialog = mBuilder.create();
        // The transparent window background lets the layout's own shape show; requireNonNull
        // throws if the dialog has no window.
        Objects.requireNonNull(mDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();

        FB_InfoAdapter tv_photo_adapter = new FB_InfoAdapter(getContext(), mDialog);
        sliderView.setSliderAdapter(tv_photo_adapter);


        sliderView.setIndicatorAnimation(IndicatorAnimations.SWAP);
        mView.findViewById(R.id.btn_close).setOnClickListener(new FacebookInfoCloseListener(mDialog));
    }

    /**
     * Entry point for a fetch, reached from the download button, the no-internet retry and the
     * onResume auto-paste. Only the button path runs the Patterns.WEB_URL check first.
     */
    private void GetFacebookData() {
        try {
            Utils.createFileFolder(context);
            // Blank input does nothing; the animation shows only while a page is fetched.
            if (!et_text.getText().toString().trim().equals("")) {
                if (isNetworkAvailable()) {
                    // The emptiness check trims, but the URL is built from the untrimmed text.
                    URL mUrl = new URL(et_text.getText().toString());
                    String mainHost = mUrl.getHost();
                    if (mainHost.contains("facebook.com")) {
                        lav_actionBar.setVisibility(View.VISIBLE);
                        new callGetFacebookData().execute(et_text.getText().toString());
                    } else {
                        Utils.setToast(context, getResources().getString(R.string.enter_valid_url));
                    }
                } else {
                    internet();
                }
            }
        } catch (MalformedURLException e) {
            // a link without its scheme passes the pattern check but is no URL
            Utils.setToast(context, getResources().getString(R.string.enter_valid_url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the field first, so a clipboard whose first item lacks facebook.com leaves it empty.
     * Both branches read only the first clip item.
     */
    private void PasteText() {
        try {
            final String TEXT_PLAIN = "text/plain";
            et_text.setText("");
            //attempt to paste from clipboard
            if (clipboardManager.hasPrimaryClip()) {
                android.content.ClipDescription description = clipboardManager.getPrimaryClipDescription();
                android.content.ClipData data = clipboardManager.getPrimaryClip();
                if (description.hasMimeType(TEXT_PLAIN)) {
                    ClipData.Item item = data.getItemAt(0);
                    if (item.getText().toString().contains("facebook.com")) {
                        et_text.setText(item.getText().toString());
                    }
                } else {
                    ClipData.Item item = data.getItemAt(0);
                    if (item.getText().toString().contains("facebook.com")) {
                        et_text.setText(data.getItemAt(0).getText().toString());
                    }
                }
            }
        } catch (Exception e) {
            // An item with no text makes getText() null and throws here; the field then stays
            // cleared.
            e.printStackTrace();
        }
    }


    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }


    /**
     * Binds the layout's views to the fields. It must run before initViews, which sets a listener
     * on dialog, and before admob_small_nativ, which may hide cardads.
     */
    private void init(View view) {
        et_text = view.findViewById(R.id.et_text);
        img_downloaded = view.findViewById(R.id.img);
        img_play = view.findViewById(R.id.play);
        tv_name = view.findViewById(R.id.txtname);
        dialog = view.findViewById(R.id.dialog);
        cardads = view.findViewById(R.id.cardads);
        native_small = view.findViewById(R.id.adsfrmlay);
        lav_actionBar = (LottieAnimationView) view.findViewById(R.id.lav_actionBar);

    }

    private void initViews(View view) {
        // The clipboard service is fetched here and again on each onResume.
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        view.findViewById(R.id.imInfo).setOnClickListener(new FacebookInfoClickListener(this));
        dialog.setOnClickListener(new FacebookOpenMediaClickListener(this));
        view.findViewById(R.id.shareimg).setOnClickListener(new FacebookShareClickListener(this));
        view.findViewById(R.id.login_btn1).setOnClickListener(v -> {
            // The empty check does not trim, so "  " passes it and is then judged by the URL
            // pattern instead.
            if (et_text.getText().toString().equals("")) {
                Utils.setToast(context, getResources().getString(R.string.enter_url));
            } else {
                if (Patterns.WEB_URL.matcher(et_text.getText().toString()).matches()) {
                    // Clearing gettext, link and Utils.checkfb on each press lets the same link
                    // raise its dialog or "Already Downloaded" toast again.
                    gettext = "";
                    link = "";
                    Utils.checkfb = false;
                    GetFacebookData();
                } else {
                    Utils.setToast(context, getResources().getString(R.string.enter_valid_url));
                }
            }
        });
        view.findViewById(R.id.tv_paste).setOnClickListener(v -> PasteText());
    }

    /**
     * Uses getActivity(), so it works only while the fragment is attached. It is true only when an
     * active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Created by progDownloading; download callbacks and onDestroy read it.
     */
    public Dialog progdialog;
    /**
     * The bar and text inside progdialog, bound in progDownloading so other callbacks can update
     * them.
     */
    public RoundCornerProgressBar seekbar;
    public TextView tv_prog;

    /**
     * Shows a full-width, centered notice that the post had nothing to save. It is not cancelable,
     * so only the txtok button, through its listener, closes it.
     */
    public void NoImage_Download_Dailog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_image_not_download);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(lp);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.txtok).setOnClickListener(new DialogDismissClickListener(this, dialog));
        try {
            // The cast assumes the context is an Activity; if it is not, the exception is caught
            // and nothing is shown.
            if (!((Activity) context).isFinishing()) {
                if (!dialog.isShowing())
                    dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the page in doInBackground on a worker thread, then reads its meta tags in
     * onPostExecute on the main thread, where views may be touched.
     */
    public class callGetFacebookData extends AsyncTask<String, Void, Document> {
        public Document doc;

        public callGetFacebookData() {
            super();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Document doInBackground(String... params) {
            try {
                // On an IOException doc stays null, and onPostExecute receives null.
                doc = Jsoup.connect(params[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return doc;
        }

        @Override
        public void onPostExecute(Document doc) {
            try {
                //Fb video download code used
                try {
                    lav_actionBar.setVisibility(View.GONE);
                    // With no og:video tag, last() returns null and attr throws a
                    // NullPointerException, caught below, which moves on to the image path; a null
                    // doc takes the same route.
                    String linkFull = doc.select("meta[property=\"og:video\"]").last().attr("content");
                    // An og:video tag with empty content ends here without trying the image.
                    if (linkFull.equals("")) {
                        return;
                    }

                    try {
                        if (!new File(Utils.RootDirectoryFacebook + getFilenameFromURL(linkFull)).exists()) {
                            // The first input, or a different input, sets link and opens the
                            // choice dialog; the same input again returns silently.
                            if (!link.equals("")) {
                                if (link.equals(et_text.getText().toString().trim())) {
                                    return;
                                } else {
                                    link = et_text.getText().toString().trim();
                                    Download_Video_Audio(linkFull);

                                }
                            } else {
                                link = et_text.getText().toString().trim();
                                Download_Video_Audio(linkFull);
                            }

                        } else {
                            // The "Already Downloaded" toast shows once, until the download button
                            // clears Utils.checkfb.
                            if (!Utils.checkfb) {
                                Utils.checkfb = true;
                                Toast.makeText(getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning here keeps a handled video from also going down the image path.
                    return;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }


                // No video link found: fall back to the post image.
                try {
                    String post = doc.select("meta[property=\"og:image\"]").last().attr("content");
                    String UrlImage = post.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
                    String fileName = StringUtils.substringAfterLast(StringUtils.substringBeforeLast(UrlImage, "?"), "/");
                    if (!new File(Utils.RootDirectoryFacebook + fileName).exists()) {
                        Download_IAV(post, fileName, "Image");

                    } else {
                        if (!Utils.checkfb) {
                            Utils.checkfb = true;
                            Toast.makeText(getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Reached when the page has no og:image tag or doc is null. The no-image
                    // dialog uses gettext the same way the video path uses link.
                    e.printStackTrace();
                    try {
                        if (!gettext.equals("")) {
                            if (gettext.equals(et_text.getText().toString().trim())) {
                                return;
                            } else {
                                gettext = et_text.getText().toString().trim();
                                // getActivity() is null once detached; the resulting exception is
                                // swallowed by the empty catch below.
                                if (!getActivity().isFinishing()) {
                                    NoImage_Download_Dailog();
                                }
                            }
                        } else {
                            gettext = et_text.getText().toString().trim();
                            if (!getActivity().isFinishing()) {
                                NoImage_Download_Dailog();
                            }
                        }
                    } catch (Exception ex) {
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Returns the last segment of the URL's path. For a malformed URL it falls back to the current
     * milliseconds followed by ".mp4", a name the existence check almost never finds.
     */
    public String getFilenameFromURL(String url) {
        try {
            return new File(new URL(url).getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".mp4";
        }
    }


    /**
     * Shows at most one no-internet dialog, guarded by check. Its retry button checks the network
     * again, reruns GetFacebookData and then dismisses the dialog, or shows a toast while still
     * offline.
     */
    public void internet() {
        try {
            if (!check) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View tryagain;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_nointernet);
                tryagain = dialog.findViewById(R.id.tryagain);
                tryagain.setOnClickListener(view -> {
                    if (isNetworkAvailable()) {
                        GetFacebookData();
                        try {
                            if (!((Activity) context).isFinishing()) {
                                if (dialog.isShowing())
                                    dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });

                dialog.setOnDismissListener(new FacebookDismissListener(this));
                try {
                    if (!((Activity) context).isFinishing()) {
                        if (!dialog.isShowing()) {
                            dialog.show();
                            // check is set only when the dialog is really shown, so a finishing
                            // activity leaves internet() free to try again later.
                            check = true;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The back-key listener is attached after show and receives both this fragment and
                // the dialog.
                dialog.setOnKeyListener(new FacebookBackKeyListener(this, dialog));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAttach(@NotNull Context mContext) {
        super.onAttach(mContext);
        // Stored here so onCreateView and everything after it can use context.
        context = mContext;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fb_fragment, container, false);
        view.findViewById(R.id.cardads).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.findViewById(R.id.cardllimg).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Order matters: views are bound first, then the ad is requested, the folder is prepared
        // and the listeners are attached.
        init(view);
        admob_small_nativ();
        Utils.createFileFolder(context);
        initViews(view);
        return view;
    }


    @Override
    public void onDestroy() {
        // progdialog is null if no download was started; the resulting exception is caught.
        super.onDestroy();
        try {
            if (progdialog.isShowing()) {
                progdialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        if (new File(videopath).exists()) {
            dialog.setVisibility(View.VISIBLE);
        } else {
            dialog.setVisibility(View.GONE);
        }
        new Handler().postDelayed(() -> {
            try {
                if (clipboardManager.hasPrimaryClip()) {
                    android.content.ClipData data = clipboardManager.getPrimaryClip();
                    android.content.ClipDescription description = clipboardManager.getPrimaryClipDescription();
                    if (description.hasMimeType(("text/plain"))) {

                        ClipData.Item item = data.getItemAt(0);

                        // Gets the clipboard as text.
                        String pasteData = item.getText().toString();
                    }
                    // coerceToText also turns non-plain clips, such as a URI, into text. Any clip
                    // containing facebook.com is fetched automatically on every resume; link,
                    // gettext and Utils.checkfb keep the same text from repeating its dialog or
                    // toast.
                    String temp_clipboardText = data.getItemAt(0).coerceToText(context).toString();
                    if (!TextUtils.isEmpty(temp_clipboardText)) {
                        if (temp_clipboardText.contains("facebook.com")) {
                            et_text.setText(temp_clipboardText);
                            GetFacebookData();
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 200);

    }

    /**
     * Creates a new full-width, non-cancelable progress dialog each call, shows it and stores its
     * bar and label, replacing any earlier progdialog reference.
     */
    public void progDownloading() {
        progdialog = new Dialog(context);
        progdialog.setContentView(R.layout.dialog_download_prog);
        progdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progdialog.setCancelable(false);
        progdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        seekbar = progdialog.findViewById(R.id.seekbar);
        tv_prog = progdialog.findViewById(R.id.tv_prog);
        progdialog.show();
    }
}
