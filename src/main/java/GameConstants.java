/**
 * Holds the fixed numbers and text for a small-screen orchard game: help screen rows, pixel
 * offsets and widths inside image strips, sprite sizes and speeds, state and type codes for the
 * hero, woman, man, scenery and fruit, and the map, screen, menu and progress bar layout. Every
 * member is a static final constant, so other classes read them straight off the class name
 * without creating an instance. Java inlines primitive constants like these into the classes that
 * use them, so changing a value means recompiling those classes too. Values above 127 cannot fit a
 * byte, which is why strip offsets and larger sizes are declared short.
 */
class GameConstants
{
	/**
	 * Help screen text, already split into short rows of about ten characters, with bracketed
	 * section headers starting each block. There are 35 entries, matching HELP_ROW_MAX, so adding
	 * or removing a row means updating that count as well.
	 */
	public static final String HELP_CONTENT[] = {"【描述】", "     一个调皮捣蛋却又贪", "心的女孩来到果园，禁", "不住满目水果的诱惑。", "你能帮她的忙吗？要知", "道躲过农夫的看守可不", "是一件容易的事情。", "【规则】", "     游戏分八关，每关都", "会有若干水果出现。玩", "家控制的主角来回走动", "，引开农夫，捡起他们", "守护的水果，将每关的", "水果全部拣完后进入下", "一关。右上角的数字表", "示玩家吃了的水果数目", "和本关中的水果总数。", "玩家共有三次机会，凡", "农夫抓住一次则损失一", "次机会。左上角表示机", "会数。", "【操作】", "导航键左/数字键4键为", "左移动。", "导航键右/数字键6键为", "右移动。", "功能键左键为确定键。", "功能键右键暂停游戏。", "功能键左键在游戏中调", "出游戏菜单。", "【客服】", "客服电话: ", "0000-55501234", "MAIL: ", "SUPPORT@GAMESTUDIO.EXAMPLE"};
	///========================================================题目
	public static final byte IMAGE_LETTER1_HEIGHT = 15;
	/**
	 * Pieces of one image strip laid side by side: each _X is the sum of the widths of every piece
	 * before it. For example, KAI_X is 16 + 32 + 32 + 32 = 112. If any width changes, every later
	 * _X must change with it.
	 */
	public static final short IMAGE_LETTER1_XIN_X     = 0;
	public static final byte IMAGE_LETTER1_XIN_W     = 16;
	public static final short IMAGE_LETTER1_YOUXI_X = 0 + 16;
	public static final byte IMAGE_LETTER1_YOUXI_W = 32;
	public static final short IMAGE_LETTER1_ZHUANGRU_X   = 0 + 16 + 32;
	public static final byte IMAGE_LETTER1_ZHUANGRU_W  = 32;
	public static final short IMAGE_LETTER1_YINYUE_X     = 0 + 16 + 32 + 32;
	public static final byte IMAGE_LETTER1_YINYUE_W    = 32;
	public static final short IMAGE_LETTER1_KAI_X        = 0 + 16 + 32 + 32 + 32;
	public static final byte IMAGE_LETTER1_KAI_W        = 16;
	public static final short IMAGE_LETTER1_GUAN_X       = 0 + 16 + 32 + 32 + 32 + 16;
	public static final byte IMAGE_LETTER1_GUAN_W      = 16;
	public static final short IMAGE_LETTER1_BANGZHU_X    = 0 + 16 + 32 + 32 + 32 + 16 + 16;
	public static final byte IMAGE_LETTER1_BANGZHU_W   = 32;
	public static final short IMAGE_LETTER1_TUICHU_X     = 0 + 16 + 32 + 32 + 32 + 16 + 16 + 32;
	public static final byte IMAGE_LETTER1_TUICHU_W    = 32;
	public static final short IMAGE_LETTER1_ZHONG_X      = 0 + 16 + 32 + 32 + 32 + 16 + 16 + 32 + 32;
	public static final byte IMAGE_LETTER1_ZHONG_W     = 16;
	public static final short IMAGE_LETTER1_QINGSHAODENG_X = 0 + 16 + 32 + 32 + 32 + 16 + 16 + 32 + 32 + 16;
	public static final byte IMAGE_LETTER1_QINGSHAODENG_W= 48;
	public static final short IMAGE_LETTER1_DI_X      = 0 + 16 + 32 + 32 + 32 + 16 + 16 + 32 + 32 + 16 + 48;
	public static final byte IMAGE_LETTER1_DI_W     = 16;
	/**
	 * The digit pieces 1 to 8 have no _W constant; they sit 10 pixels apart, so 1_X is 288 and 8_X
	 * is 358. ZHUNBEI_X follows directly at 368.
	 */
	public static final short IMAGE_LETTER1_1_X       = 0 + 16 + 32 + 32 + 32 + 16 + 16 + 32 + 32 + 16 + 48 + 16;
	public static final short IMAGE_LETTER1_2_X       = 0 + 16 + 32 + 32 + 32 + 16 + 16 + 32 + 32 + 16 + 48 + 16 + 10;
	public static final short IMAGE_LETTER1_3_X       = 0 + 16 + 32 + 32 + 32 + 16 + 16 + 32 + 32 + 16 + 48 + 16 + 10 + 10;
	public static final short IMAGE_LETTER1_4_X       = 0 + 16 + 32 + 32 + 32 + 16 + 16 + 32 + 32 + 16 + 48 + 16 + 10 + 10 + 10;
	public static final short IMAGE_LETTER1_5_X       = 0 + 16 + 32 + 32 + 32 + 16 + 16 + 32 + 32 + 16 + 48 + 16 + 10 + 10 + 10 + 10;
	public static final short IMAGE_LETTER1_6_X       = 0 + 16 + 32 + 32 + 32 + 16 + 16 + 32 + 32 + 16 + 48 + 16 + 10 + 10 + 10 + 10 + 10;
	public static final short IMAGE_LETTER1_7_X       = 0 + 16 + 32 + 32 + 32 + 16 + 16 + 32 + 32 + 16 + 48 + 16 + 10 + 10 + 10 + 10 + 10 + 10;
	public static final short IMAGE_LETTER1_8_X       = 0 + 16 + 32 + 32 + 32 + 16 + 16 + 32 + 32 + 16 + 48 + 16 + 10 + 10 + 10 + 10 + 10 + 10 + 10;
	public static final short IMAGE_LETTER1_ZHUNBEI_X = 0 + 16 + 32 + 32 + 32 + 16 + 16 + 32 + 32 + 16 + 48 + 16 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10;
	public static final byte IMAGE_LETTER1_ZHUNBEI_W= 32;
	/**
	 * The offsets keep growing past the digits: JIESHU_X is 400, GUO_X is 432, HUIDAO_X is 448 and
	 * CAIDAN_X is 480. ZANTING_X ends at 512, and its 32-pixel piece runs the strip to 544.
	 */
	public static final short IMAGE_LETTER1_JIESHU_X  = 0 + 16 + 32 + 32 + 32 + 16 + 16 + 32 + 32 + 16 + 48 + 16 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 32;
	public static final byte IMAGE_LETTER1_JIESHU_W = 32;
	public static final short IMAGE_LETTER1_GUO_X     = 0 + 16 + 32 + 32 + 32 + 16 + 16 + 32 + 32 + 16 + 48 + 16 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 32 + 32;
	public static final byte IMAGE_LETTER1_GUO_W    = 16;
	public static final short IMAGE_LETTER1_HUIDAO_X  = 0 + 16 + 32 + 32 + 32 + 16 + 16 + 32 + 32 + 16 + 48 + 16 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 32 + 32 + 16;
	public static final byte IMAGE_LETTER1_HUIDAO_W = 32;
	public static final short IMAGE_LETTER1_CAIDAN_X  = 0 + 16 + 32 + 32 + 32 + 16 + 16 + 32 + 32 + 16 + 48 + 16 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 32 + 32 + 16 + 32;
	public static final byte IMAGE_LETTER1_CAIDAN_W = 32;
	public static final short IMAGE_LETTER1_ZANTING_X = 0 + 16 + 32 + 32 + 32 + 16 + 16 + 32 + 32 + 16 + 48 + 16 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 32 + 32 + 16 + 32 + 32;
	public static final byte IMAGE_LETTER1_ZANTING_W = 32;
	//========================================================数字题目
	public static final short IMAGE_LETTER2_WIDTH      = 293;
	/**
	 * Second strip, same height as the first, with eight pieces numbered 0 to 7.
	 */
	public static final short IMAGE_LETTER2_HEIGHT    = 15;
	/**
	 * Each _X is the running total of the earlier widths: 0, 31, 64, 95, 144, 177, 210, 244. The
	 * last piece, 244 + 49, ends at 293, which equals IMAGE_LETTER2_WIDTH, so widths and total
	 * have to be kept in step.
	 */
	public static final short IMAGE_LETTER2_0_X       = 0;
	public static final short IMAGE_LETTER2_0_W      = 31;
	public static final short IMAGE_LETTER2_1_X       = 0 + 31;
	public static final short IMAGE_LETTER2_1_W      = 33;
	public static final short IMAGE_LETTER2_2_X       = 0 + 31 + 33;
	public static final short IMAGE_LETTER2_2_W      = 31;
	public static final short IMAGE_LETTER2_3_X       = 0 + 31 + 33 + 31;
	public static final short IMAGE_LETTER2_3_W      = 49;
	public static final short IMAGE_LETTER2_4_X       = 0 + 31 + 33 + 31 + 49;
	public static final short IMAGE_LETTER2_4_W      = 33;
	public static final short IMAGE_LETTER2_5_X       = 0 + 31 + 33 + 31 + 49 + 33;
	public static final short IMAGE_LETTER2_5_W      = 33;
	public static final short IMAGE_LETTER2_6_X       = 0 + 31 + 33 + 31 + 49 + 33 + 33;
	public static final short IMAGE_LETTER2_6_W      = 34;
	public static final short IMAGE_LETTER2_7_X       = 0 + 31 + 33 + 31 + 49 + 33 + 33 + 34;
	public static final short IMAGE_LETTER2_7_W      = 49;
	/**
	 * Hero sprite is 16 by 17 pixels, one row taller than the 16 by 16 woman sprite below.
	 */
	public static final byte HERO_WIDTH              = 16;
	public static final byte HERO_HEIGHT             = 17;
	public static final byte HERO_ADJUST_DOWN        = 32;
	public static final byte HERO_ADJUST_RIGHT       = 16;
	/**
	 * Left/right speeds: the hero and the man share 6, while the woman has 4.
	 */
	public static final byte HERO_SPEED_LEFTRIGHT	   = 6;
	
