package com.melmevia.peer;

public final class R {
    private R() {}

    public static final class anim {

        public static final int fade_in = 0x7f010010;

        public static final int fade_out = 0x7f010011;

        public static final int hide_to_bottom = 0x7f010012;

        public static final int photo_dialog_in_anim = 0x7f010013;

        public static final int photo_dialog_out_anim = 0x7f010014;

        public static final int popupwindow_image_camera = 0x7f010019;

        public static final int show_from_bottom = 0x7f01001a;

        public static final int sobot_popupwindow_in = 0x7f01001b;

        public static final int sobot_popupwindow_out = 0x7f01001c;

        public static final int sweet_error_frame_in = 0x7f01001d;

        public static final int sweet_error_x_in = 0x7f01001e;

        public static final int sweet_modal_in = 0x7f01001f;

        public static final int sweet_modal_out = 0x7f010020;

        public static final int sweet_success_bow_roate = 0x7f010021;

        public static final int sweet_success_mask_layout = 0x7f010022;

        public static final int top_in = 0x7f010023;

        public static final int top_out = 0x7f010024;

        private anim() {}
    }

    public static final class array {

        public static final int labels = 0x7f030000;

        public static final int lunar_first_of_month = 0x7f030001;

        public static final int lunar_str = 0x7f030002;

        public static final int month_string_array = 0x7f030003;

        public static final int permissions = 0x7f030004;

        public static final int price_labels = 0x7f030005;

        public static final int solar_festival = 0x7f030006;

        public static final int solar_term = 0x7f030007;

        public static final int special_festivals = 0x7f030008;

        public static final int speed_labels = 0x7f030009;

        public static final int tradition_festival = 0x7f03000a;

        public static final int week_string_array = 0x7f03000b;

        public static final int year_view_week_string_array = 0x7f03000c;

        private array() {}
    }

    public static final class attr {

        public static final int RadianImageViewStyle = 0x7f040000;

        public static final int angle = 0x7f04002a;

        public static final int arrowDrawable = 0x7f04002b;

        public static final int arrowHeight = 0x7f04002d;

        public static final int arrowLocation = 0x7f04002e;

        public static final int arrowPosition = 0x7f04002f;

        public static final int arrowTint = 0x7f040031;

        public static final int arrowWidth = 0x7f040032;

        public static final int backgroundSelector = 0x7f04003a;

        public static final int border_color = 0x7f04004e;

        public static final int border_width = 0x7f04004f;

        public static final int bubbleColor = 0x7f04005e;

        public static final int circle = 0x7f04008b;

        public static final int cropBorderColor = 0x7f0400be;

        public static final int cropBorderWidth = 0x7f0400bf;

        public static final int cropFocusHeight = 0x7f0400c0;

        public static final int cropFocusWidth = 0x7f0400c1;

        public static final int cropMaskColor = 0x7f0400c2;

        public static final int cropStyle = 0x7f0400c3;

        public static final int dropDownListPaddingBottom = 0x7f0400d1;

        public static final int fromDeg = 0x7f040100;

        public static final int hideArrow = 0x7f040108;

        public static final int ios = 0x7f040125;

        public static final int leftSwipe = 0x7f040175;

        public static final int pivotX = 0x7f040202;

        public static final int pivotY = 0x7f040203;

        public static final int radius = 0x7f04020f;

        public static final int rollType = 0x7f040218;

        public static final int rt_editor_image_bottom = 0x7f040219;

        public static final int rt_editor_image_height = 0x7f04021a;

        public static final int rt_editor_text_color = 0x7f04021b;

        public static final int rt_editor_text_hint_color = 0x7f04021c;

        public static final int rt_editor_text_init_hint = 0x7f04021d;

        public static final int rt_editor_text_line_space = 0x7f04021e;

        public static final int rt_editor_text_size = 0x7f04021f;

        public static final int rt_view_image_bottom = 0x7f040220;

        public static final int rt_view_image_height = 0x7f040221;

        public static final int rt_view_text_color = 0x7f040222;

        public static final int rt_view_text_init_hint = 0x7f040223;

        public static final int rt_view_text_line_space = 0x7f040224;

        public static final int rt_view_text_size = 0x7f040225;

        public static final int saCancelTextColor = 0x7f040226;

        public static final int saCancelTextSize = 0x7f040227;

        public static final int saClearTextIcon = 0x7f040228;

        public static final int saEmptyIcon = 0x7f040229;

        public static final int saEmptyIconHeight = 0x7f04022a;

        public static final int saEmptyIconWidth = 0x7f04022b;

        public static final int saEmptyText = 0x7f04022c;

        public static final int saEmptyTextColor = 0x7f04022d;

        public static final int saEmptyTextSize = 0x7f04022e;

        public static final int saGridItemBackground = 0x7f04022f;

        public static final int saGridItemSpace = 0x7f040230;

        public static final int saIndexBarNormalTextColor = 0x7f040231;

        public static final int saIndexBarSelectedTextColor = 0x7f040232;

        public static final int saIndexBarTextSize = 0x7f040233;

        public static final int saListItemHeight = 0x7f040234;

        public static final int saListItemTextColor = 0x7f040235;

        public static final int saListItemTextSize = 0x7f040236;

        public static final int saOverlayBackground = 0x7f040237;

        public static final int saOverlayHeight = 0x7f040238;

        public static final int saOverlayTextColor = 0x7f040239;

        public static final int saOverlayTextSize = 0x7f04023a;

        public static final int saOverlayWidth = 0x7f04023b;

        public static final int saSearchCursorDrawable = 0x7f04023c;

        public static final int saSearchHintText = 0x7f04023d;

        public static final int saSearchHintTextColor = 0x7f04023e;

        public static final int saSearchTextColor = 0x7f04023f;

        public static final int saSearchTextSize = 0x7f040240;

        public static final int saSectionBackground = 0x7f040241;

        public static final int saSectionHeight = 0x7f040242;

        public static final int saSectionTextColor = 0x7f040243;

        public static final int saSectionTextSize = 0x7f040244;

        public static final int ssb_anim_duration = 0x7f040260;

        public static final int ssb_auto_adjust_section_mark = 0x7f040261;

        public static final int ssb_is_float_type = 0x7f040262;

        public static final int ssb_max = 0x7f040263;

        public static final int ssb_min = 0x7f040264;

        public static final int ssb_progress = 0x7f040265;

        public static final int ssb_second_track_color = 0x7f040266;

        public static final int ssb_second_track_size = 0x7f040267;

        public static final int ssb_section_count = 0x7f040268;

        public static final int ssb_section_text_color = 0x7f040269;

        public static final int ssb_section_text_interval = 0x7f04026a;

        public static final int ssb_section_text_position = 0x7f04026b;

        public static final int ssb_section_text_size = 0x7f04026c;

        public static final int ssb_seek_by_section = 0x7f04026d;

        public static final int ssb_show_progress_in_float = 0x7f04026e;

        public static final int ssb_show_section_mark = 0x7f04026f;

        public static final int ssb_show_section_text = 0x7f040270;

        public static final int ssb_show_sign = 0x7f040271;

        public static final int ssb_show_thumb_shadow = 0x7f040272;

        public static final int ssb_show_thumb_text = 0x7f040273;

        public static final int ssb_sides_labels = 0x7f040274;

        public static final int ssb_sign_arrow_autofloat = 0x7f040275;

        public static final int ssb_sign_arrow_height = 0x7f040276;

        public static final int ssb_sign_arrow_width = 0x7f040277;

        public static final int ssb_sign_border_color = 0x7f040278;

        public static final int ssb_sign_border_size = 0x7f040279;

        public static final int ssb_sign_color = 0x7f04027a;

        public static final int ssb_sign_height = 0x7f04027b;

        public static final int ssb_sign_round = 0x7f04027c;

        public static final int ssb_sign_show_border = 0x7f04027d;

        public static final int ssb_sign_text_color = 0x7f04027e;

        public static final int ssb_sign_text_size = 0x7f04027f;

        public static final int ssb_sign_width = 0x7f040280;

        public static final int ssb_text_space = 0x7f040281;

        public static final int ssb_thumb_bg_alpha = 0x7f040282;

        public static final int ssb_thumb_color = 0x7f040283;

        public static final int ssb_thumb_radius = 0x7f040284;

        public static final int ssb_thumb_radius_on_dragging = 0x7f040285;

        public static final int ssb_thumb_ratio = 0x7f040286;

        public static final int ssb_thumb_text_color = 0x7f040287;

        public static final int ssb_thumb_text_size = 0x7f040288;

        public static final int ssb_touch_to_seek = 0x7f040289;

        public static final int ssb_track_color = 0x7f04028a;

        public static final int ssb_track_size = 0x7f04028b;

        public static final int ssb_unusable_color = 0x7f04028c;

        public static final int swipeEnable = 0x7f04029e;

        public static final int textTint = 0x7f0402d8;

        public static final int toDeg = 0x7f0402f2;

        public static final int tsquare_dayBackground = 0x7f0402fc;

        public static final int tsquare_dayTextColor = 0x7f0402fd;

        public static final int tsquare_displayHeader = 0x7f0402fe;

        public static final int tsquare_dividerColor = 0x7f0402ff;

        public static final int tsquare_headerTextColor = 0x7f040300;

        public static final int tsquare_state_current_month = 0x7f040301;

        public static final int tsquare_state_deactivated = 0x7f040302;

        public static final int tsquare_state_highlighted = 0x7f040303;

        public static final int tsquare_state_range_first = 0x7f040304;

        public static final int tsquare_state_range_first_and_last = 0x7f040305;

        public static final int tsquare_state_range_last = 0x7f040306;

        public static final int tsquare_state_range_middle = 0x7f040307;

        public static final int tsquare_state_selectable = 0x7f040308;

        public static final int tsquare_state_today = 0x7f040309;

        public static final int tsquare_state_unavailable = 0x7f04030a;

        public static final int tsquare_titleTextColor = 0x7f04030b;

        private attr() {}
    }

    public static final class color {

        public static final int app_bg = 0x7f06001a;

        public static final int black = 0x7f06001f;

        public static final int blue = 0x7f060020;

        public static final int blue_btn_bg_color = 0x7f060021;

        public static final int blue_btn_bg_pressed_color = 0x7f060022;

        public static final int button_text_color = 0x7f06002b;

        public static final int c339edc = 0x7f06002c;

        public static final int c_333 = 0x7f06002d;

        public static final int c_666 = 0x7f06002e;

        public static final int c_888 = 0x7f06002f;

        public static final int c_999 = 0x7f060030;

        public static final int c_AAA = 0x7f060031;

        public static final int colorAccent = 0x7f060036;

        public static final int colorPrimary = 0x7f060037;

        public static final int colorPrimaryDark = 0x7f060038;

        public static final int color_60 = 0x7f060039;

        public static final int color_blue = 0x7f06003a;

        public static final int color_gray = 0x7f06003b;

        public static final int color_gray_light = 0x7f06003c;

