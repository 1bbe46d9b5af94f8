import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

//a canvas for displaying the subnet and packets.
class Canvas1 extends Canvas implements Runnable{
//for controlling whether the nodes are red or blue. this is used to
//control the starting and deleting of the packets.
boolean redorblue[]=new boolean[8];
volatile int packets;
fixed f;
Packet packet;
/**
 * slots for flooding copies; 'packets' is the index of the newest one and is never bounds-checked
 * against the 200 slots.
 */
Packet fpacket[]=new Packet[200];
Thread threads[]=new Thread[200];
Font font;
FontMetrics fontm;
String title="Simulation of Robust Routing ";

Color colors[]={Color.darkGray,Color.green,Color.pink,
		    Color.magenta,Color.black,Color.white,
		    Color.yellow,Color.cyan};

 Canvas1(){
	f=new fixed();
	packet=new Packet();
	for(int i=0;i<8;i++) redorblue[i]=false;
   }
public void paint(Graphics g){
     g.setFont(font=new Font("Times New Roman",Font.BOLD,16));
     fontm=this.getFontMetrics(font);
     Dimension d=this.getSize();
     g.setColor(Color.black);
     // the title follows fixed.algo; any other value keeps the last title shown.
     if(fixed.algo==0) title="Simulation of Fixed Routing Algorithm";
     if(fixed.algo==1) title="Simulation of Flooding Algorithm";
     g.drawString(title,(d.width-fontm.stringWidth(title))/2,15);
     g.setFont(font=new Font("Times New Roman",Font.PLAIN,10));
     if(fixed.algo==0){
	 g.setColor(Color.cyan);
	 g.fill3DRect(5,40,150,50,true);
	 g.setColor(Color.pink);
	 g.fill3DRect(25,53,6,7,true);
	 g.setColor(Color.darkGray);
	 g.fill3DRect(15,72,16,7,true);
	 g.setColor(Color.black);
	 g.drawString("Destination address",40,59);
	 g.drawString("Data packet",40,79);
     }

     if(fixed.algo==1){
	 g.setColor(Color.cyan);
	 g.fill3DRect(5,50,170,30,true);
	 g.setColor(Color.green);
	 g.drawOval(13,64,3,3);
	 g.fillOval(13,64,3,3);
	 g.setColor(Color.black);
	 g.drawString("  -  Duplicate packets discarded.",18,68);
     }

     int i;
     for(i=0;i<8;i++){
     	g.setColor(Color.black);
     	int x=f.getx(i);
     	int y=f.gety(i);
     	g.drawString(String.valueOf(i+1),x+5,y-5);
        for(int j=0;j<8;j++){
     	    if(f.getDist(i,j)!=0){
    		g.setColor(Color.black);
    		g.drawLine(x+5,y+5,f.getx(j)+5,f.gety(j)+5);
    		int xtmp=(x+f.getx(j))/2,ytmp=(y+f.gety(j))/2;
    		g.setColor(Color.red);
		g.drawString(String.valueOf(f.getDist(i,j)),xtmp,ytmp);
     	    }
     	}
     }
     for(i=0;i<8;i++){
	int x=f.getx(i);
	int y=f.gety(i);
	if(redorblue[i])  g.setColor(Color.red);
	else g.setColor(Color.blue);
	g.drawOval(x,y,10,10);
	g.fillOval(x,y,10,10);
     }
     if(fixed.algo==0){
       // xpos and ypos are both zero when no packet is moving, so the packet is drawn only
       // mid-trip; otherwise its area is cleared in the background colour.
       if(packet.xpos!=0 && packet.ypos!=0){
	g.setColor(Color.darkGray);
        g.fill3DRect(packet.xpos,packet.ypos,packet.length,packet.width,true); 
       }
       else{
	 g.setColor(Color.cyan);
	 g.fillRect(packet.xpos-1,packet.ypos-1,packet.length+2,packet.width+2);
       }
     }
}
//marks the source and destination nodes as active (red).
public void activateNodes(Graphics g,int source,int dest){
	g.setColor(Color.red);
	g.drawOval(f.getx(source),f.gety(source),10,10);
	g.fillOval(f.getx(source),f.gety(source),10,10);
	g.drawOval(f.getx(dest),f.gety(dest),10,10);
	g.fillOval(f.getx(dest),f.gety(dest),10,10);
	// marks both ends red so that a repaint during the trip keeps them red.
	redorblue[dest]=redorblue[source]=true;
}
//this method sends packet information to the 'Packet' class of the
//appropriate direction. it calls the sendPacket() method to actually
//move the packet between the nodes.
public void sendInfo(int source,int dest,int[][] rtable,int delay){
   Graphics g=getGraphics();
   if(fixed.algo==0){
      packet.sendPacket(g,source,dest,rtable,delay);
      // sendPacket returns only after the packet arrives, so the nodes turn blue again only once
      // the trip is over.
      redorblue[dest]=redorblue[source]=false;
      repaint();
      g.dispose();
      return;
   }
   else if(fixed.algo==1){
	   Packet.first=source;
	   Packet.last=dest;
	   // starts at -1 so the first increment gives slot 0.
	   packets=(-1);
	   int i;
   	   for(i=0;i<8;i++){
	      if(f.getDist(source,i)!=0){
		// from and source are both the start node, so the first copies come from no earlier node.
		spawn(new Packet(source,source,i,delay));
		try{Thread.sleep(100); }catch(InterruptedException ie){ }
	      }
  	   }
	   // marks the source as already visited from every node, so copies that come back to it are
	   // discarded.
	   for(i=0; i<8;i++)Packet.sent[i][source]=true;
	   //wait until no new packet threads are spawned
	   do{
		i=packets;
		for(int k=0;k<=i;k++)
		   try{threads[k].join();}catch(InterruptedException ie){}
		try{Thread.sleep(40*delay);}catch(InterruptedException ie){}
	   }while(i!=packets);
	   // clears the visited table so the next flood starts fresh.
	   for(i=0; i<8; i++)
	   	for(int j=0;j<8; j++)
		    Packet.sent[i][j]=false;
	   redorblue[dest]=redorblue[source]=false;
	   repaint();
	   g.dispose();
	   return;
   } //if
} //sendInfo
//moves one flooding packet and spawns copies towards all neighbours of its destination.
public void run(){
      // the slot was given to this thread, in its name, when it was created.
      int temp=Integer.parseInt(Thread.currentThread().getName());
      Graphics g=getGraphics();
      // a copy moves only if its node has not been flooded from this neighbour, it is not heading
      // back to the node it came from, and it has not already reached the final node.
      if(!Packet.sent[fpacket[temp].from][fpacket[temp].source] &&
	            fpacket[temp].dest!=fpacket[temp].from && 
			fpacket[temp].source!=Packet.last){
	fpacket[temp].sendPacket(g,colors[fpacket[temp].source],temp);
	for(int j=0;j<8;j++){
		// after arriving, one new copy goes to each neighbour of the node it reached, with that
		// node as the new source.
		if(f.getDist(fpacket[temp].dest,j)!=0 ){
		   spawn(new Packet(fpacket[temp].source,fpacket[temp].dest,j,Packet.delay));
		   try{Thread.sleep(100); }catch(InterruptedException ie){ }
		}
	}
	Packet.sent[fpacket[temp].from][fpacket[temp].source]=true;
     } //if
     else if(Packet.sent[fpacket[temp].from][fpacket[temp].source]){
	g.setColor(Color.cyan);
	g.fillRect(fpacket[temp].xpos-1,fpacket[temp].ypos-1,
				Packet.length+2,Packet.width+2);
	g.setColor(Color.green);
	g.drawOval(fpacket[temp].xpos+3,fpacket[temp].ypos-2,3,3);
	g.fillOval(fpacket[temp].xpos+3,fpacket[temp].ypos-2,3,3);
     }//else if
     g.dispose();
     threads[temp].stop();
} //run()
//fills the next slot with a copy and its started thread, then raises 'packets', in one step.
synchronized void spawn(Packet p){
	int slot=packets+1;
	fpacket[slot]=p;
	threads[slot]=new Thread(this,String.valueOf(slot));
	threads[slot].start();
	packets=slot;
}
}//class Canvas1
