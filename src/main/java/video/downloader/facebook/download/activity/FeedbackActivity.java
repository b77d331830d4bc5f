/*
 * Collects a feedback title and description and posts them, along with the app name, package name,
 * version name, SDK level and device model, through the Retrofit client from APIClient. The send
 * button checks that both fields are non-empty, gathers the package info and calls PostFeedback.
 * While one request is in flight, isFatching and a non-cancelable progress dialog stop a second
 * send from starting. onCreate also keeps the soft keyboard hidden when the screen opens.
 */
package video.downloader.facebook.download.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import app.click.listeners.FeedbackBackClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.feedbackapi.APIClient;
import video.downloader.facebook.download.feedbackapi.APIInterface;
import video.downloader.facebook.download.feedbackapi.Feedback_model;

public class FeedbackActivity extends Activity {
    public EditText TextTitle, TextDescription;
    public ProgressDialog dialog_ll;
    /**
     * Set to true when a send starts and back to false when either callback runs. While it is
     * true, PostFeedback does nothing.
     */
    public boolean isFatching = false;

    /**
     * Parameters arrive in one order but are passed to sendfeedback in another (app name, package,
     * title, description, model, SDK, version). If either signature changes, match the arguments
     * by meaning, not by position.
     */
    private void PostFeedback(String versionName, String appName, String sdkInt, String modelName, String appid, String title, String description) {
        if (!isFatching) {
            dialog_ll = new ProgressDialog(FeedbackActivity.this);
            dialog_ll.setMessage("Send Feedback...");
            dialog_ll.setCancelable(false);
            dialog_ll.show();
            isFatching = true;
            APIInterface apiService =
                    APIClient.getClient().create(APIInterface.class);
            Call<Feedback_model> call = apiService.sendfeedback(appName, appid, title, description, modelName, sdkInt, versionName);
            call.enqueue(new Callback<Feedback_model>() {
                @Override
                public void onResponse(Call<Feedback_model> call, Response<Feedback_model> response) {
                    // Both callbacks clear the flag and dismiss the dialog first, so any outcome
                    // allows a new send.
                    isFatching = false;
                    dialog_ll.dismiss();
                    // The server message is shown and the fields cleared only for HTTP 200 with
                    // status true. Any other response closes the dialog silently and keeps the
                    // typed text.
                    if (response.code() == 200) {
                        if (response.body().getStatus()) {
                            Toast.makeText(FeedbackActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            TextDescription.setText("");
                            TextTitle.setText("");
                        }
                    }
                }

                @Override
                public void onFailure(Call<Feedback_model> call, Throwable t) {
                    isFatching = false;
                    dialog_ll.dismiss();
                    // Shown on a network or conversion failure. The typed text is kept, so the
                    // user can retry.
                    Toast.makeText(FeedbackActivity.this, "Please send feedback in playstore", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void clickListener() {
        findViewById(R.id.SendEmail).setOnClickListener(view -> {
            // Only an exactly empty string fails, so a title of spaces passes. The title is
            // checked before the description, so at most one message shows.
            if (TextTitle.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(this, "Please enter a title.", Toast.LENGTH_SHORT).show();
            } else if (TextDescription.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(this, "Please enter a description.", Toast.LENGTH_SHORT).show();
            } else {
                PackageInfo pInfo = null;
                try {
                    // Flags 0 ask for basic package info, which is enough for versionName.
                    pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e1) {
                    e1.printStackTrace();
                }
                PostFeedback(pInfo.versionName, getResources().getString(R.string.app_name), String.valueOf(Build.VERSION.SDK_INT), Build.MODEL, getPackageName(), TextTitle.getText().toString(), TextDescription.getText().toString());

            }
        });
    }

    private void closeKeyboard() {
        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initUI() {
        TextTitle = findViewById(R.id.TextTitle);
        TextDescription = findViewById(R.id.TextDescription);
        findViewById(R.id.backfeedback).setOnClickListener(new FeedbackBackClickListener(this));
    }

    private void removeFocus() {
        // Keeps the soft keyboard hidden when the window opens, even though the form has text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // initUI must run before clickListener, whose handler reads TextTitle and TextDescription.
        initUI();
        clickListener();
        removeFocus();
        closeKeyboard();
    }
}