        public static final int color_green = 0x7f06003d;

        public static final int color_red = 0x7f060040;

        public static final int color_red_light = 0x7f060041;

        public static final int d0eeff = 0x7f060042;

        public static final int error_stroke_color = 0x7f060056;

        public static final int f3 = 0x7f060057;

        public static final int f6fcff = 0x7f060058;

        public static final int float_transparent = 0x7f060059;

        public static final int gray_btn_bg_color = 0x7f06005c;

        public static final int gray_btn_bg_pressed_color = 0x7f06005d;

        public static final int ic_back_press = 0x7f060060;

        public static final int ip_camera_pre = 0x7f060061;

        public static final int ip_color_accent = 0x7f060062;

        public static final int ip_color_press = 0x7f060063;

        public static final int ip_color_primary = 0x7f060064;

        public static final int ip_color_primary_dark = 0x7f060065;

        public static final int ip_color_primary_trans = 0x7f060066;

        public static final int ip_text_primary_inverted = 0x7f060067;

        public static final int ip_text_secondary_inverted = 0x7f060068;

        public static final int markColor = 0x7f06006e;

        public static final int material_blue_grey_80 = 0x7f06006f;

        public static final int material_blue_grey_90 = 0x7f060071;

        public static final int material_blue_grey_95 = 0x7f060073;

        public static final int material_deep_teal_20 = 0x7f060075;

        public static final int material_deep_teal_50 = 0x7f060077;

        public static final int red_btn_bg_color = 0x7f0600b2;

        public static final int red_btn_bg_pressed_color = 0x7f0600b3;

        public static final int red_normal = 0x7f0600b4;

        public static final int red_pressed = 0x7f0600b5;

        public static final int sa_color_gray = 0x7f0600b8;

        public static final int sa_color_gray_dark = 0x7f0600b9;

        public static final int sa_color_gray_deep = 0x7f0600ba;

        public static final int sa_color_gray_light = 0x7f0600bb;

        public static final int sa_color_section_bg = 0x7f0600bc;

        public static final int send_button_bg = 0x7f0600c1;

        public static final int success_stroke_color = 0x7f0600c2;

        public static final int sweet_dialog_bg_color = 0x7f0600c3;

        public static final int tab_div = 0x7f0600ca;

        public static final int text_color = 0x7f0600cb;

        public static final int title_bg = 0x7f0600cc;

        public static final int trans_success_stroke_color = 0x7f0600cf;

        public static final int translucent_00_color = 0x7f0600d0;

        public static final int translucent_05_color = 0x7f0600d1;

        public static final int translucent_100_color = 0x7f0600d2;

        public static final int translucent_10_color = 0x7f0600d3;

        public static final int translucent_15_color = 0x7f0600d4;

        public static final int translucent_20_color = 0x7f0600d5;

        public static final int translucent_25_color = 0x7f0600d6;

        public static final int translucent_30_color = 0x7f0600d7;

        public static final int translucent_35_color = 0x7f0600d8;

        public static final int translucent_40_color = 0x7f0600d9;

        public static final int translucent_45_color = 0x7f0600da;

        public static final int translucent_50_color = 0x7f0600db;

        public static final int translucent_55_color = 0x7f0600dc;

        public static final int translucent_60_color = 0x7f0600dd;

        public static final int translucent_65_color = 0x7f0600de;

        public static final int translucent_70_color = 0x7f0600df;

        public static final int translucent_75_color = 0x7f0600e0;

        public static final int translucent_80_color = 0x7f0600e1;

        public static final int translucent_85_color = 0x7f0600e2;

        public static final int translucent_90_color = 0x7f0600e3;

        public static final int translucent_95_color = 0x7f0600e4;

        public static final int warning_stroke_color = 0x7f0600e5;

        public static final int white = 0x7f0600e6;

        public static final int xt_bg = 0x7f0600e7;

        private color() {}
    }

    public static final class dimen {

        public static final int activity_horizontal_margin = 0x7f07004b;

        public static final int activity_vertical_margin = 0x7f07004c;

        public static final int alert_width = 0x7f07004d;

        public static final int btn_height = 0x7f07004e;

        public static final int calendar_day_headers_paddingbottom = 0x7f07004f;

        public static final int calendar_month_title_bottommargin = 0x7f070050;

        public static final int calendar_month_topmargin = 0x7f070051;

        public static final int calendar_text_large = 0x7f070052;

        public static final int calendar_text_medium = 0x7f070053;

        public static final int calendar_text_small = 0x7f070054;

        public static final int common_circle_width = 0x7f070058;

        public static final int def_height = 0x7f070060;

        public static final int dp_10 = 0x7f07008f;

        public static final int dp_4 = 0x7f070090;

        public static final int dp_40 = 0x7f070091;

        public static final int dp_70 = 0x7f070092;

        public static final int one_and_a_half_grid_unit = 0x7f0700f0;

        public static final int progress_circle_radius = 0x7f0700f6;

        public static final int sa_cancel_text_size = 0x7f0700f7;

        public static final int sa_default_padding = 0x7f0700f8;

        public static final int sa_empty_icon_height = 0x7f0700f9;

        public static final int sa_empty_icon_width = 0x7f0700fa;

        public static final int sa_empty_text_size = 0x7f0700fb;

        public static final int sa_grid_item_padding = 0x7f0700fc;

        public static final int sa_grid_item_space = 0x7f0700fd;

        public static final int sa_index_bar_text_size = 0x7f0700fe;

        public static final int sa_index_bar_width = 0x7f0700ff;

        public static final int sa_list_item_height = 0x7f070100;

        public static final int sa_list_item_text_size = 0x7f070101;

        public static final int sa_overlay_height = 0x7f070102;

        public static final int sa_overlay_text_size = 0x7f070103;

        public static final int sa_overlay_width = 0x7f070104;

        public static final int sa_search_text_size = 0x7f070105;

        public static final int sa_section_height = 0x7f070106;

        public static final int sa_section_text_size = 0x7f070107;

        public static final int sp_14 = 0x7f070108;

        public static final int text_10 = 0x7f07010d;

        public static final int text_11 = 0x7f07010e;

        public static final int text_12 = 0x7f07010f;

        public static final int text_13 = 0x7f070110;

        public static final int text_14 = 0x7f070111;

        public static final int text_15 = 0x7f070112;

        public static final int text_16 = 0x7f070113;

        public static final int text_17 = 0x7f070114;

        public static final int text_18 = 0x7f070115;

        public static final int text_19 = 0x7f070116;

        public static final int text_20 = 0x7f070117;

        public static final int text_22 = 0x7f070118;

        public static final int text_23 = 0x7f070119;

        public static final int text_25 = 0x7f07011a;

        public static final int text_26 = 0x7f07011b;

        public static final int text_30 = 0x7f07011c;

        public static final int text_32 = 0x7f07011d;

        public static final int text_34 = 0x7f07011e;

        public static final int text_35 = 0x7f07011f;

        public static final int text_40 = 0x7f070120;

        public static final int text_45 = 0x7f070121;

        public static final int text_50 = 0x7f070122;

        public static final int text_60 = 0x7f070123;

        public static final int text_8 = 0x7f070124;

        public static final int text_80 = 0x7f070125;

        public static final int text_9 = 0x7f070126;

        public static final int text_space = 0x7f070127;

        public static final int three_grid_unit = 0x7f070128;

        public static final int toolbar_padding_top = 0x7f070129;

        private dimen() {}
    }

    public static final class drawable {

        public static final int anim_left_yuyin = 0x7f08005a;

        public static final int anim_right_yuyin = 0x7f08005b;

        public static final int bg_btn_dis = 0x7f08005e;

        public static final int bg_btn_nor = 0x7f08005f;

        public static final int bg_btn_pre = 0x7f080060;

        public static final int bg_folder_item = 0x7f080061;

        public static final int bg_image_folder = 0x7f080062;

        public static final int bg_tab_border_selecter = 0x7f080063;

        public static final int broadcast_new_message_bg = 0x7f080065;

        public static final int button_blue_bg = 0x7f080068;

        public static final int button_blue_line_bg = 0x7f080069;

        public static final int button_hint_text = 0x7f08006a;

        public static final int button_lock_location_bg = 0x7f08006b;

        public static final int button_red_bg = 0x7f08006c;

        public static final int button_search_bg = 0x7f08006d;

        public static final int button_white_bg = 0x7f08006e;

        public static final int calendar_bg_selector = 0x7f08006f;

        public static final int cancle_bg = 0x7f080070;

        public static final int captain_bg = 0x7f080071;

        public static final int chat_left_bg = 0x7f080072;

        public static final int chat_right_bg = 0x7f080073;

        public static final int check_right_btn = 0x7f080074;

        public static final int check_right_btn_left_radius = 0x7f080075;

        public static final int checkbox_style = 0x7f080076;

        public static final int checkbox_styles = 0x7f080077;

        public static final int creat_log_img_bg = 0x7f080078;

        public static final int custom_img = 0x7f080079;

        public static final int day_text_selector = 0x7f08007a;

        public static final int dialog_app_bg = 0x7f080081;

        public static final int dialog_bg = 0x7f080082;

        public static final int dialog_bgs = 0x7f080083;

        public static final int dialog_button_1 = 0x7f080084;

        public static final int dialog_button_2 = 0x7f080085;

        public static final int dialog_button_2_left_radius = 0x7f080086;

        public static final int dialog_item_bg_only = 0x7f080087;

        public static final int dialog_left_btn = 0x7f080088;

        public static final int dialog_left_btn_press = 0x7f080089;

        public static final int dialog_left_text_press = 0x7f08008a;

        public static final int dialog_right_text_press = 0x7f08008b;

        public static final int dialog_white_bg = 0x7f08008c;

        public static final int drop_down_shadow = 0x7f08008d;

        public static final int ic_arrow_back = 0x7f08008f;

        public static final int ic_cover_shade = 0x7f080090;

        public static final int ic_default_image = 0x7f080091;

        public static final int ic_launcher_background = 0x7f080093;

        public static final int ic_loading = 0x7f080094;

        public static final int ic_vector_check = 0x7f080098;

        public static final int ic_vector_delete = 0x7f080099;

        public static final int icon_start1 = 0x7f08009a;

        public static final int icon_start2 = 0x7f08009b;

        public static final int icon_start3 = 0x7f08009c;

        public static final int icon_start4 = 0x7f08009d;

        public static final int icon_start5 = 0x7f08009e;

        public static final int jpush_ic_richpush_actionbar_back = 0x7f0800a3;

        public static final int jpush_ic_richpush_actionbar_divider = 0x7f0800a4;

        public static final int jpush_richpush_btn_selector = 0x7f0800a6;

        public static final int jpush_richpush_progressbar = 0x7f0800a7;

        public static final int ll_customer_normal = 0x7f0800a8;

        public static final int ll_customer_selected = 0x7f0800a9;

        public static final int ll_customer_selector = 0x7f0800aa;

        public static final int login_button_bg = 0x7f0800ab;

