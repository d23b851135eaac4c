/*
 * Runs the game's screen flow on a 128x128 full-screen canvas: a loop thread calls update_state,
 * running and a blocking repaint about every 100 ms, moving through three splash logos, a
 * one-frame title step, an animated main menu, help text and the GameLogic game proper. Timers,
 * key handlers and commandAction only request a move by writing state_new. update_state applies
 * the request at the top of the next frame, releasing the old state's images and loading the new
 * one's. The menu owns two offscreen buffers of fruit tiles that draw_menu scrolls diagonally and
 * menu_scroll_fruit refills every 32 painted frames. hideNotify and showNotify pause only the
 * per-frame logic, while transitions and repaint requests go on.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Implements Runnable so GameApp can run the frame loop on its own thread, while key and
 * visibility callbacks arrive on the system event thread.
 */
public class Framework extends FullCanvas implements Runnable

{
    public static final int    STATE_CMCC         = 0; // CMCC 状态，也是游戏的初始状态
    public static final int    STATE_SP           = 1; // SP 状态
    public static final int    STATE_JIMA         = 2; // 游戏作者信息
    public static final int    STATE_TITLE        = 3; // 游戏标题状态
    public static final int    STATE_MENU         = 4; // 菜单状态
    public static final int    STATE_GAMEMAIN     = 5; // 游戏的主体部分状态
    public static final int    STATE_HELP         = 8; // 帮助信息状态
    public static final int    STATE_QUIT         = 9; // 游戏退出状态

    public GameApp             game_app; // 游戏的 MIDlet 界面对象用来

    // 处理一些 Canvas 没有的功能。
    private GameLogic          game_logic         = null; // 游戏的主体部分对象。
    private byte               state; // 游戏的当前状态。
    /**
     * Its default of 0 equals STATE_CMCC, so update_state does nothing until a timer or key asks
     * for another state.
     */
    public byte                state_new; // 游戏的下一个状态。
    public boolean             bRunning; // 游戏是否正在运行的标志。
    /**
     * Counts frames spent in a splash state; every transition resets it to 0.
     */
    private int                time_clock; // 整个游戏的基准时钟。
    /**
     * Set while the canvas is hidden; it stops running() but not update_state or repaint.
     */
    public boolean             bPause; // 游戏是否被暂停的标志。
    
    
    // 跟退出/返回相关的一个 Command 变量
    public Command BackCommand;    

    /**
     * Drawing contexts of the two menu buffer images; they exist only between init_menu and
     * release_menu.
     */
    Graphics                   g_upbuffer;
    Graphics                   g_downbuffer;

    int                        buffer_width;
    int                        upbuffer_height;
    int                        downbuffer_height;
    /**
     * Loop variables of menu_scroll_fruit kept as fields; max_col is computed for the upper buffer
     * and reused for the lower one, since both share buffer_width.
     */
    int                        max_row;
    int                        max_col;
    int                        buf_row;
    int                        buf_col;
    int                        in_first;
    int                        fruit_row;
    /**
     * menu_counter counts painted menu frames and drives the title animation and arrow blink;
     * menu_counter1 is the scroll offset, 0 to 15; menu_counter2 counts up to the next fruit
     * reshuffle at 32.
     */
    int                        menu_counter       = 0;
    int                        menu_counter1      = 0;
    int                        menu_counter2      = 0;

    // 主菜单项的数目。
    public static final int MENU_ITEM_COUNT = 4;
    // 主菜单的当前选择项。
    private byte menu_index;
    // 菜单对应的下一个状态。
    public static final byte[] MENU_ITEM_STATE ={STATE_GAMEMAIN, STATE_MENU, STATE_HELP, STATE_QUIT};
    // 帮助信息项。
    public byte help_row = 0;
    public Image         image_logo; // 用来放置 CMCC, SP 和游戏作者信息。
    public Image         image_title1; // 游戏标题的一部分。
    public Image         image_title2; // 游戏标题的一部分。
    public Image         image_title3; // 游戏标题的一部分。
    public Image         image_menuarw; // 菜单箭头。
    public Image         image_letter1; // 主菜单。
    /**
     * Sheet of 16x16 fruit tiles, eight per row; release_menu does not clear it, so it survives
     * menu exits until destroy.
     */
    public Image         image_fruit;

