/*
 * Hosts a 300 by 300 Canvas2 in a scroll pane inside a frame used for the routing table; closing
 * the frame only hides it, so the same window can be shown again.
 */
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.ScrollPane;
import java.awt.event.WindowEvent;

class Window extends Frame
{
	Canvas2     canvas;
    ScrollPane  scrollpane;

    Window(String name)
    {
    	 super(name);
    	 
    	 setLayout(new BorderLayout());
    	 enableEvents(AWTEvent.WINDOW_EVENT_MASK);

         scrollpane = new ScrollPane();
         add("Center", scrollpane);

         canvas = new Canvas2();
         canvas.setSize(300, 300);
         
         scrollpane.add(canvas);
    }

    public void processWindowEvent(WindowEvent e)
    {
            if(e.getID() == WindowEvent.WINDOW_CLOSING)
            {
                    setVisible(false);
            }    
    }
}
