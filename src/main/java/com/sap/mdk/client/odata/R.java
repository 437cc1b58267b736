package com.sap.mdk.client.odata;

/**
 * This helper class is used to create R.string that is used by the framework.
 */
public final class R {

    private R() {
        // Do nothing
    }

    public static final class string {
        public static final int gb_size_unit;
        public static final int init_odata_downloaded_data_subtext_format;
        public static final int init_odata_downloaded_file_subtext_format;
        public static final int init_odata_initial_communication;
        public static final int init_odata_initializing;
        public static final int init_odata_opened;
        public static final int init_odata_opening;
        public static final int init_odata_prepare_download_data;
        public static final int init_odata_prepare_download_file;
        public static final int init_odata_sending_store;
        public static final int init_odata_uploading;
        public static final int kb_size_unit;
        public static final int mb_size_unit;

        static {
            gb_size_unit = 2132017560;
            init_odata_downloaded_data_subtext_format = 2132017594;
            init_odata_downloaded_file_subtext_format = 2132017595;
            init_odata_initial_communication = 2132017596;
            init_odata_initializing = 2132017597;
            init_odata_opened = 2132017598;
            init_odata_opening = 2132017599;
            init_odata_prepare_download_data = 2132017600;
            init_odata_prepare_download_file = 2132017601;
            init_odata_sending_store = 2132017602;
            init_odata_uploading = 2132017603;
            kb_size_unit = 2132017621;
            mb_size_unit = 2132017768;
        }

        private string() {
            //do nothing
        }

    }
}
