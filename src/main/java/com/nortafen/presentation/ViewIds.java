/*
 * Holds named int constants for other code to look up by name, with no methods or state. Each
 * field is a public static final int set from a hexadecimal literal, so it is a compile-time
 * constant that the compiler copies into every class that reads it, and a changed value only takes
 * effect in those classes once they are recompiled.
 */
package com.nortafen.presentation;

/**
 * Being final, the class cannot be subclassed, and its fields are read statically, for example
 * ViewIds.title.
 */
public final class ViewIds {
    /**
     * Every literal here starts with 0x7f, below the 0x80000000 sign boundary, so each value is a
     * positive int; a new literal of 0x80000000 or higher would give a negative value.
     */
    public static final int action_container=0x7f100199;
    public static final int action_divider=0x7f1001a0;
    public static final int action_image=0x7f10019a;
    public static final int action_text=0x7f10019b;
    public static final int actions=0x7f1001a8;
    public static final int chronometer=0x7f1001a5;
    public static final int end_padder=0x7f1001ae;
    public static final int icon_group=0x7f1001a9;
    public static final int info=0x7f1001a6;
    public static final int line1=0x7f1001ab;
    public static final int line3=0x7f1001ad;
    public static final int media_actions=0x7f10019f;
    public static final int notification_background=0x7f1001a7;
    public static final int notification_main_column=0x7f1001a2;
    public static final int notification_main_column_container=0x7f1001a1;
    public static final int right_icon=0x7f1001aa;
    public static final int right_side=0x7f1001a3;
    public static final int status_bar_latest_event_content=0x7f10019e;
    public static final int text=0x7f100191;
    public static final int text2=0x7f1001ac;
    public static final int time=0x7f1001a4;
    public static final int title=0x7f100061;
    /**
     * Fields are not sorted by value or name: action0 here is 0x7f10019c, while action_bar two
     * lines below is 0x7f10007b, so find a constant by its name, not its position.
     */
    public static final int action0=0x7f10019c;
    public static final int cancel_action=0x7f10019d;
    public static final int action_bar=0x7f10007b;
    public static final int action_bar_activity_content=0x7f100000;
    public static final int action_bar_container=0x7f10007a;
    public static final int action_bar_root=0x7f100076;
    public static final int action_bar_spinner=0x7f100001;
    public static final int action_bar_subtitle=0x7f100059;
    public static final int action_bar_title=0x7f100058;
    public static final int action_context_bar=0x7f10007c;
    public static final int action_menu_divider=0x7f100002;
    public static final int action_menu_presenter=0x7f100003;
    public static final int action_mode_bar=0x7f100078;
    public static final int action_mode_bar_stub=0x7f100077;
    public static final int action_mode_close_button=0x7f10005a;
    public static final int activity_chooser_view_content=0x7f10005b;
    public static final int always=0x7f10004c;
    public static final int beginning=0x7f100049;
    public static final int checkbox=0x7f100072;
    public static final int collapseActionView=0x7f10004d;
    public static final int default_activity_button=0x7f10005e;
    public static final int expand_activities_button=0x7f10005c;
    public static final int expanded_menu=0x7f100071;
    public static final int home=0x7f100007;
    public static final int icon=0x7f100060;
    public static final int ifRoom=0x7f10004e;
    public static final int image=0x7f10005d;
    public static final int listMode=0x7f10001b;
    public static final int list_item=0x7f10005f;
    public static final int middle=0x7f100043;
    public static final int never=0x7f10004f;
    public static final int none=0x7f10001a;
    public static final int normal=0x7f10001c;
    public static final int parentPanel=0x7f100064;
    /**
     * progress_circular and progress_horizontal sit at consecutive values 0x7f10000a and
     * 0x7f10000b, but nothing in the class ties them together, so either can change without the
     * other.
     */
    public static final int progress_circular=0x7f10000a;
    public static final int progress_horizontal=0x7f10000b;
    public static final int radio=0x7f100074;
    public static final int screen=0x7f10002b;
    public static final int scrollView=0x7f100067;
    public static final int search_badge=0x7f10007f;
    public static final int search_bar=0x7f10007e;
    public static final int search_button=0x7f100080;
    public static final int search_close_btn=0x7f100085;
    public static final int search_edit_frame=0x7f100081;
    public static final int search_go_btn=0x7f100087;
    public static final int search_mag_icon=0x7f100082;
    public static final int search_plate=0x7f100083;
    public static final int search_src_text=0x7f100084;
    public static final int search_voice_btn=0x7f100088;
    public static final int select_dialog_listview=0x7f100089;
    public static final int shortcut=0x7f100073;
    public static final int showTitle=0x7f100022;
    public static final int split_action_bar=0x7f10000c;
    public static final int standard=0x7f100052;
    public static final int submit_area=0x7f100086;
    public static final int tabMode=0x7f10001d;
    public static final int textSpacerNoButtons=0x7f100069;
    public static final int title_template=0x7f10006e;
    public static final int top=0x7f10003a;
    public static final int topPanel=0x7f10006d;
	public static final int useLogo=0x7f100023;
    public static final int wrap_content=0x7f10002f;
    /**
     * Related-looking names do not sit at neighbouring values, for example compatibility_image
     * 0x7f1000bf and compatibilityContent 0x7f1001c5, so code must not derive one constant by
     * adding to another.
     */
    public static final int button_finish_compat_checklist=0x7f1001c6;
    public static final int compatibilityContent=0x7f1001c5;
    public static final int compatibility_image=0x7f1000bf;
    public static final int compatibility_text=0x7f1000c0;
    public static final int decor_content_parent=0x7f100079;
    public static final int help=0x7f1001c8;
    public static final int icon_only=0x7f100051;
	public static final int logo=0x7f1001c7;
	public static final int submenuarrow=0x7f100075;
	public static final int withText=0x7f100050;
	/**
	 * The spacing around the equals sign has no effect; like the others, this is a constant
	 * expression usable as a switch case label or an annotation element value.
	 */
	public static final int calligraphy_tag_id = 0x7f100004;
	public static final int contentPanel=0x7f100065;
	public static final int custom=0x7f10006c;
	public static final int customPanel=0x7f10006b;
	public static final int scrollIndicatorUp=0x7f100066;
	public static final int disableHome=0x7f10001e;
	public static final int showCustom=0x7f100020;
	public static final int showHome=0x7f100021;
	public static final int homeAsUp=0x7f10001f;
	/**
	 * Java does not stop two fields from sharing a value, so compare a new constant's literal
	 * against the existing ones; a duplicate would make a switch over these constants fail to
	 * compile with a duplicate case label.
	 */
	public static final int add=0x7f100029;
	public static final int alertTitle=0x7f10006f;
	public static final int buttonPanel=0x7f100062;
	public static final int edit_query=0x7f10007d;
	public static final int frame=0x7f100097;
	public static final int adjust_height=0x7f10004a;
	public static final int adjust_width=0x7f10004b;
	public static final int dark=0x7f100054;
	public static final int wide=0x7f100053;
	public static final int spacer=0x7f100063;
	public static final int end=0x7f100035;
	public static final int up=0x7f100011;
    public static final int auto=0x7f100030;
	public static final int bottom=0x7f100031;
	public static final int multiply=0x7f10002a;
	public static final int src_atop=0x7f10002c;
	public static final int src_in=0x7f10002d;
	public static final int src_over=0x7f10002e;
	public static final int light=0x7f100055;
	public static final int scrollIndicatorDown=0x7f10006a;
	public static final int textSpacerNoTitle=0x7f100068;
	/**
	 * New constants can go after this one; declaration order does not affect any value, since each
	 * is written out in full rather than counted from its neighbour.
	 */
	public static final int titleDividerNoCustom=0x7f100070;
}
