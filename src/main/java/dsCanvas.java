/*
 * Runs a lights-toggling puzzle on a square grid whose cells are bits of one long, row-major from
 * bit 0. keyPressed picks the grid size in state 1, and in state 2 moves a cursor and toggles a
 * plus-shaped group on FIRE. Both handlers call reset first, so any state below 2 clears the
 * board, the cursor and the move count.
 */
import javax.microedition.lcdui.*;

public class dsCanvas extends Canvas implements Runnable {
    Display display;
    Thread thread;
    /**
     * size is kept within 3..7, so at most 49 cells fit in the 64-bit on mask.
     */
    int state, size = 5, x, y, moves;
    long on;

    public dsCanvas(Display display) {
        this.display = display;
    }

    public void start() {
        display.setCurrent(this);
        (thread = new Thread(this)).start();
    }

    public void pause() {
        thread = null;
    }

    public void shutdown() {
        pause();
    }

    public void run() {
        // The loop ends once pause sets thread to null or a later start replaces it.
        while (thread == Thread.currentThread()) {
            repaint();
            try { Thread.sleep(100); } catch (Exception e) { }
        }
    }

    void reset() {
        if (state < 2) on = x = y = moves = 0;
    }

    boolean solved() {
        // All cells are lit when the low size*size bits are set: for size 3, on is 511 and 511+1
        // equals 1<<9.
        return on + 1 == 1L << size * size;
    }

    protected void keyPressed(int keyCode) {
        reset();
        int a = getGameAction(keyCode), d = a == RIGHT ? 1 : a == LEFT ? -1 : 0;
        if (state == 1) {
            size = Math.max(3, Math.min(7, size + d));
        } else if (state == 2 && !solved()) {
            x = Math.max(0, Math.min(size - 1, x + d));
            y = Math.max(0, Math.min(size - 1, y + (a == DOWN ? 1 : a == UP ? -1 : 0)));
            if (a == FIRE) {
                moves++;
                for (int i = 0; i < size * size; i++) {
                    // Flips every cell at Manhattan distance under 2 from the cursor, which is the
                    // cursor cell and up to four neighbours.
                    if (Math.abs(i % size - x) + Math.abs(i / size - y) < 2) on ^= 1L << i;
                }
            }
        }
        repaint();
    }

    protected void paint(Graphics g) {
        reset();
        // The cell side leaves 20 pixels at the bottom for the status text.
        int h = getHeight(), c = (h - 20) / size;
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), h);
        g.setColor(0xFFFFFF);
        g.drawString(state == 0 ? "All Lights" : state == 1 ? "Size: " + size
            : (solved() ? "Solved in " : "") + moves + " moves", 0, h, Graphics.LEFT | Graphics.BOTTOM);
        if (state == 2) g.fillRect(x * c, y * c, c, c);
        for (int i = 0; i < size * size; i++) {
            g.setColor((on >> i & 1) > 0 ? 0xFFFF00 : 0x404040);
            g.fillRect(i % size * c + 2, i / size * c + 2, c - 4, c - 4);
        }
    }
}
