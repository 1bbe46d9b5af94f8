/*
 * Opens a frame that holds a fixed block of help text in a read-only text area inside a scroll
 * pane. Closing the window only hides it, so the same frame and text can be shown again with
 * setVisible.
 */
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.event.WindowEvent;

//a window providing the description about working i.e. a help.
class Help extends Frame 
{
  /**
   * The constructor replaces this with a new ScrollPane, so this instance is never added to the
   * frame.
   */
  ScrollPane scrollpane=new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
String introText = "\nIntroduction\n" +
"=========\n" +
"\n" +
"This applet simulates the sliding window protocol. It works for the 1-bit, 2-bit and 3-bit protocols.\n"+
"By default the 3-bit protocol is used for the ideal case. The simulation can also be run for cases\n" +
"where frame losses occur. \n\n\n" +
"Changing the Settings\n" +
"==================\n" +
"\n" +
"Changing the settings for the simulation is quite straightforward. Click on the 'Change Settings'\n" +
"button. The caption changes to 'Done' and a window comes up which offers you a number of options.\n" +
"There are textboxes in which you can type in the values and there are also drop-down lists from\n" +
"which you can select the desired option just by clicking on it. The options related to losses are\n" +
"available only when a loss option is selected from the 'Type of Simulation' field. When you have\n" +
"finished with the settings, you can exit by clicking on the 'Done' button whose caption now reverts\n" +
"to the original and the options window closes.\n\n\n" +
"Managing the Simulation\n" +
"====================\n" +
"\n" +
"To start the simulation, click on the 'Start' button. This causes the 'Stop' and 'Pause' buttons to\n" +
"get enabled. As the name suggests, the 'Stop' button, when clicked, stops the simulation and\n" +
"restores the screen to the state it was in before the simulation started. The simulation can be\n" +
"restarted in the same way as before and the settings can be changed if required. Clicking on the\n" +
"'Pause' button during the simulation freezes the simulation. It can be resumed by clicking on the\n" +
"'Resume' button.";


/**
 * The area is 40 rows by 77 columns and has no scrollbars of its own; scrolling is left to the
 * enclosing scroll pane.
 */
TextArea text=new TextArea(introText,40,77,TextArea.SCROLLBARS_NONE);



  Help(String str){
    super(str);
    this.setLayout(new BorderLayout());
    // No WindowListener is registered, so without this mask processWindowEvent would not receive
    // window events.
    this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    scrollpane=new ScrollPane();
    this.add("Center",scrollpane);
    scrollpane.add(text);
    // Disabling the area keeps the text from being edited.
    text.setEnabled(false);
  }// Help

   @Override
  public void processWindowEvent(WindowEvent e){
	// Only the closing event is handled, and the override does not call super, so other window
	// events are not passed on.
	if(e.getID()==WindowEvent.WINDOW_CLOSING) {
	      this.setVisible(false) ;
          }
   } // processWindowEvents
}//  class Help
