/*
 * Opens simulation windows and checks their frame title and size. A route is built by following
 * next hops in the routing table rtable, and the test checks that it is the cheapest path. It
 * checks fixed examples, and for every other pair compares the route's summed getDist cost with
 * the least cost from Floyd-Warshall. It also checks that the routing table and help windows
 * appear once fixed routing is saved, since the table button needs that algorithm.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SimulationTest
{
	@Test
	public void routingButtonShowsTheSimulationInAWindow() throws Exception
	{
		fixed f = Harness.openSimulation();
		JFrame frame = (JFrame)SwingUtilities.getWindowAncestor(f);
		assertEquals("Distributed Path Routing", frame.getTitle());
		assertTrue(frame.isShowing());
		assertTrue(f.canvas.isShowing());
		assertEquals(new Dimension(640, 460), f.getSize());
		Harness.close(f);
	}

	@Test
	public void routingTableLeadsEveryPairAlongACheapestPath() throws Exception
	{
		fixed f = Harness.openSimulation();
		// rtable[a][b] holds the 0-based next node on the way from a to b, as route reads it.
		int[][] next = f.rtabl.canvas.rtable;
		assertArrayEquals(new int[] {1, 2, 4, 3}, route(next, 1, 3));
		assertEquals(5, cost(f, route(next, 1, 3)));
		assertArrayEquals(new int[] {1, 2, 4, 5, 7, 8}, route(next, 1, 8));
		assertEquals(10, cost(f, route(next, 1, 8)));
		assertArrayEquals(new int[] {8, 7, 5, 4, 2, 1}, route(next, 8, 1));
		assertArrayEquals(new int[] {6, 5, 4, 3}, route(next, 6, 3));
		// every other pair: the cost of the route equals the least cost found by Floyd-Warshall
		int[][] least = new int[8][8];
		for(int i = 0; i < 8; i++)
			for(int j = 0; j < 8; j++)
				least[i][j] = i == j ? 0 : f.getDist(i, j) != 0 ? f.getDist(i, j) : 1000;
		// k must be the outer loop: after pass k, least holds the best cost using only nodes 0 to
		// k as stops along the way.
		for(int k = 0; k < 8; k++)
			for(int i = 0; i < 8; i++)
				for(int j = 0; j < 8; j++)
					least[i][j] = Math.min(least[i][j], least[i][k] + least[k][j]);
		for(int i = 0; i < 8; i++)
			for(int j = 0; j < 8; j++)
				if(i != j)
				{
					int[] route = route(next, i + 1, j + 1);
					// The route must end at the destination; a cycle in the table would instead
					// stop after the cap in route.
					assertEquals(j + 1, route[route.length - 1]);
					assertEquals((i + 1) + " to " + (j + 1), least[i][j], cost(f, route));
				}
		Harness.close(f);
	}

	@Test
	public void routingTableAndHelpButtonsShowTheirWindows() throws Exception
	{
		fixed f = Harness.openSimulation();
		Harness.click(fixed.option);
		Harness.click(f.options.m31);
		// The table button is enabled only after fixed routing is saved with m21.
		Harness.click(f.options.m21);
		assertTrue(fixed.table.isEnabled());
		Harness.click(fixed.table);
		assertTrue(Harness.waitFor(f.rtabl::isShowing, 5000));
		Harness.click(fixed.simhelp);
		assertTrue(Harness.waitFor(f.help::isShowing, 5000));
		Harness.onEdt(() -> { f.rtabl.dispose(); f.help.dispose(); });
		Harness.close(f);
	}

	/** The nodes, numbered from 1, that next hops lead through from one node to another. */
	private static int[] route(int[][] next, int from, int to)
	{
		List<Integer> nodes = new ArrayList<>();
		int at = from - 1;
		nodes.add(from);
		// The size cap stops the walk after 9 entries, so a loop in the table ends instead of
		// hanging; from 1 to 8 the walk gives 1, 2, 4, 5, 7, 8.
		while(at != to - 1 && nodes.size() <= 8)
		{
			at = next[at][to - 1];
			nodes.add(at + 1);
		}
		return nodes.stream().mapToInt(Integer::intValue).toArray();
	}

	private static int cost(fixed f, int[] route)
	{
		int sum = 0;
		// Sums getDist over each consecutive pair, converted to 0-based; route 1, 2, 4, 3 sums to
		// the expected 5.
		for(int i = 1; i < route.length; i++)
			sum += f.getDist(route[i - 1] - 1, route[i] - 1);
		return sum;
	}
}
