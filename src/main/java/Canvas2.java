/*
 * Shows an 8 by 8 next-hop table, with row i as the From node and column j as the To node. Each
 * cell prints rtable[i][j] as a 1-based node number. copyRtable fills the table element by
 * element, and paint reads it on the next repaint.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

//a canvas displaying the routing table information.
class Canvas2 extends Canvas {
      Font font;
      int rtable[][]=new int[8][8];
  public void paint(Graphics g) {
     setBackground(Color.cyan);
     g.setColor(Color.red);
     g.setFont(font=new Font("Times New Roman",Font.BOLD,10));
     g.drawString("From",5,70);
     g.drawString("Node",5,80);
     g.drawString("To Node",50,40);
     g.setFont(font=new Font("Times New Roman",Font.PLAIN,12));
     g.setColor(Color.black);
     g.drawRect(50,60,240,200);
     for(int i=0;i<8;i++){
 	g.setColor(Color.black);
	g.drawLine(50,i*25+85,290,i*25+85);
	g.drawLine(i*30+80,60,i*30+80,260);
	g.drawString(String.valueOf(i+1),64+i*30,55);
	g.drawString(String.valueOf(i+1),40,76+i*25);
	g.setColor(Color.red);
	for(int j=0;j<8;j++){
		// Stored values are 0-based, so 0 prints as 1. A stored 8 gives 9 and prints a dash
		// instead of a node.
		int temp=rtable[i][j]+1;
		if (temp==9)
		   g.drawString("-",63+j*30,76+i*25);
		else
		   g.drawString(String.valueOf(temp),63+j*30,76+i*25);
	}
     }
  }
  public void copyRtable(int temp[][]){
	for(int i=0;i<8;i++)
	    for(int j=0;j<8;j++)
		rtable[i][j]=temp[i][j];

  }
}
