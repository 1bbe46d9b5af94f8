/*
 * Collects a packet's start and end node in a small AWT frame. Each field is held to one
 * character, and Ok is enabled only while both parse to a node number from 1 to 8. Ok stores the
 * numbers, hides the frame and sets the done flag that another thread polls through getDone;
 * Cancel or closing hides it without setting done. getSource and getDest return zero-based
 * indexes.
 */
import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;

class Win extends Frame implements ActionListener,TextListener
{
    int     source;
    int     dest;
    /**
     * Volatile because it is written on the event thread and read in a polling loop on the
     * simulation's worker thread, which must see the change.
     */
    volatile boolean done = false;
    
    Label     fill;
        Label     snodel;
        Label     dnodel;
        TextField snode;
        TextField dnode;
        Button    ok;
        Button    cancel;

        /**
         * stmp and dtmp hold each field's last accepted text, used to undo any edit that makes it
         * longer than one character.
         */
        String stmp = new String();
        String dtmp = new String();

        Win(String name)
        {
                super(name);
                enableEvents(AWTEvent.WINDOW_EVENT_MASK);
                setBackground(Color.cyan);
        
                GridBagLayout       gb = new GridBagLayout();
                GridBagConstraints  gbc = new GridBagConstraints();

                setLayout(gb);

                gbc.gridx      = 0;
                gbc.gridy      = 0;
                gbc.gridheight = 1;
                gbc.gridwidth  = 1;

                fill  = new Label();
                snode = new TextField(1);
                dnode = new TextField(1);
                snodel = new Label("Packet starts from node   : ");        
                dnodel = new Label("Packet has to reach node : ");
                ok     = new Button("  Ok  ");
                cancel = new Button("Cancel");

                gbc.gridwidth = 2;
                add(snodel, gbc);
                gbc.gridx = 2;
                gbc.gridwidth = 1;
                add(snode, gbc);
                gbc.gridy++;
                gbc.gridx = 0;
                gbc.gridwidth = 2;
                add(dnodel, gbc);
                gbc.gridx = 2;
                gbc.gridwidth = 1;
                add(dnode, gbc);        
                gbc.gridy++;
                add(fill, gbc);
                gbc.gridy++;
                gbc.gridx = 0;
                add(ok, gbc);
                gbc.gridx = 2;
                add(cancel, gbc);

                ok.addActionListener(this);
                cancel.addActionListener(this);
                snode.addTextListener(this);
                dnode.addTextListener(this);
                ok.setEnabled(false);
        }

        public void processWindowEvent(WindowEvent e)
        {
                if(e.getID() == WindowEvent.WINDOW_CLOSING)
                {
                        // Clearing the fields leaves the next showing empty; done stays unset
                        // here, which the worker in fixed reads as an abandoned dialog once the
                        // frame is hidden.
                        snode.setText("");
                        dnode.setText("");
                        setVisible(false);
                }
        }

        public void actionPerformed(ActionEvent e)
        {
                if(e.getSource() == ok)
                {
                        // Ok is enabled only while both fields parsed into range, so each parse
                        // here reads one digit from 1 to 8.
                        source = Integer.parseInt(snode.getText());
                        dest   = Integer.parseInt(dnode.getText());
                            if(source > 0 && source < 9 && dest > 0 && dest < 9)
                                    done = true;
                            else
                                    done = false;
                            
                            snode.setText("");
                            dnode.setText("");
                            setVisible(false);
                            // Setting done last, after source and dest are stored, means the
                            // poller finds both values ready when it stops waiting.
                            done = true;
                }
                if(e.getSource() == cancel)
                {
                        snode.setText("");
                        dnode.setText("");
                        setVisible(false);
                }
            
        }

        public void textValueChanged(TextEvent e)
        {
            // keep each field to a single character
            String temp = snode.getText();

            // For example, if the field holds 3 and 4 is typed, the text becomes 34, longer than
            // one character, so it is put back to 3.
            if(temp.length() > 1)
                    snode.setText(stmp);        

            stmp = snode.getText();

            temp = dnode.getText();

            if(temp.length() > 1)
                    dnode.setText(dtmp);        

            dtmp = dnode.getText();

            // Once Ok has been pressed the stored numbers are frozen, so later edits to the fields
            // do not change them.
            if(!done)
                    if(e.getSource() == snode)
                    {           
                        try
                    {
                        source = Integer.parseInt(snode.getText());
                    }
                    catch(NumberFormatException ne)
                    {
                        // A non-number, including an empty field, gives 0, which is out of range
                        // and so disables Ok.
                        source = 0;
                    }
                    }

               if(!done)            
                if(e.getSource() == dnode)
                    {
                    try{                       
                        dest   = Integer.parseInt(dnode.getText());
                    }
                            catch(NumberFormatException ne)
                            {
                                    dest = 0;
                            }
                }    
               
                if(source > 0 && source < 9 && dest > 0 && dest < 9)
                        ok.setEnabled(true);
                else
                        ok.setEnabled(false);
        }

        public int getSource()
        {
            // Node numbers typed as 1 to 8 become array indexes 0 to 7, so typing 1 yields 0.
            return(source-1);
        }

        public int getDest()
        {
            return(dest-1);
        }

        public boolean getDone()
        {
            return(done);
        }
	}
