package io.syvorix.safe360_2;

import io.syvorix.safe.R;

/**
 * The view ids the code looks up, under the names it uses (src/main/res/values/ids.xml declares them).
 */
public final class ViewIds {
    public static final int bottom_sheet = R.id.bottom_sheet;
    public static final int btn_allow = R.id.btn_allow;
    public static final int btn_allow2 = R.id.btn_allow2;
    public static final int btn_allow_only_q = R.id.btn_allow_only_q;
    public static final int btn_allow_q = R.id.btn_allow_q;
    public static final int btn_clear = R.id.btn_clear;
    public static final int btn_clear_name = R.id.btn_clear_name;
    public static final int btn_create = R.id.btn_create;
    public static final int btn_do_not_allow = R.id.btn_do_not_allow;
    public static final int btn_do_not_allow_q = R.id.btn_do_not_allow_q;
    public static final int btn_go_to_settings = R.id.btn_go_to_settings;
    public static final int btn_new_place = R.id.btn_new_place;
    public static final int btn_qr_code = R.id.btn_qr_code;
    public static final int btn_resend = R.id.btn_resend;
    public static final int btn_send = R.id.btn_send;
    public static final int btn_send_code = R.id.btn_send_code;
    public static final int btn_sign_up_code = R.id.btn_sign_up_code;
    public static final int btn_sign_up_email = R.id.btn_sign_up_email;
    public static final int constraintLayout2 = R.id.constraintLayout2;
    public static final int constraint_root = R.id.constraint_root;
    public static final int edt_answer = R.id.edt_answer;
    public static final int edt_code = R.id.edt_code;
    public static final int edt_email = R.id.edt_email;
    public static final int flContent = R.id.flContent;
    public static final int group_view_to_settings = R.id.group_view_to_settings;
    public static final int guideVP = R.id.guideVP;
    public static final int img1 = R.id.img1;
    public static final int img_build_route = R.id.img_build_route;
    public static final int img_city = R.id.img_city;
    public static final int img_place_background = R.id.img_place_background;
    public static final int img_place_background_create = R.id.img_place_background_create;
    public static final int img_place_logo = R.id.img_place_logo;
    public static final int img_place_logo_create = R.id.img_place_logo_create;
    public static final int img_qr_code = R.id.img_qr_code;
    public static final int invitation_recycler_view = R.id.invitation_recycler_view;
    public static final int iv_progress = R.id.iv_progress;
    public static final int iv_progress_bar = R.id.iv_progress_bar;
    public static final int iv_progress_bar2 = R.id.iv_progress_bar2;
    public static final int iv_progress_bar_place_address = R.id.iv_progress_bar_place_address;
    public static final int iv_progress_bar_place_name = R.id.iv_progress_bar_place_name;
    public static final int lbl_address_item = R.id.lbl_address_item;
    public static final int lbl_area = R.id.lbl_area;
    public static final int lbl_email = R.id.lbl_email;
    public static final int lbl_name_item = R.id.lbl_name_item;
    public static final int lottie_animation1 = R.id.lottie_animation1;
    public static final int lottie_animation2 = R.id.lottie_animation2;
    public static final int lottie_animation3 = R.id.lottie_animation3;
    public static final int lottie_animation4 = R.id.lottie_animation4;
    public static final int lottie_loading = R.id.lottie_loading;
    public static final int permission_view = R.id.permission_view;
    public static final int permission_view_q = R.id.permission_view_q;
    public static final int place_name_group = R.id.place_name_group;
    public static final int progressBarBottom = R.id.progressBarBottom;
    public static final int recycler_colors = R.id.recycler_colors;
    public static final int recycler_icons = R.id.recycler_icons;
    public static final int recycler_view_users_item = R.id.recycler_view_users_item;
    public static final int rv_child = R.id.rv_child;
    public static final int seekBar2 = R.id.seekBar2;
    public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
    public static final int swipeRefreshLayout_item = R.id.swipeRefreshLayout_item;
    public static final int switch_arrives = R.id.switch_arrives;
    public static final int switch_leaves = R.id.switch_leaves;
    public static final int textView10 = R.id.textView10;
    public static final int textView11 = R.id.textView11;
    public static final int txt_address = R.id.txt_address;
    public static final int txt_address_name = R.id.txt_address_name;
    public static final int txt_area = R.id.txt_area;
    public static final int txt_error = R.id.txt_error;
    public static final int txt_label = R.id.txt_label;
    public static final int txt_place_name = R.id.txt_place_name;
    public static final int txt_place_name2 = R.id.txt_place_name2;
    public static final int txt_presentation_description = R.id.txt_presentation_description;
    public static final int txt_time = R.id.txt_time;
    public static final int txt_title_toolbar = R.id.txt_title_toolbar;
    public static final int v_hidden_place = R.id.v_hidden_place;

    private ViewIds() {
    }
}