	/**
	 * Hero state codes 0 to 10, each distinct so one byte can hold the current state. The woman's
	 * codes reuse the same names with different numbers (hero RWALK is 1, woman RWALK is 0), so
	 * codes from the two sets must not be mixed.
	 */
	public static final byte HERO_STATE_REST         = 0;
	public static final byte HERO_STATE_RWALK        = 1;
	public static final byte HERO_STATE_LWALK        = 2;
	public static final byte HERO_STATE_RJUMP		   = 3;
	public static final byte HERO_STATE_LJUMP		   = 4;
	public static final byte HERO_STATE_FALL		   = 5;
	public static final byte HERO_STATE_RISE		   = 6;
	public static final byte HERO_STATE_CLIMB		   = 7;
	public static final byte HERO_STATE_ALOW		   = 8;
	public static final byte HERO_STATE_DEAD		   = 9;
	public static final byte HERO_STATE_CREST		   = 10;
	public static final byte WOMAN_VIEW              = 64;
	public static final byte WOMAN_ADJUST_DOWN       = 32;
	public static final byte WOMAN_ADJUST_RIGHT      = 16;
	public static final byte WOMAN_SPEED_LEFTRIGHT   = 4;
	
	/**
	 * Woman state codes 0 to 10; unlike the hero, she has separate left, right and plain rest
	 * states but no DEAD or CREST code.
	 */
	public static final byte WOMAN_STATE_RWALK       = 0;
	public static final byte WOMAN_STATE_LWALK       = 1;
	public static final byte WOMAN_STATE_RJUMP       = 2;
	public static final byte WOMAN_STATE_LJUMP       = 3;
	public static final byte WOMAN_STATE_RISE        = 4;
	public static final byte WOMAN_STATE_FALL        = 5;
	public static final byte WOMAN_STATE_LREST       = 6;
	public static final byte WOMAN_STATE_RREST       = 7;
	public static final byte WOMAN_STATE_REST        = 8;
	public static final byte WOMAN_STATE_CLIMB       = 9;
	public static final byte WOMAN_STATE_ALOW       = 10;

