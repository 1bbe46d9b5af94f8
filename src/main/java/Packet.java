/*
 * Holds one moving packet's screen position and route ends, and animates it over links of the
 * 8-node graph, taking coordinates and link distances from fixed. The 5-argument sendPacket walks
 * a fixed-routing path hop by hop through the routing table. The 3-argument sendPacket moves one
 * flooding copy over a single link. The static first, last, delay and sent are shared by every
 * packet and flooding thread.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

//a packet in the simulation.its size can be controlled by the length and width.
/*
	1.for fixed routing algorithm:
	packet simulates the fixed routing algo. packet uses the routing table
	for going from one node to another.

	2.for flooding algorithm:
	packets multiplies the traffic load on the network for finding a destination.
	it produces n number of packets for n number of neighbours for a particular
	node. this is known as traffic explosion.
*/
class Packet extends Applet {
fixed f=new fixed();
static int length=16;
static int width=7;
int hlength=6;
int hwidth=7;
int xpos,ypos;
int source,dest,from;
/**
 * These are static, and each 4-argument constructor overwrites delay, so the last copy built sets
 * the timing for all flooding copies.
 */
static int first,last,delay;
/**
 * Indexed as sent[from][source]. Canvas1.run forwards a copy only while its entry is false.
 */
static boolean sent[][]={new boolean[8],
			      new boolean[8],
			      new boolean[8],
			      new boolean[8],
			      new boolean[8],
			      new boolean[8],
			      new boolean[8],
			      new boolean[8]};
Font font; 
 FontMetrics fontm;  

Packet(){
	ypos=xpos=0;
}

Packet(int from,int source,int dest,int delay){
	this.from=from;
	this.source=source;
	this.dest=dest;
	this.delay=delay;
	xpos=f.getx(source);
	ypos=f.gety(this.source)-20;
} //constructor

public void sendPacket(Graphics g,int source,int dest,int rtable[][],int delay){
	    int xa,ya,x1,y1,x2,y2,i=source;
	    g.setFont(font=new Font("Times New Roman",Font.PLAIN,10));
	    g.drawString(String.valueOf(dest+1),f.getx(source)-7,f.gety(source)-21);
	    g.setColor(Color.pink);
	    g.fill3DRect(f.getx(source)-7,f.gety(source)-20,hlength,hwidth,true);
	    g.setColor(Color.darkGray);
	    g.fill3DRect(f.getx(source),f.gety(source)-20,length,width,true);
	    try{Thread.sleep(20*delay);}catch(InterruptedException ie){}
	    while(i!=dest){
	      int j=rtable[i][dest];
	      x1=xpos=f.getx(i);
	      y1=ypos=f.gety(i)-20;
	      x2=f.getx(j);
	      y2=f.gety(j)-20;
	      // Each step covers a tenth of the gap, truncated. From x 100 to 235, xa is 13, giving
	      // 113, 126, up to 230, then 243, which the check below clamps to 235.
	      xa=(x2-x1)/10;
	      ya=(y2-y1)/10;
	      while(xpos!=x2){
		g.setColor(Color.cyan);
		// Erases the previous frame, including the header and the destination label.
		g.fillRect(xpos-8,ypos-10,length+10,width+19);
		xpos=xpos+xa;
		ypos=ypos+ya;
		if(((xpos>x2) && (xa>0)) || ((xpos<x2) && (xa<0)))
			xpos=x2;
		if(((ypos>y2) && (ya>0)) || ((ypos<y2) && (ya<0)))
			ypos=y2;
		g.setColor(Color.black);
		g.drawString(String.valueOf(dest+1),xpos-7,ypos-1);
		g.setColor(Color.pink);
		g.fill3DRect(xpos-7,ypos,hlength,hwidth,true);
		g.setColor(Color.darkGray);
		g.fill3DRect(xpos,ypos,length,width,true);
		// The erase can cut through links, labels and nodes, so the whole graph is redrawn at each
		// step.
		for(int k=0;k<8;k++){
		    int x=f.getx(k);
		    int y=f.gety(k);
		    g.drawString(String.valueOf(k+1),x+5,y-5);
		    for(int m=0;m<8;m++){
		   	if(f.getDist(k,m)!=0){
			   g.setColor(Color.red);
		   	   g.drawString(String.valueOf(f.getDist(k,m)),(x+f.getx(m))/2,(y+f.gety(m))/2);
			   g.setColor(Color.black);
		   	   g.drawLine(x+5,y+5,f.getx(m)+5,f.gety(m)+5);
		   	}
		    }
		}
		for(int k=0;k<8;k++){
		    int x=f.getx(k);
		    int y=f.gety(k);
		    if(k==source || k==dest) g.setColor(Color.red);
		    else g.setColor(Color.blue);
		    g.drawOval(x,y,10,10);
		    g.fillOval(x,y,10,10);
		}
		// The pause per step scales with link distance: delay 50 over a link of 3 waits 150 ms per
		// step.
		try{Thread.sleep(delay*f.getDist(i,j));}catch(InterruptedException ie){}
	      }
	      i=j;
	      try{Thread.sleep(2*delay);}catch(InterruptedException ie){}
	    }
		   // A zero position tells Canvas1.paint that no packet is on screen, so it clears the
		   // area instead of drawing.
		   xpos=ypos=0;
}

public void sendPacket(Graphics g,Color color,int temp){
    int xa,ya,x1,y1,x2,y2;
	// Marks source as reached for every node except the one this copy came from, so copies that
	// later reach source from any other node are discarded in Canvas1.run.
	for(int k=0;k<8;k++)
		if(k!=from) sent[k][source]=true;
	g.setFont(font=new Font("Times New Roman",Font.PLAIN,10));
	g.setColor(color);
	g.fill3DRect(f.getx(source),f.gety(source)-20,length,width,true);
	try{Thread.sleep(20*delay);}catch(InterruptedException ie){}
	x1=xpos;
	y1=ypos;
	x2=f.getx(dest);
	y2=f.gety(dest)-20;
	xa=(x2-x1)/10;
	ya=(y2-y1)/10;
	while(xpos!=x2){
		g.setColor(Color.cyan);
	   	g.fillRect(xpos-1,ypos-1,length+2,width+2);
	   	xpos=xpos+xa;
	   	ypos=ypos+ya;
	   	if(((xpos>x2) && (xa>0)) || ((xpos<x2) && (xa<0)))
			xpos=x2;
	   	if(((ypos>y2) && (ya>0)) || ((ypos<y2) && (ya<0)))
			ypos=y2;
	   	g.setColor(color);
	   	g.fill3DRect(xpos,ypos,length,width,true);
	   	g.setColor(Color.black);
	   	for(int k=0;k<8;k++){
	   	    int x=f.getx(k);
	   	    int y=f.gety(k);
	   	    g.drawString(String.valueOf(k+1),x+5,y-5);
            for(int m=0;m<8;m++)
		    if(f.getDist(k,m)!=0){
			g.setColor(Color.red);
			g.drawString(String.valueOf(f.getDist(k,m)),(x+f.getx(m))/2,(y+f.gety(m))/2);
			g.setColor(Color.black);
			g.drawLine(x+5,y+5,f.getx(m)+5,f.gety(m)+5);
	   	     }
	    }
	    for(int k=0;k<8;k++){
		 int x=f.getx(k);
		 int y=f.gety(k);
		 // Canvas1.sendInfo sets first and last, so the flood's end nodes stay red while copies
		 // move.
		 if(k==first || k==last) g.setColor(Color.red);
		 else g.setColor(Color.blue);
		 g.drawOval(x,y,10,10);
		 g.fillOval(x,y,10,10);
	    }
	    try{
	    	Thread.sleep(delay*f.getDist(source,dest));
	    } catch(InterruptedException ie){}
      }
}
}//class Packet
