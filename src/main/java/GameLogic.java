/*
 * Runs a tile-based platform game on a 128x128 screen as a state machine driven by two entry
 * points: running_gamelogic once per tick and draw_gamelogic once per frame. When state_new
 * differs from state, running_gamelogic calls the old state's release hook and the new state's
 * init hook, and otherwise calls the current state's running_* method. A game goes loading,
 * travel-map pan, ready, play, then win (next stage), game over or menu, with per-stage layouts
 * taken from static tables indexed by stage_no. The inner actor classes share the outer fields
 * hero_pos_x/y, map_pos_x/y, map_info, keyMove and random and read each other's state directly.
 * keyPressed and keyRelease only set state_new or bits of keyMove, which take effect on later
 * ticks.
 */
import com.nokia.mid.sound.Sound;

import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//------------------------------------------------------------------------------------
// 类名: GameLogic
// 功能: 游戏主类
//------------------------------------------------------------------------------------
public class GameLogic {
    /**
     * Values for state and state_new; running_gamelogic, draw_gamelogic and keyPressed switch on
     * them, so only their distinctness matters to this code. RETURN_MENU is a state of its own:
     * while it is current, each tick sets framework.state_new to hand control back.
     */
    public final static int GAME_LOADING = 65;
    public final static int GAME_MAIN = 66;
    public final static int GAME_WIN = 67;
    public final static int GAME_OVER = 68;
    public final static int GAME_MENU = 70;
    public final static int GAME_READY = 71;
    public final static int RETURN_MENU = 72;
    public final static int TRAVEL_MAP = 73;
    public final static int GAME_HELP = 80;
    /**
     * Index of the last stage. stage_no runs 0..7, matching the eight rows of every per-stage
     * table. Winning stage 7 shows the scrolling credits instead of loading another stage, and
     * release_win wraps stage_no back to 0.
     */
    public final static int END_STAG = 7;

    /**
     * Owner object whose fields this class reads and writes directly: image_fruit, image_menuarw,
     * sound_enable, bPause, menu_counter, help_row and state_new, plus its draw_help method.
     */
    private Framework framework;

    /**
     * state is the state handled this tick. Key handlers, running_* methods and draw_win write
     * state_new. running_gamelogic copies it into state only after calling the release and init
     * hooks, so a request takes effect on the tick after it is made.
     */
    private int state;
    private int state_new;
    /**
     * Tick counter shared by loading, ready, travel map, win and game over. Each of their init
     * methods resets it to 0, and their blink effects use time_clock % 8.
     */
    private int time_clock;
    /**
     * Counts the steps of running_loading, 0 to 15, where step 15 ends loading. draw_loading also
     * draws one bar segment per step already taken.
     */
    private int load_counter; //记录loading载入速度
    /**
     * Only compared with 0 in this code. init_loading sets it to 0, and while it stays 0,
     * load_counter advances every tick.
     */
    private int loading_done; //是否loading完毕
    /**
     * Phase 1..6 of the camera pan in running_travelmap; init_travelmap starts it at 1.
     */
    private int travelmap_state;
    /**
     * Shared by every CWoman for its direction and ladder choices. destroy sets it to null.
     */
    public Random random; //随机数控制

    /**
     * Highlighted row of the in-game menu, 0..GAMEMENU_ITEM_COUNT-1. keyPressed wraps it at both
     * ends, and draw_gamemenu places the arrow at y = 30 + index * 16.
     */
    public int gamemenu_index;
    public final static byte GAMEMENU_ITEM_COUNT = 4;
    /**
     * Maps a menu row to the state requested on confirm: row 0 resumes play, row 2 opens help and
     * row 3 leaves to the main menu. Row 1 is the music toggle, which keyPressed handles without
     * reading this table.
     */
    public final static byte[] GAMEMENU_ITEM_STATE
            = {
        GAME_MAIN,
        GAME_MENU,
        GAME_HELP,
        RETURN_MENU
            };

    //图片资源
    Image image_buffer;//缓冲区  
    /**
     * Sprite sheets are loaded step by step by running_loading and dropped by release_game,
     * release_gameover, release_win and the last-stage init_win. Each load is skipped while its
     * field is non-null.
     */
    Image image_bg; //游戏背景图  
    Image image_hero;//主角水果忍者图片缓冲    
    Image image_woman;//其它怪物美女图片缓冲    
    Image image_man;//其它怪物男人图片缓冲    
    Image image_pseudoitem;//特殊道具图片缓冲    
    Image image_tree; //树形图片缓冲    
    Image image_sapling;//树身图片缓冲   
    Image image_rabbit;//床的图片缓冲   
    /**
     * Loaded by init_loading and dropped by release_loading. draw_loading cuts the frame and bar
     * segments out of them.
     */
    Image image_load; //Loading界面  
    Image image_loadform;//Loading界面进度条图片缓冲    
    Image image_score;//分数数字图片缓冲    
    /**
     * Used only for the stage 7 win: init_win loads it, draw_win scrolls it as credits, and
     * leaving the win screen drops it.
     */
    Image image_letter2;//赠送图片缓冲


    //地图控制
    byte stage_no; // 地图编号
    /**
     * Camera: the world pixel at the screen's top-left corner. Ls_Move_Area keeps it in 0..224
     * horizontally and 0..128 vertically. That is the 22x16-tile world of 352x256 pixels minus the
     * 128-pixel view. Every draw method subtracts it from world coordinates.
     */
    int map_pos_x; // 卷动画面的X坐标
    int map_pos_y; // 卷动画面的Y坐标

    //水果忍者控制
    int hero_pos_x; // 水果忍者游戏时的位置座标X
    /**
     * Hero position in world pixels, kept outside CHero so that every actor class can test contact
     * against it. stage_init and both hit handlers set it from HERO_POS times 16; stage 0's {20,
     * 2} gives (320, 32).
     */
    int hero_pos_y; // 水果忍者游戏时的位置座标Y
    /**
     * Bit set of held directions: up 0x0001, down 0x0010, left 0x0100, right 0x1000. keyPressed
     * sets the bits and keyRelease clears them. Hero_State compares it with exact values, so two
     * held directions (for example 0x1100) match no single-direction rule, and neither starts a
     * walk.
     */
    int keyMove; // 水果忍者移动控制

    //旅游图 
    int travel_target_x; //旅游图用
    /**
     * Camera position saved in phase 4 of running_travelmap. The pan in phases 5 and 6 then
     * approaches it from (0, 0).
     */
    int travel_target_y;
    /**
     * Tile ids, 16 rows by 22 columns, indexed [row][column], 16 pixels per tile. running_loading
     * fills it from the stage resource and draw_main draws it. Hero_State and Woman_State read it
     * for ground, ceiling and ladder tests, so every index they compute has to stay within 0..15
     * and 0..21.
     */
    private byte[][] map_info = new byte[16][22]; //地图信息


    //每关开始时水果忍者的地图块坐标

    public static final byte[][] HERO_POS =
            {
        {20, 2},
        {20, 2},
        {2, 2},
        {0, 2},
        {4, 2},
        {19, 2},
        {4, 2},
        {20, 2}
            };

    //地图属性
    public static final byte[] MAP_UPGND_ID = {0, 1, 2, 3, 4}, //可以站立和碰到爆地属性
            MAP_DOWNGND_ID = {6, 7, 8, 9, 10}, //不能站立不能碰到的地属性
            MAP_LADDER_ID = {5, 11, 17}, //梯形属性
            MAP_NULL_ID = {16}; //无属性

    //上帝道具参数
    public static final byte MAX_PSEUDOITEM_NUM = 30;
    /**
     * Per-stage count of entries used from PSEUDOITEM_POS. stage_init, release_stage, release_game
     * and draw_main all loop this many times, so it must not exceed the length of that stage's
     * row.
     */
    public static final byte[] PSEUDOITEM_NUM = {30, 26, 26, 26, 27, 27, 28, 28};
    /**
     * Per stage, one {tile column, tile row, type} triple per piece of scenery. The type selects
     * the sprite in Draw_PseudoItem: 0 comes from image_tree, 1 and 2 from image_sapling, 3 to 13
     * from image_pseudoitem. These objects are only drawn, never updated.
     */
    public static final byte[][][] PSEUDOITEM_POS =
            {
        {
            {1, 2, 4},
            {4, 2, 6},
            {5, 2, 9},
            {7, 2, 10},
            {17, 2, 9},
            {19, 2, 10},
            {17, 4, 1},
            {1, 5, 0},
            {7, 5, 13},
            {10, 5, 3},
            {12, 5, 10},
            {17, 5, 11},
            {4, 8, 10},
            {15, 8, 5},
            {16, 8, 12},
            {17, 8, 9},
            {19, 8, 10},
            {4, 10, 1},
            {14, 10, 2},
            {2, 11, 3},
            {6, 11, 10},
            {16, 11, 9},
            {16, 11, 10},
            {19, 11, 13},
            {2, 14, 10},
            {6, 14, 10},
            {7, 14, 7},
            {10, 14, 8},
            {13, 14, 9},
            {20, 14, 9}
        },
        {
            {19, 1, 2},
            {1, 2, 3},
            {3, 2, 9},
            {5, 2, 11},
            {7, 2, 6},
            {9, 2, 13},
            {0, 5, 0},
            {8, 5, 10},
            {9, 5, 3},
            {19, 5, 10},
            {7, 17, 1},
            {5, 8, 12},
            {6, 8, 3},
            {17, 8, 11},
            {1, 11, 9},
            {3, 11, 10},
            {18, 11, 4},
            {20, 11, 5},
            {3, 12, 2},
            {1, 14, 9},
            {5, 14, 3},
            {10, 14, 7},
            {13, 14, 8},
            {15, 14, 10},
            {16, 14, 9},
            {19, 14, 12}
        },
        {
            {0, 1, 2},
            {2, 2, 3},
            {4, 2, 9},
            {6, 2, 10},
            {7, 2, 6},
            {14, 2, 4},
            {2, 5, 10},
            {4, 5, 9},
            {6, 5, 12},
            {14, 5, 13},
            {15, 5, 10},
            {20, 7, 1},
            {5, 8, 4},
            {18, 8, 9},
            {20, 8, 11},
            {0, 11, 0},
            {6, 11, 9},
            {9, 11, 13},
            {10, 11, 10},
            {16, 11, 10},
            {17, 11, 5},
            {20, 13, 1},
            {5, 14, 10},
            {7, 14, 3},
            {16, 14, 9},
            {18, 14, 10}
        },
        {
            {0, 1, 2},
            {2, 2, 6},
            {11, 2, 3},
            {13, 2, 10},
            {20, 2, 13},
            {2, 5, 9},
            {4, 5, 10},
            {11, 5, 12},
            {13, 5, 9},
            {8, 7, 1},
            {6, 8, 10},
            {8, 8, 11},
            {10, 8, 4},
            {12, 8, 10},
            {21, 8, 12},
            {20, 10, 1},
            {4, 11, 5},
            {5, 11, 9},
            {8, 11, 13},
            {13, 11, 10},
            {20, 11, 11},
            {5, 14, 3},
            {0, 14, 9},
            {7, 14, 10},
            {15, 14, 7},
            {18, 14, 8}
        },
        {
            {4, 2, 10},
            {5, 2, 6},
            {6, 2, 9},
            {8, 2, 13},
            {12, 2, 3},
            {0, 4, 1},
            {20, 4, 2},
            {2, 5, 9},
            {15, 5, 9},
            {20, 5, 11},
            {0, 8, 0},
            {5, 8, 3},
            {7, 8, 9},
            {13, 8, 10},
            {16, 8, 12},
            {17, 8, 4},
            {6, 11, 13},
            {7, 11, 10},
            {16, 11, 5},
            {17, 11, 3},
            {19, 11, 12},
            {20, 11, 10},
            {6, 13, 2},
            {0, 14, 4},
            {8, 14, 7},
            {11, 14, 8},
            {20, 14, 9}
        },
        {
            {20, 1, 1},
            {3, 2, 3},
            {5, 2, 10},
            {6, 2, 6},
            {7, 2, 9},
            {9, 2, 13},
            {11, 2, 10},
            {19, 2, 10},
            {1, 4, 2},
            {3, 5, 9},
            {17, 5, 12},
            {18, 5, 9},
            {16, 7, 2},
            {4, 8, 4},
            {18, 8, 4},
            {2, 11, 10},
            {3, 11, 12},
            {4, 11, 11},
            {15, 11, 3},
            {17, 11, 13},
            {18, 11, 5},
            {11, 14, 3},
            {7, 14, 10},
            {9, 14, 7},
            {12, 14, 8},
            {19, 14, 10},
            {20, 14, 9}
        },
        {
            {0, 1, 2},
            {1, 2, 11},
            {2, 2, 3},
            {4, 2, 10},
            {5, 2, 6},
            {14, 2, 10},
            {16, 2, 9},
            {7, 4, 1},
            {20, 4, 2},
            {5, 5, 9},
            {7, 5, 11},
            {14, 5, 4},
            {19, 5, 10},
            {9, 8, 3},
            {11, 8, 10},
            {16, 8, 10},
            {17, 8, 12},
            {18, 8, 9},
            {6, 11, 10},
            {7, 11, 13},
            {15, 11, 5},
            {16, 11, 4},
            {19, 11, 0},
            {0, 14, 7},
            {3, 14, 8},
            {4, 14, 10},
            {1, 14, 10},
            {13, 14, 9}
        },
        {
            {5, 1, 2},
            {0, 2, 3},
            {3, 2, 6},
            {4, 2, 10},
            {6, 2, 11},
            {15, 2, 12},
            {16, 2, 9},
            {18, 2, 4},
            {20, 2, 10},
            {16, 4, 1},
            {4, 5, 10},
            {5, 5, 9},
            {8, 5, 12},
            {18, 5, 3},
            {3, 8, 9},
            {5, 8, 10},
            {16, 8, 10},
            {17, 8, 13},
            {20, 8, 4},
            {7, 10, 1},
            {6, 11, 13},
            {5, 11, 9},
            {17, 11, 5},
            {0, 13, 2},
            {6, 14, 10},
            {9, 14, 7},
            {12, 14, 8},
            {13, 14, 10}
        }
    };

    //美女数据
    public final static byte MAX_WOMAN_NUM = 3;
    /**
     * Per-stage woman count, three on every stage; stage_init sizes Object_Woman from it.
     */
    public static final byte[] WOMAN_NUM = {3, 3, 3, 3, 3, 3, 3, 3};
    /**
     * Starting tile {column, row} of each woman; InitWoman multiplies by 16, so {5, 5} starts her
     * at pixel (80, 80).
     */
    public static final byte[][][] WOMAN_POS =
            {
        {
            {5, 5},
            {13, 8},
            {1, 11}
        },
        {
            {11, 2},
            {3, 8},
            {17, 11}
        },
        {
            {1, 5},
            {4, 8},
            {15, 11}
        },
        {
            {1, 5},
            {3, 11},
            {19, 5}
        },
        {
            {16, 2},
            {13, 8},
            {12, 11}
        },
        {
            {2, 2},
            {7, 8},
            {19, 11}
        },
        {
            {15, 2},
            {20, 8},
            {10, 11}
        },
        {
            {2, 2},
            {2, 11},
            {19, 11}
        }
    };

    //男人数据
    public final static byte MAX_MAN_NUM = 2;
    /**
     * Per-stage man count; stages 2 and 3 have one, so their MAN_POS rows hold a single pair.
     */
    public static final byte[] MAN_NUM = {2, 2, 1, 1, 2, 2, 2, 2};
    /**
     * Starting tile {column, row} of each man. Every entry is on row 14, the bottom row, so men
     * patrol y = 224 and Man_State clears man_tiaoz on their first update.
     */
    public static final byte[][][] MAN_POS =
            {
        {
            {4, 14},
            {18, 14}
        },
        {
            {2, 14},
            {18, 14}
        },
        {
            {4, 14}
        },
        {
            {12, 14}
        },
        {
            {2, 14},
            {18, 14}
        },
        {
            {4, 14},
            {17, 14}
        },
        {
            {8, 14},
            {15, 14}
        },
        {
            {2, 14},
            {19, 14}
        }
    };

    //水果数据
    public static final byte MAX_FRUIT_NUM = 8;
    /**
     * Fruit per stage. running_main declares a win when hero_fruits equals this count, so winning
     * requires collecting every fruit listed for the stage.
     */
    public static final byte[] FRUIT_NUM = {4, 5, 5, 6, 6, 6, 6, 8};
    /**
     * {column, row, type} per fruit; type 0..7 picks the base cell in framework.image_fruit used
     * by Draw_Fruit.
     */
    public static final byte[][][] FRUIT_POS =
            {
        {
            {7, 2, 0},
            {6, 5, 1},
            {16, 8, 2},
            {6, 14, 4}
        },
        {
            {6, 2, 4},
            {11, 5, 0},
            {1, 8, 7},
            {16, 8, 6},
            {7, 14, 1}
        },
        {
            {3, 5, 0},
            {11, 5, 2},
            {16, 8, 1},
            {8, 11, 3},
            {11, 14, 5}
        },
        {
            {4, 2, 7},
            {13, 2, 2},
            {19, 2, 6},
            {1, 8, 1},
            {20, 8, 3},
            {2, 11, 0}
        },
        {
            {14, 2, 3},
            {5, 5, 5},
            {14, 5, 0},
            {3, 8, 4},
            {5, 11, 7},
            {16, 14, 1}
        },
        {
            {12, 2, 0},
            {7, 5, 5},
            {14, 5, 4},
            {2, 8, 7},
            {13, 8, 2},
            {14, 11, 6}
        },
        {
            {7, 2, 4},
            {16, 5, 7},
            {6, 8, 1},
            {4, 11, 2},
            {13, 11, 5},
            {4, 14, 6}
        },
        {
            {9, 2, 0},
            {2, 5, 1},
            {13, 5, 4},
            {2, 8, 2},
            {9, 8, 3},
            {13, 11, 7},
            {5, 14, 6},
            {16, 14, 5}
        }
    };

