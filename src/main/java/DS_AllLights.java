/*
 * A MIDlet that walks a dsCanvas through three numbered states with soft-key commands, swapping
 * the command set on each step. The constructor attaches Start and Exit. Start moves to state 1
 * with Select, Select moves to state 2 with Quit, and Quit returns to state 0 with Start and Exit
 * again. Platform lifecycle calls are passed on to the canvas's start, pause and shutdown methods.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class DS_AllLights extends MIDlet implements CommandListener {
    Display display;
    
    dsCanvas canvas;

    /**
     * All four commands share type SCREEN and priority 0, so their placement is left to the
     * device.
     */
    private Command exitCommand   = new Command("Exit",     Command.SCREEN, 0);
    private Command startCommand  = new Command("Start",    Command.SCREEN, 0);
    private Command quitCommand   = new Command("Quit",     Command.SCREEN, 0);
    private Command selectCommand = new Command("Select",   Command.SCREEN, 0);

    public DS_AllLights() {
        display = Display.getDisplay(this);
        canvas = new dsCanvas(display);
        canvas.addCommand(startCommand);
        canvas.addCommand(exitCommand);
        canvas.setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == exitCommand) {
            // destroyApp is called by hand because the platform does not call it after
            // notifyDestroyed.
            destroyApp(false);
            notifyDestroyed();
        }
        else
        if (command == startCommand){
            canvas.removeCommand(exitCommand);
            canvas.removeCommand(startCommand);
            canvas.addCommand(selectCommand);
            canvas.state = 1;
            canvas.setCommandListener(this);            
        }else 
        if (command == selectCommand){
            canvas.removeCommand(selectCommand);
            canvas.addCommand(quitCommand);
            canvas.state = 2;
            canvas.setCommandListener(this);    
        }else
        if (command == quitCommand){
            canvas.removeCommand(quitCommand);
            canvas.addCommand(startCommand);
            canvas.addCommand(exitCommand);
            canvas.state = 0;
            canvas.setCommandListener(this);    
        }
    }

    public void destroyApp(boolean unconditional) {
        display.setCurrent(null);
        canvas.shutdown();
    }

    public void pauseApp() {
        // Each lifecycle method delegates directly to the canvas.
        canvas.pause();
    }

    public void startApp() throws MIDletStateChangeException {
        canvas.start();
    }
}