	/**
	 * The man has only four state codes, 0 to 3, covering walking and resting in each direction,
	 * with no jump, fall or climb codes.
	 */
	public static final byte MAN_ADJUST_RIGHT        = 16;
	public static final byte MAN_SPEED_LEFTRIGHT	   = 6;
	public static final byte MAN_STATE_RWALK         = 0;
	public static final byte MAN_STATE_LWALK         = 1;
	public static final byte MAN_STATE_RREST         = 2;
	public static final byte MAN_STATE_LREST         = 3;
	/**
	 * Scenery type codes 0 to 13, all distinct. Their sizes come from TREE_*, SAPLING_* and
	 * PSEUDOITEM_* further down.
	 */
	public static final byte PSEUDOITEM_TYPE_TREE     = 0;
	public static final byte PSEUDOITEM_TYPE_SAPLINGR = 1;
	public static final byte PSEUDOITEM_TYPE_SAPLINGL = 2;
	public static final byte PSEUDOITEM_TYPE_FUNGUS1  = 3;
	public static final byte PSEUDOITEM_TYPE_FUNGUS2  = 4;
	public static final byte PSEUDOITEM_TYPE_SIGNPOST = 5;
	public static final byte PSEUDOITEM_TYPE_DIRECTION= 6;
	public static final byte PSEUDOITEM_TYPE_GRASS1   = 7;
	public static final byte PSEUDOITEM_TYPE_GRASS2   = 8;
	public static final byte PSEUDOITEM_TYPE_GRASS3   = 9;
	public static final byte PSEUDOITEM_TYPE_GRASS4   = 10;
	public static final byte PSEUDOITEM_TYPE_PIG      = 11;
	public static final byte PSEUDOITEM_TYPE_FLOWER1  = 12;
	public static final byte PSEUDOITEM_TYPE_FLOWER2  = 13;
	/**
	 * Fruit life codes 0 to 2. They are separate from the fruit type codes that follow, so a fruit
	 * needs both a state and a type value.
	 */
	public static final byte FRUIT_STATE_EXIST       = 0;
	public static final byte FRUIT_STATE_PERICARP    = 1;
	public static final byte FRUIT_STATE_DISAPP      = 2;
	/**
	 * Eight fruit type codes, 0 to 7.
	 */
	public static final byte FRUIT_TYPE_APPLE        = 0;
	public static final byte FRUIT_TYPE_BANANA       = 1;
	public static final byte FRUIT_TYPE_GRAPE        = 2;
	public static final byte FRUIT_TYPE_PEAR         = 3;
	public static final byte FRUIT_TYPE_ORANGE       = 4;
	public static final byte FRUIT_TYPE_WATERMELON   = 5;
	public static final byte FRUIT_TYPE_PEACH        = 6;
	public static final byte FRUIT_TYPE_STRAWBERRY   = 7;
	