    public Image         img_menu_upbuffer;
    public Image         img_menu_downbuffer;

    private int                menu_state; // 菜单的状态。
    private int                menu_title1_pos_x; // 标题的第一部分的 x 坐标。
    private int                menu_title1_pos_y; // 标题的第一部分的 y 坐标。
    private int                menu_title2_pos_x; // 标题的第二部分的 x 坐标。
    private int                menu_title2_pos_y; // 标题的第二部分的 y 坐标。
    private int                menu_title3_pos_x; // 标题的第三部分的 x 坐标。
    private int                menu_title3_pos_y; // 标题的第三部分的 y 坐标。
    /**
     * 1 means sound on and 0 means off; menu item 1 toggles it and draw_menu picks the matching
     * sprite.
     */
    public byte      sound_enable = 1;



    /**
     * Only the first logo and the fruit sheet load here; a failed load is swallowed and leaves the
     * field null.
     */
    public Framework(GameApp game_app)
    {
    	
        bRunning = true;
        this.game_app = game_app;

        game_logic = new GameLogic(this);

        try
        {
            image_logo = Image.createImage("/CMCC.PNG");

            image_fruit = Image.createImage("/FRUIT.PNG");
        }
        catch (Exception e)
        {
        }
        
        state = STATE_CMCC;
    }


