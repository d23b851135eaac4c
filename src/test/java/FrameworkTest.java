/*
 * Drives the real MIDlet in MicroEmulator's headless phone and checks the framework canvas from
 * outside. Each test starts the app through Phone, reads private fields such as state and
 * menu_index by reflection, and sends raw key codes straight to the canvas. The game loop runs on
 * its own thread, so transitions are checked by polling with Phone.waitFor rather than asserting
 * once. Some tests set bPause around key presses and clear it afterwards so the loop goes on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

// The MIDlet, the loop, the splash screens and the main menu.
public class FrameworkTest
{
    /**
     * Both fields are replaced in start, so each test works on a freshly started MIDlet and its
     * canvas.
     */
    private GameApp   app;
    private Framework fw;

    @Before
    public void start() throws Exception
    {
        app = Phone.start();
        // The cast holds because Phone.start only returns once the current Displayable is a
        // Framework.
        fw = (Framework) app.display.getCurrent();
    }

    @After
    public void stop()
    {
        // Skips the exit when the test has already stopped the loop, as the quit test does.
        if (fw.bRunning)
        {
            app.exitRequested();
        }
    }

    private int state() throws Exception
    {
        return Phone.num(fw, "state");
    }

    /**
     * Steps the cursor down with key -2 until it reaches item, then confirms with -5. This relies
     * on the down key wrapping from 3 to 0 and on the menu accepting keys, so callers first reach
     * menu_state 3 through Phone.toMenu.
     */
    private void select(int item) throws Exception
    {
        while (Phone.num(fw, "menu_index") != item)
        {
            fw.keyPressed(-2);
        }
        fw.keyPressed(-5);
    }

    @Test
    public void startRunsTheLoopAtAboutTenFrames() throws Exception
    {
        assertTrue(((Thread) Phone.get(app, "app_thread")).isAlive());
        // The span from STATE_SP to STATE_JIMA is the eleven frames of the message: at about 100
        // ms a frame that is 1100 ms, and the 900 to 3000 ms window leaves room for a slow
        // emulator.
        Phone.waitFor(() -> state() == Framework.STATE_SP);
        long begin = System.currentTimeMillis();
        Phone.waitFor(() -> state() == Framework.STATE_JIMA);
        long took = System.currentTimeMillis() - begin;
        assertTrue("eleven frames took " + took + " ms", took >= 900 && took < 3000);
    }

    @Test
    public void splashScreensLeadToTheMenuByTimer() throws Exception
    {
        // No keys are sent, so each splash advances on its timer alone; painting once per state
        // exercises that state's drawing.
        int[] order = {Framework.STATE_CMCC, Framework.STATE_SP, Framework.STATE_JIMA, Framework.STATE_MENU};
        for (int i = 0; i < order.length; i++)
        {
            final int next = order[i];
            Phone.waitFor(() -> state() == next);
            Phone.paint(fw);
        }
    }

    @Test
    public void keysSkipTheSplashScreens() throws Exception
    {
        // With the loop paused, any change of state has to come from the key, and even key 1 is
        // enough to skip.
        fw.bPause = true;
        Phone.press(fw, 1, Framework.STATE_SP);
        Phone.press(fw, 1, Framework.STATE_JIMA);
        Phone.press(fw, 1, Framework.STATE_TITLE);
        fw.bPause = false;
        // Once unpaused, the title runs on to the menu by itself.
        Phone.waitFor(() -> state() == Framework.STATE_MENU);
    }

    @Test
    public void menuArrowWrapsOnlyAfterTheTitleSlidesIn() throws Exception
    {
        Phone.skipSplashes(fw);
        // Before the title has slid in, key -2 leaves menu_index at 0.
        fw.keyPressed(-2);
        assertEquals(0, Phone.num(fw, "menu_index"));
        // menu_state 3 marks the end of the slide, with the second title image resting at 0,0.
        Phone.waitFor(() -> Phone.num(fw, "menu_state") == 3);
        assertEquals(0, Phone.num(fw, "menu_title2_pos_x"));
        assertEquals(0, Phone.num(fw, "menu_title2_pos_y"));
        Phone.paint(fw);

        // Down goes 0 to 1, 2, 3 and wraps to 0; up from 0 wraps to 3.
        int[] down = {1, 2, 3, 0};
        for (int i = 0; i < down.length; i++)
        {
            fw.keyPressed(-2);
            assertEquals(down[i], Phone.num(fw, "menu_index"));
        }
        fw.keyPressed(-1);
        assertEquals(3, Phone.num(fw, "menu_index"));
    }

    @Test
    public void soundItemTogglesMusic() throws Exception
    {
        Phone.toMenu(fw);
        // Item 1 is sound: -6 flips sound_enable from 0 to 1 and state_new stays STATE_MENU, so
        // toggling does not leave the menu.
        select(1);
        assertEquals(0, fw.sound_enable);
        fw.keyPressed(-6);
        assertEquals(1, fw.sound_enable);
        assertEquals(Framework.STATE_MENU, fw.state_new);
    }

    @Test
    public void helpScrollsBetweenRowsZeroAndThirtyOne() throws Exception
    {
        Phone.toMenu(fw);
        select(2);
        Phone.waitFor(() -> state() == Framework.STATE_HELP);
        assertEquals(0, fw.help_row);
        fw.keyPressed(-1);
        assertEquals(0, fw.help_row);
        // Forty presses are more than the rows, so help_row stops at 31, just as up from row 0
        // stays at 0.
        for (int i = 0; i < 40; i++)
        {
            fw.keyPressed(-2);
        }
        assertEquals(31, fw.help_row);
        Phone.paint(fw);
        fw.keyPressed(-1);
        assertEquals(30, fw.help_row);
        // Key -7 leaves help for the menu.
        Phone.press(fw, -7, Framework.STATE_MENU);
    }

    @Test
    public void quitStopsTheLoopAndDestroysTheMidlet() throws Exception
    {
        Phone.toMenu(fw);
        Thread loop = (Thread) Phone.get(app, "app_thread");
        // Item 3 quits: the loop thread must end within 5 seconds and the bridge must stop
        // reporting this app.
        select(3);
        loop.join(5000);
        assertFalse(loop.isAlive());
        assertFalse(fw.bRunning);
        assertNotSame(app, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void eighthStageClearShowsTheCreditsThenTheMenuAndANewGameStartsAtStageOne() throws Exception
    {
        // Read once up front; the second new game at the end must reset stage_no on this same
        // object.
        GameLogic g = (GameLogic) Phone.get(fw, "game_logic");
        Phone.toMenu(fw);
        fw.bPause = true;
        // The loop is held while play starts so stage_no can be set to 7, the eighth stage, before
        // the logic moves on.
        Phone.press(fw, -5, Framework.STATE_GAMEMAIN);
        g.stage_no = 7;
        fw.bPause = false;
        Phone.waitFor(() -> Phone.num(g, "state") == GameLogic.TRAVEL_MAP);
        fw.keyPressed(-6);
        Phone.waitFor(() -> Phone.num(g, "state") == GameLogic.GAME_READY);
        fw.keyPressed(-6);
        Phone.waitFor(() -> Phone.num(g, "state") == GameLogic.GAME_MAIN);
        // The hero is written onto the fruit at every poll, since the loop may move him between
        // polls, until fruit_state leaves 0.
        for (int i = 0; i < g.Object_Fruit.length; i++)
        {
            GameLogic.CFruit fruit = g.Object_Fruit[i];
            int x = fruit.fruit_map_pos_x, y = fruit.fruit_map_pos_y;
            Phone.waitFor(() -> {
                g.hero_pos_x = x;
                g.hero_pos_y = y;
                return fruit.fruit_state != 0;
            });
        }
        // Waits for more than 3 ticks of the win screen before pressing; stage_no stays 7 rather
        // than going on to an eighth stage.
        Phone.waitFor(() -> Phone.num(g, "state") == GameLogic.GAME_WIN && Phone.num(g, "time_clock") > 3);
        assertEquals(7, g.stage_no);
        fw.keyPressed(-5);
        Phone.waitFor(() -> state() == Framework.STATE_MENU);
        assertTrue(((Thread) Phone.get(app, "app_thread")).isAlive());
        Phone.waitFor(() -> Phone.num(fw, "menu_state") == 3);
        fw.keyPressed(-5);
        Phone.waitFor(() -> Phone.num(g, "state") == GameLogic.TRAVEL_MAP);
        // The new game started from the menu begins again at stage 0.
        assertEquals(0, g.stage_no);
    }

    @Test
    public void hiddenCanvasStopsTheLogic() throws Exception
    {
        // Hidden, the canvas stays on the first splash for 1.5 s; showNotify lets the timer
        // advance again.
        fw.hideNotify();
        Thread.sleep(1500);
        assertEquals(Framework.STATE_CMCC, state());
        fw.showNotify();
        Phone.waitFor(() -> state() == Framework.STATE_SP);
    }
}