	/**
	 * Spring bed animation frame indices 0 to 4, giving five frames.
	 */
	public static final byte SPRINGBED_ANIM_NO0      = 0;
	public static final byte SPRINGBED_ANIM_NO1      = 1;
	public static final byte SPRINGBED_ANIM_NO2      = 2;
	public static final byte SPRINGBED_ANIM_NO3      = 3;
	public static final byte SPRINGBED_ANIM_NO4      = 4;
	/**
	 * The spring bed is 32 wide and SPRINGBED_WIDTH_EDGE is half of that, 16.
	 */
	public static final byte SPRINGBED_WIDTH         = 32;
	public static final byte SPRINGBED_HEIGHT        = 16;
	public static final byte SPRINGBED_WIDTH_EDGE	   = 16;
	/**
	 * A 22-column by 16-row map of 16-pixel tiles covers 352 by 256 pixels, larger than the 128 by
	 * 128 screen in both directions.
	 */
	public static final byte MAP_COL_NUM         = 22;
	public static final byte MAP_ROW_NUM         =16;
	public static final byte TILE_SIZE           = 16;
	/**
	 * Help paging: 4 visible rows at 25 pixels each take 100 of the 128 screen pixels. With 35
	 * rows in all, showing four at a time leaves first-row positions 0 to 31.
	 */
	public static final byte HELP_ROW_SCREEN = 4;
	public static final byte HELP_ROW_MAX   = 35;
	public static final byte HELP_ROW_HEIGHT = 25;
	public static final byte HELP_PARAM = 30;
	/**
	 * TILE_WIDTH and TILE_HEIGHT both repeat TILE_SIZE's value of 16, so changing one without the
	 * others would make them disagree.
	 */
	public static final byte TILE_WIDTH          = 16;
	public static final byte TILE_HEIGHT         = 16;
	public static final byte BG_TILE_COL_NUM    = 6;
	/**
	 * Square 128 by 128 pixel screen; MENU_X (64) is exactly half its width.
	 */
	public static final short SCREEN_WIDTH        = 128;
	public static final short SCREEN_HEIGHT       = 128;
	/**
	 * Score and status digits are both 12 by 12 pixels.
	 */
	public static final byte IMAGESCORE_NUMBERWIDTH  = 12;
	public static final byte IMAGESCORE_NUMBERHEIGHT = 12;
	public static final byte STATUS_NUMBER_WIDTH = 12;
	public static final byte STATUS_NUMBER_HEIGHT= 12;
	public static final byte IMAGESCORE_GIRLWIDTH  = 16;
	public static final byte IMAGESCORE_GIRLHEIGHT = 12;
	/**
	 * Fruit sprites fill exactly one 16 by 16 tile.
	 */
	public static final byte FRUIT_WIDTH            = 16;
	public static final byte FRUIT_HEIGHT           = 16;
	/**
	 * The tree is 48 by 64, three tiles wide and four tiles high. The sapling is 32 by 32, two
	 * tiles each way.
	 */
	public static final byte TREE_WIDTH             = 48;
	public static final byte TREE_HEIGHT            = 64;
	public static final byte SAPLING_WIDTH          = 32;
	public static final byte SAPLING_HEIGHT         = 32;
	public static final byte PSEUDOITEM_WIDTH       = 16;
	public static final byte PSEUDOITEM_HEIGHT      = 13;
	public static final byte WOMAN_WIDTH            = 16;
	public static final byte WOMAN_HEIGHT           = 16;
	public static final byte MAN_WIDTH              = 16;
	public static final byte MAN_HEIGHT             = 18;
	/**
	 * Three draw offsets, each twice the one before: 4, 8 and 16.
	 */
	public static final byte DRAW_OFFSET0 = 4;
	public static final byte DRAW_OFFSET1 = 8;
	public static final byte DRAW_OFFSET2  = 16;
	/**
	 * Bar length 88 splits into two 4-pixel end pieces plus ten 8-pixel middle pieces (4 + 4 + 10
	 * × 8 = 88).
	 */
	public static final byte PROCESSBAR_LENGTH  = 88;
	public static final byte PROCESSBAR_HEIGHT  = 16;
	public static final byte PROCESSBAR_LOADGAME_DIS = 32;
	public static final byte PROCESSBAR_LR_WIDTH  = 4;
	public static final byte PROCESSBAR_M_WIDTH   = 8;
	public static final byte PROCESSBAR_HEIGHT_PARAM1 = 3;
	
