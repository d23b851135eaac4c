import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Test helper: starts the real GameApp in MicroEmulator's headless phone, reads the game's
// private fields and paints one frame off screen.
class Phone
{
    interface Check
    {
        boolean holds() throws Exception;
    }

    static GameApp start() throws Exception
    {
        // --usesystemclassloader loads the MIDlet through the test's own class loader, so the cast
        // to GameApp works.
        Headless.main(new String[] {"--usesystemclassloader", "GameApp"});
        final GameApp app = (GameApp) MIDletBridge.getCurrentMIDlet();
        waitFor(() -> app.display.getCurrent() instanceof Framework);
        return app;
    }

    static Object get(Object o, String name) throws Exception
    {
        // getDeclaredField finds only fields of the object's own class, not inherited ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static int num(Object o, String name) throws Exception
    {
        // Works for any numeric field, byte and short included, widened to int.
        return ((Number) get(o, name)).intValue();
    }

    static void waitFor(Check check) throws Exception
    {
        // Polls every 5 ms for up to 10 s while the game loop runs on its own thread.
        long end = System.currentTimeMillis() + 10000;
        while (!check.holds())
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out");
            }
            Thread.sleep(5);
        }
    }

    // Presses a key and waits until the loop has taken the state it asks for.
    static void press(Framework fw, int key, int state) throws Exception
    {
        fw.keyPressed(key);
        waitFor(() -> num(fw, "state") == state);
    }

    // Skips the splash screens; the title animation then runs for about a second.
    static void skipSplashes(Framework fw) throws Exception
    {
        press(fw, -5, Framework.STATE_SP);
        press(fw, -5, Framework.STATE_JIMA);
        press(fw, -5, Framework.STATE_MENU);
    }

    static void toMenu(Framework fw) throws Exception
    {
        skipSplashes(fw);
        waitFor(() -> num(fw, "menu_state") == 3);
    }

    // Chooses new game in the main menu, waits for the stage to load and returns the logic.
    static GameLogic newGame(GameApp app) throws Exception
    {
        Framework fw = (Framework) app.display.getCurrent();
        toMenu(fw);
        press(fw, -5, Framework.STATE_GAMEMAIN);
        return (GameLogic) get(fw, "game_logic");
    }

    static void paint(Framework fw)
    {
        // Draws into a 128 by 128 off-screen image. Only an exception from paint would fail the
        // test.
        fw.paint(Image.createImage(128, 128).getGraphics());
    }
}
