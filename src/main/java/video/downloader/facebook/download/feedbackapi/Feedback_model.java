/*
 * Plain holder for the feedback answer: a success flag and a message, both read through getters.
 */
package video.downloader.facebook.download.feedbackapi;

/**
 * Gson maps the feedback answer {"status":..., "message":...} onto this class.
 */
public class Feedback_model {

    public boolean status;
    public String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