        public static final int manager_bg = 0x7f0800ac;

        public static final int map_message_bg = 0x7f0800ad;

        public static final int mark_bg = 0x7f0800c1;

        public static final int num_bg = 0x7f0800d4;

        public static final int pb_default = 0x7f0800d5;

        public static final int photo_choose_bg = 0x7f0800d6;

        public static final int progress_color = 0x7f0800d7;

        public static final int progress_color_normal = 0x7f0800d8;

        public static final int right_btn = 0x7f0800dc;

        public static final int right_btn_left_radius = 0x7f0800dd;

        public static final int sa_grid_item_bg = 0x7f0800de;

        public static final int sa_overlay_bg = 0x7f0800df;

        public static final int sa_sidebar_show_bg = 0x7f0800e0;

        public static final int score_init_progressbar = 0x7f0800e1;

        public static final int search_bg = 0x7f0800e2;

        public static final int search_location_bg = 0x7f0800e3;

        public static final int select_dialog_item_bg_buttom = 0x7f0800e4;

        public static final int select_dialog_item_bg_center = 0x7f0800e5;

        public static final int select_dialog_item_bg_top = 0x7f0800e6;

        public static final int selector = 0x7f0800e7;

        public static final int selector_back_press = 0x7f0800e8;

        public static final int selector_grid_camera_bg = 0x7f0800e9;

        public static final int selector_item_checked = 0x7f0800ea;

        public static final int selector_red = 0x7f0800ec;

        public static final int selector_top_ok = 0x7f0800ed;

        public static final int selector_voice_line = 0x7f0800ee;

        public static final int shap_header_toast_background = 0x7f0800ef;

        public static final int shape_progress = 0x7f0800f0;

        public static final int skip_button_bg = 0x7f0800f1;

        public static final int spinner_drawable = 0x7f0800f2;

        public static final int state_deactivated = 0x7f0800f3;

        public static final int state_range_middle = 0x7f0800f4;

        public static final int state_range_middle_unavailable = 0x7f0800f5;

        public static final int state_selected_first = 0x7f0800f6;

        public static final int state_selected_first_and_last = 0x7f0800f7;

        public static final int state_selected_last = 0x7f0800f8;

        public static final int state_unavailable = 0x7f0800f9;

        public static final int sweet_blue_button_background = 0x7f0800fa;

        public static final int sweet_dialog_background = 0x7f0800fb;

        public static final int sweet_error_center_x = 0x7f0800fc;

        public static final int sweet_error_circle = 0x7f0800fd;

        public static final int sweet_gray_button_background = 0x7f0800fe;

        public static final int sweet_red_button_background = 0x7f0800ff;

        public static final int sweet_success_bow = 0x7f080100;

        public static final int sweet_success_circle = 0x7f080101;

        public static final int sweet_warning_circle = 0x7f080102;

        public static final int sweet_warning_sigh = 0x7f080103;

        public static final int tab_broadcast_selector = 0x7f080104;

        public static final int tab_find_selector = 0x7f080105;

        public static final int tab_home_selector = 0x7f080106;

        public static final int tab_me_selector = 0x7f080107;

        public static final int team_classify_select_bg = 0x7f080108;

        public static final int team_classify_unselect_bg = 0x7f080109;

        public static final int toast_shape = 0x7f08010a;

        public static final int tv_tab_selector = 0x7f08010d;

        public static final int umeng_socialize_back_icon = 0x7f08010e;

        public static final int umeng_socialize_btn_bg = 0x7f08010f;

        public static final int umeng_socialize_copy = 0x7f080110;

        public static final int umeng_socialize_copyurl = 0x7f080111;

        public static final int umeng_socialize_delete = 0x7f080112;

        public static final int umeng_socialize_edit_bg = 0x7f080113;

        public static final int umeng_socialize_fav = 0x7f080114;

        public static final int umeng_socialize_menu_default = 0x7f080115;

        public static final int umeng_socialize_more = 0x7f080116;

        public static final int umeng_socialize_qq = 0x7f080117;

        public static final int umeng_socialize_qzone = 0x7f080118;

        public static final int umeng_socialize_share_music = 0x7f080119;

        public static final int umeng_socialize_share_video = 0x7f08011a;

        public static final int umeng_socialize_share_web = 0x7f08011b;

        public static final int umeng_socialize_sina = 0x7f08011c;

        public static final int umeng_socialize_wechat = 0x7f08011d;

        public static final int umeng_socialize_wxcircle = 0x7f08011e;

        public static final int voice_left = 0x7f08011f;

        public static final int zone_show_bg = 0x7f080123;

        private drawable() {}
    }

    public static final class id {

        public static final int actionbarLayoutId = 0x7f09001c;

        public static final int basic_test = 0x7f09002d;

        public static final int below_section_mark = 0x7f09002f;

        public static final int bottom = 0x7f090032;

        public static final int bottom_bar = 0x7f090033;

        public static final int bottom_sides = 0x7f090034;

        public static final int btn_back = 0x7f090037;

        public static final int btn_del = 0x7f090039;

        public static final int btn_ok = 0x7f09003a;

        public static final int btn_preview = 0x7f09003d;

        public static final int calendar_grid = 0x7f090040;

        public static final int camera = 0x7f090041;

        public static final int cancel_btn = 0x7f090043;

        public static final int cancel_button = 0x7f090044;

        public static final int cb_check = 0x7f090045;

        public static final int cb_origin = 0x7f090046;

        public static final int checkView = 0x7f09004d;

        public static final int circle = 0x7f090050;

        public static final int confirm_btn = 0x7f090056;

        public static final int confirm_button = 0x7f090057;

        public static final int content = 0x7f090059;

        public static final int content_text = 0x7f09005c;

        public static final int cp_list_item_name = 0x7f090060;

        public static final int custom_image = 0x7f090063;

        public static final int custom_img_test = 0x7f090064;

        public static final int cv_crop_image = 0x7f090065;

        public static final int day_view_adapter_class = 0x7f090067;

        public static final int dialog_item_bt = 0x7f09006f;

        public static final int dialog_list = 0x7f090070;

        public static final int dm_rl_bg = 0x7f090074;

        public static final int dm_rl_bg2 = 0x7f090075;

        public static final int dm_tv_txt = 0x7f090076;

        public static final int dm_tv_txt2 = 0x7f090077;

        public static final int edit_imageView = 0x7f090078;

        public static final int error_frame = 0x7f09007e;

        public static final int error_text_test = 0x7f09007f;

        public static final int error_x = 0x7f090080;

        public static final int footer_bar = 0x7f09008d;

        public static final int fullWebView = 0x7f090090;

        public static final int header_toast_re = 0x7f090096;

        public static final int high_light_view = 0x7f090097;

        public static final int id_city = 0x7f09009d;

        public static final int id_district = 0x7f09009e;

        public static final int id_province = 0x7f09009f;

        public static final int image = 0x7f0900a1;

        public static final int imageView1 = 0x7f0900a2;

        public static final int image_close = 0x7f0900a3;

        public static final int imgRichpushBtnBack = 0x7f0900a6;

        public static final int imgView = 0x7f0900a7;

        public static final int indicator = 0x7f0900aa;

        public static final int item_city_name_tv = 0x7f0900b1;

        public static final int iv_cover = 0x7f0900b3;

        public static final int iv_folder_check = 0x7f0900b4;

        public static final int iv_img = 0x7f0900b5;

        public static final int iv_thumb = 0x7f0900b6;

        public static final int layBackground = 0x7f0900b9;

        public static final int layLoadingInfo = 0x7f0900ba;

        public static final int layNoData = 0x7f0900bb;

        public static final int layout = 0x7f0900bc;

        public static final int lblContent = 0x7f0900bd;

        public static final int lblImageview = 0x7f0900be;

        public static final int lblText = 0x7f0900bf;

        public static final int lblTitle = 0x7f0900c0;

        public static final int lblTitle1 = 0x7f0900c1;

        public static final int left = 0x7f0900c2;

        public static final int listView = 0x7f0900c6;

        public static final int ll_dir = 0x7f0900c8;

        public static final int ll_title = 0x7f0900c9;

        public static final int ll_title_background = 0x7f0900ca;

        public static final int loading = 0x7f0900ce;

        public static final int logo_img = 0x7f0900d4;

        public static final int lstItem = 0x7f0900d5;

        public static final int mAudioRecordButton = 0x7f0900d6;

        public static final int mBaiduMapView = 0x7f0900d7;

        public static final int mBtnCancle = 0x7f0900d8;

        public static final int mBtnChat = 0x7f0900d9;

        public static final int mBtnChatHistory = 0x7f0900da;

        public static final int mBtnClean = 0x7f0900db;

        public static final int mBtnDelete = 0x7f0900dc;

        public static final int mBtnDissolve = 0x7f0900dd;

        public static final int mBtnExit = 0x7f0900de;

        public static final int mBtnLock = 0x7f0900df;

        public static final int mBtnReport = 0x7f0900e0;

        public static final int mBtnSearch = 0x7f0900e1;

        public static final int mBtnSearchs = 0x7f0900e2;

        public static final int mBtnSend = 0x7f0900e3;

        public static final int mBtnSendCode = 0x7f0900e4;

        public static final int mBtnSub = 0x7f0900e5;

        public static final int mBtnSubmit = 0x7f0900e6;

        public static final int mBtnSure = 0x7f0900e7;

        public static final int mBtnVerify = 0x7f0900e8;

        public static final int mBtn_Cancel = 0x7f0900e9;

        public static final int mCalendarPickerView = 0x7f0900ea;

        public static final int mCbAgree = 0x7f0900eb;

        public static final int mCbMessageFree = 0x7f0900ec;

        public static final int mCbShowNickName = 0x7f0900ed;

        public static final int mCbTop = 0x7f0900ee;

        public static final int mEditText = 0x7f0900ef;

        public static final int mEtAddress = 0x7f0900f0;

        public static final int mEtChatContent = 0x7f0900f1;

        public static final int mEtCode = 0x7f0900f2;

        public static final int mEtComment = 0x7f0900f3;

        public static final int mEtContent = 0x7f0900f4;

        public static final int mEtIntro = 0x7f0900f5;

        public static final int mEtName = 0x7f0900f6;

        public static final int mEtNewPass = 0x7f0900f7;

        public static final int mEtOldPass = 0x7f0900f8;

        public static final int mEtPassWord = 0x7f0900f9;

        public static final int mEtPhone = 0x7f0900fa;

        public static final int mEtReNewPass = 0x7f0900fb;

        public static final int mEtRePassWord = 0x7f0900fc;

        public static final int mEtSearch = 0x7f0900fd;

        public static final int mEtTitle = 0x7f0900fe;

        public static final int mFly1 = 0x7f0900ff;

        public static final int mFly2 = 0x7f090100;

        public static final int mFly3 = 0x7f090101;

        public static final int mFly4 = 0x7f090102;

        public static final int mFrameLayout1 = 0x7f090103;

