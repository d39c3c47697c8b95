/*
 * Boots the MIDlet headless, triggers its commands through reflection and plays a 3x3 game,
 * checking the size, mask and move count after each key sequence.
 */
import static javax.microedition.lcdui.Canvas.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class DS_AllLightsTest {
    static DS_AllLights m;
    static dsCanvas c;

    static String cmd(String name, int... keys) throws Exception {
        // Reads the private field named like startCommand and hands it to commandAction as if the
        // user chose it.
        java.lang.reflect.Field f = m.getClass().getDeclaredField(name + "Command");
        f.setAccessible(true);
        m.commandAction((javax.microedition.lcdui.Command) f.get(m), c);
        return keys(keys);
    }

    static String keys(int... keys) {
        for (int k : keys) c.keyPressed(c.getKeyCode(k));
        return c.size + " " + c.on + " " + c.moves;
    }

    @Test
    public void plays() throws Exception {
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "DS_AllLights"});
        m = (DS_AllLights) org.microemu.MIDletBridge.getCurrentMIDlet();
        c = m.canvas;
        assertEquals("7 0 0", cmd("start", RIGHT, RIGHT, RIGHT));
        assertEquals("3 0 0", keys(LEFT, LEFT, LEFT, LEFT, LEFT));
        // The cursor reaches the centre (1,1), and FIRE lights cells 1,3,4,5,7: 2+8+16+32+128 =
        // 186.
        assertEquals("3 186 1", cmd("select", RIGHT, DOWN, FIRE));
        // At (0,0), FIRE flips cells 0,1,3: 186 XOR 11 = 177.
        assertEquals("3 177 2", keys(UP, UP, LEFT, LEFT, FIRE));
        assertEquals("3 511 5", keys(RIGHT, RIGHT, FIRE, DOWN, DOWN, FIRE, LEFT, LEFT, FIRE, FIRE, UP));
        assertEquals("3 0 0", cmd("quit", FIRE));
        cmd("exit");
        // After exit, the canvas thread must be cleared so the repaint loop stops.
        assertNull(c.thread);
    }
}