    //床数据
    public final static byte[][] SPRINGBED_POS =
            {
        {
            7,
            14
        },
        {
            10,
            14
        },
        new byte[0],
        {
            15,
            14
        },
        {
            8,
            14
        },
        {
            9,
            14
        },
        {
            0,
            14
        },
        {
            9,
            14
        }
    };

    /**
     * Created once in the constructor from sound_data. sound_update asks it to play and sound_stop
     * halts it, both subject to framework.sound_enable.
     */
    public Sound sound_player;//音乐
    /**
     * Tune bytes passed unchanged to the Sound constructor in sound_init. The array is static, so
     * every GameLogic shares it.
     */
    public static byte[] sound_data =
            {
        0x02, 0x4A, 0x3A, 0x40, 0x04, 0x00, -0x1B, 0x1A, -0x7D, -0x70,
        0x21, 0x04, -0x6B, -0x7F, 0x08, 0x15, -0x7F, 0x48, 0x15, -0x7F,
        0x08, 0x19, -0x7F, 0x08, 0x17, -0x7F, 0x08, 0x17, -0x7F, 0x58,
        0x17, -0x7F, 0x06, 0x10, -0x7E, -0x76, 0x34, -0x6C, 0x12, 0x72,
        0x04, 0x20, 0x6A, 0x04, 0x20, 0x66, 0x04, 0x20, 0x56, 0x04,
        0x20, 0x5E, 0x04, 0x20, -0x7D, -0x70, 0x21, 0x04, -0x6B, -0x7F,
        0x08, 0x15, -0x7F, 0x48, 0x15, -0x7F, 0x08, 0x19, -0x7F, 0x08,
        0x17, -0x7F, 0x08, 0x17, -0x7F, 0x58, 0x17, -0x7F, 0x06, 0x10,
        -0x7E, 0x0E, 0x35, 0x24, -0x60, 0x52, 0x04, 0x20, 0x5E, 0x04,
        0x20, 0x55, -0x5C, 0x18, 0x42, 0x05, 0x60, 0x42, 0x06, -0x60,
        0x42, 0x06, -0x60, 0x66, 0x06, -0x60, 0x42, 0x0A, 0x25, 0x02,
        0x10, 0x49, -0x38, 0x10, -0x7F, -0x38, 0x1B, -0x7F, -0x38, 0x10,
        -0x7F, 0x58, 0x10, -0x7F, -0x58, 0x10, -0x7F, -0x58, 0x19, -0x7F,
        -0x58, 0x10, -0x7E, -0x77, 0x40, -0x7C, 0x12, 0x71, 0x04, 0x18,
        0x56, 0x04, 0x20, 0x65, -0x7C, 0x20, 0x5E, 0x05, 0x58, 0x41,
        -0x7B, 0x50, 0x41, -0x7B, 0x60, 0x42, 0x05, 0x60, 0x42, 0x05,
        0x60, 0x42, 0x05, 0x60, 0x42, 0x05, 0x60, 0x00
            };


    /**
     * Built by stage_init and set to null by release_stage and release_game. running_travelmap,
     * running_main, draw_main and every actor class dereference it, so they can only run between
     * loading step 0 and the next release.
     */
    CHero Object_Hero; //主角


    /**
     * Actor arrays are sized from MAN_NUM, WOMAN_NUM, FRUIT_NUM and PSEUDOITEM_NUM for the
     * stage_no in force when stage_init ran. Most loops use those tables again; CSpringbed and
     * CMan use .length.
     */
    CMan[] Object_Man; //土地公公


    CWoman[] Object_Woman; //观音菩萨


    CFruit[] Object_Fruit; //水果

    CPseudoItem[] Object_PseudoItem; //道具


    /**
     * Not created on stage 2, whose SPRINGBED_POS row is empty. Every dereference of it sits
     * behind a stage_no == 2 check.
     */
    CSpringbed Object_Springbed; //床

    /**
     * Starts at stage 0 and creates the sound player. state and state_new are left at 0, which
     * matches no state constant, so ticks and draws do nothing until init_game requests
     * GAME_LOADING.
     */
    public GameLogic(Framework fw) {
        stage_no = 0;
        framework = fw; //获取framework的类窗口
        random = new Random();
        //初始化声音
        sound_init();
    }

    /**
     * Drops the random generator and the sound player.
     */
    public void destroy() {
        random = null;
        //销毁声音引用
        sound_release();
    }

    /**
     * Starts a new game from stage 0. The next running_gamelogic tick sees state_new differ from
     * state and calls init_loading.
     */
    public void init_game() {
        stage_no = 0; //第几关
        gamemenu_index = 0; //游戏菜单索引
        state_new = GAME_LOADING; //加载旅游图
    }
    /**
     * Frees every actor and image, resets the camera and hero position, and stops the tune;
     * running_gamelogic calls it on the way to RETURN_MENU. The element loops read the *_NUM
     * tables with the current stage_no, so stage_no can only be reset after them.
     */
    private void release_game() {

        Object_Hero = null;
        for (int i = 0; i < MAN_NUM[stage_no]; i++) {

            Object_Man[i] = null;
        }
        Object_Man = null;

        for (int i = 0; i < WOMAN_NUM[stage_no]; i++) {

            Object_Woman[i] = null;
        }

        Object_Woman = null;

        for (int i = 0; i < FRUIT_NUM[stage_no]; i++) {

            Object_Fruit[i] = null;
        }
        Object_Fruit = null;

        for (int i = 0; i < PSEUDOITEM_NUM[stage_no]; i++) {
            Object_PseudoItem[i] = null;
        }
        Object_PseudoItem = null;

        Object_Springbed = null;

        // Reset here, after the loops whose bounds depend on it, so the next game starts at stage
        // 0.
        stage_no = 0;

        map_pos_x = 0;
        map_pos_y = 0;
        hero_pos_x = 0;
        hero_pos_y = 0;

        image_buffer = null;
        image_bg = null;
        image_hero = null;
        image_woman = null;
        image_man = null;
        image_pseudoitem = null;
        image_tree = null;
        image_sapling = null;
        image_rabbit = null;
        image_score = null;
        image_load = null;
        image_loadform = null;
        image_letter2 = null;

        // sound_stop acts only while framework.sound_enable is 1.
        sound_stop();
    }

    /**
     * Called once per tick. On a tick where the requested state differs from the current one, it
     * runs the old state's release hook, then the new state's init hook, and returns without
     * running the new state, so that state's first running_* call comes a tick later.
     */
    public void running_gamelogic() {
        int next = state_new; // read once; a key may set state_new again meanwhile.
        if (state != next) //状态与新状态不同时游戏进行状态变换
        {
            // The release depends on where control goes next. Leaving GAME_READY, TRAVEL_MAP,
            // GAME_HELP or RETURN_MENU releases nothing.
            switch (state) {
                case GAME_LOADING:
                    release_loading();
                    break;
                case GAME_MAIN:
                    // Leaving GAME_MAIN for the menu, win or game-over screen keeps the stage
                    // objects and images alive, because those screens still call draw_main. Only
                    // RETURN_MENU frees them. The centre key on the tick a win is found goes
                    // straight to LOADING, which still releases the won stage.
                    if (next == RETURN_MENU) {
                        release_game();
                    } else if (next == GAME_LOADING) {
                        release_win();
                    }
                    break;
                case GAME_WIN:
                    release_win();
                    break;
                case GAME_OVER:
                    release_gameover();
                    break;
                // Leaving the in-game menu always drops its arrow image. Going on to RETURN_MENU
                // also drops the stage, which the menu keeps alive so that play can resume.
                case GAME_MENU:
                    release_gamemenu();
                    if (next == RETURN_MENU) {
                        release_game();
                    }
                    break;

            }

            // Entering GAME_MAIN or RETURN_MENU needs no init, because loading already built the
            // stage. Entering help resets the scroll row, so help opens at its top.
            switch (next) {
                case GAME_LOADING:
                    init_loading();
                    break;
                case GAME_WIN:
                    init_win();
                    break;
                case GAME_OVER:
                    init_gameover();
                    break;
                case GAME_MENU:
                    init_gamemenu();
                    break;
                case GAME_READY:
                    init_gameready();
                    break;
                case TRAVEL_MAP:
                    init_travelmap();
                    break;
                case GAME_HELP:
                    framework.help_row = 0;
                    break;

            }

            state = next;
            return;
        }

        // On steady ticks the current state's logic runs. GAME_HELP has no per-tick step here; its
        // scrolling happens in keyPressed.
        switch (state) //状态与新状态相同游戏进行状态控制
        {
            case GAME_LOADING:
                running_loading();
                break;
            case GAME_MAIN:
                running_main();
                break;
            case GAME_WIN:
                running_win();
                break;
            case GAME_OVER:
                running_gameover();
                break;
            case GAME_MENU:
                running_gamemenu();
                break;
            case GAME_READY:
                running_gameready();
                break;
            case RETURN_MENU:
                // Repeated on every tick while RETURN_MENU stays the current state.
                framework.state_new = Framework.STATE_MENU; //回到主菜单
                break;
            case TRAVEL_MAP:
                running_travelmap();
                break;
        }
    }

    /**
     * Draws by state, not state_new, so a pending change is drawn only after running_gamelogic
     * commits it. Ready, travel map, menu, game over and the win screen of stages 0..6 all draw
     * the stage through draw_main first, which is why the stage actors and images must outlive
     * play. RETURN_MENU draws nothing.
     */
    public void draw_gamelogic(Graphics g) {
        switch (state) //状态与新状态相同时进行画图操作
        {
            case GAME_LOADING:
                draw_loading(g);
                break;
            case GAME_MAIN:
                draw_main(g);
                break;
            case GAME_WIN:
                draw_win(g);
                break;
            case GAME_OVER:
                draw_gameover(g);
                break;
            case GAME_MENU:
                draw_gamemenu(g);
                break;
            case GAME_READY:
                draw_gameready(g);
                break;
            case TRAVEL_MAP:
                draw_travelmap(g);
                break;
            case GAME_HELP:
                framework.draw_help(g);
                break;
        }
    }

    //根据地图参数初始化动态对象参数
    public void stage_init(byte stage) {
        //水果忍者游戏开始地图位置
        hero_pos_x = HERO_POS[stage][0] * 16;
        // Tile coordinates times 16; stage 2's {2, 2} puts the hero at (32, 32).
        hero_pos_y = HERO_POS[stage][1] * 16;


        // A fresh hero for each stage: InitHero gives three lives and zero fruit, so neither count
        // carries over from the previous stage.
        Object_Hero = new CHero();
        Object_Hero.InitHero(stage_no);

        // Each array is sized from its count table and filled from the matching position table for
        // stage_no. The update and draw loops later iterate with the same counts.
        Object_Man = new CMan[MAN_NUM[stage_no]];
        for (int i = 0; i < MAN_NUM[stage_no]; i++) {
            Object_Man[i] = new CMan();
            Object_Man[i].InitMan(MAN_POS[stage_no][i][0], MAN_POS[stage_no][i][1]);
        }


        Object_Woman = new CWoman[WOMAN_NUM[stage_no]];
        for (int i = 0; i < WOMAN_NUM[stage_no]; i++) {
            Object_Woman[i] = new CWoman();
            Object_Woman[i].InitWoman(WOMAN_POS[stage_no][i][0], WOMAN_POS[stage_no][i][1]);
        }


        Object_Fruit = new CFruit[FRUIT_NUM[stage_no]];
        for (int i = 0; i < FRUIT_NUM[stage_no]; i++) {
            Object_Fruit[i] = new CFruit();
            Object_Fruit[i].InitFruit(FRUIT_POS[stage_no][i][0], FRUIT_POS[stage_no][i][1], FRUIT_POS[stage_no][i][2]);
        }

        Object_PseudoItem = new CPseudoItem[PSEUDOITEM_NUM[stage_no]];
        for (int i = 0; i < PSEUDOITEM_NUM[stage_no]; i++) {
            Object_PseudoItem[i] = new CPseudoItem();
            Object_PseudoItem[i].InitPseudoItem(PSEUDOITEM_POS[stage_no][i][0], PSEUDOITEM_POS[stage_no][i][1], PSEUDOITEM_POS[stage_no][i][2]);
        }


        // Stage 2 gets no bed: its SPRINGBED_POS row is empty, so reading [0] from it would throw.
        if (stage_no == 2) {
        } else {

            Object_Springbed = new CSpringbed();
            // Stage 0's {7, 14} gives map position (112, 224); the sprite itself is drawn 16
            // pixels to the right of that point.
            Object_Springbed.InitSpringbed(SPRINGBED_POS[stage_no][0], SPRINGBED_POS[stage_no][1]);
        }

    }

    //重置初始化动态对象参数
    public void release_stage(byte stage) {
        // Drops the actors but keeps stage_no. release_win and release_gameover call this before
        // changing stage_no, so the loop counts match the arrays built for the stage being left.
        Object_Hero = null;

        for (int i = 0; i < MAN_NUM[stage_no]; i++) {
            Object_Man[i] = null;
        }
        Object_Man = null;

        for (int i = 0; i < WOMAN_NUM[stage_no]; i++) {

            Object_Woman[i] = null;
        }
        Object_Woman = null;

        for (int i = 0; i < FRUIT_NUM[stage_no]; i++) {
            Object_Fruit[i] = null;
        }
        Object_Fruit = null;

        for (int i = 0; i < PSEUDOITEM_NUM[stage_no]; i++) {
            Object_PseudoItem[i] = null;
        }
        Object_PseudoItem = null;
        if (stage_no == 2) {
        } else {
            Object_Springbed = null;
        }
        // Stops the tune when sound is enabled.
        sound_stop();
    }

    //Loading界面

    private void init_loading() {
        // Resets the loading counters and loads the two images of the loading screen. Load errors
        // are swallowed.
        time_clock = 0;
        load_counter = 0; //进度条进度
        loading_done = 0; //是否下载完毕标记

        try {
            image_load = Image.createImage("/LOAD.PNG");
            image_loadform = Image.createImage("/LOADFORM.PNG");
        } catch (Exception e) {
        }
    }

    /**
     * Called by running_gamelogic when leaving GAME_LOADING.
     */
    private void release_loading() {
        image_load = null;
        image_loadform = null;
    }

    /**
     * Does one loading step per tick, chosen by load_counter: 0 builds the actors, 1 to 6 load
     * sprite sheets, 8 reads the map and 15 requests the travel map. Other values do nothing
     * except advance the progress bar. An exception in a step is swallowed and loading still
     * advances, so a missing resource leaves its image field null.
     */
    private void running_loading() {

        try {
            switch (load_counter) //通过load_counter计数不同阶段的载入不同图片并提示
            {
                case 0:
                    // The actors come first. Their images follow in later steps, all before the
                    // travel map's first draw_main.
                    stage_init(stage_no);
                    break;
                case 1:
                    // The null checks turn each load into a no-op while the image is still held.
                    if (image_man == null) {
                        image_man = Image.createImage("/MAN.PNG");
                    }
                    break;
                case 2:
                    if (image_bg == null) {
                        image_bg = Image.createImage("/BG.PNG");
                    }
                    if (image_hero == null) {
                        image_hero = Image.createImage("/HERO.PNG");
                    }
                    break;
                case 3:
                    if (image_pseudoitem == null) {
                        image_pseudoitem = Image.createImage("/PSEUDOITEM.PNG");
                    }
                    break;
                case 4:
                    if (image_woman == null) {
                        image_woman = Image.createImage("/WOMAN.PNG");
                    }
                    if (image_tree == null) {
                        image_tree = Image.createImage("/TREE.PNG");
                    }
                    break;
                case 5:
                    if (image_sapling == null) {
                        image_sapling = Image.createImage("/SAPLING.PNG");
                    }
                    break;
                case 6:
                    if (image_rabbit == null) {
                        image_rabbit = Image.createImage("/RABBIT.PNG");
                    }
                    if (image_score == null) {
                        image_score = Image.createImage("/SCORE.PNG");
                    }
                    break;
                case 8: //battle map读取
                    // Resource name is "/" + stage number + ".H2O", for example "/3.H2O" for stage
                    // 3. The sixteen reads take 22 bytes each into map_info[0] to map_info[15], so
                    // the file holds the map row by row.
                    String map_name = "/" + stage_no + ".H2O";
                    InputStream map_stream = getClass().getResourceAsStream(map_name);
                    for (int i = 0; i < 16; i++) {
                        map_stream.read(map_info[i], 0, 22);
                    }
                    map_stream.close();
                    break;

                case 15:
                    // After this request the counter still advances once more; the switch to the
                    // travel map happens on the next tick.
                    state_new = TRAVEL_MAP; //显示地图画面
                    break;
            }
        } catch (Exception e) {
        }
        if (loading_done == 0) {
            load_counter++;
        }
        time_clock++;
    }