        public static final int mFrameLayout2 = 0x7f090104;

        public static final int mGroupSchedule = 0x7f090105;

        public static final int mHideGroupInfoBtn = 0x7f090106;

        public static final int mIv = 0x7f090107;

        public static final int mIvClose = 0x7f090108;

        public static final int mIvCollect = 0x7f090109;

        public static final int mIvComment = 0x7f09010a;

        public static final int mIvCover = 0x7f09010b;

        public static final int mIvCoverLeft = 0x7f09010c;

        public static final int mIvCoverRight = 0x7f09010d;

        public static final int mIvDistance = 0x7f09010e;

        public static final int mIvEmoji = 0x7f09010f;

        public static final int mIvHead = 0x7f090110;

        public static final int mIvHeat = 0x7f090111;

        public static final int mIvHide = 0x7f090112;

        public static final int mIvImg = 0x7f090113;

        public static final int mIvLeft = 0x7f090114;

        public static final int mIvLike = 0x7f090115;

        public static final int mIvLocation = 0x7f090116;

        public static final int mIvLogo = 0x7f090117;

        public static final int mIvMapLeft = 0x7f090118;

        public static final int mIvMapRight = 0x7f090119;

        public static final int mIvMark = 0x7f09011a;

        public static final int mIvMore = 0x7f09011b;

        public static final int mIvPicture = 0x7f09011c;

        public static final int mIvQQ = 0x7f09011d;

        public static final int mIvRight = 0x7f09011e;

        public static final int mIvSelect = 0x7f09011f;

        public static final int mIvSelectDialog = 0x7f090120;

        public static final int mIvSex = 0x7f090121;

        public static final int mIvShieldingMessage = 0x7f090122;

        public static final int mIvShowCode = 0x7f090123;

        public static final int mIvSina = 0x7f090124;

        public static final int mIvTab = 0x7f090125;

        public static final int mIvTime = 0x7f090126;

        public static final int mIvType = 0x7f090127;

        public static final int mIvVoice = 0x7f090128;

        public static final int mIvWeChat = 0x7f090129;

        public static final int mIvZan = 0x7f09012a;

        public static final int mLayAddManager = 0x7f09012b;

        public static final int mLayAddress = 0x7f09012c;

        public static final int mLayAssignment = 0x7f09012d;

        public static final int mLayBottom = 0x7f09012e;

        public static final int mLayCallUp = 0x7f09012f;

        public static final int mLayChangeMobile = 0x7f090130;

        public static final int mLayChangePass = 0x7f090131;

        public static final int mLayChatMore = 0x7f090132;

        public static final int mLayClassify = 0x7f090133;

        public static final int mLayCleanCache = 0x7f090134;

        public static final int mLayCollect = 0x7f090135;

        public static final int mLayContentAndVoiceLeft = 0x7f090136;

        public static final int mLayContentAndVoiceRight = 0x7f090137;

        public static final int mLayDelete = 0x7f090138;

        public static final int mLayDialog = 0x7f090139;

        public static final int mLayDissolve = 0x7f09013a;

        public static final int mLayDistance = 0x7f09013b;

        public static final int mLayDonate = 0x7f09013c;

        public static final int mLayEmoji = 0x7f09013d;

        public static final int mLayGrade = 0x7f09013e;

        public static final int mLayGroup = 0x7f09013f;

        public static final int mLayHead = 0x7f090140;

        public static final int mLayHeat = 0x7f090141;

        public static final int mLayIntro = 0x7f090142;

        public static final int mLayLeft = 0x7f090143;

        public static final int mLayLike = 0x7f090144;

        public static final int mLayLocation = 0x7f090145;

        public static final int mLayLog = 0x7f090146;

        public static final int mLayLogOff = 0x7f090147;

        public static final int mLayLogo = 0x7f090148;

        public static final int mLayLogs = 0x7f090149;

        public static final int mLayMapLeft = 0x7f09014a;

        public static final int mLayMapRight = 0x7f09014b;

        public static final int mLayMenu = 0x7f09014c;

        public static final int mLayMore = 0x7f09014d;

        public static final int mLayMsg = 0x7f09014e;

        public static final int mLayMyTeam = 0x7f09014f;

        public static final int mLayName = 0x7f090150;

        public static final int mLayNewMessage = 0x7f090151;

        public static final int mLayNewMessages = 0x7f090152;

        public static final int mLayOrder = 0x7f090153;

        public static final int mLayPerson = 0x7f090154;

        public static final int mLayPhotoAlbum = 0x7f090155;

        public static final int mLayRegion = 0x7f090156;

        public static final int mLayRelease = 0x7f090157;

        public static final int mLayReport = 0x7f090158;

        public static final int mLayRight = 0x7f090159;

        public static final int mLaySchedule = 0x7f09015a;

        public static final int mLaySchedules = 0x7f09015b;

        public static final int mLayScore = 0x7f09015c;

        public static final int mLaySetting = 0x7f09015d;

        public static final int mLaySex = 0x7f09015e;

        public static final int mLayShare = 0x7f09015f;

        public static final int mLayShield = 0x7f090160;

        public static final int mLayStatus = 0x7f090161;

        public static final int mLayTeamManage = 0x7f090162;

        public static final int mLayTeamManager = 0x7f090163;

        public static final int mLayTeamManagers = 0x7f090164;

        public static final int mLayTime = 0x7f090165;

        public static final int mLayTop = 0x7f090166;

        public static final int mLayType = 0x7f090167;

        public static final int mLayTypes = 0x7f090168;

        public static final int mLayVersion = 0x7f090169;

        public static final int mLayVoiceLeft = 0x7f09016a;

        public static final int mLayVoiceRight = 0x7f09016b;

        public static final int mLayVoiceSingerLeft = 0x7f09016c;

        public static final int mLayVoiceSingerRight = 0x7f09016d;

        public static final int mLayZan = 0x7f09016e;

        public static final int mLayout = 0x7f09016f;

        public static final int mLayout1 = 0x7f090170;

        public static final int mLayoutAgree = 0x7f090171;

        public static final int mLayoutMessage = 0x7f090172;

        public static final int mLayoutMore = 0x7f090173;

        public static final int mLayoutType = 0x7f090174;

        public static final int mMainLayout = 0x7f090175;

        public static final int mMapBoxMapView = 0x7f090176;

        public static final int mMapView = 0x7f090177;

        public static final int mProgress1 = 0x7f090178;

        public static final int mProgress2 = 0x7f090179;

        public static final int mProgress3 = 0x7f09017a;

        public static final int mProgress4 = 0x7f09017b;

        public static final int mProgress5 = 0x7f09017c;

        public static final int mRatingBar = 0x7f09017d;

        public static final int mRecycler = 0x7f09017e;

        public static final int mRecyclerView = 0x7f09017f;

        public static final int mRecyclerView1 = 0x7f090180;

        public static final int mRecyclerView2 = 0x7f090181;

        public static final int mRecyclerView3 = 0x7f090182;

        public static final int mRecyclerView4 = 0x7f090183;

        public static final int mRlyLocation = 0x7f090184;

        public static final int mRootRecyclerView = 0x7f090185;

        public static final int mShowGroupInfoBtn = 0x7f090186;

        public static final int mSideBar = 0x7f090187;

        public static final int mSideIndexBar = 0x7f090188;

        public static final int mSpinner = 0x7f090189;

        public static final int mSubRecyclerView = 0x7f09018a;

        public static final int mSwipeRefresh = 0x7f09018b;

        public static final int mSwipeRefreshLayout = 0x7f09018c;

        public static final int mTVDialog = 0x7f09018d;

        public static final int mTabLayout = 0x7f09018e;

        public static final int mTeensMode = 0x7f09018f;

        public static final int mTeensModeSwitch = 0x7f090190;

        public static final int mTextView = 0x7f090191;

        public static final int mToolbar = 0x7f090192;

        public static final int mTvAddress = 0x7f090193;

        public static final int mTvAddressLeft = 0x7f090194;

        public static final int mTvAddressRight = 0x7f090195;

        public static final int mTvAgreement = 0x7f090196;

        public static final int mTvAliNumber = 0x7f090197;

        public static final int mTvAmount = 0x7f090198;

        public static final int mTvAssignment = 0x7f090199;

        public static final int mTvAt = 0x7f09019a;

        public static final int mTvBirthday = 0x7f09019b;

        public static final int mTvCache = 0x7f09019c;

        public static final int mTvCancel = 0x7f09019d;

        public static final int mTvCategory = 0x7f09019e;

        public static final int mTvCheck = 0x7f09019f;

        public static final int mTvCity = 0x7f0901a0;

        public static final int mTvClassify = 0x7f0901a1;

        public static final int mTvCode = 0x7f0901a2;

        public static final int mTvCollect = 0x7f0901a3;

        public static final int mTvCollectNum = 0x7f0901a4;

        public static final int mTvComment = 0x7f0901a5;

        public static final int mTvCommentNum = 0x7f0901a6;

        public static final int mTvComment_Sub = 0x7f0901a7;

        public static final int mTvConfirm = 0x7f0901a8;

        public static final int mTvContent = 0x7f0901a9;

        public static final int mTvContentLeft = 0x7f0901aa;

        public static final int mTvContentRight = 0x7f0901ab;

        public static final int mTvContents = 0x7f0901ac;

        public static final int mTvCopy = 0x7f0901ad;

        public static final int mTvCount_collect = 0x7f0901ae;

        public static final int mTvCount_group = 0x7f0901af;

        public static final int mTvCount_order = 0x7f0901b0;

        public static final int mTvCount_post = 0x7f0901b1;

        public static final int mTvCreate_time = 0x7f0901b2;

        public static final int mTvDays = 0x7f0901b3;

        public static final int mTvDelete = 0x7f0901b4;

        public static final int mTvDeleteMember = 0x7f0901b5;

        public static final int mTvDistance = 0x7f0901b6;

        public static final int mTvEdit = 0x7f0901b7;

        public static final int mTvEndTime = 0x7f0901b8;

        public static final int mTvEvaluate = 0x7f0901b9;

        public static final int mTvFindPass = 0x7f0901ba;

        public static final int mTvGroup = 0x7f0901bb;

        public static final int mTvHeat = 0x7f0901bc;

        public static final int mTvIntro = 0x7f0901bd;

        public static final int mTvIssue = 0x7f0901be;

        public static final int mTvLike = 0x7f0901bf;

        public static final int mTvLikeNum = 0x7f0901c0;

        public static final int mTvLocation = 0x7f0901c1;

        public static final int mTvLocationLeft = 0x7f0901c2;

        public static final int mTvLocationRight = 0x7f0901c3;

        public static final int mTvLocations = 0x7f0901c4;

        public static final int mTvLockMessage = 0x7f0901c5;

        public static final int mTvLogin = 0x7f0901c6;

        public static final int mTvLook = 0x7f0901c7;

        public static final int mTvMan = 0x7f0901c8;

        public static final int mTvMe = 0x7f0901c9;

