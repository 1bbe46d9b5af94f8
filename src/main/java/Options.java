import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

//a window for displaying different options for controlling the simulation
//like (speed, routing algorithms etc.). these options control the various
//variables according to user's input. different variables are controlled by
//these options.
class Options extends Frame implements ActionListener { 
   int delay=50;
   /**
    * menu choices are held here and take effect only when "Save changes" is chosen.
    */
   int delay1,algo1;
   Menu simspeed,changes,algorithm;
   MenuBar menubar;
   MenuItem m11,m12,m13,m31,m32,m21;
   Options(String title) {
	super(title);
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	this.setBackground(Color.cyan);
	setLayout(new FlowLayout());
	menubar = new MenuBar();
	simspeed = new Menu("Speed of Simulation");
	algorithm= new Menu("Routing Algorithm");
	changes = new Menu("Changes");
	m11 = new MenuItem("Slow");
	simspeed.add(m11);
	m11.addActionListener(this);
	m12 = new MenuItem("Medium");
	simspeed.add(m12);
	m12.addActionListener(this);
	m13 = new MenuItem("Fast");
	simspeed.add(m13);
	m13.addActionListener(this);
	m31 = new MenuItem("Fixed Routing");
	algorithm.add(m31);
	m31.addActionListener(this);
	m32 = new MenuItem("Flooding");
	algorithm.add(m32);
	m32.addActionListener(this);
	m21 = new MenuItem("Save changes");
	changes.add(m21);
	m21.addActionListener(this);
	menubar.add(simspeed);
	menubar.add(algorithm);
	menubar.add(changes);
	setMenuBar(menubar);
   }//Options constructor

   public void processWindowEvent(WindowEvent e){
    if(e.getID()==WindowEvent.WINDOW_CLOSING) {
        // resets the size before hiding, so the window reopens at 500 by 150.
        setSize(500,150);
        setVisible(false) ;
    }
   } //processWindowEvents

   public void  actionPerformed (ActionEvent ae) {
     if(ae.getSource()==m11)
     {
	// delays are milliseconds per step; slow is 10 times medium and medium 10 times fast.
	delay1=500;
     }
     if(ae.getSource()==m12)
     {
	delay1=50;
     }
     if(ae.getSource()==m13)
     {
	delay1=5;
     }
     if(ae.getSource()==m31)
     {
	algo1=0;
     }
     if(ae.getSource()==m32)
     {
	algo1=1;
     }
     if(ae.getSource()==m21) {
	// setParam starts delay1 at the current delay, so saving without picking a speed keeps it.
	delay=delay1;
	fixed.algo=algo1;
	if(fixed.algo==0){
	      fixed.start.setEnabled(true);
	      fixed.table.setEnabled(true);
	}
	if(fixed.algo==1){
	      fixed.start.setEnabled(true);
	      // flooding does not use the routing table, so its button is turned off.
	      fixed.table.setEnabled(false);
	}
	setSize(500,150);
        setVisible(false);
     }
  }//actionPerformed
}//class options