	/**
	 * Logo sizes are each just under 128, within the screen and within byte range. A width of 128
	 * or more would need a short.
	 */
	public static final byte IMAGE_CMCC_LOGO_WIDTH = 117; 
	public static final byte IMAGE_CMCC_LOGO_HEIGHT= 81;  
	public static final byte IMAGE_SP_LOGO_WIDTH = 123;
	public static final byte IMAGE_SP_LOGO_HEIGHT= 53;
	public static final byte IMAGE_JIMA_LOGO_WIDTH= 101;
	public static final byte IMAGE_JIMA_LOGO_HEIGHT= 107;
	/**
	 * Menu item size and spacing.
	 */
	public static final byte MENU_WIDTH         = 48;
	public static final byte MENU_HEIGHT        = 14;
	public static final byte MENU_PARAM         = 6;
	public static final byte MENU_PARAM1         = 6;
	public static final byte MENU_DIS           = 3; 
	public static final byte MENU_UP_HEIGHT     = 16;

	/**
	 * Title image sizes; the two sets of positions below place these images for two different menu
	 * states.
	 */
	public static final byte IMAGE_TITLE1_WIDTH= 115;
	public static final byte IMAGE_TITLE1_HEIGHT= 85;
	public static final byte IMAGE_TITLE2_WIDTH = 61;
	public static final byte IMAGE_TITLE2_HEIGHT= 45;
	public static final byte IMAGE_TITLE3_WIDTH = 100;
	public static final byte IMAGE_TITLE3_HEIGHT= 25;
	/**
	 * Positions for menu state 0.
	 */
	public static final byte MENU_STATE0_TITLE1_X = 10;
	public static final byte MENU_STATE0_TITLE1_Y = 30;
	public static final byte MENU_STATE0_TITLE2_X = 60;
	public static final byte MENU_STATE0_TITLE2_Y = 80;
	public static final byte MENU_STATE0_TITLE3_X = 8;
	public static final byte MENU_STATE0_TITLE3_Y = 48;
	/**
	 * Positions for menu state 1; TITLE2 sits at the origin here.
	 */
	public static final byte MENU_STATE1_TITLE1_X = 10;
	public static final byte MENU_STATE1_TITLE1_Y = 50;
	public static final byte MENU_STATE1_TITLE2_X = 0;
	public static final byte MENU_STATE1_TITLE2_Y = 0;
	public static final byte MENU_STATE1_TITLE3_X = 30;
	public static final byte MENU_STATE1_TITLE3_Y = 30;
	public static final short MENU_TITLE1_DIS     = 10;
	public static final short MENU_X = 64;
	public static final short MENU_Y = 60;
	public static final short MENU_MENU_DIS = 1;
	/**
	 * Menu lines start at MENU_Y (60) and step down by 16, the same as MENU_UP_HEIGHT. The last
	 * line, at 108, leaves 20 pixels before the bottom of the 128-pixel screen.
	 */
	public static final short MENU_LET_LINE0_Y = 60;
	public static final short MENU_LET_LINE1_Y = 76;
	public static final short MENU_LET_LINE2_Y = 92;
	public static final short MENU_LET_LINE3_Y = 108;
	
	/**
	 * The menu arrow is 32 by 16, the same height as the 16-pixel menu line step.
	 */
	public static final byte IMAGE_MENUARW_WIDTH = 32;
	public static final byte IMAGE_MENUARW_HEIGHT= 16;
	/**
	 * Vertical position used for the status row.
	 */
	public static final byte STATUS_Y = 4;
}