        public static final int mTvMessage = 0x7f0901ca;

        public static final int mTvMessageContent = 0x7f0901cb;

        public static final int mTvMessageTitle = 0x7f0901cc;

        public static final int mTvMobile = 0x7f0901cd;

        public static final int mTvMore = 0x7f0901ce;

        public static final int mTvName = 0x7f0901cf;

        public static final int mTvNameLeft = 0x7f0901d0;

        public static final int mTvNameRight = 0x7f0901d1;

        public static final int mTvNewestMessgae = 0x7f0901d2;

        public static final int mTvNext = 0x7f0901d3;

        public static final int mTvNickName = 0x7f0901d4;

        public static final int mTvNumber = 0x7f0901d5;

        public static final int mTvOpen = 0x7f0901d6;

        public static final int mTvOrderTime = 0x7f0901d7;

        public static final int mTvOverlay = 0x7f0901d8;

        public static final int mTvPhone = 0x7f0901d9;

        public static final int mTvPhoto = 0x7f0901da;

        public static final int mTvPicture = 0x7f0901db;

        public static final int mTvPost = 0x7f0901dc;

        public static final int mTvPrivacy = 0x7f0901dd;

        public static final int mTvProtocol = 0x7f0901de;

        public static final int mTvPublish = 0x7f0901df;

        public static final int mTvQQ = 0x7f0901e0;

        public static final int mTvQQZone = 0x7f0901e1;

        public static final int mTvRegion = 0x7f0901e2;

        public static final int mTvRegions = 0x7f0901e3;

        public static final int mTvRegister = 0x7f0901e4;

        public static final int mTvRight = 0x7f0901e5;

        public static final int mTvSave = 0x7f0901e6;

        public static final int mTvScore = 0x7f0901e7;

        public static final int mTvScoreTitle = 0x7f0901e8;

        public static final int mTvScoreTitle1 = 0x7f0901e9;

        public static final int mTvSearch = 0x7f0901ea;

        public static final int mTvSend = 0x7f0901eb;

        public static final int mTvSex = 0x7f0901ec;

        public static final int mTvSina = 0x7f0901ed;

        public static final int mTvStar_number = 0x7f0901ee;

        public static final int mTvStartTime = 0x7f0901ef;

        public static final int mTvState = 0x7f0901f0;

        public static final int mTvStatus = 0x7f0901f1;

        public static final int mTvSubmit = 0x7f0901f2;

        public static final int mTvSure = 0x7f0901f3;

        public static final int mTvTab = 0x7f0901f4;

        public static final int mTvTeamManager = 0x7f0901f5;

        public static final int mTvTextNum = 0x7f0901f6;

        public static final int mTvTime = 0x7f0901f7;

        public static final int mTvTips = 0x7f0901f8;

        public static final int mTvTitle = 0x7f0901f9;

        public static final int mTvTitles = 0x7f0901fa;

        public static final int mTvTotalScore = 0x7f0901fb;

        public static final int mTvType = 0x7f0901fc;

        public static final int mTvUser_name = 0x7f0901fd;

        public static final int mTvUser_phone = 0x7f0901fe;

        public static final int mTvVoiceLeft = 0x7f0901ff;

        public static final int mTvVoiceRight = 0x7f090200;

        public static final int mTvVoiceTimeLeft = 0x7f090201;

        public static final int mTvVoiceTimeRight = 0x7f090202;

        public static final int mTvWeChat = 0x7f090203;

        public static final int mTvWeChatCircle = 0x7f090204;

        public static final int mTvWeChatNumber = 0x7f090205;

        public static final int mTvWoman = 0x7f090206;

        public static final int mTvZan = 0x7f090207;

        public static final int mTvZone = 0x7f090208;

        public static final int mTv_Title = 0x7f090209;

        public static final int mTvmMyTeam = 0x7f09020a;

        public static final int mVLine = 0x7f09020b;

        public static final int mView = 0x7f09020c;

        public static final int mViewPager = 0x7f09020d;

        public static final int mViewPass = 0x7f09020e;

        public static final int mViewTeamManage = 0x7f09020f;

        public static final int mWebView = 0x7f090210;

        public static final int mapView = 0x7f090211;

        public static final int margin = 0x7f090213;

        public static final int margin_bottom = 0x7f090214;

        public static final int mask = 0x7f090216;

        public static final int mask_left = 0x7f090217;

        public static final int mask_right = 0x7f090218;

        public static final int masker = 0x7f09021a;

        public static final int message = 0x7f09021d;

        public static final int pager = 0x7f090235;

        public static final int pb_loading_vpp = 0x7f09023a;

        public static final int popLayoutId = 0x7f09023d;

        public static final int popupWindow = 0x7f09023e;

        public static final int popupwindow = 0x7f09023f;

        public static final int progress = 0x7f090240;

        public static final int progressWheel = 0x7f090241;

        public static final int progress_bar_parent = 0x7f090242;

        public static final int progress_dialog = 0x7f090244;

        public static final int progress_message = 0x7f090246;

        public static final int pushPrograssBar = 0x7f090247;

        public static final int rectangle = 0x7f090249;

        public static final int recycler = 0x7f09024a;

        public static final int right = 0x7f09024b;

        public static final int rlRichpushTitleBar = 0x7f09024e;

        public static final int rl_title = 0x7f09024f;

        public static final int root = 0x7f090250;

        public static final int root_listview = 0x7f090251;

        public static final int root_popupwindow = 0x7f090252;

        public static final int sides = 0x7f09026e;

        public static final int socialize_image_view = 0x7f090274;

        public static final int socialize_text_view = 0x7f090275;

        public static final int sub_item = 0x7f090281;

        public static final int sub_iv_dui = 0x7f090282;

        public static final int sub_listview = 0x7f090283;

        public static final int sub_popupwindow = 0x7f090284;

        public static final int sub_tv_name = 0x7f090285;

        public static final int success_frame = 0x7f090288;

        public static final int success_text_test = 0x7f090289;

        public static final int success_tick = 0x7f09028a;

        public static final int tabLayout = 0x7f09028e;

        public static final int textViewTitle = 0x7f090298;

        public static final int text_view_spinner = 0x7f09029c;

        public static final int title = 0x7f0902a2;

        public static final int title_text = 0x7f0902a6;

        public static final int toast_description = 0x7f0902a7;

        public static final int toast_title = 0x7f0902a8;

        public static final int toolbar = 0x7f0902a9;

        public static final int top = 0x7f0902aa;

        public static final int top_bar = 0x7f0902ac;

        public static final int tvRichpushTitle = 0x7f0902b3;

        public static final int tv_cancel = 0x7f0902b5;

        public static final int tv_confirm = 0x7f0902b6;

        public static final int tv_date = 0x7f0902b7;

        public static final int tv_day = 0x7f0902b8;

        public static final int tv_day_up = 0x7f0902b9;

        public static final int tv_des = 0x7f0902ba;

        public static final int tv_dir = 0x7f0902bb;

        public static final int tv_folder_name = 0x7f0902bc;

        public static final int tv_image_count = 0x7f0902bd;

        public static final int tv_title = 0x7f0902c0;

        public static final int txtTips = 0x7f0902c1;

        public static final int txt_0 = 0x7f0902c2;

        public static final int txt_1 = 0x7f0902c3;

        public static final int txt_2 = 0x7f0902c4;

        public static final int txt_3 = 0x7f0902c5;

        public static final int txt_4 = 0x7f0902c6;

        public static final int txt_5 = 0x7f0902c7;

        public static final int txt_6 = 0x7f0902c8;

        public static final int txt_7 = 0x7f0902c9;

        public static final int umeng_back = 0x7f0902ca;

        public static final int umeng_del = 0x7f0902cb;

        public static final int umeng_image_edge = 0x7f0902cc;

        public static final int umeng_share_btn = 0x7f0902cd;

        public static final int umeng_share_icon = 0x7f0902ce;

        public static final int umeng_socialize_follow = 0x7f0902cf;

        public static final int umeng_socialize_follow_check = 0x7f0902d0;

        public static final int umeng_socialize_share_bottom_area = 0x7f0902d1;

        public static final int umeng_socialize_share_edittext = 0x7f0902d2;

        public static final int umeng_socialize_share_titlebar = 0x7f0902d3;

        public static final int umeng_socialize_share_word_num = 0x7f0902d4;

        public static final int umeng_socialize_titlebar = 0x7f0902d5;

        public static final int umeng_title = 0x7f0902d6;

        public static final int umeng_web_title = 0x7f0902d7;

        public static final int under_text_test = 0x7f0902d8;

        public static final int view = 0x7f0902dd;

        public static final int viewPager = 0x7f0902de;

        public static final int viewpager = 0x7f0902e0;

        public static final int warning_cancel_test = 0x7f0902e2;

        public static final int warning_confirm_test = 0x7f0902e3;

        public static final int warning_frame = 0x7f0902e4;

        public static final int webView = 0x7f0902e5;

        public static final int wvPopwin = 0x7f0902e9;

        public static final int x = 0x7f0902ea;

        public static final int y = 0x7f0902eb;

        public static final int z = 0x7f0902ed;

        private id() {}
    }

    public static final class layout {

        public static final int activity_image_crop = 0x7f0c001c;

        public static final int activity_image_detail_pager = 0x7f0c001d;

        public static final int activity_image_grid = 0x7f0c001e;

        public static final int activity_image_preview = 0x7f0c001f;

        public static final int activity_list = 0x7f0c0020;

        public static final int activity_main = 0x7f0c0021;

        public static final int activity_select_location_for_baidu = 0x7f0c0022;

        public static final int activity_select_location_for_mapbox = 0x7f0c0023;

        public static final int activity_splash = 0x7f0c0024;

        public static final int activity_tab1_creat_team = 0x7f0c0025;

        public static final int activity_tab1_team_classify = 0x7f0c0026;

        public static final int activity_tab2_chat = 0x7f0c0027;

        public static final int activity_tab2_creat_team_log = 0x7f0c0028;

        public static final int activity_tab2_edit_team_data = 0x7f0c0029;

        public static final int activity_tab2_find_team = 0x7f0c002a;

        public static final int activity_tab2_find_team_for_baidu_map = 0x7f0c002b;

        public static final int activity_tab2_find_team_for_mapbox_map = 0x7f0c002c;

        public static final int activity_tab2_member_data = 0x7f0c002d;

        public static final int activity_tab2_report_member = 0x7f0c002e;

        public static final int activity_tab2_schedule_member = 0x7f0c002f;

        public static final int activity_tab2_search_team = 0x7f0c0030;

        public static final int activity_tab2_select_schedule = 0x7f0c0031;

        public static final int activity_tab2_system_message = 0x7f0c0032;

        public static final int activity_tab2_team_add_manager = 0x7f0c0033;

        public static final int activity_tab2_team_deta = 0x7f0c0034;

        public static final int activity_tab2_team_grade = 0x7f0c0035;

        public static final int activity_tab2_team_list = 0x7f0c0036;

