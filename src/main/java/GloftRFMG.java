/*
 * Starts the MIDlet by creating one Device, making it the current display and running it on its
 * own thread. Later starts reuse it while the static field still holds it.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GloftRFMG extends MIDlet
{

    public static long protect = 1161981756646125696L;
    static GloftRFMG instance;
    static Device device;

    public GloftRFMG()
    {
        instance = this;
        protect += 1L;
    }

    public final void startApp()
    {
        // Skipping creation when a Device exists keeps a resume after pauseApp from starting a
        // second thread.
        if(device == null)
        {
            device = new Device();
            Display.getDisplay(this).setCurrent(device);
            (new Thread(device)).start();
        }
    }

    public final void pauseApp()
    {
        notifyPaused();
    }

    public final void destroyApp(boolean flag)
    {
        Display.getDisplay(this).setCurrent(null);
        notifyDestroyed();
        // Clearing the field lets a later startApp build a fresh Device.
        device = null;
    }

}
