package com.zalrivel.bigarrowhome;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 2131034145;

    public static int purple_200 = 2131034883;

    public static int purple_500 = 2131034884;

    public static int purple_700 = 2131034885;

    public static int teal_200 = 2131034898;

    public static int teal_700 = 2131034899;

    public static int white = 2131034902;
  }

  public static final class drawable {
    private drawable() {}

    public static int dotted_line = 2131165340;

    public static int ic_arrow_home = 2131165344;

    public static int ic_arrow_simple = 2131165345;

    public static int ic_destination_marker = 2131165354;

    public static int ic_direction_circle = 2131165355;

    public static int ic_group_member = 2131165356;

    public static int ic_home_marker = 2131165357;

    public static int ic_launcher_background = 2131165359;

    public static int ic_launcher_foreground = 2131165360;

    public static int ic_paraglider = 2131165372;

    public static int ic_plane = 2131165373;

    public static int ic_traffic_light_green = 2131165375;

    public static int ic_traffic_light_orange = 2131165376;

    public static int ic_traffic_light_red = 2131165377;

    public static int ic_waypoint_marker = 2131165378;

    public static int laser_line = 2131165380;

    public static int laser_line_dotted = 2131165381;

    public static int nav_arrow = 2131165444;

    public static int vasi_off = 2131165474;

    public static int vasi_on_glide = 2131165475;

    public static int vasi_too_high = 2131165476;

    public static int vasi_too_low = 2131165477;

    public static int wind_arrow = 2131165478;
  }

  public static final class id {
    private id() {}

    public static int btn_add_contact = 2131230820;

    public static int btn_add_new = 2131230821;

    public static int btn_add_waypoint = 2131230822;

    public static int btn_calibrate_empty = 2131230823;

    public static int btn_calibrate_full = 2131230824;

    public static int btn_circle_wind = 2131230825;

    public static int btn_close_fuel_settings = 2131230826;

    public static int btn_delete = 2131230827;

    public static int btn_delete_contact = 2131230828;

    public static int btn_destination = 2131230829;

    public static int btn_glide_range = 2131230830;

    public static int btn_join_group = 2131230831;

    public static int btn_leave_group = 2131230832;

    public static int btn_menu = 2131230833;

    public static int btn_menu_clear_track = 2131230834;

    public static int btn_menu_clear_wind = 2131230835;

    public static int btn_menu_destinations = 2131230836;

    public static int btn_menu_fuel = 2131230837;

    public static int btn_menu_group = 2131230838;

    public static int btn_menu_search = 2131230839;

    public static int btn_menu_settings = 2131230840;

    public static int btn_menu_sos_contacts = 2131230841;

    public static int btn_menu_waypoints = 2131230842;

    public static int btn_navigate_to = 2131230843;

    public static int btn_recenter = 2131230844;

    public static int btn_reset_total = 2131230845;

    public static int btn_save_settings = 2131230846;

    public static int btn_search = 2131230847;

    public static int btn_set_capacity = 2131230848;

    public static int btn_set_destination = 2131230849;

    public static int btn_set_home = 2131230850;

    public static int btn_sos = 2131230851;

    public static int button_bar = 2131230858;

    public static int cb_auto_follow = 2131230863;

    public static int cb_dim_screen = 2131230864;

    public static int cb_keep_screen_on = 2131230865;

    public static int cb_make_call = 2131230866;

    public static int cb_power_save = 2131230867;

    public static int cb_send_sms = 2131230868;

    public static int cb_show_laser_line = 2131230869;

    public static int cb_show_speed_bubbles = 2131230870;

    public static int cb_show_track_lines = 2131230871;

    public static int cb_show_traffic_light = 2131230872;

    public static int cb_show_vasi = 2131230873;

    public static int cb_use_flow_tank = 2131230874;

    public static int dotted_line = 2131230930;

    public static int et_contact_name = 2131230954;

    public static int et_contact_phone = 2131230955;

    public static int et_group_code = 2131230956;

    public static int et_group_name = 2131230957;

    public static int et_low_fuel_threshold = 2131230958;

    public static int et_postcode = 2131230959;

    public static int et_tank_capacity = 2131230960;

    public static int et_user_name = 2131230961;

    public static int fuel_panel = 2131230981;

    public static int fuel_status_led = 2131230982;

    public static int iv_nav_arrow = 2131231014;

    public static int iv_traffic_light = 2131231015;

    public static int iv_vasi_lights = 2131231016;

    public static int iv_wind_arrow = 2131231017;

    public static int laser_line = 2131231021;

    public static int laser_line_container = 2131231022;

    public static int map = 2131231034;

    public static int nav_arrow_container = 2131231094;

    public static int pb_fuel_gauge = 2131231142;

    public static int power_save_options = 2131231148;

    public static int rb_feet = 2131231154;

    public static int rb_flow_high = 2131231155;

    public static int rb_flow_linear = 2131231156;

    public static int rb_flow_low = 2131231157;

    public static int rb_icon_arrow = 2131231158;

    public static int rb_icon_paraglider = 2131231159;

    public static int rb_icon_plane = 2131231160;

    public static int rb_map_satellite = 2131231161;

    public static int rb_map_standard = 2131231162;

    public static int rb_map_vfr = 2131231163;

    public static int rb_meters = 2131231164;

    public static int rb_north_up = 2131231165;

    public static int rb_track_up = 2131231166;

    public static int rg_altitude_unit = 2131231170;

    public static int rg_flow_mode = 2131231171;

    public static int rg_map_orientation = 2131231172;

    public static int rg_map_type = 2131231173;

    public static int rg_position_icon = 2131231174;

    public static int rv_contacts = 2131231181;

    public static int rv_items = 2131231182;

    public static int spinner_glide_ratio = 2131231223;

    public static int spinner_gps_interval = 2131231224;

    public static int target_info = 2131231260;

    public static int tv_altitude = 2131231296;

    public static int tv_contact_actions = 2131231297;

    public static int tv_contact_name = 2131231298;

    public static int tv_contact_phone = 2131231299;

    public static int tv_dialog_title = 2131231300;

    public static int tv_empty_message = 2131231301;

    public static int tv_fuel_extra = 2131231302;

    public static int tv_fuel_flow = 2131231303;

    public static int tv_fuel_label = 2131231304;

    public static int tv_fuel_liters = 2131231305;

    public static int tv_fuel_pct = 2131231306;

    public static int tv_fuel_runtime = 2131231307;

    public static int tv_fuel_status = 2131231308;

    public static int tv_group_status = 2131231309;

    public static int tv_no_contacts = 2131231310;

    public static int tv_point_coords = 2131231311;

    public static int tv_point_name = 2131231312;

    public static int tv_search_result = 2131231313;

    public static int tv_target_distance = 2131231314;

    public static int tv_target_name = 2131231315;

    public static int tv_vasi_label = 2131231316;

    public static int tv_vasi_status = 2131231317;

    public static int tv_wind_label = 2131231318;

    public static int tv_wind_speed = 2131231319;

    public static int tv_wind_validity = 2131231320;

    public static int vasi_container = 2131231326;

    public static int wind_container = 2131231338;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main = 2131427356;

    public static int dialog_add_sos_contact = 2131427374;

    public static int dialog_fuel_settings = 2131427375;

    public static int dialog_group_settings = 2131427376;

    public static int dialog_main_menu = 2131427377;

    public static int dialog_postcode_search = 2131427378;

    public static int dialog_settings = 2131427379;

    public static int dialog_sos_contacts = 2131427380;

    public static int dialog_waypoint_list = 2131427381;

    public static int item_nav_point = 2131427384;

    public static int item_sos_contact = 2131427385;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131558400;

    public static int ic_launcher_round = 2131558401;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131755038;

    public static int gcm_defaultSenderId = 2131755108;

    public static int google_api_key = 2131755109;

    public static int google_app_id = 2131755110;

    public static int google_crash_reporting_api_key = 2131755111;

    public static int google_storage_bucket = 2131755112;

    public static int project_id = 2131755229;
  }

  public static final class style {
    private style() {}

    public static int DialogTextInputStyle = 2131820834;

    public static int Theme_BigArrowHome = 2131821090;

    public static int Theme_BigArrowHome_Dialog = 2131821091;

    public static int Theme_BigArrowHome_NoActionBar = 2131821092;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 2131951616;

    public static int data_extraction_rules = 2131951617;
  }
}