        public static final int activity_tab2_team_location = 0x7f0c0037;

        public static final int activity_tab2_team_log = 0x7f0c0038;

        public static final int activity_tab2_team_log_details = 0x7f0c0039;

        public static final int activity_tab2_team_manage = 0x7f0c003a;

        public static final int activity_tab2_team_manager = 0x7f0c003b;

        public static final int activity_tab2_team_member = 0x7f0c003c;

        public static final int activity_tab3_broadcast_details = 0x7f0c003d;

        public static final int activity_tab3_comment_list = 0x7f0c003e;

        public static final int activity_tab3_creat_broadcast = 0x7f0c003f;

        public static final int activity_tab3_message = 0x7f0c0040;

        public static final int activity_tab4_binding = 0x7f0c0041;

        public static final int activity_tab4_change_mobile = 0x7f0c0042;

        public static final int activity_tab4_change_pass = 0x7f0c0043;

        public static final int activity_tab4_donate = 0x7f0c0044;

        public static final int activity_tab4_my_team = 0x7f0c0045;

        public static final int activity_tab4_order_list = 0x7f0c0046;

        public static final int activity_tab4_person = 0x7f0c0047;

        public static final int activity_tab4_setting = 0x7f0c0048;

        public static final int activity_tab4_update_order = 0x7f0c0049;

        public static final int activity_user_login = 0x7f0c004a;

        public static final int activity_user_perfect = 0x7f0c004b;

        public static final int activity_user_register = 0x7f0c004c;

        public static final int activity_user_select_state = 0x7f0c004d;

        public static final int activity_user_select_zone = 0x7f0c004e;

        public static final int activity_user_verification_phone = 0x7f0c004f;

        public static final int activity_welcome = 0x7f0c0050;

        public static final int adapter_camera_item = 0x7f0c0051;

        public static final int adapter_folder_list_item = 0x7f0c0052;

        public static final int adapter_image_list_item = 0x7f0c0053;

        public static final int avator_view = 0x7f0c0054;

        public static final int bottom_chat = 0x7f0c0056;

        public static final int broadcast_details_head = 0x7f0c0057;

        public static final int common_progress_dialog = 0x7f0c0059;

        public static final int custom_toast_layout = 0x7f0c005a;

        public static final int day = 0x7f0c005b;

        public static final int dialog_commert = 0x7f0c006a;

        public static final int dialog_creat_team_success = 0x7f0c006b;

        public static final int dialog_manager = 0x7f0c006c;

        public static final int edit_imageview = 0x7f0c006d;

        public static final int empty_view = 0x7f0c006e;

        public static final int error_view = 0x7f0c006f;

        public static final int foot_manager = 0x7f0c0070;

        public static final int fragment_broadcast = 0x7f0c0071;

        public static final int fragment_find = 0x7f0c0072;

        public static final int fragment_finds = 0x7f0c0073;

        public static final int fragment_home = 0x7f0c0074;

        public static final int fragment_image_detail = 0x7f0c0075;

        public static final int fragment_my_team = 0x7f0c0076;

        public static final int fragment_tab4_mine = 0x7f0c0077;

        public static final int head_add_manager = 0x7f0c0078;

        public static final int head_find = 0x7f0c0079;

        public static final int head_home = 0x7f0c007a;

        public static final int head_team_grade = 0x7f0c007b;

        public static final int header_toast = 0x7f0c007c;

        public static final int image_picker_item = 0x7f0c007d;

        public static final int include_top_bar = 0x7f0c007f;

        public static final int item_add_manager = 0x7f0c0080;

        public static final int item_chat = 0x7f0c0081;

        public static final int item_city = 0x7f0c0082;

        public static final int item_citypicker = 0x7f0c0083;

        public static final int item_comment = 0x7f0c0084;

        public static final int item_comment_list = 0x7f0c0085;

        public static final int item_comment_sub = 0x7f0c0086;

        public static final int item_commentlist_head = 0x7f0c0087;

        public static final int item_like_or_collect_layout = 0x7f0c0088;

        public static final int item_member_pic = 0x7f0c0089;

        public static final int item_my_team = 0x7f0c008a;

        public static final int item_post_pic = 0x7f0c008b;

        public static final int item_release = 0x7f0c008c;

        public static final int item_schedule_member = 0x7f0c008d;

        public static final int item_select_date_group = 0x7f0c008e;

        public static final int item_system_message = 0x7f0c008f;

        public static final int item_tab2_find_country = 0x7f0c0090;

        public static final int item_tab2_find_countrys = 0x7f0c0091;

        public static final int item_tab2_find_team = 0x7f0c0092;

        public static final int item_tab3_message = 0x7f0c0093;

        public static final int item_team = 0x7f0c0094;

        public static final int item_team__data_members = 0x7f0c0095;

        public static final int item_team_classify_root = 0x7f0c0096;

        public static final int item_team_classify_roots = 0x7f0c0097;

        public static final int item_team_classify_sub = 0x7f0c0098;

        public static final int item_team_classify_subs = 0x7f0c0099;

        public static final int item_team_log = 0x7f0c009a;

        public static final int item_team_manager = 0x7f0c009b;

        public static final int item_team_member = 0x7f0c009c;

        public static final int item_team_score = 0x7f0c009d;

        public static final int item_team_select_location = 0x7f0c009e;

        public static final int item_text_category = 0x7f0c009f;

        public static final int item_user_zone = 0x7f0c00a0;

        public static final int item_user_zone_sub = 0x7f0c00a1;

        public static final int jpush_popwin_layout = 0x7f0c00a5;

        public static final int jpush_webview_layout = 0x7f0c00a6;

        public static final int layout_dialog = 0x7f0c00a8;

        public static final int layout_map_marker_infowindow = 0x7f0c00a9;

        public static final int layout_policy_dialog = 0x7f0c00aa;

        public static final int layout_popup_list = 0x7f0c00ab;

        public static final int layout_public_nodata = 0x7f0c00ac;

        public static final int layout_share_dialog = 0x7f0c00ad;

        public static final int layout_share_dialogs = 0x7f0c00ae;

        public static final int layout_update_ver = 0x7f0c00af;

        public static final int loading_view = 0x7f0c00b0;

        public static final int month = 0x7f0c00b6;

        public static final int order_order_list = 0x7f0c00c8;

        public static final int pop_citypicker = 0x7f0c00cb;

        public static final int pop_folder = 0x7f0c00cc;

        public static final int popupwindow_classifys = 0x7f0c00cd;

        public static final int popupwindow_layout = 0x7f0c00ce;

        public static final int popupwindow_layouts = 0x7f0c00cf;

        public static final int popupwindow_team_log = 0x7f0c00d0;

        public static final int rich_edittext = 0x7f0c00d3;

        public static final int rich_textview = 0x7f0c00d4;

        public static final int sa_grid_item_layout = 0x7f0c00d5;

        public static final int sa_list_item_layout = 0x7f0c00d6;

        public static final int sample_activity = 0x7f0c00d7;

        public static final int socialize_share_menu_item = 0x7f0c00db;

        public static final int spinner_list_item = 0x7f0c00dc;

        public static final int sub_listview_item = 0x7f0c00dd;

        public static final int sweet_alert_dialog = 0x7f0c00df;

        public static final int tab_custom = 0x7f0c00e0;

        public static final int tip_broadcast_layout = 0x7f0c00e1;

        public static final int tip_empty_layout = 0x7f0c00e2;

        public static final int tip_find_layout = 0x7f0c00e3;

        public static final int tip_find_lock_layout = 0x7f0c00e4;

        public static final int tip_find_more_layout = 0x7f0c00e5;

        public static final int tip_find_mores_layout = 0x7f0c00e6;

        public static final int tip_find_search_layout = 0x7f0c00e7;

        public static final int tip_find_searchs_layout = 0x7f0c00e8;

        public static final int tip_find_searchss_layout = 0x7f0c00e9;

        public static final int tip_find_top_left_layout = 0x7f0c00ea;

        public static final int tip_find_top_right_layout = 0x7f0c00eb;

        public static final int tip_home_layout = 0x7f0c00ec;

        public static final int tip_team_chat_layout = 0x7f0c00ed;

        public static final int tip_team_data1_layout = 0x7f0c00ee;

        public static final int tip_team_data2_layout = 0x7f0c00ef;

        public static final int tip_team_log_layout = 0x7f0c00f0;

        public static final int toast_layout = 0x7f0c00f1;

        public static final int umeng_socialize_oauth_dialog = 0x7f0c00f2;

        public static final int umeng_socialize_share = 0x7f0c00f3;

        public static final int view_dialog_item = 0x7f0c00f4;

        public static final int view_dialog_select = 0x7f0c00f5;

        public static final int week = 0x7f0c00f6;

        private layout() {}
    }

    public static final class mipmap {

        public static final int checkbox_checked = 0x7f0d0000;

        public static final int checkbox_normal = 0x7f0d0001;

        public static final int empty_icon = 0x7f0d0002;

        public static final int grid_camera = 0x7f0d0003;

        public static final int ic_launcher = 0x7f0d0004;

        public static final int icon_add = 0x7f0d0005;

        public static final int icon_add_blue = 0x7f0d0006;

        public static final int icon_add_white = 0x7f0d0007;

        public static final int icon_address = 0x7f0d0008;

        public static final int icon_address_black = 0x7f0d0009;

        public static final int icon_address_blue = 0x7f0d000a;

        public static final int icon_address_peer = 0x7f0d000b;

        public static final int icon_address_white = 0x7f0d000c;

        public static final int icon_agree = 0x7f0d000d;

        public static final int icon_avator_view = 0x7f0d000e;

        public static final int icon_back = 0x7f0d000f;

        public static final int icon_biaoqing = 0x7f0d0010;

        public static final int icon_button_close = 0x7f0d0011;

        public static final int icon_button_open = 0x7f0d0012;

        public static final int icon_call_board = 0x7f0d0013;

        public static final int icon_camera = 0x7f0d0014;

        public static final int icon_close = 0x7f0d0015;

        public static final int icon_collect = 0x7f0d0016;

        public static final int icon_default = 0x7f0d0017;

        public static final int icon_default_big = 0x7f0d0018;

        public static final int icon_default_small = 0x7f0d0019;

        public static final int icon_del_team_log_img = 0x7f0d001a;

        public static final int icon_down = 0x7f0d001b;

        public static final int icon_down_black = 0x7f0d001c;

        public static final int icon_eye_close = 0x7f0d001d;

        public static final int icon_eye_open = 0x7f0d001e;

        public static final int icon_find_1 = 0x7f0d001f;

        public static final int icon_find_2 = 0x7f0d0020;

        public static final int icon_find_3 = 0x7f0d0021;

        public static final int icon_find_4 = 0x7f0d0022;

        public static final int icon_findpass1 = 0x7f0d0023;

        public static final int icon_findpass2 = 0x7f0d0024;

        public static final int icon_findpass3 = 0x7f0d0025;

