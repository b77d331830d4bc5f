/*
 * Models an ad-configuration reply: a message, a status flag and a Data block that names a
 * publisher and nests publishers, then Admob, then separate interstitial, native and open-ad
 * entries, each an id string plus a show_time integer. The @SerializedName annotations let Gson
 * map JSON keys such as admob, interstitial, native, open, id and show_time to the longer field
 * names, while unannotated fields match by their own names. Readers walk
 * getData().getPublishers().getAdmob() and then one of its three getters. Any level missing from
 * the JSON stays null, so each step needs a null check.
 */
package video.downloader.facebook.download.admodels;

import com.google.gson.annotations.SerializedName;

public class AdsModel {

    public String message;
    /**
     * Gson leaves this false when the key is missing, as for any absent primitive.
     */
    public boolean status;
    public Data data;

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public class Data {

        public int publisher_id;
        public String publisher_name;
        public publishers publishers;

        public int getPublisher_id() {
            return publisher_id;
        }

        public String getPublisher_name() {
            return publisher_name;
        }

        public AdsModel.Data.publishers getPublishers() {
            return publishers;
        }

        public class publishers {

            @SerializedName("admob")
            public Admob admob;


            public Admob getAdmob() {
                return admob;
            }

            public class Admob {

                @SerializedName("interstitial")
                public Admob_Interstitial admob_interstitial;
                /**
                 * The JSON key is native, a Java keyword, so the field needs another name and this
                 * annotation to bind it.
                 */
                @SerializedName("native")
                public Admob_Native admob_native;
                @SerializedName("open")
                public Admob_OpenAd admob_open;

                public Admob_Interstitial getAdmob_interstitial() {
                    return admob_interstitial;
                }

                public Admob_Native getAdmob_native() {
                    return admob_native;
                }

                public Admob_OpenAd getAdmob_open() {
                    return admob_open;
                }

                public class Admob_Banner {

                    @SerializedName("id")
                    public String admob_banner_id;
                    @SerializedName("show_time")
                    public int admob_banner_show_time;

                    
                    public String getAdmob_banner_id() {
                        return admob_banner_id;
                    }

                    public int getAdmob_banner_show_time() {
                        return admob_banner_show_time;
                    }

                }

                public class Admob_Interstitial {

                    @SerializedName("id")
                    public String admob_interstitial_id;
                    /**
                     * show_time is read as a plain int, so a missing key leaves it 0 and a value
                     * that is not a number makes the Gson parse fail.
                     */
                    @SerializedName("show_time")
                    public int admob_interstitial_show_time;

                    
                    public String getAdmob_interstitial_id() {
                        return admob_interstitial_id;
                    }

                    public int getAdmob_interstitial_show_time() {
                        return admob_interstitial_show_time;
                    }

                }

                public class Admob_Native {

                    @SerializedName("id")
                    public String admob_Native_id;
                    @SerializedName("show_time")
                    public int admob_Native_show_time;

                    
                    public String getAdmob_Native_id() {
                        return admob_Native_id;
                    }

                    public int getAdmob_Native_show_time() {
                        return admob_Native_show_time;
                    }

                }

                /**
                 * Bound to the key open; getAdmob_open returns null when the reply has no such
                 * entry.
                 */
                public class Admob_OpenAd {

                    @SerializedName("id")
                    public String admob_OpenAd_id;
                    @SerializedName("show_time")
                    public int admob_OpenAd_show_time;

                    
                    public String getAdmob_OpenAd_id() {
                        return admob_OpenAd_id;
                    }

                    public int getAdmob_OpenAd_show_time() {
                        return admob_OpenAd_show_time;
                    }
                }

            }
        }
    }
}
