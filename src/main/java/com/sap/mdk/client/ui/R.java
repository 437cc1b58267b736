package com.sap.mdk.client.ui;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int max_width = 2130969654;
        public static final int ratio = 2130969892;

        private attr() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131099744;
        public static final int colorPrimary = 2131099748;
        public static final int colorPrimaryDark = 2131099749;
        public static final int colorPrimarySurface = 2131099750;
        public static final int colorSurface = 2131099751;
        public static final int negative_btn_text_color = 2131100515;
        public static final int normal_btn_text_color = 2131100516;
        public static final int popover_item_text_color = 2131100579;
        public static final int primary_btn_negative_color = 2131100582;
        public static final int sap_horizon_s0 = 2131100878;
        public static final int sap_horizon_t4 = 2131100880;
        public static final int secondary_btn_color = 2131100972;
        public static final int secondary_btn_negative_color = 2131100973;

        private color() {
        }
    }

    public static final class dimen {
        public static final int button_primary_icon_padding = 2131165352;
        public static final int button_primary_icon_text_padding = 2131165353;
        public static final int button_text_icon_padding = 2131165354;
        public static final int button_text_icon_text_padding = 2131165355;
        public static final int contained_button_icon_size = 2131165432;
        public static final int dialog_elevation = 2131165512;
        public static final int fab_margin = 2131165524;
        public static final int image_collection_view__horizontal_padding_tablet = 2131165646;
        public static final int image_collection_view_horizontal_padding = 2131165647;
        public static final int list_divider_padding = 2131165685;
        public static final int list_picker_prompt_horizontal_padding = 2131165699;
        public static final int popover_bottom_padding = 2131166513;
        public static final int popover_list_item_bottom_margin = 2131166514;
        public static final int popover_list_item_text_height = 2131166515;
        public static final int popover_list_item_top_margin = 2131166516;
        public static final int popover_title_bottom_margin = 2131166517;
        public static final int popover_title_height = 2131166518;
        public static final int popover_title_top_margin = 2131166519;
        public static final int section_after_footer_bottom_spacing = 2131166604;
        public static final int section_before_header_top_spacing = 2131166605;
        public static final int section_button_horizontal_layout_padding = 2131166606;
        public static final int section_button_horizontal_layout_recycle_view_padding = 2131166607;
        public static final int section_button_horizontal_padding = 2131166608;
        public static final int section_footer_attribute_horizontal_padding = 2131166609;
        public static final int section_footer_attribute_letter_spacing = 2131166610;
        public static final int section_footer_attribute_vertical_padding = 2131166611;
        public static final int section_footer_helper_text_size = 2131166612;
        public static final int section_footer_helper_vertical_padding = 2131166613;
        public static final int section_footer_title_horizontal_padding = 2131166614;
        public static final int section_footer_title_vertical_padding = 2131166615;
        public static final int section_header_button_horizontal_padding = 2131166617;
        public static final int section_header_button_vertical_padding = 2131166618;
        public static final int section_header_horizontal_padding = 2131166619;
        public static final int section_header_icon_size = 2131166620;
        public static final int section_header_icon_vertical_padding = 2131166621;
        public static final int section_header_item_horizontal_padding = 2131166622;
        public static final int section_header_title_vertical_padding = 2131166624;
        public static final int section_header_vertical_padding = 2131166626;
        public static final int section_horizontal_padding = 2131166627;
        public static final int section_text_height = 2131166628;
        public static final int section_vertical_padding = 2131166629;
        public static final int snackbar_elevation = 2131166685;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int graphic_cloud_3x = 2131230952;
        public static final int graphic_key_3x = 2131230953;
        public static final int ic_check_black_24dp = 2131230981;
        public static final int ic_cloud_download_24dp = 2131230993;
        public static final int ic_info_outline_black_24dp = 2131231024;
        public static final int ic_info_outline_blue_24dp = 2131231025;
        public static final int ic_launcher_background = 2131231033;
        public static final int ic_launcher_foreground = 2131231034;
        public static final int ic_open_in_new_24dp = 2131231055;
        public static final int ic_scan_24dp = 2131231856;
        public static final int ic_search = 2131231857;
        public static final int ic_search_24 = 2131231858;
        public static final int ic_search_black_24dp = 2131231860;
        public static final int ic_search_white = 2131231861;
        public static final int ic_sign_24dp = 2131231863;
        public static final int invalid_image = 2131231888;
        public static final int list_divider = 2131231892;
        public static final int mdk_message_rounded_corners_background = 2131231931;
        public static final int mdk_message_rounded_corners_background_window = 2131231932;
        public static final int mdk_rounded_corners_background = 2131231933;
        public static final int mdk_rounded_corners_transparent_background = 2131231934;
        public static final int mdk_snackbar_rounded_corners_background = 2131231935;

        private drawable() {
        }
    }

    public static final class font {
        public static final int f72_regular = 2131296263;

        private font() {
        }
    }

    public static final class id {
        public static final int CalendarSection = 2131361802;
        public static final int ExtensionFormCell = 2131361806;
        public static final int ExtensionSection = 2131361807;
        public static final int ImageSection = 2131361812;
        public static final int activity_indicator_textview = 2131361907;
        public static final int after_header_separator = 2131361918;
        public static final int after_header_separator_grid = 2131361919;
        public static final int after_header_separator_view = 2131361920;
        public static final int after_section_spacing = 2131361921;
        public static final int after_section_spacing_card = 2131361922;
        public static final int analyticChartCardView = 2131361930;
        public static final int analyticsContainer = 2131361931;
        public static final int app_bar = 2131361939;
        public static final int bar_chart = 2131361968;
        public static final int before_section_spacing = 2131361989;
        public static final int before_section_spacing_card = 2131361990;
        public static final int button = 2131362012;
        public static final int calendar_inner_view = 2131362016;
        public static final int cancel_menu_item = 2131362023;
        public static final int circular_indeterminate = 2131362062;
        public static final int collectionView = 2131362073;
        public static final int column_chart = 2131362075;
        public static final int compose_view = 2131362078;
        public static final int dataTable = 2131362136;
        public static final int divider = 2131362166;
        public static final int download_log_button = 2131362168;
        public static final int emptySectionText = 2131362187;
        public static final int empty_section = 2131362188;
        public static final int extension_placeholder = 2131362214;
        public static final int fast_filter_divider = 2131362217;
        public static final int footer = 2131362260;
        public static final int footer_placeholder = 2131362261;
        public static final int footer_stub = 2131362262;
        public static final int form_cell_extension_holder = 2131362264;
        public static final int fragmentContainer = 2131362267;
        public static final int header_logo = 2131362288;
        public static final int header_stub = 2131362289;
        public static final int imageView = 2131362309;
        public static final int image_section = 2131362310;
        public static final int itemIcon = 2131362329;
        public static final int itemTitle = 2131362330;
        public static final int kpi_header_section = 2131362337;
        public static final int launchScreen = 2131362340;
        public static final int line_chart = 2131362365;
        public static final int listView = 2131362371;
        public static final int list_picker_fragment_layout = 2131362376;
        public static final int mdk_attachment_form_cell = 2131362420;
        public static final int mdk_button_form_cell = 2131362421;
        public static final int mdk_button_section_cell = 2131362422;
        public static final int mdk_extension_cell = 2131362423;
        public static final int menu_search = 2131362424;
        public static final int object_header_chart_view = 2131362489;
        public static final int object_header_kpi_view = 2131362490;
        public static final int object_header_progress_bar = 2131362491;
        public static final int object_header_section = 2131362492;
        public static final int offlineInitSyncScreen = 2131362494;
        public static final int offlineNetworkErrorScreen = 2131362495;
        public static final int offlineTransactionIssueScreen = 2131362496;
        public static final int popoverList = 2131362567;
        public static final int popoverMessage = 2131362568;
        public static final int popoverTitle = 2131362569;
        public static final int profile_header_progress_bar = 2131362587;
        public static final int profile_header_section = 2131362588;
        public static final int qrcode_screen = 2131362620;
        public static final int recycle_view = 2131362627;
        public static final int sdk_banner = 2131362668;
        public static final int search = 2131362669;
        public static final int section_fast_filter = 2131362698;
        public static final int section_footer_attribute = 2131362699;
        public static final int section_footer_help = 2131362700;
        public static final int section_footer_layout = 2131362701;
        public static final int section_footer_title = 2131362702;
        public static final int section_header_grid = 2131362703;
        public static final int section_header_grid_layout = 2131362704;
        public static final int section_header_item_1 = 2131362705;
        public static final int section_header_item_2 = 2131362706;
        public static final int section_header_layout = 2131362707;
        public static final int section_list = 2131362708;
        public static final int section_search = 2131362709;
        public static final int separator = 2131362719;
        public static final int separator_above_footer = 2131362720;
        public static final int signature_capture_form_cell = 2131362746;
        public static final int signature_capture_fragment_layout = 2131362747;
        public static final int st_recycle_view = 2131362785;
        public static final int st_search = 2131362786;
        public static final int stepLaunchScreen = 2131362805;
        public static final int submit_menu_item = 2131362826;
        public static final int textView = 2131362857;
        public static final int text_button = 2131362859;
        public static final int textviewcpms = 2131362869;
        public static final int timeline_preview_section = 2131362872;
        public static final int timeline_section = 2131362873;
        public static final int toolbar = 2131362878;
        public static final int upload_overrides_json_button = 2131362902;

        private id() {
        }
    }

    public static final class integer {
        public static final int section_elevation = 2131427416;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_indicator_layout = 2131558442;
        public static final int activity_offline_no_network = 2131558445;
        public static final int activity_offline_transaction_issue = 2131558446;
        public static final int activity_open_document = 2131558447;
        public static final int activity_signature_capture_form_cell = 2131558453;
        public static final int activity_user_switch_sync_in_progress = 2131558455;
        public static final int activity_version_info = 2131558456;
        public static final int analytic_card_collection = 2131558458;
        public static final int attachment_form_cell = 2131558461;
        public static final int banner_control = 2131558467;
        public static final int barcode_dialog = 2131558468;
        public static final int base_collection_section = 2131558469;
        public static final int button_form_cell = 2131558472;
        public static final int button_form_cell_primary = 2131558473;
        public static final int button_form_cell_secondary = 2131558474;
        public static final int button_form_cell_text = 2131558475;
        public static final int button_primary = 2131558476;
        public static final int button_secondary = 2131558477;
        public static final int button_section = 2131558478;
        public static final int button_text = 2131558479;
        public static final int button_widget = 2131558480;
        public static final int calendar_section = 2131558481;
        public static final int chart_content_section = 2131558485;
        public static final int contact_table_section = 2131558499;
        public static final int content_chart_view = 2131558500;
        public static final int data_table_section = 2131558509;
        public static final int empty_section = 2131558531;
        public static final int extension_form_cell = 2131558533;
        public static final int extension_section = 2131558534;
        public static final int fast_filter_layout = 2131558535;
        public static final int form_cell_container = 2131558540;
        public static final int formcell_section = 2131558541;
        public static final int fragment_launch_screen = 2131558553;
        public static final int fragment_object_card_collection = 2131558558;
        public static final int grid_table_section = 2131558578;
        public static final int image_collection_section = 2131558581;
        public static final int image_section = 2131558583;
        public static final int key_value_section = 2131558586;
        public static final int kpi_header_section = 2131558587;
        public static final int kpi_section = 2131558588;
        public static final int lazy_loading_indicator_layout = 2131558589;
        public static final int list_picker_footer = 2131558592;
        public static final int list_picker_fragment_container = 2131558593;
        public static final int object_card_collection_section = 2131558669;
        public static final int object_collection_extension_cell = 2131558670;
        public static final int object_collection_section = 2131558671;
        public static final int object_header_detail_chart_view = 2131558672;
        public static final int object_header_detail_kpi_view = 2131558673;
        public static final int object_header_section = 2131558674;
        public static final int object_table_section = 2131558675;
        public static final int popover_dialog = 2131558681;
        public static final int popover_item = 2131558682;
        public static final int profile_header_section = 2131558699;
        public static final int retrieving_cpms_info = 2131558701;
        public static final int section_after_header_separator = 2131558713;
        public static final int section_after_header_separator_grid = 2131558714;
        public static final int section_after_header_separator_view = 2131558715;
        public static final int section_footer = 2131558716;
        public static final int section_footer_attribute = 2131558717;
        public static final int section_footer_helper = 2131558718;
        public static final int section_footer_layout = 2131558719;
        public static final int section_footer_title = 2131558720;
        public static final int section_header = 2131558721;
        public static final int section_header_footer_icon = 2131558722;
        public static final int section_header_footer_label = 2131558723;
        public static final int section_header_grid_layout = 2131558724;
        public static final int section_header_layout = 2131558725;
        public static final int section_search = 2131558726;
        public static final int sectioned_table = 2131558727;
        public static final int separator = 2131558731;
        public static final int separator_above_footer = 2131558732;
        public static final int signature_capture_fragment_container = 2131558733;
        public static final int simple_property_section = 2131558738;
        public static final int timeline_preview_section = 2131558741;
        public static final int timeline_section = 2131558742;

        private layout() {
        }
    }

    public static final class menu {
        public static final int actionbar_submit = 2131689472;
        public static final int actionbar_submit_cancel = 2131689473;
        public static final int menu_main = 2131689477;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_round = 2131755010;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int PEM_file_could_not_be_read = 2132017152;
        public static final int add_photo = 2132017207;
        public static final int authentication_failed_key = 2132017243;
        public static final int cancel = 2132017309;
        public static final int cancel_onboarding_action_cancel = 2132017311;
        public static final int cancel_onboarding_action_ok = 2132017312;
        public static final int cancel_onboarding_msg = 2132017313;
        public static final int cancel_sync_confirmation_message = 2132017314;
        public static final int cancel_sync_confirmation_title = 2132017315;
        public static final int clear = 2132017330;
        public static final int contact_cell_info_action_ok = 2132017374;
        public static final int contact_cell_info_action_title = 2132017375;
        public static final int continue_with_same_string = 2132017381;
        public static final int dialog_action_retry = 2132017466;
        public static final int done = 2132017471;
        public static final int download2_warning_message = 2132017472;
        public static final int download_logs_button = 2132017473;
        public static final int download_warning_message = 2132017474;
        public static final int file_provider = 2132017513;
        public static final int forgot_passcode = 2132017557;
        public static final int invalid_qr_message = 2132017616;
        public static final int invalid_qr_title = 2132017617;
        public static final int invalid_url_scheme = 2132017618;
        public static final int mdk_app_name = 2132017769;
        public static final int migration_info_toast = 2132017777;
        public static final int network_unreachable_key = 2132017847;
        public static final int onboarding_eula_reject_alert_no_btn = 2132017874;
        public static final int onboarding_eula_reject_alert_title = 2132017875;
        public static final int onboarding_eula_reject_alert_yes_btn = 2132017876;
        public static final int onboarding_eula_title = 2132017877;
        public static final int onboarding_passcode_fingerprint_reset = 2132017878;
        public static final int onboarding_passcode_max_attempts_reached = 2132017879;
        public static final int onboarding_passcode_reset_app = 2132017880;
        public static final int onboarding_retrieve_cpms_settings = 2132017881;
        public static final int onboarding_retrieve_cpms_settings_failed = 2132017882;
        public static final int open_document_image_description = 2132017884;
        public static final int popover_image_description = 2132017933;
        public static final int progress_indicator_full_format = 2132017968;
        public static final int reset_client = 2132018020;
        public static final int reset_client_cong_msg = 2132018021;
        public static final int reset_client_info_action_cancel = 2132018022;
        public static final int reset_client_info_action_ok = 2132018023;
        public static final int scan_button_string = 2132018032;
        public static final int scan_new_qr_code_string = 2132018033;
        public static final int select_file = 2132018044;
        public static final int select_option_string = 2132018045;
        public static final int server_unreachable_key = 2132018049;
        public static final int signature_captured = 2132018068;
        public static final int signature_verification_failed = 2132018070;
        public static final int signed_qr_required = 2132018071;
        public static final int take_photo = 2132018108;
        public static final int unsigned_qr_required = 2132018180;
        public static final int upload_overrides_json_button = 2132018183;
        public static final int upload_overrides_json_warning_message = 2132018184;
        public static final int verify_passcode_done_button = 2132018199;
        public static final int verify_passcode_fingerprint_detail_label = 2132018200;
        public static final int verify_passcode_fingerprint_headline = 2132018201;
        public static final int verify_passcode_instruction = 2132018202;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2132082699;
        public static final int AppTheme_NoActionBar = 2132082701;
        public static final int FioriAlertBodyStyleWindow = 2132082990;
        public static final int FioriButtonStyleWindow = 2132083006;
        public static final int FioriTheme_Onboarding_NoActionBar = 2132083081;
        public static final int MDKActionMenuTextAppearance = 2132083107;
        public static final int MDKActionbarStyle = 2132083109;
        public static final int MDKBanner = 2132083111;
        public static final int MDKBannerButton = 2132083112;
        public static final int MDKButton_Contained = 2132083113;
        public static final int MDKButton_Flat = 2132083114;
        public static final int MDKButton_Secondary = 2132083115;
        public static final int MDKDialogMobile = 2132083116;
        public static final int MDKDialogWindow = 2132083117;
        public static final int MDKListPickerStyle = 2132083118;
        public static final int MDKSignatureCaptureDialog = 2132083120;
        public static final int MDKTextAppearanceSubtitle1Window = 2132083122;
        public static final int MDK_FioriTheme_Onboarding_NoActionBar = 2132083106;
        public static final int OnboardingLogo = 2132083162;
        public static final int Theme_AppCompat_Translucent = 2132083542;

        private style() {
        }
    }

    public static final class styleable {
        public static final int RectangleLayout_max_width = 0;
        public static final int RectangleLayout_ratio = 1;
        public static final int[] RectangleLayout = new int[]{R.attr.max_width, R.attr.ratio};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int filepaths = 2132213760;

        private xml() {
        }
    }
}