        public static final int icon_findpass4 = 0x7f0d0026;

        public static final int icon_group = 0x7f0d0027;

        public static final int icon_head = 0x7f0d0028;

        public static final int icon_heart_blue = 0x7f0d0029;

        public static final int icon_heart_red = 0x7f0d002a;

        public static final int icon_keyboard = 0x7f0d002b;

        public static final int icon_keyboard_down = 0x7f0d002c;

        public static final int icon_keyboard_up = 0x7f0d002d;

        public static final int icon_left = 0x7f0d002e;

        public static final int icon_left_yuyin_sign1 = 0x7f0d002f;

        public static final int icon_left_yuyin_sign2 = 0x7f0d0030;

        public static final int icon_left_yuyin_sign3 = 0x7f0d0031;

        public static final int icon_login1 = 0x7f0d0032;

        public static final int icon_login2 = 0x7f0d0033;

        public static final int icon_login_close = 0x7f0d0034;

        public static final int icon_login_qq = 0x7f0d0035;

        public static final int icon_login_wechat = 0x7f0d0036;

        public static final int icon_login_weibo = 0x7f0d0037;

        public static final int icon_logo = 0x7f0d0038;

        public static final int icon_message = 0x7f0d0039;

        public static final int icon_mine1 = 0x7f0d003a;

        public static final int icon_mine2 = 0x7f0d003b;

        public static final int icon_mine3 = 0x7f0d003c;

        public static final int icon_mine4 = 0x7f0d003d;

        public static final int icon_mine5 = 0x7f0d003e;

        public static final int icon_mine6 = 0x7f0d003f;

        public static final int icon_more = 0x7f0d0040;

        public static final int icon_no_data = 0x7f0d0041;

        public static final int icon_no_network = 0x7f0d0042;

        public static final int icon_nodata = 0x7f0d0043;

        public static final int icon_picture = 0x7f0d0044;

        public static final int icon_pull_down = 0x7f0d0045;

        public static final int icon_pull_up = 0x7f0d0046;

        public static final int icon_right = 0x7f0d0047;

        public static final int icon_right_blue = 0x7f0d0048;

        public static final int icon_right_small = 0x7f0d0049;

        public static final int icon_right_white = 0x7f0d004a;

        public static final int icon_right_yuyin_sign1 = 0x7f0d004b;

        public static final int icon_right_yuyin_sign2 = 0x7f0d004c;

        public static final int icon_right_yuyin_sign3 = 0x7f0d004d;

        public static final int icon_rili = 0x7f0d004e;

        public static final int icon_schedule = 0x7f0d004f;

        public static final int icon_search_black = 0x7f0d0050;

        public static final int icon_search_gray = 0x7f0d0051;

        public static final int icon_select = 0x7f0d0052;

        public static final int icon_select_blue = 0x7f0d0053;

        public static final int icon_select_location = 0x7f0d0054;

        public static final int icon_select_photo = 0x7f0d0055;

        public static final int icon_share1 = 0x7f0d0056;

        public static final int icon_share2 = 0x7f0d0057;

        public static final int icon_share3 = 0x7f0d0058;

        public static final int icon_share4 = 0x7f0d0059;

        public static final int icon_share5 = 0x7f0d005a;

        public static final int icon_share6 = 0x7f0d005b;

        public static final int icon_share7 = 0x7f0d005c;

        public static final int icon_share_black = 0x7f0d005d;

        public static final int icon_share_white = 0x7f0d005e;

        public static final int icon_shielding_message = 0x7f0d005f;

        public static final int icon_sing = 0x7f0d0060;

        public static final int icon_small_star = 0x7f0d0061;

        public static final int icon_small_white_right = 0x7f0d0062;

        public static final int icon_star_big_gray = 0x7f0d0063;

        public static final int icon_star_big_yellow = 0x7f0d0064;

        public static final int icon_star_small_gray = 0x7f0d0065;

        public static final int icon_star_small_yellow = 0x7f0d0066;

        public static final int icon_start = 0x7f0d0067;

        public static final int icon_success = 0x7f0d0068;

        public static final int icon_system_message = 0x7f0d0069;

        public static final int icon_tab1_noselect = 0x7f0d006a;

        public static final int icon_tab1_select = 0x7f0d006b;

        public static final int icon_tab2_noselect = 0x7f0d006c;

        public static final int icon_tab2_select = 0x7f0d006d;

        public static final int icon_tab3_noselect = 0x7f0d006e;

        public static final int icon_tab3_select = 0x7f0d006f;

        public static final int icon_tab4_noselect = 0x7f0d0070;

        public static final int icon_tab4_select = 0x7f0d0071;

        public static final int icon_team = 0x7f0d0072;

        public static final int icon_tip_broadcast = 0x7f0d0073;

        public static final int icon_tip_chat = 0x7f0d0074;

        public static final int icon_tip_find_1 = 0x7f0d0075;

        public static final int icon_tip_find_10 = 0x7f0d0076;

        public static final int icon_tip_find_3 = 0x7f0d0077;

        public static final int icon_tip_find_4 = 0x7f0d0078;

        public static final int icon_tip_find_5 = 0x7f0d0079;

        public static final int icon_tip_find_6 = 0x7f0d007a;

        public static final int icon_tip_find_7 = 0x7f0d007b;

        public static final int icon_tip_find_8 = 0x7f0d007c;

        public static final int icon_tip_find_9 = 0x7f0d007d;

        public static final int icon_tip_home_1 = 0x7f0d007e;

        public static final int icon_tip_home_2 = 0x7f0d007f;

        public static final int icon_tip_home_3 = 0x7f0d0080;

        public static final int icon_tip_schedule_1 = 0x7f0d0081;

        public static final int icon_tip_team_1 = 0x7f0d0082;

        public static final int icon_tip_team_2 = 0x7f0d0083;

        public static final int icon_tip_team_3 = 0x7f0d0084;

        public static final int icon_tip_team_log = 0x7f0d0085;

        public static final int icon_unselect = 0x7f0d0086;

        public static final int icon_up_blue = 0x7f0d0087;

        public static final int icon_upload = 0x7f0d0088;

        public static final int icon_upload2 = 0x7f0d0089;

        public static final int icon_voice = 0x7f0d008a;

        public static final int icon_zan = 0x7f0d008b;

        public static final int icon_zan_blue = 0x7f0d008c;

        public static final int img_load_fail = 0x7f0d008d;

        public static final int sa_icon_clear_all = 0x7f0d008e;

        public static final int sa_icon_empty = 0x7f0d008f;

        public static final int text_indicator = 0x7f0d0090;

        public static final int yuyin_cancel = 0x7f0d0091;

        public static final int yuyin_gantanhao = 0x7f0d0092;

        public static final int yuyin_voice_1 = 0x7f0d0093;

        public static final int yuyin_voice_2 = 0x7f0d0094;

        public static final int yuyin_voice_3 = 0x7f0d0095;

        public static final int yuyin_voice_4 = 0x7f0d0096;

        public static final int yuyin_voice_5 = 0x7f0d0097;

        private mipmap() {}
    }

    public static final class string {

        public static final int LOADING = 0x7f0e0000;

        public static final int access_token = 0x7f0e0028;

        public static final int app_name = 0x7f0e0029;

        public static final int brvah_loading = 0x7f0e002f;

        public static final int dialog_cancel = 0x7f0e0032;

        public static final int dialog_default_title = 0x7f0e0033;

        public static final int dialog_ok = 0x7f0e0034;

        public static final int empty_network_error = 0x7f0e0035;

        public static final int empty_no_data = 0x7f0e0036;

        public static final int filter_vcode = 0x7f0e0039;

        public static final int fri = 0x7f0e003a;

        public static final int hang_up_finsh = 0x7f0e003b;

        public static final int ip_all_images = 0x7f0e003d;

        public static final int ip_complete = 0x7f0e003e;

        public static final int ip_folder_image_count = 0x7f0e003f;

        public static final int ip_origin = 0x7f0e0040;

        public static final int ip_origin_size = 0x7f0e0041;

        public static final int ip_photo_crop = 0x7f0e0042;

        public static final int ip_preview = 0x7f0e0043;

        public static final int ip_preview_count = 0x7f0e0044;

        public static final int ip_preview_image_count = 0x7f0e0045;

        public static final int ip_select_complete = 0x7f0e0046;

        public static final int ip_select_limit = 0x7f0e0047;

        public static final int long_click_record = 0x7f0e004d;

        public static final int mon = 0x7f0e0065;

        public static final int permission_access_coarse_location_hint = 0x7f0e006c;

        public static final int permission_access_fine_location_hint = 0x7f0e006d;

        public static final int permission_call_phone_hint = 0x7f0e006e;

        public static final int permission_camera_hint = 0x7f0e006f;

        public static final int permission_get_accounts_hint = 0x7f0e0070;

        public static final int permission_read_external_hint = 0x7f0e0071;

        public static final int permission_read_phone_hint = 0x7f0e0072;

        public static final int permission_recode_audio_hint = 0x7f0e0073;

        public static final int permission_white_external_hint = 0x7f0e0074;

        public static final int release_cancel = 0x7f0e0082;

        public static final int sa_no_result = 0x7f0e0083;

        public static final int sa_search_hint_text = 0x7f0e0084;

        public static final int sat = 0x7f0e0085;

        public static final int set_random_progress = 0x7f0e0087;

        public static final int sun = 0x7f0e0089;

        public static final int thu = 0x7f0e008a;

        public static final int tue = 0x7f0e008b;

        public static final int umeng_socialize_sharetodouban = 0x7f0e008c;

        public static final int umeng_socialize_sharetolinkin = 0x7f0e008d;

        public static final int umeng_socialize_sharetorenren = 0x7f0e008e;

        public static final int umeng_socialize_sharetosina = 0x7f0e008f;

        public static final int umeng_socialize_sharetotencent = 0x7f0e0090;

        public static final int umeng_socialize_sharetotwitter = 0x7f0e0091;

        public static final int viewpager_indicator = 0x7f0e0092;

        public static final int wed = 0x7f0e0093;

        private string() {}
    }

    public static final class style {

        public static final int AnimBottom = 0x7f0f0003;

        public static final int AppTheme = 0x7f0f0008;

        public static final int AppTheme_AppBarOverlay = 0x7f0f0009;

        public static final int CalendarCell = 0x7f0f00c6;

        public static final int CalendarCell_CalendarDate = 0x7f0f00c7;

        public static final int CalendarCell_DayHeader = 0x7f0f00c8;

        public static final int CustomTab = 0x7f0f00cc;

        public static final int DefaultCityPickerTheme = 0x7f0f00cd;

        public static final int DialogTheme = 0x7f0f00ce;

        public static final int HeTabLayoutTextStyle = 0x7f0f00cf;

        public static final int ImagePickerTheme = 0x7f0f00d0;

        public static final int ImagePickerThemeFullScreen = 0x7f0f00d1;

        public static final int InitProgressBar = 0x7f0f00d2;

