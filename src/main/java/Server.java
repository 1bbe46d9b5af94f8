/*
 * Shows a null-layout Swing window with three text areas and a button, and starts a listener
 * thread for each of three ports. The active listener serves connections one at a time. It reads
 * each client's lines until the stream ends and puts the collected text into one of the three
 * areas, picked by a random draw. The button opens a separate frame hosting the routing simulation
 * applet, and closing the main window exits the process.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Server implements ActionListener
{
DataOutputStream output;
	
	BufferedInputStream bis;
	BufferedOutputStream bos;
	byte[] receivedData;
	int in;
    String strLine;
	public Font f = new Font("Times new roman",Font.BOLD,18);
	public Font f1 = new Font("Times new roman",Font.BOLD,28);
	public Font f2 = new Font("arial",Font.BOLD,24);
	public Font f3=new Font("Times new roman",Font.BOLD,22);
	
	public JLabel T1 = new JLabel("Always Acyclic Distributed Path Computation");
	public JLabel T2 = new JLabel("IEEE/ACM TRANSACTIONS ON NETWORKING, VOL. 18, NO. 1, FEBRUARY 2010");

	public JLabel l=new JLabel("Destination 1");
	public JLabel l1=new JLabel("Destination 2");
	public JLabel l2=new JLabel("Destination 3");
	public JButton btn=new JButton("Submit");
	
	
	/**
	 * tf, tf1 and tf2 show the messages routed to the first, second and third destination, each
	 * inside its own scroll pane beside the matching label.
	 */
	public JTextArea tf = new JTextArea();
	public JScrollPane pane = new JScrollPane();
	public JButton graph = new JButton("Distributed Path Routing");
	
	
	public JTextArea tf1 = new JTextArea();
	public JScrollPane pane1 = new JScrollPane();
	public JTextArea tf2 = new JTextArea();
	public JScrollPane pane2 = new JScrollPane();
	
	public JLabel imageLl=new JLabel();
	public JLabel imageLl1=new JLabel();
	
	public JFrame jf;
	public Container c;
	int p = 5;
	static final int MY_MINIMUM = 0;
	static final int MY_MAXIMUM = 100;
	Server()
	{

		ImageIcon i1=new ImageIcon(getClass().getResource("bgs1.JPG"));
		imageLl.setIcon(i1);
		imageLl.setBounds(0, 0, 1024, 768);

		ImageIcon i2=new ImageIcon(getClass().getResource("router.png"));
		imageLl1.setIcon(i2);
		imageLl1.setBounds(150, 120, 333, 300);
		
		jf=new JFrame("Server");
		c=jf.getContentPane();
		// With a null layout each component's place and size come only from its setBounds call, so
		// moving one means editing its coordinates.
		c.setLayout(null);
		jf.setSize(800,670);
		c.setBackground(new Color(247,191,118));
		T1.setBounds(250,10,950,50);
		T1.setForeground(Color.white);
		T2.setBounds(200,40,700,50);
		l.setBounds(500,130,350,35);
		l1.setBounds(500,330,350,35);
		l2.setBounds(500,560,350,35);
		l.setForeground(Color.DARK_GRAY);
		l1.setForeground(Color.DARK_GRAY);
		l2.setForeground(Color.DARK_GRAY);
		l.setFont(f2);
		l1.setFont(f2);
		l2.setFont(f2);
		
		
		graph.setBounds(100,500,290,40);
		
		graph.setFont(f3);
		graph.setBackground(new Color(200,200,246));
		
		graph.setForeground(new Color(120,100,20));

		pane.setBounds(700,100,300,150);
		tf.setForeground(Color.BLUE);
		
		tf.setFont(f);
		tf1.setFont(f);
		tf2.setFont(f);
		tf.setColumns(20);
		tf.setRows(10);
		tf.setName("tf");
		tf.setBackground(new Color(160,150,150));
		pane.setName("pane");
		pane.setViewportView(tf);
		
		pane1.setBounds(700,300,300,150);
		tf1.setColumns(20);
		tf1.setRows(10);
		
		
		tf1.setBackground(new Color(160,150,150));
		tf1.setName("tf");
		
		pane1.setName("pane");
		pane1.setViewportView(tf1);
		
		
		T1.setFont(f1);
		T2.setFont(f);
		
		pane2.setBounds(700,530,300,150);
		
		tf2.setBackground(new Color(160,150,150));
		tf2.setColumns(20);
		tf2.setRows(10);
		tf2.setName("tf");
		pane2.setName("pane");
		pane2.setViewportView(tf2);
		graph.addActionListener(this);
		btn.setMnemonic(KeyEvent.VK_S);
		jf.show();
		c.add(T1);c.add(T2);
		c.add(l);
		c.add(l1);
		c.add(l2);
		// Under the null layout the BorderLayout constraint is not used; each pane sits where its
		// earlier setBounds call put it.
		c.add(pane,BorderLayout.CENTER);
		c.add(pane1,BorderLayout.CENTER);
		c.add(pane2,BorderLayout.CENTER);
		c.add(graph);
		jf.addWindowListener(new WindowAdapter() {

    public void windowClosing(WindowEvent e) {
     // The process is ended outright because the listener threads are not daemons and would
     // otherwise keep it running.
     System.exit(0);
    }
   });
		int[] ports = { 5000,8000,8585 };
		for (int i = 0; i < ports.length; i++) {
			Thread t = new Thread(new PortListener(ports[i]));
			t.setName("Listener-" + ports[i]);
			t.start();
		}
		// The image labels are added last because with a null layout components added earlier are
		// painted on top, so the background and router picture sit behind the other controls.
		c.add(imageLl1);
		c.add(imageLl);
	}
	public static void main(String[] args)
	{
		new Server(); 
	}
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource()==graph)
		{
		// hosts the applet as a viewer would: init() builds it; start() would begin a run.
		fixed applet=new fixed();
		JFrame frame=new JFrame(graph.getText());
		frame.add(applet);
		applet.init();
		// init sets the applet to 640 by 460, so copying that size into the preferred size lets
		// pack fit the frame around it.
		applet.setPreferredSize(applet.getSize());
		frame.pack();
		frame.setVisible(true);
		}
	}

	/**
	 * Each instance owns its socket, current connection and text buffer, used only from its own
	 * thread, so the listeners share nothing but the outer text areas.
	 */
	class PortListener implements Runnable {
		ServerSocket server;
		Socket connection;
		BufferedReader br = null;
		int port;
		StringBuffer buffer = new StringBuffer();
		public PortListener(int port) {
			this.port = port;
		}
		public void run() {
			// only the listener on port 5000 actually accepts connections
			if (port == 5000) {

				try {
					server = new ServerSocket(port);
					while (true) {
						connection = server.accept();
						// a connection that fails mid-read is closed and its partial message dropped;
						// the listener goes on to the next one.
						try {
							br = new BufferedReader(new InputStreamReader(
									new BufferedInputStream(
											connection.getInputStream())));
							System.out.println("hi");
							String strLine;
							// readLine returns null only when the client ends its output, so one
							// connection carries one whole message, however many lines it has.
							while ((strLine = br.readLine()) != null) {
								System.out.println(strLine);

								// readLine strips each line's terminator, so it is added back to
								// keep the message's line breaks in the text area.
								buffer.append(strLine).append('\n');
							}
							// pick a destination area at random
							Random r = new Random();
							// Each draw is a random int made non-negative, reduced modulo 20 and
							// shifted by one, usually giving 1 to 20; for example p1=15, p2=9,
							// p3=15 has no strict maximum and goes to the third area.
							int p1 =(Math.abs( r.nextInt())%20)+1;
							int p2 =(Math.abs( r.nextInt())%20)+1;
							int p3 =(Math.abs( r.nextInt())%20)+1;
							// p1 or p2 picks its area when it is the strict maximum; any other draw,
							// a tie for the largest included, picks the third area.
							if (p1>p2 && p1>p3)
							{
								System.out.println("First Integer"+p1);
								tf.setText(buffer.toString());
								System.out.println("1");
							}
							else if(p2>p1 && p2>p3)
							{
								System.out.println("Second Integer"+p2);
								tf1.setText(buffer.toString());
								System.out.println("2");
							}
							else
							{
								System.out.println("Third Integer"+p3);
							tf2.setText(buffer.toString());
							System.out.println("3");
							}
							// Clearing the buffer after display keeps the next connection's text
							// from being appended to this one.
							buffer.setLength(0);
						
							 br.close();
							 connection.close();
						 
						} catch (IOException ioException) {
							ioException.printStackTrace();
							buffer.setLength(0);
							connection.close();
						}
					}
				} catch (IOException ioException) {
					ioException.printStackTrace();
				}
			}
		}

	}

}
