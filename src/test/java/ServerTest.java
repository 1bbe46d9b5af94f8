/*
 * Tests the one shared Server through its window and through TCP connections to port 5000 on the
 * local host. The tests check that the window shows its parts with the routing button ahead of
 * both image labels. They also check that each message sent appears, whole and in exactly one
 * place, as the full text of one of the three areas. Finally, they check that a connection reset
 * partway through a message still leaves the next message delivered.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ServerTest
{
	@Test
	public void startShowsTheWindowWithTheRoutingButtonBeforeTheImages() throws Exception
	{
		Server s = Harness.server();
		assertTrue(Harness.waitFor(s.jf::isShowing, 5000));
		assertEquals("Server", s.jf.getTitle());
		List<Component> parts = Arrays.asList(s.c.getComponents());
		// Each listed component must be a direct child of the content pane s.c.
		for(Component part : new Component[] {s.T1, s.T2, s.l, s.l1, s.l2, s.pane, s.pane1, s.pane2})
			assertTrue(parts.contains(part));
		int graph = parts.indexOf(s.graph);
		assertTrue(graph >= 0 && graph < parts.indexOf(s.imageLl1) && graph < parts.indexOf(s.imageLl));
	}

	@Test(timeout = 60000)
	public void everyMessageAppearsWholeInOneArea() throws Exception
	{
		Server s = Harness.server();
		// enough messages that a tie for the largest draw (about 7% each) would show
		for(int i = 0; i < 30; i++)
		{
			// Even-numbered messages have one line and odd-numbered ones have three, so a message
			// split across areas or cut short would fail the match.
			String text = i % 2 == 0 ? "message " + i + "\n" : "message " + i + "\nsecond line\nthird line\n";
			send(text);
			assertTrue(text, Harness.waitFor(() -> areasHolding(s, text) == 1, 5000));
		}
	}

	@Test(timeout = 60000)
	public void aConnectionResetMidMessageLeavesTheListenerServingTheNext() throws Exception
	{
		Server s = Harness.server();
		send("before\n");
		try(Socket socket = new Socket("127.0.0.1", 5000))
		{
			// The trailing "partial" has no newline, so the reset arrives in the middle of a line.
			socket.getOutputStream().write("first line\npartial".getBytes("UTF-8"));
			Thread.sleep(300);
			// closing with a zero linger time resets the connection instead of ending it
			socket.setSoLinger(true, 0);
		}
		String text = "after the reset\n";
		send(text);
		assertTrue(Harness.waitFor(() -> areasHolding(s, text) == 1, 5000));
	}

	private static int areasHolding(Server s, String text)
	{
		int n = 0;
		// Only an area whose entire text equals the message counts, so text left over from an
		// earlier message makes it fail.
		for(String shown : new String[] {s.tf.getText(), s.tf1.getText(), s.tf2.getText()})
			if(shown.equals(text))
				n++;
		return n;
	}

	private static void send(String text) throws Exception
	{
		// Connecting is retried every 100 ms, 51 tries in all, while the server is not yet
		// listening; any error other than a refused connection is thrown at once.
		for(int tries = 0; ; tries++)
		{
			try(Socket socket = new Socket("127.0.0.1", 5000))
			{
				OutputStream out = socket.getOutputStream();
				out.write(text.getBytes("UTF-8"));
				return;
			}
			catch(ConnectException notYetListening)
			{
				if(tries == 50)
					throw notYetListening;
				Thread.sleep(100);
			}
		}
	}
}
