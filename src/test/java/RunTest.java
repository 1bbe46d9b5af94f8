/*
 * Helpers drive a simulation as a user would: they pick an algorithm and speed in the Options
 * window, then type two nodes into the node dialog and press Ok. The tests built on them check
 * several things. Options change only when saved. Ok is enabled only for nodes 1 to 8. A fixed
 * routing run visits exactly the nodes of its route. Pause freezes a run, and Stop ends it. A run
 * counts as ended only when the Start label is back and the waiting thread f.wait has finished.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class RunTest
{
	/**
	 * These values equal fixed.algo after saving, as the first test asserts: 1 for flooding, 0 for
	 * fixed routing.
	 */
	static final int FIXED_ROUTING = 0, FLOODING = 1;

	/** Opens a simulation and saves an algorithm and a speed in its Options window. */
	static fixed simulation(int algorithm, boolean fast) throws Exception
	{
		fixed f = Harness.openSimulation();
		Harness.click(fixed.option);
		// The click returns once handled, but the window may become visible later, so its showing
		// state is polled.
		assertTrue(Harness.waitFor(f.options::isShowing, 5000));
		Harness.click(algorithm == FLOODING ? f.options.m32 : f.options.m31);
		Harness.click(fast ? f.options.m13 : f.options.m12);
		// Nothing applies until m21 is clicked; the first test shows fixed.algo unchanged after
		// choosing m31 alone.
		Harness.click(f.options.m21);
		return f;
	}

	/** Start, the two node numbers typed into the dialog, Ok; returns once the run has begun. */
	static void run(fixed f, String source, String dest) throws Exception
	{
		Harness.click(fixed.start);
		assertTrue(Harness.waitFor(f.nodes::isShowing, 5000));
		// a user takes a moment to type, long enough for the waiting loop to be compiled
		Thread.sleep(1000);
		Harness.onEdt(() -> { f.nodes.snode.setText(source); f.nodes.dnode.setText(dest); });
		Harness.click(f.nodes.ok);
		// The Start button's label turning to "Stop" is the sign that the run has begun.
		assertTrue(Harness.waitFor(() -> "Stop".equals(fixed.start.getLabel()), 5000));
	}

	static boolean ended(fixed f)
	{
		// Both conditions are needed, since the label can read "Start" again while the waiting
		// thread is still finishing.
		return "Start".equals(fixed.start.getLabel()) && !f.wait.isAlive();
	}

	@Test
	public void optionsApplyAlgorithmAndSpeedOnlyWhenSaved() throws Exception
	{
		fixed f = simulation(FLOODING, true);
		assertFalse(f.options.isShowing());
		assertEquals(1, fixed.algo);
		// The fast speed gives a delay of 5, and saving again with m21 keeps it.
		assertEquals(5, f.options.delay);
		assertTrue(fixed.start.isEnabled());
		assertFalse(fixed.table.isEnabled());
		// The title is updated by painting, so the test repaints and then polls for the new text.
		f.canvas.repaint();
		assertTrue(Harness.waitFor(() -> f.canvas.title.contains("Flooding"), 5000));

		Harness.click(fixed.option);
		// wide enough that the Changes menu lies inside the window
		assertEquals(500, f.options.getWidth());
		Harness.click(f.options.m31);
		assertEquals(1, fixed.algo);
		Harness.click(f.options.m21);
		assertEquals(0, fixed.algo);
		assertEquals(5, f.options.delay);
		assertTrue(fixed.table.isEnabled());
		f.canvas.repaint();
		assertTrue(Harness.waitFor(() -> f.canvas.title.contains("Fixed Routing"), 5000));
		Harness.close(f);
	}

	@Test(timeout = 60000)
	public void nodeDialogEnablesOkForTwoNodesFromOneToEight() throws Exception
	{
		fixed f = simulation(FIXED_ROUTING, true);
		Win nodes = f.nodes;
		Harness.click(fixed.start);
		assertTrue(Harness.waitFor(nodes::isShowing, 5000));
		assertFalse(nodes.ok.isEnabled());
		// Each of these, with 3 as the source, keeps Ok disabled: empty, below range, above range,
		// and not a number.
		for(String wrong : new String[] {"", "0", "9", "x"})
		{
			Harness.onEdt(() -> { nodes.snode.setText("3"); nodes.dnode.setText(wrong); });
			assertFalse(wrong, nodes.ok.isEnabled());
		}
		Harness.onEdt(() -> nodes.dnode.setText("8"));
		assertTrue(nodes.ok.isEnabled());
		Harness.click(nodes.cancel);
		assertFalse(nodes.isShowing());
		// nothing is left waiting for the dialog, to run beside the next Start's run
		assertTrue(Harness.waitFor(() -> !f.wait.isAlive(), 2000));
		assertEquals("Start", fixed.start.getLabel().trim());
		Harness.close(f);
	}

	@Test(timeout = 60000)
	public void fixedRoutingMovesThePacketAlongTheRoutingTable() throws Exception
	{
		fixed f = simulation(FIXED_ROUTING, true);
		run(f, "1", "8");
		// Node numbers start at 1 and the array at 0, so indices 0 and 7 mark nodes 1 and 8.
		assertTrue(f.canvas.redorblue[0] && f.canvas.redorblue[7]);
		// the packet rests a moment at each node it passes; 1, 2, 4, 5, 7, 8 is the route
		Set<Point> seen = new HashSet<>();
		while(!ended(f))
		{
			// Adding 20 to ypos makes a packet resting at a node match that node's getx/gety
			// point; sleeping only 1 ms catches each short rest.
			seen.add(new Point(f.canvas.packet.xpos, f.canvas.packet.ypos + 20));
			Thread.sleep(1);
		}
		// Indices 1, 3, 4 and 6 are nodes 2, 4, 5 and 7 on the route; indices 2 and 5 are nodes 3
		// and 6, which it skips.
		for(int node : new int[] {1, 3, 4, 6})
			assertTrue("passes node " + (node + 1), seen.contains(new Point(f.getx(node), f.gety(node))));
		for(int node : new int[] {2, 5})
			assertFalse("avoids node " + (node + 1), seen.contains(new Point(f.getx(node), f.gety(node))));
		// When the run ends, the packet's x goes back to 0 and both end nodes lose their marking.
		assertEquals(0, f.canvas.packet.xpos);
		assertFalse(f.canvas.redorblue[0] || f.canvas.redorblue[7]);
		Harness.close(f);
	}

	@Test(timeout = 60000)
	public void pauseFreezesTheFixedRoutingRunAndResumeLetsItFinish() throws Exception
	{
		fixed f = simulation(FIXED_ROUTING, false);
		run(f, "1", "8");
		Thread.sleep(500);
		Harness.click(fixed.pause);
		assertEquals("Resume", fixed.pause.getLabel());
		Point paused = new Point(f.canvas.packet.xpos, f.canvas.packet.ypos);
		// The position must stay the same over 400 ms while paused, and must change within 2 s
		// after Resume.
		Thread.sleep(400);
		assertEquals(paused, new Point(f.canvas.packet.xpos, f.canvas.packet.ypos));
		Harness.click(fixed.pause);
		assertEquals("Pause", fixed.pause.getLabel());
		assertTrue(Harness.waitFor(() -> !paused.equals(new Point(f.canvas.packet.xpos, f.canvas.packet.ypos)), 2000));
		assertTrue(Harness.waitFor(() -> ended(f), 30000));
		Harness.close(f);
	}

	@Test(timeout = 60000)
	public void stopEndsTheFixedRoutingRun() throws Exception
	{
		fixed f = simulation(FIXED_ROUTING, false);
		run(f, "1", "8");
		Thread.sleep(500);
		Harness.click(fixed.start);
		assertEquals("Start", fixed.start.getLabel());
		assertFalse(fixed.pause.isEnabled());
		assertTrue(Harness.waitFor(() -> !f.wait.isAlive(), 2000));
		Harness.close(f);
	}
}
