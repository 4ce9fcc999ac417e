/*
 * Maps each mipmap image name to the int ID that Android resource APIs accept, as one int constant
 * per name, with no logic or state. Every value shares the prefix 0x7f0d. The low 16 bits count up
 * by one from 0x0000 to 0x00f1 as the names run in sorted order, which gives 242 distinct IDs.
 * Code elsewhere reads a field such as R$mipmap.loading and passes the int on, and the platform
 * returns the image held under that entry. The fields are compile-time constants, so a class that
 * reads one has the value copied into its own bytecode when it is compiled, and a change here
 * reaches that class only when it is compiled again.
 */
package com.elbeza.write.expert;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated and serves only as a namespace for static fields. In Android's resource ID layout
 * the top byte 0x7f selects the app's own package and the next byte, 0x0d here, selects the type.
 * All IDs in this class therefore sit in one type block and cannot collide with the raw (0x0f) or
 * xml (0x13) IDs in the neighbouring classes.
 */
public final class R$mipmap {
  /**
   * First entry, index 0x0000. It sorts first because "bg_b" comes before "bg_c" at the fourth
   * character. Each ID must be unique within this class, since two names sharing one value would
   * load the same image.
   */
  public static final int bg_bg_music_statement = 0x7f0d0000;
  public static final int bg_coupon = 0x7f0d0001;
  public static final int bg_coupon_full = 0x7f0d0002;
  public static final int bg_coupon_new = 0x7f0d0003;
  public static final int bg_dialog_audition_num = 0x7f0d0004;
  public static final int bg_dialog_audition_zero = 0x7f0d0005;
  public static final int bg_empty = 0x7f0d0006;
  public static final int bg_empty_search = 0x7f0d0007;
  public static final int bg_open_agent = 0x7f0d0008;
  public static final int bg_popularize = 0x7f0d0009;
  /**
   * Worked example of the numbering: bg_splash is the eleventh name in sorted order, so its entry
   * index is 10, written 0x000a, and 0x7f0d0000 + 0x000a gives 0x7f0d000a. A value therefore
   * reflects the name's position in this list, and code that stores the literal number instead of
   * reading the field ties itself to that position.
   */
  public static final int bg_splash = 0x7f0d000a;
  public static final int bg_version_update = 0x7f0d000b;
  public static final int default_banner = 0x7f0d000c;
  public static final int dialog_open_vip = 0x7f0d000d;
  public static final int ic_add_aide = 0x7f0d000e;
  public static final int ic_add_aide_head = 0x7f0d000f;
  public static final int ic_add_file = 0x7f0d0010;
  public static final int ic_agent_service = 0x7f0d0011;
  public static final int ic_aide_desc = 0x7f0d0012;
  public static final int ic_ali_pay = 0x7f0d0013;
  public static final int ic_answer = 0x7f0d0014;
  public static final int ic_answer_desc = 0x7f0d0015;
  public static final int ic_answer_selected = 0x7f0d0016;
  public static final int ic_answer_tips = 0x7f0d0017;
  public static final int ic_back = 0x7f0d0018;
  public static final int ic_back_page = 0x7f0d0019;
  public static final int ic_batch_delete = 0x7f0d001a;
  public static final int ic_bg_close = 0x7f0d001b;
  public static final int ic_bg_music = 0x7f0d001c;
  public static final int ic_bg_music_statement = 0x7f0d001d;
  public static final int ic_bind_pid = 0x7f0d001e;
  public static final int ic_bup = 0x7f0d001f;
  public static final int ic_buy_record = 0x7f0d0020;
  public static final int ic_buy_vip = 0x7f0d0021;
  public static final int ic_cai = 0x7f0d0022;
  public static final int ic_cai_chat = 0x7f0d0023;
  public static final int ic_chat_answer_desc = 0x7f0d0024;
  public static final int ic_clear = 0x7f0d0025;
  public static final int ic_clear_tts = 0x7f0d0026;
  public static final int ic_close = 0x7f0d0027;
  public static final int ic_close_dialog = 0x7f0d0028;
  public static final int ic_close_page = 0x7f0d0029;
  public static final int ic_close_white = 0x7f0d002a;
  public static final int ic_comment_star = 0x7f0d002b;
  public static final int ic_common_down = 0x7f0d002c;
  public static final int ic_copy_chat = 0x7f0d002d;
  public static final int ic_copy_text = 0x7f0d002e;
  public static final int ic_copy_user_id = 0x7f0d002f;
  public static final int ic_coupon = 0x7f0d0030;
  public static final int ic_cover = 0x7f0d0031;
  public static final int ic_cover_document = 0x7f0d0032;
  public static final int ic_create_tips = 0x7f0d0033;
  public static final int ic_create_work = 0x7f0d0034;
  public static final int ic_del_aide = 0x7f0d0035;
  public static final int ic_delete = 0x7f0d0036;
  public static final int ic_down = 0x7f0d0037;
  public static final int ic_enter_account_tips = 0x7f0d0038;
  /**
   * ic_equity1 to ic_equity4 fill the four consecutive entries 0x0039 to 0x003c because their
   * names differ only in the final digit. Adding 1 to one of these IDs gives the next one only
   * while this exact list holds, whereas referring to each field by name does not depend on the
   * list.
   */
  public static final int ic_equity1 = 0x7f0d0039;
  public static final int ic_equity2 = 0x7f0d003a;
  public static final int ic_equity3 = 0x7f0d003b;
  public static final int ic_equity4 = 0x7f0d003c;
  public static final int ic_error = 0x7f0d003d;
  public static final int ic_et_delete = 0x7f0d003e;
  public static final int ic_example = 0x7f0d003f;
  public static final int ic_exchange_vip = 0x7f0d0040;
  public static final int ic_export_success = 0x7f0d0041;
  public static final int ic_export_txt = 0x7f0d0042;
  public static final int ic_export_word = 0x7f0d0043;
  public static final int ic_extension_link = 0x7f0d0044;
  public static final int ic_extension_wx = 0x7f0d0045;
  public static final int ic_fake_create = 0x7f0d0046;
  public static final int ic_feedback = 0x7f0d0047;
  public static final int ic_file_txt = 0x7f0d0048;
  public static final int ic_file_word = 0x7f0d0049;
  /**
   * ic_hexagon at 0x004a falls between ic_file_word and the ic_home_ run because 'h' follows 'f'.
   * The ic_home_ names then fill 0x004b to 0x005f, which is twenty-one entries.
   */
  public static final int ic_hexagon = 0x7f0d004a;
  public static final int ic_home_abbr = 0x7f0d004b;
  public static final int ic_home_abstract = 0x7f0d004c;
  public static final int ic_home_ai = 0x7f0d004d;
  public static final int ic_home_bg = 0x7f0d004e;
  public static final int ic_home_compare = 0x7f0d004f;
  public static final int ic_home_continue = 0x7f0d0050;
  public static final int ic_home_convert = 0x7f0d0051;
  public static final int ic_home_counterfeit = 0x7f0d0052;
  public static final int ic_home_expand = 0x7f0d0053;
  public static final int ic_home_extract = 0x7f0d0054;
  public static final int ic_home_input = 0x7f0d0055;
  public static final int ic_home_keyword = 0x7f0d0056;
  public static final int ic_home_menu = 0x7f0d0057;
  public static final int ic_home_modify = 0x7f0d0058;
  public static final int ic_home_polish = 0x7f0d0059;
  public static final int ic_home_search = 0x7f0d005a;
  public static final int ic_home_sensitive = 0x7f0d005b;
  public static final int ic_home_smart_create = 0x7f0d005c;
  public static final int ic_home_title = 0x7f0d005d;
  public static final int ic_home_translate = 0x7f0d005e;
  public static final int ic_home_tts = 0x7f0d005f;
  public static final int ic_hot = 0x7f0d0060;
  public static final int ic_hot_aide = 0x7f0d0061;
  public static final int ic_hot_answer = 0x7f0d0062;
  public static final int ic_import_tips = 0x7f0d0063;
  public static final int ic_launcher = 0x7f0d0064;
  public static final int ic_like = 0x7f0d0065;
  public static final int ic_local_folder = 0x7f0d0066;
  public static final int ic_menu_close = 0x7f0d0067;
  public static final int ic_menu_report = 0x7f0d0068;
  public static final int ic_menu_setting = 0x7f0d0069;
  public static final int ic_mine_abstract = 0x7f0d006a;
  public static final int ic_mine_fake_create = 0x7f0d006b;
  public static final int ic_mine_keyword = 0x7f0d006c;
  public static final int ic_mine_open_vip = 0x7f0d006d;
  public static final int ic_mine_share = 0x7f0d006e;
  public static final int ic_mine_smart_create = 0x7f0d006f;
  public static final int ic_minus = 0x7f0d0070;
  public static final int ic_minus_gray = 0x7f0d0071;
  public static final int ic_more_speaker = 0x7f0d0072;
  public static final int ic_new_chat = 0x7f0d0073;
  public static final int ic_new_chat_text = 0x7f0d0074;
  public static final int ic_next_step = 0x7f0d0075;
  public static final int ic_notice = 0x7f0d0076;
  public static final int ic_notice_close = 0x7f0d0077;
  public static final int ic_open_succeed = 0x7f0d0078;
  public static final int ic_param_selected = 0x7f0d0079;
  public static final int ic_param_tips = 0x7f0d007a;
  public static final int ic_pause = 0x7f0d007b;
  public static final int ic_permission_storage = 0x7f0d007c;
  public static final int ic_play = 0x7f0d007d;
  public static final int ic_plus = 0x7f0d007e;
  public static final int ic_plus_gray = 0x7f0d007f;
  public static final int ic_popularize = 0x7f0d0080;
  public static final int ic_popularize_arrow = 0x7f0d0081;
  public static final int ic_popularize_strategy = 0x7f0d0082;
  public static final int ic_popularize_tips = 0x7f0d0083;
  public static final int ic_popularize_type1 = 0x7f0d0084;
  public static final int ic_popularize_type2 = 0x7f0d0085;
  public static final int ic_poster = 0x7f0d0086;
  public static final int ic_prev_step = 0x7f0d0087;
  public static final int ic_random = 0x7f0d0088;
  public static final int ic_re_answer = 0x7f0d0089;
  public static final int ic_recommend_aide_head = 0x7f0d008a;
  public static final int ic_record_arrow = 0x7f0d008b;
  public static final int ic_record_export = 0x7f0d008c;
  public static final int ic_record_icon = 0x7f0d008d;
  public static final int ic_record_more = 0x7f0d008e;
  public static final int ic_record_more_black = 0x7f0d008f;
  public static final int ic_record_selected = 0x7f0d0090;
  public static final int ic_record_unselected = 0x7f0d0091;
  public static final int ic_record_work = 0x7f0d0092;
  public static final int ic_rename = 0x7f0d0093;
  public static final int ic_report = 0x7f0d0094;
  public static final int ic_report_arrow = 0x7f0d0095;
  public static final int ic_report_tips = 0x7f0d0096;
  public static final int ic_result_copy = 0x7f0d0097;
  public static final int ic_result_export = 0x7f0d0098;
  public static final int ic_result_refresh = 0x7f0d0099;
  public static final int ic_right_arrow = 0x7f0d009a;
  public static final int ic_right_arrow_gray = 0x7f0d009b;
  public static final int ic_search_common = 0x7f0d009c;
  public static final int ic_selected = 0x7f0d009d;
  public static final int ic_send = 0x7f0d009e;
  public static final int ic_sensitive_tips = 0x7f0d009f;
  public static final int ic_service = 0x7f0d00a0;
  public static final int ic_service_qr_code = 0x7f0d00a1;
  public static final int ic_service_top = 0x7f0d00a2;
  public static final int ic_settings = 0x7f0d00a3;
  public static final int ic_share_agent = 0x7f0d00a4;
  public static final int ic_share_text = 0x7f0d00a5;
  public static final int ic_smart_create = 0x7f0d00a6;
  public static final int ic_speaker_hot = 0x7f0d00a7;
  public static final int ic_speaker_new = 0x7f0d00a8;
  public static final int ic_speaker_play = 0x7f0d00a9;
  public static final int ic_speaker_stop = 0x7f0d00aa;
  public static final int ic_sys_aide = 0x7f0d00ab;
  public static final int ic_tab_all = 0x7f0d00ac;
  /**
   * The tab icons come in _normal and _selected pairs held in adjacent entries, for example
   * ic_tab_chat_normal at 0x00ad and ic_tab_chat_selected at 0x00ae. The unpaired ic_tab_all,
   * ic_tab_qq and ic_tab_wx fit in wherever their names sort.
   */
  public static final int ic_tab_chat_normal = 0x7f0d00ad;
  public static final int ic_tab_chat_selected = 0x7f0d00ae;
  public static final int ic_tab_create_normal = 0x7f0d00af;
  public static final int ic_tab_create_selected = 0x7f0d00b0;
  public static final int ic_tab_home_normal = 0x7f0d00b1;
  public static final int ic_tab_home_selected = 0x7f0d00b2;
  public static final int ic_tab_mine_normal = 0x7f0d00b3;
  public static final int ic_tab_mine_selected = 0x7f0d00b4;
  public static final int ic_tab_qq = 0x7f0d00b5;
  public static final int ic_tab_tool_normal = 0x7f0d00b6;
  public static final int ic_tab_tool_selected = 0x7f0d00b7;
  public static final int ic_tab_wx = 0x7f0d00b8;
  /**
   * ic_text_ope1 through ic_text_ope6 take six consecutive entries, 0x00b9 to 0x00be, in digit
   * order.
   */
  public static final int ic_text_ope1 = 0x7f0d00b9;
  public static final int ic_text_ope2 = 0x7f0d00ba;
  public static final int ic_text_ope3 = 0x7f0d00bb;
  public static final int ic_text_ope4 = 0x7f0d00bc;
  public static final int ic_text_ope5 = 0x7f0d00bd;
  public static final int ic_text_ope6 = 0x7f0d00be;
  public static final int ic_tips_close = 0x7f0d00bf;
  public static final int ic_tool_abbr = 0x7f0d00c0;
  public static final int ic_tool_abstract = 0x7f0d00c1;
  public static final int ic_tool_continue = 0x7f0d00c2;
  public static final int ic_tool_convert = 0x7f0d00c3;
  public static final int ic_tool_expand = 0x7f0d00c4;
  public static final int ic_tool_extract = 0x7f0d00c5;
  public static final int ic_tool_keyword = 0x7f0d00c6;
  public static final int ic_tool_modify = 0x7f0d00c7;
  public static final int ic_tool_polish = 0x7f0d00c8;
  public static final int ic_tool_sensitive = 0x7f0d00c9;
  public static final int ic_tool_translate = 0x7f0d00ca;
  public static final int ic_tool_tts = 0x7f0d00cb;
  public static final int ic_toolbar_more = 0x7f0d00cc;
  public static final int ic_translate_arrow = 0x7f0d00cd;
  public static final int ic_tts_details_tips = 0x7f0d00ce;
  public static final int ic_tts_details_use = 0x7f0d00cf;
  public static final int ic_tts_edit = 0x7f0d00d0;
  public static final int ic_tts_loop = 0x7f0d00d1;
  public static final int ic_tts_mp3 = 0x7f0d00d2;
  public static final int ic_tts_mp4 = 0x7f0d00d3;
  public static final int ic_tts_mp4_srt = 0x7f0d00d4;
  public static final int ic_tts_pause = 0x7f0d00d5;
  public static final int ic_tts_play = 0x7f0d00d6;
  public static final int ic_tts_rename = 0x7f0d00d7;
  public static final int ic_tts_srt = 0x7f0d00d8;
  public static final int ic_tutorial = 0x7f0d00d9;
  public static final int ic_unlike = 0x7f0d00da;
  public static final int ic_unlogin = 0x7f0d00db;
  public static final int ic_unlogin_head = 0x7f0d00dc;
  public static final int ic_unselected = 0x7f0d00dd;
  public static final int ic_unsend = 0x7f0d00de;
  public static final int ic_upload_s = 0x7f0d00df;
  public static final int ic_ver_close = 0x7f0d00e0;
  public static final int ic_vip_dialog = 0x7f0d00e1;
  public static final int ic_vip_discount = 0x7f0d00e2;
  public static final int ic_vip_intro = 0x7f0d00e3;
  public static final int ic_voice_setting = 0x7f0d00e4;
  /**
   * ic_we_chat (0x00e5) and ic_wechat (0x00e6) are separate names with separate IDs. The
   * underscore form comes first because '_' (0x5F) sorts before 'c' (0x63), and choosing the other
   * field loads a different entry.
   */
  public static final int ic_we_chat = 0x7f0d00e5;
  public static final int ic_wechat = 0x7f0d00e6;
  public static final int ic_withdraw_fail = 0x7f0d00e7;
  public static final int ic_withdraw_passtime = 0x7f0d00e8;
  public static final int ic_withdraw_review = 0x7f0d00e9;
  public static final int ic_withdraw_status_fail = 0x7f0d00ea;
  public static final int ic_withdraw_status_review = 0x7f0d00eb;
  public static final int ic_withdraw_success = 0x7f0d00ec;
  public static final int ic_zan = 0x7f0d00ed;
  public static final int ic_zan_chat = 0x7f0d00ee;
  /**
   * icon_feedback_add_pic follows ic_zan_chat because at the third character '_' sorts before 'o'.
   * As a result, every "ic_" name in this list precedes every "icon_" name.
   */
  public static final int icon_feedback_add_pic = 0x7f0d00ef;
  public static final int icon_zhineng_kefu_head = 0x7f0d00f0;
  /**
   * loading is the last entry. Its index 0x00f1 is 241, and since indices start at 0 this matches
   * the 242 fields in the class.
   */
  public static final int loading = 0x7f0d00f1;

  /**
   * Because this is the only constructor and it is private, no instance can be created and the
   * fields are reached only statically.
   */
  private R$mipmap() {
  }
}