    /**
     * Draws a filled background, two text labels, a bar frame cut from image_load and one
     * image_loadform segment per loading step taken.
     */
    private void draw_loading(Graphics g) {
        g.setClip(0, 0, 128, 128); //背景
        g.setColor(0x8800);
        g.fillRect(0, 0, 128, 128);
        int text_x = 8, text_y = 64; //标题

        g.setColor(0x000000);
        g.drawString("载入中", text_x, text_y, Graphics.TOP | Graphics.LEFT);
        g.drawString("请稍等", text_x + 32 + 16 + 15, text_y, Graphics.TOP | Graphics.LEFT);

        // Each part is cut out of image_load by clipping and shifting the image: the left cap
        // shows its columns 0..3, each of the ten middle tiles columns 4..11, and the right cap
        // columns 12..15.
        g.setClip(20, 96, 4, 16); //Loading界面
        g.drawImage(image_load, 20, 96, Graphics.TOP | Graphics.LEFT);

        for (int i = 0; i < 10; i++) //Loading界面进度条底图
        {
            int tile_x, tile_y;
            tile_x = 24 + i * 8;
            tile_y = 96;
            g.setClip(tile_x, tile_y, 8, 16);
            g.drawImage(image_load, tile_x - 4, tile_y, Graphics.TOP | Graphics.LEFT);
        }

        int bar_x, bar_y; //进度条边框
        bar_x = 104;
        bar_y = 96;
        g.setClip(bar_x, bar_y, 4, 16);
        g.drawImage(image_load, bar_x - 12, bar_y, Graphics.TOP | Graphics.LEFT);

        // Segment i sits at x = 24 + 8 * i for i below 9. From i = 9 on, every segment is drawn at
        // x = 96, the last slot, so the bar looks full from step 9 through the end.
        for (int i = 0; i < load_counter; i++) {
            int frame_x, frame_y;
            if (i >= 9) {
                frame_x = 96;
            } else {
                frame_x = 24 + i * 8;
            }
            frame_y = 99;
            g.setClip(frame_x, frame_y, 8, 10);
            g.drawImage(image_loadform, frame_x, frame_y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void init_gameready() {
        // The ready banner blinks on this counter.
        time_clock = 0;
    }

    public void running_gameready() {
        time_clock++;
    }

    /**
     * Draws the stage with the ready banner on top, shown 6 ticks of every 8 so that it blinks.
     * The number shown is stage_no + 1, so stage 0 reads as 1. Only the left soft key in
     * keyPressed leaves this screen; running_gameready just counts ticks.
     */
    public void draw_gameready(Graphics g) {
        draw_main(g);
        if ((time_clock % 8) < 6) //闪烁效果
        {
            int text_x = 19, text_y = 64; //标题
            g.setClip(0, 0, 128, 128);
            g.setColor(0x000000);
            g.drawString("准备",
                    text_x, text_y, Graphics.TOP | Graphics.LEFT);
            g.setColor(0x000000);
            g.drawString("第",
                    text_x + 32 + 15, text_y, Graphics.TOP | Graphics.LEFT);
            g.setColor(0x000000);
            g.drawString(stage_no + 1 + "",
                    text_x + 32 + 15 + 16, text_y, Graphics.TOP | Graphics.LEFT);
            g.setColor(0x000000);
            g.drawString("关",
                    text_x + 32 + 15 + 16 + 10, text_y, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Starts the preview pan at the world's top-left corner.
     */
    public void init_travelmap() //battle map初始化
    {
        travelmap_state = 1;
        time_clock = 0;
        map_pos_x = 0;
        map_pos_y = 0;
    }

    /**
     * Pans the camera 2 pixels per tick around the whole world: right to 224, down to 128, left to
     * 0 and up to 0 (112, 64, 112 and 64 ticks). It then pans to the camera position for the
     * hero's start and requests GAME_READY. The left soft key skips the pan at any point.
     */
    public void running_travelmap() //battle map运行状态
    {
        switch (travelmap_state) {
            case 1:
                map_pos_x += 2;
                if (map_pos_x >= (14 * 16)) {
                    map_pos_x = 224;
                    travelmap_state = 2; //切换
                }
                break;
            case 2:
                map_pos_y += 2;
                if (map_pos_y >= 128) {
                    map_pos_y = 128;
                    travelmap_state = 3;
                }
                break;
            case 3:
                map_pos_x -= 2;
                if (map_pos_x <= 0) {
                    map_pos_x = 0;
                    travelmap_state = 4;
                }
                break;
            case 4:
                map_pos_y -= 2;
                if (map_pos_y <= 0) //切换显示开始画面
                {
                    map_pos_y = 0;
                    // Ls_Move_Area writes the hero-centred camera into map_pos_x/y. That position
                    // is saved as the target, and the camera restarts at (0, 0) to pan to it. For
                    // stage 0 the hero starts at (320, 32), so the target is (224, 0): phase 5
                    // takes 112 ticks and phase 6 reaches y 0 on its first tick.
                    Object_Hero.Ls_Move_Area();
                    travel_target_x = map_pos_x; //暂存
                    travel_target_y = map_pos_y;//暂存
                    map_pos_x = 0;
                    map_pos_y = 0;
                    travelmap_state = 5;
                }
                break;
            case 5:
                map_pos_x += 2;
                // A target of 0 is met on the first tick, with the overshoot to 2 clamped back.
                if (map_pos_x >= travel_target_x) //恢复累加
                {
                    map_pos_x = travel_target_x;
                    travelmap_state = 6;
                }
                break;
            case 6:
                map_pos_y += 2;
                if (map_pos_y >= travel_target_y) {
                    map_pos_y = travel_target_y;
                    state_new = GAME_READY;
                }
                break;
        }
    }

    /**
     * Draws the stage at the current pan position, with the start prompt centred on top.
     */
    public void draw_travelmap(Graphics g) {
        draw_main(g);
        g.setClip(0, 0, 128, 128);
        g.setColor(0xFFFF00);
        g.drawString("按左软键开始",
                64, 64,
                Graphics.TOP | Graphics.HCENTER);
    }

    //----------------------------------------------
    // 游戏主界面程序 - 游戏运行状态
    //----------------------------------------------
    private void running_main() {
        // One gameplay tick: request the tune, check loss and win, move the hero, then update only
        // the women, fruit, men and bed whose screen box overlaps the 128x128 view, so off-screen
        // actors stand still. Loss is tested before win; if both hold, GAME_WIN overwrites
        // GAME_OVER. Both tests read the counts left by the previous tick.
        sound_update();
        if (Object_Hero.hero_lives == 0) {
            state_new = GAME_OVER;
        }
        if (Object_Hero.hero_fruits == FRUIT_NUM[stage_no]) {
            state_new = GAME_WIN;
        }
        // Hero_Update also recomputes the camera, so the culling below uses this tick's camera.
        Object_Hero.Hero_Update();

        for (int i = 0; i < WOMAN_NUM[stage_no]; i++) {

            int woman_x = Object_Woman[i].woman_map_pos_x - map_pos_x;
            // Same screen test as Draw_Woman, including the 8-pixel tiaoz shift, so a woman
            // updates exactly when she would be drawn.
            int woman_y = Object_Woman[i].woman_map_pos_y - map_pos_y + 8 * Object_Woman[i].woman_tiaoz;

            if ((woman_x + 16) < 0 || woman_x > 128 || (woman_y + 16) < 0 || woman_y > 128) {
            } else {
                Object_Woman[i].Woman_Update();
            }
        }

        for (int i = 0; i < FRUIT_NUM[stage_no]; i++) {

            int fruit_x = Object_Fruit[i].fruit_map_pos_x - map_pos_x;
            // cfruit_tiaoz is set inside Draw_Fruit, so this test uses the value from the last
            // draw.
            int fruit_y = Object_Fruit[i].fruit_map_pos_y - map_pos_y + 8 * Object_Fruit[i].cfruit_tiaoz;

            if ((fruit_x + 16) < 0 || fruit_x > 128 || (fruit_y + 16) < 0 || fruit_y > 128) {
            } else {
                Object_Fruit[i].Fruit_Update();
            }
        }

        for (int i = 0; i < MAN_NUM[stage_no]; i++) {

            int man_x = Object_Man[i].man_map_pos_x - map_pos_x;
            int man_y = Object_Man[i].man_map_pos_y - map_pos_y + 8 * Object_Man[i].man_tiaoz;

            if ((man_x + 16) < 0 || man_x > 128 || (man_y + 18) < 0 || man_y > 128) {
            } else {
                Object_Man[i].Man_Update();
            }
        }

        if (stage_no == 2) {
        } else {
            // The bed sprite starts 16 pixels right of its map position and is 32 wide, hence the
            // +16 and the 32 in this test.
            int bed_x = Object_Springbed.SpringBed_MapPosX - map_pos_x + 16;
            int bed_y = Object_Springbed.SpringBed_MapPosY - map_pos_y;

            if ((bed_x + 32) < 0 || bed_x > 128 || (bed_y + 16) < 0 || bed_y > 128) {
            } else {
                Object_Springbed.Springbed_Update();
            }
        }
    }

    //----------------------------------------------
    // 游戏主界面程序 - 画面
    //----------------------------------------------
    private void draw_main(Graphics g) {
        // Draws the sky, the visible tiles, then bed, scenery, fruit, women, men and hero, in that
        // order, so later ones cover earlier ones. The HUD and the pause label come last.
        g.setColor(0xB4F7FC); //背景天空颜色
        g.fillRect(0, 0, 128, 128);

        int offset_x, offset_y;
        // Pixel offset into the first visible tile. A map_pos_x of 37 makes column 2 the first
        // tile with offset 5, so that tile is drawn at x = -5.
        offset_x = map_pos_x - (map_pos_x / 16) * 16; //地图画图偏移调整
        offset_y = map_pos_y - (map_pos_y / 16) * 16;

        // A 9x9 block of tiles covers the 128-pixel view plus the partial tile that scrolling
        // exposes. Tiles past column 21 or row 15 are skipped.
        int map_y = 9;
        int pos_y = 0;



        while (map_y > 0) //地图画图
        {
            int map_x = 9;
            int pos_x = 0;


            while (map_x > 0) {
                if ((pos_x + (map_pos_x / 16)) < 22 && (pos_y + (map_pos_y / 16)) < 16) {
                    // A tile id selects its 16x16 cell in image_bg, six cells per sheet row, so id
                    // 13 is column 1, row 2. Id 16 (column 4, row 2) is MAP_NULL_ID and is not
                    // drawn, leaving the sky colour.
                    int map_id_x = map_info[(pos_y + (map_pos_y / 16))][(pos_x + (map_pos_x / 16))] % 6;
                    int map_id_y = map_info[(pos_y + (map_pos_y / 16))][(pos_x + (map_pos_x / 16))] / 6;
                    if (map_id_x == 4 && map_id_y == 2) {
                    } else {
                        // The clip limits drawing to this cell, and the sheet is shifted so that
                        // the chosen cell lands under the clip.
                        g.setClip(pos_x * 16 - offset_x, pos_y * 16 - offset_y, 16, 16);
                        g.drawImage(image_bg,
                                pos_x * 16 - offset_x - (map_id_x * 16),
                                pos_y * 16 - offset_y - (map_id_y * 16), Graphics.TOP | Graphics.LEFT);
                    }
                }

                map_x--;
                pos_x++;
            }
            map_y--;
            pos_y++;
        }


        if (stage_no == 2) {
        } else {

            Object_Springbed.Draw_Springbed(g);
        }


        for (int i = 0; i < PSEUDOITEM_NUM[stage_no]; i++) {

            Object_PseudoItem[i].Draw_PseudoItem(g);
        }


        for (int i = 0; i < FRUIT_NUM[stage_no]; i++) {

            Object_Fruit[i].Draw_Fruit(g);
        }


        for (int i = 0; i < WOMAN_NUM[stage_no]; i++) {

            Object_Woman[i].Draw_Woman(g);
        }


        for (int i = 0; i < MAN_NUM[stage_no]; i++) {

            Object_Man[i].Draw_Man(g);
        }

        Object_Hero.Draw(g);

        //p1生命数量画图

        int icon_lives_x, icon_lives_y; //画生命数量图标

        icon_lives_x = 6;
        icon_lives_y = 6;

        // One 16x12 icon per remaining life, cut from image_bg, starting at (6, 6) and spaced 16
        // pixels apart.
        for (int i = 0; i < Object_Hero.hero_lives; i++) {
            g.setClip(icon_lives_x, icon_lives_y, 16, 12);
            g.drawImage(image_bg,
                    icon_lives_x - 8,
                    icon_lives_y - 32, Graphics.TOP | Graphics.LEFT);
            icon_lives_x += 16;
        }

        int hud_x, hud_y; //顶端显示信息面板
        hud_x = 64;
        hud_y = 2;
        g.setClip(hud_x, hud_y, 16, 16);
        // HUD: a fruit icon from framework.image_fruit, then three 12-pixel glyphs from
        // image_score: collected count, glyph 10 as a separator, and the stage total. Glyph n
        // shows by shifting the sheet left n * 12, so 3 of 5 draws glyphs 3, 10 and 5. Only single
        // digits fit, and the counts here are at most 8.
        g.drawImage(framework.image_fruit,
                hud_x,
                hud_y - 2, Graphics.TOP | Graphics.LEFT);
        hud_x += 22;

        hud_y = 4;
        g.setClip(hud_x, hud_y, 12, 12);
        g.drawImage(image_score,
                hud_x - (Object_Hero.hero_fruits * 12),
                hud_y, Graphics.TOP | Graphics.LEFT);
        hud_x += 12;

        hud_y = 4;
        g.setClip(hud_x, hud_y, 12, 12);
        g.drawImage(image_score,
                hud_x - (10 * 12),
                hud_y, Graphics.TOP | Graphics.LEFT);
        hud_x += 12;

        hud_y = 4;
        g.setClip(hud_x, hud_y, 12, 12);
        g.drawImage(image_score,
                hud_x - (FRUIT_NUM[stage_no] * 12),
                hud_y, Graphics.TOP | Graphics.LEFT);

        // bPause is toggled by the pause key in keyPressed; here it only adds the label.
        if (framework.bPause) {
            g.setClip(0, 0, 128, 128);
            g.setColor(0x000000);
            g.drawString("暂停",
                    48, 56,
                    Graphics.TOP | Graphics.HCENTER);
        }
    }

    //----------------------------------------------
    // 游戏菜单
    //----------------------------------------------
    public void init_gamemenu() {
        // Each opening of the menu starts at the first row and loads the arrow into
        // framework.image_menuarw. A failed load prints a marker line and leaves the arrow null.
        gamemenu_index = 0;
        try {
            framework.image_menuarw = Image.createImage("/MENU_ARW.PNG");
        } catch (Exception e) {
            System.out.println("************");
        }
    }


    public void release_gamemenu() {
        // Runs on every exit from the menu, including to help; init_gamemenu reloads the arrow on
        // return.
        framework.image_menuarw = null;
    }


    public void running_gamemenu() {
        // menu_counter drives only the arrow blink in draw_gamemenu.
        framework.menu_counter++;
    }


    public void draw_gamemenu(Graphics g) {
        // The stage is the backdrop. The four rows sit 16 pixels apart from y 30, in
        // GAMEMENU_ITEM_STATE order, and the music row shows framework.sound_enable.
        draw_main(g);
        g.setClip(0, 0, 128, 128);
        g.setColor(0x000000);
        g.drawString("回到游戏",
                64, 30,
                Graphics.TOP | Graphics.HCENTER);

        String sound_str = "音乐 ";
        if (framework.sound_enable == 1) //根据音乐开关状态输出
        {
            g.drawString(sound_str += " 开",
                    64, 46,
                    Graphics.TOP | Graphics.HCENTER);
        } else {
            g.drawString(sound_str += " 关",
                    64, 46,
                    Graphics.TOP | Graphics.HCENTER);
        }

        g.drawString("帮助",
                64, 62,
                Graphics.TOP | Graphics.HCENTER);
        g.drawString("回到菜单",
                64, 78,
                Graphics.TOP | Graphics.HCENTER);

        int arw_x, arw_y;
        arw_x = 14;
        arw_y = 30 + (gamemenu_index * 16);
        g.setClip(arw_x, arw_y, 16, 32);
        // Counter values 0..3 of every 8 show the sheet's second 16-pixel column and values 4..7
        // its first, so the arrow image changes every 4 ticks.
        if ((framework.menu_counter % 8) < 4) //菜单左边箭头闪烁
        {
            g.drawImage(framework.image_menuarw, arw_x - 16, arw_y, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(framework.image_menuarw, arw_x, arw_y, Graphics.TOP | Graphics.LEFT);
        }
    }

    private void init_gameover() //游戏结束
    {
        time_clock = 0;
    }

    private void release_gameover() //重置关卡变量
    {
        // Leaving game over drops the stage and its images but keeps stage_no; init_game and
        // release_game are what reset it.
        release_stage(stage_no);

        map_pos_x = 0;
        map_pos_y = 0;
        hero_pos_x = 0;
        hero_pos_y = 0;

        image_buffer = null;
        image_bg = null;
        image_hero = null;
        image_woman = null;
        image_man = null;
        image_pseudoitem = null;
        image_tree = null;
        image_sapling = null;
        image_rabbit = null;
        image_score = null;
        image_load = null;
        image_loadform = null;
        image_letter2 = null;
    }

    private void running_gameover() //运行状态
    {
        // Game over lasts 24 ticks, then returns to the menu; the left soft key ends it earlier.
        time_clock++;
        if (time_clock == 6 * 4) {
            state_new = RETURN_MENU;
        }
    }

    private void draw_gameover(Graphics g) //画游戏结束界面
    {
        // The text blinks 6 ticks of every 8 over the frozen stage, centred (HCENTER) on x 32.
        draw_main(g);
        if ((time_clock % 8) < 6) {
            int text_x = 32, text_y = 64; //标题

            g.setClip(0, 0, 128, 128);
            g.setColor(0x000000);
            g.drawString("游戏结束",
                    text_x, text_y,
                    Graphics.TOP | Graphics.HCENTER);
        }
    }

    /**
     * On the last stage the credits replace the stage picture, so every stage image is dropped and
     * only LETTER2 is loaded. Other stages load nothing, because their win screen draws the stage
     * through draw_main.
     */
    private void init_win() {
        time_clock = 0;
        if (stage_no == END_STAG) {
            image_buffer = null;
            image_bg = null;
            image_hero = null;
            image_woman = null;
            image_man = null;
            image_pseudoitem = null;
            image_tree = null;
            image_sapling = null;
            image_rabbit = null;
            image_score = null;
            image_load = null;
            image_loadform = null;
            try {
                image_letter2 = Image.createImage("/LETTER2.PNG");
            } catch (Exception e) {
            }
        }
    }
    /**
     * Moves on after a win: releases this stage's actors, then advances stage_no, or wraps 7 back
     * to 0. The release has to come first so its loops use the counts of the stage being left.
     * Winning stage 3 frees stage 3's arrays and leaves stage_no at 4 for the next loading.
     */
    private void release_win() {
        if (stage_no == END_STAG) {
            release_stage(stage_no);
            stage_no = 0;
            image_letter2 = null;
        } else if (stage_no < END_STAG) {
            release_stage(stage_no);
            stage_no++;
        }

        map_pos_x = 0;
        map_pos_y = 0;
        hero_pos_x = 0;
        hero_pos_y = 0;

        image_buffer = null;
        image_bg = null;
        image_hero = null;
        image_woman = null;
        image_man = null;
        image_pseudoitem = null;
        image_tree = null;
        image_sapling = null;
        image_rabbit = null;
        image_score = null;
        image_load = null;
        image_loadform = null;
        image_letter2 = null;
    }

    private void running_win() {
        // On stages 0..6, loading of the next stage starts after 30 ticks. On stage 7, draw_win
        // decides when to leave.
        time_clock++;
        if (stage_no < END_STAG) {
            if (time_clock == 6 * 5) {
                state_new = GAME_LOADING;
            }
        }
    }

    private void draw_win(Graphics g) //过关画面，7关过关画面不同，以字幕滚动画面呈现
    {
        // Stage 7: the credits rise 1 pixel per draw from y 128 in four rows 25 pixels apart, each
        // row made of two pieces of image_letter2. When time_clock reaches 218, the first row is
        // at y -90 and the last at -15, just off screen, and the next draw requests RETURN_MENU.
        // Other stages: the stage with blinking text.
        if (stage_no == END_STAG) {
            g.setClip(0, 0, 128, 128);
            g.setColor(0x8800);
            g.fillRect(0, 0, 128, 128);
            int img_x, img_y;
            img_x = 19;
            if (time_clock <= 218) {
                img_y = 128 - time_clock;
                // Each piece is a clip of a set width plus a left shift equal to the piece's x in
                // the sheet: 0, 31, 64, 95, 144, 177, 210 and 244, with widths 31, 33, 31, 49, 33,
                // 33, 34 and 49.
                g.setClip(img_x, img_y, 31, 15);
                g.drawImage(image_letter2, img_x, img_y, Graphics.TOP | Graphics.LEFT);
                g.setClip(img_x + 31 + 10, img_y, 33, 15);
                g.drawImage(image_letter2, img_x + 31 + 10 - 31, img_y, Graphics.TOP | Graphics.LEFT);

                img_y = img_y + 25;
                g.setClip(img_x, img_y, 31, 15);
                g.drawImage(image_letter2, img_x - 64, img_y, Graphics.TOP | Graphics.LEFT);
                g.setClip(img_x + 31 + 10, img_y, 49, 15);
                g.drawImage(image_letter2, img_x + 31 + 10 - 95, img_y, Graphics.TOP | Graphics.LEFT);

                img_y = img_y + 25;
                g.setClip(img_x, img_y, 33, 15);
                g.drawImage(image_letter2, img_x - 144, img_y, Graphics.TOP | Graphics.LEFT);
                g.setClip(img_x + 33 + 10, img_y, 33, 15);
                g.drawImage(image_letter2, img_x + 33 + 10 - 177, img_y, Graphics.TOP | Graphics.LEFT);

                img_y = img_y + 25;
                g.setClip(img_x, img_y, 34, 15);
                g.drawImage(image_letter2, img_x - 210, img_y, Graphics.TOP | Graphics.LEFT);
                g.setClip(img_x + 34 + 10, img_y, 49, 15);
                g.drawImage(image_letter2, img_x + 34 + 10 - 244, img_y, Graphics.TOP | Graphics.LEFT);
            } else {
                // The request comes from a draw. This branch repeats on every draw until the state
                // changes, drawing nothing more.
                state_new = RETURN_MENU;
                image_letter2 = null;
            }
        } else {
            draw_main(g);
            if ((time_clock % 8) < 6) {
                int text_x = 33, text_y = 56; //标题

                g.setClip(0, 0, 128, 128);
                g.setColor(0x000000);
                g.drawString("过  关", text_x, text_y, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    //KEY操作模块
    public void keyPressed(int key) {
        // Keys are ignored while loading. After that each screen state handles its own keys and
        // returns; only states with no branch below, GAME_MAIN among them, reach the movement
        // switch at the end.
        if (state == GAME_LOADING) {
            return;
        }

        if (state == GAME_MENU) {
            switch (key) {
                case -1: //上
                case -2: //下
                    // Up and down wrap: up from row 0 goes to row 3, and down from row 3 goes to
                    // row 0.
                    gamemenu_index += (key == -2) ? 1 : -1;
                    if (gamemenu_index < 0) {
                        gamemenu_index = (GAMEMENU_ITEM_COUNT - 1);
                    } else {
                        if (gamemenu_index == GAMEMENU_ITEM_COUNT) {
                            gamemenu_index = 0;
                        }
                    }

                    break;
                case -5: //中
                case -6: //左
                    // The music row toggles framework.sound_enable instead of leaving the menu.
                    // Turning music off also stops the tune; turning it on lets the next
                    // sound_update in running_main request it.
                    if (gamemenu_index == 1) //音乐开关
                    {
                        if (framework.sound_enable == 1) {
                            framework.sound_enable = 0;
                            try {
                                sound_player.stop();
                            } catch (Exception e) {
                            }
                        } else if (framework.sound_enable == 0) {
                            framework.sound_enable = 1;

                        }
                    } else {
                        // Other rows request their mapped state. Row 0 resumes play with the stage
                        // intact, because going from GAME_MENU to GAME_MAIN only releases the
                        // arrow.
                        state_new = GAMEMENU_ITEM_STATE[gamemenu_index];
                    }
                    break;
            }

            return;
        }
        if (state == GAME_HELP) {
            switch (key) {
                case -1: //上
                case -2: //下
                    if (key == -2) {
                        // help_row stays within 0..31.
                        if (framework.help_row < 31) {
                            framework.help_row++;
                        }
                        break;
                    }
                    if (key == -1) {
                        if (framework.help_row > 0) {
                            framework.help_row--;
                        }
                        break;
                    }
                    break;
                case -7: //返回
                    state_new = GAME_MENU;
                    break;
            }
            return;
        }

        if (state == GAME_WIN) {
            // Any key on the win screen skips the wait: to the menu after the last stage, to
            // loading otherwise.
            if (stage_no == END_STAG) {
                state_new = RETURN_MENU;
            } else {
                state_new = GAME_LOADING;
            }
            return;
        } else if (state == TRAVEL_MAP) {
            // The travel map advances to the ready screen, and the ready screen to play, only on
            // the left soft key.
            switch (key) {
                case -6:
                    state_new = GAME_READY;
                    break;
            }
            return;
        } else if (state == GAME_READY) {
            switch (key) {
                case -6:
                    state_new = GAME_MAIN;
                    break;
            }
            return;
        } else if (state == GAME_WIN) {
            switch (key) {
                case -6:
                    if (stage_no == END_STAG) {
                        state_new = RETURN_MENU;
                    } else {
                        state_new = GAME_LOADING;
                    }
                    break;
            }
            return;
        } else if (state == GAME_OVER) {
            switch (key) {
                case -6:
                    state_new = RETURN_MENU;
                    break;
            }
            return;
        }
        // Each movement key sets one bit. Number keys 2, 8, 4 and 6 mirror the codes the comments
        // mark as up, down, left and right.
        switch (key) {
            case -1:
            case Canvas.KEY_NUM2: //上

                keyMove |= 0x0001;
                break;
            case -2:
            case Canvas.KEY_NUM8: //下

                keyMove |= 0x0010;
                break;
            case -3:
            case Canvas.KEY_NUM4: //左

                keyMove |= 0x0100;
                break;
            case -4:
            case Canvas.KEY_NUM6: //右

                keyMove |= 0x1000;
                break;
            case -5: //中
                // Acts on state_new, which differs from GAME_MAIN when running_main has just
                // flagged a win or loss that running_gamelogic has not yet committed.
                switch (state_new) {
                    case GAME_WIN:
                        if (stage_no == END_STAG) {
                            state_new = RETURN_MENU;
                        } else {
                            state_new = GAME_LOADING;
                        }
                        break;
                    case GAME_OVER:
                        state_new = RETURN_MENU;
                        break;
                    case GAME_READY:
                        state_new = GAME_MAIN;
                        break;
                    case TRAVEL_MAP:
                        state_new = GAME_READY;
                        break;
                }
                break;
            case -6: //左软键

                // Opens the menu only while the game is not paused.
                if (framework.bPause != true) {
                    state_new = GAME_MENU;
                }
                break;
            case -7: //暂停
                // Pause toggles only while no menu request is pending. Unpausing requests the tune
                // again and requests GAME_MAIN.
                if (state_new != GAME_MENU) {
                    if (framework.bPause) {
                        framework.bPause = false;
                        sound_update();
                        state_new = GAME_MAIN;
                    } else {
                        framework.bPause = true;
                        sound_stop();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears the released direction's bit. Each mask is the 16-bit complement of a bit set in
     * keyPressed, so 0xfffe clears 0x0001. It runs in every state except loading, so a key
     * released after a state change still clears its bit.
     */
    public void keyRelease(int key) {
        if (state == GAME_LOADING) {
            return;
        }

        switch (key) {
            case -1:
            case Canvas.KEY_NUM2: //上

                keyMove &= 0xfffe;
                break;
            case -2:
            case Canvas.KEY_NUM8: //下

                keyMove &= 0xffef;
                break;
            case -3:
            case Canvas.KEY_NUM4: //左

                keyMove &= 0xfeff;

                break;
            case -4:
            case Canvas.KEY_NUM6: //右

                keyMove &= 0xefff;

                break;
            default:

                break;
        }
    }

    //------------------------------------------------------------------------------------
    // 函数名: sound_init
    // 功能: 初使化声音
    //------------------------------------------------------------------------------------
    public void sound_init() {
        try {
            // Builds the player from the static tune, with 1 passed as the format argument. A
            // failure is swallowed.
            sound_player = new Sound(sound_data, 1);
        } catch (Exception e) {
        }
    }

    //-------------------------------------------------------------------------
    // 函数名: sound_release
    // 释放声音
    //-------------------------------------------------------------------------
    public void sound_release() {
        sound_player = null;
    }

    //------------------------------------------------------------------------------------
    // 函数名: sound_update
    // 功能: 声音播放控制
    //------------------------------------------------------------------------------------
    public void sound_update() {
        // Asks for one play only when the player's getState() is not 0 and music is enabled.
        // running_main calls this every tick, so play is requested again on any tick where that
        // holds.
        if (sound_player.getState() == 0 || framework.sound_enable != 1) {
        } else {
            try {
                sound_player.play(1);
            } catch (Exception e) {
            }
        }
    }

//------------------------------------------------------------------------------------
// 函数名: sound_stop
// 功能: 声音暂停
//------------------------------------------------------------------------------------
    public void sound_stop() {
        // Stops only while music is enabled; turning music off in keyPressed already stops it.
        if (framework.sound_enable == 1) {
            try {
                sound_player.stop();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The bed: a fixed position from SPRINGBED_POS, a frame state set by the hero and women
     * standing on it, and a four-frame idle loop. Its update also launches a falling hero into
     * state 6 and a falling woman into state 4.
     */
    class CSpringbed //床
    {

        /**
         * SpringBed_State 0 is idle, and 1..4 select frames 0..3 of the sheet's second row.
         * anim_no counts 0..19 and advances only while the bed is idle.
         */
        byte SpringBed_State = 0,
                anim_no = 0;
        int SpringBed_MapPosX;
        int SpringBed_MapPosY;

        public CSpringbed() {}
        //----------------------------------------------------------------
        //  床对象初始化
        //----------------------------------------------------------------

        public void InitSpringbed(byte index_x, byte index_y) {
            SpringBed_MapPosX = index_x * 16;
            SpringBed_MapPosY = index_y * 16;

            SpringBed_State = 0; //正常状态
        }
        //-----------------------------------------------------
        // 床状态控制
        //-----------------------------------------------------

        public void Springbed_Update() {

            // The hero is on the bed when his x is within [bed + 16, bed + 48], the sprite's span.
            // For a falling hero (state 5), his foot y = hero_pos_y + 17 picks the outcome; with
            // the bed at y 224, foot 223..227 gives frame 1, 228..230 gives frame 2, and 231..240
            // launches him (state 6). Where the ranges overlap, the earlier test wins.
            if (hero_pos_x >= SpringBed_MapPosX + 16 && hero_pos_x <= SpringBed_MapPosX + 16 + 32) {
                if (Object_Hero.hero_state == 5) {
                    if (hero_pos_y + 17 >= SpringBed_MapPosY - 1 && hero_pos_y + 17 <= SpringBed_MapPosY + 3) {
                        SpringBed_State = 1;
                    } else if (hero_pos_y + 17 <= SpringBed_MapPosY + 6 && hero_pos_y + 17 > SpringBed_MapPosY) {
                        SpringBed_State = 2;
                    } else if (hero_pos_y + 17 <= SpringBed_MapPosY + 16 && hero_pos_y + 17 >= SpringBed_MapPosY + 6) {
                        Object_Hero.hero_state = 6; //被床弹起
                    }
                } else if (Object_Hero.hero_state == 6) {
                    // While he rises, foot 225..230 shows frame 3, foot 220..224 shows frame 4,
                    // and anything else returns the bed to idle.
                    if (hero_pos_y + 17 > SpringBed_MapPosY && hero_pos_y + 17 <= SpringBed_MapPosY + 6) {
                        SpringBed_State = 3;
                    } else if (hero_pos_y + 17 >= SpringBed_MapPosY - 4 && hero_pos_y + 17 <= SpringBed_MapPosY) {
                        SpringBed_State = 4;
                    } else {
                        SpringBed_State = 0;
                    }
                }
            }

            // Women follow the same scheme with foot y = woman_map_pos_y + 16 and states 5
            // (falling) and 4 (bounced). They run after the hero, so a woman's result overwrites
            // his frame for this tick. The state-4 test is a separate if, so a woman launched here
            // is tested again at once.
            for (int wom = 0; wom < Object_Woman.length; wom++) //女人
            {
                if (Object_Woman[wom].woman_map_pos_x >= SpringBed_MapPosX + 16 && Object_Woman[wom].woman_map_pos_x <= SpringBed_MapPosX + 16 + 32) {
                    if (Object_Woman[wom].woman_State == 5) {
                        if (Object_Woman[wom].woman_map_pos_y + 16 >= SpringBed_MapPosY - 4 && Object_Woman[wom].woman_map_pos_y + 16 < SpringBed_MapPosY) {
                            SpringBed_State = 1;
                        } else if (Object_Woman[wom].woman_map_pos_y + 16 <= SpringBed_MapPosY + 6 && Object_Woman[wom].woman_map_pos_y + 16 >= SpringBed_MapPosY) {
                            SpringBed_State = 2;
                        } else if (Object_Woman[wom].woman_map_pos_y + 16 <= SpringBed_MapPosY + 16 && Object_Woman[wom].woman_map_pos_y + 16 >= SpringBed_MapPosY + 4) {
                            Object_Woman[wom].woman_State = 4;
                        }
                    }
                    if (Object_Woman[wom].woman_State == 4) {
                        if (Object_Woman[wom].woman_map_pos_y + 16 > SpringBed_MapPosY && Object_Woman[wom].woman_map_pos_y + 16 <= SpringBed_MapPosY + 6) {
                            SpringBed_State = 3;
                        } else if (Object_Woman[wom].woman_map_pos_y + 16 >= SpringBed_MapPosY - 4 && Object_Woman[wom].woman_map_pos_y + 16 <= SpringBed_MapPosY) {
                            SpringBed_State = 4;
                        } else {
                            SpringBed_State = 0;
                        }
                    }
                }
            }

            if (SpringBed_State == 0) //静止时的动画
            {
                // The idle frame is anim_no / 5, so each of the four frames shows for 5 ticks.
                anim_no++;
                if (anim_no > 19) {
                    anim_no = 0;
                }
            }
        }
        //-----------------------------------------------------
        // 画床
        //-----------------------------------------------------

        public void Draw_Springbed(Graphics g) {
            int SpringBed_PosX, SpringBed_PosY;

            // Same +16 shift and 32x16 box as the culling in running_main. Idle frames come from
            // the sheet's top row; states 1..4 use columns 0..3 of the second row.
            SpringBed_PosX = SpringBed_MapPosX - map_pos_x + 16;
            SpringBed_PosY = SpringBed_MapPosY - map_pos_y;

            if ((SpringBed_PosX + 32) < 0 || SpringBed_PosX > 128 || (SpringBed_PosY + 16) < 0 || SpringBed_PosY > 128) {
            } else {
                switch (SpringBed_State) {
                    case 0:
                        g.setClip(SpringBed_PosX,
                                SpringBed_PosY,
                                32, 16);
                        g.drawImage(image_rabbit,
                                SpringBed_PosX - (32 * (anim_no / 5)),
                                SpringBed_PosY, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 1:
                        g.setClip(SpringBed_PosX,
                                SpringBed_PosY,
                                32, 16);
                        g.drawImage(image_rabbit,
                                SpringBed_PosX - (32 * 0),
                                SpringBed_PosY - 16, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 2:
                        g.setClip(SpringBed_PosX,
                                SpringBed_PosY,
                                32, 16);
                        g.drawImage(image_rabbit,
                                SpringBed_PosX - (32 * 1),
                                SpringBed_PosY - 16, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 3:
                        g.setClip(SpringBed_PosX,
                                SpringBed_PosY,
                                32, 16);
                        g.drawImage(image_rabbit,
                                SpringBed_PosX - (32 * 2),
                                SpringBed_PosY - 16, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 4:
                        g.setClip(SpringBed_PosX,
                                SpringBed_PosY,
                                32, 16);
                        g.drawImage(image_rabbit,
                                SpringBed_PosX - (32 * 3),
                                SpringBed_PosY - 16, Graphics.TOP | Graphics.LEFT);
                        break;
                }
            }
        }
    }


    //----------------------------------------------------------------
    //  水果类
    //----------------------------------------------------------------
    class CFruit {

        /**
         * Fruit position in world pixels; it changes only while the fruit pops.
         */
        int fruit_map_pos_x, //水果坐标
                fruit_map_pos_y;
        /**
         * fruit_state: 0 in place, 1 popping, 2 gone. jump_way 1 pops to the right and 0 to the
         * left.
         */
        byte fruit_type, //水果类型
                fruit_state = 0, //水果状态
                jump_way, //水果弹出方向
                anim = 0, //水果动画变量
                step_no = 0; //弹出步骤序号变量
        /**
         * 1 except on row 14 (y 224), where it becomes 0; it shifts the drawing 8 pixels down and
         * is refreshed in Draw_Fruit.
         */
        byte cfruit_tiaoz = 1;

        public CFruit() {}
        //----------------------------------------------------------------
        //  水果对象初始化
        //----------------------------------------------------------------

        public void InitFruit(byte index_x, byte index_y, byte f_type) {
            fruit_map_pos_x = index_x * 16;
            fruit_map_pos_y = index_y * 16;
            fruit_type = f_type;

            fruit_state = 0; //正常状态
        }
        //-----------------------------------------------------
        // 水果忍者吃水果判断
        //-----------------------------------------------------

        public void Fruit_State() {
            //碰撞检测

            if (fruit_state == 0) {
                if (fruit_state != 1) {
                    // Collected when the hero is within 8 pixels horizontally and at exactly the
                    // same y, so a hero passing at any other height misses it. A hero at or left
                    // of the fruit pops it right (1) and one to its right pops it left (0); equal
                    // x takes the first branch.
                    if (hero_pos_x >= fruit_map_pos_x - 8 && hero_pos_x <= fruit_map_pos_x + 8 && hero_pos_y == fruit_map_pos_y) {
                        if (hero_pos_x >= fruit_map_pos_x - 8 && hero_pos_x <= fruit_map_pos_x) {
                            jump_way = 1;
                        } else if (hero_pos_x <= fruit_map_pos_x + 8 && hero_pos_x >= fruit_map_pos_x) {
                            jump_way = 0;
                        }
                        // State 1 ends collection, so each fruit adds exactly one to hero_fruits.
                        fruit_state = 1; //弹出后消失,分数增加

                        Object_Hero.hero_fruits++;
                    }
                }
            }
        }
        //-----------------------------------------------------
        // 水果状态控制
        //-----------------------------------------------------

        public void Fruit_Update() {
            // Collision first, so a fruit collected this tick starts moving at once.
            Fruit_State();

            if (fruit_state == 0) {
                anim++;
                // anim cycles 0..9, and Draw_Fruit shows frame anim / 5: two frames of 5 ticks
                // each.
                if (anim > 9) { //水果动画变量摇摆设定
                    anim = 0;
                }
            } else if (fruit_state == 1) //状态1弹起后坠落消失状态
            {
                // Pop path: steps 1..7 rise 2 pixels and drift 1 sideways, 14 up in all. Steps
                // 8..11 fall, 4 pixels each when popping right or 8 when popping left. At step 11
                // the fruit becomes state 2 and stops moving and drawing.
                step_no++;

                if (jump_way == 1) //向右弹
                {
                    if (step_no < 8 && step_no >= 0) {
                        fruit_map_pos_x += 1;
                        fruit_map_pos_y -= 2;
                    } else if (step_no >= 8) {
                        fruit_map_pos_y += 4;
                    }
                } else if (jump_way == 0) //向左弹
                {
                    if (step_no < 8 && step_no >= 0) {
                        fruit_map_pos_x -= 1;
                        fruit_map_pos_y -= 2;
                    } else if (step_no >= 8) {
                        fruit_map_pos_y += 8;
                    }
                }

                if (step_no > 10) {
                    step_no = 0;
                    fruit_state = 2; //水果已不可见
                }
            } else if (fruit_state == 2) {
            }
        }

        /**
         * The sprite comes from framework.image_fruit by type: in place, a two-frame sway from a
         * base cell per type; popping, one cell of the sheet's third row; gone, nothing.
         */
        public void Draw_Fruit(Graphics g) {
            cfruit_tiaoz = 1;
            if (fruit_map_pos_y == 224) {
                cfruit_tiaoz = 0;
            }

            int cfruit_x, cfruit_y;

            cfruit_x = fruit_map_pos_x - map_pos_x;
            cfruit_y = fruit_map_pos_y - map_pos_y + 8 * cfruit_tiaoz;

            if ((cfruit_x + 16) < 0 || cfruit_x > 128 || (cfruit_y + 16) < 0 || cfruit_y > 128) {
            } else {
                if (fruit_state == 0) {
                    switch (fruit_type) {
                        case 0:
                            g.setClip(cfruit_x, cfruit_y, 16, 16);
                            g.drawImage(framework.image_fruit,
                                    cfruit_x - (16 * 0) - (16 * (anim / 5)),
                                    cfruit_y, Graphics.TOP | Graphics.LEFT);
                            break;
                        case 1:
                            g.setClip(cfruit_x, cfruit_y, 16, 16);
                            g.drawImage(framework.image_fruit,
                                    cfruit_x - (16 * 4) - (16 * (anim / 5)),
                                    cfruit_y, Graphics.TOP | Graphics.LEFT);
                            break;
                        case 2:
                            g.setClip(cfruit_x, cfruit_y, 16, 16);
                            g.drawImage(framework.image_fruit,
                                    cfruit_x - (16 * 6) - (16 * (anim / 5)),
                                    cfruit_y, Graphics.TOP | Graphics.LEFT);
                            break;
                        case 3:
                            g.setClip(cfruit_x, cfruit_y, 16, 16);
                            g.drawImage(framework.image_fruit,
                                    cfruit_x - (16 * 0) - (16 * (anim / 5)),
                                    cfruit_y - (16 * 1), Graphics.TOP | Graphics.LEFT);
                            break;
                        case 4:
                            g.setClip(cfruit_x, cfruit_y, 16, 16);
                            g.drawImage(framework.image_fruit,
                                    cfruit_x - (16 * 2) - (16 * (anim / 5)),
                                    cfruit_y, Graphics.TOP | Graphics.LEFT);
                            break;
                        case 5:
                            g.setClip(cfruit_x, cfruit_y, 16, 16);
                            g.drawImage(framework.image_fruit,
                                    cfruit_x - (16 * 4) - (16 * (anim / 5)),
                                    cfruit_y - 16, Graphics.TOP | Graphics.LEFT);
                            break;
                        case 6:
                            g.setClip(cfruit_x, cfruit_y, 16, 16);
                            g.drawImage(framework.image_fruit,
                                    cfruit_x - (16 * 6) - (16 * (anim / 5)),
                                    cfruit_y - 16, Graphics.TOP | Graphics.LEFT);
                            break;
                        case 7:
                            g.setClip(cfruit_x, cfruit_y, 16, 16);
                            g.drawImage(framework.image_fruit,
                                    cfruit_x - (16 * 2) - (16 * (anim / 5)),
                                    cfruit_y - 16, Graphics.TOP | Graphics.LEFT);
                            break;
                    }
                } else if (fruit_state == 1) //状态1画水果弹起坠落
                {
                    switch (fruit_type) {
                        case 0:
                            g.setClip(cfruit_x, cfruit_y, 16, 16);
                            g.drawImage(framework.image_fruit,
                                    cfruit_x - (16 * 0),
                                    cfruit_y - (16 * 2), Graphics.TOP | Graphics.LEFT);
                            break;
                        case 1:
                            g.setClip(cfruit_x, cfruit_y, 16, 16);
                            g.drawImage(framework.image_fruit,
                                    cfruit_x - (16 * 2),
                                    cfruit_y - (16 * 2), Graphics.TOP | Graphics.LEFT);
                            break;
                        case 2:
                            g.setClip(cfruit_x, cfruit_y, 16, 16);
                            g.drawImage(framework.image_fruit,
                                    cfruit_x - (16 * 3),
                                    cfruit_y - (16 * 2), Graphics.TOP | Graphics.LEFT);
                            break;
                        case 3:
                            g.setClip(cfruit_x, cfruit_y, 16, 16);
                            g.drawImage(framework.image_fruit,
                                    cfruit_x - (16 * 4),
                                    cfruit_y - (16 * 2), Graphics.TOP | Graphics.LEFT);
                            break;
                        case 4:
                            g.setClip(cfruit_x, cfruit_y, 16, 16);
                            g.drawImage(framework.image_fruit,
                                    cfruit_x - (16 * 1),
                                    cfruit_y - (16 * 2), Graphics.TOP | Graphics.LEFT);
                            break;
                        case 5:
                            g.setClip(cfruit_x, cfruit_y, 16, 16);
                            g.drawImage(framework.image_fruit,
                                    cfruit_x - (16 * 6),
                                    cfruit_y - (16 * 2), Graphics.TOP | Graphics.LEFT);
                            break;
                        case 6:
                            g.setClip(cfruit_x, cfruit_y, 16, 16);
                            g.drawImage(framework.image_fruit,
                                    cfruit_x - (16 * 7),
                                    cfruit_y - (16 * 2), Graphics.TOP | Graphics.LEFT);
                            break;
                        case 7:
                            g.setClip(cfruit_x, cfruit_y, 16, 16);
                            g.drawImage(framework.image_fruit,
                                    cfruit_x - (16 * 5),
                                    cfruit_y - (16 * 2), Graphics.TOP | Graphics.LEFT);
                            break;
                    }
                } else if (fruit_state == 2) {//状态2水果不可见
                }
            }
        }
    }
    //----------------------------------------------------------------
    //  上帝道具类
    //----------------------------------------------------------------

    class CPseudoItem {

        /**
         * Scenery position in world pixels, from tile coordinates times 16.
         */
        int PseudoItem_Map_Pos_X,
                PseudoItem_Map_Pos_Y;
        byte pi_type,
                pi_anim_no = 0;
        byte PseudoItem_tiaoz = 1;

        public CPseudoItem() {
        }
        //----------------------------------------------------------------
        //  道具对象初始化
        //----------------------------------------------------------------

        public void InitPseudoItem(byte index_x, byte index_y, byte type) {
            PseudoItem_Map_Pos_X = index_x * 16;
            PseudoItem_Map_Pos_Y = index_y * 16;
            pi_type = type;
        }
        //-----------------------------------------------------
        // 画道具
        //-----------------------------------------------------

        public void Draw_PseudoItem(Graphics g) {

            // 1 except on row 14, shifting the drawing 8 pixels down.
            PseudoItem_tiaoz = 1;
            if (PseudoItem_Map_Pos_Y == 224) {
                PseudoItem_tiaoz = 0;
            }

            int PseudoItem_Pos_X, PseudoItem_Pos_Y;

            PseudoItem_Pos_X = PseudoItem_Map_Pos_X - map_pos_x;
            PseudoItem_Pos_Y = PseudoItem_Map_Pos_Y - map_pos_y + 8 * PseudoItem_tiaoz;

            // Cull box by type: 48x64 for type 0, 32x32 for types 1 and 2, 32x13 for types 3, 4
            // and 9, and 16x13 for the rest. The switch below draws with matching widths, except
            // that types 12 and 13 clip to 15 and 10.
            if (pi_type == 0) {
                if ((PseudoItem_Pos_X + 48) < 0 || PseudoItem_Pos_X > 128 || (PseudoItem_Pos_Y + 64) < 0 || PseudoItem_Pos_Y > 128) {
                    return;
                }
            } else if (pi_type == 1 || pi_type == 2) {
                if ((PseudoItem_Pos_X + 32) < 0 || PseudoItem_Pos_X > 128 || (PseudoItem_Pos_Y + 32) < 0 || PseudoItem_Pos_Y > 128) {
                    return;
                }
            } else if (pi_type == 3 || pi_type == 4) {
                if ((PseudoItem_Pos_X + 32) < 0 || PseudoItem_Pos_X > 128 || (PseudoItem_Pos_Y + 13) < 0 || PseudoItem_Pos_Y > 128) {
                    return;
                }
            } else if (pi_type == 9) {
                if ((PseudoItem_Pos_X + 32) < 0 || PseudoItem_Pos_X > 128 || (PseudoItem_Pos_Y + 13) < 0 || PseudoItem_Pos_Y > 128) {
                    return;
                }
            } else if ((PseudoItem_Pos_X + 16) < 0 || PseudoItem_Pos_X > 128 || (PseudoItem_Pos_Y + 13) < 0 || PseudoItem_Pos_Y > 128) {
                return;
            }
            switch (pi_type) {
                case 0: //树
                    g.setClip(PseudoItem_Pos_X, PseudoItem_Pos_Y, 48, 64);
                    g.drawImage(image_tree, PseudoItem_Pos_X, PseudoItem_Pos_Y, Graphics.TOP | Graphics.LEFT);
                    break;
                case 1: //树身
                    g.setClip(PseudoItem_Pos_X, PseudoItem_Pos_Y, 32, 32);
                    g.drawImage(image_sapling, PseudoItem_Pos_X - 32, PseudoItem_Pos_Y, Graphics.TOP | Graphics.LEFT);
                    break;
                case 2: //树身
                    g.setClip(PseudoItem_Pos_X, PseudoItem_Pos_Y, 32, 32);
                    g.drawImage(image_sapling, PseudoItem_Pos_X, PseudoItem_Pos_Y, Graphics.TOP | Graphics.LEFT);
                    break;
                case 3:
                    g.setClip(PseudoItem_Pos_X, PseudoItem_Pos_Y + 4, 32, 13);
                    g.drawImage(image_pseudoitem, PseudoItem_Pos_X - (32 * 0), PseudoItem_Pos_Y + 4, Graphics.TOP | Graphics.LEFT);
                    break;
                case 4:
                    g.setClip(PseudoItem_Pos_X, PseudoItem_Pos_Y + 4, 32, 13);
                    g.drawImage(image_pseudoitem, PseudoItem_Pos_X - (32 * 1), PseudoItem_Pos_Y + 4, Graphics.TOP | Graphics.LEFT);
                    break;
                case 5:
                    g.setClip(PseudoItem_Pos_X, PseudoItem_Pos_Y + 4, 16, 13);
                    g.drawImage(image_pseudoitem, PseudoItem_Pos_X - (16 * 5), PseudoItem_Pos_Y + 4, Graphics.TOP | Graphics.LEFT);
                    break;
                case 6:
                    g.setClip(PseudoItem_Pos_X, PseudoItem_Pos_Y + 4, 16, 13);
                    g.drawImage(image_pseudoitem, PseudoItem_Pos_X - (16 * 4), PseudoItem_Pos_Y + 4, Graphics.TOP | Graphics.LEFT);
                    break;
                case 7:
                    g.setClip(PseudoItem_Pos_X, PseudoItem_Pos_Y + 4, 16, 13);
                    g.drawImage(image_pseudoitem, PseudoItem_Pos_X - (16 * 6), PseudoItem_Pos_Y + 4, Graphics.TOP | Graphics.LEFT);
                    break;
                case 8:
                    g.setClip(PseudoItem_Pos_X, PseudoItem_Pos_Y + 4, 16, 13);
                    g.drawImage(image_pseudoitem, PseudoItem_Pos_X - (16 * 7), PseudoItem_Pos_Y + 4, Graphics.TOP | Graphics.LEFT);
                    break;
                case 9:
                    g.setClip(PseudoItem_Pos_X, PseudoItem_Pos_Y + 4, 32, 13);
                    g.drawImage(image_pseudoitem, PseudoItem_Pos_X - (32 * 4), PseudoItem_Pos_Y + 4, Graphics.TOP | Graphics.LEFT);
                    break;
                case 10:
                    g.setClip(PseudoItem_Pos_X, PseudoItem_Pos_Y + 4, 16, 13);
                    g.drawImage(image_pseudoitem, PseudoItem_Pos_X - (16 * 10), PseudoItem_Pos_Y + 4, Graphics.TOP | Graphics.LEFT);
                    break;
                case 11:
                    // Type 11 animates inside the draw: pi_anim_no runs 0..39 and selects sheet
                    // cell 11 + pi_anim_no / 10, so four cells show for 10 draws each. It advances
                    // only on draws that pass the cull.
                    pi_anim_no++;
                    if (pi_anim_no >= 4 * 10) {
                        pi_anim_no = 0;
                    }
                    g.setClip(PseudoItem_Pos_X, PseudoItem_Pos_Y, 16, 13);
                    g.drawImage(image_pseudoitem, PseudoItem_Pos_X - (16 * (11 + pi_anim_no / 10)), PseudoItem_Pos_Y, Graphics.TOP | Graphics.LEFT);
                    break;
                case 12:
                    g.setClip(PseudoItem_Pos_X, PseudoItem_Pos_Y + 4, 15, 13);
                    g.drawImage(image_pseudoitem, PseudoItem_Pos_X - (16 * 15), PseudoItem_Pos_Y + 4, Graphics.TOP | Graphics.LEFT);
                    break;
                case 13:
                    g.setClip(PseudoItem_Pos_X, PseudoItem_Pos_Y + 4, 10, 13);
                    g.drawImage(image_pseudoitem, PseudoItem_Pos_X - 255, PseudoItem_Pos_Y + 4, Graphics.TOP | Graphics.LEFT);
                    break;
            }
        }
    }
    //----------------------------------------------------------------
    //  男人类
    //----------------------------------------------------------------

    class CMan //NPC男人
    {

        /**
         * Man position in world pixels.
         */
        int man_map_pos_x, //男人坐标
                man_map_pos_y;
        /**
         * man_state: 0 walks right, 1 walks left, 2 waits then walks left, 3 waits then walks
         * right. wait_time counts the wait, anim cycles walking frames 0..3, and anim1 cycles
         * 0..20 for the waiting blink.
         */
        byte man_state = 0x00, //男人状态
                step_no = 0x00,
                anim = 0x00,
                anim1 = 0x00,
                wait_time = 0x00; //NPC男人等待时间变量
        byte man_tiaoz = 1;

        public CMan() {
        }
        //----------------------------------------------------------------
        //  男人对象初始化
        //----------------------------------------------------------------

        public void InitMan(byte index_x, byte index_y) {
            man_map_pos_x = index_x * 16;
            man_map_pos_y = index_y * 16;
            man_state = 0x00; //NPC男人状态

        }
        //-----------------------------------------------------
        // NPC男人状态控制
        //-----------------------------------------------------

        public void Man_State() {
            // Every man starts on row 14, so this clears man_tiaoz on his first update, and he is
            // then drawn without the 8-pixel shift.
            if (man_map_pos_y == 224) {
                man_tiaoz = 0;
            }
            // World edge clamps are 0 and 336, the start of the last tile column.
            if (man_map_pos_x < 0) //到达边界后转向
            {
                man_map_pos_x = 0;
                man_state = 3; //自动右转
            } else if (man_map_pos_x > 336) {
                man_map_pos_x = 336;
                man_state = 2;//自动左转
            }

            if (stage_no == 2) //该关没有床
            {
            } else {
                // The turn windows at the bed are 8 pixels wide and men move 6 per tick, so a
                // walker cannot step past them. With the bed at x 112, a man walking right from 90
                // reaches 102; 102 + 16 = 118 lies in (112, 120], so he snaps to 96 and waits
                // before heading left. From the right, x in [168, 176) snaps to the next tile and
                // waits before heading right.
                if (man_map_pos_x + 16 > Object_Springbed.SpringBed_MapPosX && man_map_pos_x + 16 <= Object_Springbed.SpringBed_MapPosX + 8) {
                    man_map_pos_x = (man_map_pos_x / 16) * 16;
                    man_state = 2; //自动左转
                } else if (man_map_pos_x >= ((Object_Springbed.SpringBed_MapPosX + 4 * 16) - 8) && man_map_pos_x < (Object_Springbed.SpringBed_MapPosX + 4 * 16)) {
                    man_map_pos_x = ((man_map_pos_x / 16) + 1) * 16;
                    man_state = 3; //自动右转
                }
            }

            //碰到同一行的美女时双方转向
            for (int i = 0; i < Object_Woman.length; i++) {
                // When a woman on his row comes within a couple of pixels of his edge, both states
                // are set so that they walk apart.
                if (Object_Woman[i].woman_map_pos_y == man_map_pos_y) {
                    if (Object_Woman[i].woman_State == 0 && man_state == 1 && Object_Woman[i].woman_map_pos_x + 16 >= man_map_pos_x - 2 && Object_Woman[i].woman_map_pos_x + 16 <= man_map_pos_x + 2) {
                        Object_Woman[i].woman_State = 1;//切换
                        man_state = 0;
                    } else if (Object_Woman[i].woman_State == 1 && man_state == 0 && Object_Woman[i].woman_map_pos_x - 16 >= man_map_pos_x - 2 && Object_Woman[i].woman_map_pos_x - 16 <= man_map_pos_x + 2) {
                        Object_Woman[i].woman_State = 0;//切换
                        man_state = 1;
                    } else if (Object_Woman[i].woman_State == 1 && man_state == 1 && Object_Woman[i].woman_map_pos_x + 16 >= man_map_pos_x - 2 && Object_Woman[i].woman_map_pos_x + 16 <= man_map_pos_x + 2) {
                        Object_Woman[i].woman_State = 1;//切换
                        man_state = 0;
                    } else if (Object_Woman[i].woman_State == 0 && man_state == 0 && Object_Woman[i].woman_map_pos_x - 16 >= man_map_pos_x - 2 && Object_Woman[i].woman_map_pos_x - 16 <= man_map_pos_x + 2) {
                        Object_Woman[i].woman_State = 0;//切换
                        man_state = 1;
                    } else if (Object_Woman[i].woman_map_pos_x - 16 >= man_map_pos_x + 6 && Object_Woman[i].woman_map_pos_x - 16 <= man_map_pos_x) {
                        Object_Woman[i].woman_State = 0;
                        man_state = 1;
                    } else if (Object_Woman[i].woman_map_pos_x + 16 >= man_map_pos_x && Object_Woman[i].woman_map_pos_x + 16 <= man_map_pos_x + 6) {
                        Object_Woman[i].woman_State = 1;
                        man_state = 0;
                    }
                }
            }

        }

        public void Man_Hero_Hit()//水果忍者碰到男人后回到本关起点，生命减一
        {
            // Contact box: hero x within 8 pixels of the man, and hero y from 18 above him down to
            // level with him. A hit costs a life, returns the hero to the stage start and puts him
            // in state 9, which prevents another hit until it ends after 10 ticks.
            if (hero_pos_x >= man_map_pos_x - 8 && hero_pos_x <= man_map_pos_x + 8 &&
                    hero_pos_y >= man_map_pos_y - 18 && hero_pos_y <= man_map_pos_y) {
                if (Object_Hero.hero_state != 9) {
                    Object_Hero.hero_state = 9;
                    Object_Hero.hero_lives--;
                    hero_pos_x = HERO_POS[stage_no][0] * 16;
                    hero_pos_y = HERO_POS[stage_no][1] * 16;
                }
            }
        }
        //-----------------------------------------------------
        // NPC男人状态控制
        //-----------------------------------------------------

        public void Man_Update() {
            // State first, then the hit test, then movement, so a turn set this tick applies to
            // this tick's move.
            Man_State();
            Man_Hero_Hit();

            switch (man_state) {
                case 0: //向右走
                    step_no++;
                    anim++;
                    if (anim > 3) {
                        anim = 0;
                    }
                    // Men walk 6 pixels per tick. A wait holds 21 ticks (until wait_time passes
                    // 20) before walking resumes.
                    man_map_pos_x += 6;
                    break;
                case 1: //向左走
                    step_no++;
                    anim++;
                    if (anim > 3) {
                        anim = 0;
                    }
                    man_map_pos_x -= 6;
                    break;
                case 2: //停住等待后向左走
                    step_no = 0;
                    wait_time++;
                    anim1++;
                    if (anim1 > 20) {
                        anim1 = 0;
                    }
                    if (wait_time > 20) {
                        wait_time = 0;
                        man_state = 1;
                    }
                    break;
                case 3: //停住等待后向右走
                    step_no = 0;
                    wait_time++;
                    anim1++;
                    if (anim1 > 20) {
                        anim1 = 0;
                    }
                    if (wait_time > 20) {
                        wait_time = 0;
                        man_state = 0;
                    }
                    break;
            }
        }

        /**
         * Walking uses frames 0..3 by anim, taken from two different 18-pixel rows of the sheet
         * for the two directions. Waiting shows column 4 and switches rows by anim1, so the man
         * alternates between two poses.
         */
        public void Draw_Man(Graphics g) {
            int man_x, man_y;

            man_x = man_map_pos_x - map_pos_x;
            man_y = man_map_pos_y - map_pos_y + 8 * man_tiaoz;

            if ((man_x + 16) < 0 || man_x > 128 || (man_y + 18) < 0 || man_y > 128) {
            } else {
                switch (man_state) {
                    case 0:
                        g.setClip(man_x, man_y, 16, 18);
                        g.drawImage(image_man, man_x - (16 * anim), man_y - 18, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 1:
                        g.setClip(man_x, man_y, 16, 18);
                        g.drawImage(image_man, man_x - (16 * anim), man_y, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 2:
                        if (((anim1 <= 5 && anim1 >= 0) || (anim1 <= 15 && anim1 >= 10))) {
                            g.setClip(man_x, man_y, 16, 18);
                            g.drawImage(image_man, man_x - (16 * 4), man_y, Graphics.TOP | Graphics.LEFT);
                        } else {
                            g.setClip(man_x, man_y, 16, 18);
                            g.drawImage(image_man, man_x - (16 * 4), man_y - 18, Graphics.TOP | Graphics.LEFT);
                        }
                        break;
                    case 3:

                        if (((anim1 <= 5 && anim1 >= 0) || (anim1 <= 15 && anim1 >= 10))) {
                            g.setClip(man_x, man_y, 16, 18);
                            g.drawImage(image_man, man_x - (16 * 4), man_y, Graphics.TOP | Graphics.LEFT);
                        } else {
                            g.setClip(man_x, man_y, 16, 18);
                            g.drawImage(image_man, man_x - (16 * 4), man_y - 18, Graphics.TOP | Graphics.LEFT);
                        }
                        break;
                }
            }
        }
    }


    class CWoman //NPC美女
    {

        /**
         * map_x and map_y are the tile under her top-left corner, recomputed every update; the
         * woman_way fields hold random draws.
         */
        int woman_map_pos_x,
                woman_map_pos_y,
                map_x,
                map_y,
                woman_way,
                woman_way1,
                woman_way2,
                woman_way3;
        /**
         * woman_State values: 0 walk right, 1 walk left, 2 and 3 hop right and left, 4 bounced up,
         * 5 fall, 6 and 7 turn waits, 8 idle, 9 and 10 climb up and down. The usd, dsd and tz
         * bytes are terrain flags rebuilt at the start of every Woman_State.
         */
        byte woman_State = 0,
                woman_step_no = 0,
                step_no1 = 0,
                step_no2 = 0,
                step_no3 = 0,
                anim = 0,
                anim1 = 0,
                anim2 = 0,
                wait_time = 0,
                wait_time1 = 0,
                woman_usd1 = 0,
                woman_usd2 = 0,
                woman_usd3 = 0,
                woman_dsd = 0,
                woman_dsd1 = 0,
                woman_dsd2 = 0,
                woman_tz = 0,
                woman_tz2 = 0;
        byte woman_tiaoz = 1;

        public CWoman() {
        }
        //----------------------------------------------------------------
        //  美女对象初始化
        //----------------------------------------------------------------

        public void InitWoman(byte index_x, byte index_y) {
            woman_map_pos_x = index_x * 16;
            woman_map_pos_y = index_y * 16;

            woman_State = 0; //正常状态
        }
        //-----------------------------------------------------
        // 美女状态控制
        //-----------------------------------------------------

        public void Woman_State() {
            map_x = woman_map_pos_x / 16;
            map_y = woman_map_pos_y / 16;

            // The flags restart at 0 each tick, so only this position's tiles count.
            woman_usd1 = woman_usd2 = woman_dsd = woman_dsd1 = woman_dsd2 = woman_usd3 = woman_tz = woman_tz2 = 0x00;

            woman_tiaoz = 1;
            if (woman_map_pos_y == 224) {
                woman_tiaoz = 0;
            }
            // The strict bounds keep every read in range. y below 224 makes map_y at most 13, so
            // map_y + 2 is at most 15; x above 16 makes map_x at least 1 for map_x - 1; x below
            // 336 keeps map_x + 1 within 21. One loop index covers both MAP_UPGND_ID and
            // MAP_DOWNGND_ID, so the two tables must keep equal length.
            if (woman_map_pos_y < 224 && woman_map_pos_y > 16 && woman_map_pos_x > 16 && woman_map_pos_x < 336) {

                for (int i = 0; i < MAP_UPGND_ID.length; i++) {

                    // usd1: ground tile below her. usd2: ground below-right. usd3: ground
                    // below-left. dsd2: a MAP_DOWNGND_ID tile two rows below. dsd and dsd1: such a
                    // tile in her own cell and in the cell to its right.
                    if (map_info[map_y + 1][map_x] == MAP_UPGND_ID[i]) {
                        woman_usd1 = 1; //判断左脚方面是否有属性
                    }
                    if (map_info[map_y + 1][map_x + 1] == MAP_UPGND_ID[i]) {
                        woman_usd2 = 1;//判断右脚方面是否有属性
                    }
                    if (map_info[map_y + 1][map_x - 1] == MAP_UPGND_ID[i]) {
                        woman_usd3 = 1;
                    }
                    if (map_info[map_y + 2][map_x] == MAP_DOWNGND_ID[i]) {
                        woman_dsd2 = 1;
                    }
                    if (map_info[map_y][map_x] == MAP_DOWNGND_ID[i]) {
                        woman_dsd = 1;
                    }
                    if (map_info[map_y][map_x + 1] == MAP_DOWNGND_ID[i]) {
                        woman_dsd1 = 1;
                    }
                }
            }

                if (woman_map_pos_y < 256 && woman_map_pos_y > 0 && woman_map_pos_x >= 0 && woman_map_pos_x < 352) {
                    // tz: a ladder tile in her own cell. tz2: a ladder two rows below, read only
                    // above the bottom row.
                    for (int i = 0; i < MAP_LADDER_ID.length; i++) {
                        if (map_info[map_y][map_x] == MAP_LADDER_ID[i]) {
                            woman_tz = 0x01;//处于梯子属性中部
                        }

                        if (woman_map_pos_y < 224 && map_info[map_y + 2][map_x] == MAP_LADDER_ID[i]) {
                            woman_tz2 = 0x01;//处于梯子属性上部
                        }
                    }
                }

                if (woman_map_pos_y < 224 && woman_map_pos_y > 0 && woman_map_pos_x >= 0 && woman_map_pos_x < 352) {
                    for (int i = 0; i < MAP_UPGND_ID.length; i++) {
                        if (map_info[map_y + 1][map_x] == MAP_UPGND_ID[i]) {
                            woman_usd1 = 0x01;//脚踩地方有地属性
                        }
                    }
                }
                // 美女下落控制
                if ((woman_State == 1 || woman_State == 0) && woman_map_pos_x < 336 && woman_map_pos_y < 224 && woman_map_pos_x > 16 && woman_map_pos_y > 16) //行走时脚下没有地属性则下落
                {
                    // Standing exactly on one tile needs ground or a ladder there; straddling two
                    // tiles, either foot tile will do. Otherwise a walking woman starts to fall.
                    if (woman_map_pos_x == map_x * 16)//正好站在一块地上
                    {
                        if (woman_usd1 == 0 && woman_tz == 0) {
                            woman_State = 5;
                        }
                    } else if (woman_usd1 == 0 && woman_usd2 == 0) {
                        woman_State = 5;
                    }
                }

                // At the right edge, walking turns into the state-7 wait and a hop turns into a
                // fall; the left edge mirrors this with state 6.
                if (woman_map_pos_x > 336) //到达右边界后状态切换
                {
                    woman_map_pos_x = 336;
                    if (woman_State == 0) {
                        woman_State = 7;

                    } else if (woman_State == 2) {
                        woman_State = 5;//下落
                    }
                } else if (woman_map_pos_x < 0) //到达左边界后状态切换
                {
                    woman_map_pos_x = 0;
                    if (woman_State == 1) {
                        woman_State = 6;//左转
                    } else if (woman_State == 3) {
                        woman_State = 5;//下落
                    }
                }

                // Below 224 is the floor, so she is clamped there and goes idle. At the top she
                // falls.
                if (woman_map_pos_y > 224) {
                    woman_map_pos_y = 224;
                    woman_State = 8;//待命
                } else if (woman_map_pos_y <= 0) {
                    woman_map_pos_y = 0;
                    woman_State = 5; //下落

                }


                if (woman_map_pos_y < 224 && woman_map_pos_x < 336 && woman_map_pos_x > 16 && woman_map_pos_y > 16) {
                    // Stepping onto a higher tile: when her own foot tile is empty and the next
                    // one in her direction is ground, she snaps up to that tile's top.
                    if (woman_usd2 == 1 && map_info[map_y + 1][map_x] == MAP_NULL_ID[0] && (woman_State == 0 || woman_State == 2))//比左脚高时
                    {
                        woman_map_pos_y = map_y * 16;
                    } else if (woman_usd3 == 1 && map_info[map_y + 1][map_x] == MAP_NULL_ID[0] && (woman_State == 1 || woman_State == 3)) {
                        woman_map_pos_y = map_y * 16;
                    }


                    // A falling woman lands on ground below her, snaps to the tile top and goes
                    // idle.
                    if (woman_State == 5 || woman_State == 10 && woman_tz2 == 0) {
                        if (woman_map_pos_x - map_x * 16 == 0) {
                            if (woman_usd1 == 1) {
                                woman_map_pos_y = map_y * 16;
                                woman_State = 8;
                            }
                        } else {
                            if (woman_usd1 == 1 || woman_usd2 == 1) {
                                woman_map_pos_y = map_y * 16;
                                woman_State = 8;
                            }
                        }
                    }

                    // At a ledge whose next foot tile is empty, a walker hops off: state 2 to the
                    // right, state 3 to the left.
                    if (woman_usd1 == 1 && map_info[map_y + 1][map_x + 1] == MAP_NULL_ID[0] && woman_State == 0) {
                        woman_State = 2;//向右弹
                    } else if (map_info[map_y + 1][map_x] == MAP_NULL_ID[0] && woman_usd2 == 1 && woman_State == 1) {
                        woman_State = 3;//向左弹
                    }

                    // While bounced (state 4), a ceiling tile above makes her fall. When
                    // straddling, that takes ceiling over both tiles, or over one tile with the
                    // other empty.
                    if (woman_map_pos_x - map_x * 16 == 0) {
                        if (woman_dsd == 1 && woman_State == 4) {
                            woman_State = 5;
                        }
                    } else {
                        if (woman_dsd == 1 && woman_dsd1 == 1 && woman_State == 4) {
                            woman_State = 5;
                        }
                        if (map_info[map_y][map_x] == MAP_NULL_ID[0] && woman_dsd1 == 1 && woman_State == 4) {
                            woman_State = 5;  //下落
                        }
                        if (woman_dsd == 1 && map_info[map_y][map_x + 1] == MAP_NULL_ID[0] && woman_State == 4) {
                            woman_State = 5;
                        }
                    }
                }

            //前面是梯子时

            if (woman_State == 9 && woman_usd1 == 1) {
                woman_map_pos_y = map_y * 16;
                woman_State = 8;
            }

            if (woman_map_pos_y == 224 && woman_tz == 0 && woman_State == 9) {
                woman_State = 8;
            } else if (woman_State == 10 && woman_tz == 1 && woman_dsd2 == 1) {
                woman_map_pos_y = map_y * 16;
                woman_State = 8;
            }
        }

//============================== 水果忍者碰到NPC美女后的动作 ==============================

        public void Woman_Hero_Hit() {
            // Reacts only when the hero is not hit, bounced, falling or hopping, and she is not
            // hopping, bounced or falling. Within 64 pixels each way she heads for the hero: by a
            // ladder up or down when one is under or below her, otherwise by walking toward him.
            // If she is horizontally off screen she idles instead.
            if (Object_Hero.hero_state != 9 && Object_Hero.hero_state != 6 && Object_Hero.hero_state != 5 && Object_Hero.hero_state != 3 && Object_Hero.hero_state != 4 && woman_State != 5 && woman_State != 4 && woman_State != 2 && woman_State != 3) {
                if (hero_pos_x >= woman_map_pos_x - 64 && hero_pos_x <= woman_map_pos_x + 64 &&
                        hero_pos_y >= woman_map_pos_y - 64 && hero_pos_y <= woman_map_pos_y + 64) {
                    //水果忍者在美女上方则向上爬梯子，在下方则向下爬梯子
                    if (hero_pos_y < woman_map_pos_y && woman_tz == 1) {
                        woman_map_pos_x = map_x * 16;
                        woman_State = 9;
                    } else if (woman_tz2 == 1 && woman_State != 9 && hero_pos_y > woman_map_pos_y) {
                        woman_map_pos_x = map_x * 16;
                        woman_State = 10;
                    } else if (hero_pos_x > woman_map_pos_x + 8 && woman_State != 9 && woman_State != 10) {
                        woman_State = 0;//向右走

                    } else if (hero_pos_x <= woman_map_pos_x - 8 && woman_State != 9 && woman_State != 10) {
                        woman_State = 1;//向左走

                    }

                    if (woman_map_pos_x - map_pos_x < 0 || woman_map_pos_x - map_pos_x > 128) {
                        woman_State = 8;//待命
                    }
                }

                // The touch box is 8 pixels sideways and 4 vertically; the penalty is the same as
                // in Man_Hero_Hit.
                if (hero_pos_x >= woman_map_pos_x - 8 && hero_pos_x <= woman_map_pos_x + 8 &&
                        hero_pos_y >= woman_map_pos_y - 4 && hero_pos_y <= woman_map_pos_y + 4) {
                    if (Object_Hero.hero_state != 9) {
                        Object_Hero.hero_state = 9;
                        Object_Hero.hero_lives--;
                        hero_pos_x = HERO_POS[stage_no][0] * 16;
                        hero_pos_y = HERO_POS[stage_no][1] * 16;
                    }
                }
            }
        }
//============================== 美女碰到床 ==============================

        public void Woman_CSpringbed_Hit() {
            // There are two trigger strips on the bed row. One lies just left of the sprite and
            // sends a woman walking right into a right hop (state 2). The other lies at the
            // sprite's right end and sends a woman walking left into a left hop (state 3).
            if (woman_map_pos_x + 16 >= Object_Springbed.SpringBed_MapPosX && woman_map_pos_x + 16 <= Object_Springbed.SpringBed_MapPosX + 16 &&
                    woman_map_pos_y >= Object_Springbed.SpringBed_MapPosY && woman_map_pos_y <= Object_Springbed.SpringBed_MapPosY + 16) {
                if (woman_State == 0) //发生碰撞时弹起
                {
                    woman_State = 2;
                }
            } else if (woman_map_pos_x + 16 >= Object_Springbed.SpringBed_MapPosX + 16 + 32 && woman_map_pos_x + 16 <= Object_Springbed.SpringBed_MapPosX + 16 + 32 + 16 &&
                    woman_map_pos_y >= Object_Springbed.SpringBed_MapPosY && woman_map_pos_y <= Object_Springbed.SpringBed_MapPosY + 16) {
                if (woman_State == 1) //美女向左走碰到床后向左弹起
                {
                    woman_State = 3;

                }
            }
        }
//============================== NPC美女状态控制 ==============================

        public void Woman_Update() {
            // Terrain first, then bed and hero reactions, then movement by the resulting state.
            Woman_State();
            if (stage_no == 2) //该关没有床
            {
            } else {
                Woman_CSpringbed_Hit();
            }
            Woman_Hero_Hit();

            switch (woman_State) {
                case 0: //向右走0
                    // (nextInt() >>> 1) clears the sign bit, so % 30 yields 0..29. % 15 == 1 holds
                    // for 1 and 16, a 2-in-30 chance per tick of taking a ladder met while
                    // walking.
                    woman_way2 = (random.nextInt() >>> 1) % 30;
                    step_no2++;
                    woman_map_pos_x += 4;
                    anim++;
                    if (anim > 3) {
                        anim = 0;
                    }
                    if (woman_tz == 1) {
                        if (woman_way2 % 15 == 1) {

                            woman_map_pos_x = (woman_map_pos_x / 16) * 16;
                            woman_State = 9; //向上

                        }
                    } else if (woman_tz2 == 1) {
                        if (woman_way2 % 15 == 1) {
                            woman_State = 10;//向下走
                        }
                    }
                    // A rightward walk lasts 16 ticks (64 pixels) before idling, except the first
                    // after creation, which lasts 17 because step_no2 starts at 0 and restarts at
                    // 1.
                    if (step_no2 > 16) //美女走过这一步后停顿，再判断向哪个方向走
                    {
                        step_no2 = 1;
                        woman_State = 8;
                    }
                    break;
                case 1: //向左走1
                    woman_way2 = (random.nextInt() >>> 1) % 30;
                    step_no3++;
                    woman_map_pos_x -= 4;

                    anim++;
                    if (anim > 3) {
                        anim = 0;
                    }
                    if (woman_tz == 1) {
                        if (woman_way2 % 15 == 1) {
                            woman_map_pos_x = (woman_map_pos_x / 16) * 16;
                            woman_State = 9;
                        }
                    } else if (woman_tz2 == 1) {
                        if (woman_way2 % 15 == 1) {
                            woman_State = 10;

                        }
                    }
                    // A leftward walk lasts 32 ticks, 128 pixels.
                    if (step_no3 >= 32) //美女走过这一步后停顿，再判断向哪个方向走
                    {
                        step_no3 = 0;
                        woman_State = 8;
                    }
                    break;
                case 2: //向右弹起2
                    // Hops move 6 pixels sideways and 2 up for 4 ticks (24 and 8 pixels), then
                    // turn into a fall.
                    woman_step_no++;
                    woman_map_pos_x += 6;
                    woman_map_pos_y -= 2;
                    if (woman_step_no >= 4) {
                        woman_step_no = 0;
                        woman_State = 5;//下落
                    }
                    break;
                case 3: //向左弹起3
                    woman_step_no++;
                    woman_map_pos_x -= 6;
                    woman_map_pos_y -= 2;
                    if (woman_step_no >= 4) {
                        woman_step_no = 0;
                        woman_State = 5;
                    }
                    break;
                case 4: //被床弹起4
                    // Bounced: she rises 8 pixels per tick, and every 6 ticks (48 pixels) she
                    // tries to leave sideways. woman_way1 of 1 goes right and 0 goes left; 2
                    // defers to woman_way3 in the same way. If both are 2 she keeps rising;
                    // Woman_State's ceiling test can end the rise sooner.
                    woman_way1 = (random.nextInt() >>> 1) % 3;
                    woman_way3 = (random.nextInt() >>> 1) % 3;
                    step_no1++;

                    anim2++;
                    if (anim2 > 1) {
                        anim2 = 0;
                    }
                    woman_map_pos_y -= 8;
                    if (step_no1 == 6 || woman_step_no == 10) {
                        step_no1 = 0;
                        if (woman_way1 == 1) {
                            woman_State = 2;
                        } else if (woman_way1 == 0) {
                            woman_State = 3;
                        } else if (woman_way3 == 1) {
                            woman_State = 2;
                        } else if (woman_way3 == 0) {
                            woman_State = 3;
                        }
                    }
                    break;
                case 5: //下落5
                    step_no1 = 0;
                    anim2++;
                    if (anim2 > 1) {
                        anim2 = 0;
                    }
                    woman_map_pos_y += 4;
                    break;
                case 6: //左转6
                    wait_time++;
                    wait_time1++;
                    if (wait_time1 > 19) {
                        wait_time1 = 0;
                    }
                    if (wait_time >= 30) {
                        wait_time = 0;
                        woman_State = 0;//向右走
                    }
                    break;
                case 7: //右转7
                    wait_time++;
                    wait_time1++;
                    if (wait_time1 > 19) {
                        wait_time1 = 0;
                    }
                    if (wait_time >= 30) {
                        wait_time = 0;
                        woman_State = 1;
                    }
                    break;
                case 8: //待命中
                    wait_time++;
                    wait_time1++;
                    // A fresh 0 or 1 is drawn on every idle tick, and the one drawn on the 30th
                    // tick picks the direction.
                    woman_way = (random.nextInt() >>> 1) % 2;
                    if (wait_time1 > 19) {
                        wait_time1 = 0;
                    }
                    if (wait_time >= 30) {
                        wait_time = 0;
                        if (woman_way == 0) {
                            woman_State = 0;
                        } else {
                            woman_State = 1;
                        }
                    }
                    break;
                case 9: //向上爬梯子
                    anim2++;
                    if (anim2 > 1) {
                        anim2 = 0;
                    }
                    // Climbing keeps her snapped to the tile column and moves 4 pixels per tick.
                    woman_map_pos_x = (woman_map_pos_x / 16) * 16;
                    woman_map_pos_y -= 4;
                    break;
                case 10: //向下爬梯子
                    anim2++;
                    if (anim2 > 1) {
                        anim2 = 0;
                    }
                    woman_map_pos_x = (woman_map_pos_x / 16) * 16;
                    woman_map_pos_y += 4;
                    break;

            }
        }

        /**
         * Walking uses cells 0..3 (right) or 4..7 (left) of the top row; hops, falls, waits and
         * climbs use the second row. Falling and bounced frames take back the tiaoz shift, so the
         * sprite sits at her true y.
         */
        public void Draw_Woman(Graphics g) {
            int woman_x, woman_y;

            woman_x = woman_map_pos_x - map_pos_x;
            woman_y = woman_map_pos_y - map_pos_y + 8 * woman_tiaoz;
            if ((woman_x + 16) < 0 || woman_x > 128 || (woman_y + 16) < 0 || woman_y > 128) {
            } else {
                switch (woman_State) {
                    case 0:
                        g.setClip(woman_x, woman_y, 16, 16);
                        g.drawImage(image_woman, woman_x - (16 * anim), woman_y, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 1:
                        g.setClip(woman_x, woman_y, 16, 16);
                        g.drawImage(image_woman, woman_x - (16 * 4) - (16 * anim), woman_y, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 2:
                        g.setClip(woman_x, woman_y, 16, 16);
                        g.drawImage(image_woman, woman_x - (16 * 2), woman_y - (16 * 1), Graphics.TOP | Graphics.LEFT);
                        break;
                    case 3:
                        g.setClip(woman_x, woman_y, 16, 16);
                        g.drawImage(image_woman, woman_x - (16 * 3), woman_y - (16 * 1), Graphics.TOP | Graphics.LEFT);
                        break;
                    case 4:
                        g.setClip(woman_x, woman_y - 8 * woman_tiaoz, 16, 16);
                        g.drawImage(image_woman, woman_x - (16 * 6) - (16 * anim2), woman_y - (16 * 1) - 8 * woman_tiaoz, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 5:
                        g.setClip(woman_x, woman_y - 8 * woman_tiaoz, 16, 16);
                        g.drawImage(image_woman, woman_x - (16 * 6) - (16 * anim2), woman_y - (16 * 1) - 8 * woman_tiaoz, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 6:
                        g.setClip(woman_x, woman_y, 16, 16);
                        g.drawImage(image_woman, woman_x - (16 * (wait_time1 / 10)), woman_y - 16, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 7:
                        g.setClip(woman_x, woman_y, 16, 16);
                        g.drawImage(image_woman, woman_x - (16 * (wait_time1 / 10)), woman_y - 16, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 8:
                        g.setClip(woman_x, woman_y, 16, 16);
                        g.drawImage(image_woman, woman_x - (16 * (wait_time1 / 10)), woman_y - 16, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 9: //向上爬梯子
                        g.setClip(woman_x, woman_y, 16, 16);
                        g.drawImage(image_woman, woman_x - (16 * 4) - (16 * anim2), woman_y - 16, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 10: //向下爬梯子
                        g.setClip(woman_x, woman_y, 16, 16);
                        g.drawImage(image_woman, woman_x - (16 * 4) - (16 * anim2), woman_y - 16, Graphics.TOP | Graphics.LEFT);
                        break;

                }
            }
        }
    }
    //----------------------------------------------------------------
    //  水果忍者
    //----------------------------------------------------------------

    class CHero {

        /**
         * hero_state values, as the comments in Hero_Update and Draw mark them: 0 stand, 1 and 2
         * walk, 3 and 4 hop, 5 fall, 6 bounced, 7 and 8 climb, 9 hit, 10 resting on a ladder. The
         * condition_* bytes are terrain flags rebuilt every tick by Hero_State.
         */
        byte hero_state = 0x00,
                hero_lives, //生命数量
                hero_fruits, //水果忍者吃的水果数
                step_no,
                step_no1,
                step_no2,
                anim,
                anim1,
                anim2,
                wait_time,
                condition_usd, //水果忍者当前块地属性判断
                condition_usd1, //水果忍者左脚站地属性判断
                condition_usd2, //水果忍者右脚站地属性判断
                condition_dsd, //水果忍者下面天花板属性状态
                condition_dsd1,
                condition_dsd2, //水果忍者下面站地属性判断
                condition_usd3, //水果忍者前面天花板属性状态
                condition_tz, //处于梯子属性中部
                condition_tz1, // 判断上面有梯子属性
                condition_tz2,//判断下面有梯子属性
                condition_tz3,//判断上面有梯子属性
                condition_tz4;//判断下面有梯子属性
        /**
         * The tile under the hero's top-left corner, hero_pos / 16.
         */
        int ground_attribute_x, //X水果忍者当前的块地中心座标
                ground_attribute_y; //Y水果忍者当前的块地中心座标
        /**
         * 1 except on the bottom row; only the stand and walk frames in Draw use it.
         */
        byte hero_tiaoz = 1;

        public CHero() {}
        //----------------------------------------------------------------
        //  水果忍者对象初始化
        //----------------------------------------------------------------

        public void InitHero(byte stage) {
            hero_state = 0; //站立
            // Called once per stage from stage_init, so each stage starts with three lives.
            hero_lives = 3; //水果忍者初始3条命
            hero_fruits = 0; //水果０
            step_no = 0x00;
            step_no1 = 0;
            step_no2 = 0;
            anim = 0x00;
            anim1 = 0;
            anim2 = 0;
            wait_time = 0x00;
            condition_usd = 0x00;
            condition_usd1 = 0x00; //水果忍者左脚站地属性判断
            condition_usd2 = 0x00; //水果忍者右脚站地属性判断
            condition_dsd = 0x00; //水果忍者下面天花板属性状态
            condition_dsd1 = 0x00;
            condition_dsd2 = 0x00; //水果忍者下面站地属性判断
            condition_usd3 = 0x00; //水果忍者前面天花板属性状态
            condition_tz = 0x00;
            condition_tz1 = 0x00; // 判断上面有梯子属性
            condition_tz2 = 0x00;
            condition_tz3 = 0x00;
            condition_tz4 = 0x00;
        }
//============================== 水果忍者状态控制 ==============================

        public void Hero_State() {
            //水果忍者位置坐标X

            ground_attribute_x = hero_pos_x / 16;
            //水果忍者位置坐标Y
            ground_attribute_y = hero_pos_y / 16;

            // All flags restart at 0 each tick.
            condition_usd1 = condition_usd2 = condition_usd3 = condition_dsd = condition_dsd1 = condition_dsd2 = condition_tz = condition_usd = condition_tz1 = condition_tz2 = condition_tz3 = condition_tz4 = 0x00;

            hero_tiaoz = 1;
            if (hero_pos_y == 224) {
                hero_tiaoz = 0;
            }
            // y below 224 keeps ground_attribute_y + 2 within 15, and x below 336 keeps + 1 within
            // 21. In column 0 the left-foot read falls outside the array; the try catches it,
            // which also skips the remaining checks of that pass.
            if (hero_pos_y < 224 && hero_pos_y >= 0 && hero_pos_x >= 0 && hero_pos_x < 336) {
                for (int i = 0; i < MAP_UPGND_ID.length; i++) {
                    try {

                        if (map_info[ground_attribute_y][ground_attribute_x] == MAP_UPGND_ID[i]) {
                            condition_usd = 0x01;//当前块有地属性
                        }

                        if (map_info[ground_attribute_y + 1][ground_attribute_x] == MAP_UPGND_ID[i]) //脚踏有地属性
                        {
                            condition_usd1 = 0x01;
                        }
                        if (map_info[ground_attribute_y + 1][ground_attribute_x + 1] == MAP_UPGND_ID[i]) //右脚踏有地属性
                        {
                            condition_usd2 = 0x01;
                        }
                        if (map_info[ground_attribute_y + 1][ground_attribute_x - 1] == MAP_UPGND_ID[i]) //左脚踏有地属性
                        {
                            condition_usd3 = 0x01;
                        }
                        if (map_info[ground_attribute_y + 2][ground_attribute_x] == MAP_DOWNGND_ID[i]) //挂死
                        {
                            condition_dsd2 = 0x01;
                        }
                        if (map_info[ground_attribute_y][ground_attribute_x] == MAP_DOWNGND_ID[i]) //上有地属性
                        {
                            condition_dsd = 0x01;
                        }
                        if (map_info[ground_attribute_y][ground_attribute_x + 1] == MAP_DOWNGND_ID[i]) //上右边也有地属性
                        {
                            condition_dsd1 = 0x01;
                        }
                    } catch (Exception e) {
                    }
                }
            }

            // Ladder flags: tz in his own cell, tz1 in the cell below, tz2 two below, tz3 in the
            // cell to the right, tz4 two below that. The extra x and y limits keep the +1 column
            // and +2 row reads in range.
            if (hero_pos_y < 256 && hero_pos_y >= 0 && hero_pos_x >= 0 && hero_pos_x < 352) {
                for (int i = 0; i < MAP_LADDER_ID.length; i++) {
                    if (map_info[ground_attribute_y][ground_attribute_x] == MAP_LADDER_ID[i]) {
                        condition_tz = 0x01;//处于梯子属性中部
                    }
                    if (hero_pos_y < 224 && map_info[ground_attribute_y + 2][ground_attribute_x] == MAP_LADDER_ID[i]) {
                        condition_tz2 = 0x01;//处于梯子属性上部
                    }
                    if (hero_pos_y < 224 && map_info[ground_attribute_y + 1][ground_attribute_x] == MAP_LADDER_ID[i]) {
                        condition_tz1 = 0x01;//处于梯子属性上部脚踩地方有梯子属性
                    }

                    if (hero_pos_x < 320 && map_info[ground_attribute_y][ground_attribute_x + 1] == MAP_LADDER_ID[i]) {
                        condition_tz3 = 0x01;//右边一块处于梯子属性中部
                    }
                    if (hero_pos_x < 320 && hero_pos_y < 224 && map_info[ground_attribute_y + 2][ground_attribute_x + 1] == MAP_LADDER_ID[i]) {
                        condition_tz4 = 0x01;//右边一块处于梯子属性上部
                    }
                }
            }

            // Pushing into a world edge clears keyMove only when that one direction is held, which
            // ends the walk.
            if (hero_pos_x >= 336) {
                hero_pos_x = 336;
                if (keyMove == 0x1000) {
                    keyMove = 0x0000;
                }
            }
            if (hero_pos_x <= 0) {
                if (keyMove == 0x0100) {
                    keyMove = 0x0000;
                }
                hero_pos_x = 0;
            }
            if (hero_pos_y <= 0) {
                hero_pos_y = 0;
                hero_state = 5;//自由落体命令
            }
            // Reaching y 224 resets him to standing before the key rules below run.
            if (hero_pos_y >= 224) {
                hero_pos_y = 224;
                hero_state = 0;
            }

            // Walking off ground: on a single tile he falls unless there is ground or a ladder
            // below; straddling two tiles, he falls only when neither foot tile is ground.
            if (hero_state == 1 || hero_state == 2) // 水果忍者下落控制
            {
                if (hero_pos_y < 224 && hero_pos_y > 0 && hero_pos_x > 0 && hero_pos_x < 336) {

                    if (hero_pos_x - ground_attribute_x * 16 == 0)//正好站在一块地上
                    {
                        try {
                            if (condition_usd1 == 0 && condition_tz == 0) {
                                hero_state = 5;//自由落体状态

                            } else {
                                hero_state = 0;//正面站地状态
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        try {
                            if (condition_usd1 == 0 && condition_usd2 == 0) {
                                hero_state = 5;//自由落体命令
                            } else {
                                hero_state = 0;//正面站地状态
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }


            // Left and right start a walk only from standing. With no key held he stops, except
            // mid-hop, climbing or hit.
            if (hero_state != 5 && hero_state != 6) //不在下落或被弹起时才响应左右键
            {
                if (keyMove == 0x0100 && hero_state == 0) {
                    hero_state = 2;
                } else if (keyMove == 0x1000 && hero_state == 0) {
                    hero_state = 1;
                } else if (keyMove == 0 && hero_state != 3 && hero_state != 4 && hero_state != 7 && hero_state != 8 && hero_state != 9) {
                    hero_state = 0; //停止
                }
            }

            // Up alone climbs from a ladder in his own cell or the cell to the right, snapping x
            // to that ladder's column. At a ladder top (ladder below, ground in his cell), up also
            // climbs. With no key held on a ladder he rests in state 10.
            if (keyMove == 0x0001 && keyMove != 0x0100 && keyMove != 0x0010 && keyMove != 0x1000) //向上爬梯子
            {
                if (condition_tz == 1) {
                    hero_pos_x = ground_attribute_x * 16;
                    hero_state = 7;
                } else if (condition_tz3 == 1) {
                    hero_pos_x = ground_attribute_x * 16 + 16;
                    hero_state = 7;
                }
            } else if (keyMove == 0 && condition_tz == 1 && condition_dsd2 != 1) {
                hero_state = 10;//停在梯子上
            } else if (keyMove == 0 && condition_tz1 == 1 && condition_usd == 1 && condition_dsd2 != 1) {
                hero_state = 10;//停在梯子上
            }
            if (keyMove == 0x0001 && condition_tz1 == 1 && condition_usd == 1) //在梯子的头部向上
            {
                hero_state = 7;
            }

            // A climb up ends on reaching ground, snapped to the tile top.
            if (hero_state == 7 && condition_usd1 == 1) {
                hero_pos_y = ground_attribute_y * 16;
                hero_state = 0;
            }
            // Down alone descends a ladder two rows below (own or right column) or directly below.
            // Reaching a MAP_DOWNGND_ID tile two below while on a ladder ends the climb.
            if (keyMove == 0x0010 && keyMove != 0x0001 && keyMove != 0x0100 && keyMove != 0x1000) //向下爬梯子
            {
                if (condition_tz2 == 1) {
                    hero_pos_x = ground_attribute_x * 16;
                    hero_state = 8;
                } else if (condition_tz4 == 1) {
                    hero_pos_x = ground_attribute_x * 16 + 16;
                    hero_state = 8;
                } else if (condition_tz1 == 1) {
                    hero_state = 8;
                }
            } else if (keyMove == 0 && condition_tz == 1 && condition_dsd2 != 1) {
                hero_state = 10;//停在梯子上
            } else if (keyMove == 0 && condition_tz == 1 && condition_tz1 == 1 && condition_dsd2 != 1) {
                hero_state = 10;//停在梯子上
            }

            if (hero_state == 8 && condition_tz == 1 && condition_dsd2 == 1) {
                hero_state = 0;
            }
//------------------------------------------------------------------------------------

            // 水果忍者跳跃控制
            if (hero_pos_y <= 224 && hero_pos_y >= 16 && hero_pos_x <= 320 && hero_pos_x >= 16)//做个判断，不然越界报错
            {
                // The bounds 16..320 and 16..224 keep the +1 row and column reads below in range.
                // Holding right with ground below and an empty tile below-right hops right (3);
                // the left side mirrors this with a hop left (4).
                if (condition_usd1 == 1 && map_info[ground_attribute_y + 1][ground_attribute_x + 1] == MAP_NULL_ID[0] && keyMove == 0x1000) //向右弹检测
                {
                    hero_state = 3;
                }
                if (map_info[ground_attribute_y + 1][ground_attribute_x] == MAP_NULL_ID[0] && condition_usd2 == 1 && keyMove == 0x0100) //向左弹检测
                {
                    hero_state = 4;
                }

                // While bounced, a sideways key turns the rise into a hop only on rise ticks 4..6,
                // 10..12, 16..18 and 22..24, three ticks out of each six.
                if (keyMove == 0x1000 && hero_state == 6 && ((step_no1 >= 4 && step_no1 <= 6) || (step_no1 >= 10 && step_no1 <= 12) || (step_no1 >= 16 && step_no1 <= 18) || (step_no1 >= 22 && step_no1 <= 24))) {
                    hero_state = 3;
                }
                if (keyMove == 0x0100 && hero_state == 6 && ((step_no1 >= 4 && step_no1 <= 6) || (step_no1 >= 10 && step_no1 <= 12) || (step_no1 >= 16 && step_no1 <= 18) || (step_no1 >= 22 && step_no1 <= 24))) {
                    hero_state = 4;
                }
                // Stepping up onto a higher tile snaps y to the tile top, as it does for women.
                if (condition_usd2 == 1 && map_info[ground_attribute_y + 1][ground_attribute_x] == MAP_NULL_ID[0] && keyMove == 0x1000 && hero_state != 5) {
                    hero_pos_y = ground_attribute_y * 16;
                }

                if (condition_usd3 == 1 && map_info[ground_attribute_y + 1][ground_attribute_x] == MAP_NULL_ID[0] && keyMove == 0x0100 && hero_state != 5) {
                    hero_pos_y = ground_attribute_y * 16;
                }

                // A falling hero lands on ground below (either foot tile when straddling) and then
                // walks or stands according to the key held.
                if (hero_state == 5) {
                    if (hero_pos_x - ground_attribute_x * 16 == 0) {
                        if (condition_usd1 == 1) {
                            if (keyMove == 0x0100) {
                                hero_state = 2;
                            } else if (keyMove == 0x1000) {
                                hero_state = 1;
                            } else {
                                hero_state = 0;
                            }
                        }
                    } else {
                        if (condition_usd1 == 1 || condition_usd2 == 1) {
                            if (keyMove == 0x0100) {
                                hero_state = 2;
                            } else if (keyMove == 0x1000) {
                                hero_state = 1;
                            } else {
                                hero_state = 0;
                            }
                        }
                    }

                }

                // Rising into a ceiling tile turns a bounce into a fall, with the same aligned and
                // straddling rules as for women.
                if (hero_pos_x - ground_attribute_x * 16 == 0) {
                    if (condition_dsd == 1 && hero_state == 6) {
                        hero_state = 5;
                    }
                } else {
                    if (condition_dsd == 1 && condition_dsd1 == 1 && hero_state == 6) {
                        hero_state = 5;
                    }
                    if (map_info[ground_attribute_y][ground_attribute_x] == MAP_NULL_ID[0] && condition_dsd1 == 1 && hero_state == 6) {
                        hero_state = 5;
                    }
                    if (condition_dsd == 1 && map_info[ground_attribute_y][ground_attribute_x + 1] == MAP_NULL_ID[0] && hero_state == 6) {
                        hero_state = 5;
                    }
                }
            }

        }
//============================== 水果忍者碰到床 ==============================

        public void Hero_Springbed_Hit() {
            // Walking right into the tile left of the bed sprite, or left into the tile at its
            // right end, with that direction held, starts a hop in that direction. The vertical
            // span is the bed row down to 17 below its top.
            if (hero_pos_x + 16 >= Object_Springbed.SpringBed_MapPosX && hero_pos_x + 16 <= Object_Springbed.SpringBed_MapPosX + 16 &&
                    hero_pos_y >= Object_Springbed.SpringBed_MapPosY && hero_pos_y <= Object_Springbed.SpringBed_MapPosY + 17) {
                if (keyMove == 0x1000) {
                    hero_state = 3; //向右弹
                }
            }
            if (hero_pos_x + 16 >= Object_Springbed.SpringBed_MapPosX + 16 + 32 && hero_pos_x + 16 <= Object_Springbed.SpringBed_MapPosX + 16 + 32 + 16 &&
                    hero_pos_y >= Object_Springbed.SpringBed_MapPosY && hero_pos_y <= Object_Springbed.SpringBed_MapPosY + 17) {
                if (keyMove == 0x0100) {
                    hero_state = 4;//向左弹
                }
            }
        }
//============================== 根据主角位置确定卷动画面 ==============================

        public void Ls_Move_Area()
        {
            // The camera keeps the hero 64 pixels from the top-left, clamped to 0..128 vertically
            // and 0..224 horizontally. A hero at (150, 210) gives the camera (86, 128).
            if (hero_pos_y < 64) //水果忍者现在坐标小于像素64
            {
                map_pos_y = 0;
            } else if (hero_pos_y > 192) {
                map_pos_y = 16 * 8;
            } else {
                map_pos_y = hero_pos_y - 64;
            }

            if (hero_pos_x < 64) {
                map_pos_x = 0;
            } else if (hero_pos_x > 288) {
                map_pos_x = 14 * 16;
            } else {
                map_pos_x = hero_pos_x - 64;
            }
        }
//============================== 水果忍者状态控制 ==============================

        public void Hero_Update() {

            // Order: terrain and key rules, then the camera from the position before this tick's
            // move, then the bed check, then motion by state.
            Hero_State();
            Ls_Move_Area(); //卷动画面位置确定
            if (stage_no == 2) //该关没有床
            {
            } else {
                Hero_Springbed_Hit();
            }
            switch (hero_state) {
                case 0:
                    anim1++;
                    if (anim1 > 39) { //站立动画变量anim1设置
                        anim1 = 0;
                    }
                    // Standing and walking snap y down to the tile top, so 213 becomes 208.
                    hero_pos_y = (hero_pos_y / 16) * 16;
                    break;
                case 1: //向右走
                    hero_pos_x += 6;
                    anim++;
                    if (anim > 3) {
                        anim = 0;
                    }
                    hero_pos_y = (hero_pos_y / 16) * 16;
                    break;
                case 2: //向左走
                    hero_pos_x -= 6;
                    anim++;
                    if (anim > 3) {
                        anim = 0;
                    }
                    hero_pos_y = (hero_pos_y / 16) * 16;
                    break;
                case 3: //向右弹
                    step_no++;
                    hero_pos_x += 6;
                    hero_pos_y -= 2;

                    // Hops take 4 ticks of 6 pixels sideways and 2 up, then turn into a fall.
                    if (step_no > 3) {
                        step_no = 0;
                        hero_state = 5; //自由落体状态
                    }
                    break;
                case 4: //向左弹
                    step_no++;
                    hero_pos_x -= 6;
                    hero_pos_y -= 2;

                    if (step_no > 3) {
                        step_no = 0;
                        hero_state = 5;
                    }
                    break;
                case 5: //自由落体5
                    // step_no1 resets while falling, so each bounce counts its steering windows
                    // from 0.
                    step_no1 = 0;
                    anim2++;
                    if (anim2 > 1) {
                        anim2 = 0;
                    }
                    hero_pos_y += 4;

                    break;
                case 6: //被床弹起向上飞6
                    step_no1++;
                    anim2++;
                    if (anim2 > 1) {
                        anim2 = 0;
                    }
                    // The bounce rises 8 pixels per tick until a ceiling or the top of the world
                    // (y 0) turns it into a fall.
                    hero_pos_y -= 8;

                    break;
                case 7: //向上爬梯子
                    anim2++;
                    if (anim2 > 1) {
                        anim2 = 0;
                    }
                    // Climbing moves 6 pixels per tick, so a climb does not stop exactly on a tile
                    // top; the checks that end a climb snap y.
                    hero_pos_y -= 6;
                    break;
                case 8: //向下爬梯子
                    anim2++;
                    if (anim2 > 1) {
                        anim2 = 0;
                    }
                    hero_pos_y += 6;
                    break;
                case 9: //生命倒扣
                    wait_time++;
                    anim2++;
                    if (anim2 > 1) {
                        anim2 = 0;
                    }
                    // The hit state lasts 10 ticks, and while it lasts the men and women cannot
                    // hit him again.
                    if (wait_time >= 10) {
                        wait_time = 0;
                        hero_state = 0;
                    }
                    break;

            }

        }

        /**
         * Only the stand and walk frames apply the hero_tiaoz shift; other states draw at his true
         * y. Standing cycles frames anim1 / 10 (0..3) of the second 17-pixel row, and walking uses
         * cells 0..3 (left) or 4..7 (right) of the top row.
         */
        public void Draw(Graphics g) {
            int hero_x, hero_y;
            hero_x = hero_pos_x - map_pos_x;
            hero_y = hero_pos_y - map_pos_y;

            if ((hero_x + 16) < 0 || hero_x > 128 || (hero_y + 17) < 0 || hero_y > 128) {
            } else {
                switch (hero_state) {
                    case 0: //站立
                        g.setClip(hero_x, hero_y + 8 * hero_tiaoz, 16, 17);
                        g.drawImage(image_hero, hero_x - (16 * (anim1 / 10)), hero_y - 17 + 8 * hero_tiaoz, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 1: //向右走
                        g.setClip(hero_x, hero_y + 8 * hero_tiaoz, 16, 17);
                        g.drawImage(image_hero, hero_x - (16 * 4) - (16 * anim), hero_y + 8 * hero_tiaoz, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 2: //向左走
                        g.setClip(hero_x, hero_y + 8 * hero_tiaoz, 16, 17);
                        g.drawImage(image_hero, hero_x - (16 * anim), hero_y + 8 * hero_tiaoz, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 3: //向右弹
                        g.setClip(hero_x, hero_y, 16, 17);
                        g.drawImage(image_hero, hero_x - (16 * 5), hero_y - 17, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 4: //向左弹
                        g.setClip(hero_x, hero_y, 16, 17);
                        g.drawImage(image_hero, hero_x - (16 * 4), hero_y - 17, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 5: //自由落体
                        g.setClip(hero_x, hero_y, 16, 17);
                        g.drawImage(image_hero, hero_x - (16 * 8) - (16 * anim2), hero_y - 17, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 6: //被床弹起
                        g.setClip(hero_x, hero_y, 16, 17);
                        g.drawImage(image_hero, hero_x - (16 * 8) - (16 * anim2), hero_y - 17, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 7: //向上爬梯子
                        g.setClip(hero_x, hero_y, 16, 17);
                        g.drawImage(image_hero, hero_x - (16 * 6) - (16 * anim2), hero_y - 17, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 8: //向下爬梯子
                        g.setClip(hero_x, hero_y, 16, 17);
                        g.drawImage(image_hero, hero_x - (16 * 6) - (16 * anim2), hero_y - 17, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 9: //生命倒扣
                        g.setClip(hero_x, hero_y + 8, 16, 17);
                        g.drawImage(image_hero, hero_x - (16 * 8) - (16 * anim2), hero_y + 8, Graphics.TOP | Graphics.LEFT);
                        // The hit pose overlays a 4x14 piece of image_bg above the sprite.
                        g.setClip(hero_x + 6, hero_y + 8 - 16, 4, 14);
                        g.drawImage(image_bg, hero_x + 6 - 28, hero_y + 8 - 16 - 32, Graphics.TOP | Graphics.LEFT);
                        break;
                    case 10: //停在梯子上
                        g.setClip(hero_x, hero_y, 16, 17);
                        g.drawImage(image_hero, hero_x - 96, hero_y - 17, Graphics.TOP | Graphics.LEFT);
                        break;

                }
            }
        }
    }
}
