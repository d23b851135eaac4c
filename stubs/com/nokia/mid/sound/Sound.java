// Stand-in for the phone's own Nokia tone player (a device), which no registry serves. It
// keeps the player's state and plays nothing.
package com.nokia.mid.sound;

public class Sound
{
    private int state = 1;

    public Sound(byte[] data, int type)
    {
    }

    public void play(int loops)
    {
        // Loops are ignored and play never ends, unlike the Nokia player, which stops after a
        // finite count.
        state = 0;
    }

    public void stop()
    {
        state = 1;
    }

    // 0 while playing.
    public int getState()
    {
        return state;
    }
}
