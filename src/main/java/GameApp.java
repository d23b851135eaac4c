import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameApp extends MIDlet

{
    public Display   display;
    private Framework   		 framework;
    private volatile Thread      app_thread;


    public GameApp()

    {
    	display = Display.getDisplay(this);
    	framework = new Framework(this);
    }

    public void startApp()

    {
        // 将自己设为游戏的 Canvas。

    	display.setCurrent(framework);

        // 开启游戏的线程。
        app_thread = new Thread(framework);

        app_thread.start();
    }

    public void pauseApp()
    {

    }

    public void destroyApp(boolean unconditional)
    {
        framework.destroy();
    }

    public void exitRequested()

    {
        // Stops the game loop and releases resources before telling the platform the MIDlet is
        // finished.
        destroyApp(false);
        // Wakes the loop thread, which the emulator would otherwise leave waiting on a repaint.
        app_thread.interrupt();

        notifyDestroyed();

    }

}