        public static final int MyDialogStyle = 0x7f0f00d5;

        public static final int PublicLayoutStyle = 0x7f0f00e4;

        public static final int ScrollViewStyle = 0x7f0f00f6;

        public static final int SuperCheckboxTheme = 0x7f0f00f7;

        public static final int Theme_UMDefault = 0x7f0f017c;

        public static final int Theme_audioDialog = 0x7f0f0190;

        public static final int XtStyle = 0x7f0f020e;

        public static final int bg = 0x7f0f020f;

        public static final int dialogStyle = 0x7f0f0211;

        public static final int dialogStyles = 0x7f0f0212;

        public static final int dialog_blue_button = 0x7f0f0213;

        public static final int empty_img = 0x7f0f0214;

        public static final int main_menu_animstyle = 0x7f0f0217;

        public static final int popupwindow_anim_style = 0x7f0f021a;

        public static final int sweet_alert_dialog = 0x7f0f021b;

        public static final int transparentFrameWindowStyle = 0x7f0f021c;

        public static final int umeng_socialize_popup_dialog = 0x7f0f021d;

        private style() {}
    }

    public static final class styleable {

        public static final int[] BubbleView = {0x7f04002a, 0x7f04002d, 0x7f04002e, 0x7f04002f, 0x7f040032, 0x7f04005e};

        public static final int BubbleView_angle = 0;

        public static final int BubbleView_arrowHeight = 1;

        public static final int BubbleView_arrowLocation = 2;

        public static final int BubbleView_arrowPosition = 3;

        public static final int BubbleView_arrowWidth = 4;

        public static final int BubbleView_bubbleColor = 5;

        public static final int[] CalendarPickerView = {0x010100d4, 0x7f0402fc, 0x7f0402fd, 0x7f0402fe, 0x7f0402ff, 0x7f040300, 0x7f04030b};

        public static final int CalendarPickerView_android_background = 0;

        public static final int CalendarPickerView_tsquare_dayBackground = 1;

        public static final int CalendarPickerView_tsquare_dayTextColor = 2;

        public static final int CalendarPickerView_tsquare_displayHeader = 3;

        public static final int CalendarPickerView_tsquare_dividerColor = 4;

        public static final int CalendarPickerView_tsquare_headerTextColor = 5;

        public static final int CalendarPickerView_tsquare_titleTextColor = 6;

        public static final int[] CircleImageView = {0x7f04004e, 0x7f04004f};

        public static final int CircleImageView_border_color = 0;

        public static final int CircleImageView_border_width = 1;

        public static final int[] CropImageView = {0x7f0400be, 0x7f0400bf, 0x7f0400c0, 0x7f0400c1, 0x7f0400c2, 0x7f0400c3};

        public static final int CropImageView_cropBorderColor = 0;

        public static final int CropImageView_cropBorderWidth = 1;

        public static final int CropImageView_cropFocusHeight = 2;

        public static final int CropImageView_cropFocusWidth = 3;

        public static final int CropImageView_cropMaskColor = 4;

        public static final int CropImageView_cropStyle = 5;

        public static final int[] NiceSpinner = {0x7f04002b, 0x7f040031, 0x7f04003a, 0x7f0400d1, 0x7f040108, 0x7f0402d8};

        public static final int NiceSpinner_arrowDrawable = 0;

        public static final int NiceSpinner_arrowTint = 1;

        public static final int NiceSpinner_backgroundSelector = 2;

        public static final int NiceSpinner_dropDownListPaddingBottom = 3;

        public static final int NiceSpinner_hideArrow = 4;

        public static final int NiceSpinner_textTint = 5;

        public static final int[] RadianImageView = {0x7f04008b, 0x7f04020f};

        public static final int RadianImageView_circle = 0;

        public static final int RadianImageView_radius = 1;

        public static final int[] RichTextEditor = {0x7f040219, 0x7f04021a, 0x7f04021b, 0x7f04021c, 0x7f04021d, 0x7f04021e, 0x7f04021f};

        public static final int RichTextEditor_rt_editor_image_bottom = 0;

        public static final int RichTextEditor_rt_editor_image_height = 1;

        public static final int RichTextEditor_rt_editor_text_color = 2;

        public static final int RichTextEditor_rt_editor_text_hint_color = 3;

        public static final int RichTextEditor_rt_editor_text_init_hint = 4;

        public static final int RichTextEditor_rt_editor_text_line_space = 5;

        public static final int RichTextEditor_rt_editor_text_size = 6;

        public static final int[] RichTextView = {0x7f040220, 0x7f040221, 0x7f040222, 0x7f040223, 0x7f040224, 0x7f040225};

        public static final int RichTextView_rt_view_image_bottom = 0;

        public static final int RichTextView_rt_view_image_height = 1;

        public static final int RichTextView_rt_view_text_color = 2;

        public static final int RichTextView_rt_view_text_init_hint = 3;

        public static final int RichTextView_rt_view_text_line_space = 4;

        public static final int RichTextView_rt_view_text_size = 5;

        public static final int[] Rotate3dAnimation = {0x7f040100, 0x7f040202, 0x7f040203, 0x7f040218, 0x7f0402f2};

        public static final int Rotate3dAnimation_fromDeg = 0;

        public static final int Rotate3dAnimation_pivotX = 1;

        public static final int Rotate3dAnimation_pivotY = 2;

        public static final int Rotate3dAnimation_rollType = 3;

        public static final int Rotate3dAnimation_toDeg = 4;

        public static final int[] SignSeekBar = {0x7f040260, 0x7f040261, 0x7f040262, 0x7f040263, 0x7f040264, 0x7f040265, 0x7f040266, 0x7f040267, 0x7f040268, 0x7f040269, 0x7f04026a, 0x7f04026b, 0x7f04026c, 0x7f04026d,
                0x7f04026e, 0x7f04026f, 0x7f040270, 0x7f040271, 0x7f040272, 0x7f040273, 0x7f040274, 0x7f040275, 0x7f040276, 0x7f040277, 0x7f040278, 0x7f040279, 0x7f04027a, 0x7f04027b, 0x7f04027c, 0x7f04027d,
                0x7f04027e, 0x7f04027f, 0x7f040280, 0x7f040281, 0x7f040282, 0x7f040283, 0x7f040284, 0x7f040285, 0x7f040286, 0x7f040287, 0x7f040288, 0x7f040289, 0x7f04028a, 0x7f04028b, 0x7f04028c};

        public static final int SignSeekBar_ssb_anim_duration = 0;

        public static final int SignSeekBar_ssb_auto_adjust_section_mark = 1;

        public static final int SignSeekBar_ssb_is_float_type = 2;

        public static final int SignSeekBar_ssb_max = 3;

        public static final int SignSeekBar_ssb_min = 4;

        public static final int SignSeekBar_ssb_progress = 5;

        public static final int SignSeekBar_ssb_second_track_color = 6;

        public static final int SignSeekBar_ssb_second_track_size = 7;

        public static final int SignSeekBar_ssb_section_count = 8;

        public static final int SignSeekBar_ssb_section_text_color = 9;

        public static final int SignSeekBar_ssb_section_text_interval = 10;

        public static final int SignSeekBar_ssb_section_text_position = 11;

        public static final int SignSeekBar_ssb_section_text_size = 12;

        public static final int SignSeekBar_ssb_seek_by_section = 13;

        public static final int SignSeekBar_ssb_show_progress_in_float = 14;

        public static final int SignSeekBar_ssb_show_section_mark = 15;

        public static final int SignSeekBar_ssb_show_section_text = 16;

        public static final int SignSeekBar_ssb_show_sign = 17;

        public static final int SignSeekBar_ssb_show_thumb_shadow = 18;

        public static final int SignSeekBar_ssb_show_thumb_text = 19;

        public static final int SignSeekBar_ssb_sides_labels = 20;

        public static final int SignSeekBar_ssb_sign_arrow_autofloat = 21;

        public static final int SignSeekBar_ssb_sign_arrow_height = 22;

        public static final int SignSeekBar_ssb_sign_arrow_width = 23;

        public static final int SignSeekBar_ssb_sign_border_color = 24;

        public static final int SignSeekBar_ssb_sign_border_size = 25;

        public static final int SignSeekBar_ssb_sign_color = 26;

        public static final int SignSeekBar_ssb_sign_height = 27;

        public static final int SignSeekBar_ssb_sign_round = 28;

        public static final int SignSeekBar_ssb_sign_show_border = 29;

        public static final int SignSeekBar_ssb_sign_text_color = 30;

        public static final int SignSeekBar_ssb_sign_text_size = 31;

        public static final int SignSeekBar_ssb_sign_width = 32;

        public static final int SignSeekBar_ssb_text_space = 33;

        public static final int SignSeekBar_ssb_thumb_bg_alpha = 34;

        public static final int SignSeekBar_ssb_thumb_color = 35;

        public static final int SignSeekBar_ssb_thumb_radius = 36;

        public static final int SignSeekBar_ssb_thumb_radius_on_dragging = 37;

        public static final int SignSeekBar_ssb_thumb_ratio = 38;

        public static final int SignSeekBar_ssb_thumb_text_color = 39;

        public static final int SignSeekBar_ssb_thumb_text_size = 40;

        public static final int SignSeekBar_ssb_touch_to_seek = 41;

        public static final int SignSeekBar_ssb_track_color = 42;

        public static final int SignSeekBar_ssb_track_size = 43;

        public static final int SignSeekBar_ssb_unusable_color = 44;

        public static final int[] SwipeMenuLayout = {0x7f040125, 0x7f040175, 0x7f04029e};

        public static final int SwipeMenuLayout_ios = 0;

        public static final int SwipeMenuLayout_leftSwipe = 1;

        public static final int SwipeMenuLayout_swipeEnable = 2;

        public static final int[] Theme = {0x7f040000};

        public static final int Theme_RadianImageViewStyle = 0;

        public static final int[] calendar_cell = {0x7f040301, 0x7f040302, 0x7f040303, 0x7f040304, 0x7f040305, 0x7f040306, 0x7f040307, 0x7f040308, 0x7f040309, 0x7f04030a};

        public static final int calendar_cell_tsquare_state_current_month = 0;

        public static final int calendar_cell_tsquare_state_deactivated = 1;

        public static final int calendar_cell_tsquare_state_highlighted = 2;

        public static final int calendar_cell_tsquare_state_range_first = 3;

        public static final int calendar_cell_tsquare_state_range_first_and_last = 4;

        public static final int calendar_cell_tsquare_state_range_last = 5;

        public static final int calendar_cell_tsquare_state_range_middle = 6;

        public static final int calendar_cell_tsquare_state_selectable = 7;

        public static final int calendar_cell_tsquare_state_today = 8;

        public static final int calendar_cell_tsquare_state_unavailable = 9;

        private styleable() {}
    }

    public static final class xml {

        public static final int file_paths = 0x7f110000;

        public static final int network_security_config = 0x7f110001;

        private xml() {}
    }
}
