/*
 * Simulates routing over a fixed eight-node weighted graph as an applet. The constructor sets the
 * link weights and scratch arrays. init builds the controls, fills the next-hop table by running
 * shortestPath for each unknown node pair, then hands the table to the routing-table window. Start
 * shows the node dialog and spawns a worker whose run waits for it, highlights the two nodes and
 * asks the canvas to send, after which stop restores the controls. Pause and Stop act on the
 * worker or the packet threads according to algo.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class fixed extends Applet implements ActionListener,Runnable
                                                         
                                                                      {
     int        n;
     int        source;
     int        dest;

        public fixed()
        {
                // Link weights between nodes 0 to 7, where 0 means no direct link; the matrix is
                // symmetric, so each link costs the same both ways, as dist[0][2] and dist[2][0]
                // are both 6.
                dist        = new int[][] {
                        {0,2,6,0,0,0,0,0},
                        {2,0,0,2,0,7,0,0},
                        {6,0,0,1,0,0,4,0},
                        {0,2,1,0,2,0,0,0},
                        {0,0,0,2,0,3,2,0},
                        {0,7,0,0,3,0,0,3},
                        {0,0,4,0,2,0,0,2},
                        {0,0,0,0,0,3,2,0}};
                
                // Scratch arrays for shortestPath, indexed by node and overwritten on every call.
                prev        = new int[8];
        length          = new int[8];
                path        = new int[8];
        label           = new boolean[8];
        
        help = new Help("Help");
        }
       // selects how packets are sent (0: single packet, 1: packet threads)
       static int      algo = 2;

       boolean done;
       /**
        * rtable[i][j] is the next hop from node i toward node j; the diagonal is never filled.
        */
       int[][] rtable = new int[8][8];

       /**
        * Screen positions of the eight nodes, given out through getx and gety.
        */
       int[]   x = {40,140,140,240,340,440,440,540};
       int[]   y = {230,130,330,230,230,130,330,230};
    
       int[][] dist;
       int[]   prev;
       int[]   length;
       int[]   path;
       boolean[] label;
    

    Thread   wait;

    /**
     * Static, so all instances of the applet share one set of buttons, each set in init.
     */
    static Button   table;
        static Button   option;
        static Button   start;
        static Button   pause;
        static Button   simhelp;

    Canvas1     canvas;
    Window      rtabl;
    Win         nodes;
    Options     options;
    Help        help;
    

       public void init()
       {
                setBackground(Color.cyan);

                setSize(640,460);

                add(canvas = new Canvas1());
                canvas.setSize(640, 380);

                rtabl  = new Window("Routing Table");          
                nodes  = new Win("Source and Destination Nodes");
                options = new Options("Parameters");
        
                add(table  = new Button(" Routing Table"));
                add(option = new Button("   Options   "));
                add(start  = new Button("    Start     "));
                add(pause  = new Button("    Pause     "));
                add(simhelp = new Button("     Help      "));

                table.addActionListener(this);
                option.addActionListener(this);
                start.addActionListener(this);
                pause.addActionListener(this);
                simhelp.addActionListener(this);

                // Initializing the values of the routing table
                // Initially 8 implies the node information is unknown

                for(int i = 0; i < 8; i++)
                    for(int j = 0; j < 8; j++)
                        rtable[i][j] = 8;

                table.setEnabled(false);
                pause.setEnabled(false);

                // Must run after rtable is set to all 8s, since prepareTable fills only entries
                // still holding 8.
                prepareTable();

                rtabl.canvas.copyRtable(rtable);
        }
    
    public void actionPerformed(ActionEvent e)
    {
        if(e.getSource() == table)
            showTable();

        if(e.getSource() == option)
            setParam();

        try{
            if(e.getSource() == start)
                startOrStop();
        }catch(NullPointerException ne)
            {
                startOrStop();
            }
        
        try{
            if(e.getSource() == pause)
                pauseOrResume();
        }catch(NullPointerException ne)
            {
                pauseOrResume();
            }

        if(e.getSource() == simhelp)
        {
            help.setSize(590,410);

            help.show();
        }
    }

        private void showTable()
        {
            rtabl.setSize(340,340);
                rtabl.show();
        }

    private void setParam()
    {
            options.delay1 = options.delay;
            options.algo1  = algo;
            options.setSize(500,150);
            options.show();
    }

    private void startOrStop()
    {
        // trimmed, as the label starts out padded with spaces.
        if(start.getLabel().trim().equals("Start"))
        {
            nodes.ok.setEnabled(false);
                
            // Zeroing the stored numbers and done makes the dialog start with Ok disabled and
            // makes run wait for fresh input.
            nodes.source = nodes.dest = 0;
            nodes.done   = false;

                        nodes.setSize(300, 200);
            nodes.show();

            start();
        }
        else
        {
            if(algo == 0)
            {
                canvas.packet.xpos = canvas.packet.ypos = 0;
            }

            stop();

            if(algo == 1)
            {
                // canvas.packets is used as the last thread index, hence the inclusive bound.
                for(int i = 0; i <= canvas.packets; i++)
                    if(canvas.threads[i].isAlive())
                        canvas.threads[i].stop();

                // Resets every entry of the shared Packet.sent flags before the next run.
                for(int i = 0; i < 8; i++)
                    for(int j = 0; j < 8; j++)
                        Packet.sent[i][j] = false;
            }
        }
    }

    public void pauseOrResume()
    {
        if(pause.getLabel().trim().equals("Pause"))
        {        
            if(algo == 0)
            {
                wait.suspend();
            }
            else
                if(algo == 1)
                {
                    for(int i = 0; i <= canvas.packets; i++)
                        if(canvas.threads[i].isAlive())
                            try{
                                canvas.threads[i].suspend();
                            }catch(NullPointerException ne)
                            {
                                canvas.threads[i].suspend();
                            }

                }
            
            pause.setLabel("Resume");
        }
        else
        {
            if(algo == 0)
            {
                wait.resume();
            }
            else
                if(algo == 1)
                {
                    for(int i = 0; i <= canvas.packets; i++)
                        if(canvas.threads[i].isAlive())
                            try{
                                canvas.threads[i].resume();
                            }catch(NullPointerException ne)
                            {
                                canvas.threads[i].resume();
                            }
                }

            pause.setLabel("Pause");
        }
    }

        private void prepareTable()
        {
        	
                int nodes, tmp1, tmp2;

                for(int i = 0; i < 8; i++)
                    for(int j = 0; j < 8; j++)
                    {
                        // Pairs already filled by an earlier path are skipped, so the first route
                        // found for a pair is the one kept.
                        if(i != j && rtable[i][j] == 8)
                            {
                            nodes = shortestPath(i, j);

                            // Every sub-path of a shortest path is itself shortest, so each pair
                            // of positions m < k on path gives the next hop both ways: forward it
                            // is the node after m, backward the node before k.
                            for(int k, m = 0; m < (nodes - 1); m++)
                            {
                                tmp1 = path[m];

                                for(k = m+1; k < nodes; k++)
                                {
                                    tmp2 = path[k];
                                    // For example, shortestPath(0, 4) gives path 0, 1, 3, 4 and
                                    // returns 4; this sets rtable[0][4] to 1, rtable[4][0] to 3,
                                    // and rtable[1][4] and rtable[4][1] both to 3, unless an
                                    // earlier pair set them.
                                    if(rtable[tmp1][tmp2] == 8)
                                    {
                                        rtable[tmp1][tmp2] = path[m+1];
                                        rtable[tmp2][tmp1] = path[k-1];
                                    }
                                }
                            }
                        }
                    }
        }
    
        /**
         * Runs Dijkstra's algorithm outward from t, labelling one node per round, and stops once s
         * is labelled; prev then points each node one step closer to t, so following it from s
         * writes the route s to t into path. Returns the number of nodes on it, ends included.
         */
        private int shortestPath(int s, int t)
        {
                int k, m;
            
                for(k = 0; k < 8; k++)
                {
                        prev[k]   = -1;
                length[k] = Integer.MAX_VALUE;
                label[k]  = false;
                    }
                length[t] = 0;
                label[t]  = true;

                k = t;
            
                do{
                        for(m = 0; m < 8; m++)
                            if(dist[k][m] != 0 && label[m] != true)
                                if(length[k] + dist[k][m] < length[m])
                                {
                                    prev[m] = k;
                                    length[m] = length[k] + dist[k][m];
                                }

                        // The scan keeps the first node with the strictly smallest length, so ties
                        // go to the lower index; with nodes 2 and 5 both at length 3 from node 4,
                        // node 2 is labelled first.
                        k = 0;
                        int min = Integer.MAX_VALUE;

                        for(m = 0; m < 8; m++)
                            if(label[m] == false && length[m] < min)
                                {
                                    min = length[m];
                                    k   = m;
                                }
                        
                        label[k] = true;

                      }while(k != s);

                m = 0; k = s;

                do{
                        path[m++] = k;
                        // The walk ends at t, whose prev stays -1.
                        k = prev[k];
                  }while(k >= 0);

                return(m);
        }
            
        public void start()
           {
                   wait = new Thread(this);
                   // A new thread each time, since a Thread can be started only once.
                   wait.start();
           }

        public void run()
        {
            // wait until the source and destination have been entered; a dialog closed without
            // Ok ends the wait, so that a later Start does not leave two runs going.
            while(!(done = nodes.getDone()))
                if(!nodes.isVisible() && !nodes.getDone())
                    return;
            
            // getSource and getDest already subtract one, so these are indexes 0 to 7.
            source = nodes.getSource();
            dest   = nodes.getDest();

                Graphics g = canvas.getGraphics();

                canvas.activateNodes(g, source, dest);
                // A Graphics from getGraphics must be disposed by its user, so it is released
                // right after drawing.
                g.dispose();

                start.setLabel("Stop");
                pause.setEnabled(true);

                option.setEnabled(false);

                // When sendInfo returns, run goes on to stop, which resets the buttons.
                canvas.sendInfo(source, dest, rtable, options.delay);

                stop();
        }
            
        public void stop()
        {
                            // source and dest still hold the last run's indexes, so these are the
                            // flags of the last run's two nodes.
                            canvas.redorblue[source] = false;
                            canvas.redorblue[dest]   = false;
                            canvas.repaint();
                    
                start.setLabel("Start");
                option.setEnabled(true);
                pause.setLabel("Pause");
                pause.setEnabled(false);

                wait.stop();
        }

        public int getx(int i)
        {
            return(x[i]);
        }

        public int gety(int i)
        {
            return(y[i]);
        }
    
       public int getDist(int i,int j)
       {
            return(dist[i][j]);
       }

       public String getAppletInfo(){
           return("Project Title :- Routing Protocol Simulation\r\n"+
                  "\n");
       }

     }
