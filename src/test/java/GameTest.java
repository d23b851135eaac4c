/*
 * Plays the stages with the game loop stopped, so each tick is one explicit call to
 * running_gamelogic. Setup starts the app, starts a new game through the menu, then clears
 * bRunning and joins the loop thread, after which only the test advances GameLogic. Keys still
 * reach the logic through the Framework canvas, and painting goes to an off-screen image. Helpers
 * tick a fixed count or until a check holds, failing past a given bound, and compare the loaded
 * map with the stage's map file byte for byte.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// The stages, driven tick by tick with the loop held.
public class GameTest
{
    private GameApp   app;
    private Framework fw;
    private GameLogic g;

    @Before
    public void start() throws Exception
    {
        app = Phone.start();
        fw = (Framework) app.display.getCurrent();
        g = Phone.newGame(app);
        // Once the loop thread has ended, the test's own calls are the only thing driving the
        // logic, so the tick counts asserted below are exact.
        fw.bRunning = false;
        ((Thread) Phone.get(app, "app_thread")).join(5000);
    }

    @After
    public void stop()
    {
        // The loop is already stopped, so teardown always exits the app.
        app.exitRequested();
    }

    private int state() throws Exception
    {
        return Phone.num(g, "state");
    }

    private void tick(int ticks)
    {
        for (int i = 0; i < ticks; i++)
        {
            g.running_gamelogic();
        }
    }

    /**
     * The check runs before each tick, so no tick runs when it already holds; with most set to 2,
     * at most two ticks run before the assertion fails.
     */
    private void tickUntil(Phone.Check check, int most) throws Exception
    {
        for (int i = 0; !check.holds(); i++)
        {
            assertTrue("not reached in " + most + " ticks", i < most);
            g.running_gamelogic();
        }
    }

    /**
     * The key stays down for every tick until the check holds, and is released only afterwards.
     */
    private void hold(int key, Phone.Check until, int most) throws Exception
    {
        fw.keyPressed(key);
        tickUntil(until, most);
        fw.keyReleased(key);
    }

    /**
     * Waits up to 40 ticks for the travel map. One -6 skips the map into GAME_READY and a second
     * -6 starts GAME_MAIN, each taking a single tick.
     */
    private void toPlay() throws Exception
    {
        tickUntil(() -> state() == GameLogic.TRAVEL_MAP, 40);
        fw.keyPressed(-6);
        tick(1);
        assertEquals(GameLogic.GAME_READY, state());
        fw.keyPressed(-6);
        tick(1);
        assertEquals(GameLogic.GAME_MAIN, state());
    }

    private byte[][] map() throws Exception
    {
        return (byte[][]) Phone.get(g, "map_info");
    }

    /**
     * A map file is 16 rows of 22 bytes read row by row, named after the stage, so stage 0 reads
     * /0.H2O.
     */
    private byte[][] mapFile(int stage) throws Exception
    {
        byte[][] rows = new byte[16][22];
        DataInputStream in = new DataInputStream(getClass().getResourceAsStream("/" + stage + ".H2O"));
        for (int i = 0; i < 16; i++)
        {
            in.readFully(rows[i]);
        }
        return rows;
    }

    // The column of the ladder that goes down from object row upper.
    private int ladder(int upper) throws Exception
    {
        // Scans map row upper + 2 from column 0 for tile 11, with no bound, so the row must hold
        // one.
        for (int c = 0; ; c++)
        {
            if (map()[upper + 2][c] == 11)
            {
                return c;
            }
        }
    }

    private void put(int x, int y)
    {
        g.hero_pos_x = x;
        g.hero_pos_y = y;
    }

    /**
     * Same approach as the framework test: the hero is written onto each fruit at every tick, with
     * up to 40 ticks per fruit.
     */
    private void eatAll() throws Exception
    {
        for (int i = 0; i < g.Object_Fruit.length; i++)
        {
            GameLogic.CFruit fruit = g.Object_Fruit[i];
            int x = fruit.fruit_map_pos_x, y = fruit.fruit_map_pos_y;
            tickUntil(() -> {
                put(x, y);
                return fruit.fruit_state != 0;
            }, 40);
        }
    }

    @Test
    public void newGameLoadsTheMapThenPansTheTravelMapToTheHero() throws Exception
    {
        // load_counter rises by exactly one per tick and stays at or below 16 throughout loading.
        for (int counter = Phone.num(g, "load_counter"); state() == GameLogic.GAME_LOADING; counter++)
        {
            assertTrue(counter <= 16);
            assertEquals(counter, Phone.num(g, "load_counter"));
            Phone.paint(fw);
            tick(1);
        }
        assertEquals(GameLogic.TRAVEL_MAP, state());
        assertArrayEquals(mapFile(0), map());
        boolean corner = false;
        // Without keys the travel map pans by itself: the camera passes 224,128 at some tick and
        // rests at 224,0 once GAME_READY is reached, all within 600 ticks.
        for (int i = 0; state() == GameLogic.TRAVEL_MAP; i++)
        {
            assertTrue(i < 600);
            corner |= g.map_pos_x == 224 && g.map_pos_y == 128;
            Phone.paint(fw);
            tick(1);
        }
        assertTrue(corner);
        assertEquals(GameLogic.GAME_READY, state());
        assertEquals(224, g.map_pos_x);
        assertEquals(0, g.map_pos_y);
        Phone.paint(fw);
        // Key -5 does not start play from GAME_READY; only -6 does.
        fw.keyPressed(-5);
        tick(1);
        assertEquals(GameLogic.GAME_READY, state());
        fw.keyPressed(-6);
        tick(1);
        assertEquals(GameLogic.GAME_MAIN, state());
    }

    @Test
    public void heroWalksEatsAFruitAndTheCameraFollows() throws Exception
    {
        toPlay();
        GameLogic.CFruit fruit = g.Object_Fruit[0];
        // Key 52 walks the hero to the first fruit. He ends on its tile row times 16 and within 8
        // pixels of its column.
        hold(52, () -> g.Object_Hero.hero_fruits == 1, 60);
        assertEquals(GameLogic.FRUIT_POS[0][0][1] * 16, g.hero_pos_y);
        assertTrue(Math.abs(g.hero_pos_x - GameLogic.FRUIT_POS[0][0][0] * 16) <= 8);
        assertEquals(1, fruit.fruit_state);
        tick(1);
        // One tick later the camera sits 64 pixels left of the hero.
        assertEquals(g.hero_pos_x - 64, g.map_pos_x);
        Phone.paint(fw);
        // Twelve more ticks take the eaten fruit from state 1 to state 2.
        tick(12);
        assertEquals(2, fruit.fruit_state);
    }

    @Test
    public void heroClimbsALadderDownAndUpAndRestsOnIt() throws Exception
    {
        toPlay();
        // x is the left pixel of the ladder below object row 2; -3 walks left until the hero is
        // inside that 16-pixel cell.
        int x = ladder(2) * 16;
        hold(-3, () -> g.hero_pos_x < x + 16, 40);
        // Climbing down ends at y 80 in state 0, with the hero snapped onto the ladder column.
        hold(-2, () -> g.hero_pos_y == 80 && g.Object_Hero.hero_state == 0, 40);
        assertEquals(x, g.hero_pos_x);
        // After a short climb up is released, the hero holds his y and is in state 10 within four
        // ticks; -1 then finishes at y 32.
        hold(-1, () -> g.hero_pos_y < 70, 5);
        tick(1);
        int y = g.hero_pos_y;
        tick(3);
        assertEquals(10, g.Object_Hero.hero_state);
        assertEquals(y, g.hero_pos_y);
        hold(-1, () -> g.hero_pos_y == 32 && g.Object_Hero.hero_state == 0, 40);
    }

    @Test
    public void bedLaunchesTheHeroAndASideKeyHopsHimOnToTheRow() throws Exception
    {
        toPlay();
        // The first bed's tile column on stage 0; the hero is placed on it at y 176.
        int bed = GameLogic.SPRINGBED_POS[0][0];
        put(bed * 16, 176);
        boolean[] launched = {false};
        // Holding 54 must pass through state 6 and end back at y 176, more than three tiles right
        // of the bed, within 80 ticks.
        hold(54, () -> {
            launched[0] |= g.Object_Hero.hero_state == 6;
            return g.hero_pos_y == 176 && g.hero_pos_x > (bed + 3) * 16;
        }, 80);
        assertTrue(launched[0]);
    }

    @Test
    public void touchingAManOrAWomanCostsALifeAndRestartsTheHero() throws Exception
    {
        toPlay();
        GameLogic.CMan man = g.Object_Man[0];
        // 40 pixels right of the first man at y 224 leads to contact within 20 ticks: lives drop
        // to 2 and the hero restarts at 320,32.
        put(man.man_map_pos_x + 40, 224);
        tickUntil(() -> g.Object_Hero.hero_lives == 2, 20);
        assertEquals(320, g.hero_pos_x);
        assertEquals(32, g.hero_pos_y);
        // The hero leaves state 9 within 12 ticks of the restart.
        tickUntil(() -> g.Object_Hero.hero_state != 9, 12);

        // A woman's touch costs the next life and restarts the hero at x 320; a second touch one
        // tick later costs nothing.
        GameLogic.CWoman woman = g.Object_Woman[0];
        put(woman.woman_map_pos_x, woman.woman_map_pos_y);
        tick(1);
        assertEquals(1, g.Object_Hero.hero_lives);
        assertEquals(320, g.hero_pos_x);
        put(woman.woman_map_pos_x, woman.woman_map_pos_y);
        tick(1);
        assertEquals(1, g.Object_Hero.hero_lives);
    }

    @Test
    public void womenChaseClimbToTheHeroAndTurnAtTheMapEdge() throws Exception
    {
        toPlay();
        GameLogic.CWoman woman = g.Object_Woman[0];
        // With the hero 40 pixels to her left on her row, she enters state 1 and moves 4 pixels
        // toward him in one tick.
        put(woman.woman_map_pos_x - 40, woman.woman_map_pos_y);
        int x = woman.woman_map_pos_x;
        tick(1);
        assertEquals(1, woman.woman_State);
        assertEquals(x - 4, woman.woman_map_pos_x);

        // On the ladder column with the hero at y 32, she starts climbing, state 9, within 2 ticks
        // and stops at y 32 within 20.
        woman.woman_map_pos_x = ladder(2) * 16;
        put(woman.woman_map_pos_x + 40, 32);
        tickUntil(() -> woman.woman_State == 9, 2);
        tickUntil(() -> woman.woman_map_pos_y == 32 && woman.woman_State != 9, 20);

        // Walking left from x 16 in state 1, she turns into state 6 at x 0 within 10 ticks.
        woman.woman_map_pos_x = 16;
        woman.woman_map_pos_y = 176;
        woman.woman_State = 1;
        put(0, 128);
        tickUntil(() -> woman.woman_State == 6, 10);
        assertEquals(0, woman.woman_map_pos_x);
    }

    @Test
    public void menTurnAtTheBedAndAtTheEndOfTheRow() throws Exception
    {
        toPlay();
        GameLogic.CMan man = g.Object_Man[0];
        int bed = GameLogic.SPRINGBED_POS[0][0] * 16;
        // Every woman is moved to x 320, away from the hero at 64,176, so only the man acts on
        // that row.
        for (int i = 0; i < g.Object_Woman.length; i++)
        {
            g.Object_Woman[i].woman_map_pos_x = 320;
        }
        put(64, 176);
        // The man reaches state 2 one tile left of the bed, then state 1, then state 3 at x 0,
        // then state 0, each leg bounded in ticks.
        tickUntil(() -> man.man_state == 2, 20);
        assertEquals(bed - 16, man.man_map_pos_x);
        tickUntil(() -> man.man_state == 1, 22);
        tickUntil(() -> man.man_state == 3, 30);
        assertEquals(0, man.man_map_pos_x);
        tickUntil(() -> man.man_state == 0, 22);
    }

    @Test
    public void pauseStopsTheMusicAndResumes() throws Exception
    {
        toPlay();
        tick(1);
        // The Sound stub reports 0 while playing.
        assertEquals(0, g.sound_player.getState());
        // -7 pauses and stops the music, -6 while paused leaves the pause on, and a second -7
        // resumes both music and play.
        fw.keyPressed(-7);
        assertTrue(fw.bPause);
        assertNotEquals(0, g.sound_player.getState());
        fw.keyPressed(-6);
        Phone.paint(fw);
        fw.keyPressed(-7);
        assertTrue(!fw.bPause);
        assertEquals(0, g.sound_player.getState());
        tick(1);
        assertEquals(GameLogic.GAME_MAIN, state());
    }

    @Test
    public void inGameMenuItems() throws Exception
    {
        toPlay();
        tick(1);
        // -6 during play opens GAME_MENU on the next tick; its index wraps the same way as the
        // main menu.
        fw.keyPressed(-6);
        tick(1);
        assertEquals(GameLogic.GAME_MENU, state());
        Phone.paint(fw);
        int[] down = {1, 2, 3, 0};
        for (int i = 0; i < down.length; i++)
        {
            fw.keyPressed(-2);
            assertEquals(down[i], g.gamemenu_index);
        }
        fw.keyPressed(-1);
        assertEquals(3, g.gamemenu_index);

        // Two ups from 3 reach item 1, sound: -5 leaves it off with the music stopped, and -6
        // turns it on.
        fw.keyPressed(-1);
        fw.keyPressed(-1);
        fw.keyPressed(-5);
        assertEquals(0, fw.sound_enable);
        assertNotEquals(0, g.sound_player.getState());
        fw.keyPressed(-6);
        assertEquals(1, fw.sound_enable);

        // Item 2 is help, starting at row 0; -7 returns to the game menu a tick later.
        fw.keyPressed(-2);
        fw.keyPressed(-6);
        tick(1);
        assertEquals(GameLogic.GAME_HELP, state());
        assertEquals(0, fw.help_row);
        fw.keyPressed(-2);
        assertEquals(1, fw.help_row);
        Phone.paint(fw);
        fw.keyPressed(-7);
        tick(1);
        assertEquals(GameLogic.GAME_MENU, state());

        // -6 returns to play, with the music running again on the next tick.
        fw.keyPressed(-6);
        tick(1);
        assertEquals(GameLogic.GAME_MAIN, state());
        tick(1);
        assertEquals(0, g.sound_player.getState());

        // Reopening the menu and going up to item 3 quits: the hero is dropped, stage_no resets to
        // 0, the music stops, and a tick later the framework is sent to STATE_MENU.
        fw.keyPressed(-6);
        tick(1);
        fw.keyPressed(-1);
        fw.keyPressed(-6);
        tick(1);
        assertNull(g.Object_Hero);
        assertEquals(0, g.stage_no);
        assertNotEquals(0, g.sound_player.getState());
        tick(1);
        assertEquals(Framework.STATE_MENU, fw.state_new);
    }

    @Test
    public void clearingAStageLoadsTheNextWithItsOwnMap() throws Exception
    {
        // Each of stages 0 to 6 loads its own map file, and the win screen shows within 2 ticks of
        // the last fruit.
        for (int stage = 0; stage < 7; stage++)
        {
            toPlay();
            assertEquals(stage, g.stage_no);
            assertArrayEquals(mapFile(stage), map());
            eatAll();
            tick(2);
            assertEquals(GameLogic.GAME_WIN, state());
            Phone.paint(fw);
            // Stage 0's win screen is left to its timer: still GAME_WIN after 29 ticks, loading
            // after 31. Later stages are left with key -2, loading after one tick.
            if (stage == 0)
            {
                tick(29);
                assertEquals(GameLogic.GAME_WIN, state());
                tick(1);
            }
            else
            {
                fw.keyPressed(-2);
            }
            tick(1);
            assertEquals(GameLogic.GAME_LOADING, state());
        }
    }

    @Test
    public void noLivesLeftEndsTheGameInTheMainMenu() throws Exception
    {
        toPlay();
        GameLogic.CMan man = g.Object_Man[0];
        // Each pass keeps the hero on the first man until one more life is gone, from 2 down to 0.
        for (int lives = 2; lives >= 0; lives--)
        {
            final int left = lives;
            tickUntil(() -> {
                put(man.man_map_pos_x, 224);
                return g.Object_Hero.hero_lives == left;
            }, 20);
        }
        tick(2);
        assertEquals(GameLogic.GAME_OVER, state());
        Phone.paint(fw);
        // -5 after 22 ticks of game over takes effect two ticks later, dropping the hero and
        // stopping the music; the framework is sent to the menu on the next tick.
        tick(22);
        fw.keyPressed(-5);
        tick(1);
        assertEquals(GameLogic.GAME_OVER, state());
        tick(2);
        assertNull(g.Object_Hero);
        assertNotEquals(0, g.sound_player.getState());
        tick(1);
        assertEquals(Framework.STATE_MENU, fw.state_new);
    }
}