    public void run()
    {
        try
        {
            while (bRunning)
            {
                long start_tick = System.currentTimeMillis();

                // Applying the requested state first means a state chosen last frame runs and
                // paints this frame with its images already loaded.
                update_state();

                // While paused, splash timers and game logic freeze, but a pending transition
                // still takes effect.
                if (bPause == false) {
                    running();
                }

                repaint();

                // serviceRepaints blocks until paint returns, so drawing never overlaps the next
                // update_state, which may null images.
                serviceRepaints();

                // 放慢游戏运行的速度，让它有一个较稳定的帧数，在不同的机器上（只要是支持的机器），
                // 不会有明显不同的游戏速度。
                int time = 100;
                long time_used = System.currentTimeMillis() - start_tick;
                // Tops each frame up to 100 ms, about 10 frames a second; e.g. a 30 ms frame waits
                // 70 ms, and a frame of 100 ms or more does not wait at all.
                if (time_used < time)
                {
                    try
                    {
                        //我锁
                        synchronized (this)
                        {
                            // wait needs this object's monitor, hence the synchronized block; no
                            // shown code calls notify, so it acts as a sleep that an interrupt
                            // cuts short, and that exception is swallowed.
                            wait(time - time_used);
                        }
                        //我放
                    }
                    catch (Exception e)
                    {
                    }
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Teardown runs for the old state before setup for the new one, so shared fields such as
     * image_logo are cleared before being reloaded.
     */
    private void update_state()
    {
        byte next = state_new; // read once; a key may set state_new again meanwhile.
        if (next == state)
        {
            return;
        }

        // 将以前状态的数据清空。
        switch (state)
        {
        // Leaving CMCC keeps image_logo, since the only way out is SP, whose setup replaces it.
        case STATE_CMCC:
        {
        	
            break;
        }
        case STATE_SP:
        {
        	
        	image_logo = null;
        	break;
        }
        case STATE_JIMA:
        {
        	
        	image_logo = null;
        	break;
        }
        // release_menu also nulls image_logo and the buffer graphics.
        case STATE_MENU:
        {
            release_menu();
            break;
        }
        default: {}
        }

        // 将新状态的数据初始化。
        switch (next)
        {
        case STATE_SP:
        {
            try
            {
                image_logo = Image.createImage("/SP.PNG");
            }
            catch (Exception ee)
            {
            }
            break;
        }
        case STATE_JIMA:
        {
        	
            try
            {
                image_logo = Image.createImage("/JIMA.PNG");
            }
            catch (Exception ee)
            {
            }
            break;
        }
        case STATE_GAMEMAIN:

            game_logic.init_game();
            break;

        // exitRequested runs on this loop thread and ends in destroy, which clears bRunning; the
        // loop then finishes this frame in STATE_QUIT, which paints nothing, and exits.
        case STATE_QUIT:

            game_app.exitRequested();
            break;

        case STATE_HELP:

            // Help always reopens scrolled to its first line.
            help_row = 0;
            break;

        case STATE_MENU:

            init_menu();
            break;
        
        }

        // time_clock restarts so each splash state gets its full count of frames.
        time_clock = 0;
        state = next;
    }

    /**
     * HELP and QUIT have no per-frame logic; help changes only through help_key.
     */
    private void running()
    {
        switch (state)
        {

        case STATE_CMCC:

            running_cmcc();
            break;

        case STATE_SP:

            running_sp();
            break;
            
        case STATE_JIMA:

            running_jima();
            break;

        case STATE_TITLE:

            running_title();
            break;

        case STATE_GAMEMAIN:

        	game_logic.running_gamelogic();
            break;

        case STATE_MENU:

        	running_menu();
            break;

        }
    }


    

    /**
     * Each splash screen clears a fixed 128x128 area to white and draws its logo at a fixed
     * offset.
     */
    protected void paint(Graphics g)
    {
        switch (state)
        {
          
            case STATE_CMCC:
            {
                g.setColor(0xffffff);
                g.fillRect(0, 0, 128, 128);
                g.drawImage(image_logo, 5, 23, Graphics.TOP|Graphics.LEFT);

                break;
            }
            case STATE_SP:
            {
                g.setColor(0xffffff);
                g.fillRect(0, 0, 128, 128);

                g.drawImage(image_logo, 2, 37, Graphics.TOP|Graphics.LEFT);


                break;
            }
            case STATE_JIMA:
            {
                g.setColor(0xffffff);
                g.fillRect(0, 0, 128, 128);

                g.drawImage(image_logo, 13, 10, Graphics.TOP|Graphics.LEFT);

                break;
            }
            // TITLE paints nothing and lasts a single frame, since running_title asks for the menu
            // at once.
            case STATE_TITLE:

                break;


            case STATE_GAMEMAIN:

            	game_logic.draw_gamelogic(g);
            	break;

            case STATE_MENU:

                draw_menu(g);

                break;
            case STATE_HELP:

                draw_help(g);

                break;
            }
        }

    /**
     * menu_counter advances in draw_menu, so the animation moves once per painted frame. Trace:
     * counters 0 to 4 keep menu_state 0 with titles at their start positions; 5 sets state 1; 6 to
     * 10 move the titles five steps, so title2 ends 60 px left and 80 px up; from 11 on, state 3
     * shows the items and accepts keys.
     */
    private void running_menu()
    {

        if (menu_counter == 5)
        {
            menu_state = 1;
        }

        if (menu_counter > 5 && menu_counter <= 10)
        {

            menu_title1_pos_y += 4;
            menu_title2_pos_x -= 12;
            menu_title2_pos_y -= 16;
            menu_title3_pos_x += 4;
            menu_title3_pos_y -= 3;

            menu_state = 2;
        }

        if (menu_counter > 10)
        {
            menu_state = 3;
        }

    }

    // 绘制菜单等。
    private void draw_menu(Graphics g)
    {

        // Resets the clip, which earlier calls narrowed, before clearing the screen.
        g.setClip(0, 0, 128, 128);
        g.setColor(0xffffff);
        g.fillRect(0, 0, 128, 128);

        g.setClip(0, 0, 128, 16);
        // The top 16 rows show the upper buffer shifted up and left by menu_counter1, so the fruit
        // drifts diagonally one pixel per frame.
        g.drawImage(img_menu_upbuffer, 0 - menu_counter1, 0 - menu_counter1, Graphics.TOP
                                       | Graphics.LEFT);

        // Fills the band the shifted upper buffer left empty just above y 16; drawing it 16 px
        // further right flips the checkerboard parity so the pattern continues as the next tile
        // row.
        g.setClip(16, 16 - menu_counter1, 128, menu_counter1);
        g.drawImage(img_menu_upbuffer, 16 - menu_counter1, 16 - menu_counter1, Graphics.TOP
                                       | Graphics.LEFT);

        g.setClip(0, 16, 128, 112);
        g.drawImage(img_menu_downbuffer, 0 - menu_counter1, 16 - menu_counter1, Graphics.TOP
                                         | Graphics.LEFT);

        g.setClip(menu_title1_pos_x, menu_title1_pos_y, GameConstants.IMAGE_TITLE1_WIDTH, GameConstants.IMAGE_TITLE1_HEIGHT);
        g.drawImage(image_title1, menu_title1_pos_x, menu_title1_pos_y, Graphics.TOP | Graphics.LEFT);

        g.setClip(menu_title2_pos_x, menu_title2_pos_y, GameConstants.IMAGE_TITLE2_WIDTH, GameConstants.IMAGE_TITLE2_HEIGHT);
        g.drawImage(image_title2, menu_title2_pos_x, menu_title2_pos_y, Graphics.TOP | Graphics.LEFT);

        g.setClip(menu_title3_pos_x, menu_title3_pos_y, GameConstants.IMAGE_TITLE3_WIDTH, GameConstants.IMAGE_TITLE3_HEIGHT);
        g.drawImage(image_title3, menu_title3_pos_x, menu_title3_pos_y, Graphics.TOP | Graphics.LEFT);


        // Items appear only in menu_state 3, the same condition menu_key checks before reacting.
        if (menu_state == 3)
        {

           
            g.setClip(64, 60, 48, 15);
            // Each label is cut from one strip image by clipping and shifting it left; e.g.
            // drawing at -16 with a clip at x 64 shows the strip from column 80.
            g.drawImage(image_letter1, 64, 60, Graphics.TOP | Graphics.LEFT);

            g.setClip(64, 76, 32, 15);
            g.drawImage(image_letter1, -16, 76, Graphics.TOP | Graphics.LEFT);

            // The toggle sprite comes from strip column 112 when sound is on and column 128 when
            // off.
            if (sound_enable == 1)
            {
                g.setClip(96, 76, 16, 15);
                g.drawImage(image_letter1, -16, 76, Graphics.TOP | Graphics.LEFT);
            }
            else
            {
                g.setClip(96, 76, 16, 15);
                g.drawImage(image_letter1, -32, 76, Graphics.TOP | Graphics.LEFT);
            }

            g.setClip(64, 92, 32, 15);
            g.drawImage(image_letter1, -80, 92, Graphics.TOP | Graphics.LEFT);

            g.setClip(64, 108, 32, 15);
            g.drawImage(image_letter1, -112, 108, Graphics.TOP | Graphics.LEFT);

            // ARW
            int arw_x = 44;
            // Rows are 16 px apart from y 60, matching the item rows drawn above.
            int arw_y = 60 + 16 * menu_index;

            g.setClip(arw_x, arw_y, 16, 32);
            // 箭头每 4 帧切换一次，形成闪动效果。
            if (menu_counter % 8 < 4)
            {
                g.drawImage(image_menuarw, arw_x - 16, arw_y, Graphics.TOP | Graphics.LEFT);
            }
            else
            {
                g.drawImage(image_menuarw, arw_x, arw_y, Graphics.TOP | Graphics.LEFT);
            }
        }


        menu_counter++;
        menu_counter1++;
        menu_counter2++;

        // Wrapping at 16 is seamless because shifting a 16 px checkerboard by one tile in both x
        // and y reproduces the same pattern.
        if (menu_counter1 == 16)
        {
            menu_counter1 = 0;
        }
        if (menu_counter2 == 32)
        {
            // The unsigned shift clears the sign bit, so the remainder is 0 to 7 and the tile
            // index an even value from 0 to 14.
            menu_scroll_fruit(((game_logic.random.nextInt() >>> 1) % 8) * 2);
            menu_counter2 = 0;
        }

    }


    /**
     * Any key skips the current splash logo; the switch below then has no case for splash states,
     * so the same key does nothing further.
     */
    protected void keyPressed(int keyCode) {
        if (state == STATE_CMCC){
        	state_new = STATE_SP;
        }else if(state == STATE_SP){
        	state_new = STATE_JIMA;
        }else if(state == STATE_JIMA){
        	state_new = STATE_TITLE;
        }
    	
        switch (state) {
        case STATE_MENU:

            menu_key(keyCode);
            break;


        case STATE_GAMEMAIN:
        	game_logic.keyPressed(keyCode);
            break;

        case STATE_HELP:
            help_key(keyCode);
            break;

        }

    }

    /**
     * Only the game itself reacts to key releases.
     */
    protected void keyReleased(int keyCode) {
        if (state == STATE_GAMEMAIN)
        	game_logic.keyRelease(keyCode);
    }

    /**
     * Called once per unpaused frame, it requests SP on the eleventh call, about 1.1 s; running_sp
     * and running_jima work the same way.
     */
    private void running_cmcc() {
           if (time_clock == 10) {
               time_clock = 0;
               state_new = STATE_SP;
               return;
           }
           time_clock++;
    }

    private void running_sp() {
           if (time_clock == 10) {
               time_clock = 0;
               state_new = STATE_JIMA;
               return;
           }
           time_clock++;
    }
    private void running_jima() {
           if (time_clock == 10) {
               time_clock = 0;
               state_new = STATE_TITLE;
               return;
           }
           time_clock++;
    }
    /**
     * The title step only forwards to the menu on its first running frame.
     */
    private void running_title() {
        state_new = Framework.STATE_MENU;
    }

   
    // 主菜单按键事件的处理函数。
    private void menu_key(int key_code)
    {

        // Keys are ignored until the title animation has finished.
        if (menu_state == 3)
        {
            switch (key_code)
            {
            case -2: // 下方向键
            {
                // menu_index is a byte, so stepping up from 0 gives -1, which wraps to
                // MENU_ITEM_COUNT - 1, i.e. 3.
                menu_index++;
                if (menu_index == MENU_ITEM_COUNT)
                {
                    menu_index = 0;
                }
                break;
            }
            case -1: // 上方向键
            {
                menu_index--;
                if (menu_index < 0)
                {
                    menu_index = MENU_ITEM_COUNT - 1;
                }
                break;
            }
            // 左软键或确认键。
            case -6:
            case -5:
            {
                // SOUND
                if (menu_index == 1)
                {
                    // Item 1 toggles sound in place, so its entry in MENU_ITEM_STATE is never
                    // read.
                    if (sound_enable == 1)
                    {
                        sound_enable = 0;
                    }
                    else
                    {
                        if (sound_enable == 0)
                        {
                            sound_enable = 1;
                        }
                    }
                }
                else
                {
                    // Item 0 starts the game, item 2 opens help and item 3 quits, as
                    // MENU_ITEM_STATE lists.
                    state_new = MENU_ITEM_STATE[menu_index];
                }

                break;
            }
            }
        }
    }

    // 帮助信息的按键事件的处理函数。
    private void help_key(int key_code)
    {
        switch (key_code)
        {
        case -7:
        {
            state_new = Framework.STATE_MENU;

            break;
        }

        case -2:
        {
            // The limit 31 requires HELP_CONTENT to hold at least 31 + HELP_ROW_SCREEN lines, or
            // draw_help indexes past its end.
            if (help_row < 31)
            {
                help_row++;
            }
            break;
        }
        case -1:
        {
            if (help_row > 0)
            {
                help_row--;
            }
            break;
        }
        }
    }


    /**
     * The loop keeps running while hidden; only the logic step stops.
     */
    protected void hideNotify()
    {
        bPause = true;
    }

    protected void showNotify()
    {
        bPause = false;
    }

    /**
     * Clearing bRunning ends the loop at its next check; the images are dropped first so the menu
     * releases them as it would on leaving.
     */
    public void destroy()
    {

        image_letter1 = null;

        image_fruit = null;

        release_menu();

        bRunning = false;
        game_logic.destroy();
    }

    /**
     * Redraws both menu buffers with fruit in a checkerboard: the upper buffer uses tile
     * fruit_index and the lower buffer its neighbour fruit_index + 1. Both are first cleared to
     * white, so cells off the pattern stay blank.
     */
    public void menu_scroll_fruit(int fruit_index)
    {

        g_upbuffer.setClip(0, 0, buffer_width, upbuffer_height);
        g_upbuffer.setColor(0xffffff);
        g_upbuffer.fillRect(0, 0, buffer_width, upbuffer_height);

        // With the sizes init_menu sets, the upper buffer gets 16 / 16 = 1 row of 8 columns and
        // the lower one 112 / 16 = 7 rows.
        max_row = upbuffer_height / 16;
        max_col = buffer_width / 16;

        for (buf_row = 0; buf_row < max_row; buf_row++)
        {

            // Even rows fill columns 0, 2, 4 and 6, odd rows columns 1, 3, 5 and 7.
            if (buf_row % 2 == 0)
            {
                buf_col = 0;
            }
            else
            {
                buf_col = 1;
            }

            for (; buf_col < max_col; buf_col += 2)
            {

                int tile_index = fruit_index;
                // An index above 14 falls back to tile 0; the values init_menu and draw_menu pass,
                // 0 to 14, pass unchanged.
                if (tile_index > 14)
                {
                    tile_index = 0;
                }

                g_upbuffer.setClip(buf_col * 16, buf_row * 16, 16, 16);
                // The index picks a 16x16 tile: column is tile_index % 8 and row is tile_index / 8,
                // e.g. tile_index 10 gives column 2, row 1, so the image shifts left 32 and up 16.
                g_upbuffer.drawImage(image_fruit, buf_col * 16 - ((tile_index % 8) * 16), buf_row * 16
                                                  - ((tile_index / 8) * 16), Graphics.TOP | Graphics.LEFT);
            }

        }

        g_downbuffer.setClip(0, 0, buffer_width, downbuffer_height);
        g_downbuffer.setColor(0xffffff);
        g_downbuffer.fillRect(0, 0, buffer_width, downbuffer_height);

        max_row = downbuffer_height / 16;

        for (buf_row = 0; buf_row < max_row; buf_row++)
        {

            // The lower buffer's row 0 is screen row 1, below the upper buffer, so it starts at
            // column 1 to continue the checkerboard.
            if (buf_row % 2 == 0)
            {
                buf_col = 1;
            }
            else
            {
                buf_col = 0;
            }

            for (; buf_col < max_col; buf_col += 2)
            {

                int tile_index = fruit_index;
                if (tile_index > 14)
                {
                    tile_index = 0;
                }
                g_downbuffer.setClip(buf_col * 16, buf_row * 16, 16, 16);
                // The lower buffer draws the neighbouring tile (tile_index + 1) and starts odd rows
                // at column 0, so its checkerboard is the complement of the upper buffer's.
                g_downbuffer.drawImage(image_fruit, buf_col * 16 - (((tile_index + 1) % 8) * 16), buf_row
                                                    * 16 - ((tile_index / 8) * 16), Graphics.TOP
                                                    | Graphics.LEFT);
            }

        }

    }

    /**
     * Resets the animation and selection, puts the titles at their start positions, loads the menu
     * images and builds both buffers before the first menu frame.
     */
    private void init_menu()
    {

        menu_counter = 0;
        menu_counter1 = 0;
        menu_counter2 = 0;

        menu_index = 0;

        menu_state = 0;

        menu_title1_pos_x = GameConstants.MENU_STATE0_TITLE1_X;
        menu_title1_pos_y = GameConstants.MENU_STATE0_TITLE1_Y;
        menu_title2_pos_x = GameConstants.MENU_STATE0_TITLE2_X;
        menu_title2_pos_y = GameConstants.MENU_STATE0_TITLE2_Y;
        menu_title3_pos_x = GameConstants.MENU_STATE0_TITLE3_X;
        menu_title3_pos_y = GameConstants.MENU_STATE0_TITLE3_Y;

        // If any load fails, the remaining loads and the buffer setup are skipped and the
        // exception is swallowed.
        try
        {
            image_title1 = Image.createImage("/TITLE_1.PNG");
            image_title2 = Image.createImage("/TITLE_2.PNG");
            image_title3 = Image.createImage("/TITLE_3.PNG");

            image_menuarw = Image.createImage("/MENU_ARW.PNG");

            buffer_width = 128;
            upbuffer_height = 16;
            downbuffer_height = 112;

            image_letter1 = Image.createImage("/LETTER1.PNG");

            img_menu_upbuffer = Image.createImage(buffer_width, upbuffer_height);

            g_upbuffer = img_menu_upbuffer.getGraphics();

            g_upbuffer.setClip(0, 0, buffer_width, upbuffer_height);
            g_upbuffer.setColor(0xffffff);
            g_upbuffer.fillRect(0, 0, buffer_width, upbuffer_height);

            img_menu_downbuffer = Image.createImage(buffer_width, downbuffer_height);

            g_downbuffer = img_menu_downbuffer.getGraphics();

            g_downbuffer.setClip(0, 0, buffer_width, downbuffer_height);
            g_downbuffer.setColor(0xffffff);
            g_downbuffer.fillRect(0, 0, buffer_width, downbuffer_height);

            // Fills the buffers once now; draw_menu refills them every 32 frames.
            menu_scroll_fruit(((game_logic.random.nextInt() >>> 1) % 8) * 2);

        }
        catch (Exception e)
        {
        }

    }

    /**
     * Drops everything init_menu loads except image_menuarw and the fruit sheet, along with any
     * splash logo still held.
     */
    private void release_menu()
    {
        image_title1 = null;
        image_title2 = null;
        image_title3 = null;
        image_letter1 = null;
        g_upbuffer = null;
        img_menu_upbuffer = null;
        g_downbuffer = null;
        img_menu_downbuffer = null;

        image_logo = null;

    }

    // 帮助信息的绘制函数。
    public void draw_help(Graphics g)
    {

        // Green background; the text clip stops at y 98 so scrolled lines never overlap the label
        // at the bottom.
        g.setColor(0x008800);
        g.fillRect(0, 0, 128, 128);
        g.setColor(0x000000);
        g.setClip(5, 0, 128, 98);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        for (int i = 0, y = help_row; i < GameConstants.HELP_ROW_SCREEN; i++, y++)
        {
            // Draws HELP_ROW_SCREEN lines starting at help_row, one every HELP_ROW_HEIGHT pixels.
            g.drawString(GameConstants.HELP_CONTENT[y], 5, i * GameConstants.HELP_ROW_HEIGHT, Graphics.TOP | Graphics.LEFT);
        }

       g.setClip(0, 0, 128, 128);

       // Right-aligned at x 108 as the label for key -7, which help_key maps back to the menu.
       g.drawString("返回", 108, 98, Graphics.TOP | Graphics.RIGHT);
    }

    // 对于 Command 的事件处理函数。
    public void commandAction(Command c, Displayable d)
    {
        // Only BackCommand requests the menu; any command makes this canvas the current display
        // again.
        if (c == BackCommand)
        {
            state_new = Framework.STATE_MENU;
        }
        game_app.display.setCurrent(this);
    }

}
